/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.PangleAd;

import java.util.List;
import java.util.Map;

/**
 * Title, description, button text and icon URL come from the request's extra info ("title",
 * "description", "button_text", "icon_url"); media and logo are plain views of the request's
 * context. Once bound, its click views report clicks and it reports a show when attached.
 */
public class PAGNativeAd extends PangleAd {

    private final PAGNativeAdData data = new PAGNativeAdData();
    public PAGViewBinder binder;

    PAGNativeAd(String slotId, PAGNativeRequest request) {
        super(slotId, request);
        Map<String, Object> info = request.extraInfo;
        if (info != null) {
            // The real SDK fills these assets from the loaded ad itself, not from the request's
            // extra info.
            data.title = (String) info.get("title");
            data.description = (String) info.get("description");
            data.buttonText = (String) info.get("button_text");
            if (info.get("icon_url") != null) {
                data.icon = new PAGImageItem((String) info.get("icon_url"));
            }
        }
        if (request.context != null) {
            // A blank View here, while the real SDK's media view renders the ad's image or video.
            data.mediaView = new View(request.context);
            data.adLogoView = new View(request.context);
        }
    }

    public static void loadAd(String slotId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        load(slotId, new PAGNativeAd(slotId, request), listener);
    }

    public PAGNativeAdData getNativeAdData() {
        return data;
    }

    public void registerViewForInteraction(PAGViewBinder binder, List<View> clickViews, PAGNativeAdInteractionCallback callback) {
        this.binder = binder;
        setAdInteractionCallback(callback);
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        click();
                    }
                });
            }
        }
        showWhenAttached(binder.rootView);
    }
}
