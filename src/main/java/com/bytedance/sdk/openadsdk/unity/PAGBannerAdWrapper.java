/*
 * Places a Pangle banner view in the activity's layout for Unity. loadAd records its size argument
 * as the placement type, builds a request and keeps the loaded ad. showAd attaches callbacks,
 * takes the banner view and adds it on the UI thread, using either the placement type or explicit
 * x/y values set by setPosition. setPosition and setPositionType store their values and move a
 * view that is already attached. Dismissal and destroy remove the view and destroy the ad on the
 * UI thread, and the isShowing and isDestroying flags guard these steps.
 */
package com.bytedance.sdk.openadsdk.unity;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.unity.utils.PAGAdLayoutController;
import com.bytedance.sdk.openadsdk.unity.utils.RequestTool;
import com.bytedance.sdk.openadsdk.unity.utils.UnityTools;

public class PAGBannerAdWrapper extends PAGBaseAdWrapper {

    /**
     * Null before a load and again after destroy has run on the UI thread.
     */
    private volatile PAGBannerAd mBannerAd;
    /**
     * Assigned in showAd. destroy nulls the ad but keeps this reference, so later removal attempts
     * still target the last view.
     */
    private View mBannerView;

    /**
     * Set by onAdShowed and cleared on dismissal or destroy. While it is true, showAd refuses with
     * -1002.
     */
    private volatile boolean isShowing;
    private volatile boolean isDestroying;

    /**
     * Placement code handed to PAGAdLayoutController. It is overwritten by loadAd's adSize and by
     * setPositionType.
     */
    private int positionType = 2;
    /**
     * -1 for both coordinates is the marker for "no explicit position", which makes addBannerView
     * use positionType instead.
     */
    private int positionX = -1;
    private int positionY = -1;


    /**
     * Does nothing when there is no activity or no ad. For example, if the activity is alive and
     * removeAdView returns false, the ad is kept and the flag is cleared. If the activity is
     * finishing, removal is skipped and the ad is destroyed.
     */
    public void destroy(final Activity activity) {
        // Prevents overlapping teardown requests. The flag is set only when a teardown is posted,
        // and cleared once the UI thread has destroyed the ad or kept it.
        if (!isDestroying) {
            if (activity != null && mBannerAd != null) {
                isDestroying = true;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // When showAd never ran, mBannerView is null, so the ad is destroyed
                        // without touching the layout.
                        if (mBannerAd != null && mBannerView != null) {
                            // Keep the ad alive if its view could not be detached from a live activity
                            if (!activity.isFinishing() && !PAGAdLayoutController.removeAdView(activity, mBannerView)) {
                                // A later destroy may try again.
                                isDestroying = false;
                                return;
                            }
                        }
                        if (mBannerAd != null) {
                            mBannerAd.destroy();
                            mBannerAd = null;
                            isShowing = false;
                        }
                        isDestroying = false;
                    }
                });

            }
        }
    }

    protected PangleAd getAd() {
        return mBannerAd;
    }


    /**
     * adSize doubles as the placement code and replaces any earlier setPositionType value. If
     * createBannerRequest returns null, the method returns without calling the listener.
     */
    public void loadAd(String adUnitId, int adSize, String request, final PAGAdLoadListener loadListener) {
        positionType = adSize;
        PAGBannerRequest bannerRequest = RequestTool.createBannerRequest(request);
        if (bannerRequest == null) return;
        PAGBannerAd.loadAd(adUnitId, bannerRequest, new PAGBannerAdLoadListener() {
            @Override
            public void onAdLoaded(PAGBannerAd bannerAd) {
                // A null ad is neither stored nor reported, so the listener hears nothing.
                if (bannerAd != null) {
                    mBannerAd = bannerAd;
                    if (loadListener != null) {
                        UnityTools.callUnity(new Runnable() {
                            public void run() {
                                loadListener.onAdLoaded();
                            }
                        });
                    }
                }
            }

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
        });

    }

    /**
     * The coordinates are always stored, so they also apply to the next showAd. A view is moved
     * only when it is already attached, and the change is posted to that view's queue.
     */
    public void setPosition(int x, int y) {
        positionX = x;
        positionY = y;
        if (mBannerAd != null && mBannerView != null && mBannerView.getParent() != null) {
            mBannerView.post(new Runnable() {
                public void run() {
                    // Assumes the parent gave the view FrameLayout params.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBannerView.getLayoutParams();
                    // The stored ints are compared with the float getX/getY, and nothing is done
                    // if the view is already there. For example, x=120 and y=40 give TOP gravity
                    // with leftMargin 120 and topMargin 40. Any x of 0 or less centres the view
                    // horizontally and leaves leftMargin unchanged.
                    if (!(positionX == mBannerView.getX() && positionY == mBannerView.getY())) {
                        params.gravity = Gravity.TOP;
                        if (positionX > 0) {
                            params.leftMargin = positionX;
                        } else {
                            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        }
                        params.topMargin = positionY;
                        mBannerView.setLayoutParams(params);
                    }
                }
            });
        }
    }

    /**
     * Only an attached view is re-placed. Otherwise the new type takes effect at the next showAd.
     */
    public void setPositionType(int type) {
        positionType = type;
        if (mBannerAd != null && mBannerView != null && mBannerView.getParent() != null) {
            mBannerView.post(new Runnable() {
                public void run() {
                    PAGAdLayoutController.setPosition(mBannerView, positionType);
                }
            });
        }
    }

    public void showAd(final Activity activity, final AdInteractionListenerWrapper listener) {
        // Besides a missing ad or activity, a banner that is already showing is also rejected with
        // -1002.
        if (mBannerAd == null || activity == null || isShowing) {
            UnityTools.callUnity(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onAdShowFailed(-1002, "INVALID PARAMETERS");
                    }
                }
            });
        } else {
            mBannerAd.setAdInteractionCallback(new PAGBannerAdInteractionCallback() {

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
                    isShowing = false;
                    if (listener != null) {
                        UnityTools.callUnity(new Runnable() {
                            public void run() {
                                listener.onAdDismissed();
                            }
                        });
                    }
                    // Dismissal tears the banner down, so a new loadAd is needed before the next
                    // showAd.
                    destroy(activity);
                }

                @Override
                public void onAdShowFailed(final PAGErrorModel pagErrorModel) {
                    if (listener != null) {
                        UnityTools.callUnity(new Runnable() {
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
            });

            // Fetched on the calling thread. The posted runnable reads the field again when it
            // runs.
            mBannerView = mBannerAd.getBannerView();

            activity.runOnUiThread(new Runnable() {
                public void run() {
                    addBannerView(activity, mBannerView);
                }
            });
        }
    }


    /**
     * The explicit-coordinates path is used as soon as either coordinate differs from -1. For
     * example, after setPosition(0, 50) the view is added at x=0, y=50 rather than by
     * positionType.
     */
    private void addBannerView(Activity activity, View adView) {
        if (activity == null) {
            return;
        }
        if (positionX == -1 && positionY == -1) {
            PAGAdLayoutController.addAdView(activity, adView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, positionType);
        } else {
            PAGAdLayoutController.addAdView(activity, adView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, positionX, positionY);
        }
    }


}
