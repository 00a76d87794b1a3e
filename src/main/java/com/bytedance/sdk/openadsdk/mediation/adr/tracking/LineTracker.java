/*
 * Tracks ads for the "line" network in two stages joined by the reporter held in BaseTracker.
 * onResponse walks a response's "lad" array and stores each entry under the "ots" value of its
 * "ad" object. On load or show, the object under "raw_adn_ad_obj" is one of four five_corp ad
 * classes. An id and a numeric advertisement id are read from it and passed to reportKeptAd. A
 * missing object is error 21, and an unreadable or empty id is error 22.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.tracking;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.adr.model.AppCredentials;
import com.bytedance.sdk.openadsdk.mediation.adr.model.ReportPayload;
import com.bytedance.sdk.openadsdk.mediation.adr.utils.JSON;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdNative;
import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.internal.ad.a_2;

import org.json.JSONArray;
import org.json.JSONObject;

class LineTracker extends BaseTracker {

    @Override
    public String getAdnName() {
        return "line";
    }

    @Override
    public void onAdLoaded(ReportPayload payload) {
        super.onAdLoaded(payload);
        // Payloads without params or json are skipped with no error report.
        if (payload != null && payload.params != null && !payload.params.isEmpty()
                && payload.json != null && payload.json.length() != 0) {
            Object adObj = payload.params.get("raw_adn_ad_obj");
            // 上报信息
            trackAd(adObj, payload, null);
        }
    }

    @Override
    public void onAdShown(View view, ReportPayload payload) {
        super.onAdShown(view, payload);
        if (payload != null && payload.params != null && !payload.params.isEmpty()
                && payload.json != null && payload.json.length() != 0) {
            Object adObj = payload.params.get("raw_adn_ad_obj");
            // 上报信息
            trackAd(adObj, payload, view);
        }
    }

    @Override
    public void onResponse(String response) {
        super.onResponse(response);
        // Substring screening avoids parsing responses that cannot hold a "lad" list; parseLineAds
        // still checks the structure.
        if (!TextUtils.isEmpty(response) && response.contains("[")
                && response.contains("lad") && response.contains("ots")
                && response.contains("ad")) {
            // 解析 Line 广告信息
            parseLineAds(response);
        }
    }

    /**
     * Each supported ad class reaches its info object through a different field path. Any other
     * type gives null, which makes trackAd fail when it reads the id.
     */
    private a_2 getAdInfo(Object adObj) {
        if (adObj instanceof FiveAdVideoReward) {
            return ((FiveAdVideoReward) adObj).i.l.b;
        } else if (adObj instanceof FiveAdNative) {
            return ((FiveAdNative) adObj).j.l.b;
        } else if (adObj instanceof FiveAdInterstitial) {
            return ((FiveAdInterstitial) adObj).i.l.b;
        } else if (adObj instanceof FiveAdCustomLayout) {
            return ((FiveAdCustomLayout) adObj).k.l.b;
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
            long advertisementId;
            try {
                // A null info object or a broken path throws here and lands in the catch, leaving
                // adId null (error 22) and the advertisement id at 0. If only the second read
                // fails, the id is kept and the advertisement id becomes 0.
                a_2 info = getAdInfo(adObj);
                adId = info.b;
                advertisementId = info.d.c;
            } catch (Throwable ignored) {
                advertisementId = 0L;
            }

            if (TextUtils.isEmpty(adId)) {
                ErrorReporter.reportError(getAdnName(), 22, null, payload);
                return;
            }
            // Unlike the AppLovin tracker, a zero advertisement id is passed on as the string "0",
            // never as null.
            reportKeptAd(adId, String.valueOf(advertisementId), payload, adView);
        } catch (Throwable ignored) {}
    }

    /**
     * 解析 Line 广告信息
     */
    private void parseLineAds(String json) {
        try {
            JSONObject respJSON = JSON.build(json);
            // Both "t" and "lad" must be present at the top level, or nothing is stored.
            if (respJSON == null || !respJSON.has("t") || !respJSON.has("lad")) {
                return;
            }
            JSONArray adArray = JSON.getJsonArray(respJSON, "lad");
            if (adArray == null || adArray.length() <= 0) {
                return;
            }
            int len = adArray.length();
            for (int i = 0; i < len; i++) {
                // Each entry has its own catch, so one malformed entry does not stop the rest.
                // Only the entry object is stored, not the whole response.
                try {
                    JSONObject bodyObj = JSON.getJSONObject(adArray, i);
                    if (bodyObj == null || !bodyObj.has("ad")) {
                        continue;
                    }
                    JSONObject adObj = JSON.getJsonObject(bodyObj, "ad");
                    String adId = JSON.getString(adObj, "ots");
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
