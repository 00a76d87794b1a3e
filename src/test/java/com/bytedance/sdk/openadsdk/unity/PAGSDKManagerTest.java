/*
 * Checks PAGSDKManager against the PAGMSdk test double. init reports fail or success to the
 * listener and sets isInitSuccess. preLoad parses a JSON info array into one typed request per
 * entry and hands them on with the thread count. The double keeps preloadRequests in static
 * fields, so the results can be read back.
 */
package com.bytedance.sdk.openadsdk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGMPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.init.PAGMConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGMSdk;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PAGSDKManagerTest {

    /**
     * The activity is built again for every test, since JUnit creates a new instance for each test
     * method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void initReportsFailureThenSuccess() {
        RecordingListener listener = new RecordingListener();
        // A config without an app id is refused with ERROR_INVALID_CONFIG.
        PAGSDKManager.init(activity, new PAGMConfig(), listener);
        assertFalse(PAGSDKManager.isInitSuccess());

        PAGMConfig config = new PAGMConfig();
        config.appId = "app-id";
        // The same manager and listener accept a second init once the app id is set.
        PAGSDKManager.init(activity, config, listener);

        assertEquals(Arrays.asList("fail " + PAGMSdk.ERROR_INVALID_CONFIG, "success"), listener.events);
        assertTrue(PAGSDKManager.isInitSuccess());
    }

    @Test
    public void preloadHandsEachEntryOnAsARequestOfItsType() {
        // requestType 7 makes a rewarded request and 1 makes a banner request, sized from
        // pagRequest. Each entry keeps its slotIds in order, and the third argument becomes the
        // preload thread count.
        PAGSDKManager.preLoad(activity, "{\"info\":[{\"requestType\":7,\"slotIds\":[\"rewarded-1\"]},"
                + "{\"requestType\":1,\"pagRequest\":{\"size\":{\"width\":320,\"height\":50}},"
                + "\"slotIds\":[\"banner-1\",\"banner-2\"]}]}", 2, 100);

        List<PAGMPreloadRequestInfo> requests = PAGMSdk.preloadRequests;
        assertEquals(2, requests.size());
        assertTrue(requests.get(0).request instanceof PAGRewardedRequest);
        assertEquals(Arrays.asList("rewarded-1"), requests.get(0).slotIds);
        assertTrue(requests.get(1).request instanceof PAGBannerRequest);
        assertEquals(Arrays.asList("banner-1", "banner-2"), requests.get(1).slotIds);
        assertEquals(2, PAGMSdk.preloadThreadCount);
    }

    @Test
    public void preloadWithoutInfoPreloadsNothing() {
        // preloadRequests is static and may still hold an earlier test's requests, so it is
        // cleared to make the null check mean something.
        PAGMSdk.preloadRequests = null;
        PAGSDKManager.preLoad(activity, "{\"other\":[]}", 2, 100);

        assertNull(PAGMSdk.preloadRequests);
    }
}
