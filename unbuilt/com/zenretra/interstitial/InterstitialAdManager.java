/*
 * Loads one interstitial ad from a primary source and, right after it, from a backup source, then
 * reports whichever result the rules pick to an AdCallback. LoadTask resets the shared state and
 * calls the load method matching the primary item's dspType. Each load method starts its SDK
 * request and sends the item's request trackers; for a primary item it then calls loadByType to
 * start the backup held in pendingAd, which pickPendingAd sets beforehand. Each load outcome ends
 * in notifyResult or notifyFail, which record primaryResult or secondaryResult and post a 309
 * message; the main-thread handler turns the two results into one onAdLoaded or onAdFailed. Show,
 * click and close events go to the callback and the item's tracker URLs, and closing an ad calls
 * destroy to drop the held ad objects.
 */
package com.zenretra.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.zenretra.ads.download.DownloadConfirm;
import com.zenretra.ads.model.AdConfig;
import com.zenretra.ads.model.AdConfigEntry;
import com.zenretra.ads.state.AdSdkStatus;
import com.zenretra.api.comm.QaAdSdk;
import com.zenretra.common.crypto.Charsets;
import com.zenretra.common.crypto.Crypto;
import com.zenretra.common.net.HttpClient;
import com.zenretra.common.util.MessageUtil;
import com.zenretra.common.util.RuntimeUtils;
import com.zenretra.hads.ad.interstitial.HadsAdListener;
import com.zenretra.hads.ad.interstitial.HadsInterstitialAd;
import com.zenretra.hads.net.callback.ReportCallback;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * Holds one ad object per SDK; a new load through the same SDK replaces the previous object, and
 * destroy clears them all.
 */
public final class InterstitialAdManager {
    /**
     * Precondition: must be set by the caller before a primary load succeeds, because the handler
     * reads its winTrackers and stores it as loadedAd at that point.
     */
    public AdConfig currentAd;
    /**
     * Set true when a source wins the race or when a NOFILL-type item reports loaded; LoadTask
     * clears it at the start of each run.
     */
    private boolean noFill;
    /**
     * Static, so it is shared by every manager; loadTt calls TTAdSdk.init only while it is false.
     */
    public static boolean ttInitialized;
    public AdCallback callback;
    public HashMap<String, AdConfigEntry> configsByKey;
    /**
     * Sent in error reports; reportError sends nothing while it is empty.
     */
    public String adId = null;
    /**
     * Backup item chosen by pickPendingAd. It is loaded right after the primary request starts and
     * wins only when the primary fails and it loads; LoadTask does not reset it between runs.
     */
    private AdConfig pendingAd = null;
    /**
     * Receives video events from the GDT media listener and from KsInteractionListener; it is read
     * when each event fires, so it can be set after loading starts.
     */
    public MediaCallback videoCallback = null;
    /**
     * The item whose ad won the race: currentAd or pendingAd.
     */
    public AdConfig loadedAd = null;
    /**
     * Held weakly so the manager does not keep the Context alive. The GDT and TT paths cast it to
     * Activity, so a non-Activity context makes them throw and end in their load failure codes.
     */
    public WeakReference<Context> contextRef = null;
    public UnifiedInterstitialAD gdtAd = null;
    /**
     * Load state of each source: -1 means not yet reported, 0 means failed, 1 means loaded. LoadTask
     * resets them; otherwise only notifyResult and notifyFail set these, and each is followed by a
     * message of kind 309.
     */
    private int primaryResult = -1;
    private int secondaryResult = -1;
    /**
     * Cleared when a KS request starts and set to the first ad that request returns.
     */
    public KsInterstitialAd ksAd = null;
    private boolean ksLoading = false;
    public HadsInterstitialAd hadsAd = null;
    public ExpressInterstitialAd bdAd = null;
    public TTNativeExpressAd ttAd = null;
    /**
     * Number of 309 messages handled in the current run, counted whether or not the race is
     * already decided.
     */
    private int loadCount = 0;
    /**
     * Set once the handler has decided the run; after that, later 309 messages no longer change
     * loadedAd.
     */
    private boolean loadDone = false;
    /**
     * Bound to the main looper, so every race decision and every onAdLoaded or onAdFailed call
     * made here runs on the main thread, whatever thread posted the message.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 309 carries the load result of the primary or the backup source
            if (msg.what != 309) {
                return;
            }
            loadCount++;
            // Null for messages from notifyResult, which posts an empty message; notifyFail and
            // loadByType attach their error text.
            String errorMsg = (String) msg.obj;
            // After the decision, only the third message of the run reaches the callback, as
            // onAdFailed with its text. Example: TT primary loads (message 1, decides loaded), the
            // backup fails (message 2, ignored), then TT render fails (message 3, onAdFailed).
            if (loadDone) {
                if (loadCount == 3 && callback != null) {
                    callback.onAdFailed(errorMsg);
                    return;
                }
                return;
            }
            // Results are read when a message is handled, not when it was sent, so one message may
            // already see both results. A loaded primary wins at once, even before the backup has
            // reported.
            if (primaryResult == 1) {
                loadDone = true;
                sendTrackers(currentAd.winTrackers);
                loadedAd = currentAd;
                noFill = true;
                if (callback != null) {
                    callback.onAdLoaded();
                    return;
                }
                return;
            }
            // The backup wins only after the primary has failed. If the backup loads first
            // (secondary 1, primary -1), that message decides nothing, and the primary's later
            // message settles it.
            if (primaryResult == 0 && secondaryResult == 1) {
                loadDone = true;
                sendTrackers(pendingAd.winTrackers);
                loadedAd = pendingAd;
                noFill = true;
                if (callback != null) {
                    callback.onAdLoaded();
                    return;
                }
                return;
            }
            // Any other pair, such as one side failed and the other still -1, leaves loadDone
            // false and waits for the next message.
            if (primaryResult == 0 && secondaryResult == 0) {
                loadDone = true;
                if (callback != null) {
                    callback.onAdFailed(errorMsg);
                }
            }
        }
    };

    /**
     * Only stores its arguments; no SDK work starts until a LoadTask runs.
     */
    public InterstitialAdManager(Context context, String adId, AdCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        this.adId = adId;
    }

