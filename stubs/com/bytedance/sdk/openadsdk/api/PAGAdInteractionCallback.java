/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

/** The events every ad format reports while it is shown. */
public interface PAGAdInteractionCallback {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    void onAdShowFailed(PAGErrorModel pagErrorModel);
}
