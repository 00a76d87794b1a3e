package com.soltanor.TW;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.NoSuchAlgorithmException;

/**
 * Singleton bridge to the Unity player: the application context is read once by reflection and
 * kept for all later calls.
 */
public class TW {
    // Debug's only thing
    private static final String LogTag = "TW";

    // Static singleton instance
    private static final TW ourInstance = new TW();

    // Static singleton accessor
    public static TW getInstance() {
        return ourInstance;
    }

    // Private constructor
    private TW() {
        // Just a debug log
        Log.i(LogTag, "Created MyPlugin");
    }

    // UnityPlayer's context
    private Context contextUnity;

    // Cache the unity player's activity
    private void GetUnityPlayerActivityIfNeeded() throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        // Prevent re-initialization
        if (contextUnity != null) return;

        Class playerClass = Class.forName("com.unity3d.player.UnityPlayer");

        // Make sure we found the class
        if (playerClass == null) {
            Log.e(LogTag, "Couldn't get com.unity3d.player.UnityPlayer class!");
            return;
        }

        // Get the activity field
        Field field = ((Class<?>) playerClass).getDeclaredField("currentActivity");

        // Make sure we found the field
        if (field == null) {
            Log.e(LogTag, "Couldn't get com.unity3d.player.UnityPlayer:currentActivity field!");
            return;
        }

        // Get the activity object
        Activity activityObj = (Activity) field.get(null);

        // Make sure field is not null
        if (activityObj == null) {
            Log.e(LogTag, "Couldn't get Activity from com.unity3d.player.UnityPlayer:currentActivity field!");
            return;
        }

        // Grab a context from activity
        Context ctx = activityObj.getApplicationContext();

        // Save to contextUnity
        contextUnity = ctx;
    }

    // Get APK's path
    private String GetApkPath() throws PackageManager.NameNotFoundException, IllegalAccessException, NoSuchFieldException, ClassNotFoundException {
        // Cache unity's player activity
        GetUnityPlayerActivityIfNeeded();

        // Make sure we have the context
        if (contextUnity == null) {
            Log.e(LogTag, "Couldn't get Unity context!");
            return null;
        }

        // Get the package name of the application
        String packageName = contextUnity.getPackageName();

        // Make sure the packagename is okay
        if (packageName == null) {
            Log.e(LogTag, "Couldn't get package name!");
            return null;
        }

        PackageManager packageManager = contextUnity.getPackageManager();
        if (packageManager == null) {
            Log.e(LogTag, "Couldn't get package manager!");
            return null;
        }

        // Flags of 0 are enough because publicSourceDir comes with the basic ApplicationInfo.
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        if (applicationInfo == null) {
            Log.e(LogTag, "Couldn't get ApplicationInfo!");
            return null;
        }

        // Return the path
        return applicationInfo.publicSourceDir;
    }

    public boolean HasPath(String pathToCheck, boolean logPath) throws ClassNotFoundException, PackageManager.NameNotFoundException, NoSuchFieldException, IllegalAccessException, IOException, NoSuchAlgorithmException {
        String path = this.GetApkPath();
        if (path == null) {
            Log.e(LogTag, "Can't get APK path!");
            // Mauvais chemin pour la base apk
            return false;
        }

        // A non-null APK path means contextUnity was set, so it can be used here without another
        // check.
        String path2 = contextUnity.getFilesDir().getPath();
        if (logPath) Log.e(LogTag, "Path Plugin : " + path + "_" + pathToCheck);
        // True when the APK path contains the files directory path, or contains pathToCheck when
        // that is non-empty. An empty pathToCheck is skipped because every string contains "" and
        // would always match.
        if (!pathToCheck.isEmpty()) return path.contains(path2) || path.contains(pathToCheck);
        else return path.contains(path2);
    }


    public boolean HasPermission(String permission) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        this.GetUnityPlayerActivityIfNeeded();
        if (this.contextUnity == null) {
            Log.e(LogTag, "Couldn't get Unity context!");
            // Le contexte est impossible à avoir pour vérifier la permission
            return false;
        } else {

            try {
                // The flag 0x00001000 is PackageManager.GET_PERMISSIONS; without it
                // requestedPermissions stays null and this method always returns false.
                PackageInfo info = this.contextUnity.getPackageManager().getPackageInfo(this.contextUnity.getPackageName(), 0x00001000);
                if (info.requestedPermissions != null) {
                    for (String p : info.requestedPermissions) {

                        // Matches exactly against the manifest's requested list, so this reports
                        // whether the app declares the permission, not whether it was granted.
                        if (p.equals(permission)) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                // Any lookup failure ends in false, the same answer as an absent permission.
                e.printStackTrace();
            }
            // La permission n'a pas été trouvé
            return false;
        }
    }
}
