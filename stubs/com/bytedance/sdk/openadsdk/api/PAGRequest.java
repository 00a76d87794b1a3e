/*
 * Stand-in for the ad SDK's public API (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk.api;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/** A load request: it keeps what is set on it. */
public class PAGRequest {

    public final Context context;
    public String adString;
    public Map<String, Object> extraInfo;
    public Boolean mute;
    public final Map<Class<?>, Bundle> networkExtras = new LinkedHashMap<>();

    public PAGRequest() {
        this(null);
    }

    public PAGRequest(Context context) {
        this.context = context;
    }

    public void setAdString(String adString) {
        this.adString = adString;
    }

    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
        networkExtras.put(adapterClass, extras);
    }
}
