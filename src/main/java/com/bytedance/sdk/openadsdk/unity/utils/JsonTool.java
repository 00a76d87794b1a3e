/*
 * Converts JSON text into nested Java maps and lists, converts a map back into JSON text, and
 * renders an ad revenue record as a JSON string holding "win" and "show" objects. jsonToMap hands
 * the object it builds to convertJsonObject, which recurses with convertJsonArray so that each
 * nested object becomes a HashMap and each nested array an ArrayList, while other values stay as
 * they are. Failures do not throw: bad input returns null, and a field that fails to serialize is
 * dropped. The class keeps no state.
 */
package com.bytedance.sdk.openadsdk.unity.utils;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.model.PAGAdEcpmInfo;
import com.bytedance.sdk.openadsdk.api.model.PAGRevenueInfo;
import com.safedk.android.internal.partials.PangleNetworkBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTool {

    /**
     * Null or blank input returns null before any conversion. The text is trimmed before the
     * JSONObject is built, and any Throwable from building or converting also returns null, so a
     * caller cannot tell empty input from malformed input.
     */
    public static Map<String, Object> jsonToMap(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject jsonObject = PangleNetworkBridge.jsonObjectInit(jsonString.trim());
            return convertJsonObject(jsonObject);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Visits each key and replaces nested JSONObject and JSONArray values by recursive conversion.
     * For example, {"a":{"b":[1]}} becomes a HashMap whose "a" maps to a HashMap whose "b" maps to
     * an ArrayList holding 1. Other values, including JSONObject.NULL, are stored as get returns
     * them, and key order is not kept.
     */
    private static Map<String, Object> convertJsonObject(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        Map<String, Object> map = new HashMap<>();
        Iterator<String> keysItr = jsonObject.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = jsonObject.get(key);

            //Identify value type and convert
            if (value instanceof JSONArray) {
                value = convertJsonArray((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = convertJsonObject((JSONObject) value);
            }
            map.put(key, value);
        }

        return map;
    }

    /**
     * Works like convertJsonObject but for arrays, and keeps element order. Within range, opt
     * returns the stored element, and nested arrays and objects are converted recursively.
     */
    private static List<Object> convertJsonArray(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            return null;
        }

        List<Object> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.opt(i);

            //Identify value type and convert
            if (value instanceof JSONArray) {
                value = convertJsonArray((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = convertJsonObject((JSONObject) value);
            }
            list.add(value);
        }

        return list;
    }

    /**
     * putOpt skips entries whose key or value is null. Nested maps and lists are wrapped as JSON
     * objects and arrays. An entry that put rejects is dropped on its own, so the remaining entries
     * are still written.
     */
    public static String mapToJson(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        final JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            try {
                json.putOpt(e.getKey(), e.getValue() == null ? null : JSONObject.wrap(e.getValue()));
            } catch (Exception ignored) {
            }
        }
        // An empty map, or one whose entries were all dropped, yields "{}".
        return json.toString();
    }

    /**
     * Returns null only for a null record. A missing win or show record still appears as an empty
     * object. If a put throws after "win" is stored, the string is returned without "show".
     */
    public static String PAGRevenueInfoToString(PAGRevenueInfo revenueInfo) {
        if (revenueInfo != null) {
            JSONObject json = new JSONObject();
            try {
                JSONObject jsonWin = PAGAdEcpmInfoToJson(revenueInfo.getWinEcpm());
                json.put("win", jsonWin);
                JSONObject jsonShow = PAGAdEcpmInfoToJson(revenueInfo.getShowEcpm());
                json.put("show", jsonShow);
            } catch (Throwable ignore) {
            }
            return json.toString();
        }
        return null;
    }

    /**
     * Never returns null, and a null record gives an empty object. All puts share one try, so a
     * throw stops the remaining puts while earlier fields stay. A getter that returns null makes
     * put remove that key instead of storing it.
     */
    private static JSONObject PAGAdEcpmInfoToJson(PAGAdEcpmInfo ecpmInfo) {
        JSONObject json = new JSONObject();
        if (ecpmInfo != null) {
            try {
                json.put("country", ecpmInfo.getCountry());
                json.put("adUnit", ecpmInfo.getAdUnit());
                json.put("adFormat", ecpmInfo.getAdFormat());
                json.put("placement", ecpmInfo.getPlacement());
                json.put("adnName", ecpmInfo.getAdnName());
                json.put("biddingType", ecpmInfo.getBiddingType());
                json.put("currency", ecpmInfo.getCurrency());
                json.put("cpm", ecpmInfo.getCpm());
                json.put("abTest", ecpmInfo.getABTest());
                json.put("precision", ecpmInfo.getPrecision());
                json.put("revenue", ecpmInfo.getRevenue());
                json.put("segmentId", ecpmInfo.getSegmentID());
            } catch (Throwable ignore) {
            }
        }
        return json;
    }
}
