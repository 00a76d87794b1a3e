/*
 * Turns a matched show into events. prepare tags the payload with the ad id, buildParams sets the
 * shared keys, and reportShow sends the show event. If the network's rule asks for it, reportShow
 * also schedules a picture event on the main thread after the rule's delay. Pending pictures are
 * kept one per network in pendingImages: a new show or endShow cancels the earlier one, and a task
 * that runs removes itself. The picture event carries the same keys as the show event, but holds
 * an image instead of the response.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.tracking;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.adr.host.config.AdnSettings;
import com.bytedance.sdk.openadsdk.mediation.adr.model.AppCredentials;
import com.bytedance.sdk.openadsdk.mediation.adr.model.RecordRule;
import com.bytedance.sdk.openadsdk.mediation.adr.model.ReportPayload;
import com.bytedance.sdk.openadsdk.mediation.adr.report.EventReporterImpl;
import com.bytedance.sdk.openadsdk.mediation.adr.utils.HostBridge;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

/**
 * Reports a shown ad with its kept response and, when the network's rule asks for it, a picture of
 * the ad taken a while after the show, unless the show ends first.
 */
public class ShowReporter {

    static final String EVENT_SHOW = "adn_show";
    static final String EVENT_SHOW_IMAGE = "adn_show_image";

    /**
     * Bound to the main looper, so the delayed picture is drawn on the UI thread whatever thread
     * reported the show.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds at most one pending picture per network name, so endShow can find the runnable to
     * cancel.
     */
    private static final Map<String, Runnable> pendingImages = new ConcurrentHashMap<>();

    /**
     * Marks the payload with the ad id the response was matched by.
     */
    static void prepare(AppCredentials creds, ReportPayload payload) {
        // A payload with no JSON is left unchanged, and a failed put is ignored.
        if (payload.json != null) {
            try {
                payload.json.put("adn_ad_id", creds.adId);
            } catch (JSONException ignored) {
            }
        }
    }

    static Map<String, String> buildParams(String adn, String advertisementId) {
        Map<String, String> params = new HashMap<>();
        params.put("adn", adn);
        // A missing app id is sent as an empty string rather than left out.
        params.put("app_id", HostBridge.appId == null ? "" : HostBridge.appId);
        if (!TextUtils.isEmpty(advertisementId)) {
            params.put("advertisement_id", advertisementId);
        }
        return params;
    }

    /**
     * Sends the show event with the params, the ad id and the response, with the payload JSON as
     * text in extra.
     */
    static void reportShow(String adn, View view, AppCredentials creds, ReportPayload payload, Map<String, String> params) {
        // Copies params, so the caller's map is not changed by the keys added below.
        Map<String, String> data = new HashMap<>(params);
        data.put("ad_id", creds.adId);
        Map<String, String> extra = new HashMap<>();
        if (payload.json != null) {
            extra.put("payload", payload.json.toString());
        }
        RecordRule rule = AdnSettings.getRule(adn);
        if (rule != null && rule.recordImage && view != null) {
            // The data copy is taken before the response is added, so the picture event never
            // carries the response text.
            recordImageLater(adn, view, rule, new HashMap<>(data), extra);
        }
        data.put("response", creds.response);
        EventReporterImpl.getInstance().report(EVENT_SHOW, data, extra, null);
    }

    /**
     * The show of that network ended: its pending picture is not taken.
     */
    public static void endShow(String adn) {
        if (adn == null) {
            return;
        }
        Runnable pending = pendingImages.remove(adn);
        if (pending != null) {
            // This only stops a run that has not started yet; a task already running still
            // reports.
            mainHandler.removeCallbacks(pending);
        }
    }

    private static void recordImageLater(final String adn, final View view, final RecordRule rule,
                                         final Map<String, String> data, final Map<String, String> extra) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // The two-argument remove drops the entry only if it still maps to this task, so a
                // newer show's task stays pending.
                pendingImages.remove(adn, this);
                // Any throw while drawing or encoding is swallowed, so a failed picture sends
                // nothing.
                try {
                    String image = takePicture(view, rule);
                    if (image != null) {
                        data.put("image", image);
                        EventReporterImpl.getInstance().report(EVENT_SHOW_IMAGE, data, extra, null);
                    }
                } catch (Throwable ignored) {
                }
            }
        };
        // Cancels the network's earlier pending picture, so only the latest show is captured.
        endShow(adn);
        pendingImages.put(adn, task);
        // The delay is the rule's recordImageAfterTime, in milliseconds as postDelayed takes it.
        mainHandler.postDelayed(task, rule.recordImageAfterTime);
    }

    /**
     * The view drawn, scaled by the rule's factor, as Base64 JPEG; null while it has no size.
     */
    private static String takePicture(View view, RecordRule rule) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // A full-size ARGB_8888 bitmap uses four bytes per pixel; for example, 1080 by 1920 is
        // about 8.3 MB before scaling.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Both sides use recordImageScaleY and are at least 1 pixel. For example, 1080 by 1920 at
        // 0.25 gives 270 by 480.
        int width = Math.max(1, Math.round(view.getWidth() * rule.recordImageScaleY));
        int height = Math.max(1, Math.round(view.getHeight() * rule.recordImageScaleY));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is the rule's fraction times 100; for example, 0.8 gives JPEG quality 80.
        scaled.compress(Bitmap.CompressFormat.JPEG, Math.round(rule.recordImageQuality * 100), out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
