/*
 * Result callback for SDK init: success, or a code and message.
 */
package com.bytedance.sdk.openadsdk.unity;

/**
 * Implemented by Unity to hear how SDK init ended.
 */
public interface PAGInitListener {

    void success();

    void fail(int code, String message);
}
