/*
 * Calls HasPermission and HasPath on TW.getInstance() under Robolectric. Some tests run with
 * UnityPlayer.currentActivity set to a fresh activity, one with it left null. The @Before step
 * clears the instance's private contextUnity field by reflection, together with currentActivity,
 * so each test starts from the same empty state whatever ran before.
 */
package com.soltanor.TW;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TWTest {

    @Before
    public void forgetTheCachedContext() throws Exception {
        // getDeclaredField throws NoSuchFieldException if this field is renamed, which fails every
        // test here at setup.
        Field context = TW.class.getDeclaredField("contextUnity");
        context.setAccessible(true);
        context.set(TW.getInstance(), null);
        UnityPlayer.currentActivity = null;
    }

    @Test
    public void permissionsAreThoseTheManifestDeclares() throws Exception {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(TW.getInstance().HasPermission("android.permission.INTERNET"));
        assertFalse(TW.getInstance().HasPermission("android.permission.CAMERA"));
    }

    @Test
    public void withoutTheEnginesActivityNothingIsAnswered() throws Exception {
        // INTERNET is asserted true once an activity is set, so false here shows the answer
        // depends on currentActivity and not on the permission alone.
        assertFalse(TW.getInstance().HasPermission("android.permission.INTERNET"));
        assertFalse(TW.getInstance().HasPath("", false));
    }

    @Test
    public void pathIsCheckedAgainstTheApkPath() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        String apkPath = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 0).publicSourceDir;

        assertTrue(TW.getInstance().HasPath(apkPath, false));
        assertFalse(TW.getInstance().HasPath("/not/in/the/path", false));
    }
}
