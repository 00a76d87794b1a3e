/*
 * Checks how PAGMObjectRefs holds ads under a deadline on the main looper. Robolectric's paused
 * looper lets the tests step the clock to the millisecond. The private static tasks map is read by
 * reflection to see whether an ad is still held. The timeout comes from ConfigManager's
 * objectRefsConfig and outlives a single test, so teardown gives back the default.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMBaseAd;
import com.bytedance.sdk.openadsdk.mediation.config.ConfigManager;
import com.bytedance.sdk.openadsdk.mediation.config.ObjectRefsConfig;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PAGMObjectRefsTest {

    @After
    public void restoreDefaultTimeout() {
        // The timeout a config gives stays for later ads, so the default is given back the same way.
        ConfigManager.getInstance().objectRefsConfig = new ObjectRefsConfig(20 * 1000);
        PAGMBaseAd ad = new PAGMBaseAd();
        // The add is what applies the 20 s config, and the remove takes the ad straight back out,
        // so no entry from this method is left in the map.
        PAGMObjectRefs.add(ad);
        PAGMObjectRefs.remove(ad);
        ConfigManager.getInstance().objectRefsConfig = null;
    }

    @Test
    public void addedAdIsDroppedWhenItsFirstDeadlineRunsOut() throws Exception {
        PAGMBaseAd ad = new PAGMBaseAd();
        PAGMBaseAd removed = new PAGMBaseAd();
        // Both ads are added at 0 s. Removing the second one drops its deadline.
        PAGMObjectRefs.add(ad);
        PAGMObjectRefs.add(removed);
        PAGMObjectRefs.remove(removed);
        idle(10 * 1000);
        // Adding again at 10 s does not move the first deadline, which stays at 20 s.
        PAGMObjectRefs.add(ad);
        // This ad was removed, so the add starts a fresh deadline that ends at 30 s.
        PAGMObjectRefs.add(removed);
        idle(10 * 1000 - 1);
        assertTrue(held(ad));

        // The total reaches exactly 20 s, so the first ad goes. The second ad's deadline at 30 s
        // has not passed yet, so it is removed by hand.
        idle(1);
        assertFalse(held(ad));
        assertTrue(held(removed));
        PAGMObjectRefs.remove(removed);
    }

    @Test
    public void configTimeoutReplacesTheDefault() throws Exception {
        ConfigManager.getInstance().objectRefsConfig = new ObjectRefsConfig(500);
        PAGMBaseAd ad = new PAGMBaseAd();
        PAGMObjectRefs.add(ad);
        idle(500);
        assertFalse(held(ad));

        // A timeout of 0 sets no deadline, so the ad is still held a minute later until remove
        // drops it.
        ConfigManager.getInstance().objectRefsConfig = new ObjectRefsConfig(0);
        PAGMObjectRefs.add(ad);
        idle(60 * 1000);
        assertTrue(held(ad));
        PAGMObjectRefs.remove(ad);
        assertFalse(held(ad));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static boolean held(PAGMBaseAd ad) throws Exception {
        // tasks is a private static map keyed by ad.
        Field tasks = PAGMObjectRefs.class.getDeclaredField("tasks");
        tasks.setAccessible(true);
        return ((Map<?, ?>) tasks.get(null)).containsKey(ad);
    }
}
