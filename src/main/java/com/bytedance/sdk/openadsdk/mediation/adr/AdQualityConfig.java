/*
 * Mutable settings object handed to AdQuality.init, carrying the debug flag, app id and four
 * pluggable providers; each setter assigns its field and returns this, so calls can be chained.
 */
package com.bytedance.sdk.openadsdk.mediation.adr;

import com.bytedance.sdk.openadsdk.mediation.adr.activity.ActivityProvider;
import com.bytedance.sdk.openadsdk.mediation.adr.event.EventSink;
import com.bytedance.sdk.openadsdk.mediation.adr.report.EventReporter;
import com.bytedance.sdk.openadsdk.mediation.adr.api.setting.SettingProvider;

public class AdQualityConfig {
    /*
     * 是否是Debug模式。
     * 默认false
     */
    public boolean debug;

    /*
     * 应用的AppId。
     */
    public String appId;

    /*
     * EventReporter接口，用来处理网络收发。
     */
    public EventReporter netSender;

    /*
     * EventSink接口，用来上传事件。
     */
    public EventSink eventUploader;

    /*
     * SettingProvider接口，用来提供配置。
     */
    public SettingProvider settingProvider;

    /*
     * ActivityProvider接口，用来提供应用信息。
     */
    public ActivityProvider appInfo;

    /**
     * Starts with debug off, an empty app id rather than null, and all four providers unset, so a
     * config built without setters has no providers.
     */
    public AdQualityConfig() {
        debug = false;
        appId = "";
        netSender = null;
        eventUploader = null;
        settingProvider = null;
        appInfo = null;
    }

    /**
     * None of the setters check their argument, so passing null here or to setAppId replaces the
     * default with null.
     */
    public AdQualityConfig setAppInfo(ActivityProvider value) {
        appInfo = value;
        return this;
    }

    public AdQualityConfig setDebug(boolean value) {
        debug = value;
        return this;
    }

    public AdQualityConfig setAppId(String value) {
        appId = value;
        return this;
    }


    public AdQualityConfig setNetSender(EventReporter value) {
        netSender = value;
        return this;
    }

    public AdQualityConfig setEventUploader(EventSink value) {
        eventUploader = value;
        return this;
    }

    public AdQualityConfig setSettingProvider(SettingProvider value) {
        settingProvider = value;
        return this;
    }
}
