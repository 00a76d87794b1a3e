/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api.banner;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.PangleAd;

/**
 * The banner's view is an empty, solid coloured frame of the request's size in dp; it reports a
 * show once attached.
 */
public class PAGBannerAd extends PangleAd {

    private View bannerView;

    PAGBannerAd(String slotId, PAGBannerRequest request) {
        super(slotId, request);
    }

    public static void loadAd(String slotId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        load(slotId, new PAGBannerAd(slotId, request), listener);
    }

    public View getBannerView() {
        if (bannerView == null && request.context != null) {
            PAGBannerSize size = ((PAGBannerRequest) request).size;
            float density = request.context.getResources().getDisplayMetrics().density;
            bannerView = new FrameLayout(request.context);
            bannerView.setMinimumWidth(Math.round(size.width * density));
            bannerView.setMinimumHeight(Math.round(size.height * density));
            bannerView.setBackgroundColor(Color.rgb(0xF2, 0xA9, 0x00));
            showWhenAttached(bannerView);
        }
        return bannerView;
    }
}
