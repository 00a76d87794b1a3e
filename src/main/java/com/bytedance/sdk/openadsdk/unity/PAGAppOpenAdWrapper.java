/*
 * Wraps a Pangle app-open ad for Unity. loadAd builds a request from the payload, keeps the ad the
 * SDK returns, and reports the result to the Unity listener through UnityTools.callUnity. showAd
 * works only after a successful load: it attaches an interaction callback to the kept ad, shows it
 * on the activity's UI thread, and relays the shown, clicked, dismissed and failure events to
 * Unity. The ad and the showing flag are volatile because the SDK callbacks, the UI-thread
 * runnable and the caller all read or write them. getAd hands the kept ad to the base class.
 */
package com.bytedance.sdk.openadsdk.unity;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.unity.utils.RequestTool;
import com.bytedance.sdk.openadsdk.unity.utils.UnityTools;

public class PAGAppOpenAdWrapper extends PAGBaseAdWrapper {

    /**
     * Holds the ad from the most recent successful load and stays null until then. Each load
     * replaces it, and nothing in this class clears it.
     */
    private volatile PAGAppOpenAd appOpenAd;
    private volatile boolean isShowingAd;


    /**
     * The payload string is turned into a request by RequestTool.createAppOpenRequest. Both
     * outcomes go to UnityTools.callUnity instead of calling the listener directly, and a null
     * listener means the result is dropped.
     */
    public void loadAd(String adId, String payload, final PAGAdLoadListener loadListener) {
        PAGAppOpenAd.loadAd(adId, RequestTool.createAppOpenRequest(payload), new PAGAppOpenAdLoadListener() {
            public void onError(final int code, final String message) {
                if (loadListener != null) {
                    UnityTools.callUnity(new Runnable() {
                        public void run() {
                            loadListener.onError(code, message);
                        }
                    });
                }

            }


            public void onAdLoaded(PAGAppOpenAd ad) {
                // The ad is stored before Unity is told, so a showAd made from the onAdLoaded
                // handler already finds it.
                appOpenAd = ad;
                if (loadListener != null) {
                    UnityTools.callUnity(new Runnable() {
                        public void run() {
                            loadListener.onAdLoaded();
                        }
                    });
                }
            }
        });
    }

    public void showAd(final Activity activity, final AdInteractionListenerWrapper listener) {
        // A missing activity or a missing ad gives error -1002. The listener null check runs
        // inside the runnable, so nothing is reported when there is no listener.
        if (activity == null || appOpenAd == null) {
            UnityTools.callUnity(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onAdShowFailed(-1002, "INVALID PARAMETERS");
                    }
                }
            });
        } else {
            // This flag is set by onAdShowed and cleared by onAdDismissed. While the ad is on
            // screen the call does nothing, and Unity gets no callback at all.
            if (!this.isShowingAd) {
                // The volatile field is read only once here, so the callback and the later show
                // both use the same ad object.
                final PAGAppOpenAd ad = appOpenAd;
                ad.setAdInteractionCallback(new PAGAppOpenAdInteractionCallback() {
                    @Override
                    public void onAdShowed() {
                        // The flag is set only when the SDK reports the ad as shown, not when
                        // showAd is called. Two showAd calls made before onAdShowed therefore both
                        // pass the guard.
                        isShowingAd = true;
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
                        isShowingAd = false;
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
                                        // -1000 is the fallback code when the SDK supplies no
                                        // error model.
                                        listener.onAdShowFailed(-1000, "UNKNOWN ERROR");
                                    }
                                }
                            });
                        }
                    }
                });
                // The callback is attached before show is posted, so no event raised by show is
                // missed. The show itself runs through Activity.runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // The ad that holds the callback is shown, even if a load has replaced it
                        // since.
                        ad.show(activity);
                    }
                });
            }
        }
    }

    /**
     * Returns whatever the last load stored, which is null before any load.
     */
    protected PangleAd getAd() {
        return appOpenAd;

    }

    /**
     * Empty body: the kept ad is neither released nor cleared.
     */
    public void destroy() {

    }

}
