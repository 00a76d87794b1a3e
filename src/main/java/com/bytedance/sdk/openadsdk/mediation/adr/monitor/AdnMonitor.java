/*
 * Entry point for collected responses and for show and close events. Responses and shows look up
 * the network's tracker in AdTrackerRegistry and forward to it. Closes go straight to
 * ShowReporter.endShow, which cancels any pending ad picture for that network. A full-screen show
 * takes its view from the current activity instead of from the caller.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.monitor;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.adr.activity.ActivityProviderImpl;
import com.bytedance.sdk.openadsdk.mediation.adr.model.ReportPayload;
import com.bytedance.sdk.openadsdk.mediation.adr.tracking.AdTracker;
import com.bytedance.sdk.openadsdk.mediation.adr.tracking.AdTrackerRegistry;
import com.bytedance.sdk.openadsdk.mediation.adr.tracking.ShowReporter;

/**
 * Hands raw responses and shows to the network's tracker. A network with no tracker is ignored.
 */
public class AdnMonitor {

    public static void collect(String adn, String text) {
        AdTracker tracker = AdTrackerRegistry.getTracker(adn);
        if (tracker != null) {
            // The text is passed on unparsed; each tracker decides whether it is one of its
            // responses.
            tracker.onResponse(text);
        }
    }

    public static void onShowView(String provider, ReportPayload payload, View view) {
        AdTracker tracker = AdTrackerRegistry.getTracker(provider);
        if (tracker != null) {
            tracker.onAdShown(view, payload);
        }
    }

    /**
     * The ad fills the activity, so its decor view is the one shown.
     */
    public static void onShowActivity(String provider, ReportPayload payload) {
        AdTracker tracker = AdTrackerRegistry.getTracker(provider);
        if (tracker == null) {
            return;
        }
        // Read at show time, so this is whichever activity the provider reports as current at that
        // moment.
        Activity activity = ActivityProviderImpl.getInstance().getActivity();
        // Null when there is no activity or window; the tracker still gets the show, just with a
        // null view.
        View view = activity != null && activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        tracker.onAdShown(view, payload);
    }

    /**
     * A close ends the network's show; a network that has nothing pending is left as it is.
     */
    public static void onCloseView(String provider, ReportPayload payload, View view) {
        // Only the provider name matters here: it selects which network's pending picture is
        // cancelled.
        ShowReporter.endShow(provider);
    }

    public static void onCloseActivity(String provider, ReportPayload payload) {
        ShowReporter.endShow(provider);
    }
}
