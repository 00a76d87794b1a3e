/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.PAGRequest;

public class PAGNativeRequest extends PAGRequest {

    public PAGNativeRequest() {
    }

    public PAGNativeRequest(Context context) {
        super(context);
    }
}
