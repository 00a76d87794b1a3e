/*
 * Stand-in for an ad network's class that the ad-quality trackers read (not rebuilt here).
 */
package com.vungle.ads;

/**
 * The real BaseAd is abstract and is built from a context and placement id.
 */
public class BaseAd {

    public String eventId;
    public String creativeId;

    public String getEventId() {
        return eventId;
    }

    public String getCreativeId() {
        return creativeId;
    }
}
