/*
 * Stand-in for a mediation adapter of the ad SDK (not rebuilt here): its extras builder keeps the
 * values set on it in the Bundle that build() returns.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.gam;

public class GAMMediationAdapter {
}
