/*
 * The host's source of the monitor settings as one JSON object.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.config;

import org.json.JSONObject;

/**
 * The monitor's settings: {"enable":true,"adns":[{"name":..,"enable":..,"ad_types":[..],..}]}.
 */
public interface AdnConfig {

    JSONObject getConfig();
}
