/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionCallback;

public interface PAGNativeAdInteractionCallback extends PAGAdInteractionCallback {
}
