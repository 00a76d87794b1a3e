/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public interface PAGRewardedAdInteractionCallback extends PAGAdInteractionCallback {
    void onUserEarnedReward(PAGRewardItem pagRewardItem);

    void onUserEarnedRewardFail(PAGErrorModel pagErrorModel);
}
