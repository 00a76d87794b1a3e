/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api.banner;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.PAGRequest;

public class PAGBannerRequest extends PAGRequest {

    public final PAGBannerSize size;

    public PAGBannerRequest(Context context, PAGBannerSize size) {
        super(context);
        this.size = size;
    }
}
