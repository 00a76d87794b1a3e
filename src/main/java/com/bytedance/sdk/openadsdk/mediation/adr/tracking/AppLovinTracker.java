/*
 * Tracks AppLovin ads in two stages joined by the reporter kept in BaseTracker. Responses that
 * onResponse accepts are stored under their event_id. Later, on load or show, the ad object under
 * "applovin_ad" in the payload supplies its mediation serve id, which reportKeptAd looks up among
 * the stored responses. A missing ad object is error 21 and a missing serve id is error 22.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.tracking;

import android.text.TextUtils;
import android.view.View;

import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.bytedance.sdk.openadsdk.mediation.adr.model.AppCredentials;
import com.bytedance.sdk.openadsdk.mediation.adr.model.ReportPayload;
import com.bytedance.sdk.openadsdk.mediation.adr.utils.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

class AppLovinTracker extends BaseTracker {

    @Override
    public String getAdnName() {
        return "applovin";
    }

    @Override
    public void onAdLoaded(ReportPayload payload) {
        super.onAdLoaded(payload);
        // Only payloads with non-empty params and non-empty json are tracked; anything else is
        // ignored with no error report.
        if (payload != null && payload.params != null && !payload.params.isEmpty() && payload.json != null && payload.json.length() != 0) {
            Object adObj = payload.params.get("applovin_ad");
            // 上报信息
            trackAd(adObj, payload, null);
        }
    }

    @Override
    public void onAdShown(View view, ReportPayload payload) {
        super.onAdShown(view, payload);
        if (payload != null && payload.params != null && !payload.params.isEmpty() && payload.json != null && payload.json.length() != 0) {
            Object adObj = payload.params.get("applovin_ad");
            // 上报信息
            trackAd(adObj, payload, view);
        }
    }

    /**
     * Returns null for an object of any other type, which trackAd turns into error 22 because no
     * id can be read.
     */
    private AppLovinAdImpl getAppLovinAd(Object adObj) {
        if (adObj instanceof AppLovinAdImpl) {
            return (AppLovinAdImpl) adObj;
        }
        return null;
    }

    private void trackAd(Object adObj, ReportPayload payload, View adView) {
        try {
            if (adObj == null) {
                ErrorReporter.reportError(getAdnName(), 21, null, payload);
                return;
            }
            String adId = null;
            String advertisementId = null;
            try {
                AppLovinAdImpl adInfo = getAppLovinAd(adObj);
                if (adInfo != null) {
                    adId = adInfo.getMediationServeId();
                    long id = adInfo.getAdIdNumber();
                    // An ad id number of zero or below is passed on as null rather than as "0".
                    advertisementId = (id <= 0) ? null : String.valueOf(id);
                }
            } catch (Throwable ignored) {}
            if (TextUtils.isEmpty(adId)) {
                ErrorReporter.reportError(getAdnName(), 22, null, payload);
                return;
            }
            reportKeptAd(adId, advertisementId, payload, adView);
        } catch (Exception ignored) {}
    }

    @Override
    public void onResponse(String response) {
        super.onResponse(response);
        // A cheap substring check screens out responses that cannot belong to this network before
        // any JSON parsing.
        if (!TextUtils.isEmpty(response) && response.contains("{")
                && response.contains("event_id") && response.contains("ads")) {
            // 解析 AppLovin 广告事件信息
            parseAppLovinEvent(response);
        }
    }

    /**
     * 解析 AppLovin 广告事件信息
     */
    private void parseAppLovinEvent(String json) {
        try {
            JSONObject respJSON = JSON.build(json);
            String adId = JSON.getString(respJSON, "event_id");
            JSONArray respArray = JSON.getJsonArray(respJSON, "ads");
            // Both a non-empty event_id and at least one entry in "ads" are needed. The whole
            // response text is stored, not a single ad.
            if (!TextUtils.isEmpty(adId) && respArray != null && respArray.length() > 0) {
                AppCredentials creds = new AppCredentials().setAdId(adId).setResponse(json);
                if (creds.isValid()) {
                    saveAd(adId, creds);
                }
            }
        } catch (Throwable ignored) {}
    }
}
