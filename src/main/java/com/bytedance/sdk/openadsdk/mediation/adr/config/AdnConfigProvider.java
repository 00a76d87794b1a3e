/*
 * Reads the per-network configuration JSON that HostBridge.adnConfig supplies, fetching it again
 * on every call rather than caching it. It answers two questions from that JSON: whether the
 * feature is on (the "enable" flag, false when absent or when there is no config) and which
 * RecordRule in the "adns" array matches a given network key.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.config;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.adr.model.RecordRule;
import com.bytedance.sdk.openadsdk.mediation.adr.utils.HostBridge;
import com.bytedance.sdk.openadsdk.mediation.adr.utils.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdnConfigProvider implements AdnConfig {

    private static volatile AdnConfigProvider instance;

    /**
     * 获取单例实例
     */
    public static AdnConfigProvider getInstance() {
        if (instance == null) {
            synchronized (AdnConfigProvider.class) {
                if (instance == null) {
                    instance = new AdnConfigProvider();
                }
            }
        }
        return instance;
    }

    private AdnConfigProvider() {}

    @Override
    public JSONObject getConfig() {
        if (HostBridge.adnConfig != null) {
            return HostBridge.adnConfig.getConfig();
        }
        return null;
    }

    /**
     * 是否启用
     */
    public boolean isEnabled() {
        return JSON.getBoolean(getConfig(), "enable", false);
    }

    /**
     * 根据 ADN Key 查找对应配置
     */
    public RecordRule findAdn(String adnKey) {
        // An empty or null key never matches, so the array is not even read.
        if (TextUtils.isEmpty(adnKey)) {
            return null;
        }
        JSONArray adnList = getAdnArray();
        if (adnList != null) {
            int len = adnList.length();
            for (int i = 0; i < len; i++) {
                JSONObject item = JSON.getJSONObject(adnList, i);
                // Every entry is parsed again on each lookup. The first entry whose name equals
                // the key ignoring case wins, so for key "AdMob" an entry named "admob" matches
                // and any later duplicate is never reached.
                RecordRule cfg = RecordRule.parse(item);
                if (cfg != null && !TextUtils.isEmpty(cfg.name)
                        && cfg.name.equalsIgnoreCase(adnKey)) {
                    return cfg;
                }
            }
        }
        return null;
    }

    /**
     * 获取 ADN 列表
     */
    public JSONArray getAdnArray() {
        return JSON.getJsonArray(getConfig(), "adns");
    }
}
