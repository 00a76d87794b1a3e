package com.bytedance.sdk.openadsdk.mediation.adr.model;

import android.text.TextUtils;

public class AppCredentials {

    public String appKey = "";
    public String appSecret = "";

    /**
     * Both fields must be non-empty. A null value counts as empty.
     */
    public boolean isValid() {
        return !(TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret));
    }

    public AppCredentials setAppKey(String value) {
        appKey = value;
        return this;
    }

    public AppCredentials setAppSecret(String value) {
        appSecret = value;
        return this;
    }
}
