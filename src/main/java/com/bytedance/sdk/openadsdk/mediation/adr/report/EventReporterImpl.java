/*
 * Forwards report calls, with their maps and callback unchanged, to HostBridge.eventReporter
 * through one lazily created shared instance.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.report;

import com.bytedance.sdk.openadsdk.mediation.adr.utils.HostBridge;

import java.util.Map;

/**
 * Event reporter implementation.
 */
public class EventReporterImpl implements EventReporter {

    private static volatile EventReporterImpl instance;

    private EventReporterImpl() {}

    /**
     * 获取单例实例
     */
    public static EventReporterImpl getInstance() {
        if (instance == null) {
            synchronized (EventReporterImpl.class) {
                if (instance == null) {
                    instance = new EventReporterImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void report(String eventType, Map<String, String> data,
                       Map<String, String> extra, ReportCallback callback) {
        // With no reporter set the call does nothing and the callback is passed nowhere, so
        // callers must not wait on it.
        if (HostBridge.eventReporter != null) {
            HostBridge.eventReporter.report(eventType, data, extra, callback);
        }
    }

}
