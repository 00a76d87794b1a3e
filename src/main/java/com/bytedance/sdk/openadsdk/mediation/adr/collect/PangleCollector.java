/*
 * Forwards text for the "pangle" key to AdnMonitor when enabled, then returns the bridge's parse
 * of it; unlike the other collectors here, it makes no HookTracker call.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.collect;

import com.bytedance.sdk.openadsdk.mediation.adr.api.setting.CollectSettings;
import com.bytedance.sdk.openadsdk.mediation.adr.monitor.AdnMonitor;
import com.safedk.android.internal.partials.PangleNetworkBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class PangleCollector {

    private static final String TAG = "Pangle";

    public static JSONObject initInstance(String text) throws JSONException {
        // There is no emptiness check, so null or empty text is forwarded too.
        if (enable()) {
            AdnMonitor.collect("pangle", text);
        }
        return PangleNetworkBridge.jsonObjectInit(text);
    }

    private static boolean enable() {
        return CollectSettings.isEnabled("pangle");
    }
}
