/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api;

/** Handed to the init callback on success. */
public class PAGMInitSuccessModel {
}
