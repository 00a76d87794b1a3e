/*
 * Stand-in for an ad network's class that the ad-quality trackers read (not rebuilt here).
 */
package com.five_corp.ad.internal.ad;

/** An ad's data: its id in b, its creative id in d.c. */
public class a_2 {

    public String b;
    public final Creative d = new Creative();

    public static class Creative {
        public long c;
    }
}
