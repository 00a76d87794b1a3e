/*
 * Collects response text for the "line" key in two ways: initInstance forwards a string before
 * parsing it into a JSONObject, and urlConnection_InputStream wraps a connection's input stream so
 * that text read through it reaches AdnMonitor. Both call HookTracker.trackLine before checking
 * CollectSettings, and when collection is off they fall through to the plain bridge calls.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.collect;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.adr.api.setting.CollectSettings;
import com.bytedance.sdk.openadsdk.mediation.adr.monitor.AdnMonitor;
import com.bytedance.sdk.openadsdk.mediation.adr.utils.HookTracker;
import com.bytedance.sdk.openadsdk.mediation.adr.utils.StringCaptureInputStream;
import com.safedk.android.internal.partials.PangleNetworkBridge;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LineCollector {

    private static final String TAG = "Line2";

    public static JSONObject initInstance(String text) throws JSONException {
        HookTracker.trackLine();
        if (enable()) {
            if (!TextUtils.isEmpty(text)) {
                AdnMonitor.collect("line", text);
            }
        }
        return PangleNetworkBridge.jsonObjectInit(text);
    }

    public static InputStream urlConnection_InputStream(URLConnection urlConnection) throws IOException {
        HookTracker.trackLine();
        if (!enable()) {
            return PangleNetworkBridge.urlConnectionGetInputStream(urlConnection);
        }
        // Both header lookups sit in catch-all blocks, so a null header map or a bad value only
        // leaves the defaults and never fails the call.
        Map<String, List<String>> headerFields = urlConnection.getHeaderFields();
        long contentLength = -1;
        boolean gzip = false;
        try {
            List<String> contentLengthList = headerFields.get("Content-Length");
            if (contentLengthList != null && !contentLengthList.isEmpty()) {
                // For example, "Content-Length: 1024" yields 1024, while an absent or non-numeric
                // header keeps -1.
                contentLength = Long.parseLong(contentLengthList.get(0));
            }
        } catch (Throwable t) {
            contentLength = -1;
        }
        try {
            List<String> contentEncodings = headerFields.get("Content-Encoding");
            // Matches only a list element equal to "gzip"; a single element such as "gzip,
            // deflate" leaves gzip false.
            gzip = contentEncodings != null && contentEncodings.contains("gzip");
        } catch (Throwable t) {
            gzip = false;
        }
        InputStream in = PangleNetworkBridge.urlConnectionGetInputStream(urlConnection);
        StringCaptureInputStream captureInput = new StringCaptureInputStream(in);
        // The caller reads through this wrapper, which is given the length and gzip flag; its
        // listener forwards each non-empty string it reports.
        return captureInput.setContentLength(contentLength)
                .setGzip(gzip)
                .setOnStringListener(new StringCaptureInputStream.OnStringListener() {
                    @Override
                    public void onString(String str) {
                        if (!TextUtils.isEmpty(str)) {
                            AdnMonitor.collect("line", str);
                        }
                    }
                });
    }

    private static boolean enable() {
        return CollectSettings.isEnabled("line");
    }
}
