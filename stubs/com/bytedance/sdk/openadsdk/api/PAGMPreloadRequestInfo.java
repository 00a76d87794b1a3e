/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api;

import java.util.List;

/** One preload entry: a request and the slot ids to preload with it. */
public class PAGMPreloadRequestInfo {

    public final PAGRequest request;
    public final List<String> slotIds;

    public PAGMPreloadRequestInfo(PAGRequest request, List<String> slotIds) {
        this.request = request;
        this.slotIds = slotIds;
    }
}
