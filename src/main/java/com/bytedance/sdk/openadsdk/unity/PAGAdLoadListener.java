/*
 * Result callback for an ad load: success, or a code and message.
 */
package com.bytedance.sdk.openadsdk.unity;

/**
 * Implemented by Unity to hear how an ad load ended.
 */
public interface PAGAdLoadListener {

    void onAdLoaded();

    void onError(int code, String message);
}
