package com.bytedance.sdk.openadsdk.mediation.adr.tracking;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.adr.model.AppCredentials;
import com.bytedance.sdk.openadsdk.mediation.adr.model.ReportPayload;
import com.bytedance.sdk.openadsdk.mediation.adr.tracking.AdReporter;
import com.bytedance.sdk.openadsdk.mediation.adr.tracking.AdTracker;

abstract class BaseTracker implements AdTracker {

    final protected AdReporter reporter;

    protected BaseTracker() {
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

}
