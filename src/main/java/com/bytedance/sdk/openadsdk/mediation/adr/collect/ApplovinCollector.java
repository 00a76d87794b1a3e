/*
 * Forwards text for the "applovin" key to AdnMonitor when enabled, then parses it through the
 * bridge's jsonObjectInit and returns the result.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.collect;

import com.bytedance.sdk.openadsdk.mediation.adr.api.setting.CollectSettings;
import com.bytedance.sdk.openadsdk.mediation.adr.monitor.AdnMonitor;
import com.bytedance.sdk.openadsdk.mediation.adr.utils.HookTracker;
import com.safedk.android.internal.partials.PangleNetworkBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplovinCollector {

    private static final String TAG = "Applovin";

    public static JSONObject initInstance(String text) throws JSONException {
        HookTracker.trackApplovin();
        // Collection comes before parsing and has no emptiness check, so text that later fails
        // with JSONException has still been collected.
        if (enable()) {
            AdnMonitor.collect("applovin", text);
        }
        return PangleNetworkBridge.jsonObjectInit(text);
    }

    private static boolean enable() {
        return CollectSettings.isEnabled("applovin");
    }
}
