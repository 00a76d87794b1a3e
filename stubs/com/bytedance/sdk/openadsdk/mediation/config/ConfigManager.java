/*
 * Stand-in for the ad SDK's mediation internals (not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.mediation.config;

/** The SDK's settings: no object-refs config until the settings give one. */
public class ConfigManager {

    private static final ConfigManager instance = new ConfigManager();

    public ObjectRefsConfig objectRefsConfig;

    public static ConfigManager getInstance() {
        return instance;
    }

    public ObjectRefsConfig getObjectRefsConfig() {
        return objectRefsConfig;
    }
}
