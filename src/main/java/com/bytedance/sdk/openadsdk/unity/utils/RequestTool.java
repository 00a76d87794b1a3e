/*
 * Builds ad request objects for app-open, banner, interstitial, native and rewarded ads from JSON.
 * Each String overload converts the text and delegates to its JSONObject overload, which creates
 * the request with the game activity from UnityTools and then calls setExtraInfo. setExtraInfo
 * copies an ad string, an extra-info map, a mute flag and a list of per-network extras onto the
 * request. Each extras entry is dispatched by its "adn" key to a handler that runs only if that
 * network's extras class can be loaded. The class shares static state across calls: a cache of
 * class names found to be loadable, and an app icon id that Bigo extras read when they are built.
 * Bad input gives a default request, or null for banners, instead of an exception.
 */
package com.bytedance.sdk.openadsdk.unity.utils;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.PAGRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.bytedance.sdk.openadsdk.mediation.adapter.admob.AdMobExtras;
import com.bytedance.sdk.openadsdk.mediation.adapter.admob.AdMobMediationAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.applovin.AppLovinExtras;
import com.bytedance.sdk.openadsdk.mediation.adapter.applovin.AppLovinMediationAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.bigo.BigoExtras;
import com.bytedance.sdk.openadsdk.mediation.adapter.bigo.BigoMediationAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.gam.GAMExtras;
import com.bytedance.sdk.openadsdk.mediation.adapter.gam.GAMMediationAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.MintegralExtras;
import com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.MintegralMediationAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.vungle.VungleExtras;
import com.bytedance.sdk.openadsdk.mediation.adapter.vungle.VungleMediationAdapter;
import com.safedk.android.internal.partials.PangleNetworkBridge;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestTool {

    /**
     * Holds the names of extras classes that Class.forName has already found. Only successes are
     * cached, so a class that is absent is looked up again on every call.
     */
    private static final Set<String> loadedClassSet = new HashSet<>();

    private static String appName;
    /**
     * Set by setAppIconId and read only by handleBigo. It stays 0 until it is set.
     */
    private static int appIconId;
    /**
     * These values are compared with the "adn" key of an extras entry. Only ADMOB through VUNGLE
     * have a case in addNetworkExtras, so an entry that names topon, max, ir or unity adds
     * nothing.
     */
    public static final String ADMOB = "admob";
    public static final String APPLOVIN = "applovin";
    public static final String BIGO = "bigo";
    public static final String GAM = "gam";
    public static final String MINTEGRAL = "mintegral";
    public static final String VUNGLE = "vungle";
    public static final String TOPON = "topon";
    public static final String MAX = "max";
    public static final String IRONSOURCE = "ir";
    public static final String UNITY = "unity";

    /**
     * Null or empty input, text of five characters or fewer, and text whose conversion throws all
     * yield a request from the no-argument constructor. The JSONObject overload instead passes the
     * game activity.
     */
    public static PAGAppOpenRequest createAppOpenRequest(String jsonString) {
        if (isUnavailableJson(jsonString)) {
            return new PAGAppOpenRequest();
        }
        try {
            JSONObject json = PangleNetworkBridge.jsonObjectInit(jsonString);
            return createAppOpenRequest(json);
        } catch (Throwable e) {
            return new PAGAppOpenRequest();
        }
    }

    /**
     * Always returns a request built with the game activity, and a null object returns it with no
     * settings. The timeout is applied only when it is positive, so a missing or zero "timeout"
     * (optInt gives 0) leaves it unset.
     */
    public static PAGAppOpenRequest createAppOpenRequest(JSONObject json) {
        PAGAppOpenRequest request = new PAGAppOpenRequest(UnityTools.getGameActivity());
        if (json == null) {
            return request;
        }
        final int timeout = json.optInt("timeout");
        if (timeout > 0) {
            request.setTimeout(timeout);
        }
        setExtraInfo(request, json);
        return request;
    }

    /**
     * Unlike the other String overloads, this one has no default request. Short, empty or
     * unconvertible input returns null.
     */
    public static PAGBannerRequest createBannerRequest(String jsonString) {
        if (isUnavailableJson(jsonString)) {
            return null;
        }
        try {
            JSONObject json = PangleNetworkBridge.jsonObjectInit(jsonString);
            return createBannerRequest(json);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * A "size" object is required, and without one the result is null. A missing width or height
     * reads as 0, so {"size":{"width":320}} asks getBannerSize for 320x0, which becomes a custom
     * size.
     */
    public static PAGBannerRequest createBannerRequest(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONObject sizeJson = json.optJSONObject("size");
        if (sizeJson == null) {
            return null;
        }
        final int width = sizeJson.optInt("width");
        final int height = sizeJson.optInt("height");

        PAGBannerRequest request = new PAGBannerRequest(UnityTools.getGameActivity(), getBannerSize(width, height));
        setExtraInfo(request, json);
        return request;
    }

    /**
     * Short, empty or unconvertible input still yields a request with the game activity, but with
     * no extra settings.
     */
    public static PAGInterstitialRequest createInterstitialRequest(String jsonString) {
        if (isUnavailableJson(jsonString)) {
            return new PAGInterstitialRequest(UnityTools.getGameActivity());
        }
        try {
            JSONObject json = PangleNetworkBridge.jsonObjectInit(jsonString);
            return createInterstitialRequest(json);
        } catch (Throwable e) {
            return new PAGInterstitialRequest(UnityTools.getGameActivity());
        }
    }

    public static PAGInterstitialRequest createInterstitialRequest(JSONObject json) {
        PAGInterstitialRequest request = new PAGInterstitialRequest(UnityTools.getGameActivity());
        setExtraInfo(request, json);
        return request;
    }

    /**
     * Fallback requests here use the no-argument constructor. Parsed input gets the game activity.
     */
    public static PAGNativeRequest createNativeRequest(String jsonString) {
        if (isUnavailableJson(jsonString)) {
            return new PAGNativeRequest();
        }
        try {
            JSONObject json = PangleNetworkBridge.jsonObjectInit(jsonString);
            return createNativeRequest(json);
        } catch (Throwable e) {
            return new PAGNativeRequest();
        }
    }

    public static PAGNativeRequest createNativeRequest(JSONObject json) {
        PAGNativeRequest request = new PAGNativeRequest(UnityTools.getGameActivity());
        setExtraInfo(request, json);
        return request;
    }

    /**
     * Like createInterstitialRequest, every fallback request still carries the game activity.
     */
    public static PAGRewardedRequest createRewardedRequest(String jsonString) {
        if (isUnavailableJson(jsonString)) {
            return new PAGRewardedRequest(UnityTools.getGameActivity());
        }
        try {
            JSONObject json = PangleNetworkBridge.jsonObjectInit(jsonString);
            return createRewardedRequest(json);
        } catch (Throwable e) {
            return new PAGRewardedRequest(UnityTools.getGameActivity());
        }
    }

    public static PAGRewardedRequest createRewardedRequest(JSONObject json) {
        PAGRewardedRequest request = new PAGRewardedRequest(UnityTools.getGameActivity());
        setExtraInfo(request, json);
        return request;
    }

    /**
     * Only three exact pairs map to predefined sizes. Any other pair, such as 320x100 or 0x0,
     * becomes a new custom size, with no range check in this method.
     */
    private static PAGBannerSize getBannerSize(int width, int height) {
        if (width == 320 && height == 50) {
            return PAGBannerSize.BANNER_W_320_H_50;
        } else if (width == 300 && height == 250) {
            return PAGBannerSize.BANNER_W_300_H_250;
        } else if (width == 728 && height == 90) {
            return PAGBannerSize.BANNER_W_728_H_90;
        } else {
            return new PAGBannerSize(width, height);
        }
    }

    /**
     * Rejects text of five characters or fewer before any conversion. For example, "{}" and "{ }"
     * are rejected, while {"a":1} (7 characters) goes on to be converted.
     */
    private static boolean isUnavailableJson(String s) {
        return TextUtils.isEmpty(s) || s.length() <= 5;
    }

    /**
     * Reads "adn", which is an empty string when absent and then matches no case. The matching
     * handler runs only if that network's extras class loads, so a build without that adapter
     * skips its extras instead of failing. An Exception from a handler is dropped, and extras
     * attached by earlier calls stay on the request.
     */
    private static void addNetworkExtras(PAGRequest request, JSONObject extraJson) {
        String adn = extraJson.optString("adn");
        try {
            switch (adn) {
                case ADMOB:
                    if (isClassExist("com.bytedance.sdk.openadsdk.mediation.adapter.admob.AdMobExtras")) {
                        handleAdmob(request, extraJson);
                    }
                    break;
                case APPLOVIN:
                    if (isClassExist("com.bytedance.sdk.openadsdk.mediation.adapter.applovin.AppLovinExtras")) {
                        handleApplovin(request, extraJson);
                    }
                    break;
                case BIGO:
                    if (isClassExist("com.bytedance.sdk.openadsdk.mediation.adapter.bigo.BigoExtras")) {
                        handleBigo(request, extraJson);
                    }
                    break;
                case GAM:
                    if (isClassExist("com.bytedance.sdk.openadsdk.mediation.adapter.gam.GAMExtras")) {
                        handleGAM(request, extraJson);
                    }
                    break;
                case MINTEGRAL:
                    if (isClassExist("com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.MintegralExtras")) {
                        handleMintegral(request, extraJson);
                    }
                    break;
                case VUNGLE:
                    if (isClassExist("com.bytedance.sdk.openadsdk.mediation.adapter.vungle.VungleExtras")) {
                        handleVungle(request, extraJson);
                    }
                    break;
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Empty names return false. A name found once stays cached for the life of the process, while
     * a ClassNotFoundException returns false and is not cached.
     */
    private static boolean isClassExist(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (loadedClassSet.contains(name)) {
            return true;
        }
        try {
            Class.forName(name);
            loadedClassSet.add(name);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * adChoicesPlacement defaults to 3 when it is absent or not an int. Mute and aspect ratio are
     * set only when their keys exist. A "testId" that is not an array is ignored, and each array
     * element is taken in its string form.
     */
    private static void handleAdmob(PAGRequest request, JSONObject json) {
        if (json == null) {
            return;
        }
        int adChoicePlacement = json.optInt("adChoicesPlacement", 3);
        AdMobExtras.Builder builder = new AdMobExtras.Builder().setAdChoicesPlacement(adChoicePlacement);

        if (json.has("mute")) {
            builder.setGlobalMute(json.optBoolean("mute"));
        }
        if (json.has("aspectRatio")) {
            builder.setMediaAspectRatio(json.optInt("aspectRatio"));
        }
        if (json.has("testId")) {
            JSONArray jsonArray = json.optJSONArray("testId");
            if (jsonArray != null) {
                List<String> testIds = new ArrayList<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    testIds.add(jsonArray.optString(i));
                }
                builder.setTestDeviceIds(testIds);
            }

        }
        request.addNetworkExtrasBundle(AdMobMediationAdapter.class, builder.build());
    }

    /**
     * Only the mute flag is read. When "mute" is absent, extras from an empty builder are still
     * attached.
     */
    private static void handleApplovin(PAGRequest request, JSONObject json) {
        if (json == null) {
            return;
        }
        AppLovinExtras.Builder builder = new AppLovinExtras.Builder();
        if (json.has("mute")) {
            builder.setMuteAudio(json.optBoolean("mute"));
        }
        request.addNetworkExtrasBundle(AppLovinMediationAdapter.class, builder.build());
    }

    /**
     * The extras carry the icon id from setAppIconId, which is 0 if it was never set. With a null
     * object, nothing is attached to the request.
     */
    private static void handleBigo(PAGRequest request, JSONObject json) {
        BigoExtras.Builder builder = new BigoExtras.Builder();
        builder.setAppLogoId(appIconId);
        if (json == null) {
            return;
        }
        if (json.has("mute")) {
            builder.setMuteAudio(json.optBoolean("mute"));
        }
        request.addNetworkExtrasBundle(BigoMediationAdapter.class, builder.build());
    }

    /**
     * Applies the same defaults and optional keys as handleAdmob, but attaches the extras for
     * GAMMediationAdapter.
     */
    private static void handleGAM(PAGRequest request, JSONObject json) {
        if (json == null) {
            return;
        }
        int adChoicePlacement = json.optInt("adChoicesPlacement", 3);
        GAMExtras.Builder builder = new GAMExtras.Builder().setAdChoicesPlacement(adChoicePlacement);

        if (json.has("mute")) {
            builder.setGlobalMute(json.optBoolean("mute"));
        }
        if (json.has("aspectRatio")) {
            builder.setMediaAspectRatio(json.optInt("aspectRatio"));
        }
        if (json.has("testId")) {
            JSONArray jsonArray = json.optJSONArray("testId");
            if (jsonArray != null) {
                List<String> testIds = new ArrayList<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    testIds.add(jsonArray.optString(i));
                }
                builder.setTestDeviceIds(testIds);
            }

        }
        request.addNetworkExtrasBundle(GAMMediationAdapter.class, builder.build());
    }

    /**
     * Applies mute and showClose only when each key is present, so an absent key keeps the
     * builder's own value.
     */
    private static void handleMintegral(PAGRequest request, JSONObject json) {
        if (json == null) {
            return;
        }
        MintegralExtras.Builder builder = new MintegralExtras.Builder();
        if (json.has("mute")) {
            builder.setMuteAudio(json.optBoolean("mute"));
        }
        if (json.has("showClose")) {
            builder.setShowCloseBtn(json.optBoolean("showClose"));
        }
        request.addNetworkExtrasBundle(MintegralMediationAdapter.class, builder.build());
    }

    /**
     * A missing or non-int "adOptionsPosition" defaults to 2, which the swap below turns into 3.
     * Inputs such as 0 or 1 pass through unchanged.
     */
    private static void handleVungle(PAGRequest request, JSONObject json) {
        if (json == null) {
            return;
        }
        VungleExtras.Builder builder = new VungleExtras.Builder();
        int position = json.optInt("adOptionsPosition", 2);
        // positions 2 and 3 are swapped, others pass through
        switch (position) {
            case 2:
                position = 3;
                break;
            case 3:
                position = 2;
                break;
        }
        builder.setAdOptionsPosition(position);
        request.addNetworkExtrasBundle(VungleMediationAdapter.class, builder.build());
    }

    /**
     * handleBigo reads this value each time it builds Bigo extras, so it must be set before those
     * requests are built.
     */
    public static void setAppIconId(int appIconId) {
        RequestTool.appIconId = appIconId;
    }

    public static void setAppName(String appName) {
        RequestTool.appName = appName;
    }

    /**
     * Does nothing if the request or the object is null. Settings are applied in order: adString,
     * extraInfo, mute, then the extras list. A missing "extrasList" ends the method after the
     * first three have already been applied.
     */
    public static void setExtraInfo(PAGRequest request, JSONObject json) {
        if (json == null || request == null) {
            return;
        }
        final String adString = json.optString("adString");
        if (!TextUtils.isEmpty(adString)) {
            request.setAdString(adString);
        }

        // The value of extraInfo is itself JSON text, which JsonTool.jsonToMap converts. If that
        // text is malformed, jsonToMap returns null and the request receives null.
        final String extraInfoJson = json.optString("extraInfo");
        if (!TextUtils.isEmpty(extraInfoJson)) {
            request.setExtraInfo(JsonTool.jsonToMap(extraInfoJson));
        }

        // Has three states. Absent (read as -1) leaves mute unchanged, 1 mutes, and any other
        // number, such as 0 or 2, unmutes.
        int mute = json.optInt("mute", -1);
        if (mute != -1) {
            request.setMute(mute == 1);
        }

        JSONArray jsonArray = json.optJSONArray("extrasList");
        if (jsonArray == null) {
            return;
        }
        // Each element is JSON text that describes one network's extras, so one request can
        // configure several networks. Blank elements are skipped. An element that fails to convert
        // is skipped without stopping the rest.
        for (int i = 0; i < jsonArray.length(); i++) {
            String extraString = jsonArray.optString(i);
            if (TextUtils.isEmpty(extraString)) {
                continue;
            }
            try {
                JSONObject extraJson = PangleNetworkBridge.jsonObjectInit(extraString);
                addNetworkExtras(request, extraJson);
            } catch (Exception ignore) {
            }
        }
    }
}
