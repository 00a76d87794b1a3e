/*
 * Shared base for network trackers. Subclasses store raw ad responses by id through saveAd and
 * later report a shown ad through reportKeptAd, both going through one AdReporter per tracker that
 * is named after getAdnName. The load, response and show callbacks do nothing here; subclasses
 * override them. On load the view passed along is null.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.tracking;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.adr.host.config.AdnSettings;
import com.bytedance.sdk.openadsdk.mediation.adr.model.AppCredentials;
import com.bytedance.sdk.openadsdk.mediation.adr.model.RecordRule;
import com.bytedance.sdk.openadsdk.mediation.adr.model.ReportPayload;
import com.bytedance.sdk.openadsdk.mediation.adr.utils.JSON;

import java.util.Map;

abstract class BaseTracker implements AdTracker {

    final protected AdReporter reporter;

    protected BaseTracker() {
        // getAdnName runs from this constructor before any subclass fields are set, so
        // implementations must return a constant, as the shown ones do.
        this.reporter = new AdReporter(getAdnName());
    }

    @Override
    public void onAdLoaded(ReportPayload payload) {}

    @Override
    public void onResponse(String response) {}

    @Override
    public void onAdShown(View view, ReportPayload payload) {}

    /**
     * 保存广告信息
     */
    public void saveAd(String adId, AppCredentials creds) {
        if (!TextUtils.isEmpty(adId) && creds != null && creds.isValid()) {
            reporter.store(adId, creds);
        }
    }

    /**
     * Reports the show of an ad whose response was kept, when the network's rule lists the
     * payload's ad type; an ad with no kept response is error 23.
     */
    protected void reportKeptAd(String adId, String advertisementId, ReportPayload payload, View adView) {
        AppCredentials creds = reporter.findAd(adId);
        if (creds != null && creds.isValid()) {
            RecordRule rule = AdnSettings.getRule(getAdnName());
            // The ad type comes from the payload json. A type missing from the network's rule, or
            // having no rule at all, ends the call with no report and no error.
            int adType = JSON.getInt(payload.json, "adtype");
            if (rule == null || !rule.containsAdType(adType)) {
                return;
            }
            // prepare runs whenever the rule matches, even when the network is disabled; only the
            // show report itself depends on isEnabled.
            ShowReporter.prepare(creds, payload);
            if (AdnSettings.isEnabled(getAdnName())) {
                Map<String, String> params = ShowReporter.buildParams(getAdnName(), advertisementId);
                ShowReporter.reportShow(getAdnName(), adView, creds, payload, params);
            }
        } else {
            ErrorReporter.reportError(getAdnName(), 23, null, payload);
        }
    }

}
