/*
 * Stand-in for an ad network's class that the ad-quality trackers read (not rebuilt here).
 */
package com.five_corp.ad;

import com.five_corp.ad.internal.ad.a_2;

/** The link from a five_corp ad object to its data: l.b. */
public class FiveAdHolder {

    public final Loaded l = new Loaded();

    public static class Loaded {
        public final a_2 b = new a_2();
    }
}
