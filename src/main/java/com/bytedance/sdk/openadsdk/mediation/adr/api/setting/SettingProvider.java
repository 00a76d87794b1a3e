package com.bytedance.sdk.openadsdk.mediation.adr.api.setting;

import com.bytedance.sdk.openadsdk.mediation.adr.config.AdnConfig;

/**
 * Handed in by the host: the source of the monitor's settings.
 */
public interface SettingProvider extends AdnConfig {
}
