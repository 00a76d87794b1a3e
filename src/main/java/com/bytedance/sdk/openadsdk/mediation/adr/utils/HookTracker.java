/*
 * Reports once per network name that its hook ran. The synchronized set means concurrent first
 * calls for one name still send a single event. The public methods only pass fixed names into
 * track.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.utils;

import com.bytedance.sdk.openadsdk.mediation.adr.event.EventSender;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notes that a network's hook ran. The first time for each network an event names it.
 */
public class HookTracker {

    public static final String EVENT_HOOK = "adn_hook";

    private static final Set<String> trackedAdns = Collections.synchronizedSet(new HashSet<String>());

    public static void trackAdmob() {
        track("admob");
    }

    public static void trackApplovin() {
        track("applovin");
    }

    public static void trackLine() {
        track("line");
    }

    public static void trackVungle() {
        track("vungle");
    }

    private static void track(String adn) {
        // add returns false for a name already seen, so repeats return without an event for as
        // long as the set lives.
        if (!trackedAdns.add(adn)) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("adn", adn);
        } catch (JSONException ignored) {
        }
        EventSender.getInstance().send(EVENT_HOOK, data);
    }
}