    /**
     * Initializes the GDT SDK for item.appId, replaces any previous GDT ad with a new one and
     * requests it. The outcome arrives later through onADReceive, onNoAD or onRenderFail.
     */
    private void loadGdt(AdConfig item) {
        try {
            int ver = RuntimeUtils.parseVersion(SDKStatus.getIntegrationSDKVersion());
            // Older GDT SDK versions are initialized through GDTADManager by reflection
            if (ver >= 1080 && ver < 1310) {
                Class clzManager = Class.forName("com.qq.e.comm.managers.GDTADManager");
                Constructor cons = clzManager.getDeclaredConstructor(new Class[0]);
                cons.setAccessible(true);
                Object obj = cons.newInstance(new Object[0]);
                Object sdkObj = clzManager.getDeclaredMethod("getInstance", new Class[0]).invoke(obj, new Object[0]);
                clzManager.getDeclaredMethod("initWith", Context.class, String.class).invoke(sdkObj, this.contextRef.get(), item.appId);
            }
            // Versions from 1310 up are initialized through GDTAdSdk.init, also called by
            // reflection; versions below 1080 get no explicit init here.
            if (ver >= 1310) {
                Object sdk = GDTAdSdk.class.newInstance();
                GDTAdSdk.class.getDeclaredMethod("init", Context.class, String.class).invoke(sdk, this.contextRef.get(), item.appId);
            }
        } catch (Throwable th) {
            // An init failure is only reported to the error URL; loading still goes ahead below.
            reportError(item, "7100 catch", th.toString());
        }
        try {
            // The previous GDT ad is closed and destroyed before a new one replaces it, so two GDT
            // ads are never held at once.
            if (this.gdtAd != null) {
                this.gdtAd.close();
                this.gdtAd.destroy();
                this.gdtAd = null;
            }
            this.gdtAd = new UnifiedInterstitialAD((Activity) this.contextRef.get(), item.codeId, new UnifiedInterstitialADListener() {
                @Override
                public final void onADClicked() {
                    if (InterstitialAdManager.this.callback != null) {
                        InterstitialAdManager.this.callback.onAdClicked();
                    }
                    InterstitialAdManager.sendTrackers(item.clickTrackers);
                }

                @Override
                public final void onADClosed() {
                    // The ad objects are released before onAdClosed reaches the caller; each SDK's
                    // close callback in this file follows the same order.
                    InterstitialAdManager.this.destroy();
                    if (InterstitialAdManager.this.callback != null) {
                        InterstitialAdManager.this.callback.onAdClosed();
                    }
                }

                @Override
                public final void onADExposure() {
                    if (InterstitialAdManager.this.callback != null) {
                        InterstitialAdManager.this.callback.onAdExposure();
                    }
                    InterstitialAdManager.sendTrackers(item.showTrackers);
                }

                @Override
                public final void onADLeftApplication() {
                    if (InterstitialAdManager.this.callback != null) {
                        InterstitialAdManager.this.callback.onAdLeftApplication();
                    }
                }

                @Override
                public final void onADOpened() {
                    if (InterstitialAdManager.this.callback != null) {
                        InterstitialAdManager.this.callback.onAdShow();
                    }
                }

                @Override
                public final void onADReceive() {
                    // Load and fill trackers fire before the result is recorded for the race.
                    InterstitialAdManager.sendTrackers(item.loadTrackers);
                    InterstitialAdManager.sendTrackers(item.fillTrackers);
                    InterstitialAdManager.notifyResult(InterstitialAdManager.this, item);
                    try {
                        // The download confirm listener is attached only when the item sets
                        // downloadConfirm to 1; a throw here is ignored, so it cannot undo the
                        // recorded load.
                        if (item.downloadConfirm == 1) {
                            InterstitialAdManager.this.gdtAd.setDownloadConfirmListener(DownloadConfirm.listener);
                        }
                    } catch (Throwable unused) {
                    }
                    // Video events are wired only after the ad is received, because
                    // setGdtVideoListener checks the pattern type of the loaded ad.
                    InterstitialAdManager.setGdtVideoListener(InterstitialAdManager.this);
                }

                @Override
                public final void onNoAD(AdError error) {
                    InterstitialAdManager.notifyError(InterstitialAdManager.this, item, error.getErrorMsg() + "&&" + error.getErrorCode());
                }

                @Override
                public final void onRenderFail() {
                    // Counts as a failure of this item even after onADReceive reported it loaded,
                    // so it sets the result to 0 and posts another 309.
                    InterstitialAdManager.notifyError(InterstitialAdManager.this, item, "gdt render fail...");
                }

                @Override
                public final void onRenderSuccess() {
                }

                @Override
                public final void onVideoCached() {
                }
            });
            VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(0).build();
            if (this.gdtAd != null) {
                this.gdtAd.setVideoOption(videoOption);
            }
            this.gdtAd.loadAD();
            // Request trackers fire only when loadAD returns without throwing.
            sendRequests(item.requestTrackers);
        } catch (Throwable unused2) {
            notifyFail(item, "gdt load error 7013");
        }
        // A primary item starts the backup right after issuing its own request, so both sources
        // load side by side; a backup item starts nothing further.
        if (item.isPrimary()) {
            loadByType();
        }
    }

