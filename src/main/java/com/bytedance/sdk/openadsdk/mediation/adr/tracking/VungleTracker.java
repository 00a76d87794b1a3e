/*
 * Tracks Vungle ads in two stages joined by the reporter in BaseTracker. onResponse stores each
 * entry of the response's "ads" array under the "id" of its "ad_markup" object. On load or show, a
 * BaseAd found under "raw_adn_ad_obj" supplies its event id for the lookup in reportKeptAd and its
 * creative id as the advertisement id. A missing or non-BaseAd object is error 21, and an empty
 * event id is error 22.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.tracking;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.adr.model.AppCredentials;
import com.bytedance.sdk.openadsdk.mediation.adr.model.ReportPayload;
import com.bytedance.sdk.openadsdk.mediation.adr.utils.JSON;
import com.vungle.ads.BaseAd;

import org.json.JSONArray;
import org.json.JSONObject;

class VungleTracker extends BaseTracker {

    @Override
    public String getAdnName() {
        return "vungle";
    }

    @Override
    public void onAdLoaded(ReportPayload payload) {
        super.onAdLoaded(payload);
        // Payloads lacking params or json are skipped with no error report.
        if (payload != null && payload.params != null && !payload.params.isEmpty() && payload.json != null && payload.json.length() != 0) {
            Object adObj = payload.params.get("raw_adn_ad_obj");
            // 上报信息
            trackAd(adObj, payload, null);
        }
    }

    @Override
    public void onAdShown(View view, ReportPayload payload) {
        super.onAdShown(view, payload);
        if (payload != null && payload.params != null && !payload.params.isEmpty() && payload.json != null && payload.json.length() != 0) {
            Object adObj = payload.params.get("raw_adn_ad_obj");
            // 上报信息
            trackAd(adObj, payload, view);
        }
    }

    private void trackAd(Object adObj, ReportPayload payload, View adView) {
        try {
            // The instanceof test catches both a null object and one of another type, so both give
            // error 21 before any id is read.
            if (adObj instanceof BaseAd) {
                BaseAd ad = (BaseAd) adObj;
                String adId = ad.getEventId();
                if (TextUtils.isEmpty(adId)) {
                    ErrorReporter.reportError(getAdnName(), 22, null, payload);
                    return;
                }
                // The creative id is passed on as is, even when it is null or empty.
                reportKeptAd(adId, ad.getCreativeId(), payload, adView);
            } else {
                ErrorReporter.reportError(getAdnName(), 21, null, payload);
            }
        } catch (Throwable ignored) {}
    }

    @Override
    public void onResponse(String response) {
        super.onResponse(response);
        // Substring screening before parsing; parseVungleAds checks each entry again by structure.
        if (!TextUtils.isEmpty(response) && response.contains("ads") && response.contains("ad_markup")) {
            // 解析 Vungle 广告
            parseVungleAds(response);
        }
    }

    /**
     * 解析 Vungle 广告
     */
    private void parseVungleAds(String json) {
        try {
            JSONObject respJSON = JSON.build(json);
            if (respJSON == null) {
                return;
            }
            JSONArray adArray = JSON.getJsonArray(respJSON, "ads");
            if (adArray == null || adArray.length() <= 0) {
                return;
            }
            int len = adArray.length();
            for (int i = 0; i < len; i++) {
                // Each entry has its own catch, so a malformed entry is skipped without losing
                // later ones. The entry holding ad_markup is stored, not the whole response.
                try {
                    JSONObject bodyObj = JSON.getJSONObject(adArray, i);
                    if (bodyObj == null || !bodyObj.has("ad_markup")) {
                        continue;
                    }
                    JSONObject adObj = JSON.getJsonObject(bodyObj, "ad_markup");
                    String adId = JSON.getString(adObj, "id");
                    if (TextUtils.isEmpty(adId)) {
                        continue;
                    }
                    AppCredentials creds = new AppCredentials().setAdId(adId).setResponse(bodyObj.toString());
                    if (creds.isValid()) {
                        saveAd(adId, creds);
                    }
                } catch (Throwable ignored) {}
            }
        } catch (Throwable ignored) {}
    }
}
