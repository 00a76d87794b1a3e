/*
 * Checks that the banner and native wrappers place ad views in the activity's content frame. The
 * banner tests cover its position, its size in pixels, moves posted to the main looper and removal
 * on close. The native tests cover the built-in layout and a layout supplied by the engine. The
 * tests read the fake ads' views, binders and destroyed flags directly, and RecordingListener
 * keeps the event order. The engine's current activity is set before each test so the wrappers can
 * find it.
 */
package com.bytedance.sdk.openadsdk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGViewBinder;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Banner and native ads, whose views the wrappers place in the engine's activity. */
@RunWith(RobolectricTestRunner.class)
public class ViewAdWrapperTest {

    /**
     * Title, description and button text are given in extraInfo and end up in the bound views.
     */
    private static final String NATIVE_REQUEST =
            "{\"extraInfo\":{\"title\":\"Space\",\"description\":\"Shoot\",\"button_text\":\"Play\"}}";

    private Activity activity;
    private ViewGroup content;
    private final RecordingListener listener = new RecordingListener();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        // The content frame is where the wrappers attach ad views, so parents are compared against
        // it.
        content = (ViewGroup) activity.findViewById(android.R.id.content);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerSitsAtTheBottomMovesAndGoesOnClose() {
        PAGBannerAdWrapper wrapper = new PAGBannerAdWrapper();
        wrapper.loadAd("banner-slot", 2, "{\"size\":{\"width\":320,\"height\":50}}", listener);
        wrapper.showAd(activity, listener);
        PAGBannerAd ad = (PAGBannerAd) wrapper.getAd();
        View view = ad.getBannerView();
        assertSame(content, view.getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params(view).gravity);
        // AT_MOST 2000 leaves plenty of room, so the measured size is the banner's own size.
        int atMost = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST);
        view.measure(atMost, atMost);
        assertEquals(640, view.getMeasuredWidth());
        assertEquals(100, view.getMeasuredHeight());
        // An alpha of 255 means the background is fully opaque.
        assertEquals(255, ((ColorDrawable) view.getBackground()).getAlpha());

        // The move is posted to the main looper, so it takes effect only after idle. An explicit
        // position switches gravity to TOP and uses the two values as the left and top margins.
        wrapper.setPosition(50, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Gravity.TOP, params(view).gravity);
        assertEquals(50, params(view).leftMargin);
        assertEquals(100, params(view).topMargin);

