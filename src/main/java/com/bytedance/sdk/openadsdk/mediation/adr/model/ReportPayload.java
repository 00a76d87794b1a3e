/*
 * Carries a JSON object and a parameter map for the AdQuality show and close calls; each setter
 * returns this for chaining.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.model;

import java.util.Map;

import org.json.JSONObject;

public class ReportPayload {

    public JSONObject json;
    public Map<String, Object> params;

    public ReportPayload setJson(JSONObject json) {
        this.json = json;
        return this;
    }

    public ReportPayload setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }
}
