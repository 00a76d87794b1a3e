/*
 * Rewarded-ad version of the show callbacks. It adds a reward success carrying its item, and a
 * reward failure with a code and message.
 */
package com.bytedance.sdk.openadsdk.unity;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;

/**
 * Implemented by Unity to hear the events of a shown rewarded ad, the reward included.
 */
public interface RewardedAdInteractionListenerWrapper {

    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    void onAdShowFailed(int code, String message);

    void onUserEarnedReward(PAGRewardItem item);

    void onUserEarnedRewardFail(int code, String message);
}
