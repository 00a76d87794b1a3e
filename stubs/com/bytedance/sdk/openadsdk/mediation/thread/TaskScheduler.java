/*
 * Stand-in for the ad SDK's mediation internals (not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.mediation.thread;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main looper. */
public class TaskScheduler {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        handler.removeCallbacks(task);
    }
}
