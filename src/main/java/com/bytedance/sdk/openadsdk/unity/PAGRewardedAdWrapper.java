/*
 * Loads a rewarded ad and shows it, forwarding load, show, click, reward, dismiss and failure
 * events to Unity through UnityTools.callUnity. loadAd replaces the held ad on each non-null
 * result. showAd requires a loaded ad, attaches a new interaction callback to it and calls show on
 * the UI thread. The volatile isShowing flag rejects overlapping shows until the ad reports a
 * dismissal or a show failure.
 */
package com.bytedance.sdk.openadsdk.unity;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.unity.utils.RequestTool;
import com.bytedance.sdk.openadsdk.unity.utils.UnityTools;

public class PAGRewardedAdWrapper extends PAGBaseAdWrapper {

    /**
     * Replaced by each successful load and not cleared after a show, so showAd's null check only
     * tells whether any load has succeeded.
     */
    private volatile PAGRewardedAd rewardedAd;
    private volatile boolean isShowing;


    public void loadAd(String adUnitId, String request, final PAGAdLoadListener listener) {
        // A null ad in onAdLoaded produces no callback and leaves the previous ad in place.
        PAGRewardedAd.loadAd(adUnitId, RequestTool.createRewardedRequest(request), new PAGRewardedAdLoadListener() {
            @Override
            public void onError(final int code, final String message) {
                if (listener != null) {
                    UnityTools.callUnity(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(code, message);
                        }
                    });
                }
            }

            @Override
            public void onAdLoaded(PAGRewardedAd pagRewardedAd) {
                if (pagRewardedAd != null) {
                    rewardedAd = pagRewardedAd;
                    if (listener != null) {
                        UnityTools.callUnity(new Runnable() {
                            @Override
                            public void run() {
                                listener.onAdLoaded();
                            }
                        });
                    }
                }
            }
        });
    }


    public void showAd(final Activity activity, final RewardedAdInteractionListenerWrapper listener) {
        // A call made while another show is running gets the same -1002 INVALID PARAMETERS as a
        // missing activity or ad.
        if (activity == null || rewardedAd == null || isShowing) {
            UnityTools.callUnity(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdShowFailed(-1002, "INVALID PARAMETERS");
                    }
                }
            });
            return;
        }
        // Set before the callback is registered and the ad is shown. onAdDismissed and
        // onAdShowFailed clear it.
        isShowing = true;

        final PAGRewardedAd ad = rewardedAd;
        ad.setAdInteractionCallback(new PAGRewardedAdInteractionCallback() {
            @Override
            public void onAdShowFailed(final PAGErrorModel pagErrorModel) {
                // Cleared before the failure is handed to callUnity, so a showAd made from Unity's
                // handler is not rejected as overlapping.
                isShowing = false;
                if (listener != null) {
                    UnityTools.callUnity(new Runnable() {
                        @Override
                        public void run() {
                            if (pagErrorModel != null) {
                                listener.onAdShowFailed(pagErrorModel.getErrorCode(), pagErrorModel.getErrorMessage());
                            } else {
                                listener.onAdShowFailed(-1000, "UNKNOWN ERROR");
                            }
                        }
                    });
                }
            }

            @Override
            public void onUserEarnedReward(final PAGRewardItem pagRewardItem) {
                if (listener != null) {
                    UnityTools.callUnity(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUserEarnedReward(pagRewardItem);
                        }
                    });
                }
            }

            @Override
            public void onUserEarnedRewardFail(final PAGErrorModel pagErrorModel) {
                if (listener != null) {
                    UnityTools.callUnity(new Runnable() {
                        @Override
                        public void run() {
                            // A null error model is reported as code -1 with an empty message.
                            int code = -1;
                            String message = "";
                            if(pagErrorModel != null){
                                code = pagErrorModel.getErrorCode();
                                message = pagErrorModel.getErrorMessage();
                            }
                            listener.onUserEarnedRewardFail(code, message);
                        }
                    });
                }
            }

            @Override
            public void onAdShowed() {
                if (listener != null) {
                    UnityTools.callUnity(new Runnable() {
                        @Override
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
                        @Override
                        public void run() {
                            listener.onAdClicked();
                        }
                    });
                }
            }

            @Override
            public void onAdDismissed() {
                if (listener != null) {
                    UnityTools.callUnity(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdDismissed();
                        }
                    });
                }
                // Unlike onAdShowFailed, this clears the flag after the dismissal is handed to
                // callUnity.
                isShowing = false;
            }
        });

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ad that holds the callback is shown, even if a load has replaced it since.
                ad.show(activity);
            }
        });

    }


    @Override
    protected PangleAd getAd() {
        return rewardedAd;
    }

    /**
     * Does nothing; the held ad stays referenced until the next load replaces it.
     */
    public void destroy() {

    }
}
