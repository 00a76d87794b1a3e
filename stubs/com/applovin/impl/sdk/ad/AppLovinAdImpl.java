/*
 * Stand-in for an ad network's class that the ad-quality trackers read (not rebuilt here).
 */
package com.applovin.impl.sdk.ad;

public class AppLovinAdImpl {

    public String mediationServeId;
    public long adIdNumber;

    public String getMediationServeId() {
        return mediationServeId;
    }

    public long getAdIdNumber() {
        return adIdNumber;
    }
}
