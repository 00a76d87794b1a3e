/*
 * Stand-in for the ad SDK's mediation internals (not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.mediation.adapter;

/** A mediated ad. */
public class PAGMBaseAd {
}
