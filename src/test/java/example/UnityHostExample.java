/*
 * Drives the Unity-side wrappers end to end against the ad SDK classes and prints every callback
 * they pass on. run() sets UnityPlayer.currentActivity first, then inits and preloads through
 * PAGSDKManager. For each ad format it then calls loadAd, showAd and watch, in that order. watch
 * idles the main looper, takes the wrapped ad out through the wrapper's private getAd, and clicks
 * or closes it so the ad's callback fires. After the ads, run() sets up AdQuality with printing
 * providers, replays a vungle show and close, and ends with calls to HasPermission and HasPath.
 * Shared state lives in static fields such as UnityPlayer.currentActivity and
 * PAGMSdk.preloadRequests.
 */
package example;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.init.PAGMConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGMSdk;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.mediation.adr.AdQuality;
import com.bytedance.sdk.openadsdk.mediation.adr.AdQualityConfig;
import com.bytedance.sdk.openadsdk.mediation.adr.activity.ActivityProvider;
import com.bytedance.sdk.openadsdk.mediation.adr.api.setting.SettingProvider;
import com.bytedance.sdk.openadsdk.mediation.adr.collect.VungleCollector;
import com.bytedance.sdk.openadsdk.mediation.adr.event.EventSink;
import com.bytedance.sdk.openadsdk.mediation.adr.model.ReportPayload;
import com.bytedance.sdk.openadsdk.mediation.adr.report.EventReporter;
import com.bytedance.sdk.openadsdk.unity.AdInteractionListenerWrapper;
import com.bytedance.sdk.openadsdk.unity.PAGAdLoadListener;
import com.bytedance.sdk.openadsdk.unity.PAGAppOpenAdWrapper;
import com.bytedance.sdk.openadsdk.unity.PAGBannerAdWrapper;
import com.bytedance.sdk.openadsdk.unity.PAGInitListener;
import com.bytedance.sdk.openadsdk.unity.PAGInterstitialAdWrapper;
import com.bytedance.sdk.openadsdk.unity.PAGNativeAdWrapper;
import com.bytedance.sdk.openadsdk.unity.PAGRewardedAdWrapper;
import com.bytedance.sdk.openadsdk.unity.PAGSDKManager;
import com.bytedance.sdk.openadsdk.unity.RewardedAdInteractionListenerWrapper;
import com.soltanor.TW.TW;
import com.unity3d.player.UnityPlayer;
import com.vungle.ads.BaseAd;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The host example: plays the game engine's part under Robolectric and prints what comes back.
 * It asserts nothing. Run it with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        // 1. The engine's activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The wrappers are expected to take the engine's activity from this static field, as
        // RequestToolTest shows for request contexts, so it is set before any SDK call.
        UnityPlayer.currentActivity = activity;

        // 2. Init, preload, then one ad of each format, watched by a person.
        PAGMConfig config = new PAGMConfig();
        // PAGMSdk.init reports success only for a context that is not null and a config with a
        // non-empty app id.
        config.appId = "example-app";
        PAGSDKManager.init(activity, config, new PAGInitListener() {
            public void success() {
                print("init: success");
            }

            public void fail(int code, String message) {
                print("init: fail " + code + " " + message);
            }
        });
        PAGSDKManager.preLoad(activity, "{\"info\":[{\"requestType\":8,\"slotIds\":[\"interstitial-1\"]}]}", 1, 0);
        // preloadRequests is only stored by PAGMSdk.preload, so its size counts the entries that
        // reached the SDK. It stays null if preload was never called, and size() would then throw.
        print("preload: " + PAGMSdk.preloadRequests.size() + " request(s) handed to the ad SDK");

        PAGAppOpenAdWrapper appOpen = new PAGAppOpenAdWrapper();
        // Every slot id here is non-empty, the one condition PangleAd.load checks before reporting
        // a loaded ad.
        appOpen.loadAd("app-open-1", null, loadListener("app open"));
        appOpen.showAd(activity, listener("app open"));
        // PangleAd.click and close each call the ad's callback only if one is set, so the click
        // and dismiss lines appear only if showAd attached the listener.
        watch(appOpen);

        PAGInterstitialAdWrapper interstitial = new PAGInterstitialAdWrapper();
        interstitial.loadAd("interstitial-1", null, loadListener("interstitial"));
        interstitial.showAd(activity, listener("interstitial"));
        watch(interstitial);

        PAGRewardedAdWrapper rewarded = new PAGRewardedAdWrapper();
        rewarded.loadAd("rewarded-1", null, loadListener("rewarded"));
        rewarded.showAd(activity, rewardedListener());
        // With false, watch skips the click and returns the ad, so the reward and the close can be
        // driven by hand. The cast throws ClassCastException if getAd gives another type.
        PAGRewardedAd rewardedAd = (PAGRewardedAd) watch(rewarded, false);
        // If the reward reaches rewardedListener, it prints "rewarded: onUserEarnedReward 10
        // coins".
        rewardedAd.earnReward(new PAGRewardItem(10, "coins"));
        rewardedAd.close();

        PAGBannerAdWrapper banner = new PAGBannerAdWrapper();
        // 320 by 50 is the size of PAGBannerSize.BANNER_W_320_H_50. getBannerView turns it into
        // minimum width and height in pixels, for example 640 by 100 at density 2.
        banner.loadAd("banner-1", 2, "{\"size\":{\"width\":320,\"height\":50}}", loadListener("banner"));
        banner.showAd(activity, listener("banner"));
        PAGBannerAd bannerAd = (PAGBannerAd) watch(banner, false);
        // getBannerView returns null when the request has no context, which would throw here. true
        // means the view was placed in a parent.
        print("banner: attached to the activity = " + (bannerAd.getBannerView().getParent() != null));
        bannerAd.close();
        // PangleAd.close only calls onAdDismissed, so false here means code reached through that
        // callback took the view out of its parent.
        print("banner: attached after close = " + (bannerAd.getBannerView().getParent() != null));

        PAGNativeAdWrapper nativeAd = new PAGNativeAdWrapper();
        nativeAd.loadAd("native-1", "{\"extraInfo\":{\"title\":\"Space Shooter\",\"button_text\":\"Play\"}}", loadListener("native"));
        nativeAd.showAd(activity, null, listener("native"));
        PAGNativeAd nativeAdObject = (PAGNativeAd) watch(nativeAd, false);
        // The title was passed in the extraInfo of loadAd, so this line shows whether it made it
        // into the bound view.
        print("native: title shown = " + nativeAdObject.binder.titleTextView.getText());
        // Clicks the bound button instead of calling ad.click(), so the click travels through
        // whatever listener is set on that view.
        nativeAdObject.binder.callToActionButtonView.performClick();
        nativeAdObject.close();

        // 3. The ad-quality monitor, with host providers that print what they receive.
        final JSONObject settings = new JSONObject("{\"enable\":true,\"adns\":[{\"name\":\"vungle\",\"enable\":true,\"ad_types\":[1]}]}");
        final Activity hostActivity = activity;
        AdQuality.init(activity, new AdQualityConfig().setAppId("example-app")
                .setSettingProvider(new SettingProvider() {
                    public JSONObject getConfig() {
                        return settings;
                    }
                })
                .setNetSender(new EventReporter() {
                    public void report(String eventType, Map<String, String> data, Map<String, String> extra, ReportCallback callback) {
                        print("monitor report: " + eventType + " " + data);
                    }
                })
                .setEventUploader(new EventSink() {
                    public void send(String eventName, JSONObject data) {
                        print("monitor event: " + eventName + " " + data);
                    }
                })
                .setAppInfo(new ActivityProvider() {
                    public String getAdnName() {
                        return "vungle";
                    }

                    public Activity getActivity() {
                        return hostActivity;
                    }

                    public String getValue(String key) {
                        return "";
                    }
                }));
        // The id inside ad_markup is event-1, the same eventId set on the BaseAd below, so the
        // converted markup and the shown ad share an id.
        VungleCollector.JsonConverter_convert("{\"ads\":[{\"ad_markup\":{\"id\":\"event-1\"}}]}");
        BaseAd vungleAd = new BaseAd();
        vungleAd.eventId = "event-1";
        vungleAd.creativeId = "creative-1";
        ReportPayload payload = new ReportPayload().setJson(new JSONObject().put("adtype", 1))
                .setParams(Collections.<String, Object>singletonMap("raw_adn_ad_obj", vungleAd));
        // Show is reported before close, the order in which a person sees the ad.
        AdQuality.onAdnShowActivity("vungle", payload);
        AdQuality.onAdnCloseActivity("vungle", payload);

        // 4. The install check.
        TW tw = TW.getInstance();
        // currentActivity is still set here, which TWTest shows is needed for INTERNET to be
        // answered true.
        print("TW: HasPermission(INTERNET) = " + tw.HasPermission("android.permission.INTERNET"));
        print("TW: HasPermission(CAMERA) = " + tw.HasPermission("android.permission.CAMERA"));
        print("TW: HasPath(\"resources\") = " + tw.HasPath("resources", true));
        print("TW: HasPath(\"/sdcard/other\") = " + tw.HasPath("/sdcard/other", false));
    }

    /** The person clicks the ad, then closes it. */
    private static void watch(Object wrapper) throws Exception {
        // Always clicks first and then closes, so each format prints its click line before its
        // dismiss line.
        PangleAd ad = watch(wrapper, true);
        ad.close();
    }

    /**
     * Works for any wrapper class that declares a no-argument getAd returning a PangleAd. The main
     * looper is idled first, so work posted during load or show runs before the ad is read. If the
     * wrapper holds no ad, invoke returns null, and the click or the caller's close then throws.
     */
    private static PangleAd watch(Object wrapper, boolean click) throws Exception {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // getDeclaredMethod finds only methods declared on the wrapper's own class, not inherited
        // ones, and throws NoSuchMethodException otherwise.
        Method getAd = wrapper.getClass().getDeclaredMethod("getAd");
        // Needed because the method may be private, and invoke would then refuse with
        // IllegalAccessException.
        getAd.setAccessible(true);
        PangleAd ad = (PangleAd) getAd.invoke(wrapper);
        if (click) {
            ad.click();
        }
        return ad;
    }

    /**
     * Each format gets its own listener with its name prefixed to every line, so the output of the
     * formats can be told apart.
     */
    private static PAGAdLoadListener loadListener(final String format) {
        return new PAGAdLoadListener() {
            public void onAdLoaded() {
                print(format + ": onAdLoaded");
            }

            public void onError(int code, String message) {
                print(format + ": onError " + code + " " + message);
            }
        };
    }

    /**
     * Same prefixing for the show-time events; onAdShowFailed also prints its code and message.
     */
    private static AdInteractionListenerWrapper listener(final String format) {
        return new AdInteractionListenerWrapper() {
            public void onAdShowed() {
                print(format + ": onAdShowed");
            }

            public void onAdClicked() {
                print(format + ": onAdClicked");
            }

            public void onAdDismissed() {
                print(format + ": onAdDismissed");
            }

            public void onAdShowFailed(int code, String message) {
                print(format + ": onAdShowFailed " + code + " " + message);
            }
        };
    }

    private static RewardedAdInteractionListenerWrapper rewardedListener() {
        return new RewardedAdInteractionListenerWrapper() {
            public void onAdShowed() {
                print("rewarded: onAdShowed");
            }

            public void onAdClicked() {
                print("rewarded: onAdClicked");
            }

            public void onAdDismissed() {
                print("rewarded: onAdDismissed");
            }

            public void onAdShowFailed(int code, String message) {
                print("rewarded: onAdShowFailed " + code + " " + message);
            }

            public void onUserEarnedReward(PAGRewardItem item) {
                print("rewarded: onUserEarnedReward " + item.rewardAmount + " " + item.rewardName);
            }

            public void onUserEarnedRewardFail(int code, String message) {
                print("rewarded: onUserEarnedRewardFail " + code + " " + message);
            }
        };
    }

    /**
     * Every line of output goes through here, so changing where the output goes means changing
     * only this method.
     */
    private static void print(String line) {
        System.out.println(line);
    }
}
