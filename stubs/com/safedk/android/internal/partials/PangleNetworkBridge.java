/*
 * Stand-in for the network-call bridge that hooked code goes through (not rebuilt here): each
 * method does the plain call it is named for.
 */
package com.safedk.android.internal.partials;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class PangleNetworkBridge {

    public static JSONObject jsonObjectInit(String text) throws JSONException {
        return new JSONObject(text);
    }

    public static InputStream urlConnectionGetInputStream(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection connection) throws IOException {
        return connection.getResponseCode();
    }
}
