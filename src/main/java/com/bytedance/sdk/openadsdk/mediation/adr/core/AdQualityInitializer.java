/*
 * Copies the host's config fields into HostBridge's static fields and then registers the trackers.
 * The fields are set before registerAll runs, so nothing is registered while they still hold older
 * values.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.adr.AdQualityConfig;
import com.bytedance.sdk.openadsdk.mediation.adr.tracking.AdTrackerRegistry;
import com.bytedance.sdk.openadsdk.mediation.adr.utils.HostBridge;

/**
 * Takes the host's config into HostBridge and registers the trackers.
 */
public class AdQualityInitializer {

    public static void init(Context context, AdQualityConfig config) {
        // A null config returns before any field is written or any tracker is registered.
        if (config == null) {
            return;
        }
        HostBridge.appId = config.appId;
        HostBridge.activityProvider = config.appInfo;
        HostBridge.adnConfig = config.settingProvider;
        HostBridge.eventSink = config.eventUploader;
        HostBridge.eventReporter = config.netSender;
        AdTrackerRegistry.registerAll();
    }
}
