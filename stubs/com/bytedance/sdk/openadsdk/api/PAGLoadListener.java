/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api;

/** What every format's load listener gets: the loaded ad, or an error. */
public interface PAGLoadListener<T extends PangleAd> {
    void onAdLoaded(T ad);

    void onError(int code, String message);
}
