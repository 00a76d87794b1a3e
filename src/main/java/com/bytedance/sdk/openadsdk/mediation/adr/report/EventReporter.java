package com.bytedance.sdk.openadsdk.mediation.adr.report;

import java.util.Map;

/**
 * Event reporter interface.
 */
public interface EventReporter {
    /**
     * Report an event.
     *
     * @param eventType event type
     * @param data event data
     * @param extra extra data
     */
    void report(String eventType, Map<String, String> data, Map<String, String> extra, ReportCallback callback);

    /**
     * Report callback.
     */
    interface ReportCallback {}
}
