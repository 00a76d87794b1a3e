/*
 * Static logging facade with five levels (v, d, i, w, e), each offered as two overloads that
 * forward unchanged to the matching MediationLogger method; no filtering or formatting happens
 * here.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.util;

import com.bytedance.sdk.openadsdk.mediation.base.log.MediationLogger;

public class PAGMLog {

    /**
     * A call such as v(tag, "msg", err) binds to this overload rather than the varargs form,
     * because Java prefers a fixed-arity match before it considers varargs.
     */
    public static void v(String tag, String msg, Throwable throwable) {
        MediationLogger.verbose(tag, msg, throwable);
    }

    public static void v(String tag, Object... msgs) {
        MediationLogger.verbose(tag, msgs);
    }

    public static void d(String tag, String msg, Throwable throwable) {
        MediationLogger.debug(tag, msg, throwable);
    }

    public static void d(String tag, Object... msgs) {
        MediationLogger.debug(tag, msgs);
    }

    public static void i(String tag, String msg, Throwable throwable) {
        MediationLogger.info(tag, msg, throwable);
    }

    public static void i(String tag, Object... msgs) {
        MediationLogger.info(tag, msgs);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        MediationLogger.warn(tag, msg, throwable);
    }

    public static void w(String tag, Object... msgs) {
        MediationLogger.warn(tag, msgs);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        MediationLogger.error(tag, msg, throwable);
    }

    public static void e(String tag, Object... msgs) {
        MediationLogger.error(tag, msgs);
    }

}
