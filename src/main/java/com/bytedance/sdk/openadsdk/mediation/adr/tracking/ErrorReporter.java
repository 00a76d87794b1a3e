/*
 * Builds a small JSON error event from the network, code, optional message and payload JSON, and
 * sends it through EventSender.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.tracking;

import com.bytedance.sdk.openadsdk.mediation.adr.event.EventSender;
import com.bytedance.sdk.openadsdk.mediation.adr.model.ReportPayload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a tracker's misses as error events. Codes: 21 no ad object, 22 no ad id, 23 no kept
 * response for the ad id.
 */
class ErrorReporter {

    static final String EVENT_ERROR = "adn_error";

    static void reportError(String adn, int code, String message, ReportPayload payload) {
        JSONObject data = new JSONObject();
        try {
            data.put("adn", adn);
            data.put("code", code);
            // putOpt skips nulls, so a null message or null payload JSON leaves the key out.
            data.putOpt("message", message);
            if (payload != null) {
                data.putOpt("payload", payload.json);
            }
        } catch (JSONException ignored) {
        }
        // Even after a JSON failure, the event is still sent with whatever keys were added.
        EventSender.getInstance().send(EVENT_ERROR, data);
    }
}
