/*
 * Stand-in for a mediation adapter of the ad SDK (not rebuilt here): its extras builder keeps the
 * values set on it in the Bundle that build() returns.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.bigo;

import android.os.Bundle;

public class BigoExtras {

    public static class Builder {

        private final Bundle bundle = new Bundle();

        public Builder setAppLogoId(int value) {
            bundle.putInt("app_logo_id", value);
            return this;
        }

        public Builder setMuteAudio(boolean value) {
            bundle.putBoolean("mute_audio", value);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