    /**
     * Initializes the TT SDK when ttInitialized is false, then requests one express interstitial.
     * Loading goes ahead whatever the init callback reports; that callback only updates
     * AdSdkStatus.ttInitSuccess.
     */
    private void loadTt(AdConfig item) {
        try {
            if (!ttInitialized) {
                TTAdSdk.init(this.contextRef.get(), new TTAdConfig.Builder().appId(item.appId).useTextureView(false).allowShowNotify(true).supportMultiProcess(false).build(), new TTAdSdk.InitCallback() {
                    @Override
                    public final void fail(int code, String msg) {
                        AdSdkStatus.ttInitSuccess = false;
                    }

                    @Override
                    public final void success() {
                        AdSdkStatus.ttInitSuccess = true;
                    }
                });
            }
            try {
                // Asks for one ad with an accepted express view size of 300 by 300.
                AdSlot slot = new AdSlot.Builder().setCodeId(item.codeId).setAdCount(1).setExpressViewAcceptedSize(300.0f, 300.0f).build();
                TTAdSdk.getAdManager().createAdNative((Activity) this.contextRef.get()).loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public final void onError(int code, String msg) {
                        InterstitialAdManager.notifyError(InterstitialAdManager.this, item, "tt=" + code + " errorMsg:" + msg);
                    }

                    @Override
                    public final void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // A null or empty list is recorded as a failure with error 7017.
                        if (ads != null && ads.size() != 0) {
                            InterstitialAdManager.sendTrackers(item.loadTrackers);
                            InterstitialAdManager.sendTrackers(item.fillTrackers);
                            // The result is recorded before rendering, so a later render failure
                            // posts a second message for the same item.
                            InterstitialAdManager.notifyResult(InterstitialAdManager.this, item);
                            // Only the first returned ad is kept, and any older TT ad is destroyed
                            // first.
                            if (InterstitialAdManager.this.ttAd != null) {
                                InterstitialAdManager.this.ttAd.destroy();
                                InterstitialAdManager.this.ttAd = null;
                            }
                            InterstitialAdManager.this.ttAd = ads.get(0);
                            InterstitialAdManager.this.ttAd.render();
                            InterstitialAdManager.this.ttAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                                @Override
                                public final void onAdClicked(View view, int type) {
                                    if (InterstitialAdManager.this.callback != null) {
                                        InterstitialAdManager.this.callback.onAdClicked();
                                    }
                                    InterstitialAdManager.sendTrackers(item.clickTrackers);
                                }

                                @Override
                                public final void onAdDismiss() {
                                    InterstitialAdManager.this.destroy();
                                    if (InterstitialAdManager.this.callback != null) {
                                        InterstitialAdManager.this.callback.onAdClosed();
                                    }
                                }

                                @Override
                                public final void onAdShow(View view, int type) {
                                    // One TT show event reports both onAdShow and onAdExposure.
                                    if (InterstitialAdManager.this.callback != null) {
                                        InterstitialAdManager.this.callback.onAdShow();
                                        InterstitialAdManager.this.callback.onAdExposure();
                                    }
                                    InterstitialAdManager.sendTrackers(item.showTrackers);
                                }

                                @Override
                                public final void onRenderFail(View view, String msg, int code) {
                                    InterstitialAdManager.notifyError(InterstitialAdManager.this, item, "tt render fail=" + code + "&&" + msg);
                                }

                                @Override
                                public final void onRenderSuccess(View view, float width, float height) {
                                }
                            });
                            return;
                        }
                        InterstitialAdManager.notifyError(InterstitialAdManager.this, item, "Request error 7017");
                    }
                });
                sendRequests(item.requestTrackers);
            } catch (Throwable th) {
                // Covers a throw while building the slot or starting the load; the request
                // trackers are then not sent.
                notifyFail(item, "tt load error 7016");
            }
        } catch (Throwable th2) {
            // Covers a throw from TTAdSdk.init itself.
            notifyFail(item, "tt load error 7015");
        }
        if (item.isPrimary()) {
            loadByType();
        }
    }

    /**
     * Forwards GDT video events to videoCallback, only for an ad whose pattern type is 2; any
     * other ad gets no media listener. Each event checks videoCallback when it fires, and any
     * throw while attaching the listener is ignored.
     */
    public static void setGdtVideoListener(InterstitialAdManager manager) {
        try {
            if (manager.gdtAd != null && manager.gdtAd.getAdPatternType() == 2) {
                manager.gdtAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public final void onVideoComplete() {
                        if (manager.videoCallback != null) {
                            manager.videoCallback.onVideoComplete();
                        }
                    }

                    @Override
                    public final void onVideoError(AdError error) {
                        // The error text is code then message joined by &&, the reverse of the
                        // order used in onNoAD.
                        int errorCode = error.getErrorCode();
                        String errorMsg = error.getErrorMsg();
                        if (manager.videoCallback != null) {
                            manager.videoCallback.onVideoError(errorCode + "&&" + errorMsg);
                        }
                    }

                    @Override
                    public final void onVideoInit() {
                        if (manager.videoCallback != null) {
                            manager.videoCallback.onVideoInit();
                        }
                    }

                    @Override
                    public final void onVideoLoading() {
                        if (manager.videoCallback != null) {
                            manager.videoCallback.onVideoLoading();
                        }
                    }

                    @Override
                    public final void onVideoPageClose() {
                        if (manager.videoCallback != null) {
                            manager.videoCallback.onVideoPageClose();
                        }
                    }

                    @Override
                    public final void onVideoPageOpen() {
                        if (manager.videoCallback != null) {
                            manager.videoCallback.onVideoPageOpen();
                        }
                    }

                    @Override
                    public final void onVideoPause() {
                        if (manager.videoCallback != null) {
                            manager.videoCallback.onVideoPause();
                        }
                    }

                    @Override
                    public final void onVideoReady(long videoDuration) {
                        if (manager.videoCallback != null) {
                            manager.videoCallback.onVideoReady(videoDuration);
                        }
                    }

                    @Override
                    public final void onVideoStart() {
                        if (manager.videoCallback != null) {
                            manager.videoCallback.onVideoStart();
                        }
                    }
                });
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Initializes the BD SDK with item.appId, sets its device ID, location, storage and app list
     * permission flags, then creates and loads a new express interstitial.
     */
    private void loadBd(AdConfig item) {
        try {
            new BDAdConfig.Builder().setAppsid(item.appId).build(this.contextRef.get()).init();
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            MobadsPermissionSettings.setPermissionLocation(true);
            MobadsPermissionSettings.setPermissionStorage(true);
            MobadsPermissionSettings.setPermissionAppList(true);
            // The previous BD ad is only dropped, not destroyed.
            if (this.bdAd != null) {
                this.bdAd = null;
            }
            ExpressInterstitialAd expressInterstitialAd = new ExpressInterstitialAd(this.contextRef.get(), item.codeId);
            this.bdAd = expressInterstitialAd;
            expressInterstitialAd.setLoadListener(new ExpressInterstitialListener() {
                @Override
                public final void onADExposureFailed() {
                }

                @Override
                public final void onADExposed() {
                    InterstitialAdManager.sendTrackers(item.showTrackers);
                    if (InterstitialAdManager.this.callback != null) {
                        InterstitialAdManager.this.callback.onAdShow();
                        InterstitialAdManager.this.callback.onAdExposure();
                    }
                }

                @Override
                public final void onNoAd(int code, String msg) {
                    InterstitialAdManager.notifyError(InterstitialAdManager.this, item, "bd no ad=" + code + "&&" + msg);
                }

                @Override
                public final void onADLoaded() {
                    InterstitialAdManager.sendTrackers(item.loadTrackers);
                    InterstitialAdManager.sendTrackers(item.fillTrackers);
                    InterstitialAdManager.notifyResult(InterstitialAdManager.this, item);
                }

                @Override
                public final void onLpClosed() {
                }

                @Override
                public final void onAdClose() {
                    InterstitialAdManager.this.destroy();
                    if (InterstitialAdManager.this.callback != null) {
                        InterstitialAdManager.this.callback.onAdClosed();
                    }
                }

                @Override
                public final void onAdClick() {
                    InterstitialAdManager.sendTrackers(item.clickTrackers);
                    if (InterstitialAdManager.this.callback != null) {
                        InterstitialAdManager.this.callback.onAdClicked();
                    }
                }

                @Override
                public final void onAdFailed(int code, String msg) {
                    InterstitialAdManager.notifyError(InterstitialAdManager.this, item, "bd fail=" + code + "&&" + msg);
                }

                @Override
                public final void onAdCacheSuccess() {
                }

                @Override
                public final void onAdCacheFailed() {
                }

                @Override
                public final void onVideoDownloadFailed() {
                }

                @Override
                public final void onVideoDownloadSuccess() {
                }
            });
            this.bdAd.load();
            sendRequests(item.requestTrackers);
        } catch (Throwable tr) {
            // A BD load throw is sent to the error report URL as well as recorded as a failure.
            reportError(item, "7021 catch", tr.toString());
            notifyFail(item, "bd load error 7021");
        }
        if (item.isPrimary()) {
            loadByType();
        }
    }

    /**
     * Loads a hads interstitial built from the whole item; failures from its listener pass their
     * own text on to the race.
     */
    private void loadHads(AdConfig item) {
        try {
            // The previous hads ad is destroyed before a new one replaces it.
            if (this.hadsAd != null) {
                this.hadsAd.destroy();
                this.hadsAd = null;
            }
            this.hadsAd = new HadsInterstitialAd(this.contextRef.get(), item, new HadsAdListener() {
                @Override
                public final void onAdLoaded() {
                    InterstitialAdManager.sendTrackers(item.loadTrackers);
                    InterstitialAdManager.sendTrackers(item.fillTrackers);
                    InterstitialAdManager.notifyResult(InterstitialAdManager.this, item);
                }

                @Override
                public final void onAdShow() {
                    if (InterstitialAdManager.this.callback != null) {
                        InterstitialAdManager.this.callback.onAdShow();
                        InterstitialAdManager.this.callback.onAdExposure();
                    }
                    InterstitialAdManager.sendTrackers(item.showTrackers);
                }

                @Override
                public final void onAdClicked() {
                    if (InterstitialAdManager.this.callback != null) {
                        InterstitialAdManager.this.callback.onAdClicked();
                    }
                    InterstitialAdManager.sendTrackers(item.clickTrackers);
                }

                @Override
                public final void onAdClosed() {
                    InterstitialAdManager.this.destroy();
                    if (InterstitialAdManager.this.callback != null) {
                        InterstitialAdManager.this.callback.onAdClosed();
                    }
                }

                @Override
                public final void onAdFailed(String errorMsg) {
                    InterstitialAdManager.notifyError(InterstitialAdManager.this, item, errorMsg);
                }
            });
            this.hadsAd.load();
            sendRequests(item.requestTrackers);
        } catch (Throwable unused) {
            notifyFail(item, "ht load error 7008");
        }
        if (item.isPrimary()) {
            loadByType();
        }
    }

    /**
     * Initializes the KS SDK on every call, passing QaAdSdk's custom controller when there is one,
     * then requests one interstitial for the item's numeric code ID.
     */
    private void loadKs(AdConfig item) {
        boolean ksInitialized = false;
        try {
            SdkConfig.Builder builder = new SdkConfig.Builder();
            builder.appId(item.appId);
            builder.showNotification(true);
            if (QaAdSdk.getmQaCustomController() != null) {
                builder.customController(QaAdSdk.getmQaCustomController());
            }
            // The load is attempted only if init returns true. A throw during init is swallowed
            // and leaves ksInitialized false, which leads to the "init ks sdk error" failure.
            ksInitialized = KsAdSDK.init(this.contextRef.get(), builder.build());
            if (ksInitialized) {
                // When QaAdSdk has personalized recommendation off, both KS recommendation
                // switches are turned off.
                if (!QaAdSdk.isEnablePersonalizedRecommend()) {
                    KsAdSDK.setPersonalRecommend(false);
                    KsAdSDK.setProgrammaticRecommend(false);
                }
            }
        } catch (Throwable unused) {
        }
        if (ksInitialized) {
            try {
                // While a KS request is in flight, a further call sends no request and reports
                // a failure for this item. The flag is cleared in both load callbacks.
                if (!this.ksLoading) {
                    this.ksLoading = true;
                    this.ksAd = null;
                    // codeId must parse as a long; otherwise the throw ends in the 7018 failure.
                    KsScene.Builder scene = new KsScene.Builder(Long.valueOf(item.codeId).longValue());
                    KsAdSDK.getLoadManager().loadInterstitialAd(scene.build(), new KsLoadManager.InterstitialAdListener() {
                        @Override
                        public final void onInterstitialAdLoad(@Nullable final List<KsInterstitialAd> list) {
                            InterstitialAdManager.this.ksLoading = false;
                            // A null or empty list fails with 7020, and a null first entry with
                            // 7019.
                            if (list == null || list.size() <= 0) {
                                InterstitialAdManager.notifyError(InterstitialAdManager.this, item, "ks load error 7020");
                                return;
                            }
                            // Only the first ad is kept; no interaction listener is attached here.
                            InterstitialAdManager.this.ksAd = list.get(0);
                            if (InterstitialAdManager.this.ksAd == null) {
                                InterstitialAdManager.notifyError(InterstitialAdManager.this, item, "ks load error 7019");
                                return;
                            }
                            InterstitialAdManager.sendTrackers(item.loadTrackers);
                            InterstitialAdManager.sendTrackers(item.fillTrackers);
                            InterstitialAdManager.notifyResult(InterstitialAdManager.this, item);
                        }

                        @Override
                        public final void onRequestResult(int adNumber) {
                        }

                        @Override
                        public final void onError(int code, String msg) {
                            InterstitialAdManager.this.ksLoading = false;
                            InterstitialAdManager.notifyError(InterstitialAdManager.this, item, code + "&&" + msg);
                        }
                    });
                    sendRequests(item.requestTrackers);
                } else {
                    notifyFail(item, "ks is loading");
                }
            } catch (Throwable th) {
                notifyFail(item, "ks load error 7018");
            }
        } else {
            notifyFail(item, "init ks sdk error");
        }
        if (item.isPrimary()) {
            loadByType();
        }
    }

    /**
     * Starts the backup in pendingAd with the loader for its dspType.
     */
    private void loadByType() {
        if (this.pendingAd != null) {
            if (this.pendingAd.dspType.equals("qa_bd")) {
                loadBd(this.pendingAd);
                return;
            }
            if (this.pendingAd.dspType.equals("qa_gdt")) {
                loadGdt(this.pendingAd);
                return;
            }
            if (this.pendingAd.dspType.equals("qa_tt")) {
                loadTt(this.pendingAd);
                return;
            } else if (this.pendingAd.dspType.equals("qa_ks")) {
                loadKs(this.pendingAd);
                return;
            } else if (this.pendingAd.dspType.equals("qa_hads")) {
                loadHads(this.pendingAd);
                return;
            } else {
                // An unknown backup type is recorded as a failure of that item.
                notifyFail(this.pendingAd, "ad type error");
                return;
            }
        }
        // No backup source: count it as a failed backup load
        this.secondaryResult = 0;
        this.handler.sendMessage(MessageUtil.obtain(309, "ad type is null"));
    }

    /**
     * Records that an item loaded. A NOFILL-type item skips the race: it sets noFill and calls
     * onAdLoaded directly on the calling thread, with no 309 message. Any other item sets its
     * side's result to 1 and posts an empty 309 for the handler.
     */
    public static void notifyResult(InterstitialAdManager manager, AdConfig item) {
        if (item.adType == AdConfig.AdType.NOFILL.code) {
            manager.noFill = true;
            if (manager.callback != null) {
                manager.callback.onAdLoaded();
            }
            return;
        }
        if (item.isPrimary()) {
            manager.primaryResult = 1;
        } else {
            manager.secondaryResult = 1;
        }
        manager.handler.sendEmptyMessage(309);
    }

    /**
     * Failure counterpart of notifyResult: a NOFILL-type item calls onAdFailed directly, and any
     * other item sets its side's result to 0 and posts 309 with the error text, which the handler
     * passes on if this message settles the race.
     */
    private void notifyFail(AdConfig item, String errorMsg) {
        if (item.adType == AdConfig.AdType.NOFILL.code) {
            if (this.callback != null) {
                this.callback.onAdFailed(errorMsg);
                return;
            }
            return;
        }
        if (item.isPrimary()) {
            this.primaryResult = 0;
        } else {
            this.secondaryResult = 0;
        }
        this.handler.sendMessage(MessageUtil.obtain(309, errorMsg));
    }

    /**
     * Public entry so listeners outside the class, such as KsInteractionListener, can fire tracker
     * URLs.
     */
    public static void sendTrackers(List<String> urlList) {
        sendRequests(urlList);
    }

    /**
     * Fills time placeholders in a tracker URL: each __EVENT_TIME_START__ becomes the current time
     * in milliseconds and each __EVENT_TIME_END__ that time plus a random 5 to 64. Example: now
     * 1000 and nextInt returning 10 give end 1015.
     */
    private static String replaceEventTimes(String url) {
        long now = System.currentTimeMillis();
        try {
            if (url.contains("__EVENT_TIME_START__")) {
                url = url.replace("__EVENT_TIME_START__", String.valueOf(now));
            }
            // nextInt(60) returns 0 to 59, so the added delay is 5 to 64 ms.
            int delay = new Random().nextInt(60) + 5;
            if (url.contains("__EVENT_TIME_END__")) {
                url = url.replace("__EVENT_TIME_END__", String.valueOf(now + delay));
            }
        } catch (Throwable th) {
        }
        return url;
    }

    /**
     * Sends one HttpClient request per URL, each with its own ReportCallback, after filling its
     * time placeholders. A null list or a throw part way through is swallowed, and the URLs after
     * the throw are not sent.
     */
    private static void sendRequests(List<String> urls) {
        try {
            for (String url : urls) {
                HttpClient.request(replaceEventTimes(url), 261, new ReportCallback(), null);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * GDT, hads and TT ads are destroyed; KS and BD ads are only dropped. All steps share one try
     * block, so a throw skips the steps after it. The close callbacks of every SDK call this
     * before onAdClosed.
     */
    public final void destroy() {
        try {
            if (this.gdtAd != null) {
                this.gdtAd.destroy();
                this.gdtAd = null;
            }
            if (this.hadsAd != null) {
                this.hadsAd.destroy();
                this.hadsAd = null;
            }
            if (this.ksAd != null) {
                this.ksAd = null;
            }
            if (this.bdAd != null) {
                this.bdAd = null;
            }
            if (this.ttAd != null) {
                this.ttAd.destroy();
                this.ttAd = null;
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Sends one encrypted error report to item.errorReportUrl. Nothing is sent if the item is
     * null, its report URL or adId is empty, or errorMsg is null.
     */
    private void reportError(AdConfig item, String errorCode, String errorMsg) {
        if (item == null || TextUtils.isEmpty(item.errorReportUrl) || TextUtils.isEmpty(this.adId) || errorMsg == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("adId", this.adId);
            json.put("dspType", item.dspType);
            json.put("errorCode", errorCode);
            json.put("errorMsg", errorMsg);
            // The JSON text is encrypted with Charsets.reportKey, then URL-encoded into the data
            // query parameter.
            String jsonStr = Crypto.encrypt(json.toString(), Charsets.reportKey);
            String dataStr = URLEncoder.encode(jsonStr);
            ArrayList<String> list = new ArrayList<>();
            list.add(item.errorReportUrl + "?data=" + dataStr);
            // Goes through sendRequests, so a failure to send is swallowed and the time
            // placeholders are filled as for trackers.
            sendRequests(list);
        } catch (Throwable th) {
        }
    }

    /**
     * Static bridge to notifyFail used by the SDK listeners.
     */
    public static void notifyError(InterstitialAdManager manager, AdConfig item, String errorMsg) {
        manager.notifyFail(item, errorMsg);
    }

    // Uses the first non-null sub config as the backup source
    public final void pickPendingAd(AdConfig item) {
        // If every entry is null, pendingAd keeps its earlier value; a null subConfigs list throws
        // NullPointerException to the caller.
        for (AdConfig sub : item.subConfigs) {
            if (sub != null) {
                this.pendingAd = sub;
                break;
            }
        }
    }

    /**
     * Loads the primary item on whatever thread runs this task. noFill, loadDone, loadCount and
     * both results are reset from any earlier run on this manager.
     */
    public final class LoadTask implements Runnable {
        private AdConfig adItem;

        public LoadTask(AdConfig adItem) {
            this.adItem = adItem;
        }

        @Override
        public final void run() {
            // Reset before dispatch so results from an earlier run cannot decide this one.
            InterstitialAdManager.this.noFill = false;
            InterstitialAdManager.this.loadDone = false;
            InterstitialAdManager.this.loadCount = 0;
            InterstitialAdManager.this.primaryResult = -1;
            InterstitialAdManager.this.secondaryResult = -1;
            AdConfig item = this.adItem;
            // The primary is dispatched by dspType; an unknown type fails with 7006 and a null
            // item with 7007, both reported straight to the callback without the race.
            if (item != null) {
                if (item.dspType.equals("qa_gdt")) {
                    InterstitialAdManager.this.loadGdt(item);
                    return;
                }
                if (item.dspType.equals("qa_ks")) {
                    InterstitialAdManager.this.loadKs(item);
                    return;
                }
                if (item.dspType.equals("qa_bd")) {
                    InterstitialAdManager.this.loadBd(item);
                    return;
                }
                if (item.dspType.equals("qa_hads")) {
                    InterstitialAdManager.this.loadHads(item);
                    return;
                } else if (item.dspType.equals("qa_tt")) {
                    InterstitialAdManager.this.loadTt(item);
                    return;
                } else if (InterstitialAdManager.this.callback != null) {
                    InterstitialAdManager.this.callback.onAdFailed("Request error 7006");
                    return;
                } else {
                    return;
                }
            }
            if (InterstitialAdManager.this.callback != null) {
                InterstitialAdManager.this.callback.onAdFailed("Request error 7007");
            }
        }
    }
}
