/*
 * Stand-in for the network-call bridge's click monitor (not rebuilt here): it keeps the last
 * click it was told of.
 */
package com.safedk.android.analytics.brandsafety.creatives;

import android.view.View;

public class CreativeInfoManager {

    public static String lastClickedSdk;
    public static View lastClickedView;

    public static void onViewClicked(String sdk, View view) {
        lastClickedSdk = sdk;
        lastClickedView = view;
    }
}
