/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;

/** The native ad's assets. */
public class PAGNativeAdData {

    public String title;
    public String description;
    public String buttonText;
    public PAGImageItem icon;
    public View adLogoView;
    public View mediaView;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public PAGImageItem getIcon() {
        return icon;
    }

    public View getAdLogoView() {
        return adLogoView;
    }

    public View getMediaView() {
        return mediaView;
    }
}
