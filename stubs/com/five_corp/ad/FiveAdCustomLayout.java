/*
 * Stand-in for an ad network's class that the ad-quality trackers read (not rebuilt here).
 */
package com.five_corp.ad;

public class FiveAdCustomLayout {

    public final FiveAdHolder k = new FiveAdHolder();
}
