/*
 * Stand-in for a mediation adapter of the ad SDK (not rebuilt here): its extras builder keeps the
 * values set on it in the Bundle that build() returns.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.vungle;

import android.os.Bundle;

public class VungleExtras {

    public static class Builder {

        private final Bundle bundle = new Bundle();

        public Builder setAdOptionsPosition(int value) {
            bundle.putInt("ad_options_position", value);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
