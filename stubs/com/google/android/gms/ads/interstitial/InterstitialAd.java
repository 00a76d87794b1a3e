/*
 * Stand-in for an ad network's class that the ad-quality trackers read (not rebuilt here).
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.ResponseInfo;

/**
 * The real InterstitialAd is abstract and comes from the SDK's load.
 */
public class InterstitialAd {

    public ResponseInfo responseInfo;

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
