/*
 * Checks that the app open, interstitial and rewarded wrappers forward every event of a show to
 * the engine's listener, as recorded text. The tests cover the refusals that carry code -1002, a
 * show failure reported by the SDK and a failed load. A shared RecordingListener collects the
 * events in order, so each expected list also fixes their order. The engine's current activity is
 * set before each test.
 */
package com.bytedance.sdk.openadsdk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionCallback;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** App open, interstitial and rewarded ads as the engine drives them. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenAdWrapperTest {

    private Activity activity;
    private final RecordingListener listener = new RecordingListener();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // UnityTools.getGameActivity reads this static field by reflection, so it returns the test
        // activity here.
        UnityPlayer.currentActivity = activity;
    }

    @Test
    public void appOpenAdForwardsEveryEventOfAShow() {
        PAGAppOpenAdWrapper wrapper = new PAGAppOpenAdWrapper();
        // Showing before any load fails with -1002 and gives no other event.
        wrapper.showAd(activity, listener);
        // Extra request options come as a JSON string; the other tests pass null instead.
        wrapper.loadAd("open-slot", "{\"timeout\":3000}", listener);
        wrapper.showAd(activity, listener);
        wrapper.getAd().click();
        wrapper.getAd().close();

        assertEquals(Arrays.asList("showFailed -1002", "loaded", "showed", "clicked", "dismissed"), listener.events);
        // shownIn holds the activity the ad was shown in, which must be the one given to showAd.
        assertSame(activity, wrapper.getAd().shownIn);
    }

    @Test
    public void appOpenAdShowsASecondAdAfterTheFirstIsDismissed() {
        PAGAppOpenAdWrapper wrapper = new PAGAppOpenAdWrapper();
        wrapper.loadAd("open-slot", null, listener);
        wrapper.showAd(activity, listener);
        wrapper.getAd().close();
        // After dismissal, a fresh load and show run through the same wrapper.
        wrapper.loadAd("open-slot", null, listener);
        wrapper.showAd(activity, listener);

        assertEquals(Arrays.asList("loaded", "showed", "dismissed", "loaded", "showed"), listener.events);
    }

    @Test
    public void interstitialAdForwardsEveryEventOfAShow() {
        PAGInterstitialAdWrapper wrapper = new PAGInterstitialAdWrapper();
        wrapper.showAd(activity, listener);
        wrapper.loadAd("interstitial-slot", null, listener);
        wrapper.showAd(activity, listener);
        wrapper.getAd().click();
        wrapper.getAd().close();

        assertEquals(Arrays.asList("showFailed -1002", "loaded", "showed", "clicked", "dismissed"), listener.events);
    }

    @Test
    public void interstitialAdRefusesASecondShowUntilDismissed() {
        PAGInterstitialAdWrapper wrapper = new PAGInterstitialAdWrapper();
        wrapper.loadAd("interstitial-slot", null, listener);
        wrapper.showAd(activity, listener);
        // A second show while the first is still on screen fails with -1002 and leaves the first
        // show running.
        wrapper.showAd(activity, listener);
        wrapper.getAd().close();
        // After dismissal the same loaded ad shows again without a new load.
        wrapper.showAd(activity, listener);

        assertEquals(Arrays.asList("loaded", "showed", "showFailed -1002", "dismissed", "showed"), listener.events);
    }

    @Test
    public void rewardedAdForwardsEveryEventOfAShowAndTheReward() {
        PAGRewardedAdWrapper wrapper = new PAGRewardedAdWrapper();
        wrapper.showAd(activity, listener);
        wrapper.loadAd("rewarded-slot", null, listener);
        wrapper.showAd(activity, listener);
        // A show during a show is refused here too.
        wrapper.showAd(activity, listener);
        PAGRewardedAd ad = (PAGRewardedAd) wrapper.getAd();
        ad.click();
        PAGRewardItem item = new PAGRewardItem(10, "coins");
        ad.earnReward(item);
        // A reward failure with null arrives as code -1.
        ad.failReward(null);
        ad.close();

        assertEquals(Arrays.asList("showFailed -1002", "loaded", "showed", "showFailed -1002", "clicked", "reward",
                "rewardFail -1", "dismissed"), listener.events);
        assertSame(item, listener.reward);
    }

    @Test
    public void rewardedAdShowsAgainAfterTheSdkReportsAFailedShow() {
        PAGRewardedAdWrapper wrapper = new PAGRewardedAdWrapper();
        wrapper.loadAd("rewarded-slot", null, listener);
        wrapper.showAd(activity, listener);
        ((PAGRewardedAdInteractionCallback) ((PAGRewardedAd) wrapper.getAd()).callback).onAdShowFailed(null);
        wrapper.showAd(activity, listener);

        assertEquals(Arrays.asList("loaded", "showed", "showFailed -1000", "showed"), listener.events);
    }

    @Test
    public void loadErrorReachesTheEngine() {
        // An empty slot id fails the load with code 1, and no loaded event follows.
        new PAGRewardedAdWrapper().loadAd("", null, listener);

        assertEquals(Arrays.asList("error 1"), listener.events);
    }
}
