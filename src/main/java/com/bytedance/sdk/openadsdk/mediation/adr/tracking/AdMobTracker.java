/*
 * Tracks AdMob. It keeps raw AdMob responses under their response id. When an ad is loaded or
 * shown, it reads the id from the AdMob ad object in the payload and passes it to the base
 * tracker's reportKeptAd. Responses arrive through onResponse and are parsed and stored with
 * saveAd; a later load or show matches them by that same id. A missing ad object is reported as
 * error code 21 and a missing id as code 22.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.tracking;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.adr.model.AppCredentials;
import com.bytedance.sdk.openadsdk.mediation.adr.model.ReportPayload;
import com.bytedance.sdk.openadsdk.mediation.adr.utils.JSON;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.json.JSONObject;

class AdMobTracker extends BaseTracker {

    @Override
    public String getAdnName() {
        // The same name HookTracker.trackAdmob reports, and the name used for error events.
        return "admob";
    }

    @Override
    public void onAdLoaded(ReportPayload payload) {
        super.onAdLoaded(payload);
        // Only a payload with ad params and a non-empty JSON body is matched; otherwise just the
        // base handling runs. On load no view exists yet, so null is passed.
        if (payload != null && payload.params != null && !payload.params.isEmpty() && payload.json != null && payload.json.length() != 0) {
            Object adObj = payload.params.get("raw_adn_ad_obj");
            // 上报信息
            trackAd(adObj, payload, null);
        }
    }

    @Override
    public void onAdShown(View view, ReportPayload payload) {
        super.onAdShown(view, payload);
        // Same checks as on load, but the shown view is passed on instead of null.
        if (payload != null && payload.params != null && !payload.params.isEmpty() && payload.json != null && payload.json.length() != 0) {
            Object adObj = payload.params.get("raw_adn_ad_obj");
            // 上报信息
            trackAd(adObj, payload, view);
        }
    }

    /**
     * Null when the object is none of the AdMob ad formats.
     */
    private ResponseInfo getResponseInfo(Object adObj) {
        if (adObj instanceof InterstitialAd) {
            return ((InterstitialAd) adObj).getResponseInfo();
        } else if (adObj instanceof RewardedAd) {
            return ((RewardedAd) adObj).getResponseInfo();
        } else if (adObj instanceof AppOpenAd) {
            return ((AppOpenAd) adObj).getResponseInfo();
        } else if (adObj instanceof AdView) {
            return ((AdView) adObj).getResponseInfo();
        } else if (adObj instanceof NativeAd) {
            return ((NativeAd) adObj).getResponseInfo();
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
            try {
                // getResponseInfo gives null for unknown types, so the call throws; that throw, or
                // a null id, leaves adId empty and ends as code 22.
                adId = getResponseInfo(adObj).getResponseId();
            } catch (Throwable ignored) {}
            if (TextUtils.isEmpty(adId)) {
                ErrorReporter.reportError(getAdnName(), 22, null, payload);
                return;
            }
            // This is the same id parseAdMobResponse stores responses under, so a saved response
            // can be found for it.
            reportKeptAd(adId, null, payload, adView);
        } catch (Throwable ignored) {}
    }

    @Override
    public void onResponse(String response) {
        super.onResponse(response);
        // Cheap text checks before parsing. For example, {"response_id":"abc"} is parsed, while
        // text with no brace or no key name is skipped.
        if (!TextUtils.isEmpty(response) && response.contains("{") && response.contains("response_id")) {
            // 解析 AdMob 广告
            parseAdMobResponse(response);
        }
    }

    /**
     * 解析 AdMob 广告
     */
    private void parseAdMobResponse(String json) {
        try {
            // JSON.build returns null on bad text, and getString then returns an empty id, so
            // nothing is saved.
            JSONObject respJSON = JSON.build(json);
            String adId = JSON.getString(respJSON, "response_id");
            if (!TextUtils.isEmpty(adId)) {
                // The whole response text is kept alongside its id.
                saveAd(adId, new AppCredentials().setAdId(adId).setResponse(json));
            }
        } catch (Throwable ignored) {}
    }
}
