/*
 * Forwards activity lookups to whatever provider HostBridge.activityProvider holds at call time,
 * through one lazily created shared instance. When no provider is set, the name and value lookups
 * return an empty string and the activity lookup returns null, so callers must handle both.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.activity;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.adr.utils.HostBridge;

/**
 * Activity provider implementation.
 */
public class ActivityProviderImpl implements ActivityProvider {

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile ActivityProviderImpl instance;

    /**
     * 获取单例实例
     */
    public static ActivityProviderImpl getInstance() {
        if (instance == null) {
            synchronized (ActivityProviderImpl.class) {
                if (instance == null) {
                    instance = new ActivityProviderImpl();
                }
            }
        }
        return instance;
    }

    private ActivityProviderImpl() {}

    @Override
    public String getAdnName() {
        if (HostBridge.activityProvider != null) {
            return HostBridge.activityProvider.getAdnName();
        }
        return "";
    }

    @Override
    public Activity getActivity() {
        if (HostBridge.activityProvider != null) {
            return HostBridge.activityProvider.getActivity();
        }
        return null;
    }

    @Override
    public String getValue(String key) {
        if (HostBridge.activityProvider != null) {
            return HostBridge.activityProvider.getValue(key);
        }
        return "";
    }

}
