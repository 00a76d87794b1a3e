/*
 * Reads the per-network rules from the shared AdnConfigProvider and combines them with the global
 * enable switch.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.host.config;

import com.bytedance.sdk.openadsdk.mediation.adr.config.AdnConfigProvider;
import com.bytedance.sdk.openadsdk.mediation.adr.model.RecordRule;

/**
 * A network is monitored when the settings are enabled and hold an enabled rule for it.
 */
public class AdnSettings {

    public static RecordRule getRule(String adn) {
        return AdnConfigProvider.getInstance().findAdn(adn);
    }

    public static boolean isEnabled(String adn) {
        // The global switch is checked first, so getRule is skipped when it is off. A missing rule
        // disables the network even when the switch is on.
        return AdnConfigProvider.getInstance().isEnabled() && getRule(adn) != null;
    }
}
