/*
 * Drives the ad quality monitor through each network's collector hooks and through its show, close
 * and stream entry points, with recording providers in place of the host's. setUp initialises the
 * monitor with a settings object that the tests change between calls. Its sinks sort reported
 * events into show and image lists and record the codes of error events. Each test feeds a raw
 * response to a collector, which keeps it only while the settings allow. The test then shows an ad
 * and checks what was reported and which error codes came out.
 */
package com.bytedance.sdk.openadsdk.mediation.adr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.util.JsonReader;

import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.bytedance.sdk.openadsdk.mediation.adr.activity.ActivityProvider;
import com.bytedance.sdk.openadsdk.mediation.adr.api.setting.SettingProvider;
import com.bytedance.sdk.openadsdk.mediation.adr.collect.AdmobCollector;
import com.bytedance.sdk.openadsdk.mediation.adr.collect.ApplovinCollector;
import com.bytedance.sdk.openadsdk.mediation.adr.collect.LineCollector;
import com.bytedance.sdk.openadsdk.mediation.adr.collect.VungleCollector;
import com.bytedance.sdk.openadsdk.mediation.adr.event.EventSink;
import com.bytedance.sdk.openadsdk.mediation.adr.model.ReportPayload;
import com.bytedance.sdk.openadsdk.mediation.adr.report.EventReporter;
import com.five_corp.ad.FiveAdNative;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.vungle.ads.BaseAd;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The monitor as the host and the network hooks drive it; the host's providers are the test's. */
@RunWith(RobolectricTestRunner.class)
public class AdQualityTest {

    /**
     * The body holds one ad entry. That entry alone, not the whole body, comes back as the
     * reported response for an ad whose eventId is v-1.
     */
    private static final String VUNGLE_RESPONSE = "{\"ads\":[{\"ad_markup\":{\"id\":\"v-1\"}}]}";
    /**
     * Same shape for the second network: the entry holding l-1 is what a matching show reports.
     */
    private static final String LINE_RESPONSE = "{\"t\":1,\"lad\":[{\"ad\":{\"ots\":\"l-1\"}}]}";

