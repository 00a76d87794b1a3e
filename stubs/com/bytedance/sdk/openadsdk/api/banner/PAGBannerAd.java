/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.PangleAd;

/** The banner's view is a plain view of the request's size; it reports a show once attached. */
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
            bannerView = new View(request.context);
            bannerView.setMinimumWidth(size.width);
            bannerView.setMinimumHeight(size.height);
            showWhenAttached(bannerView);
        }
        return bannerView;
    }
}
