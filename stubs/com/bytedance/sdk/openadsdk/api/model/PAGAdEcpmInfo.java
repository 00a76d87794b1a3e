/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api.model;

/** The figures of one ad's eCPM. */
public class PAGAdEcpmInfo {

    public String country;
    public String adUnit;
    public String adFormat;
    public String placement;
    public String adnName;
    public String biddingType;
    public String currency;
    public String cpm;
    public String abTest;
    public String precision;
    public double revenue;
    public String segmentId;

    public String getCountry() {
        return country;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public String getPlacement() {
        return placement;
    }

    public String getAdnName() {
        return adnName;
    }

    public String getBiddingType() {
        return biddingType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCpm() {
        return cpm;
    }

    public String getABTest() {
        return abTest;
    }

    public String getPrecision() {
        return precision;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getSegmentID() {
        return segmentId;
    }
}
