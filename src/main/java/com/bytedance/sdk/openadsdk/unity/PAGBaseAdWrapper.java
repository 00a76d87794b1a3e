/*
 * Abstract base that gives shared code access to each wrapper's loaded PangleAd.
 */
package com.bytedance.sdk.openadsdk.unity;

import com.bytedance.sdk.openadsdk.api.PangleAd;

/**
 * Base of the Unity-facing ad wrappers: each one holds the ad it loaded.
 */
public abstract class PAGBaseAdWrapper {

    protected abstract PangleAd getAd();
}
