/*
 * Holds an ad id and a response string, both starting empty; isValid is true only when neither is
 * null or empty, so passing null to a setter makes it false.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.model;

import android.text.TextUtils;

public class AppCredentials {

    public String adId = "";
    public String response = "";

    public boolean isValid() {
        return !(TextUtils.isEmpty(adId) || TextUtils.isEmpty(response));
    }

    public AppCredentials setAdId(String value) {
        adId = value;
        return this;
    }

    public AppCredentials setResponse(String value) {
        response = value;
        return this;
    }
}
