/*
 * Adds, moves and removes ad views inside the activity's android.R.id.content view, using
 * FrameLayout.LayoutParams with gravity and margins. Both add methods build their params and go
 * through addToContent, which first detaches the view from any old parent. setPosition can later
 * switch an attached view to a preset gravity.
 */
package com.bytedance.sdk.openadsdk.unity.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Places ad views in the activity's content FrameLayout. Position types: 1 top centre, 2 bottom
 * centre, anything else centred.
 */
public class PAGAdLayoutController {

    public static void addAdView(Activity activity, View adView, int width, int height, int positionType) {
        // Width and height are pixel sizes, or the MATCH_PARENT and WRAP_CONTENT constants.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = getGravity(positionType);
        addToContent(activity, adView, params);
    }

    /**
     * An x of zero or less centres the view horizontally; y is always the top margin.
     */
    public static void addAdView(Activity activity, View adView, int width, int height, int x, int y) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        // For example, x 40 and y 100 place the view at the top left, 40 pixels in and 100 down. x
        // 0 and y 100 centre it horizontally, 100 down.
        params.gravity = Gravity.TOP;
        if (x > 0) {
            params.leftMargin = x;
        } else {
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
        params.topMargin = y;
        addToContent(activity, adView, params);
    }

    /**
     * Returns true once the view has no parent.
     */
    public static boolean removeAdView(Activity activity, View adView) {
        ViewParent parent = adView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }
        // Also true when the view had no parent to begin with. False when a parent that is not a
        // ViewGroup still holds it.
        return adView.getParent() == null;
    }

    /**
     * Moves an attached view to a preset position, dropping any explicit margins.
     */
    public static void setPosition(View adView, int positionType) {
        // Only views with FrameLayout params can be repositioned; any other view is left as it is.
        if (adView == null || !(adView.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adView.getLayoutParams();
        params.gravity = getGravity(positionType);
        params.leftMargin = 0;
        params.topMargin = 0;
        // Setting the params back makes the view lay out again with the changed gravity and
        // margins.
        adView.setLayoutParams(params);
    }

    private static int getGravity(int positionType) {
        switch (positionType) {
            case 1:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case 2:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            default:
                // Any other type, including 0 or negative values, centres the view both ways.
                return Gravity.CENTER;
        }
    }

    private static void addToContent(Activity activity, View adView, FrameLayout.LayoutParams params) {
        if (activity == null || adView == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // When there is no content view, nothing is added and the caller gets no signal.
        if (content == null) {
            return;
        }
        // A view still attached from an earlier show is moved, not added twice.
        if (adView.getParent() != null) {
            removeAdView(activity, adView);
        }
        content.addView(adView, params);
    }
}
