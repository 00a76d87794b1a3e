/*
 * Wraps org.json's opt getters with null checks on the object and the key. Callers can therefore
 * chain a build, a lookup and a read without try blocks, and each reader returns its default when
 * anything on the way is missing.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-safe JSON readers that never throw: a missing object, key or value gives the default.
 */
public class JSON {

    /**
     * Returns null when the text is not a JSON object.
     */
    public static JSONObject build(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // A top-level array or invalid text throws here, and that gives null.
            return new JSONObject(text);
        } catch (Throwable t) {
            return null;
        }
    }

    public static String getString(JSONObject obj, String key) {
        // The default is the empty string, so callers test the result with TextUtils.isEmpty.
        return getString(obj, key, "");
    }

    /**
     * A JSON null counts as missing, so it gives the default rather than the text "null".
     */
    public static String getString(JSONObject obj, String key, String def) {
        if (obj == null || key == null || obj.isNull(key)) {
            return def;
        }
        // Non-string values come back as their text; for example, the number 5 gives "5".
        return obj.optString(key, def);
    }

    public static boolean getBoolean(JSONObject obj, String key, boolean def) {
        return obj == null || key == null ? def : obj.optBoolean(key, def);
    }

    public static int getInt(JSONObject obj, String key) {
        // A missing or non-numeric value gives 0, so a 0 here cannot be told apart from an absent
        // key.
        return obj == null || key == null ? 0 : obj.optInt(key);
    }

    public static long getLong(JSONObject obj, String key, long def) {
        // For example, {"t":"abc"} read with key t and default 7 gives 7.
        return obj == null || key == null ? def : obj.optLong(key, def);
    }

    public static double getDouble(JSONObject obj, String key, double def) {
        return obj == null || key == null ? def : obj.optDouble(key, def);
    }

    public static JSONArray getJsonArray(JSONObject obj, String key) {
        // Null when the value is absent or is not an array.
        return obj == null || key == null ? null : obj.optJSONArray(key);
    }

    public static JSONObject getJsonObject(JSONObject obj, String key) {
        return obj == null || key == null ? null : obj.optJSONObject(key);
    }

    public static JSONObject getJSONObject(JSONArray array, int index) {
        // An out-of-range index or a non-object element gives null.
        return array == null ? null : array.optJSONObject(index);
    }
}
