/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

/**
 * An ad of any format: it keeps the slot id and request it was loaded with, and the callback set
 * on it. click() and close() are the acts of a person watching the ad.
 */
public abstract class PangleAd {

    public static final int ERROR_EMPTY_SLOT_ID = 1;

    public final String slotId;
    public final PAGRequest request;
    public PAGAdInteractionCallback callback;
    public Activity shownIn;
    public boolean destroyed;

    protected PangleAd(String slotId, PAGRequest request) {
        this.slotId = slotId;
        this.request = request;
    }

    public void setAdInteractionCallback(PAGAdInteractionCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        shownIn = activity;
        if (callback != null) {
            callback.onAdShowed();
        }
    }

    /** Views show their ad once attached to a window. */
    protected void showWhenAttached(View view) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                show(null);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    public void click() {
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    public void close() {
        if (callback != null) {
            callback.onAdDismissed();
        }
    }

    public void destroy() {
        destroyed = true;
    }

    /**
     * The load every format shares: an empty slot id is an error, anything else loads the ad.
     */
    protected static <T extends PangleAd> void load(String slotId, T ad, PAGLoadListener<T> listener) {
        // Here only the slot id is checked and the listener is called at once on the caller's
        // thread; the real ad SDK loads over the network and answers later.
        if (TextUtils.isEmpty(slotId)) {
            listener.onError(ERROR_EMPTY_SLOT_ID, "slot id is empty");
        } else {
            listener.onAdLoaded(ad);
        }
    }
}
