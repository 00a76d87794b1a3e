/*
 * Wraps a Pangle interstitial ad for Unity. loadAd keeps any non-null ad the SDK returns and
 * reports the outcome through UnityTools.callUnity. showAd refuses with -1002 when there is no
 * activity, no ad, or an ad already showing. Otherwise it attaches an interaction callback that
 * relays events to Unity and posts show to the activity's UI thread. The isShowing flag covers the
 * span from onAdShowed to onAdDismissed. destroy is empty, and getAd returns the kept ad.
 */
package com.bytedance.sdk.openadsdk.unity;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.unity.utils.RequestTool;
import com.bytedance.sdk.openadsdk.unity.utils.UnityTools;

public class PAGInterstitialAdWrapper extends PAGBaseAdWrapper {


    /**
     * Replaced by each load that returns a non-null ad. Nothing in this class ever sets it back to
     * null.
     */
    private volatile PAGInterstitialAd interstitialAd;
    /**
     * Set only when the SDK reports the ad as shown. Calls to showAd made before that still pass
     * the guard.
     */
    private volatile boolean isShowing;

    /**
     * The payload is turned into a request by RequestTool.createInterstitialRequest. A null
     * listener drops both outcomes.
     */
    public void loadAd(String slotId, String payload, final PAGAdLoadListener loadListener) {
        PAGInterstitialAd.loadAd(slotId, RequestTool.createInterstitialRequest(payload), new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(final int code, final String message) {
                if (loadListener != null) {
                    UnityTools.callUnity(new Runnable() {
                        public void run() {
                            loadListener.onError(code, message);
                        }
                    });
                }

            }


            @Override
            public void onAdLoaded(final PAGInterstitialAd ad) {
                // A null ad is ignored, with no store and no callback, so the previous ad stays
                // available.
                if (ad != null) {
                    interstitialAd = ad;
                    if (loadListener != null) {
                        UnityTools.callUnity(new Runnable() {
                            public void run() {
                                loadListener.onAdLoaded();
                            }
                        });
                    }
                }

            }
        });
    }


    public void showAd(final Activity activity, final AdInteractionListenerWrapper listener) {
        if (activity == null || interstitialAd == null || isShowing) {
            UnityTools.callUnity(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onAdShowFailed(-1002, "INVALID PARAMETERS");
                    }
                }
            });
        } else {
            // The volatile field is read only once, so the callback and the show target the same
            // ad object.
            final PAGInterstitialAd ad = interstitialAd;
            ad.setAdInteractionCallback(new PAGInterstitialAdInteractionCallback() {

                @Override
                public void onAdShowed() {
                    isShowing = true;
                    if (listener != null) {
                        UnityTools.callUnity(new Runnable() {
                            public void run() {
                                listener.onAdShowed();
                            }
                        });
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        UnityTools.callUnity(new Runnable() {
                            public void run() {
                                listener.onAdClicked();
                            }
                        });
                    }
                }

                @Override
                public void onAdDismissed() {
                    // Clearing the flag here is what allows the same ad to pass the showAd guard
                    // again.
                    isShowing = false;
                    if (listener != null) {
                        UnityTools.callUnity(new Runnable() {
                            public void run() {
                                listener.onAdDismissed();
                            }
                        });
                    }

                }

                @Override
                public void onAdShowFailed(final PAGErrorModel pagErrorModel) {
                    if (listener != null) {
                        UnityTools.callUnity(new Runnable() {
                            public void run() {
                                if (pagErrorModel != null) {
                                    listener.onAdShowFailed(pagErrorModel.getErrorCode(), pagErrorModel.getErrorMessage());
                                } else {
                                    // -1000 is the fallback code when the SDK gives no error
                                    // model.
                                    listener.onAdShowFailed(-1000, "UNKNOWN ERROR");
                                }
                            }
                        });
                    }
                }
            });

            // The callback is attached before this post, so every event from show reaches it.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // The ad that holds the callback is shown, even if a load has replaced it since.
                    ad.show(activity);

                }
            });

        }
    }

    /**
     * Empty body: the ad is neither released nor cleared.
     */
    public void destroy() {

    }

    protected PangleAd getAd() {
        return interstitialAd;
    }

}