        // Closing detaches the view, destroys the ad and reports dismissed.
        ad.close();
        assertNull(view.getParent());
        assertTrue(ad.destroyed);
        assertEquals(Arrays.asList("loaded", "showed", "dismissed"), listener.events);
    }

    @Test
    public void bannerTeardownLeavesTheWrapperReadyForTheNextLoad() {
        PAGBannerAdWrapper wrapper = new PAGBannerAdWrapper();
        // Destroy on a wrapper with nothing loaded reports nothing and leaves it usable.
        wrapper.destroy(activity);
        wrapper.loadAd("banner-slot", 2, "{\"size\":{\"width\":320,\"height\":50}}", listener);
        wrapper.showAd(activity, listener);
        PAGBannerAd ad = (PAGBannerAd) wrapper.getAd();
        ad.close();
        assertNull(ad.getBannerView().getParent());
        assertTrue(ad.destroyed);

        // A closed ad is not attached again; the show fails with -1002.
        wrapper.showAd(activity, listener);
        assertNull(ad.getBannerView().getParent());

        wrapper.loadAd("banner-slot", 2, "{\"size\":{\"width\":320,\"height\":50}}", listener);
        wrapper.showAd(activity, listener);
        // Destroy between loads reports no event, and the next load and show work as before.
        wrapper.destroy(activity);
        wrapper.loadAd("banner-slot", 2, "{\"size\":{\"width\":320,\"height\":50}}", listener);
        wrapper.showAd(activity, listener);
        assertEquals(Arrays.asList("loaded", "showed", "dismissed", "showFailed -1002", "loaded", "showed", "loaded",
                "showed"), listener.events);
    }

    @Test
    public void bannerPositionTypeMovesAnAttachedBanner() {
        PAGBannerAdWrapper wrapper = new PAGBannerAdWrapper();
        wrapper.loadAd("banner-slot", 2, "{\"size\":{\"width\":320,\"height\":50}}", listener);
        wrapper.showAd(activity, listener);
        // Type 1 moves the attached banner to the top centre. Like setPosition, it takes effect
        // only after the looper runs.
        wrapper.setPositionType(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params(((PAGBannerAd) wrapper.getAd()).getBannerView()).gravity);
    }

    @Test
    public void nativeAdFillsTheDefaultLayoutAtTheTopAndGoesOnDislike() {
        PAGNativeAdWrapper wrapper = new PAGNativeAdWrapper();
        wrapper.loadAd("native-slot", NATIVE_REQUEST, listener);
        // A null provider selects the built-in layout. The wrapper puts its root inside a
        // container placed at the top centre of content.
        wrapper.showAd(activity, null, listener);
        PAGViewBinder binder = ((PAGNativeAd) wrapper.getAd()).binder;
        View container = (View) binder.rootView.getParent();
        assertSame(content, container.getParent());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params(container).gravity);
        assertEquals("Space", binder.titleTextView.getText().toString());
        assertEquals("Shoot", binder.descriptionTextView.getText().toString());
        assertEquals("Play", binder.callToActionButtonView.getText().toString());

        // The call-to-action click reports clicked. The dislike click removes the container
        // without a dismissed event.
        binder.callToActionButtonView.performClick();
        binder.dislikeView.performClick();
        assertNull(container.getParent());
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), listener.events);
    }

    @Test
    public void nativeAdFillsTheEnginesOwnLayoutAtItsPosition() {
        TestViewProvider provider = new TestViewProvider();
        PAGNativeAdWrapper wrapper = new PAGNativeAdWrapper();
        wrapper.loadAd("native-slot", 0, 40, NATIVE_REQUEST, listener);
        // The engine's provider supplies the layout. The title text is bound, and the media view
        // goes into the provider's media container.
        wrapper.showAd(activity, provider, listener);
        ((PAGNativeAd) wrapper.getAd()).close();

        assertEquals("Space", provider.title.getText().toString());
        assertEquals(1, provider.media.getChildCount());
        // After close, the container around the engine's root is detached from content.
        assertNull(provider.root.getParent().getParent());
        assertEquals(Arrays.asList("loaded", "showed", "dismissed"), listener.events);
    }

    private static FrameLayout.LayoutParams params(View view) {
        return (FrameLayout.LayoutParams) view.getLayoutParams();
    }

    /** The engine's own native layout: a root with a title and a media container. */
    private static class TestViewProvider implements INativeViewProvider {
        /**
         * Set by inflateNativeView so the test can inspect the views the wrapper filled.
         */
        LinearLayout root;
        TextView title;
        FrameLayout media;

        public ViewGroup inflateNativeView(Activity activity) {
            root = new LinearLayout(activity);
            title = new TextView(activity);
            media = new FrameLayout(activity);
            root.addView(title);
            root.addView(media);
            return root;
        }

        /**
         * Returns null here, as do the description, button, logo and icon getters, yet the show
         * still completes with only the title and media bound.
         */
        public View getDislikeView() {
            return null;
        }

        public int getWidth() {
            // The layout asks for full width and its natural height.
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }

        public int getHeight() {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        public TextView getTitleView() {
            return title;
        }

        public TextView getDescriptionView() {
            return null;
        }

        public TextView getCreativeButton() {
            return null;
        }

        public ViewGroup getAdLogoContainer() {
            return null;
        }

        public ViewGroup getMediaViewIdContainer() {
            return media;
        }

        public ImageView getIconView() {
            return null;
        }

        public List<View> getClickViews() {
            // Only the title is registered as clickable.
            return Collections.<View>singletonList(title);
        }
    }
}
