/*
 * Loads one native ad from one of several ad SDKs (GDT, KS, Baidu, LX, or the hads loader),
 * choosing the SDK by the dspType of an AdConfig. It turns the ad into a common NativeAdData for
 * the caller, then binds it to the caller's views and forwards clicks, exposures, download status
 * and video events. A load call resolves the config, and DspDispatchTask posts the platform
 * request to a main-looper Handler. The SDK callbacks either hand the ad straight to the handler
 * (fill mode NOFILL) or store it per slot and post message 294. In the two-slot modes a preferred
 * (SUBAD) and a fallback (FIRSTAD) request run side by side, and message 294 settles the load once
 * using subAdState, firstAdState and feedLoaded. The bindAdViews methods read adConfig and the
 * fields the handler filled in, so a load must come first.
 */
package com.zenretra.ad.nativeloader;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.lenovo.sdk.ads.LXAdSdk;
import com.lenovo.sdk.ads.LXError;
import com.lenovo.sdk.ads.LXSdkConfig;
import com.lenovo.sdk.ads.nativ.LXNativeEventListener;
import com.lenovo.sdk.ads.nativ.LXNativeMediaListener;
import com.lenovo.sdk.ads.nativ.LXNativeRender;
import com.lenovo.sdk.ads.nativ.LXNativeRenderData;
import com.lenovo.sdk.ads.nativ.LXNativeRenderListener;
import com.zenretra.ad.common.AppContextHolder;
import com.zenretra.ad.common.JsonParser;
import com.zenretra.ad.config.AdConfig;
import com.zenretra.ad.config.AdConfigHolder;
import com.zenretra.api.comm.QaAdSdk;
import com.zenretra.api.core.nativead.QaNativeAdBaseView;
import com.zenretra.common.crypto.Charsets;
import com.zenretra.common.crypto.Crypto;
import com.zenretra.common.net.HttpClient;
import com.zenretra.common.privacy.CustomComplianceController;
import com.zenretra.common.privacy.PrivacyPolicy;
import com.zenretra.common.util.RuntimeUtils;
import com.zenretra.hads.ad.nativead.HadsAdCallback;
import com.zenretra.hads.ad.nativead.HadsAdLoader;
import com.zenretra.hads.ad.nativead.NativeAdListener;
import com.zenretra.hads.config.HadsSdkInfo;
import com.zenretra.hads.model.NativeAdData;
import com.zenretra.hads.net.request.HadsConstants;
import com.zenretra.hads.net.request.HadsResponseCallback;
import com.zenretra.hads.net.request.ReportCallback;
import com.zenretra.report.click.ImpressionTracker;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public final class NativeAdLoader {
    /**
     * Shared by every loader instance. It is read each time GDT video options or the KS play
     * config are built, so a change affects only binds made after it.
     */
    public static boolean soundEnabled;
    private Context context;
    private String adId;
    /**
     * Primary config of the current load, set by loadAdById or loadAd. bindAdViews,
     * bindAdViewsWithGroup, pickFallbackConfig and reportError dereference it, so a load call has
     * to come before any of them.
     */
    public AdConfig adConfig;
    /**
     * Receives the outcome of a load: onAdLoaded with the converted NativeAdData, or onAdFailed
     * with an error string that names the step that failed.
     */
    private AdLoadListener listener;
    /**
     * hads ad stored by a slot-mode load; one field serves both slots, and message 294 hands it to
     * the listener directly.
     */
    private NativeAdData hadsAdData;
    /**
     * GDT ads returned to the preferred (SUBAD) slot; message 294 uses only the first entry.
     */
    private List<NativeUnifiedADData> gdtAdList;
    /**
     * GDT ads returned to the fallback (FIRSTAD) slot; message 294 uses only the first entry.
     */
    private List<NativeUnifiedADData> gdtBackupAds;
    /**
     * KS ad stored by a slot-mode load. Unlike GDT and Baidu there is a single field for both
     * slots, so it holds whichever slot's ad arrived last.
     */
    private KsNativeAd ksAdData;
    /**
     * Baidu response currently shown; message 4386 sets it, and bindBaiduView and its status
     * callback read it.
     */
    private NativeResponse nativeResponse;
    private BaiduNativeManager baiduNativeManager;
    private List<String> imageUrls;
    /**
     * Baidu response kept for the preferred (SUBAD) slot until message 294 picks it.
     */
    private NativeResponse baiduResponse;
    /**
     * Baidu response kept for the fallback (FIRSTAD) slot until message 294 picks it.
     */
    private NativeResponse baiduBackupResponse;
    /**
     * Fallback config chosen by pickFallbackConfig; the binders use it for tracking URLs when only
     * the fallback slot succeeded.
     */
    private AdConfig fallbackConfig;
    /**
     * Preferred-slot state: 0 pending, 1 ready, 2 failed, written by setAdStateReady and
     * setAdStateFailed and reset to 0 by loadAdConfig.
     */
    private int subAdState;
    /**
     * Fallback-slot state with the same 0, 1, 2 values as subAdState.
     */
    private int firstAdState;
    /**
     * Set once message 294 has settled a load, so slot results that arrive later in the same load
     * are ignored.
     */
    private boolean feedLoaded;
    /**
     * Views from the last bind call; the platform binders read these fields instead of taking
     * parameters, so they must be set before any binder runs.
     */
    private QaNativeAdBaseView adContainer;
    private ViewGroup adContainerGroup;
    private FrameLayout mediaContainer;
    private List<View> clickableViews;
    private List<View> clickViews;
    /**
     * KS ad being shown; message 281 sets it from the message object and bindKsNative binds it.
     */
    private KsNativeAd ksAd;
    /**
     * LX ad stored by a slot-mode load, shared by both slots; message 294 copies it to
     * lxRenderData.
     */
    private LXNativeRenderData lxAdData;
    /**
     * LX ad being shown; message 311 sets it and bindLxNative returns at once while it is null.
     */
    public LXNativeRenderData lxRenderData;
    private MediaView mediaView;
    /**
     * GDT ad being shown; message 279 sets it. bindGdtNative, resumeAd and destroyAd act only on
     * this one.
     */
    private NativeUnifiedADData unifiedAdData;
    /**
     * Request object kept on the loader so the reflective video settings, setMaxVideoDuration and
     * loadData can all reach it after it is created.
     */
    private NativeUnifiedAD unifiedAd;
    /**
     * Receives bind-time events (click, exposure, status change, error). No method here assigns
     * it, and every use checks it for null first.
     */
    public AdEventListener adListener;
    private HashMap<String, AdConfigHolder> adConfigMap;
    /**
     * NativeAdData built by the last of messages 279, 281, 311 or 4386; each of them replaces it
     * with a fresh object.
     */
    private NativeAdData hadsAdDataCurrent;
    /**
     * Created in loadAdConfig when the config has a trackerUrl; the click callback of every
     * platform notifies it.
     */
    private ImpressionTracker impressionTracker;
    /**
     * Loader of the latest hads request; renderHadsNative binds through it and destroyAd drops it.
     */
    private HadsAdLoader hadsLoader;
    /**
     * Receives video events from the GDT, KS and LX players; each callback checks it for null.
     */
    public MediaEventListener mediaListener;
    /**
     * Set only when a hads ad has been handed to the listener; renderHadsNative does nothing until
     * it is true.
     */
    private boolean hadsReady = false;
    public boolean adLoaded = false;

    /**
     * Builds GDT playback options: autoplay policy 1, muted autoplay unless soundEnabled is set,
     * an unmuted detail page, cover image and progress bar shown, detail page enabled and user
     * control off. A new object is built on each bind, so soundEnabled is read at that moment.
     */
    private static VideoOption buildVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(!soundEnabled);
        builder.setDetailPageMuted(false);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);
        builder.setEnableDetailPage(true);
        builder.setEnableUserControl(false);
        return builder.build();
    }

    /**
     * Binds the hads ad to adContainer with both click lists. It returns quietly unless hadsReady
     * is set, a container was given and a hads loader exists, so it does nothing when another
     * platform won. A (false, 0, 0) status is sent before binding. Clicks reach adListener and
     * impressionTracker. Any throwable is reported as 8015 and passed to onAdError.
     */
    private void renderHadsNative(AdConfig config) {
        try {
            if (!this.hadsReady || this.adContainer == null || this.hadsLoader == null) {
                return;
            }
            if (this.adListener != null) {
                this.adListener.onAdStatusChanged(false, 0, 0);
            }
            this.hadsLoader.bindView(this.adContainer, this.clickableViews, this.clickViews, new HadsAdCallback() {
                @Override
                public final void onAdClicked() {
                    if (NativeAdLoader.this.adListener != null) {
                        NativeAdLoader.this.adListener.onAdClicked();
                    }
                    if (NativeAdLoader.this.impressionTracker != null) {
                        NativeAdLoader.this.impressionTracker.onClick();
                    }
                }

                @Override
                public final void onAdExposed() {
                    if (NativeAdLoader.this.adListener != null) {
                        NativeAdLoader.this.adListener.onAdExposed();
                    }
                }
            });
        } catch (Throwable e) {
            reportError(config, "8015 catch", e.getMessage());
            if (this.adListener != null) {
                this.adListener.onAdError("Request error 8015");
            }
        }
    }

    /**
     * Binds the LX ad: it needs lxRenderData, adContainer and adContainerGroup, so in practice
     * only bindAdViewsWithGroup reaches it. It resizes the container and lets the SDK wrap the
     * group, moves the returned view under adContainer, hooks event and media listeners, and
     * reports the current download state. For video material it then places the SDK media view in
     * mediaContainer.
     */
    private void bindLxNative(final AdConfig config) {
        try {
            if (this.lxRenderData == null || this.adContainer == null || this.adContainerGroup == null) {
                return;
            }
            // The group and container are appended to the caller's own list, and only when it
            // already has entries; a null or empty list is passed on as it is. Binding twice with
            // the same list appends them again.
            if (this.clickableViews != null && this.clickableViews.size() > 0) {
                this.clickableViews.add(this.adContainerGroup);
                this.clickableViews.add(this.adContainer);
            }
            // The container is forced to 300 dp tall; with a density of 3.0 that is 900 px. If
            // getLayoutParams returns null the next line throws and the catch reports error 8017.
            ViewGroup.LayoutParams layoutParams = this.adContainer.getLayoutParams();
            float density = this.context.getResources().getDisplayMetrics().density;
            layoutParams.height = (int) (300.0f * density);
            this.adContainer.setLayoutParams(layoutParams);
            this.adContainer.requestLayout();
            // Zero-size params anchored bottom-right are handed to the SDK along with the group
            // and click list; the view it returns is what ends up inside adContainer.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            View adView = this.lxRenderData.bindAdToView(this.adContainerGroup, this.clickableViews, params);
            // The returned view is moved under adContainer only if it is not already there.
            // Detaching removes only the view from its old parent, leaving any siblings there.
            if (adView.getParent() != this.adContainer) {
                this.adContainer.removeAllViews();
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                this.adContainer.addView(adView);
            }
            this.lxRenderData.setNativeEventListener(new LXNativeEventListener() {
                @Override
                public final void onADClicked() {
                    // Click tracking URLs are sent only when adListener is set, while
                    // impressionTracker is notified either way.
                    if (NativeAdLoader.this.adListener != null) {
                        NativeAdLoader.this.adListener.onAdClicked();
                        NativeAdLoader.reportUrls(config.clickTrackUrls);
                    }
                    if (NativeAdLoader.this.impressionTracker != null) {
                        NativeAdLoader.this.impressionTracker.onClick();
                    }
                }

                @Override
                public final void onADExposed() {
                    if (NativeAdLoader.this.adListener != null) {
                        NativeAdLoader.this.adListener.onAdExposed();
                        NativeAdLoader.reportUrls(config.exposeTrackUrls);
                    }
                    // On exposure a positive eCPM is reported through reportBidPrice; zero or a
                    // negative value sends nothing.
                    if (NativeAdLoader.this.lxRenderData != null && config != null && NativeAdLoader.this.lxRenderData.getECPM() > 0) {
                        NativeAdLoader.reportBidPrice(NativeAdLoader.this.lxRenderData.getECPM(), config);
                    }
                }

                @Override
                public final void onStatusChanged() {
                    // Same mapping as the initial report after this listener: interaction type 0
                    // sends (false, appStatus, progress); type 1 passes app statuses 0, 1, 4, 8
                    // and 16 through and maps 32 to 9; other statuses and interaction types send
                    // nothing.
                    int interactionType = NativeAdLoader.this.lxRenderData.getInteractionType();
                    if (interactionType != 0) {
                        if (interactionType == 1 && NativeAdLoader.this.adListener != null) {
                            int appStatus = NativeAdLoader.this.lxRenderData.getAppStatus();
                            if (appStatus == 0) {
                                NativeAdLoader.this.adListener.onAdStatusChanged(true, 0, NativeAdLoader.this.lxRenderData.getProgress());
                            } else if (appStatus == 1) {
                                NativeAdLoader.this.adListener.onAdStatusChanged(true, 1, NativeAdLoader.this.lxRenderData.getProgress());
                            } else if (appStatus == 4) {
                                NativeAdLoader.this.adListener.onAdStatusChanged(true, 4, NativeAdLoader.this.lxRenderData.getProgress());
                            } else if (appStatus == 8) {
                                NativeAdLoader.this.adListener.onAdStatusChanged(true, 8, NativeAdLoader.this.lxRenderData.getProgress());
                            } else if (appStatus == 16) {
                                NativeAdLoader.this.adListener.onAdStatusChanged(true, 16, NativeAdLoader.this.lxRenderData.getProgress());
                            } else if (appStatus == 32) {
                                NativeAdLoader.this.adListener.onAdStatusChanged(true, 9, NativeAdLoader.this.lxRenderData.getProgress());
                            }
                        }
                    } else if (NativeAdLoader.this.adListener != null) {
                        NativeAdLoader.this.adListener.onAdStatusChanged(false, NativeAdLoader.this.lxRenderData.getAppStatus(), NativeAdLoader.this.lxRenderData.getProgress());
                    }
                }

                @Override
                public final void onError(LXError error) {
                    if (NativeAdLoader.this.adListener != null) {
                        NativeAdLoader.this.adListener.onAdError(error.getErrorCode() + ": " + error.getErrorMsg());
                    }
                    Log.e("LX.DEMO", "onError() >> with: error = [" + error.getErrorCode() + " ," + error.getErrorMsg() + "]");
                }
            });
            // Reports the state the ad already has, so the caller's button is correct before any
            // change event arrives. Example: interaction type 1 with app status 32 and progress
            // 100 gives onAdStatusChanged(true, 9, 100).
            int interactionType = this.lxRenderData.getInteractionType();
            if (interactionType != 0) {
                if (interactionType == 1 && this.adListener != null) {
                    int appStatus = this.lxRenderData.getAppStatus();
                    if (appStatus == 0) {
                        this.adListener.onAdStatusChanged(true, 0, this.lxRenderData.getProgress());
                    } else if (appStatus == 1) {
                        this.adListener.onAdStatusChanged(true, 1, this.lxRenderData.getProgress());
                    } else if (appStatus == 4) {
                        this.adListener.onAdStatusChanged(true, 4, this.lxRenderData.getProgress());
                    } else if (appStatus == 8) {
                        this.adListener.onAdStatusChanged(true, 8, this.lxRenderData.getProgress());
                    } else if (appStatus == 16) {
                        this.adListener.onAdStatusChanged(true, 16, this.lxRenderData.getProgress());
                    } else if (appStatus == 32) {
                        this.adListener.onAdStatusChanged(true, 9, this.lxRenderData.getProgress());
                    }
                }
            } else if (this.adListener != null) {
                this.adListener.onAdStatusChanged(false, this.lxRenderData.getAppStatus(), this.lxRenderData.getProgress());
            }
            this.lxRenderData.setNativeMediaListener(new LXNativeMediaListener() {
                @Override
                public final void onVideoComplete() {
                    if (NativeAdLoader.this.mediaListener != null) {
                        NativeAdLoader.this.mediaListener.onVideoCompleted();
                    }
                }

                @Override
                public final void onVideoError(LXError error) {
                    if (NativeAdLoader.this.mediaListener != null) {
                        NativeAdLoader.this.mediaListener.onVideoError("ErrorMsg:" + error.getErrorMsg() + " ErrorCode:" + error.getErrorCode());
                    }
                    Log.e("LX.DEMO", "onVideoError() >> with: error = [" + error.getErrorCode() + " ," + error.getErrorMsg() + "]");
                }

                @Override
                public final void onVideoPause() {
                    if (NativeAdLoader.this.mediaListener != null) {
                        NativeAdLoader.this.mediaListener.onVideoPause();
                    }
                }

                @Override
                public final void onVideoResume() {
                    if (NativeAdLoader.this.mediaListener != null) {
                        NativeAdLoader.this.mediaListener.onVideoResume();
                    }
                }

                @Override
                public final void onVideoStart() {
                    if (NativeAdLoader.this.mediaListener != null) {
                        NativeAdLoader.this.mediaListener.onVideoStart();
                    }
                }
            });
            // Only material types 7 and 8 get a media view, matching the 311 handler, which
            // reports them as materialType 1. For every other type the media container is hidden
            // and binding ends.
            if (this.lxRenderData.getMaterialType() != 8 && this.lxRenderData.getMaterialType() != 7) {
                this.mediaContainer.setVisibility(View.GONE);
                return;
            }
            // The media view is moved only when it sits elsewhere; if it is already inside
            // mediaContainer, the container keeps it together with its other children.
            View lxMediaView = this.lxRenderData.getMediaView(this.context);
            if (lxMediaView.getParent() != this.mediaContainer) {
                this.mediaContainer.removeAllViews();
                if (lxMediaView.getParent() != null) {
                    ((ViewGroup) lxMediaView.getParent()).removeView(lxMediaView);
                }
                this.mediaContainer.addView(lxMediaView);
            }
            // An earlier non-video bind may have hidden the container, so it is made visible again
            // here.
            if (this.mediaContainer.getVisibility() == View.GONE) {
                this.mediaContainer.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            reportError(config, "8017 catch", e.getMessage());
            if (this.adListener != null) {
                this.adListener.onAdError("Request error 8016" + e.getMessage());
            }
        }
    }

    /**
     * Registers the active KS ad on adContainer, wires click, exposure and video callbacks, places
     * the SDK video view in mediaContainer and sets up download-status reporting. It returns
     * without effect when no KS ad is active, so it can be called whichever platform won. Failures
     * are reported as 8016 and passed to onAdError.
     */
    private void bindKsNative(final AdConfig config) {
        try {
            if (this.ksAd == null || this.adContainer == null) {
                return;
            }
            // A fresh list starts with the container itself and adds the caller's clickable and
            // custom click views, so the caller's lists are left unchanged. A view in both lists
            // appears twice.
            List<View> views = new ArrayList<>();
            views.add(this.adContainer);
            if (this.clickableViews != null && this.clickableViews.size() > 0) {
                views.addAll(this.clickableViews);
            }
            if (this.clickViews != null && this.clickViews.size() > 0) {
                views.addAll(this.clickViews);
            }
            this.ksAd.registerViewForInteraction(this.adContainer, views, new KsNativeAd.AdInteractionListener() {
                @Override
                public final boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    // Returning false leaves the download confirmation dialog to the SDK.
                    return false;
                }

                @Override
                public final void onAdClicked(View view, KsNativeAd ad) {
                    if (NativeAdLoader.this.adListener != null) {
                        NativeAdLoader.this.adListener.onAdClicked();
                        NativeAdLoader.reportUrls(config.clickTrackUrls);
                    }
                    if (NativeAdLoader.this.impressionTracker != null) {
                        NativeAdLoader.this.impressionTracker.onClick();
                    }
                }

                @Override
                public final void onAdShow(KsNativeAd ad) {
                    if (NativeAdLoader.this.adListener != null) {
                        NativeAdLoader.this.adListener.onAdExposed();
                        NativeAdLoader.reportUrls(config.exposeTrackUrls);
                    }
                }

                @Override
                public final void onDownloadTipsDialogDismiss() {
                }

                @Override
                public final void onDownloadTipsDialogShow() {
                }
            });
            this.ksAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                @Override
                public final void onVideoPlayComplete() {
                    if (NativeAdLoader.this.mediaListener != null) {
                        NativeAdLoader.this.mediaListener.onVideoCompleted();
                    }
                }

                @Override
                public final void onVideoPlayError(int what, int extra) {
                    if (NativeAdLoader.this.mediaListener != null) {
                        NativeAdLoader.this.mediaListener.onVideoError("ErrorMsg:" + what + " ErrorCode:" + extra);
                    }
                }

                @Override
                public final void onVideoPlayPause() {
                }

                @Override
                public final void onVideoPlayReady() {
                }

                @Override
                public final void onVideoPlayResume() {
                }

                @Override
                public final void onVideoPlayStart() {
                    if (NativeAdLoader.this.mediaListener != null) {
                        NativeAdLoader.this.mediaListener.onVideoStart();
                    }
                }
            });
            // Sound follows soundEnabled as it is at bind time; the SDK builds a new video view
            // from this config.
            KsAdVideoPlayConfig playConfig = new KsAdVideoPlayConfig.Builder().videoSoundEnable(soundEnabled).dataFlowAutoStart(true).build();
            View videoView = this.ksAd.getVideoView(this.context, playConfig);
            // The video view is added only when it has no parent and a media container exists; a
            // view already attached elsewhere stays there, and a null view leaves mediaContainer
            // as it was.
            if (videoView != null && videoView.getParent() == null && this.mediaContainer != null) {
                this.mediaContainer.removeAllViews();
                this.mediaContainer.addView(videoView);
            }
            // Interaction type 1 gets a download listener that reports progress; type 2 gets a
            // single (false, 0, 0) status; other types report nothing here.
            int interactionType = this.ksAd.getInteractionType();
            if (interactionType != 1) {
                if (interactionType == 2 && this.adListener != null) {
                    this.adListener.onAdStatusChanged(false, 0, 0);
                }
            } else {
                // Download state callbacks are received through a dynamic proxy of KsAppDownloadListener
                this.ksAd.setDownloadListener((KsAppDownloadListener) Proxy.newProxyInstance(KsAppDownloadListener.class.getClassLoader(), new Class[]{KsAppDownloadListener.class}, new InvocationHandler() {
                    @Override
                    public final Object invoke(Object proxy, Method method, Object[] args) {
                        Integer zero = Integer.valueOf(0);
                        if (method.getName().equals("onIdle")) {
                            if (NativeAdLoader.this.adListener != null) {
                                NativeAdLoader.this.adListener.onAdStatusChanged(true, 0, 0);
                            }
                        } else if (method.getName().equals("onProgressUpdate")) {
                            // A progress update of 42 becomes onAdStatusChanged(true, 4, 42).
                            int progress = ((Integer) args[0]).intValue();
                            if (NativeAdLoader.this.adListener != null) {
                                NativeAdLoader.this.adListener.onAdStatusChanged(true, 4, progress);
                            }
                        } else if (method.getName().equals("onDownloadFinished")) {
                            if (NativeAdLoader.this.adListener != null) {
                                NativeAdLoader.this.adListener.onAdStatusChanged(true, 8, 0);
                            }
                        } else if (method.getName().equals("onInstalled")) {
                            if (NativeAdLoader.this.adListener != null) {
                                NativeAdLoader.this.adListener.onAdStatusChanged(true, 1, 0);
                            }
                        } else if (method.getName().equals("onDownloadFailed")) {
                            if (NativeAdLoader.this.adListener != null) {
                                NativeAdLoader.this.adListener.onAdStatusChanged(true, 16, 0);
                            }
                        } else if (!method.getName().equals("onDownloadStarted") && method.getName().equals("hashCode")) {
                            return Integer.valueOf(hashCode());
                        }
                        // Defaults by return type keep the proxy from returning null where a
                        // primitive is expected, which would fail when unboxed: empty string, zero
                        // for int or Integer, false for boolean or Boolean, and null for anything
                        // else, void included.
                        Class returnType = method.getReturnType();
                        if (String.class == returnType) {
                            return "";
                        }
                        if (Integer.class == method.getReturnType()) {
                            return zero;
                        }
                        if (Integer.TYPE == method.getReturnType()) {
                            return zero;
                        }
                        if (Boolean.class == method.getReturnType()) {
                            return Boolean.FALSE;
                        }
                        if (Boolean.TYPE == method.getReturnType()) {
                            return Boolean.FALSE;
                        }
                        return null;
                    }
                }));
            }
        } catch (Throwable e) {
            reportError(config, "8016 catch", e.getMessage());
            if (this.adListener != null) {
                this.adListener.onAdError("Request error 8016" + e.getMessage());
            }
        }
    }

    /**
     * Binds the active GDT ad to adContainer, forwards its events, reports its current app status,
     * and for pattern type 2 builds a MediaView and starts the video. It returns at once without
     * an active ad or container. Errors are reported as 8014, passed to onAdError and printed.
     */
    private void bindGdtNative(final AdConfig config) {
        try {
            if (this.unifiedAdData == null || this.adContainer == null) {
                return;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0, Gravity.BOTTOM);
            // Integration versions that parse to 1100 or more accept separate custom click views,
            // used when some are supplied; older versions, or an empty list, get only
            // clickableViews. Example: a parsed 1050 always takes the four-argument call.
            if (RuntimeUtils.parseVersion(SDKStatus.getIntegrationSDKVersion()) >= 1100) {
                if (this.clickViews != null && this.clickViews.size() > 0) {
                    this.unifiedAdData.bindAdToView(this.context, this.adContainer, params, this.clickableViews, this.clickViews);
                } else {
                    this.unifiedAdData.bindAdToView(this.context, this.adContainer, params, this.clickableViews);
                }
            } else {
                this.unifiedAdData.bindAdToView(this.context, this.adContainer, params, this.clickableViews);
            }
            this.unifiedAdData.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public final void onADClicked() {
                    if (NativeAdLoader.this.adListener != null) {
                        NativeAdLoader.this.adListener.onAdClicked();
                        NativeAdLoader.reportUrls(config.clickTrackUrls);
                    }
                    if (NativeAdLoader.this.impressionTracker != null) {
                        NativeAdLoader.this.impressionTracker.onClick();
                    }
                }

                @Override
                public final void onADError(AdError adError) {
                    if (NativeAdLoader.this.adListener != null) {
                        NativeAdLoader.this.adListener.onAdError(adError.getErrorCode() + ": " + adError.getErrorMsg());
                    }
                }

                @Override
                public final void onADExposed() {
                    if (NativeAdLoader.this.adListener != null) {
                        NativeAdLoader.this.adListener.onAdExposed();
                        NativeAdLoader.reportUrls(config.exposeTrackUrls);
                    }
                }

                @Override
                public final void onADStatusChanged() {
                    if (NativeAdLoader.this.adListener != null) {
                        // Forwards the ad's own app flag, status and progress as they are; unlike
                        // the KS, LX and Baidu paths, no code mapping is applied.
                        NativeAdLoader.this.adListener.onAdStatusChanged(NativeAdLoader.this.unifiedAdData.isAppAd(), NativeAdLoader.this.unifiedAdData.getAppStatus(), NativeAdLoader.this.unifiedAdData.getProgress());
                    }
                }
            });
            // Sends the current state once, so the caller sees it before any change event.
            if (this.adListener != null) {
                this.adListener.onAdStatusChanged(this.unifiedAdData.isAppAd(), this.unifiedAdData.getAppStatus(), this.unifiedAdData.getProgress());
            }
            // Pattern type 2 needs a media container. Without one, an error is reported and no
            // video is bound, but the view binding above stays in place. A new MediaView is
            // created on each bind.
            if (this.unifiedAdData.getAdPatternType() == 2) {
                if (this.mediaContainer == null) {
                    if (this.adListener != null) {
                        this.adListener.onAdError("MediaView is null or  invisible");
                    }
                    return;
                }
                this.mediaView = new MediaView(this.context);
                this.mediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (this.mediaView != null && this.mediaView.getParent() == null && this.mediaContainer != null) {
                    this.mediaContainer.removeAllViews();
                    this.mediaContainer.addView(this.mediaView);
                }
                // Video events pass straight through to mediaListener; startVideo follows so
                // playback begins right after the bind.
                this.unifiedAdData.bindMediaView(this.mediaView, buildVideoOption(), new NativeADMediaListener() {
                    @Override
                    public final void onVideoClicked() {
                        if (NativeAdLoader.this.mediaListener != null) {
                            NativeAdLoader.this.mediaListener.onVideoClicked();
                        }
                    }

                    @Override
                    public final void onVideoCompleted() {
                        if (NativeAdLoader.this.mediaListener != null) {
                            NativeAdLoader.this.mediaListener.onVideoCompleted();
                        }
                    }

                    @Override
                    public final void onVideoError(AdError adError) {
                        if (NativeAdLoader.this.mediaListener != null) {
                            NativeAdLoader.this.mediaListener.onVideoError("ErrorMsg:" + adError.getErrorMsg() + "  ErrorCode:" + adError.getErrorCode());
                        }
                    }

                    @Override
                    public final void onVideoInit() {
                        if (NativeAdLoader.this.mediaListener != null) {
                            NativeAdLoader.this.mediaListener.onVideoInit();
                        }
                    }

                    @Override
                    public final void onVideoLoaded(int duration) {
                        if (NativeAdLoader.this.mediaListener != null) {
                            NativeAdLoader.this.mediaListener.onVideoLoaded(duration);
                        }
                    }

                    @Override
                    public final void onVideoLoading() {
                        if (NativeAdLoader.this.mediaListener != null) {
                            NativeAdLoader.this.mediaListener.onVideoLoading();
                        }
                    }

                    @Override
                    public final void onVideoPause() {
                        if (NativeAdLoader.this.mediaListener != null) {
                            NativeAdLoader.this.mediaListener.onVideoPause();
                        }
                    }

                    @Override
                    public final void onVideoReady() {
                        if (NativeAdLoader.this.mediaListener != null) {
                            NativeAdLoader.this.mediaListener.onVideoReady();
                        }
                    }

                    @Override
                    public final void onVideoResume() {
                        if (NativeAdLoader.this.mediaListener != null) {
                            NativeAdLoader.this.mediaListener.onVideoResume();
                        }
                    }

                    @Override
                    public final void onVideoStart() {
                        if (NativeAdLoader.this.mediaListener != null) {
                            NativeAdLoader.this.mediaListener.onVideoStart();
                        }
                    }

                    @Override
                    public final void onVideoStop() {
                        if (NativeAdLoader.this.mediaListener != null) {
                            NativeAdLoader.this.mediaListener.onVideoStop();
                        }
                    }
                });
                this.unifiedAdData.startVideo();
            }
        } catch (Throwable e) {
            reportError(config, "8014 catch", e.getMessage());
            if (this.adListener != null) {
                this.adListener.onAdError("Request error 8014" + e.getMessage());
            }
            e.printStackTrace();
        }
    }

    /**
     * Sends one error report as a GET to adConfig.errorReportUrl, with a data parameter that holds
     * encrypted, URL-encoded JSON of adId, the given config's dspType, the code and the message.
     * It sends nothing when config, the URL, adId, code or message is missing or empty. The URL
     * comes from the loader's primary adConfig even when the config passed in is the fallback.
     */
    private void reportError(AdConfig config, String errorCode, String errorMsg) {
        if (config != null && !TextUtils.isEmpty(this.adConfig.errorReportUrl) && !TextUtils.isEmpty(this.adId) && errorCode != null && errorMsg != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("adId", this.adId);
                json.put("dspType", config.dspType);
                json.put("errorCode", errorCode);
                json.put("errorMsg", errorMsg);
                // URLEncoder.encode without a charset argument uses the platform's default
                // encoding.
                String encoded = URLEncoder.encode(Crypto.encrypt(json.toString(), Charsets.KEY));
                ArrayList<String> urls = new ArrayList<>();
                urls.add(this.adConfig.errorReportUrl + "?data=" + encoded);
                sendTrackingUrls(urls);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Reports a price: p1 is the raw value, adid the config's adId, and p2 the price times
     * config.priceRatio, rounded. Example: 1000 with ratio 0.85 gives p2 850; 333 with 0.5 gives
     * 166.5, rounded to 167. The JSON is encrypted, URL-encoded and sent as one GET; any exception
     * is swallowed.
     */
    public static void reportBidPrice(int price, AdConfig config) {
        try {
            JSONObject json = new JSONObject();
            json.put("p1", price);
            json.put("adid", config.adId);
            json.put("p2", (int) Math.round(((double) price) * config.priceRatio));
            String encoded = URLEncoder.encode(Crypto.encrypt(json.toString(), Charsets.KEY));
            ArrayList<String> urls = new ArrayList<>();
            urls.add("http://ad.report.example/bid/p?data=" + encoded);
            sendTrackingUrls(urls);
        } catch (Throwable ignored) {
        }
    }

    /**
     * True only when app version, publisher, privacy link and permission link are all non-empty;
     * the first empty field, or any exception from the response, gives false. Message 4386 uses it
     * to mark Baidu download ads as interaction type 2.
     */
    private static boolean hasAppInfo(NativeResponse response) {
        try {
            if (TextUtils.isEmpty(response.getAppVersion())) {
                return false;
            }
            if (TextUtils.isEmpty(response.getPublisher())) {
                return false;
            }
            if (TextUtils.isEmpty(response.getAppPrivacyLink())) {
                return false;
            }
            if (!TextUtils.isEmpty(response.getAppPermissionLink())) {
                return true;
            }
            return false;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Fills the time placeholders in each URL and sends it as a GET with flag 261 and a
     * ReportCallback. The whole loop sits in one try, so a null list does nothing and an exception
     * on one URL skips every URL after it.
     */
    private static void sendTrackingUrls(List<String> list) {
        try {
            for (String url : list) {
                HttpClient.sendGet(replaceTimePlaceholders(url), 261, new ReportCallback(), null);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Public entry to sendTrackingUrls, used by the binders' click and exposure callbacks and by
     * message 294 for fill tracking.
     */
    public static void reportUrls(List<String> list) {
        sendTrackingUrls(list);
    }

    /**
     * Only stores its arguments; nothing is requested until loadAdById or loadAd runs. The handler
     * field initialiser runs before this body, so the handler is ready for the first load.
     */
    public NativeAdLoader(Context context, String adId, AdLoadListener listener) {
        this.context = context;
        this.adId = adId;
        this.listener = listener;
    }

    /**
     * Looks up this loader's config in the map JsonParser builds from the context. An empty adId
     * fails with a message and an empty or null map fails with 8001. Any other exception fails
     * with 8002 plus its message.
     */
    public final void loadAdById() {
        try {
            if (TextUtils.isEmpty(this.adId)) {
                if (this.listener != null) {
                    this.listener.onAdFailed("adId is empty!");
                }
                return;
            }
            this.adConfigMap = JsonParser.parseAdConfigs(this.context);
            if (this.adConfigMap == null || this.adConfigMap.size() <= 0) {
                if (this.listener != null) {
                    this.listener.onAdFailed("Request error 8001");
                }
                return;
            }
            try {
                // The key is adId plus "_native", so adId 123 looks up 123_native. A missing key
                // makes get return null, and reading .config then throws into the 8000 handling.
                AdConfig config = this.adConfigMap.get(this.adId + "_native").config;
                this.adConfig = config;
                loadAdConfig(config);
            } catch (Throwable ignored) {
                if (this.listener != null) {
                    this.listener.onAdFailed("Request error 8000");
                }
            }
        } catch (Throwable e) {
            if (this.listener != null) {
                this.listener.onAdFailed("Request error 8002" + e.getMessage());
            }
        }
    }

    /**
     * Like loadAdById but takes the config directly; only adId is checked, and a null config
     * reaches loadAdConfig, which reports 8004.
     */
    @Deprecated
    public final void loadAd(AdConfig config) {
        try {
            if (TextUtils.isEmpty(this.adId)) {
                if (this.listener != null) {
                    this.listener.onAdFailed("adId is empty!");
                }
                return;
            }
            this.adConfig = config;
            loadAdConfig(config);
        } catch (Throwable e) {
            if (this.listener != null) {
                this.listener.onAdFailed("Request error 8010" + e.getMessage());
            }
        }
    }

    /**
     * Starts one load for the given config: it resets slot state, dispatches the request unless
     * dspType is empty (8003), and sets up the impression tracker. A null config fails with 8004,
     * and a null dspType throws and fails with 8005.
     */
    private void loadAdConfig(AdConfig config) {
        // Without this reset, a feedLoaded left true by an earlier load would make message 294
        // return early and never settle this load.
        this.feedLoaded = false;
        this.subAdState = 0;
        this.firstAdState = 0;
        try {
            if (config != null) {
                if (config.dspType.isEmpty()) {
                    if (this.listener != null) {
                        this.listener.onAdFailed("Request error 8003");
                    }
                } else {
                    try {
                        dispatchAdRequest(config);
                    } catch (Throwable ignored) {
                        if (this.listener != null) {
                            this.listener.onAdFailed("AD Exception");
                        }
                    }
                }
                // The tracker is created whenever trackerUrl is set, even when dispatch failed; a
                // config without one keeps the tracker from an earlier load.
                if (!TextUtils.isEmpty(config.trackerUrl)) {
                    this.impressionTracker = new ImpressionTracker(this.context, config.trackerUrl, this.adId);
                    return;
                }
                return;
            }
            if (this.listener != null) {
                this.listener.onAdFailed("Request error 8004");
            }
        } catch (Throwable e) {
            if (this.listener != null) {
                this.listener.onAdFailed("Request error 8005" + e.getMessage());
            }
        }
    }

    /**
     * Posts a DspDispatchTask to the main-looper handler, so the platform SDK work runs on the
     * main thread after the current call returns. A null config fails with 8006.
     */
    private void dispatchAdRequest(AdConfig config) {
        try {
            if (config == null) {
                if (this.listener != null) {
                    this.listener.onAdFailed("Request error 8006");
                }
            } else {
                this.handler.post(new DspDispatchTask(config));
            }
        } catch (Throwable ignored) {
            if (this.listener != null) {
                this.listener.onAdFailed("Request error 8007");
            }
        }
    }

    /**
     * Picks the first non-null entry of adConfig.subConfigs, stores it as fallbackConfig and
     * returns it. With no non-null entry it returns the earlier fallbackConfig, which may be null.
     * A null subConfigs list throws to the caller, whose try block catches it.
     */
    private AdConfig pickFallbackConfig() {
        for (AdConfig config : this.adConfig.subConfigs) {
            if (config != null) {
                this.fallbackConfig = config;
                return config;
            }
        }
        return this.fallbackConfig;
    }

    /**
     * Starts a GDT request for one slot. If the config asks for a fallback, the fallback's task is
     * posted first and runs after this one finishes. The SDK is started by reflection according to
     * the integration version, and a NativeUnifiedAD asks for one ad. Init failures are reported
     * as 8101 and loading still goes ahead; load failures go to the 8102 handling.
     */
    public static void initGdtAd(final NativeAdLoader loader, final AdConfig config) {
        try {
            if (config.needFallback() && loader.pickFallbackConfig() != null) {
                loader.handler.post(loader.new DspDispatchTask(loader.fallbackConfig));
            }
            int version = RuntimeUtils.parseVersion(SDKStatus.getIntegrationSDKVersion());
            // Versions that parse to 1080 through 1309 start the SDK through GDTADManager's
            // getInstance and initWith, found by reflection; 1310 and above call init(Context,
            // String) on a new GDTAdSdk. Below 1080 nothing is initialised here. Example: 1200
            // takes the first branch and 1310 the second.
            if (version >= 1080 && version < 1310) {
                Class<?> managerClass = Class.forName("com.qq.e.comm.managers.GDTADManager");
                Constructor<?> declaredConstructor = managerClass.getDeclaredConstructor(new Class[0]);
                // setAccessible lets a constructor that is not public be called.
                declaredConstructor.setAccessible(true);
                Object newInstance = declaredConstructor.newInstance(new Object[0]);
                managerClass.getDeclaredMethod("initWith", new Class[]{Context.class, String.class}).invoke(managerClass.getDeclaredMethod("getInstance", new Class[0]).invoke(newInstance, new Object[0]), new Object[]{loader.context, config.appId});
            }
            if (version >= 1310) {
                GDTAdSdk.class.getDeclaredMethod("init", new Class[]{Context.class, String.class}).invoke(GDTAdSdk.class.newInstance(), new Object[]{loader.context, config.appId});
            }
        } catch (Throwable e) {
            loader.reportError(config, "8101 catch", e.toString());
        }
        try {
            NativeADUnifiedListener unifiedListener = new NativeADUnifiedListener() {
                public final void onNoAD(AdError adError) {
                    // In NOFILL mode the failure goes straight to the listener as 8103; in a slot
                    // mode only that slot is marked failed, and message 294 decides the outcome.
                    if (config.fillMode == AdConfig.AdType.NOFILL.value) {
                        if (loader.listener != null) {
                            loader.listener.onAdFailed("Request error 8103 : " + adError.getErrorCode() + ": " + adError.getErrorMsg());
                        }
                    } else {
                        loader.setAdStateFailed(config);
                    }
                }

                public final void onADLoaded(List<NativeUnifiedADData> list) {
                    // A null or empty list counts as no fill, with the same fill-mode split as
                    // onNoAD.
                    if (list == null || list.size() <= 0) {
                        if (config.fillMode == AdConfig.AdType.NOFILL.value) {
                            if (loader.listener != null) {
                                loader.listener.onAdFailed("Request error 8103 : ad list is empty");
                            }
                        } else {
                            loader.setAdStateFailed(config);
                        }
                        return;
                    }
                    // NOFILL skips slot bookkeeping: the first ad is sent as message 279 for
                    // conversion on the main thread.
                    if (config.fillMode == AdConfig.AdType.NOFILL.value) {
                        Message message = Message.obtain();
                        message.what = 279;
                        message.obj = list.get(0);
                        loader.handler.sendMessage(message);
                        return;
                    }
                    // Slot ads are kept for message 294. A fill mode that is neither SUBAD nor
                    // FIRSTAD stores nothing here but still posts 294.
                    if (config.fillMode == AdConfig.AdType.SUBAD.value) {
                        loader.gdtAdList = list;
                    } else if (config.fillMode == AdConfig.AdType.FIRSTAD.value) {
                        loader.gdtBackupAds = list;
                    }
                    setAdStateReady(loader, config);
                }
            };
            // Below 1080 no new NativeUnifiedAD is made, so the calls below use whatever unifiedAd
            // already holds; if that is null they throw into the 8102 handling.
            if (RuntimeUtils.parseVersion(SDKStatus.getIntegrationSDKVersion()) >= 1080) {
                loader.unifiedAd = new NativeUnifiedAD(loader.context, config.posId, unifiedListener);
            }
            // For versions up to 1301 the two video settings are set to 1 by reflection; if the
            // runtime class does not declare those methods, the lookup throws into the 8102
            // handling.
            if (RuntimeUtils.parseVersion(SDKStatus.getIntegrationSDKVersion()) <= 1301) {
                loader.unifiedAd.getClass().getDeclaredMethod("setVideoPlayPolicy", new Class[]{int.class}).invoke(loader.unifiedAd, new Object[]{Integer.valueOf(1)});
                loader.unifiedAd.getClass().getDeclaredMethod("setVideoADContainerRender", new Class[]{int.class}).invoke(loader.unifiedAd, new Object[]{Integer.valueOf(1)});
            }
            // Caps video length at 30 and asks for one ad. Request tracking goes out only when
            // loadData returns without throwing.
            loader.unifiedAd.setMaxVideoDuration(30);
            loader.unifiedAd.loadData(1);
            sendTrackingUrls(config.requestTrackUrls);
        } catch (Throwable e) {
            loader.reportError(config, "8102 catch", e.toString());
            if (config.fillMode == AdConfig.AdType.NOFILL.value) {
                if (loader.listener != null) {
                    loader.listener.onAdFailed("Request error 8102");
                }
            } else {
                loader.setAdStateFailed(config);
            }
        }
    }

    /**
     * Starts a KS request for one slot, after posting the fallback task when needed. The SDK gets
     * the config's appId and the shared custom controller, if any. When personalised
     * recommendation is off, both personal and programmatic recommendation are turned off. Loading
     * runs only if init returned true; otherwise NOFILL fails with 8201 and a slot mode marks the
     * slot failed.
     */
    public static void initKsAd(final NativeAdLoader loader, final AdConfig config) {
        boolean initialized = false;
        try {
            if (config.needFallback() && loader.pickFallbackConfig() != null) {
                loader.handler.post(loader.new DspDispatchTask(loader.fallbackConfig));
            }
            SdkConfig.Builder builder = new SdkConfig.Builder().appId(config.appId);
            builder.showNotification(true);
            if (QaAdSdk.getmQaCustomController() != null) {
                builder.customController(QaAdSdk.getmQaCustomController());
            }
            // The boolean result of init gates the load below, not just the absence of an
            // exception; an exception leaves it false.
            initialized = KsAdSDK.init(loader.context, builder.build());
            if (initialized && !QaAdSdk.isEnablePersonalizedRecommend()) {
                KsAdSDK.setPersonalRecommend(false);
                KsAdSDK.setProgrammaticRecommend(false);
            }
        } catch (Throwable e) {
            loader.reportError(config, "8200 catch", "init ks failure" + e.toString());
        }
        if (initialized) {
            try {
                // posId must parse as a long; a non-numeric id throws into the 8202 handling. Only
                // one ad is requested.
                KsScene scene = new KsScene.Builder(Long.parseLong(config.posId)).build();
                scene.setAdNum(1);
                KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                    public final void onError(int code, String msg) {
                        if (config.fillMode == AdConfig.AdType.NOFILL.value) {
                            if (loader.listener != null) {
                                loader.listener.onAdFailed("Request error 8203 : " + msg);
                            }
                        } else {
                            loader.setAdStateFailed(config);
                        }
                    }

                    public final void onNativeAdLoad(List<KsNativeAd> list) {
                        if (list == null || list.size() <= 0) {
                            if (config.fillMode == AdConfig.AdType.NOFILL.value) {
                                if (loader.listener != null) {
                                    loader.listener.onAdFailed("Request error 8203 : ad list is empty");
                                }
                            } else {
                                loader.setAdStateFailed(config);
                            }
                            return;
                        }
                        // NOFILL sends the first ad as message 281; slot modes store it in
                        // ksAdData, the field both slots share.
                        if (config.fillMode == AdConfig.AdType.NOFILL.value) {
                            Message message = Message.obtain();
                            message.what = 281;
                            message.obj = list.get(0);
                            loader.handler.sendMessage(message);
                            return;
                        }
                        loader.ksAdData = list.get(0);
                        setAdStateReady(loader, config);
                    }
                });
                sendTrackingUrls(config.requestTrackUrls);
            } catch (Throwable e) {
                loader.reportError(config, "8202 catch", e.toString());
                if (config.fillMode == AdConfig.AdType.NOFILL.value) {
                    if (loader.listener != null) {
                        loader.listener.onAdFailed("Request error 8202");
                    }
                } else {
                    loader.setAdStateFailed(config);
                }
            }
        } else if (config.fillMode == AdConfig.AdType.NOFILL.value) {
            if (loader.listener != null) {
                loader.listener.onAdFailed("8201 && init ks failure");
            }
        } else {
            loader.setAdStateFailed(config);
        }
    }

    /**
     * Starts a Baidu feed request for one slot. Init grants the SDK device-id, location, storage
     * and app-list access only where PrivacyPolicy reports no restriction; a restricted item is
     * left untouched, not set to false. If init throws, 8309 is reported and loading is still
     * tried with whatever baiduNativeManager holds; a null manager throws into the 8310 handling.
     */
    public static void initBaiduAd(final NativeAdLoader loader, final AdConfig config) {
        try {
            if (config.needFallback() && loader.pickFallbackConfig() != null) {
                loader.handler.post(loader.new DspDispatchTask(loader.fallbackConfig));
            }
            new BDAdConfig.Builder().setAppsid(config.appId).build(loader.context).init();
            if (!PrivacyPolicy.isDeviceIdRestricted()) {
                MobadsPermissionSettings.setPermissionReadDeviceID(true);
            }
            if (!PrivacyPolicy.isLocationRestricted()) {
                MobadsPermissionSettings.setPermissionLocation(true);
            }
            if (!PrivacyPolicy.isStorageRestricted()) {
                MobadsPermissionSettings.setPermissionStorage(true);
            }
            if (!PrivacyPolicy.isAppListRestricted()) {
                MobadsPermissionSettings.setPermissionAppList(true);
            }
            loader.baiduNativeManager = new BaiduNativeManager(loader.context, config.posId);
        } catch (Throwable e) {
            loader.reportError(config, "8309 catch", e.toString());
        }
        try {
            RequestParameters parameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
            loader.baiduNativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
                public final void onNativeLoad(List<NativeResponse> list) {
                    if (list == null || list.size() <= 0) {
                        if (config.fillMode == AdConfig.AdType.NOFILL.value) {
                            if (loader.listener != null) {
                                loader.listener.onAdFailed("Request error 8310 : ad list is empty");
                            }
                        } else {
                            loader.setAdStateFailed(config);
                        }
                        return;
                    }
                    // NOFILL sends the first response as message 4386; slot modes keep it in
                    // baiduResponse or baiduBackupResponse, chosen by fill mode.
                    if (config.fillMode == AdConfig.AdType.NOFILL.value) {
                        Message message = Message.obtain();
                        message.what = 4386;
                        message.obj = list.get(0);
                        loader.handler.sendMessage(message);
                        return;
                    }
                    if (config.fillMode == AdConfig.AdType.SUBAD.value) {
                        loader.baiduResponse = list.get(0);
                    } else if (config.fillMode == AdConfig.AdType.FIRSTAD.value) {
                        loader.baiduBackupResponse = list.get(0);
                    }
                    setAdStateReady(loader, config);
                }

                // Load failure and no-fill are handled alike: 8310 with the SDK message in NOFILL
                // mode, or the slot is marked failed.
                public final void onNativeFail(int code, String msg) {
                    if (config.fillMode == AdConfig.AdType.NOFILL.value) {
                        if (loader.listener != null) {
                            loader.listener.onAdFailed("Request error 8310 : " + msg);
                        }
                    } else {
                        loader.setAdStateFailed(config);
                    }
                }

                public final void onNoAd(int code, String msg) {
                    if (config.fillMode == AdConfig.AdType.NOFILL.value) {
                        if (loader.listener != null) {
                            loader.listener.onAdFailed("Request error 8310 : " + msg);
                        }
                    } else {
                        loader.setAdStateFailed(config);
                    }
                }

                public final void onVideoDownloadSuccess() {
                }

                public final void onVideoDownloadFailed() {
                }

                public final void onLpClosed() {
                }
            });
            // Request tracking goes out only when loadFeedAd returned without throwing.
            sendTrackingUrls(config.requestTrackUrls);
        } catch (Throwable e) {
            loader.reportError(config, "8310 catch", e.toString());
            if (config.fillMode == AdConfig.AdType.NOFILL.value) {
                if (loader.listener != null) {
                    loader.listener.onAdFailed("Request error 8310");
                }
            } else {
                loader.setAdStateFailed(config);
            }
        }
    }

    /**
     * Unlike the other platforms, this path's exceptions call onAdFailed directly, whatever the
     * fill mode, instead of going through setAdStateFailed.
     */
    public static void initLxAd(final NativeAdLoader loader, final AdConfig config) {
        try {
            if (config.needFallback() && loader.pickFallbackConfig() != null) {
                loader.handler.post(loader.new DspDispatchTask(loader.fallbackConfig));
            }
            // Multi-process mode is turned off, and a compliance controller is attached only when
            // the shared custom controller exists.
            LXSdkConfig sdkConfig = new LXSdkConfig();
            sdkConfig.setAppId(config.appId);
            sdkConfig.setMultiProcess(false);
            if (QaAdSdk.getmQaCustomController() != null) {
                sdkConfig.complianceController(new CustomComplianceController());
            }
            // The SDK gets AppContextHolder's context after that holder's init call, not
            // loader.context; only the render request below uses loader.context.
            AppContextHolder.init();
            LXAdSdk.init(AppContextHolder.getContext(), sdkConfig);
            if (!QaAdSdk.isEnablePersonalizedRecommend()) {
                // Personalised state 1 is set only when personalised recommendation is disabled;
                // otherwise the SDK keeps its own setting.
                LXAdSdk.setPersonalizedState(1);
            }
            try {
                LXNativeRender render = new LXNativeRender(loader.context, config.posId, new LXNativeRenderListener() {
                    public final void onNoAD(LXError error) {
                        if (config.fillMode == AdConfig.AdType.NOFILL.value) {
                            if (loader.listener != null) {
                                loader.listener.onAdFailed(error.getErrorCode() + ": " + error.getErrorMsg());
                            }
                        } else {
                            loader.setAdStateFailed(config);
                        }
                    }

                    public final void onADLoaded(List<LXNativeRenderData> list) {
                        if (list == null || list.size() <= 0) {
                            if (config.fillMode == AdConfig.AdType.NOFILL.value) {
                                if (loader.listener != null) {
                                    loader.listener.onAdFailed("lx_error: ad list is empty");
                                }
                            } else {
                                loader.setAdStateFailed(config);
                            }
                            return;
                        }
                        // NOFILL sends the first ad as message 311; slot modes keep it in
                        // lxAdData, which both slots share.
                        if (config.fillMode == AdConfig.AdType.NOFILL.value) {
                            Message message = Message.obtain();
                            message.what = 311;
                            message.obj = list.get(0);
                            loader.handler.sendMessage(message);
                            return;
                        }
                        loader.lxAdData = list.get(0);
                        setAdStateReady(loader, config);
                    }
                });
                // Download confirmation status 1 is set before loadFeedAD. Request tracking is
                // sent only when that call did not throw.
                render.setDownloadConfirmStatus(1);
                render.loadFeedAD();
                sendTrackingUrls(config.requestTrackUrls);
            } catch (Throwable e) {
                if (loader.listener != null) {
                    loader.listener.onAdFailed("Request error 8301 ：" + e.toString());
                }
            }
        } catch (Throwable e) {
            if (loader.listener != null) {
                loader.listener.onAdFailed("request error 1021 " + e.getMessage());
            }
        }
    }

    /**
     * Starts a hads request for one slot through a fresh HadsAdLoader held in hadsLoader, after
     * posting the fallback task when needed. The listener set here routes results: NOFILL hands
     * the data to the loader's listener at once and sets hadsReady, while slot modes keep it in
     * hadsAdData for message 294. Request-level errors go to that listener's onError, which
     * applies the same fill-mode split.
     */
    public static void loadHadsAd(final NativeAdLoader loader, final AdConfig config) {
        try {
            if (config.needFallback() && loader.pickFallbackConfig() != null) {
                loader.handler.post(loader.new DspDispatchTask(loader.fallbackConfig));
            }
            HadsAdLoader newLoader = new HadsAdLoader(loader.context);
            loader.hadsLoader = newLoader;
            newLoader.adConfig = config;
            newLoader.listener = new NativeAdListener() {
                public final void onError(String msg) {
                    if (config.fillMode == AdConfig.AdType.NOFILL.value) {
                        if (loader.listener != null) {
                            loader.listener.onAdFailed("Request error 7000 : " + msg);
                        }
                    } else {
                        loader.setAdStateFailed(config);
                    }
                }

                public final void onAdLoaded(NativeAdData data) {
                    // A null result is treated as an error, so in a slot mode the slot is marked
                    // failed rather than ready.
                    if (data == null) {
                        onError("nativeAdData is empty");
                        return;
                    }
                    loader.hadsAdData = data;
                    // Unlike the other platforms, NOFILL delivery here calls listener directly
                    // instead of going through the handler, and the data is tagged as platform 0.
                    if (config.fillMode == AdConfig.AdType.NOFILL.value) {
                        loader.hadsReady = true;
                        data.loader = loader;
                        data.adPlatform = 0;
                        if (loader.listener != null) {
                            loader.listener.onAdLoaded(data);
                        }
                        return;
                    }
                    setAdStateReady(loader, config);
                }
            };
            // From here the request reads its config and listener back from the new HadsAdLoader,
            // so errors below reach the listener set just above.
            HadsAdLoader hadsAdLoader = loader.hadsLoader;
            AdConfig hadsConfig = hadsAdLoader.adConfig;
            if (hadsConfig == null) {
                if (hadsAdLoader.listener != null) {
                    hadsAdLoader.listener.onError("adInfo is empty!");
                }
                return;
            }
            try {
                if (hadsConfig == null) {
                    if (hadsAdLoader.listener != null) {
                        hadsAdLoader.listener.onError("Request error 5002");
                    }
                    return;
                }
                // qa_hads posts an encrypted JSON body with the position id and SDK version to
                // requestUrl, sends request tracking, and schedules message 153 on the hads
                // loader's handler after 3000 ms. Any other type, such as qa_oppo, is handed to a
                // HadsDispatchTask posted on that handler.
                if (hadsConfig.dspType.equals("qa_hads")) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put(new String(HadsConstants.AD_ID_KEY), hadsConfig.posId);
                        json.put(new String(HadsConstants.VERSION_KEY), HadsSdkInfo.VERSION);
                        String body = Crypto.encrypt(json.toString(), Charsets.KEY);
                        StringEntity entity = new StringEntity(body, "utf-8");
                        HttpClient.sendPost(hadsConfig.requestUrl, entity, new HadsResponseCallback(), hadsAdLoader);
                        HadsAdLoader.reportUrls(hadsConfig.requestTrackUrls);
                        hadsAdLoader.handler.sendEmptyMessageDelayed(153, 3000L);
                    } catch (Exception e) {
                        if (hadsAdLoader.listener != null) {
                            hadsAdLoader.listener.onError("obtain ad error");
                        }
                    }
                    return;
                }
                try {
                    hadsAdLoader.handler.post(hadsAdLoader.new HadsDispatchTask(hadsAdLoader.context, hadsConfig));
                } catch (Exception e) {
                    try {
                        if (hadsAdLoader.listener != null) {
                            hadsAdLoader.listener.onError("Request error 5004");
                        }
                    } catch (Exception e1) {
                        if (hadsAdLoader.listener != null) {
                            hadsAdLoader.listener.onError("AD Exception");
                        }
                    }
                }
            } catch (Exception e) {
                if (hadsAdLoader.listener != null) {
                    hadsAdLoader.listener.onError("Request error 5000");
                }
            }
        } catch (Throwable e) {
            // Exceptions that escape, such as from building the loader, follow the fill-mode
            // split: NOFILL fails with 8300, slot modes mark the slot failed.
            if (config.fillMode == AdConfig.AdType.NOFILL.value) {
                if (loader.listener != null) {
                    loader.listener.onAdFailed("Request error 8300 ：" + e.toString());
                }
            } else {
                loader.setAdStateFailed(config);
            }
        }
    }

    /**
     * Resumes only the active GDT ad; the other platforms have no resume step here.
     */
    public final void resumeAd() {
        if (this.unifiedAdData != null) {
            this.unifiedAdData.resume();
        }
    }

    /**
     * Destroys the active GDT ad and drops the hads loader reference; the other platforms' ads and
     * the loader's other fields are kept.
     */
    public final void destroyAd() {
        if (this.unifiedAdData != null) {
            this.unifiedAdData.destroy();
        }
        if (this.hadsLoader != null) {
            this.hadsLoader = null;
        }
    }

    /**
     * Stores the caller's views and binds whichever platform holds an active ad, including LX,
     * which needs viewGroup. The config used for tracking follows the load outcome: adConfig in
     * NOFILL mode or when the preferred slot is ready, fallbackConfig when only the fallback is
     * ready; with neither, nothing is bound. Each binder returns early without its own ad, so all
     * five can be called in turn.
     */
    public final void bindAdViewsWithGroup(ViewGroup viewGroup, QaNativeAdBaseView adBaseView, FrameLayout frameLayout, List<View> list, List<View> customClickViews) {
        this.adContainerGroup = viewGroup;
        this.adContainer = adBaseView;
        this.mediaContainer = frameLayout;
        this.clickableViews = list;
        this.clickViews = customClickViews;
        AdConfig config = null;
        // Example: fill mode SUBAD with subAdState 2 and firstAdState 1 binds with fallbackConfig,
        // so click and exposure tracking use the fallback's URLs.
        if (this.adConfig.fillMode == AdConfig.AdType.NOFILL.value) {
            config = this.adConfig;
        } else if (this.subAdState == 1) {
            config = this.adConfig;
        } else if (this.firstAdState == 1) {
            config = this.fallbackConfig;
        }
        if (config != null) {
            bindGdtNative(config);
            bindKsNative(config);
            renderHadsNative(config);
            bindBaiduView(config);
            bindLxNative(config);
        }
    }

    /**
     * Same as bindAdViewsWithGroup but with no view group, so the LX binder is not called and any
     * stored adContainerGroup is left as it was.
     */
    public final void bindAdViews(QaNativeAdBaseView adBaseView, FrameLayout frameLayout, List<View> list, List<View> customClickViews) {
        this.adContainer = adBaseView;
        this.mediaContainer = frameLayout;
        this.clickableViews = list;
        this.clickViews = customClickViews;
        AdConfig config = null;
        if (this.adConfig.fillMode == AdConfig.AdType.NOFILL.value) {
            config = this.adConfig;
        } else if (this.subAdState == 1) {
            config = this.adConfig;
        } else if (this.firstAdState == 1) {
            config = this.fallbackConfig;
        }
        if (config != null) {
            bindGdtNative(config);
            bindKsNative(config);
            renderHadsNative(config);
            bindBaiduView(config);
        }
    }

    /**
     * Registers the active Baidu response on adContainer with a click list holding only the
     * container and an empty creative list; the caller's clickableViews and clickViews are not
     * used here. The current download status is reported first and again on each SDK status
     * change. Failures are reported as 8011.
     */
    private void bindBaiduView(final AdConfig config) {
        try {
            if (this.adContainer == null || this.nativeResponse == null) {
                return;
            }
            updateButtonStatus(this.nativeResponse);
            final List<View> views = new ArrayList<>();
            ArrayList<View> creativeViews = new ArrayList<>();
            views.add(this.adContainer);
            this.nativeResponse.registerViewForInteraction(this.adContainer, views, creativeViews, new NativeResponse.AdInteractionListener() {
                @Override
                public final void onADExposed() {
                    if (NativeAdLoader.this.adListener != null) {
                        NativeAdLoader.this.adListener.onAdExposed();
                        // Exposure tracking is sent from a task posted to the main handler, so it
                        // goes out after this callback returns; click tracking goes out directly.
                        NativeAdLoader.this.handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                NativeAdLoader.reportUrls(config.exposeTrackUrls);
                            }
                        });
                    }
                }

                @Override
                public final void onADExposureFailed(int reason) {
                }

                @Override
                public final void onADStatusChanged() {
                    NativeAdLoader.this.updateButtonStatus(NativeAdLoader.this.nativeResponse);
                }

                @Override
                public final void onAdClick() {
                    if (NativeAdLoader.this.adListener != null) {
                        NativeAdLoader.this.adListener.onAdClicked();
                        NativeAdLoader.reportUrls(config.clickTrackUrls);
                    }
                    if (NativeAdLoader.this.impressionTracker != null) {
                        NativeAdLoader.this.impressionTracker.onClick();
                    }
                }

                @Override
                public final void onAdUnionClick() {
                }
            });
        } catch (Throwable e) {
            reportError(config, "8011 catch", e.getMessage());
            if (this.adListener != null) {
                this.adListener.onAdError("Request error 8011 " + e.getMessage());
            }
        }
    }

    /**
     * Maps a Baidu download status to onAdStatusChanged. Values 0 to 100 are progress, sent as
     * (true, 4, status); 101 gives (true, 8, 0) for download ads, else (false, 0, 0); 102 gives
     * (true, 0, 0); 104 gives (true, 16, 0). A negative value gives (true, 0, 0) for download ads,
     * else (false, 0, 0). 103 and values above 104 send nothing. Example: status 37 sends (true,
     * 4, 37).
     */
    public final void updateButtonStatus(NativeResponse response) {
        try {
            int downloadStatus = response.getDownloadStatus();
            if (downloadStatus >= 0) {
                if (downloadStatus < 101) {
                    if (this.adListener != null) {
                        this.adListener.onAdStatusChanged(true, 4, downloadStatus);
                    }
                } else if (downloadStatus == 101) {
                    if (response.isNeedDownloadApp()) {
                        if (this.adListener != null) {
                            this.adListener.onAdStatusChanged(true, 8, 0);
                        }
                    } else if (this.adListener != null) {
                        this.adListener.onAdStatusChanged(false, 0, 0);
                    }
                } else if (downloadStatus == 102) {
                    if (this.adListener != null) {
                        this.adListener.onAdStatusChanged(true, 0, 0);
                    }
                } else if (downloadStatus == 104 && this.adListener != null) {
                    this.adListener.onAdStatusChanged(true, 16, 0);
                }
            } else if (response.isNeedDownloadApp()) {
                if (this.adListener != null) {
                    this.adListener.onAdStatusChanged(true, 0, 0);
                }
            } else if (this.adListener != null) {
                this.adListener.onAdStatusChanged(false, 0, 0);
            }
        } catch (Throwable e) {
            if (this.adListener != null) {
                this.adListener.onAdError("button status error 8013 " + e.getMessage());
            }
        }
    }

    /**
     * Marks the slot named by the config's fill mode as failed (2) and posts message 294 to
     * re-check the load. A fill mode matching neither slot changes no state but still posts 294.
     */
    private void setAdStateFailed(AdConfig config) {
        int mode = config.fillMode;
        if (mode == AdConfig.AdType.SUBAD.value) {
            this.subAdState = 2;
        } else if (mode == AdConfig.AdType.FIRSTAD.value) {
            this.firstAdState = 2;
        }
        this.handler.sendEmptyMessage(294);
    }

    /**
     * Ready counterpart of setAdStateFailed: sets the matching slot to 1 and posts 294. The
     * platform's ad must already be stored in its slot field, since 294 reads that field when it
     * runs.
     */
    public static void setAdStateReady(NativeAdLoader loader, AdConfig config) {
        int mode = config.fillMode;
        if (mode == AdConfig.AdType.SUBAD.value) {
            loader.subAdState = 1;
        } else if (mode == AdConfig.AdType.FIRSTAD.value) {
            loader.firstAdState = 1;
        }
        loader.handler.sendEmptyMessage(294);
    }

    /**
     * Replaces __EVENT_TIME_START__ with the current time in milliseconds and __EVENT_TIME_END__
     * with that time plus a random 5 to 64. Example: at time 1000000 with nextInt returning 10,
     * the end becomes 1000015. A URL with only the start placeholder still comes back filled,
     * since url is reassigned; a null url throws inside the try and is returned as null.
     */
    private static String replaceTimePlaceholders(String url) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (url.contains("__EVENT_TIME_START__")) {
                url = url.replace("__EVENT_TIME_START__", String.valueOf(currentTimeMillis));
            }
            int offset = new Random().nextInt(60) + 5;
            if (url.contains("__EVENT_TIME_END__")) {
                return url.replace("__EVENT_TIME_END__", String.valueOf(currentTimeMillis + ((long) offset)));
            }
        } catch (Throwable ignored) {
        }
        return url;
    }

    /**
     * Runnable posted to the main handler that routes one config to its platform starter by
     * dspType; qa_hads and qa_oppo share loadHadsAd. An unknown type fails with 8008 and a null
     * config with 8009. Being an inner class, each task reports through its own loader's listener.
     */
    public final class DspDispatchTask implements Runnable {
        private AdConfig adConfig;

        public DspDispatchTask(AdConfig config) {
            this.adConfig = config;
        }

        @Override
        public final void run() {
            if (this.adConfig != null) {
                if (this.adConfig.dspType.equals("qa_gdt")) {
                    NativeAdLoader.initGdtAd(NativeAdLoader.this, this.adConfig);
                } else if (this.adConfig.dspType.equals("qa_ks")) {
                    NativeAdLoader.initKsAd(NativeAdLoader.this, this.adConfig);
                } else if (this.adConfig.dspType.equals("qa_hads") || this.adConfig.dspType.equals("qa_oppo")) {
                    NativeAdLoader.loadHadsAd(NativeAdLoader.this, this.adConfig);
                } else if (this.adConfig.dspType.equals("qa_bd")) {
                    NativeAdLoader.initBaiduAd(NativeAdLoader.this, this.adConfig);
                } else if (this.adConfig.dspType.equals("qa_lx")) {
                    NativeAdLoader.initLxAd(NativeAdLoader.this, this.adConfig);
                } else if (NativeAdLoader.this.listener != null) {
                    NativeAdLoader.this.listener.onAdFailed("Request error 8008");
                }
            } else if (NativeAdLoader.this.listener != null) {
                NativeAdLoader.this.listener.onAdFailed("Request error 8009");
            }
        }
    }

    /**
     * Main-looper handler for the load state machine. Messages 279, 281, 311 and 4386 each carry
     * one ad (GDT, KS, LX, Baidu), make it the active ad, convert it into a new NativeAdData and
     * pass that to onAdLoaded. Message 294 is posted after every slot result and settles a
     * two-slot load once.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            if (what == 279) {
                // GDT ad data ready
                try {
                    if (NativeAdLoader.this.hadsAdDataCurrent != null) {
                        NativeAdLoader.this.hadsAdDataCurrent = null;
                    }
                    NativeAdLoader.this.hadsAdDataCurrent = new NativeAdData();
                    // message.obj is either the NOFILL ad or the one message 294 chose; storing it
                    // makes it the ad that bindGdtNative, resumeAd and destroyAd act on.
                    NativeAdLoader.this.unifiedAdData = (NativeUnifiedADData) message.obj;
                    if (NativeAdLoader.this.unifiedAdData != null) {
                        NativeAdLoader.this.hadsAdDataCurrent.loader = NativeAdLoader.this;
                        NativeAdLoader.this.hadsAdDataCurrent.title = NativeAdLoader.this.unifiedAdData.getTitle();
                        NativeAdLoader.this.hadsAdDataCurrent.description = NativeAdLoader.this.unifiedAdData.getDesc();
                        NativeAdLoader.this.hadsAdDataCurrent.imageUrl = NativeAdLoader.this.unifiedAdData.getImgUrl();
                        NativeAdLoader.this.hadsAdDataCurrent.iconUrl = NativeAdLoader.this.unifiedAdData.getIconUrl();
                        // Platform code 1 marks GDT data; the KS path uses 3, Baidu 2, LX 4 and
                        // hads 0.
                        NativeAdLoader.this.hadsAdDataCurrent.adPlatform = 1;
                        NativeAdLoader.this.hadsAdDataCurrent.adSource = "";
                        NativeAdLoader.this.hadsAdDataCurrent.adSourceLogoUrl = "";
                        NativeAdLoader.this.hadsAdDataCurrent.imageWidth = NativeAdLoader.this.unifiedAdData.getPictureWidth();
                        NativeAdLoader.this.hadsAdDataCurrent.imageHeight = NativeAdLoader.this.unifiedAdData.getPictureHeight();
                        // App ads become interaction type 2 and all others 1, the same split the
                        // KS, LX and Baidu conversions produce.
                        if (NativeAdLoader.this.unifiedAdData.isAppAd()) {
                            NativeAdLoader.this.hadsAdDataCurrent.interactionType = 2;
                        } else {
                            NativeAdLoader.this.hadsAdDataCurrent.interactionType = 1;
                        }
                        if (NativeAdLoader.this.unifiedAdData.getVideoDuration() == 0) {
                            NativeAdLoader.this.hadsAdDataCurrent.videoDuration = 0;
                        } else {
                            NativeAdLoader.this.hadsAdDataCurrent.videoDuration = NativeAdLoader.this.unifiedAdData.getVideoDuration();
                        }
                        if (NativeAdLoader.this.unifiedAdData.getImgList() != null && NativeAdLoader.this.unifiedAdData.getImgList().size() > 0) {
                            NativeAdLoader.this.hadsAdDataCurrent.imageList = NativeAdLoader.this.unifiedAdData.getImgList();
                        }
                        // Pattern 2 becomes material 1, the same case bindGdtNative gives a
                        // MediaView; patterns 1 and 4 become material 2 with the main image as a
                        // one-item list; 3 stays 3; any other pattern leaves the default.
                        if (NativeAdLoader.this.unifiedAdData.getAdPatternType() == 2) {
                            NativeAdLoader.this.hadsAdDataCurrent.materialType = 1;
                        } else if (NativeAdLoader.this.unifiedAdData.getAdPatternType() == 1 || NativeAdLoader.this.unifiedAdData.getAdPatternType() == 4) {
                            NativeAdLoader.this.hadsAdDataCurrent.materialType = 2;
                            if (NativeAdLoader.this.unifiedAdData.getImgUrl() != null) {
                                ArrayList<String> images = new ArrayList<>();
                                images.add(NativeAdLoader.this.unifiedAdData.getImgUrl());
                                NativeAdLoader.this.hadsAdDataCurrent.imageList = images;
                            }
                        } else if (NativeAdLoader.this.unifiedAdData.getAdPatternType() == 3) {
                            NativeAdLoader.this.hadsAdDataCurrent.materialType = 3;
                        }
                        if (NativeAdLoader.this.listener != null) {
                            if (NativeAdLoader.this.hadsAdDataCurrent != null) {
                                NativeAdLoader.this.listener.onAdLoaded(NativeAdLoader.this.hadsAdDataCurrent);
                                return;
                            }
                            if (NativeAdLoader.this.listener == null) {
                                return;
                            }
                            NativeAdLoader.this.listener.onAdFailed("gdt_error: nativeAdData is empty");
                        }
                        return;
                    }
                    if (NativeAdLoader.this.listener != null) {
                        NativeAdLoader.this.listener.onAdFailed("gdt_error: ad info is empty,in handler");
                    }
                } catch (Throwable e) {
                    if (NativeAdLoader.this.listener != null) {
                        NativeAdLoader.this.listener.onAdFailed("Request error or error 8103 " + e.getMessage());
                    }
                }
            } else if (what == 281) {
                // Kuaishou ad data ready
                try {
                    if (NativeAdLoader.this.hadsAdDataCurrent != null) {
                        NativeAdLoader.this.hadsAdDataCurrent = null;
                    }
                    NativeAdLoader.this.hadsAdDataCurrent = new NativeAdData();
                    // Makes this the KS ad that bindKsNative binds; a null object skips conversion
                    // and reports 8205.
                    NativeAdLoader.this.ksAd = (KsNativeAd) message.obj;
                    if (NativeAdLoader.this.ksAd != null) {
                        NativeAdLoader.this.hadsAdDataCurrent.loader = NativeAdLoader.this;
                        // Title falls back from app name to product name to action description; if
                        // all three are empty the default is kept.
                        if (!TextUtils.isEmpty(NativeAdLoader.this.ksAd.getAppName())) {
                            NativeAdLoader.this.hadsAdDataCurrent.title = NativeAdLoader.this.ksAd.getAppName();
                        } else if (!TextUtils.isEmpty(NativeAdLoader.this.ksAd.getProductName())) {
                            NativeAdLoader.this.hadsAdDataCurrent.title = NativeAdLoader.this.ksAd.getProductName();
                        } else if (!TextUtils.isEmpty(NativeAdLoader.this.ksAd.getActionDescription())) {
                            NativeAdLoader.this.hadsAdDataCurrent.title = NativeAdLoader.this.ksAd.getActionDescription();
                        }
                        NativeAdLoader.this.hadsAdDataCurrent.adPlatform = 3;
                        NativeAdLoader.this.hadsAdDataCurrent.description = NativeAdLoader.this.ksAd.getAdDescription();
                        NativeAdLoader.this.hadsAdDataCurrent.iconUrl = NativeAdLoader.this.ksAd.getAppIconUrl();
                        NativeAdLoader.this.hadsAdDataCurrent.adSource = NativeAdLoader.this.ksAd.getAdSource();
                        NativeAdLoader.this.hadsAdDataCurrent.adSourceLogoUrl = NativeAdLoader.this.ksAd.getAdSourceLogoUrl(0);
                        NativeAdLoader.this.hadsAdDataCurrent.videoWidth = NativeAdLoader.this.ksAd.getVideoWidth();
                        NativeAdLoader.this.hadsAdDataCurrent.videoHeight = NativeAdLoader.this.ksAd.getVideoHeight();
                        int interactionType = NativeAdLoader.this.ksAd.getInteractionType();
                        if (interactionType == 1) {
                            NativeAdLoader.this.hadsAdDataCurrent.interactionType = 2;
                        } else if (interactionType == 2) {
                            NativeAdLoader.this.hadsAdDataCurrent.interactionType = 1;
                        }
                        if (NativeAdLoader.this.ksAd.getVideoDuration() == 0) {
                            NativeAdLoader.this.hadsAdDataCurrent.videoDuration = 0;
                        } else {
                            // A nonzero KS duration is multiplied by 1000, so 15 becomes 15000;
                            // GDT and LX durations are passed on unchanged.
                            NativeAdLoader.this.hadsAdDataCurrent.videoDuration = NativeAdLoader.this.ksAd.getVideoDuration() * 1000;
                        }
                        // Material types 0 to 3 pass through unchanged; any other value leaves the
                        // default.
                        int materialType = NativeAdLoader.this.ksAd.getMaterialType();
                        if (materialType != 0) {
                            if (materialType == 1) {
                                NativeAdLoader.this.hadsAdDataCurrent.materialType = 1;
                            } else if (materialType == 2) {
                                NativeAdLoader.this.hadsAdDataCurrent.materialType = 2;
                            } else if (materialType == 3) {
                                NativeAdLoader.this.hadsAdDataCurrent.materialType = 3;
                            }
                        } else {
                            NativeAdLoader.this.hadsAdDataCurrent.materialType = 0;
                        }
                        if (NativeAdLoader.this.ksAd.getVideoCoverImage() != null) {
                            NativeAdLoader.this.hadsAdDataCurrent.imageUrl = NativeAdLoader.this.ksAd.getVideoCoverImage().getImageUrl();
                        } else {
                            NativeAdLoader.this.hadsAdDataCurrent.imageUrl = "";
                        }
                        // Every image URL is copied into a new list, while width and height come
                        // from the first image only.
                        if (NativeAdLoader.this.ksAd.getImageList() != null && NativeAdLoader.this.ksAd.getImageList().size() > 0) {
                            NativeAdLoader.this.imageUrls = new ArrayList<>();
                            for (int index = 0; index < NativeAdLoader.this.ksAd.getImageList().size(); index++) {
                                NativeAdLoader.this.imageUrls.add(((KsImage) NativeAdLoader.this.ksAd.getImageList().get(index)).getImageUrl());
                            }
                            NativeAdLoader.this.hadsAdDataCurrent.imageList = NativeAdLoader.this.imageUrls;
                            NativeAdLoader.this.hadsAdDataCurrent.imageWidth = ((KsImage) NativeAdLoader.this.ksAd.getImageList().get(0)).getWidth();
                            NativeAdLoader.this.hadsAdDataCurrent.imageHeight = ((KsImage) NativeAdLoader.this.ksAd.getImageList().get(0)).getHeight();
                        }
                        NativeAdLoader.this.listener.onAdLoaded(NativeAdLoader.this.hadsAdDataCurrent);
                        return;
                    }
                    if (NativeAdLoader.this.listener != null) {
                        NativeAdLoader.this.listener.onAdFailed("Request error 8205");
                    }
                } catch (Throwable e) {
                    if (NativeAdLoader.this.listener != null) {
                        NativeAdLoader.this.listener.onAdFailed("Request error or error 8203 " + e.getMessage());
                    }
                }
            } else if (what == 294) {
                // A bidding slot finished; fill from the preferred slot if it succeeded, else from the fallback
                if (NativeAdLoader.this.feedLoaded) {
                    return;
                }
                // Only three combinations settle the load: preferred ready wins at once even if
                // the fallback is pending; preferred failed with fallback ready uses the fallback;
                // both failed reports no ad. Anything else waits for the next 294. Example:
                // fallback ready first (0, 1) waits, and the preferred slot then failing (2, 1)
                // selects the fallback.
                if (NativeAdLoader.this.subAdState == 1) {
                    NativeAdLoader.this.feedLoaded = true;
                    // Stored slot data is re-sent as its platform's data message, so conversion
                    // and onAdLoaded happen on a later handler pass; hads data is delivered here
                    // directly, with hadsReady set so renderHadsNative can bind.
                    if (NativeAdLoader.this.adConfig != null) {
                        if (NativeAdLoader.this.adConfig.dspType.equals("qa_gdt")) {
                            if (NativeAdLoader.this.gdtAdList != null && NativeAdLoader.this.gdtAdList.size() > 0) {
                                Message gdtMessage = Message.obtain();
                                gdtMessage.what = 279;
                                NativeAdLoader.this.unifiedAdData = NativeAdLoader.this.gdtAdList.get(0);
                                gdtMessage.obj = NativeAdLoader.this.unifiedAdData;
                                NativeAdLoader.this.handler.sendMessage(gdtMessage);
                            } else if (NativeAdLoader.this.listener != null) {
                                NativeAdLoader.this.listener.onAdFailed("fill mode gdt_error: ad info is empty");
                            }
                        } else if (NativeAdLoader.this.adConfig.dspType.equals("qa_hads") || NativeAdLoader.this.adConfig.dspType.equals("qa_oppo")) {
                            if (NativeAdLoader.this.listener != null) {
                                if (NativeAdLoader.this.hadsAdData != null) {
                                    NativeAdLoader.this.hadsReady = true;
                                    NativeAdLoader.this.hadsAdData.loader = NativeAdLoader.this;
                                    NativeAdLoader.this.hadsAdData.adPlatform = 0;
                                    NativeAdLoader.this.listener.onAdLoaded(NativeAdLoader.this.hadsAdData);
                                } else {
                                    NativeAdLoader.this.listener.onAdFailed("fill mode native_error: nativeAdData is empty");
                                }
                            }
                        } else if (NativeAdLoader.this.adConfig.dspType.equals("qa_ks")) {
                            if (NativeAdLoader.this.ksAdData != null) {
                                Message ksMessage = Message.obtain();
                                ksMessage.what = 281;
                                NativeAdLoader.this.ksAd = NativeAdLoader.this.ksAdData;
                                ksMessage.obj = NativeAdLoader.this.ksAd;
                                NativeAdLoader.this.handler.sendMessage(ksMessage);
                            } else if (NativeAdLoader.this.listener != null) {
                                NativeAdLoader.this.listener.onAdFailed("fill mode ks_error: ad info is empty");
                            }
                        } else if (NativeAdLoader.this.adConfig.dspType.equals("qa_bd")) {
                            if (NativeAdLoader.this.baiduResponse != null) {
                                Message baiduMessage = Message.obtain();
                                baiduMessage.what = 4386;
                                NativeAdLoader.this.nativeResponse = NativeAdLoader.this.baiduResponse;
                                baiduMessage.obj = NativeAdLoader.this.nativeResponse;
                                NativeAdLoader.this.handler.sendMessage(baiduMessage);
                            } else if (NativeAdLoader.this.listener != null) {
                                NativeAdLoader.this.listener.onAdFailed("fill mode bd_2_error: ad info is empty");
                            }
                        } else if (NativeAdLoader.this.adConfig.dspType.equals("qa_lx")) {
                            if (NativeAdLoader.this.lxAdData != null) {
                                Message lxMessage = Message.obtain();
                                lxMessage.what = 311;
                                NativeAdLoader.this.lxRenderData = NativeAdLoader.this.lxAdData;
                                lxMessage.obj = NativeAdLoader.this.lxRenderData;
                                NativeAdLoader.this.handler.sendMessage(lxMessage);
                            } else if (NativeAdLoader.this.listener != null) {
                                NativeAdLoader.this.listener.onAdFailed("fill mode lx_error: ad info is empty");
                            }
                        } else if (NativeAdLoader.this.listener != null) {
                            NativeAdLoader.this.listener.onAdFailed("fill mode no ad : type eror");
                        }
                        // Fill tracking is sent for the chosen config whether or not its stored ad
                        // was found.
                        NativeAdLoader.reportUrls(NativeAdLoader.this.adConfig.fillTrackUrls);
                        return;
                    }
                    if (NativeAdLoader.this.listener != null) {
                        NativeAdLoader.this.listener.onAdFailed("fill mode no ad 1");
                    }
                } else if (NativeAdLoader.this.subAdState == 2 && NativeAdLoader.this.firstAdState == 1) {
                    NativeAdLoader.this.feedLoaded = true;
                    if (NativeAdLoader.this.fallbackConfig != null) {
                        if (NativeAdLoader.this.fallbackConfig.dspType.equals("qa_gdt")) {
                            if (NativeAdLoader.this.gdtBackupAds != null && NativeAdLoader.this.gdtBackupAds.size() > 0) {
                                Message gdtMessage = Message.obtain();
                                gdtMessage.what = 279;
                                NativeAdLoader.this.unifiedAdData = NativeAdLoader.this.gdtBackupAds.get(0);
                                gdtMessage.obj = NativeAdLoader.this.unifiedAdData;
                                NativeAdLoader.this.handler.sendMessage(gdtMessage);
                            } else if (NativeAdLoader.this.listener != null) {
                                NativeAdLoader.this.listener.onAdFailed("fill mode 2 gdt_error: ad info is empty");
                            }
                        } else if (NativeAdLoader.this.fallbackConfig.dspType.equals("qa_hads") || NativeAdLoader.this.fallbackConfig.dspType.equals("qa_oppo")) {
                            if (NativeAdLoader.this.listener != null) {
                                if (NativeAdLoader.this.hadsAdData != null) {
                                    NativeAdLoader.this.hadsReady = true;
                                    NativeAdLoader.this.hadsAdData.loader = NativeAdLoader.this;
                                    NativeAdLoader.this.hadsAdData.adPlatform = 0;
                                    NativeAdLoader.this.listener.onAdLoaded(NativeAdLoader.this.hadsAdData);
                                } else {
                                    NativeAdLoader.this.listener.onAdFailed("fill mode 2 native_error: nativeAdData is empty");
                                }
                            }
                        } else if (NativeAdLoader.this.fallbackConfig.dspType.equals("qa_ks")) {
                            if (NativeAdLoader.this.ksAdData != null) {
                                Message ksMessage = Message.obtain();
                                ksMessage.what = 281;
                                NativeAdLoader.this.ksAd = NativeAdLoader.this.ksAdData;
                                ksMessage.obj = NativeAdLoader.this.ksAd;
                                NativeAdLoader.this.handler.sendMessage(ksMessage);
                            } else if (NativeAdLoader.this.listener != null) {
                                NativeAdLoader.this.listener.onAdFailed("fill mode 2 ks_error: ad info is empty");
                            }
                        } else if (NativeAdLoader.this.fallbackConfig.dspType.equals("qa_bd")) {
                            if (NativeAdLoader.this.baiduBackupResponse != null) {
                                Message baiduMessage = Message.obtain();
                                baiduMessage.what = 4386;
                                NativeAdLoader.this.nativeResponse = NativeAdLoader.this.baiduBackupResponse;
                                baiduMessage.obj = NativeAdLoader.this.nativeResponse;
                                NativeAdLoader.this.handler.sendMessage(baiduMessage);
                            } else if (NativeAdLoader.this.listener != null) {
                                NativeAdLoader.this.listener.onAdFailed("fill mode 2 bd_2_error: ad info is empty");
                            }
                        } else if (NativeAdLoader.this.fallbackConfig.dspType.equals("qa_lx")) {
                            if (NativeAdLoader.this.lxAdData != null) {
                                Message lxMessage = Message.obtain();
                                lxMessage.what = 311;
                                NativeAdLoader.this.lxRenderData = NativeAdLoader.this.lxAdData;
                                lxMessage.obj = NativeAdLoader.this.lxRenderData;
                                NativeAdLoader.this.handler.sendMessage(lxMessage);
                            } else if (NativeAdLoader.this.listener != null) {
                                NativeAdLoader.this.listener.onAdFailed("fill mode2 lx_2_error: ad info is empty");
                            }
                        } else if (NativeAdLoader.this.listener != null) {
                            NativeAdLoader.this.listener.onAdFailed("fill mode 2 no ad : type eror");
                        }
                        // Fill tracking is sent for the fallback config, again whether or not its
                        // stored ad was found.
                        NativeAdLoader.reportUrls(NativeAdLoader.this.fallbackConfig.fillTrackUrls);
                        return;
                    }
                    if (NativeAdLoader.this.listener != null) {
                        NativeAdLoader.this.listener.onAdFailed("fill mode no ad 2");
                    }
                } else if (NativeAdLoader.this.subAdState == 2 && NativeAdLoader.this.firstAdState == 2) {
                    // Both slots failed, so the load ends with one no-ad failure and later 294
                    // messages are ignored.
                    NativeAdLoader.this.feedLoaded = true;
                    if (NativeAdLoader.this.listener != null) {
                        NativeAdLoader.this.listener.onAdFailed("fill mode no ad");
                    }
                }
            } else if (what == 311) {
                // Lenovo ad data ready
                try {
                    if (NativeAdLoader.this.hadsAdDataCurrent != null) {
                        NativeAdLoader.this.hadsAdDataCurrent = null;
                    }
                    NativeAdLoader.this.hadsAdDataCurrent = new NativeAdData();
                    // Makes this the LX ad that bindLxNative binds; a null object skips conversion
                    // and reports a failure.
                    NativeAdLoader.this.lxRenderData = (LXNativeRenderData) message.obj;
                    if (NativeAdLoader.this.lxRenderData != null) {
                        NativeAdLoader.this.hadsAdDataCurrent.loader = NativeAdLoader.this;
                        NativeAdLoader.this.hadsAdDataCurrent.title = NativeAdLoader.this.lxRenderData.getTitle();
                        NativeAdLoader.this.hadsAdDataCurrent.description = NativeAdLoader.this.lxRenderData.getDescription();
                        NativeAdLoader.this.hadsAdDataCurrent.imageUrl = NativeAdLoader.this.lxRenderData.getImgUrl();
                        NativeAdLoader.this.hadsAdDataCurrent.iconUrl = NativeAdLoader.this.lxRenderData.getIconUrl();
                        NativeAdLoader.this.hadsAdDataCurrent.adPlatform = 4;
                        NativeAdLoader.this.hadsAdDataCurrent.adSource = "";
                        NativeAdLoader.this.hadsAdDataCurrent.adSourceLogoUrl = "";
                        NativeAdLoader.this.hadsAdDataCurrent.imageWidth = NativeAdLoader.this.lxRenderData.getImageWidth();
                        NativeAdLoader.this.hadsAdDataCurrent.imageHeight = NativeAdLoader.this.lxRenderData.getImageHeight();
                        // LX interaction 1 becomes 2, 0 becomes 1, and anything else 0.
                        if (NativeAdLoader.this.lxRenderData.getInteractionType() == 1) {
                            NativeAdLoader.this.hadsAdDataCurrent.interactionType = 2;
                        } else if (NativeAdLoader.this.lxRenderData.getInteractionType() == 0) {
                            NativeAdLoader.this.hadsAdDataCurrent.interactionType = 1;
                        } else {
                            NativeAdLoader.this.hadsAdDataCurrent.interactionType = 0;
                        }
                        if (NativeAdLoader.this.lxRenderData.getVideoDuration() == 0) {
                            NativeAdLoader.this.hadsAdDataCurrent.videoDuration = 0;
                        } else {
                            NativeAdLoader.this.hadsAdDataCurrent.videoDuration = NativeAdLoader.this.lxRenderData.getVideoDuration();
                        }
                        if (NativeAdLoader.this.lxRenderData.getImgList() != null && NativeAdLoader.this.lxRenderData.getImgList().size() > 0) {
                            NativeAdLoader.this.hadsAdDataCurrent.imageList = NativeAdLoader.this.lxRenderData.getImgList();
                        }
                        // Material 8 or 7 becomes 1, the same types bindLxNative gives a media
                        // view; 4 or 5 become 2 with the main image as a one-item list; 3 stays 3;
                        // others keep the default.
                        if (NativeAdLoader.this.lxRenderData.getMaterialType() == 8 || NativeAdLoader.this.lxRenderData.getMaterialType() == 7) {
                            NativeAdLoader.this.hadsAdDataCurrent.materialType = 1;
                        } else if (NativeAdLoader.this.lxRenderData.getMaterialType() == 4 || NativeAdLoader.this.lxRenderData.getMaterialType() == 5) {
                            NativeAdLoader.this.hadsAdDataCurrent.materialType = 2;
                            if (NativeAdLoader.this.lxRenderData.getImgUrl() != null) {
                                ArrayList<String> images = new ArrayList<>();
                                images.add(NativeAdLoader.this.lxRenderData.getImgUrl());
                                NativeAdLoader.this.hadsAdDataCurrent.imageList = images;
                            }
                        } else if (NativeAdLoader.this.lxRenderData.getMaterialType() == 3) {
                            NativeAdLoader.this.hadsAdDataCurrent.materialType = 3;
                        }
                        if (NativeAdLoader.this.listener != null) {
                            if (NativeAdLoader.this.hadsAdDataCurrent != null) {
                                NativeAdLoader.this.listener.onAdLoaded(NativeAdLoader.this.hadsAdDataCurrent);
                                return;
                            }
                            if (NativeAdLoader.this.listener == null) {
                                return;
                            }
                            NativeAdLoader.this.listener.onAdFailed("gdt_error: nativeAdData is empty");
                        }
                        return;
                    }
                    if (NativeAdLoader.this.listener != null) {
                        NativeAdLoader.this.listener.onAdFailed("gdt_error: ad info is empty,in handler");
                    }
                } catch (Throwable e) {
                    if (NativeAdLoader.this.listener != null) {
                        NativeAdLoader.this.listener.onAdFailed("Request error or error 8103 " + e.getMessage());
                    }
                }
            } else if (what == 4386) {
                // Baidu ad data ready
                try {
                    if (NativeAdLoader.this.hadsAdDataCurrent != null) {
                        NativeAdLoader.this.hadsAdDataCurrent = null;
                    }
                    NativeAdLoader.this.hadsAdDataCurrent = new NativeAdData();
                    // Makes this the Baidu response bindBaiduView binds; a null object produces
                    // neither onAdLoaded nor onAdFailed.
                    NativeAdLoader.this.nativeResponse = (NativeResponse) message.obj;
                    if (NativeAdLoader.this.nativeResponse != null) {
                        NativeAdLoader.this.hadsAdDataCurrent.loader = NativeAdLoader.this;
                        // Title prefers the brand name over the title, and description prefers
                        // desc, falling back to the title.
                        String title = NativeAdLoader.this.nativeResponse.getTitle();
                        String brandName = NativeAdLoader.this.nativeResponse.getBrandName();
                        String desc = NativeAdLoader.this.nativeResponse.getDesc();
                        if (!TextUtils.isEmpty(brandName)) {
                            NativeAdLoader.this.hadsAdDataCurrent.title = brandName;
                        } else if (!TextUtils.isEmpty(title)) {
                            NativeAdLoader.this.hadsAdDataCurrent.title = title;
                        }
                        if (!TextUtils.isEmpty(desc)) {
                            NativeAdLoader.this.hadsAdDataCurrent.description = desc;
                        } else if (!TextUtils.isEmpty(title)) {
                            NativeAdLoader.this.hadsAdDataCurrent.description = title;
                        }
                        NativeAdLoader.this.hadsAdDataCurrent.adPlatform = 2;
                        NativeAdLoader.this.hadsAdDataCurrent.iconUrl = NativeAdLoader.this.nativeResponse.getIconUrl();
                        NativeAdLoader.this.hadsAdDataCurrent.adSource = "";
                        NativeAdLoader.this.hadsAdDataCurrent.adSourceLogoUrl = "";
                        NativeAdLoader.this.hadsAdDataCurrent.imageWidth = NativeAdLoader.this.nativeResponse.getMainPicWidth();
                        NativeAdLoader.this.hadsAdDataCurrent.imageHeight = NativeAdLoader.this.nativeResponse.getMainPicHeight();
                        // Ads with complete app information are marked as download ads (type 2);
                        // all others get type 1.
                        if (NativeAdLoader.hasAppInfo(NativeAdLoader.this.nativeResponse)) {
                            NativeAdLoader.this.hadsAdDataCurrent.interactionType = 2;
                        } else {
                            NativeAdLoader.this.hadsAdDataCurrent.interactionType = 1;
                        }
                        // No multi-picture list gives material 2, a non-empty list gives 3, and an
                        // empty list leaves the default.
                        if (NativeAdLoader.this.nativeResponse.getMultiPicUrls() == null) {
                            NativeAdLoader.this.hadsAdDataCurrent.materialType = 2;
                        } else if (NativeAdLoader.this.nativeResponse.getMultiPicUrls().size() > 0) {
                            NativeAdLoader.this.hadsAdDataCurrent.materialType = 3;
                        }
                        if (!NativeAdLoader.this.nativeResponse.getImageUrl().isEmpty()) {
                            NativeAdLoader.this.hadsAdDataCurrent.imageUrl = NativeAdLoader.this.nativeResponse.getImageUrl();
                        } else {
                            NativeAdLoader.this.hadsAdDataCurrent.imageUrl = "";
                        }
                        // The image list prefers the multi-picture list and otherwise falls back
                        // to the main image as a one-item list.
                        if (NativeAdLoader.this.nativeResponse.getMultiPicUrls() != null && NativeAdLoader.this.nativeResponse.getMultiPicUrls().size() > 0) {
                            NativeAdLoader.this.hadsAdDataCurrent.imageList = NativeAdLoader.this.nativeResponse.getMultiPicUrls();
                        } else if (!NativeAdLoader.this.nativeResponse.getImageUrl().isEmpty()) {
                            ArrayList<String> images = new ArrayList<>();
                            images.add(NativeAdLoader.this.nativeResponse.getImageUrl());
                            NativeAdLoader.this.hadsAdDataCurrent.imageList = images;
                        }
                        NativeAdLoader.this.listener.onAdLoaded(NativeAdLoader.this.hadsAdDataCurrent);
                    }
                } catch (Throwable e) {
                    if (NativeAdLoader.this.listener != null) {
                        NativeAdLoader.this.listener.onAdFailed("Request error or error 8305 " + e.getMessage());
                    }
                }
            }
        }
    };
}
