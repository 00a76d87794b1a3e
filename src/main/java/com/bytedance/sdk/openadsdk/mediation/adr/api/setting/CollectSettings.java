/*
 * Gives the collectors the per-network collection check by delegating to AdnSettings.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.api.setting;

import com.bytedance.sdk.openadsdk.mediation.adr.host.config.AdnSettings;

/**
 * Asked by the collectors whether a network's responses are collected.
 */
public class CollectSettings {

    /**
     * Gives the same answer as AdnSettings.isEnabled for the same name.
     */
    public static boolean isEnabled(String adn) {
        return AdnSettings.isEnabled(adn);
    }
}
