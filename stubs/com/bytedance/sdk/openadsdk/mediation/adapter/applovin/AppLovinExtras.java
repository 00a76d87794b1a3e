/*
 * Stand-in for a mediation adapter of the ad SDK (not rebuilt here): its extras builder keeps the
 * values set on it in the Bundle that build() returns.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.applovin;

import android.os.Bundle;

public class AppLovinExtras {

    public static class Builder {

        private final Bundle bundle = new Bundle();

        public Builder setMuteAudio(boolean value) {
            bundle.putBoolean("mute_audio", value);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
