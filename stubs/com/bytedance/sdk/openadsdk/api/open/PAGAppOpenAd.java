/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.PangleAd;

public class PAGAppOpenAd extends PangleAd {

    PAGAppOpenAd(String slotId, PAGAppOpenRequest request) {
        super(slotId, request);
    }

    public static void loadAd(String slotId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        load(slotId, new PAGAppOpenAd(slotId, request), listener);
    }
}
