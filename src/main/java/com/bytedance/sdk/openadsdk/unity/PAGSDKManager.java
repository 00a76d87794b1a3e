/*
 * Static entry points that start the ad SDK and preload ad requests for Unity. init starts PAGMSdk
 * with an InitCallback, which sets isInitFinished on success and reports the result to Unity
 * through UnityTools.callUnity. It also passes the config's app icon id to RequestTool and records
 * in isUnity2023 whether UnityPlayerForActivityOrService can be loaded. preLoad turns a JSON
 * description into PAGMPreloadRequestInfo entries and hands them to PAGMSdk.preload.
 */
package com.bytedance.sdk.openadsdk.unity;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.PAGMInitSuccessModel;
import com.bytedance.sdk.openadsdk.api.PAGMPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.api.PAGRequest;
import com.bytedance.sdk.openadsdk.api.init.PAGMConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGMSdk;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.unity.utils.RequestTool;
import com.bytedance.sdk.openadsdk.unity.utils.UnityTools;
import com.safedk.android.internal.partials.PangleNetworkBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PAGSDKManager {
    public static final String TAG = "PAGSDKUnityBridge";
    /**
     * Set only by a successful init and never cleared; a failed init leaves it false.
     */
    public static volatile boolean isInitFinished;
    public static boolean isUnity2023;

    public static void init(Context context, PAGMConfig config, final PAGInitListener listener) {
        PAGMSdk.init(context, config, new InitCallback(listener));
        // A null config still reaches PAGMSdk.init but leaves the icon id unset.
        if(config != null){
            RequestTool.setAppIconId(config.getAppIconId());
        }
        try {
            Class.forName("com.unity3d.player.UnityPlayerForActivityOrService");
            // Set once when the class lookup succeeds and never reset to false.
            isUnity2023 = true;
        }catch (Exception e){
        }
    }

    /**
     * Reports only success; a finished but failed init looks the same as one still running.
     */
    public static boolean isInitSuccess() {
        return isInitFinished;
    }

    /**
     * Expects JSON such as {"info":[{"requestType":7,"pagRequest":{...},"slotIds":["a","b"]}]}.
     * When the JSON does not parse or has no info array, nothing is preloaded. An exception
     * anywhere, such as an info entry that is not an object, drops the whole batch without a
     * report. threadCount and interval are passed through unchanged.
     */
    public static void preLoad(Context context, String preRequestJson, int threadCount, int interval) {
        List<PAGMPreloadRequestInfo> preRequestList = new ArrayList<>();

        try {
            JSONObject preRequest = PangleNetworkBridge.jsonObjectInit(preRequestJson);
            JSONArray array = preRequest.optJSONArray("info");
            if (array != null) {
                preRequestList = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    // A missing requestType defaults to 0, which takes the default branch.
                    int requestType = object.optInt("requestType", 0);
                    JSONObject requestInfo = object.optJSONObject("pagRequest");
                    PAGRequest pagRequest;
                    // Request type codes: 1 banner, 3 app open, 5 native, 7 rewarded, 8 interstitial
                    switch (requestType) {
                        case 1:
                            pagRequest = RequestTool.createBannerRequest(requestInfo);
                            break;
                        case 5:
                            pagRequest = RequestTool.createNativeRequest(requestInfo);
                            break;
                        case 7:
                            pagRequest = RequestTool.createRewardedRequest(requestInfo);
                            break;
                        case 8:
                            pagRequest = RequestTool.createInterstitialRequest(requestInfo);
                            break;
                        case 3:
                            pagRequest = RequestTool.createAppOpenRequest(requestInfo);
                            break;
                        default:
                            // Unknown types get a plain PAGRequest carrying only the extra info
                            // from pagRequest.
                            pagRequest = new PAGRequest();
                            RequestTool.setExtraInfo(pagRequest, requestInfo);
                    }

                    // A missing slotIds array gives an empty list; optString converts each entry
                    // to a string.
                    JSONArray idArray = object.optJSONArray("slotIds");
                    List<String> slotIdList = new ArrayList<>();
                    if (idArray != null) {
                        for (int j = 0; j < idArray.length(); j++) {
                            slotIdList.add(idArray.optString(j));
                        }
                    }


                    preRequestList.add(new PAGMPreloadRequestInfo(pagRequest, slotIdList));
                }

                PAGMSdk.preload(context, preRequestList, threadCount, interval);
            }
        } catch (Exception ignored) {

        }
    }

    public static class InitCallback implements PAGMSdk.PAGMInitCallback {
        private final PAGInitListener listener;

        /**
         * The listener may be null, in which case the init result only updates isInitFinished.
         */
        public InitCallback(PAGInitListener l) {
            this.listener = l;
        }

        @Override
        public void success(PAGMInitSuccessModel pagmInitSuccessModel) {
            isInitFinished = true;
            if (listener != null) {
                UnityTools.callUnity(new Runnable() {
                    @Override
                    public void run() {
                        listener.success();
                    }
                });
            }
        }

        @Override
        public void fail(final PAGErrorModel pagErrorModel) {
            if (listener != null) {
                UnityTools.callUnity(new Runnable() {
                    @Override
                    public void run() {
                        if (pagErrorModel != null) {
                            listener.fail(pagErrorModel.getErrorCode(), pagErrorModel.getErrorMessage());
                        } else {
                            // A null error model is reported as -100 with the message "model is
                            // null".
                            listener.fail(-100, "model is null");
                        }
                    }
                });
            }
        }
    }



    /**
     * Does nothing and touches no state.
     */
    public static void registerNativeAdView() {

    }
}
