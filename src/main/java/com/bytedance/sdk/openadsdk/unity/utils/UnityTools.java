/*
 * Gives the bridge two helpers: one runs a callback straight away on the calling thread, and one
 * finds the engine's current activity by reflection.
 */
package com.bytedance.sdk.openadsdk.unity.utils;

import android.app.Activity;

import java.lang.reflect.Field;

/**
 * The bridge's link to the engine: hands callbacks over and finds the engine's activity.
 */
public class UnityTools {

    /**
     * Runs the callback on the calling thread; the engine's listener implementations hand it on
     * to the game themselves.
     */
    public static void callUnity(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * The engine keeps its current activity in UnityPlayer.currentActivity. It is read by
     * reflection, so a build without the engine gets null.
     */
    public static Activity getGameActivity() {
        try {
            Class<?> playerClass = Class.forName("com.unity3d.player.UnityPlayer");
            Field field = playerClass.getDeclaredField("currentActivity");
            // Passing null to get reads a static field. A missing class, a missing field, a
            // refused access or a value that is not an Activity all end in the catch.
            return (Activity) field.get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
