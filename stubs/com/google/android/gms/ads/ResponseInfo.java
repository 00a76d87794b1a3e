/*
 * Stand-in for an ad network's class that the ad-quality trackers read (not rebuilt here).
 */
package com.google.android.gms.ads;

public class ResponseInfo {

    private final String responseId;

    public ResponseInfo(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() {
        return responseId;
    }
}
