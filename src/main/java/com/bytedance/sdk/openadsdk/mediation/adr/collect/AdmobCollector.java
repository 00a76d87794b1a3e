/*
 * Captures response text for the "admob" key and forwards it to AdnMonitor.collect when
 * CollectSettings enables that key. HookTracker.trackAdmob runs first in both entry points, before
 * the setting is checked, so the call is recorded even when collection is off.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.collect;

import android.text.TextUtils;
import android.util.JsonReader;

import com.bytedance.sdk.openadsdk.mediation.adr.api.setting.CollectSettings;
import com.bytedance.sdk.openadsdk.mediation.adr.monitor.AdnMonitor;
import com.bytedance.sdk.openadsdk.mediation.adr.utils.HookTracker;
import com.bytedance.sdk.openadsdk.mediation.adr.utils.JSON;
import com.bytedance.sdk.openadsdk.mediation.adr.utils.StringCaptureReader;

import java.io.Reader;

import org.json.JSONObject;

public class AdmobCollector {

    private static final String TAG = "Admob";

    public static void returnJson(JSONObject json) {
        HookTracker.trackAdmob();
        if (!enable() || json == null) {
            return;
        }
        // Only the "adResponseBody" field is collected; a missing or empty value sends nothing.
        if (json.has("adResponseBody")) {
            String text = JSON.getString(json, "adResponseBody");
            if (TextUtils.isEmpty(text)) {
                return;
            }
            AdnMonitor.collect("admob", text);
        }
    }

    public static JsonReader jsonReader_init(Reader in) {
        HookTracker.trackAdmob();
        if (!enable()) {
            return new JsonReader(in);
        }
        // The caller receives a JsonReader in both branches; here it reads through the capture
        // wrapper, whose listener forwards each non-empty string it reports.
        StringCaptureReader reader = new StringCaptureReader(in).setOnStringListener(new StringCaptureReader.OnStringListener() {
            @Override
            public void onString(String str) {
                if (!TextUtils.isEmpty(str)) {
                    AdnMonitor.collect("admob", str);
                }
            }
        });
        return new JsonReader(reader);
    }

    private static boolean enable() {
        return CollectSettings.isEnabled("admob");
    }
}
