/*
 * Static holder filled by AdQualityInitializer.init. The volatile fields let other threads see the
 * values once they are set, and each field stays null until then.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.utils;

import com.bytedance.sdk.openadsdk.mediation.adr.activity.ActivityProvider;
import com.bytedance.sdk.openadsdk.mediation.adr.config.AdnConfig;
import com.bytedance.sdk.openadsdk.mediation.adr.event.EventSink;
import com.bytedance.sdk.openadsdk.mediation.adr.report.EventReporter;

/**
 * What the host handed in at init, read by the providers.
 */
public class HostBridge {

    /**
     * Null until init; ShowReporter then sends an empty app_id.
     */
    public static volatile String appId;
    public static volatile ActivityProvider activityProvider;
    public static volatile AdnConfig adnConfig;
    public static volatile EventSink eventSink;
    public static volatile EventReporter eventReporter;
}
