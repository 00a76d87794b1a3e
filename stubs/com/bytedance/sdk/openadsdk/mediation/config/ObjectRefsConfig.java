/*
 * Stand-in for the ad SDK's mediation internals (not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.mediation.config;

/** How long an ad is kept referenced, in milliseconds. */
public class ObjectRefsConfig {

    private final long timeoutMillis;

    public ObjectRefsConfig(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public long timeoutMillis() {
        return timeoutMillis;
    }
}
