/*
 * Passes events on to HostBridge.eventSink through one lazily created shared instance. When no
 * sink is set the event is dropped silently, with no queueing or error.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.event;

import com.bytedance.sdk.openadsdk.mediation.adr.utils.HostBridge;

import org.json.JSONObject;

/**
 * Event sender implementation.
 */
public class EventSender implements EventSink {

    private static volatile EventSender instance;

    /**
     * 获取单例实例
     */
    public static EventSender getInstance() {
        if (instance == null) {
            synchronized (EventSender.class) {
                if (instance == null) {
                    instance = new EventSender();
                }
            }
        }
        return instance;
    }

    private EventSender() {}

    /**
     * 发送事件
     */
    @Override
    public void send(String eventName, JSONObject data) {
        // The sink is read at call time, so a sink set later takes effect for subsequent events.
        if (HostBridge.eventSink != null) {
            HostBridge.eventSink.send(eventName, data);
        }
    }

}
