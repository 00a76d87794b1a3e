/*
 * The host's uploader, taking an event name and its JSON data.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.event;

import org.json.JSONObject;

/**
 * Handed in by the host to upload events.
 */
public interface EventSink {

    void send(String eventName, JSONObject data);
}
