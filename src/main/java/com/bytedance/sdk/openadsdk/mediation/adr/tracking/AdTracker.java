/*
 * The contract the monitor calls for each network, keyed by getAdnName: raw responses arrive
 * through onResponse, and loads and shows through the other methods.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.tracking;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.adr.model.ReportPayload;

/**
 * One network's tracker: keeps its raw responses and reports its shown ads.
 */
public interface AdTracker {

    String getAdnName();

    void onAdLoaded(ReportPayload payload);

    void onResponse(String response);

    void onAdShown(View view, ReportPayload payload);
}
