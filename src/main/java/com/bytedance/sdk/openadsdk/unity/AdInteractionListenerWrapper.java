/*
 * Callbacks for a shown ad's lifecycle, with a code and message when showing fails.
 */
package com.bytedance.sdk.openadsdk.unity;

/**
 * Implemented by Unity to hear the events of a shown ad.
 */
public interface AdInteractionListenerWrapper {

    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    void onAdShowFailed(int code, String message);
}
