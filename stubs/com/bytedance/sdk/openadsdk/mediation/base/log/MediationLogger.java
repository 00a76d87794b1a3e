/*
 * Stand-in for the ad SDK's mediation internals (not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.mediation.base.log;

import android.util.Log;

/** Writes through android.util.Log at the method's level; the varargs forms join their parts. */
public class MediationLogger {

    public static void verbose(String tag, String msg, Throwable throwable) {
        Log.v(tag, msg, throwable);
    }

    public static void verbose(String tag, Object... msgs) {
        Log.v(tag, join(msgs));
    }

    public static void debug(String tag, String msg, Throwable throwable) {
        Log.d(tag, msg, throwable);
    }

    public static void debug(String tag, Object... msgs) {
        Log.d(tag, join(msgs));
    }

    public static void info(String tag, String msg, Throwable throwable) {
        Log.i(tag, msg, throwable);
    }

    public static void info(String tag, Object... msgs) {
        Log.i(tag, join(msgs));
    }

    public static void warn(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }

    public static void warn(String tag, Object... msgs) {
        Log.w(tag, join(msgs));
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public static void error(String tag, Object... msgs) {
        Log.e(tag, join(msgs));
    }

    private static String join(Object... msgs) {
        StringBuilder builder = new StringBuilder();
        if (msgs != null) {
            for (Object msg : msgs) {
                builder.append(msg);
            }
        }
        return builder.toString();
    }
}
