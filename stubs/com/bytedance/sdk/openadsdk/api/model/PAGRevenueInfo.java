/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api.model;

/** The revenue of a won and of a shown ad. */
public class PAGRevenueInfo {

    public PAGAdEcpmInfo winEcpm;
    public PAGAdEcpmInfo showEcpm;

    public PAGAdEcpmInfo getWinEcpm() {
        return winEcpm;
    }

    public PAGAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
