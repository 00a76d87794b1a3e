/*
 * Lets the caller supply its own native ad layout. One inflate call builds it, the getters hand
 * out its parts for binding, and width and height give the layout's size.
 */
package com.bytedance.sdk.openadsdk.unity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Supplies the layout a native ad is bound into. inflateNativeView is called first; the getters
 * then return views inside that layout.
 */
public interface INativeViewProvider {

    ViewGroup inflateNativeView(Activity activity);

    View getDislikeView();

    int getWidth();

    int getHeight();

    TextView getTitleView();

    TextView getDescriptionView();

    TextView getCreativeButton();

    ViewGroup getAdLogoContainer();

    ViewGroup getMediaViewIdContainer();

    ImageView getIconView();

    /**
     * Views that take part in ad click handling; the dislike view is returned separately.
     */
    List<View> getClickViews();
}