    /**
     * The setting provider returns this same object on every call, so a put inside a test changes
     * what the next collector hook or show sees.
     */
    private final JSONObject settings = new JSONObject();
    private final List<Map<String, String>> shows = new ArrayList<>();
    private final List<Map<String, String>> images = new ArrayList<>();
    /**
     * Only adn_error events add a code, in arrival order.
     */
    private final List<Integer> errorCodes = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        settings.put("enable", true);
        // Rule order matters: the screenshot test edits index 0, the first network's rule. Every
        // rule allows ad types 1 and 2 only.
        settings.put("adns", new JSONArray()
                .put(rule("vungle")).put(rule("line")).put(rule("applovin")).put(rule("admob")));
        AdQuality.init(activity, new AdQualityConfig().setAppId("app-1")
                .setSettingProvider(new SettingProvider() {
                    public JSONObject getConfig() {
                        return settings;
                    }
                })
                .setNetSender(new EventReporter() {
                    // Everything but adn_show lands in images, so any unexpected event type would
                    // also show up there.
                    public void report(String eventType, Map<String, String> data, Map<String, String> extra, ReportCallback callback) {
                        (eventType.equals("adn_show") ? shows : images).add(data);
                    }
                })
                .setEventUploader(new EventSink() {
                    public void send(String eventName, JSONObject data) {
                        if (eventName.equals("adn_error")) {
                            errorCodes.add(data.optInt("code"));
                        }
                    }
                })
                .setAppInfo(new ActivityProvider() {
                    public String getAdnName() {
                        return "vungle";
                    }

                    public Activity getActivity() {
                        return activity;
                    }

                    public String getValue(String key) {
                        return "";
                    }
                }));
    }

    @Test
    public void vungleShowIsReportedWithItsResponse() {
        VungleCollector.JsonConverter_convert(VUNGLE_RESPONSE);
        assertTracked("vungle", "raw_adn_ad_obj", vungleAd("v-1"), vungleAd("v-2"), "{\"ad_markup\":{\"id\":\"v-1\"}}");
        // advertisement_id comes from the ad's creativeId, and app_id comes from the app id given
        // at init.
        assertEquals("creative-1", shows.get(0).get("advertisement_id"));
        assertEquals("app-1", shows.get(0).get("app_id"));
    }

    @Test
    public void lineShowIsReportedWithItsResponse() throws Exception {
        LineCollector.initInstance(LINE_RESPONSE);
        assertTracked("line", "raw_adn_ad_obj", lineAd("l-1"), lineAd("l-2"), "{\"ad\":{\"ots\":\"l-1\"}}");
    }

    @Test
    public void applovinShowIsReportedWithItsResponse() throws Exception {
        String response = "{\"event_id\":\"a-1\",\"ads\":[{}]}";
        ApplovinCollector.initInstance(response);
        // For this network the whole body is expected back as the response, not one entry of its
        // ads array.
        assertTracked("applovin", "applovin_ad", applovinAd("a-1"), applovinAd("a-2"), response);
        // Reported as text: an adIdNumber of 5 arrives as the string "5".
        assertEquals("5", shows.get(0).get("advertisement_id"));
    }

    @Test
    public void admobShowIsReportedWithItsResponse() throws Exception {
        String response = "{\"response_id\":\"m-1\",\"ad\":{}}";
        // This hook takes the body as the adResponseBody string inside a JSON object.
        AdmobCollector.returnJson(new JSONObject().put("adResponseBody", response));
        assertTracked("admob", "raw_adn_ad_obj", admobAd("m-1"), admobAd("m-2"), response);
    }

    @Test
    public void networkWithoutRuleIsNeitherKeptNorReported() throws Exception {
        // Only the second network has a rule when this response arrives, so the collector drops
        // it.
        settings.put("adns", new JSONArray().put(rule("line")));
        VungleCollector.JsonConverter_convert(VUNGLE_RESPONSE);
        show("vungle", "raw_adn_ad_obj", vungleAd("v-1"), 1);

        // The rule added here comes too late: the response is already gone, so this show finds the
        // ad unknown as well.
        settings.put("adns", new JSONArray().put(rule("vungle")));
        show("vungle", "raw_adn_ad_obj", vungleAd("v-1"), 1);

        assertEquals(0, shows.size());
        // Each of the two shows ends in code 23, and neither is reported.
        assertEquals(Arrays.asList(23, 23), errorCodes);
    }

    @Test
    public void adTypeOutsideTheRuleIsNotReported() {
        VungleCollector.JsonConverter_convert(VUNGLE_RESPONSE);
        // Type 9 lies outside the rule's types 1 and 2. The show is skipped before any matching,
        // so not even an error code comes out.
        show("vungle", "raw_adn_ad_obj", vungleAd("v-1"), 9);

        assertEquals(0, shows.size());
        assertEquals(0, errorCodes.size());
    }

    @Test
    public void disabledSettingsKeepAndReportNothing() throws Exception {
        VungleCollector.JsonConverter_convert(VUNGLE_RESPONSE);
        // The first response was kept while enabled. The second one arrives while disabled and is
        // not kept.
        settings.put("enable", false);
        LineCollector.initInstance(LINE_RESPONSE);
        // A show while disabled neither reports nor raises an error, even though its response is
        // held.
        show("vungle", "raw_adn_ad_obj", vungleAd("v-1"), 1);

        settings.put("enable", true);
        // Settings are enabled again, but the response that arrived while disabled is missing,
        // which gives one 23 and no report.
        show("line", "raw_adn_ad_obj", lineAd("l-1"), 1);

        assertEquals(0, shows.size());
        assertEquals(Arrays.asList(23), errorCodes);
    }

    @Test
    public void screenshotIsReportedAfterItsTimeUnlessTheShowClosesFirst() throws Exception {
        // Index 0 is the first network's rule. Its screenshot is taken 1000 ms after the show
        // activity.
        settings.getJSONArray("adns").getJSONObject(0).put("record_image", true).put("record_image_after_time", 1000);
        VungleCollector.JsonConverter_convert(VUNGLE_RESPONSE);
        ReportPayload payload = payload("raw_adn_ad_obj", vungleAd("v-1"), 1);

        AdQuality.onAdnShowActivity("vungle", payload);
        // At 999 ms the delayed capture has not run yet. One more millisecond triggers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, images.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, images.size());
        // The image arrives base64 encoded, and its first two bytes must be the JPEG start marker.
        byte[] jpeg = Base64.decode(images.get(0).get("image"), Base64.DEFAULT);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        AdQuality.onAdnShowActivity("vungle", payload);
        // Closing before the delay passes cancels the pending capture. The show is still reported,
        // so shows reaches 2 while images stays at 1.
        AdQuality.onAdnCloseActivity("vungle", payload);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(2, shows.size());
        assertEquals(1, images.size());
    }

    @Test
    public void lineBodyStreamHandsOnTheGunzippedTextAndPassesTheBytesUnchanged() throws Exception {
        // The body is gzipped and carries Content-Length and Content-Encoding headers, as a server
        // would send it.
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(zipped);
        gzip.write(LINE_RESPONSE.getBytes("UTF-8"));
        gzip.close();
        final byte[] body = zipped.toByteArray();
        final Map<String, List<String>> headers = new HashMap<>();
        headers.put("Content-Length", Collections.singletonList(String.valueOf(body.length)));
        headers.put("Content-Encoding", Collections.singletonList("gzip"));
        // Only connect, the headers and the input stream are overridden, so nothing goes over the
        // network.
        URLConnection connection = new URLConnection(new URL("http://localhost/ads")) {
            public void connect() {
            }

            public Map<String, List<String>> getHeaderFields() {
                return headers;
            }

            public InputStream getInputStream() {
                return new ByteArrayInputStream(body);
            }
        };

        // The wrapped stream must hand the caller the exact compressed bytes, while the hook keeps
        // the decompressed text.
        InputStream in = LineCollector.urlConnection_InputStream(connection);
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        byte[] buffer = new byte[16];
        // read returns -1 at the end, which stops the loop. The 16-byte buffer makes the body
        // arrive in several pieces.
        for (int count; (count = in.read(buffer)) > 0; ) {
            read.write(buffer, 0, count);
        }
        assertTrue(Arrays.equals(body, read.toByteArray()));

        show("line", "raw_adn_ad_obj", lineAd("l-1"), 1);
        // The kept text is the ad entry taken from the decompressed body.
        assertEquals("{\"ad\":{\"ots\":\"l-1\"}}", shows.get(0).get("response"));
    }

    @Test
    public void admobReaderHandsOnTheTextItRead() throws Exception {
        String response = "{\"response_id\":\"m-1\",\"ad\":{}}";
        // The whole object is consumed through the wrapped reader, so the hook has seen all of the
        // text before the show.
        JsonReader reader = AdmobCollector.jsonReader_init(new StringReader(response));
        reader.beginObject();
        while (reader.hasNext()) {
            reader.nextName();
            reader.skipValue();
        }
        reader.endObject();
        reader.close();

        show("admob", "raw_adn_ad_obj", admobAd("m-1"), 1);
        assertEquals(response, shows.get(0).get("response"));
    }

    /** A kept response is reported once for its ad; an unknown ad gives 23, no ad object 21. */
    private void assertTracked(String adn, String adKey, Object ad, Object unknownAd, String response) {
        // The order fixes the error list: the unknown ad gives 23 first, then the missing ad
        // object gives 21.
        show(adn, adKey, ad, 1);
        show(adn, adKey, unknownAd, 1);
        // The right ad under a key the monitor does not read counts as no ad object at all.
        show(adn, "other_key", ad, 1);

        assertEquals(1, shows.size());
        assertEquals(adn, shows.get(0).get("adn"));
        assertEquals(response, shows.get(0).get("response"));
        assertEquals(Arrays.asList(23, 21), errorCodes);
    }

    private void show(String adn, String adKey, Object ad, int adType) {
        // Shows go through onAdnShowView with no view.
        AdQuality.onAdnShowView(adn, payload(adKey, ad, adType), null);
    }

    /**
     * The ad is the only entry in params, stored under the given key. The ad type goes into the
     * payload JSON as adtype. JSONObject.put is declared to throw JSONException, hence the
     * wrapping.
     */
    private static ReportPayload payload(String adKey, Object ad, int adType) {
        Map<String, Object> params = new HashMap<>();
        params.put(adKey, ad);
        try {
            return new ReportPayload().setJson(new JSONObject().put("adtype", adType)).setParams(params);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject rule(String adn) throws Exception {
        // Each rule is enabled and allows ad types 1 and 2.
        return new JSONObject().put("name", adn).put("enable", true).put("ad_types", new JSONArray().put(1).put(2));
    }

    /**
     * eventId carries the id matched against the kept entry, and creativeId is what ends up as
     * advertisement_id.
     */
    private static BaseAd vungleAd(String eventId) {
        BaseAd ad = new BaseAd();
        ad.eventId = eventId;
        ad.creativeId = "creative-1";
        return ad;
    }

    /**
     * assertTracked passes l-1, which the kept response holds, and l-2, which it does not.
     */
    private static FiveAdNative lineAd(String adId) {
        FiveAdNative ad = new FiveAdNative();
        ad.j.l.b.b = adId;
        return ad;
    }

    /**
     * mediationServeId is matched against event_id, and adIdNumber supplies advertisement_id.
     */
    private static AppLovinAdImpl applovinAd(String serveId) {
        AppLovinAdImpl ad = new AppLovinAdImpl();
        ad.mediationServeId = serveId;
        ad.adIdNumber = 5;
        return ad;
    }

    /**
     * The response id sits on ResponseInfo. m-1 matches response_id in the kept body, and m-2 does
     * not.
     */
    private static InterstitialAd admobAd(String responseId) {
        InterstitialAd ad = new InterstitialAd();
        ad.responseInfo = new ResponseInfo(responseId);
        return ad;
    }
}
