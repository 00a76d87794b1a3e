/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.PAGMInitSuccessModel;
import com.bytedance.sdk.openadsdk.api.PAGMPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

import java.util.List;

/**
 * Init succeeds with a context and a config that has an app id; preload keeps what it is given.
 */
public class PAGMSdk {

    public static final int ERROR_INVALID_CONFIG = 2;

    public static List<PAGMPreloadRequestInfo> preloadRequests;
    public static int preloadThreadCount;
    public static int preloadInterval;

    public interface PAGMInitCallback {
        void success(PAGMInitSuccessModel pagmInitSuccessModel);

        void fail(PAGErrorModel pagErrorModel);
    }

    public static void init(Context context, PAGMConfig config, PAGMInitCallback callback) {
        // Init here answers at once from these checks alone; the real SDK's init works
        // asynchronously before calling back.
        if (context != null && config != null && !TextUtils.isEmpty(config.appId)) {
            callback.success(new PAGMInitSuccessModel());
        } else {
            callback.fail(new PAGErrorModel(ERROR_INVALID_CONFIG, "context or app id is missing"));
        }
    }

    public static void preload(Context context, List<PAGMPreloadRequestInfo> requests, int threadCount, int interval) {
        preloadRequests = requests;
        preloadThreadCount = threadCount;
        preloadInterval = interval;
    }
}
