/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionCallback;

public interface PAGAppOpenAdInteractionCallback extends PAGAdInteractionCallback {
}
