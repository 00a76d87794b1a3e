/*
 * Maps lowercase network names to tracker instances; lookups return null until registerAll has
 * run.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.tracking;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdTrackerRegistry {

    private static final Map<String, AdTracker> trackers = new ConcurrentHashMap<>();

    public static void registerAll() {
        trackers.put("vungle", new VungleTracker());
        trackers.put("line", new LineTracker());
        trackers.put("admob", new AdMobTracker());
        trackers.put("applovin", new AppLovinTracker());
    }

    public static AdTracker getTracker(String adnName) {
        if (!TextUtils.isEmpty(adnName)) {
            // Keys are matched exactly, so "AdMob" finds nothing where "admob" would. Calling
            // registerAll again replaces each tracker with a fresh instance.
            return trackers.get(adnName);
        }
        return null;
    }
}
