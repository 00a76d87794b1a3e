/*
 * Per-network store mapping an ad id to its kept credentials. It uses a concurrent map, so
 * responses and shows arriving on different threads can share it.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.tracking;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.adr.model.AppCredentials;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one network's responses by ad id.
 */
class AdReporter {

    final String adnName;
    private final Map<String, AppCredentials> ads = new ConcurrentHashMap<>();

    AdReporter(String adnName) {
        this.adnName = adnName;
    }

    void store(String adId, AppCredentials creds) {
        // A later response with the same id replaces the earlier one. A null id or null
        // credentials throws, because ConcurrentHashMap rejects nulls.
        ads.put(adId, creds);
    }

    AppCredentials findAd(String adId) {
        // An empty or null id returns null without touching the map.
        return TextUtils.isEmpty(adId) ? null : ads.get(adId);
    }
}
