/*
 * One recording rule read from JSON: its name, the ad types it covers and its image settings.
 * parse returns null unless the name is non-empty and enable is true, so every rule it returns is
 * enabled.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.model;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.adr.utils.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordRule {

    public String name;
    public boolean enable = false;
    public final List<Integer> adTypes = new ArrayList<>();
    public boolean recordImage = false;
    /**
     * These defaults match the fallbacks in parse, so a missing key gives the same value as a rule
     * built directly.
     */
    public long recordImageAfterTime = 2000;
    public float recordImageQuality = 0.5f;
    public float recordImageScaleY = 0.5f;
    public boolean dropInvalid = false;

    public boolean containsAdType(int adType) {
        return adTypes.contains(adType);
    }

    public static RecordRule parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        RecordRule rule = new RecordRule();
        rule.name = JSON.getString(json, "name", "");
        rule.enable = JSON.getBoolean(json, "enable", false);
        if (TextUtils.isEmpty(rule.name) || !rule.enable) {
            return null;
        }
        JSONArray adTypes = JSON.getJsonArray(json, "ad_types");
        if (adTypes != null) {
            int length = adTypes.length();
            // Only positive integers are kept, and optInt returns -1 for entries that cannot be
            // read as a number; so [1, "x", 0, 3] gives [1, 3].
            for (int i = 0; i < length; ++i) {
                try {
                    int adType = adTypes.optInt(i, -1);
                    if (adType > 0) {
                        rule.adTypes.add(adType);
                    }
                } catch (Throwable t) {
                }
            }
        }
        rule.recordImage = JSON.getBoolean(json, "record_image", false);
        rule.recordImageAfterTime = JSON.getLong(json, "record_image_after_time", 2000L);
        // Both values arrive as double and are narrowed to float.
        rule.recordImageQuality = (float) JSON.getDouble(json, "record_image_quality", 0.5);
        rule.recordImageScaleY = (float) JSON.getDouble(json, "record_image_scaley", 0.5);
        rule.dropInvalid = JSON.getBoolean(json, "drop_Invalid", false);
        return rule;
    }
}
