/*
 * Stand-in for a mediation adapter of the ad SDK (not rebuilt here): its extras builder keeps the
 * values set on it in the Bundle that build() returns.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.admob;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AdMobExtras {

    public static class Builder {

        private final Bundle bundle = new Bundle();

        public Builder setAdChoicesPlacement(int value) {
            bundle.putInt("ad_choices_placement", value);
            return this;
        }

        public Builder setGlobalMute(boolean value) {
            bundle.putBoolean("global_mute", value);
            return this;
        }

        public Builder setMediaAspectRatio(int value) {
            bundle.putInt("media_aspect_ratio", value);
            return this;
        }

        public Builder setTestDeviceIds(List<String> value) {
            bundle.putStringArrayList("test_device_ids", new ArrayList<>(value));
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
