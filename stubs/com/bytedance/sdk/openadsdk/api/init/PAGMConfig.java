/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api.init;

/** The SDK's init settings. */
public class PAGMConfig {

    public String appId;
    public int appIconId;

    public int getAppIconId() {
        return appIconId;
    }
}
