/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** The views a native ad is bound to. */
public class PAGViewBinder {

    public final ViewGroup rootView;
    public TextView callToActionButtonView;
    public TextView titleTextView;
    public View dislikeView;
    public ImageView iconImageView;
    public ViewGroup mediaContentViewGroup;
    public TextView descriptionTextView;
    public ViewGroup logoViewGroup;

    PAGViewBinder(ViewGroup rootView) {
        this.rootView = rootView;
    }

    public static class Builder {

        private final PAGViewBinder binder;

        public Builder(ViewGroup rootView) {
            binder = new PAGViewBinder(rootView);
        }

        public Builder callToActionButtonView(TextView view) {
            binder.callToActionButtonView = view;
            return this;
        }

        public Builder titleTextView(TextView view) {
            binder.titleTextView = view;
            return this;
        }

        public Builder dislikeView(View view) {
            binder.dislikeView = view;
            return this;
        }

        public Builder iconImageView(ImageView view) {
            binder.iconImageView = view;
            return this;
        }

        public Builder mediaContentViewGroup(ViewGroup view) {
            binder.mediaContentViewGroup = view;
            return this;
        }

        public Builder descriptionTextView(TextView view) {
            binder.descriptionTextView = view;
            return this;
        }

        public Builder logoViewGroup(ViewGroup view) {
            binder.logoViewGroup = view;
            return this;
        }

        public PAGViewBinder build() {
            return binder;
        }
    }
}
