/*
 * Stands in for every engine listener at once: each callback appends a short word and, where there
 * is one, its code to events, so a test compares the whole sequence in order. Messages are never
 * recorded.
 */
package com.bytedance.sdk.openadsdk.unity;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;

import java.util.ArrayList;
import java.util.List;

/** Plays the engine's listeners: records each callback as text. */
public class RecordingListener implements PAGInitListener, PAGAdLoadListener, RewardedAdInteractionListenerWrapper,
        AdInteractionListenerWrapper {

    public final List<String> events = new ArrayList<>();
    /**
     * Holds the last rewarded item, so a test can check that the same object came through.
     */
    public PAGRewardItem reward;

    public void success() {
        events.add("success");
    }

    public void fail(int code, String message) {
        // Only the code goes into events, so tests compare codes and never messages.
        events.add("fail " + code);
    }

    public void onAdLoaded() {
        events.add("loaded");
    }

    public void onError(int code, String message) {
        events.add("error " + code);
    }

    public void onAdShowed() {
        events.add("showed");
    }

    public void onAdClicked() {
        events.add("clicked");
    }

    public void onAdDismissed() {
        events.add("dismissed");
    }

    public void onAdShowFailed(int code, String message) {
        // The code is what tells the -1002, -1000 and other show failures apart.
        events.add("showFailed " + code);
    }

    public void onUserEarnedReward(PAGRewardItem item) {
        reward = item;
        // The item is kept first, then the event word is added.
        events.add("reward");
    }

    public void onUserEarnedRewardFail(int code, String message) {
        events.add("rewardFail " + code);
    }
}
