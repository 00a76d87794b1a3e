/*
 * Supplies the host's network name, its current activity and keyed host values.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.activity;

import android.app.Activity;

/**
 * Handed in by the host: the ad network in front, its activity and the host's values.
 */
public interface ActivityProvider {

    String getAdnName();

    Activity getActivity();

    String getValue(String key);
}
