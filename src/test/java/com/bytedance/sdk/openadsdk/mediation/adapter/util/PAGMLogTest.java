/*
 * Checks that PAGMLog writes each of its five levels at the matching Android log level. The plain
 * calls join their arguments into one message, and the overloads that take a Throwable keep it as
 * the throwable.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PAGMLogTest {

    @Test
    public void eachLevelReachesTheLogAtItsOwnLevel() {
        Throwable error = new IllegalStateException();
        // The message is the prefix joined with the extra argument, so "verbose " and 1 give
        // "verbose 1".
        PAGMLog.v("PAGMLogTest", "verbose ", 1);
        PAGMLog.d("PAGMLogTest", "debug ", 2);
        PAGMLog.i("PAGMLogTest", "info ", 3);
        PAGMLog.w("PAGMLogTest", "warn ", 4);
        PAGMLog.e("PAGMLogTest", "error ", 5);
        // The Throwable calls come after the plain ones, so their entries sit exactly five places
        // later in the log list.
        PAGMLog.v("PAGMLogTest", "v", error);
        PAGMLog.d("PAGMLogTest", "d", error);
        PAGMLog.i("PAGMLogTest", "i", error);
        PAGMLog.w("PAGMLogTest", "w", error);
        PAGMLog.e("PAGMLogTest", "e", error);

        // ShadowLog keeps every call under its tag, in call order.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PAGMLogTest");
        int[] levels = {Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR};
        String[] joined = {"verbose 1", "debug 2", "info 3", "warn 4", "error 5"};
        for (int i = 0; i < levels.length; i++) {
            assertEquals(levels[i], logs.get(i).type);
            assertEquals(joined[i], logs.get(i).msg);
            assertEquals(levels[i], logs.get(i + 5).type);
            assertSame(error, logs.get(i + 5).throwable);
        }
    }
}
