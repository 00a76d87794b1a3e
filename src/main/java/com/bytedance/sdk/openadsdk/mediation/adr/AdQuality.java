/*
 * Static entry point that passes initialization to AdQualityInitializer and relays ad show and
 * close events, for activities and for views, straight to AdnMonitor with the provider name and
 * payload.
 */
package com.bytedance.sdk.openadsdk.mediation.adr;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.adr.core.AdQualityInitializer;
import com.bytedance.sdk.openadsdk.mediation.adr.model.ReportPayload;
import com.bytedance.sdk.openadsdk.mediation.adr.monitor.AdnMonitor;

public final class AdQuality {

    public static void init(Context context, AdQualityConfig config) {
        AdQualityInitializer.init(context, config);
    }

    public static void onAdnShowActivity(final String provider, final ReportPayload payload) {
        AdnMonitor.onShowActivity(provider, payload);
    }

    public static void onAdnCloseActivity(final String provider, final ReportPayload payload) {
        AdnMonitor.onCloseActivity(provider, payload);
    }

    /**
     * Unlike the activity variants, these also forward the View that was shown or closed.
     */
    public static void onAdnShowView(final String provider, final ReportPayload payload, final View showView) {
        AdnMonitor.onShowView(provider, payload, showView);
    }

    public static void onAdnCloseView(final String provider, final ReportPayload payload, final View showView) {
        AdnMonitor.onCloseView(provider, payload, showView);
    }
}
