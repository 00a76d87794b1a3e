/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public class PAGRewardedAd extends PangleAd {

    PAGRewardedAd(String slotId, PAGRewardedRequest request) {
        super(slotId, request);
    }

    public static void loadAd(String slotId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        load(slotId, new PAGRewardedAd(slotId, request), listener);
    }

    /** The person watched to the end and earned the reward. */
    public void earnReward(PAGRewardItem item) {
        // The real SDK fires the reward callbacks itself and has no public method like these to
        // trigger them.
        if (callback != null) {
            ((PAGRewardedAdInteractionCallback) callback).onUserEarnedReward(item);
        }
    }

    /** The reward could not be granted. */
    public void failReward(PAGErrorModel error) {
        if (callback != null) {
            ((PAGRewardedAdInteractionCallback) callback).onUserEarnedRewardFail(error);
        }
    }
}
