/*
 * Builds a fixed native ad layout in code and keeps references to its parts, so the
 * INativeViewProvider getters can return them. The getters return null until inflateNativeView has
 * run, and each inflate replaces the references with the new views. All sizes are given in dp and
 * converted to pixels for the activity's display. The root fills the width and wraps its height.
 */
package com.bytedance.sdk.openadsdk.unity.utils;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.unity.INativeViewProvider;

import java.util.Arrays;
import java.util.List;

/**
 * The native ad layout used when Unity hands in none, built in code: a header with icon, title and
 * a dislike "X", the description, the media, and a footer with the ad logo and the button.
 */
public class DefaultNativeViewProvider implements INativeViewProvider {

    private TextView dislikeView;
    private TextView titleView;
    private TextView descriptionView;
    private Button creativeButton;
    private FrameLayout adLogoContainer;
    private FrameLayout mediaContainer;
    private ImageView iconView;

    @Override
    public ViewGroup inflateNativeView(Activity activity) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The same 8dp value is reused for the title and dislike spacing inside the header.
        int padding = dp(activity, 8);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(activity);
        iconView.setBackgroundColor(Color.LTGRAY);
        // A fixed 40dp square with a grey background.
        header.addView(iconView, new LinearLayout.LayoutParams(dp(activity, 40), dp(activity, 40)));
        titleView = new TextView(activity);
        titleView.setTextColor(Color.BLACK);
        titleView.setPadding(padding, 0, padding, 0);
        // Width 0 with weight 1 makes the title take all the header space left between the icon
        // and the X.
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        dislikeView = new TextView(activity);
        dislikeView.setText("X");
        dislikeView.setTextColor(Color.DKGRAY);
        dislikeView.setPadding(padding, 0, 0, 0);
        // Added last, so the X sits at the right end of the header row.
        header.addView(dislikeView);
        root.addView(header);

        descriptionView = new TextView(activity);
        descriptionView.setTextColor(Color.DKGRAY);
        root.addView(descriptionView);

        mediaContainer = new FrameLayout(activity);
        mediaContainer.setBackgroundColor(Color.BLACK);
        // The media area is full width and fixed at 180dp high.
        root.addView(mediaContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 180)));

        LinearLayout footer = new LinearLayout(activity);
        footer.setGravity(Gravity.CENTER_VERTICAL);
        adLogoContainer = new FrameLayout(activity);
        // Weight 1 gives the logo container the footer width left after its 20dp, which pushes the
        // button to the right end.
        footer.addView(adLogoContainer, new LinearLayout.LayoutParams(dp(activity, 20), dp(activity, 20), 1));
        creativeButton = new Button(activity);
        creativeButton.setText("Open");
        creativeButton.setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xD9));
        creativeButton.setTextColor(Color.WHITE);
        footer.addView(creativeButton);
        root.addView(footer);
        return root;
    }

    @Override
    public View getDislikeView() {
        return dislikeView;
    }

    @Override
    public int getWidth() {
        // These are layout sizes, not pixels: full width, with the height taken from the content.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public TextView getDescriptionView() {
        return descriptionView;
    }

    @Override
    public TextView getCreativeButton() {
        return creativeButton;
    }

    @Override
    public ViewGroup getAdLogoContainer() {
        return adLogoContainer;
    }

    @Override
    public ViewGroup getMediaViewIdContainer() {
        return mediaContainer;
    }

    @Override
    public ImageView getIconView() {
        return iconView;
    }

    @Override
    public List<View> getClickViews() {
        // The dislike X and the logo container are not in this list. Before inflate, every entry
        // is null.
        return Arrays.<View>asList(iconView, titleView, descriptionView, mediaContainer, creativeButton);
    }

    private static int dp(Activity activity, int value) {
        // Converts dp to pixels with the display density and truncates; for example, 8dp at
        // density 2.75 is 22 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
