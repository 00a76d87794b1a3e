/*
 * Feeds JSON strings to RequestTool and inspects the request objects it returns. The banner test
 * checks several things: the context taken from UnityPlayer.currentActivity, a known size mapped
 * to the shared constant, mute, adString and extraInfo, and one extras Bundle per network in the
 * order the networks appear in extrasList. Text with no fields still gives an interstitial request
 * with nothing set, but no banner request at all. A size matching no constant becomes a size of
 * its own.
 */
package com.bytedance.sdk.openadsdk.unity.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.mediation.adapter.admob.AdMobMediationAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.gam.GAMMediationAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.vungle.VungleMediationAdapter;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestToolTest {

    @Test
    public void bannerJsonGivesSizeSettingsAndEachNetworksExtras() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The request's context must be this very activity, and this static field is the only way
        // the test hands it over, so it is set before the call.
        UnityPlayer.currentActivity = activity;
        // Each extrasList item is a JSON object written as a string, so its quotes are escaped
        // twice: once for Java and once for the outer JSON.
        PAGBannerRequest request = RequestTool.createBannerRequest("{\"size\":{\"width\":300,\"height\":250},"
                + "\"mute\":1,\"adString\":\"bid\",\"extraInfo\":{\"scene\":\"menu\"},\"extrasList\":["
                + "\"{\\\"adn\\\":\\\"admob\\\",\\\"mute\\\":true,\\\"testId\\\":[\\\"device\\\"]}\","
                + "\"{\\\"adn\\\":\\\"gam\\\",\\\"mute\\\":true}\",\"{\\\"adn\\\":\\\"vungle\\\"}\"]}");

        assertSame(activity, request.context);
        // assertSame, because PAGBannerSize has no equals; 300 by 250 must map to the shared
        // constant, not to a new object.
        assertSame(PAGBannerSize.BANNER_W_300_H_250, request.size);
        // mute is a Boolean; if it were never set, unboxing it here would throw instead of failing
        // the assertion.
        assertTrue(request.mute);
        assertEquals("bid", request.adString);
        assertEquals(Collections.<String, Object>singletonMap("scene", "menu"), request.extraInfo);
        // networkExtras is a LinkedHashMap, so its keys come out in insertion order, and this list
        // comparison also fixes the order of the three networks.
        assertEquals(Arrays.<Class<?>>asList(AdMobMediationAdapter.class, GAMMediationAdapter.class,
                VungleMediationAdapter.class), Arrays.asList(request.networkExtras.keySet().toArray()));
        Bundle admob = request.networkExtras.get(AdMobMediationAdapter.class);
        assertTrue(admob.getBoolean("global_mute"));
        // The admob entry gives no placement of its own, yet 3 is expected, the same value vungle
        // gets below.
        assertEquals(3, admob.getInt("ad_choices_placement"));
        assertEquals(Arrays.asList("device"), admob.getStringArrayList("test_device_ids"));
        assertTrue(request.networkExtras.get(GAMMediationAdapter.class).getBoolean("global_mute"));
        // A missing position reads as 2, which the swap turns into 3.
        assertEquals(3, request.networkExtras.get(VungleMediationAdapter.class).getInt("ad_options_position"));
    }

    @Test
    public void shortTextGivesThePlainRequestAndNoBanner() {
        PAGInterstitialRequest request = RequestTool.createInterstitialRequest("{}");

        // Without an adString in the text, the field keeps the null that PAGRequest starts with.
        assertNull(request.adString);
        assertTrue(request.networkExtras.isEmpty());
        // The same empty text that still yields an interstitial request gives no banner request.
        assertNull(RequestTool.createBannerRequest("{}"));
    }

    @Test
    public void otherBannerSizesAreCustom() {
        // 320 by 100 matches none of the three PAGBannerSize constants, so only width and height
        // can be checked.
        PAGBannerRequest request = RequestTool.createBannerRequest("{\"size\":{\"width\":320,\"height\":100}}");

        assertEquals(320, request.size.width);
        assertEquals(100, request.size.height);
    }
}
