/*
 * Loads a native ad and shows it in an overlay container on an activity, forwarding load and
 * interaction events to Unity through UnityTools.callUnity. loadAd stores the loaded ad and an
 * optional screen position, and showAd needs a successful load first. On the UI thread, showAd
 * clears the container, bindData fills a layout from the view provider with the ad's title,
 * description, button text, logo, media and icon and registers it for interaction, then addView
 * attaches the container. setPosition moves an attached container. destroy removes the container
 * and resets the showing flag, and is also triggered by the dislike view and by a dismissal.
 */
package com.bytedance.sdk.openadsdk.unity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGViewBinder;
import com.bytedance.sdk.openadsdk.unity.utils.DefaultNativeViewProvider;
import com.bytedance.sdk.openadsdk.unity.utils.PAGAdLayoutController;
import com.bytedance.sdk.openadsdk.unity.utils.RequestTool;
import com.bytedance.sdk.openadsdk.unity.utils.UnityTools;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.partials.PangleNetworkBridge;
import com.safedk.android.utils.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PAGNativeAdWrapper extends PAGBaseAdWrapper {

    /**
     * True while one icon download runs; getImg returns at once for any call made until the thread
     * clears it.
     */
    private volatile boolean isLoadingIcon;
    private PAGNativeAd mNativeAd;
    /**
     * Created lazily on the first show and reused by later shows; destroy sets it to null, so the
     * next show builds a new one.
     */
    private FrameLayout mNativeViewContainer;

    /**
     * Set before the removal is queued, so repeated destroy calls queue only one removal until the
     * UI thread clears it.
     */
    private volatile boolean isDestroying;
    /**
     * Set on the UI thread when a show starts and cleared only by destroy, so a second showAd is
     * ignored until the ad is destroyed.
     */
    private volatile boolean isShowing;

    /**
     * Static, so it is shared by every instance and read once from the first activity passed to
     * addView.
     */
    private static int screenWidth;

    /**
     * Both positions at -1 mean no explicit position, which makes addView use layout mode 1.
     */
    private int positionX = -1;
    private int positionY = -1;

    public void loadAd(String adUnitId, String request, PAGAdLoadListener loadListener) {
        // Passes -1 for both coordinates, so the ad later takes the default layout rather than a
        // fixed position.
        loadAd(adUnitId, -1, -1, request, loadListener);
    }

    public void loadAd(String adUnitId, int x, int y, String request, final PAGAdLoadListener loadListener) {
        this.positionX = x;
        this.positionY = y;
        // The position is stored before the request is sent, so it stays set even if this load
        // fails. A null ad in onAdLoaded is dropped: mNativeAd keeps its previous value and Unity
        // gets no callback.
        PAGNativeAd.loadAd(adUnitId, RequestTool.createNativeRequest(request), new PAGNativeAdLoadListener() {
            @Override
            public void onError(final int code, final String message) {
                if (loadListener != null) {
                    UnityTools.callUnity(new Runnable() {
                        @Override
                        public void run() {
                            loadListener.onError(code, message);
                        }
                    });
                }

            }

            @Override
            public void onAdLoaded(PAGNativeAd pagNativeAd) {
                if (pagNativeAd != null) {
                    mNativeAd = pagNativeAd;
                    if (loadListener != null) {
                        UnityTools.callUnity(new Runnable() {
                            @Override
                            public void run() {
                                loadListener.onAdLoaded();
                            }
                        });
                    }
                }
            }
        });
    }

    public void showAd(final Activity activity, INativeViewProvider adViewProvider, final AdInteractionListenerWrapper listener) {
        // A missing ad, missing ad data or null activity is reported as -1002 INVALID PARAMETERS,
        // still through callUnity, and nothing is posted to the UI thread.
        if (mNativeAd == null || mNativeAd.getNativeAdData() == null || activity == null) {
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

        // A null provider falls back to DefaultNativeViewProvider for the layout and its views.
        final INativeViewProvider viewProvider = adViewProvider == null ? new DefaultNativeViewProvider() : adViewProvider;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked and set on the UI thread, so of two queued shows only the first builds
                // views; the second returns without any callback.
                if(isShowing) return;

                isShowing = true;
                if (mNativeViewContainer == null) {
                    mNativeViewContainer = new FrameLayout(activity);
                }
                // Drops the views of an earlier show before a new layout is bound into the reused
                // container.
                mNativeViewContainer.removeAllViews();
                bindData(activity, viewProvider, mNativeAd, listener);
                addView(activity);
            }
        });
    }


    private void bindData(final Activity activity, INativeViewProvider viewProvider, final PAGNativeAd nativeAd, final AdInteractionListenerWrapper listener) {
        if (mNativeViewContainer == null || viewProvider == null) {
            return;
        }

        // When both class lookups succeed, the inflated layout is wrapped in an ATNativeView, and
        // the wrapper is what the container holds and what the view binder below receives. If
        // either lookup throws, the plain layout is used.
        ViewGroup adView = viewProvider.inflateNativeView(activity);
        try {
            // Wrap the ad view in an ATNativeView when the AnyThink self-ad adapter is present
            Class.forName("com.anythink.nativead.api.ATNativeView");
            Class.forName("com.myselfsec.adapter.MySelfAdManager");
            ATNativeView nativeView = new ATNativeView(activity);
            nativeView.addView(adView);
            adView = nativeView;
        } catch (Exception e) {
        }

        // Tapping the dislike view removes the whole container through destroy.
        if (viewProvider.getDislikeView() != null) {
            viewProvider.getDislikeView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.d("Pangle|SafeDK: Execution> Lcom/bytedance/sdk/openadsdk/unity/PAGNativeAdWrapper$4;->onClick(Landroid/view/View;)V");
                    CreativeInfoManager.onViewClicked("com.bytedance.sdk", view);
                    destroy(activity);
                }
            });
        }
        // The ad view is sized by the provider's width and height inside the container.
        mNativeViewContainer.addView(adView, new FrameLayout.LayoutParams(viewProvider.getWidth(), viewProvider.getHeight()));

        // showAd checked this data for null before it queued the show.
        PAGNativeAdData nativeAdData = nativeAd.getNativeAdData();
        if (viewProvider.getDislikeView() != null) {
            viewProvider.getDislikeView().setVisibility(View.VISIBLE);
        }
        // setText skips null views and null or empty strings, so such fields keep whatever the
        // layout already shows.
        setText(viewProvider.getTitleView(), nativeAdData.getTitle());
        setText(viewProvider.getDescriptionView(), nativeAdData.getDescription());
        setText(viewProvider.getCreativeButton(), nativeAdData.getButtonText());
        // The logo and media views fill their containers; a null container or null view is skipped
        // by addMatchParentView.
        addMatchParentView(viewProvider.getAdLogoContainer(), nativeAdData.getAdLogoView());
        addMatchParentView(viewProvider.getMediaViewIdContainer(), nativeAdData.getMediaView());
        // The icon is fetched on a background thread; the registration below does not wait for it.
        PAGImageItem icon = nativeAdData.getIcon();
        if (icon != null) {
            getImg(viewProvider.getIconView(), icon.getImageUrl());
        }

        // Registers the ad view, its bound child views and the provider's click views; each
        // callback is forwarded to the listener through callUnity.
        nativeAd.registerViewForInteraction(
                new PAGViewBinder.Builder(adView)
                        .callToActionButtonView(viewProvider.getCreativeButton())
                        .titleTextView(viewProvider.getTitleView())
                        .dislikeView(viewProvider.getDislikeView())
                        .iconImageView(viewProvider.getIconView())
                        .mediaContentViewGroup(viewProvider.getMediaViewIdContainer())
                        .descriptionTextView(viewProvider.getDescriptionView())
                        .logoViewGroup(viewProvider.getAdLogoContainer())
                        .build(),
                viewProvider.getClickViews(),
                new PAGNativeAdInteractionCallback() {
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
                        // A dismissal removes the container first, then tells Unity.
                        destroy(activity);
                        if (listener != null) {
                            UnityTools.callUnity(new Runnable() {
                                @Override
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
                                @Override
                                public void run() {
                                    // A null error model is reported as -1000 UNKNOWN ERROR.
                                    if (pagErrorModel != null) {
                                        listener.onAdShowFailed(pagErrorModel.getErrorCode(), pagErrorModel.getErrorMessage());
                                    } else {
                                        listener.onAdShowFailed(-1000, "UNKNOWN ERROR");
                                    }
                                }
                            });
                        }
                    }
                }
        );
    }

    private void setText(TextView textView, String text) {
        if (textView == null || TextUtils.isEmpty(text)) {
            return;
        }

        textView.setText(text);
    }

    /**
     * Fetches the icon on a new thread with 5-second connect and read timeouts, then sets the
     * bitmap through view.post. A non-200 response or any throwable only clears the flag and
     * leaves the icon unset. The flag is cleared once the bitmap is read, before it is posted,
     * since a detached view never runs the post. Calls during the download are ignored.
     */
    protected void getImg(final ImageView view, final String urlStr) {
        if (view == null || urlStr == null || isLoadingIcon) {
            return;
        }
        isLoadingIcon = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConn = null;
                try {
                    URL url = new URL(urlStr);
                    urlConn = (HttpURLConnection) url.openConnection();
                    urlConn.setRequestMethod("GET");
                    urlConn.setReadTimeout(5000);
                    urlConn.setConnectTimeout(5000);
                    int code = PangleNetworkBridge.httpUrlConnectionGetResponseCode(urlConn);
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream inStream = PangleNetworkBridge.urlConnectionGetInputStream(urlConn);
                        // If the stream cannot be decoded, decodeStream returns null and the post
                        // sets a null bitmap.
                        final Bitmap bitmap = BitmapFactory.decodeStream(inStream);
                        isLoadingIcon = false;
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                        inStream.close();
                    } else {
                        isLoadingIcon = false;
                    }
                } catch (Throwable e) {
                    isLoadingIcon = false;
                } finally {
                    // Disconnect runs after success, after a non-200 response and after any
                    // throwable.
                    if (urlConn != null) {
                        urlConn.disconnect();
                    }
                }
            }
        }).start();
    }

    private void addMatchParentView(ViewGroup parentView, View childView) {
        if (parentView == null || childView == null) {
            return;
        }
        parentView.addView(childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The new position is always stored, so a later show uses it; the view is moved now only if
     * the container is attached. The update runs from the container's message queue and is skipped
     * when its current x and y already match. A positionX of 0 or less centers horizontally:
     * setPosition(0, 200) gives TOP|CENTER with topMargin 200, while setPosition(50, 200) gives
     * TOP with leftMargin 50 and topMargin 200.
     */
    public void setPosition(int x, int y) {

        this.positionX = x;
        this.positionY = y;

        if (mNativeViewContainer != null && mNativeViewContainer.getParent() != null) {
            mNativeViewContainer.post(new Runnable() {
                @Override
                public void run() {
                    // The container's layout params must be FrameLayout.LayoutParams, or this cast
                    // throws.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mNativeViewContainer.getLayoutParams();
                    if (positionX != mNativeViewContainer.getX() || positionY != mNativeViewContainer.getY()) {
                        layoutParams.gravity = Gravity.TOP;
                        if (positionX > 0) {
                            layoutParams.leftMargin = positionX;
                        } else {
                            layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
                        }
                        layoutParams.topMargin = positionY;
                        mNativeViewContainer.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    public void destroy(final Activity activity) {
        // A null activity returns without any effect.
        if (isDestroying || activity == null) return;

        isDestroying = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mNativeViewContainer != null) {
                    // mNativeAd is not cleared here, so showAd's null check still passes after a
                    // destroy.
                    PAGAdLayoutController.removeAdView(activity, mNativeViewContainer);
                    mNativeViewContainer = null;
                }
                isDestroying = false;
                // Clearing isShowing here, after the removal, is what lets showAd run again.
                isShowing = false;
            }
        });
    }

    private void addView(Activity activity) {
        if (activity == null) return;

        // The width is computed once; later calls reuse it even from another activity.
        if (screenWidth == 0) {
            screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        }
        // The container always gets the screen width and wraps its content in height. Only when
        // both coordinates are -1 does it use layout mode 1; a position such as (-1, 100) still
        // takes the positioned path.
        if (positionX == -1 && positionY == -1) {
            PAGAdLayoutController.addAdView(activity, mNativeViewContainer, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        } else {
            PAGAdLayoutController.addAdView(activity, mNativeViewContainer, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, positionX, positionY);
        }
    }

    @Override
    protected PangleAd getAd() {
        return mNativeAd;
    }
}
