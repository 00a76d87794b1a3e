/*
 * Entry points for the "vungle" key. Each calls HookTracker.trackVungle first, and the two string
 * variants then forward their text to AdnMonitor.collect, without an emptiness check, when
 * CollectSettings enables the key. OkHttpCall_parseResponse makes only the tracking call.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.collect;

import com.bytedance.sdk.openadsdk.mediation.adr.api.setting.CollectSettings;
import com.bytedance.sdk.openadsdk.mediation.adr.monitor.AdnMonitor;
import com.bytedance.sdk.openadsdk.mediation.adr.utils.HookTracker;

import okhttp3.Response;

public class VungleCollector {

    private static final String TAG = "Vungle";

    public static void OkHttpCall_parseResponse(Response response) {
        HookTracker.trackVungle();
    }

    public static void JsonConverter_convert(String text) {
        HookTracker.trackVungle();
        if (!enable()) {
            return;
        }
        AdnMonitor.collect("vungle", text);
    }

    public static void BidPayload_gzipDecode(String text) {
        HookTracker.trackVungle();
        if (!enable()) {
            return;
        }
        AdnMonitor.collect("vungle", text);
    }

    private static boolean enable() {
        return CollectSettings.isEnabled("vungle");
    }
}
