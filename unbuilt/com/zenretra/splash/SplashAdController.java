/*
 * Loads and shows one splash placement through one of several ad network SDKs, chosen by the
 * config's dspType string. Construction waits for SdkInitializer's settings. Then start() or
 * loadCachedAd() looks up the config stored under the placement id plus "_splash", and load()
 * sends it to that network's loader, which may also start the first non-null backup through
 * dispatchAdLoad. Loader successes go to handleLoadResult and failures go to reportLoadError.
 * NOFILL configs settle at once, and the others meet in uiHandler as message 293, where the
 * outcome is decided. displayAd then shows the stored ad object of the chosen config inside
 * adContainer.
 */
package com.zenretra.splash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;
import com.lenovo.sdk.ads.LXAdSdk;
import com.lenovo.sdk.ads.LXError;
import com.lenovo.sdk.ads.LXSdkConfig;
import com.lenovo.sdk.ads.compliance.LXApkDownloadConfirmListener;
import com.lenovo.sdk.ads.compliance.LXApkInfo;
import com.lenovo.sdk.ads.compliance.LXApkInfoCallBack;
import com.lenovo.sdk.ads.compliance.LXDownloadConfirmCallBack;
import com.lenovo.sdk.ads.splash.LXSplash;
import com.lenovo.sdk.ads.splash.LXSplashEventListener;
import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.listener.IInitListener;
import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;
import com.zenretra.R;
import com.zenretra.api.comm.QaAdSdk;
import com.zenretra.common.crypto.Charsets;
import com.zenretra.common.crypto.Crypto;
import com.zenretra.common.net.HttpClient;
import com.zenretra.common.privacy.CustomComplianceController;
import com.zenretra.common.privacy.PrivacyPolicy;
import com.zenretra.common.util.MessageUtil;
import com.zenretra.common.util.RuntimeUtils;
import com.zenretra.hads.ad.splash.HadsSplashAd;
import com.zenretra.hads.ad.splash.HadsSplashListener;
import com.zenretra.hads.net.callback.ReportCallback;
import com.zenretra.hads.text.HadsStrings;
import com.zenretra.sdk.init.ConfigListener;
import com.zenretra.sdk.init.SdkInitializer;
import com.zenretra.sdk.model.AdChannelInfo;
import com.zenretra.sdk.model.AdConfig;
import com.zenretra.sdk.model.AdConfig.FillType;
import com.zenretra.sdk.support.AdSdkContext;
import com.zenretra.sdk.support.ShakeAnimatorHolder;
import com.zenretra.sdk.view.DownloadConfirm;
import com.zenretra.sdk.view.SplashContainer;
import com.zenretra.tracking.impression.ImpressionTracker;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

/**
 * Runs one splash placement across several ad networks, chosen by each config's dspType. A config
 * may carry a backup that is loaded in parallel.
 */
public final class SplashAdController extends SdkInitializer {
    /**
     * Host view group supplied by the caller after construction. load() attaches adContainer to it
     * only when it is non-null and isDelayed is false. loadTtSplash reads its measured size, and
     * the LX exposure callback posts the logo onto it, so it has to be set before an LX ad is
     * exposed.
     */
    public ViewGroup container;

    /**
     * Loaded TT splash ad. It is set only by onSplashAdLoad, after the ad and its splash view were
     * checked non-null. showTtSplash reads it, and if nothing has loaded, the dereference there
     * throws into its catch and is reported as error 1014.
     */
    private TTSplashAd ttSplashAd;

    /**
     * Held weakly and read again with get() at every use. Several paths cast the result to
     * Activity: oppo, LX, the KS display check and the older GDT constructors. The context passed
     * in must therefore be an Activity for those networks to work.
     */
    public WeakReference<Context> contextRef;
    /**
     * The caller's listener. Every use is null-checked, so a null listener drops all outcomes
     * while tracking and error URLs are still posted.
     */
    public ErrorListener callback;

    /**
     * The controller always starts prepared (isPrepared) and delayed (isDelayed). Loading
     * therefore reports onAdLoaded and leaves display to a later step. State 8 is reported on
     * every construction.
     */
    private SplashAdController(Context context, String placementId, ErrorListener listener, long adsTimeOut) {
        contextRef = new WeakReference<>(context);
        container = null;
        callback = listener;
        mPlacementId = placementId;
        isPrepared = true;
        timeoutLength = adsTimeOut;
        isDelayed = true;
        // Created here, before any config is known, so every loader can draw into it or hand it to
        // an SDK before load() attaches it to container.
        adContainer = new SplashContainer(context);

        // Wall-clock anchor for the 1000 ms budget that start() checks when no configs are present
        // yet.
        startTime = System.currentTimeMillis();

        reportFail(8);

        // If settings are not yet loaded, start() is tried on config success, on config failure
        // and after 1 s, whichever comes first.
        if (SdkInitializer.settingsLoaded) {
            start();
        } else {
            // Assigning the shared static listener replaces any listener set by an earlier
            // controller. That earlier controller still reaches start() through its own 1 s timer.
            SdkInitializer.configListener = new ConfigListener() {
                @Override
                public void onSuccess() {
                    start();
                }

                @Override
                public void onFailure() {
                    start();
                }
            };

            // This timer makes sure start() runs even if neither config callback fires.
            // isRequestStarted turns whichever of the three triggers comes later into a no-op.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    start();
                }
            }, 1000);
        }
    }

    /**
     * The byte argument is ignored. This only delegates to the private constructor.
     */
    public SplashAdController(Context context, String placementId, ErrorListener listener, long adsTimeOut, byte craft) {
        this(context, placementId, listener, adsTimeOut);
    }

    /**
     * The try wraps the whole loop, so an exception on one URL stops the URLs after it. A null
     * list is caught and only printed.
     */
    private static void postUrls(ArrayList<String> urls) {
        try {
            for (String url : urls) {
                // Time macros are filled separately for each URL, so two URLs in one list can
                // carry different timestamps.
                HttpClient.request(replaceEventTimes(url), 261, new ReportCallback(), null);
            }
        } catch (Throwable error) {
            try {
                error.printStackTrace();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The config listener's success and failure and the 1 s timer can all call this.
     * isRequestStarted lets only the first call run.
     */
    private void start() {
        if (isRequestStarted) {
            return;
        }

        isRequestStarted = true;

        // Covers both a null collection and an empty one, because size() <= 0 is checked only
        // after the null test.
        if (SdkInitializer.configs == null || SdkInitializer.configs.size() <= 0) {
            // A negative duration means the clock moved back. Both that and more than 1000 ms
            // since construction fail the request instead of waiting longer.
            long durationTime = System.currentTimeMillis() - startTime;
            if (durationTime < 0 || durationTime > 1000) {
                if (callback != null) {
                    callback.onAdFailed("Request error 1001");
                }
                // State 7 goes to the fixed failure URL through reportFail, together with the
                // caller's failure, because no config could be used.
                reportFail(7);
            } else {
                // Waits out the rest of the 1000 ms budget, but never less than 200 ms. Elapsed
                // 300 ms gives a 700 ms delay. Elapsed 900 ms gives 100, which is raised to 200.
                long delay = 1000 - durationTime;

                // wait for the configs to arrive, at least 200 ms
                if (delay > 200) {
                    // loadCachedAd restores stored settings before it looks again, which gives the
                    // configs a second chance to appear after the wait.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadCachedAd(SplashAdController.this);
                        }
                    }, delay);
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadCachedAd(SplashAdController.this);
                        }
                    }, 200);
                }
            }
        } else {
            try {
                // The config key is the placement id plus "_splash". A missing key throws on
                // .config and lands in the catch as error 1000.
                currentAdConfig = configs.get(mPlacementId + "_splash").config;

                // A non-empty fallbackId hands the whole request to FallbackSplashLoader. No
                // tracking, backup or network load runs here then.
                if (!TextUtils.isEmpty(currentAdConfig.fallbackId)) {
                    fallbackLoader = new FallbackSplashLoader(contextRef.get(), currentAdConfig.fallbackId, callback);
                } else {
                    // selectBackup runs before prepareTracking. pendingAdConfig is therefore
                    // already chosen when the primary loader finishes its request and calls
                    // dispatchAdLoad.
                    if (currentAdConfig.hasBackup()) {
                        selectBackup(currentAdConfig);
                    }
                    prepareTracking(currentAdConfig);
                }
            } catch (Throwable e) {
                // Any throw in the lookup, the fallback setup, the backup choice or the tracking
                // setup ends here as error 1000, with state 7 reported.
                if (callback != null) {
                    callback.onAdFailed("Request error 1000");
                }
                reportFail(7);
            }

        }
    }

    /**
     * Passes the config's adId with the "_splash" suffix to SdkInitializer.startRequest. When
     * report sources are given, it also creates the impression tracker that the click callbacks of
     * Baidu, GDT, oppo, Hads and KS notify. A null config fails with 1002 and starts nothing.
     */
    private void prepareTracking(AdConfig adconfig) {
        if (adconfig != null) {
            startRequest(this, adconfig.adId, "_splash", callback);

            if (!TextUtils.isEmpty(adconfig.reportSources)) {
                String reportSources = adconfig.reportSources;
                impressionTracker = new ImpressionTracker(contextRef.get(), reportSources, mPlacementId);
            }
        } else {
            if (callback != null) {
                callback.onAdFailed("Request error 1002");
            }
        }

    }


    /**
     * Loads the backup chosen by selectBackup. This switch has no qa_oppo branch, so an oppo
     * backup is reported as a load error.
     */
    private void dispatchAdLoad() {
        // Each loader calls this right after its own request when its config reports hasBackup().
        // The backup request therefore starts just behind the primary's, and both results later
        // meet in uiHandler.
        if (pendingAdConfig.dspType.equals("qa_hads")) {
            loadHads(pendingAdConfig);
        } else if (pendingAdConfig.dspType.equals("qa_gdt")) {
            loadGdt(pendingAdConfig);
        } else if (pendingAdConfig.dspType.equals("qa_ks")) {
            loadKs(pendingAdConfig);
        } else if (pendingAdConfig.dspType.equals("qa_bd")) {
            loadBaidu(pendingAdConfig);
        } else if (pendingAdConfig.dspType.equals("qa_tt")) {
            loadTt(pendingAdConfig);
        } else if (pendingAdConfig.dspType.equals("qa_lx")) {
            // qa_lx goes through initLxSdk, which initialises that SDK and then calls
            // loadLxSplash.
            initLxSdk(pendingAdConfig);
        } else {
            reportLoadError(pendingAdConfig, "ad type error");
        }
    }

    /**
     * Attaches the container when allowed, then starts the network request for currentAdConfig
     * according to its dspType.
     */
    @Override
    public void load() {
        // The ad container is attached only once the caller has set container and delay is off.
        if ((container != null) && !isDelayed) {
            try {
                // configure applies the config's view style, option and dspType before attachment.
                // With a null currentAdConfig this throws. reportAdError then returns early on the
                // null config, so the caller sees only "add view error".
                adContainer.configure(currentAdConfig.viewStyle, currentAdConfig.viewOption, currentAdConfig.dspType);

                ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                if (adContainer != null) {
                    adContainer.removeAllViews();

                    // A View can have only one parent, and addView throws if it already has one.
                    // It is detached from any earlier host first.
                    if (adContainer.getParent() != null) {
                        ((ViewGroup) adContainer.getParent()).removeView(adContainer);
                    }
                    container.addView(adContainer, viewParams);
                }
            } catch (Exception e) {
                // The error report carries code "1019 catch" and the exception's text. The caller
                // gets the fixed message below.
                reportAdError(currentAdConfig, "1019 catch", e.toString());

                if (callback != null) {
                    callback.onAdFailed("add view error");
                }
                // Returning here stops the network load, so a failed attach never requests an ad.
                return;
            }
        }

        // Reached also when the attach step was skipped. A config that never arrived fails here
        // with 1003 instead of throwing in the dispatch below.
        if (currentAdConfig == null) {
            if (callback != null) {
                callback.onAdFailed("Request error 1003");
            }
            return;
        }

        // Dispatch by dspType. Unlike dispatchAdLoad, this switch handles qa_oppo, and any unknown
        // type fails with 1004.
        if (currentAdConfig.dspType.equals("qa_hads")) {
            loadHads(currentAdConfig);
        } else if (currentAdConfig.dspType.equals("qa_gdt")) {
            loadGdt(currentAdConfig);
        } else if (currentAdConfig.dspType.equals("qa_oppo")) {
            // oppoInited persists across controllers, so init runs once. While prepared, only
            // readiness and onAdLoaded are reported. The oppo ad itself is created by
            // loadOppoSplash when not prepared.
            if (!oppoInited) {
                try {
                    // Init uses the config's appId and answers later through the listener.
                    // isPrepared is therefore read when init completes, not when load() ran.
                    MobAdManager.getInstance().init(contextRef.get(), currentAdConfig.appId, new IInitListener() {
                        @Override
                        public void onSuccess() {
                            oppoInited = true;

                            // While prepared, readiness is reported without any oppo ad being
                            // created here. The ad object is built only by a later call to
                            // loadOppoSplash.
                            if (isPrepared) {
                                isOppoReady = true;
                                isNoFill = true;

                                if (callback != null) {
                                    callback.onAdLoaded();
                                }
                            } else {
                                loadOppoSplash(currentAdConfig);
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            if (callback != null) {
                                callback.onAdFailed("oppo no init");
                            }
                        }
                    });
                } catch (Throwable e) {
                    // A synchronous throw from getInstance or init fails the caller with the same
                    // message as an init callback failure.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onAdFailed("oppo no init");
                    }
                }

            } else {
                if (!isPrepared) {
                    loadOppoSplash(currentAdConfig);
                } else {
                    isOppoReady = true;
                    isNoFill = true;

                    if (callback != null) {
                        callback.onAdLoaded();
                    }
                }
            }
        } else if (currentAdConfig.dspType.equals("qa_bd")) {
            loadBaidu(currentAdConfig);
        } else if (currentAdConfig.dspType.equals("qa_ks")) {
            loadKs(currentAdConfig);
        } else if (currentAdConfig.dspType.equals("qa_tt")) {
            loadTt(currentAdConfig);
        } else if (currentAdConfig.dspType.equals("qa_lx")) {
            initLxSdk(currentAdConfig);
        } else {
            if (callback != null) {
                callback.onAdFailed("Request error 1004");
            }
        }
    }

    /**
     * Same path as start(), but it first restores stored settings. The distinct codes 10011 and
     * 10000 tell this path apart from 1001 and 1000.
     */
    public static void loadCachedAd(SplashAdController controller) {
        // Restores stored settings into the shared configs before reading them, so the lookup
        // below sees the last saved set.
        SdkInitializer.restoreSettings(controller.contextRef.get());

        if (configs == null || configs.size() <= 0) {
            if (controller.callback != null) {
                controller.callback.onAdFailed("Request error 10011");
            }

            controller.reportFail(7);
        } else {
            try {
                controller.currentAdConfig = configs.get(controller.mPlacementId + "_splash").config;

                if (!TextUtils.isEmpty(controller.currentAdConfig.fallbackId)) {
                    controller.fallbackLoader = new FallbackSplashLoader(controller.contextRef.get(), controller.currentAdConfig.fallbackId, controller.callback);
                } else {
                    if (controller.currentAdConfig.hasBackup()) {
                        controller.selectBackup(controller.currentAdConfig);
                    }
                    controller.prepareTracking(controller.currentAdConfig);
                }
            } catch (Throwable e) {
                if (controller.callback != null) {
                    controller.callback.onAdFailed("Request error 10000");
                }
                controller.reportFail(7);
            }

        }
    }

    /**
     * Shared custom skip label. The GDT and KS paths create it lazily only while it is null, then
     * reuse it. Both the GDT tick callback and uiHandler message 1 write its text.
     */
    private TextView skipCountView;
    /**
     * Hand animation started by showHintView. The GDT dismissed and no-ad callbacks stop it when
     * it exists.
     */
    private ShakeAnimatorHolder.FrameAnimator shakeAnimator;
    /**
     * Created by prepareTracking only when reportSources is non-empty. Every click callback that
     * uses it null-checks it first.
     */
    private ImpressionTracker impressionTracker;

    /**
     * Initialises the Baidu SDK with the config's appId, grants the permissions the privacy policy
     * allows, and builds a load request on the instance that matches the fill type. The listener
     * then routes load to handleLoadResult and failure to reportLoadError.
     */
    private void loadBaidu(AdConfig config) {
        try {
            BDAdConfig conf = new BDAdConfig.Builder().setAppsid(config.appId).build(contextRef.get());
            conf.init();

            // Each Baidu permission is granted only when PrivacyPolicy does not restrict it.
            // Otherwise it is left as the SDK sets it.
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

            // One listener per load. It captures config, so its URLs and dspType belong to this
            // config even when it is the backup.
            SplashInteractionListener listener = new SplashInteractionListener() {
                @Override
                public void onADLoaded() {
                    // The flag is set before handleLoadResult, so it already reads true when the
                    // caller hears of the load.
                    isBaiduLoaded = true;
                    reportUrlList(config.loadUrls);
                    handleLoadResult(SplashAdController.this, config);
                }

                @Override
                public void onAdDismissed() {
                    if (callback != null) {
                        callback.onAdDismissed();
                    }
                }

                @Override
                public void onAdFailed(String reason) {
                    reportLoadError(config, reason);
                }

                @Override
                public void onAdPresent() {
                    // Channel info is looked up in the container and tagged with this config's
                    // dspType. Any throw is swallowed, so the exposure callback and URLs below
                    // still go out.
                    try {
                        if (adContainer != null) {
                            RuntimeUtils.findChannelInfo(adContainer, new RuntimeUtils.ChannelInfoCallback() {
                                @Override
                                public void onChannelInfo(AdChannelInfo info) {
                                    try {
                                        if (info != null) {
                                            info.dspType = config.dspType;
                                            adContainer.setChaInfo(info);
                                        }
                                    } catch (Throwable e) {
                                    }

                                }
                            });
                        }
                    } catch (Throwable e) {
                    }

                    if (callback != null) {
                        callback.onAdExposure();
                    }

                    // For Baidu, present and exposure URLs are both posted at present time.
                    reportUrlList(config.presentUrls);
                    reportUrlList(config.exposureUrls);
                }

                @Override
                public void onAdCacheFailed() {
                }

                @Override
                public void onAdCacheSuccess() {
                }

                @Override
                public void onLpClosed() {
                }

                @Override
                public void onAdClick() {
                    if (callback != null) {
                        callback.onAdClicked();
                    }

                    if (adContainer != null) {
                        // Click URLs carry the container's bidFlag as bt. isFirstClick is cleared
                        // after every click, not only the first.
                        reportUrlsWithBidFlag(config.clickUrls, adContainer.bidFlag);
                        adContainer.isFirstClick = false;
                    }

                    if (impressionTracker != null) {
                        impressionTracker.onClick();
                    }
                }
            };

            // Timeouts outside 3000..5000 ms become 4200. timeoutLength is a shared field, so this
            // also changes what later network loads in the same controller see. For example, 2000
            // turns into 4200 here, and loadGdtSplash then keeps it.
            if (timeoutLength < 3000 || timeoutLength > 5000) {
                timeoutLength = 4200;
            }

            // Any fill type other than NOFILL, SUBAD and FIRSTAD creates no ad and calls no load.
            // No load callback arrives then, though request URLs are still posted.
            RequestParameters.Builder builder = new RequestParameters.Builder();
            // The timeout goes out as a string extra, for example 4200 becomes "4200".
            builder.addExtra("timeout", timeoutLength + "");
            builder.addExtra("fetchAd", "false");
            builder.addExtra("displayDownloadInfo", "true");
            // Only dialogFrame 1 adds use_dialog_frame. Any other value leaves the extra out.
            if (config.dialogFrame == 1) {
                builder.addExtra("use_dialog_frame", "true");
            }

            // NOFILL and SUBAD use baiduSplashAd, FIRSTAD uses baiduFirstSplashAd. displayAd has
            // to show the same instance for the same fill type.
            if ((config.fillType == FillType.NOFILL.value) || (config.fillType == FillType.SUBAD.value)) {
                baiduSplashAd = new SplashAd(contextRef.get(), config.codeId, builder.build(), listener);

                baiduSplashAd.load();
            } else if (config.fillType == FillType.FIRSTAD.value) {
                baiduFirstSplashAd = new SplashAd(contextRef.get(), config.codeId, builder.build(), listener);

                baiduFirstSplashAd.load();
            }

            // Request URLs are posted only if the init, the permission settings and the load call
            // returned without throwing.
            postUrls(config.requestUrls);
        } catch (Throwable e) {
            // A throw both posts an error report with the exception text and records a load
            // failure, so the primary/backup decision still receives a result.
            reportAdError(config, "1202 catch", e.toString());
            reportLoadError(config, "Request error 1202");
        }

        // The backup request is started right after the primary's, even when the primary threw, so
        // both run at once.
        if (config.hasBackup()) {
            dispatchAdLoad();
        }
    }

    /**
     * Takes the first non-null backup. If every entry is null, pendingAdConfig stays null.
     */
    private void selectBackup(AdConfig config) {
        for (AdConfig backupAdConfig : config.backupConfigs) {
            if (backupAdConfig != null) {
                pendingAdConfig = backupAdConfig;
                break;
            }
        }
    }

    /**
     * Initialises the GDT SDK in the way the integrated version allows, then always goes on to
     * loadGdtSplash.
     */
    private void loadGdt(AdConfig config) {
        try {
            // Below integration version 1080 no init call is made. From 1080 to 1309 init goes
            // through GDTADManager by reflection. From 1310 on GDTAdSdk.init is used. An init
            // failure is only reported, and the load is still attempted.
            int version = RuntimeUtils.parseVersion(SDKStatus.getIntegrationSDKVersion());
            // older SDKs are initialised through the hidden GDTADManager
            if (version >= 1080 && version < 1310) {
                // Reflection reaches a constructor that is not public, hence setAccessible. The
                // created instance is then used to call getInstance and initWith with the
                // application context and appId.
                Class<?> managerClass = Class.forName("com.qq.e.comm.managers.GDTADManager");
                Constructor<?> declaredConstructor = managerClass.getDeclaredConstructor();
                declaredConstructor.setAccessible(true);
                Object instance = declaredConstructor.newInstance();
                Object manager = managerClass.getDeclaredMethod("getInstance").invoke(instance);
                managerClass.getDeclaredMethod("initWith", Context.class, String.class)
                        .invoke(manager, contextRef.get().getApplicationContext(), config.appId);
            }
            if (version >= 1310) {
                // The newer init is also called by reflection, on a fresh instance, with the
                // application context and appId.
                Object sdk = GDTAdSdk.class.newInstance();
                GDTAdSdk.class.getDeclaredMethod("init", Context.class, String.class)
                        .invoke(sdk, contextRef.get().getApplicationContext(), config.appId);
            }
        } catch (Throwable e) {
            reportAdError(config, "1006 catch", e.toString());
        }

        // The splash load runs whether init succeeded, failed or was skipped for a version below
        // 1080.
        loadGdtSplash(config);
    }

    /**
     * Builds one listener for this config and creates a GDT SplashAD through the constructor form
     * the integrated SDK offers. It then calls fetchAdOnly, so the ad loads without showing.
     * displayAd later calls showAd on the same instance.
     */
    private void loadGdtSplash(AdConfig config) {
        final AdConfig adConfig = config;

        try {
            // The label is made at most once per controller, and a later GDT or KS path reuses it.
            if (adConfig.gdtSkipView && (skipCountView == null)) {
                skipCountView = createSkipView();
            }

            SplashADListener listener = new SplashADListener() {
                @Override
                public void onADDismissed() {
                    if (shakeAnimator != null) {
                        shakeAnimator.stop();
                    }

                    if (callback != null) {
                        callback.onAdDismissed();
                    }

                    // Network resources of HttpClient are released once the GDT splash is
                    // dismissed.
                    HttpClient.release();
                }

                @Override
                public void onADExposure() {
                    try {
                        if (adContainer != null) {
                            // GDT exposure uses checkChannelInfo, whose result carries matched,
                            // while Baidu uses findChannelInfo and stores the info
                            // unconditionally.
                            RuntimeUtils.checkChannelInfo(adContainer, new RuntimeUtils.ChannelInfoCallback() {
                                @Override
                                public void onChannelInfo(AdChannelInfo info) {
                                    if (info != null) {
                                        try {
                                            info.dspType = adConfig.dspType;
                                            // When the channel info does not match, the hint view
                                            // is shown and the info is not stored on the
                                            // container.
                                            if (!info.matched) {
                                                showHintView(SplashAdController.this, adConfig);
                                                return;
                                            }
                                            adContainer.setChaInfo(info);
                                        } catch (Throwable e) {
                                        }
                                    }
                                }
                            });
                        }
                    } catch (Throwable e) {
                    }

                    // The exposure callback and URLs do not wait for the channel check, so they go
                    // out whichever way that check ends.
                    if (callback != null) {
                        callback.onAdExposure();
                    }

                    reportUrlList(adConfig.exposureUrls);
                }

                @Override
                public void onADPresent() {
                    // The label is added at present time, after displayAd has cleared adContainer,
                    // so that clear does not remove it.
                    if (adConfig.gdtSkipView) {
                        if (skipCountView != null) {
                            try {
                                adContainer.addView(skipCountView);
                            } catch (Exception e) {
                            }
                        }
                    }

                    reportUrlList(adConfig.presentUrls);
                }

                @Override
                public void onADClicked() {
                    if (callback != null) {
                        callback.onAdClicked();
                    }

                    if (adContainer != null) {
                        reportUrlsWithBidFlag(adConfig.clickUrls, adContainer.bidFlag);
                        adContainer.isFirstClick = false;
                    }

                    if (impressionTracker != null) {
                        impressionTracker.onClick();
                    }
                }

                @Override
                public void onADTick(long leftTime) {
                    if (adConfig.gdtSkipView) {
                        if (skipCountView != null) {
                            // leftTime is in ms and shown as whole seconds rounded, so 4600 reads
                            // "跳过 5".
                            skipCountView.setText(String.format("跳过 %d", Math.round(leftTime / 1000f)));
                        }
                    }
                }

                @Override
                public void onADLoaded(long expireTimestamp) {

                    reportUrlList(adConfig.loadUrls);

                    isGdtLoaded = true;

                    try {
                        // The download confirm listener must go on the same instance that fetched,
                        // which follows the fill type as in the constructor branch.
                        if (adConfig.downloadConfirm == 1) {
                            if ((adConfig.fillType == FillType.NOFILL.value)
                                    || (adConfig.fillType == FillType.SUBAD.value)) {
                                gdtSplashAd.setDownloadConfirmListener(DownloadConfirm.CONFIRM_LISTENER);
                            } else if (adConfig.fillType == FillType.FIRSTAD.value) {
                                gdtSplashAdFetch.setDownloadConfirmListener(DownloadConfirm.CONFIRM_LISTENER);
                            }
                        }
                    } catch (Throwable e) {
                    }

                    handleLoadResult(SplashAdController.this, adConfig);
                }

                @Override
                public void onNoAD(AdError error) {
                    if (shakeAnimator != null) {
                        shakeAnimator.stop();
                    }

                    // The SDK code and message are reported as is, then joined with && for the
                    // caller. For example, code 100 with message "none" becomes "100&&none".
                    reportAdError(adConfig, error.getErrorCode() + "", error.getErrorMsg());
                    reportLoadError(adConfig, error.getErrorCode() + "&&" + error.getErrorMsg());
                }

            };

            // For GDT, an out-of-range timeout becomes 0 rather than 4200, and is passed to the
            // SplashAD constructor as is.
            if (timeoutLength < 3000 || timeoutLength > 5000) {
                timeoutLength = 0;
            }

            // NOFILL and SUBAD fill gdtSplashAd, and FIRSTAD fills gdtSplashAdFetch. displayAd and
            // the download-confirm setup pick the same field with the same test.
            if ((adConfig.fillType == FillType.NOFILL.value)
                    || (adConfig.fillType == FillType.SUBAD.value)) {

                // From 1310 on, the constructor takes no skip view. From 1080 to 1301 it takes
                // one, and SDK version 4.27 or later takes a Context where older versions take an
                // Activity. The Activity form needs the held context to be an Activity.
                if (RuntimeUtils.parseVersion(SDKStatus.getIntegrationSDKVersion()) >= 1310) {

                    // Constructors are looked up by reflection, so a single build can use
                    // whichever signature the integrated SDK has. A missing signature throws
                    // NoSuchMethodException into the 1007 catch.
                    Constructor c = SplashAD.class.getConstructor(Context.class, String.class, SplashADListener.class, int.class);
                    gdtSplashAd = (SplashAD) c.newInstance(contextRef.get(), adConfig.codeId, listener, (int) timeoutLength);
                } else if ((RuntimeUtils.parseVersion(SDKStatus.getIntegrationSDKVersion()) >= 1080)
                        && (RuntimeUtils.parseVersion(SDKStatus.getIntegrationSDKVersion()) <= 1301)) {
                    // The SDK version string is parsed as a double. For example, "4.3" gives 4.3,
                    // which is at least 4.27 and takes the Context form. A string that is not a
                    // plain decimal throws into the 1007 catch.
                    if (Double.parseDouble(SDKStatus.getSDKVersion()) >= 4.27) {
                        Class[] parameterTypes = {Context.class, View.class, String.class, SplashADListener.class, int.class};
                        // The two branches differ only in the skip view argument, which is null
                        // without gdtSkipView.
                        if (adConfig.gdtSkipView) {
                            Constructor c = SplashAD.class.getConstructor(parameterTypes);
                            gdtSplashAd = (SplashAD) c.newInstance(contextRef.get(), skipCountView, adConfig.codeId, listener, (int) timeoutLength);
                        } else {
                            Constructor c = SplashAD.class.getConstructor(parameterTypes);
                            gdtSplashAd = (SplashAD) c.newInstance(contextRef.get(), null, adConfig.codeId, listener, (int) timeoutLength);
                        }
                    } else {
                        Class[] parameterTypes = {Activity.class, View.class, String.class, SplashADListener.class, int.class};
                        if (adConfig.gdtSkipView) {
                            Constructor c = SplashAD.class.getConstructor(parameterTypes);
                            gdtSplashAd = (SplashAD) c.newInstance((Activity) contextRef.get(), skipCountView, adConfig.codeId, listener, (int) timeoutLength);
                        } else {
                            Constructor c = SplashAD.class.getConstructor(parameterTypes);
                            gdtSplashAd = (SplashAD) c.newInstance((Activity) contextRef.get(), null, adConfig.codeId, listener, (int) timeoutLength);
                        }
                    }

                }

                // fetchAdOnly loads without showing. onADLoaded then marks the load and passes the
                // result on.
                gdtSplashAd.fetchAdOnly();
            } else if (adConfig.fillType == FillType.FIRSTAD.value) {
                if (RuntimeUtils.parseVersion(SDKStatus.getIntegrationSDKVersion()) >= 1310) {

                    Constructor c = SplashAD.class.getConstructor(Context.class, String.class, SplashADListener.class, int.class);
                    gdtSplashAdFetch = (SplashAD) c.newInstance(contextRef.get(), adConfig.codeId, listener, (int) timeoutLength);
                } else if ((RuntimeUtils.parseVersion(SDKStatus.getIntegrationSDKVersion()) >= 1080)
                        && (RuntimeUtils.parseVersion(SDKStatus.getIntegrationSDKVersion()) <= 1301)) {
                    if (Double.parseDouble(SDKStatus.getSDKVersion()) >= 4.27) {
                        Class[] parameterTypes = {Context.class, View.class, String.class, SplashADListener.class, int.class};
                        if (adConfig.gdtSkipView) {
                            Constructor c = SplashAD.class.getConstructor(parameterTypes);
                            gdtSplashAdFetch = (SplashAD) c.newInstance(contextRef.get(), skipCountView, adConfig.codeId, listener, (int) timeoutLength);
                        } else {
                            Constructor c = SplashAD.class.getConstructor(parameterTypes);
                            gdtSplashAdFetch = (SplashAD) c.newInstance(contextRef.get(), null, adConfig.codeId, listener, (int) timeoutLength);
                        }
                    } else {
                        Class[] parameterTypes = {Activity.class, View.class, String.class, SplashADListener.class, int.class};
                        if (adConfig.gdtSkipView) {
                            Constructor c = SplashAD.class.getConstructor(parameterTypes);
                            gdtSplashAdFetch = (SplashAD) c.newInstance((Activity) contextRef.get(), skipCountView, adConfig.codeId, listener, (int) timeoutLength);
                        } else {
                            Constructor c = SplashAD.class.getConstructor(parameterTypes);
                            gdtSplashAdFetch = (SplashAD) c.newInstance((Activity) contextRef.get(), null, adConfig.codeId, listener, (int) timeoutLength);
                        }
                    }

                }

                gdtSplashAdFetch.fetchAdOnly();
            }

            postUrls(config.requestUrls);
        } catch (Throwable e) {
            reportAdError(config, "1007 catch", e.toString());
            // The error report keeps the exception text, while the decision logic and the caller
            // see the fixed message.
            reportLoadError(config, "request data error");
        }

        if (config.hasBackup()) {
            dispatchAdLoad();
        }
    }

    /**
     * Shows the stored ad for the given config by its dspType. It runs from handleLoadResult for
     * NOFILL and from uiHandler when not prepared. qa_oppo and unknown types match no branch and
     * show nothing, and each branch turns an exception into "Display ad failure".
     */
    private void displayAd(AdConfig currentadConfig) {
        if (currentadConfig.dspType.equals("qa_gdt")) {
            try {
                if (adContainer != null) {
                    // The container is cleared before showAd, so views from an earlier ad do not
                    // remain.
                    adContainer.removeAllViews();
                }

                if ((currentadConfig.fillType == FillType.NOFILL.value)
                        || (currentadConfig.fillType == FillType.SUBAD.value)) {
                    gdtSplashAd.showAd(adContainer);
                } else if (currentadConfig.fillType == FillType.FIRSTAD.value) {
                    gdtSplashAdFetch.showAd(adContainer);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onAdFailed("Display ad failure");
                }
            }
        } else if (currentadConfig.dspType.equals("qa_hads")) {
            try {
                // The Hads ad was built with adContainer, so show() takes no container.
                hadsSplashAd.show();
            } catch (Exception e) {
                if (callback != null) {
                    callback.onAdFailed("Display ad failure");
                }
            }
        } else if (currentadConfig.dspType.equals("qa_ks")) {
            try {
                showKsSplash(currentadConfig);
            } catch (Exception e) {
                if (callback != null) {
                    callback.onAdFailed("Display ad failure");
                }
            }
        } else if (currentadConfig.dspType.equals("qa_bd")) {
            if (adContainer != null) {
                adContainer.removeAllViews();
            }

            // The Baidu branch picks the instance by winningAdConfig, not by the argument.
            // winningAdConfig must be set before this runs.
            if ((winningAdConfig.fillType == FillType.NOFILL.value)
                    || (winningAdConfig.fillType == FillType.SUBAD.value)) {
                try {
                    baiduSplashAd.show(adContainer);
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onAdFailed("Display ad failure");
                    }
                }

            } else if (winningAdConfig.fillType == FillType.FIRSTAD.value) {
                try {
                    baiduFirstSplashAd.show(adContainer);
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onAdFailed("Display ad failure");
                    }
                }
            }
        } else if (currentadConfig.dspType.equals("qa_tt")) {
            try {
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }

                // showTtSplash adds the TT view into the container that was just emptied.
                showTtSplash(currentadConfig);
            } catch (Exception e) {
                if (callback != null) {
                    callback.onAdFailed("Display ad failure");
                }
            }
        } else if (currentadConfig.dspType.equals("qa_lx")) {
            try {
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }

                // lxSplash was loaded with fetchOnly and is placed into adContainer here.
                lxSplash.showAd(adContainer);
            } catch (Exception e) {
                if (callback != null) {
                    callback.onAdFailed("Display ad failure");
                }
            }
        }
    }

    /**
     * Builds the oppo splash with the shared timeout as fetch timeout and no preload page. Its
     * failures go straight to the caller rather than through reportLoadError, so oppo records no
     * primary or backup result.
     */
    public void loadOppoSplash(AdConfig config) {
        final AdConfig adConfig = config;
        try {
            SplashAdParams params = new SplashAdParams.Builder()
                    .setFetchTimeout(timeoutLength)
                    .setShowPreLoadPage(
                            false)
                    .build();
            ISplashAdListener listener = new ISplashAdListener() {
                @Override
                public void onAdShow() {
                    // Oppo has no separate load callback on this path. When not prepared, loaded
                    // is reported just before exposure, and load, present and exposure URLs all go
                    // out together.
                    if (callback != null) {
                        if (isPrepared) {
                            callback.onAdExposure();
                        } else {
                            isNoFill = true;

                            callback.onAdLoaded();

                            callback.onAdExposure();
                        }
                    }

                    reportUrlList(adConfig.loadUrls);
                    reportUrlList(adConfig.presentUrls);
                    reportUrlList(adConfig.exposureUrls);
                }

                @Override
                public void onAdFailed(String reason) {
                    // The failure reason is both posted as an error report and passed unchanged to
                    // the caller.
                    reportAdError(adConfig, "oppo adFailed", reason);

                    if (callback != null) {
                        callback.onAdFailed(reason);
                    }
                }

                @Override
                public void onAdDismissed() {
                    if (callback != null) {
                        callback.onAdDismissed();
                    }
                }

                @Override
                public void onAdClick() {
                    if (callback != null) {
                        callback.onAdClicked();
                    }

                    if (adContainer != null) {
                        reportUrlsWithBidFlag(adConfig.clickUrls, adContainer.bidFlag);
                        adContainer.isFirstClick = false;
                    }

                    if (impressionTracker != null) {
                        impressionTracker.onClick();
                    }
                }
            };

            // The context must be an Activity here. Otherwise the cast throws and error 1005 is
            // reported.
            oppoSplashAd = new com.oppo.mobad.api.ad.SplashAd((Activity) contextRef.get(), config.codeId, listener, params);

            postUrls(config.requestUrls);
        } catch (Throwable e) {
            reportAdError(config, "1008 catch", e.toString());

            if (callback != null) {
                callback.onAdFailed("Request error 1005");
            }
        }
    }

    /**
     * Margins are raw pixels (50). The label starts at 5 s. Null is returned on failure, so
     * callers check skipCountView before use.
     */
    private TextView createSkipView() {
        try {
            TextView skipView = new TextView(contextRef.get().getApplicationContext());
            skipView.setBackgroundResource(R.drawable.qa_amp_background_circle);
            skipView.setTextColor(Color.WHITE);
            skipView.setTextSize(14);
            // Gravity.RIGHT with WRAP_CONTENT takes effect when the parent honours FrameLayout
            // params. The label then sits in the top-right corner, inset by the margins below.
            FrameLayout.LayoutParams wlp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.RIGHT);
            wlp.rightMargin = 50;
            wlp.topMargin = 50;
            skipView.setLayoutParams(wlp);
            skipView.setText("跳过 5");

            return skipView;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Added only when showHint is 1. hintStyle 1 is the animated hand and 0 the text hint. Any
     * other value adds nothing. The hint sits 180 px above the bottom.
     */
    public static void showHintView(SplashAdController controller, AdConfig config) {
        if ((controller.adContainer != null) && (config.showHint == 1)) {
            try {
                FrameLayout.LayoutParams wlp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                wlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                wlp.bottomMargin = 180;

                if (config.hintStyle == 1) {
                    // The layout is inflated without a parent, so its root uses the params set
                    // just below.
                    View viewRoot = LayoutInflater.from(controller.contextRef.get()).inflate(R.layout.qa_amp_splash_region_view, null);
                    ImageView ivStandHand = viewRoot.findViewById(R.id.qa_amp_stand_hand);

                    viewRoot.setLayoutParams(wlp);

                    // setGS(true) and setBtn with the hint style are applied before the view is
                    // added. The text branch sets the same pair.
                    controller.adContainer.setGS(true);
                    controller.adContainer.setBtn(config.hintStyle);

                    controller.adContainer.addView(viewRoot);

                    int[] frames = new int[]{
                            R.drawable.qa_amp_hand_01,
                            R.drawable.qa_amp_hand_02,
                            R.drawable.qa_amp_hand_03,
                            R.drawable.qa_amp_hand_04,
                            R.drawable.qa_amp_hand_05,
                            R.drawable.qa_amp_hand_06
                    };

                    // The six frames loop on the stand-hand image. The animator is stored on the
                    // controller so the GDT dismissed and no-ad callbacks can stop it.
                    controller.shakeAnimator = ShakeAnimatorHolder.getInstance()
                            .create(ivStandHand, frames);

                    controller.shakeAnimator.prepare();
                    controller.shakeAnimator.setLooping();
                    controller.shakeAnimator.start();
                } else if (config.hintStyle == 0) {
                    TextView textView = new TextView(controller.contextRef.get().getApplicationContext());
                    // Padding is 28 dp left and right and 18 dp top and bottom, converted by
                    // dp2px, while the 180 px bottom margin is used unconverted.
                    textView.setPadding(RuntimeUtils.dp2px(controller.contextRef.get(), 28.0F),
                            RuntimeUtils.dp2px(controller.contextRef.get(), 18.0F),
                            RuntimeUtils.dp2px(controller.contextRef.get(), 28.0F),
                            RuntimeUtils.dp2px(controller.contextRef.get(), 18.0F));
                    textView.setText(HadsStrings.HINT_TEXT);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(18);
                    textView.setBackgroundResource((R.drawable.qa_amp_stand_background));

                    textView.setLayoutParams(wlp);

                    controller.adContainer.setGS(true);
                    controller.adContainer.setBtn(config.hintStyle);

                    controller.adContainer.addView(textView);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills the time macros of a tracking URL. The end time is the start plus a random 5 to 64 ms,
     * since nextInt(60) yields 0..59. For a start of 1000 the end is 1005..1064.
     */
    private static String replaceEventTimes(String urlString) {
        // One timestamp serves both macros, so the end time is never before the start.
        long currentTime = System.currentTimeMillis();

        try {
            if (urlString.contains("__EVENT_TIME_START__")) {
                urlString = urlString.replace("__EVENT_TIME_START__", String.valueOf(currentTime));
            }

            int duration = new Random().nextInt(60) + 5;
            if (urlString.contains("__EVENT_TIME_END__")) {
                urlString = urlString.replace("__EVENT_TIME_END__", String.valueOf(currentTime + duration));
            }
        } catch (Throwable e) {
        }

        // A null URL throws inside the try, and null comes back unchanged.
        return urlString;
    }

    /**
     * currentAdConfig is dereferenced here, so it must be set even when config is another config.
     * Nothing is sent without an error report URL or placement id.
     */
    public void reportAdError(AdConfig config, String errorCode, String errorMsg) {
        if ((config == null) || TextUtils.isEmpty(currentAdConfig.errorReportUrl) || TextUtils.isEmpty(mPlacementId) || (errorCode == null) || (errorMsg == null)) {
            return;
        }

        try {
            // For example, a Baidu catch sends adId set to the placement id, dspType "qa_bd",
            // errorCode "1202 catch" and the exception text as errorMsg.
            JSONObject json = new JSONObject();
            json.put("adId", mPlacementId);
            json.put("dspType", config.dspType);
            json.put("errorCode", errorCode);
            json.put("errorMsg", errorMsg);

            // The JSON is encrypted, then URL-encoded so it fits in the data query parameter.
            String data = Crypto.encrypt(json.toString(), Charsets.KEY);

            // The single-argument URLEncoder.encode uses the platform's default charset.
            String dataEnc = URLEncoder.encode(data);

            ArrayList<String> dataStrs = new ArrayList<String>();
            // The target URL always comes from currentAdConfig, even when the error belongs to the
            // backup. Only dspType is taken from the given config.
            dataStrs.add(currentAdConfig.errorReportUrl + "?data=" + dataEnc);

            postUrls(dataStrs);
        } catch (Throwable e) {
        }
    }

    private void reportLoadError(AdConfig config, String errorMsg) {
        // The failure side mirrors handleLoadResult. NOFILL fails the caller at once. Otherwise
        // the primary (the config with backups) or the backup is marked 0 and uiHandler settles
        // the outcome.
        if (config.fillType == FillType.NOFILL.value) {
            if (callback != null) {
                callback.onAdFailed(errorMsg);
            }
        } else {
            if (config.hasBackup()) {
                primaryResult = 0;
            } else {
                backupResult = 0;
            }

            // Sent through uiHandler rather than settled inline, so both loaders' results are
            // handled one at a time on the main thread. uiHandler reads the error text from
            // message.obj.
            uiHandler.sendMessage(MessageUtil.obtain(293, errorMsg));
        }
    }

    /**
     * Results of the primary and backup requests meet here as message 293. primaryResult and
     * backupResult are -1 while pending, 0 when failed and 1 when loaded. A loaded primary wins at
     * once. The backup wins only after the primary has failed. If both fail, the ad fails. A
     * loaded backup with the primary still pending decides nothing until the primary reports.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            switch (message.what) {
                case 293:
                    // tickCount grows with every 293 message, whether that message decides the
                    // outcome, waits or arrives late.
                    tickCount++;

                    String errorString = (String) message.obj;
                    if (isCallbackHandled) {
                        // Once a result has been chosen, only the third 293 message counted by
                        // tickCount reports a failure. Any other late result is dropped.
                        if (tickCount == 3) {
                            if (callback != null) {
                                callback.onAdFailed(errorString);
                            }
                        }
                    } else {
                        // The primary is checked first, so it wins even when the backup had
                        // already loaded and was waiting.
                        if (primaryResult == 1) {
                            isCallbackHandled = true;

                            isNoFill = true;

                            reportUrlList(currentAdConfig.winUrls);

                            // When not prepared, the ad is shown at once. When prepared,
                            // winningAdConfig records which config the caller will display later.
                            if (!isPrepared) {

                                if (callback != null) {
                                    callback.onAdLoaded();
                                }

                                displayAd(currentAdConfig);
                            } else {
                                winningAdConfig = currentAdConfig;

                                if (callback != null) {
                                    callback.onAdLoaded();
                                }
                            }
                        } else if ((primaryResult == 0) && (backupResult == 1)) {
                            // Example trace: the primary fails first, giving 0 and -1, and no
                            // branch matches. The backup later loads and sets 1, and the next 293
                            // picks it here and posts its win URLs.
                            isCallbackHandled = true;

                            isNoFill = true;

                            reportUrlList(pendingAdConfig.winUrls);

                            if (!isPrepared) {
                                if (callback != null) {
                                    callback.onAdLoaded();
                                }

                                displayAd(pendingAdConfig);
                            } else {
                                winningAdConfig = pendingAdConfig;

                                if (callback != null) {
                                    callback.onAdLoaded();
                                }
                            }
                        } else if ((primaryResult == 0) && (backupResult == 0)) {
                            // Both failed. The caller gets the error text of the message that
                            // completed the pair, that is, of whichever request failed second.
                            isCallbackHandled = true;

                            if (callback != null) {
                                callback.onAdFailed(errorString);
                            }
                        }
                    }

                    break;
                case 1:
                    // Each tick stands for 500 ms, so the label shows count/2 seconds rounded.
                    // Starting at 10 the label reads 5, 5 (4.5 rounds up), 4, 4, and so on. The
                    // message is reposted until count reaches 0, about 5 s in all.
                    int count = (int) message.obj;

                    // Example: count 3 gives round(1.5) = 2, and count 1 gives round(0.5) = 1.
                    if (skipCountView != null) {
                        skipCountView.setText(String.format("跳过 %d", Math.round(count * 500 / 1000f)));
                    }

                    // At count 0 the label shows 0 and no new message is posted, which ends the
                    // countdown.
                    if (count > 0) {
                        count--;

                        Message msg = uiHandler.obtainMessage();
                        msg.obj = count;
                        msg.what = 1;
                        uiHandler.sendMessageDelayed(msg, 500);
                    }
                    break;
            }
        }
    };
    /**
     * Loaded ads per network are kept so displayAd can show them after the load callback.
     */
    public com.oppo.mobad.api.ad.SplashAd oppoSplashAd;
    /**
     * NOFILL and SUBAD loads use baiduSplashAd and gdtSplashAd, while FIRSTAD loads use
     * baiduFirstSplashAd and gdtSplashAdFetch.
     */
    public SplashAd baiduSplashAd;
    public SplashAd baiduFirstSplashAd;
    public SplashAD gdtSplashAd;
    public SplashAD gdtSplashAdFetch;
    public KsSplashScreenAd ksSplashScreenAd;
    public LXSplash lxSplash;

    /**
     * Created in loadHads with adContainer. displayAd calls show() on it.
     */
    public HadsSplashAd hadsSplashAd;

    private boolean isRequestStarted = false;
    private long startTime = 0;
    /**
     * The caller's timeout in ms. The Baidu and GDT loaders rewrite it in place when it is outside
     * 3000..5000, and Hads and oppo then read it as it stands.
     */
    private long timeoutLength;
    private String mPlacementId;
    /**
     * Makes the LX logo be added only once per controller.
     */
    public boolean isExposed = false;
    /**
     * True means the caller shows the ad later. Load callbacks then only report onAdLoaded and do
     * not call displayAd.
     */
    public boolean isPrepared = false;
    /**
     * Per-network load flags, each set true by that network's load callback and never reset within
     * this class.
     */
    public boolean isHadsLoaded = false;
    public boolean isKsLoaded = false;
    public boolean isOppoReady = false;
    public boolean isGdtLoaded = false;
    public boolean isBaiduLoaded = false;
    public boolean isTtLoaded = false;
    public boolean isLxLoaded = false;

    /**
     * While true, load() leaves adContainer unattached. The constructor sets it true, so the
     * caller has to clear it before a load that should attach.
     */
    public boolean isDelayed = false;

    /**
     * State codes seen here: 8 on construction, 7 when no config can be used.
     */
    private void reportFail(int status) {
        try {
            JSONObject json = new JSONObject();
            // The key here is "adid", while reportAdError uses "adId".
            json.put("adid", mPlacementId);
            json.put("state", status);

            String data = Crypto.encrypt(json.toString(), Charsets.KEY);

            String dataEnc = URLEncoder.encode(data);

            ArrayList<String> dataStrs = new ArrayList<String>();
            dataStrs.add("http://ad.report.example/cap/fail?data=" + dataEnc);

            postUrls(dataStrs);
        } catch (Throwable e) {
        }
    }

    /**
     * Set when the config names a fallbackId. The controller then starts no loading of its own.
     */
    public FallbackSplashLoader fallbackLoader;
    /**
     * The backup chosen by selectBackup. dispatchAdLoad loads it, and uiHandler shows it or stores
     * it as winner when it wins.
     */
    private AdConfig pendingAdConfig = null;

    /**
     * The primary config found at start. load() dispatches it, and reportAdError reads its
     * errorReportUrl for every report.
     */
    public AdConfig currentAdConfig = null;
    /**
     * Set by uiHandler only when prepared. displayAd's Baidu branch reads its fill type.
     */
    public AdConfig winningAdConfig = null;

    /**
     * -1 means no result yet, 0 failed, 1 loaded. Set by handleLoadResult and reportLoadError.
     */
    private int primaryResult = -1;
    private int backupResult = -1;
    /**
     * Turns true on the first deciding 293 message and is never reset, so the decision is made
     * once per controller.
     */
    private boolean isCallbackHandled = false;

    /**
     * eCPM read from the LX ad on load. A value of 0 or less sends no bid report on present.
     */
    public int reportPrice = 0;
    /**
     * Counts every 293 message handled. Only the third one can still report a late failure.
     */
    private int tickCount = 0;

    /**
     * Set true on each path that reports a load: NOFILL results, decided wins, oppo readiness and
     * every LX load.
     */
    public boolean isNoFill = false;

    /**
     * Public static pass-through to postUrls.
     */
    public static void reportUrlList(ArrayList<String> callUrls) {
        postUrls(callUrls);
    }

    /**
     * The view every ad draws into. load() attaches it to container, and displayAd empties it
     * before most shows.
     */
    public SplashContainer adContainer;

    /**
     * "&bt=" is appended directly, so each URL must already carry a query string. A true flag
     * appends 1, a false one 0.
     */
    public static void reportUrlsWithBidFlag(ArrayList<String> urls, boolean reportBidFlag) {
        try {
            ArrayList<String> list = new ArrayList<String>();
            // For example, "a?x=1" with a true flag becomes "a?x=1&bt=1". A null list throws into
            // the catch, and nothing is posted.
            for (int i = 0; i < urls.size(); i++) {
                list.add(urls.get(i) + "&bt=" + (reportBidFlag ? 1 : 0));
            }

            postUrls(list);
        } catch (Throwable e) {
        }
    }

    /**
     * p2 = round(price × priceRatio). A price of 1000 with ratio 0.8 gives 800. A price of 333
     * with ratio 0.5 gives 167.
     */
    public static void reportBidPrice(int price, AdConfig adConfig) {
        // p1: the bid, p2: the bid scaled by the configured ratio
        try {
            JSONObject json = new JSONObject();
            json.put("p1", price);
            // adid here is the config's adId, not the placement id that the other reports send.
            json.put("adid", adConfig.adId);
            json.put("p2", (int) Math.round(price * adConfig.priceRatio));

            String data = Crypto.encrypt(json.toString(), Charsets.KEY);

            String dataEnc = URLEncoder.encode(data);

            ArrayList<String> dataStrs = new ArrayList<String>();
            dataStrs.add("http://ad.report.example/bid/p?data=" + dataEnc);

            postUrls(dataStrs);
        } catch (Throwable e) {
        }
    }

    /// hads start
    private void loadHads(AdConfig config) {
        // The listener maps Hads events onto the caller's callback and the tracking URLs. Load and
        // error go through handleLoadResult and reportLoadError, like the other networks.
        final AdConfig adConfig = config;
        try {
            HadsSplashListener listener = new HadsSplashListener() {
                @Override
                public void onExposure() {
                    if (callback != null) {
                        callback.onAdExposure();
                    }

                    reportUrlList(adConfig.exposureUrls);
                }

                @Override
                public void onError(String errorMsg) {
                    // Hads errors skip reportAdError, so no error report is posted for them.
                    reportLoadError(adConfig, errorMsg);
                }

                @Override
                public void onLoaded() {
                    reportUrlList(adConfig.loadUrls);

                    isHadsLoaded = true;

                    handleLoadResult(SplashAdController.this, adConfig);
                }

                @Override
                public void onDismissed() {
                    if (callback != null) {
                        callback.onAdDismissed();
                    }
                }

                @Override
                public void onClicked() {
                    if (callback != null) {
                        callback.onAdClicked();
                    }

                    if (adContainer != null) {
                        reportUrlsWithBidFlag(adConfig.clickUrls, adContainer.bidFlag);
                        adContainer.isFirstClick = false;
                    }

                    if (impressionTracker != null) {
                        impressionTracker.onClick();
                    }
                }

                @Override
                public void onPresent() {
                    reportUrlList(adConfig.presentUrls);
                }
            };

            // Hads draws into adContainer itself and gets the shared timeout.
            hadsSplashAd = new HadsSplashAd(contextRef.get(), adContainer, config, listener, timeoutLength);

            postUrls(config.requestUrls);
        } catch (Throwable e) {
            reportAdError(config, "1015 catch", e.toString());
            reportLoadError(config, "ad error:" + e.toString());
        }

        if (config.hasBackup()) {
            dispatchAdLoad();
        }
    }

    /// hads end


    /// qa_lx start
    private void initLxSdk(AdConfig config) {
        // Sets up the LX SDK config and init, then hands over to loadLxSplash.
        try {
            LXSdkConfig sdkConfig = new LXSdkConfig();
            sdkConfig.setAppId(config.appId);
            sdkConfig.setMultiProcess(false);

            // A compliance controller is attached only when the host registered a custom
            // controller with QaAdSdk.
            if (QaAdSdk.getmQaCustomController() != null) {
                sdkConfig.complianceController(new CustomComplianceController());
            }

            // AdSdkContext must be initialised first, since LXAdSdk.init takes its context.
            AdSdkContext.init();
            LXAdSdk.init(AdSdkContext.getContext(), sdkConfig);

            // With personalised recommendation off, state 1 is passed to LXAdSdk.
            if (!QaAdSdk.isEnablePersonalizedRecommend()) {
                LXAdSdk.setPersonalizedState(1);
            }

            loadLxSplash(config);
        } catch (Throwable e) {
            // An init failure goes straight to the caller as 1021 and never reaches loadLxSplash,
            // so no backup is dispatched on this path.
            if (callback != null) {
                callback.onAdFailed("request error 1021 " + e.getMessage());
            }
        }
    }

    private void loadLxSplash(AdConfig config) {
        final AdConfig adConfig = config;

        try {
            // The cast needs an Activity. Otherwise the throw lands in the catch below as code
            // 8215.
            lxSplash = new LXSplash((Activity) contextRef.get(), config.codeId, new LXSplashEventListener() {
                @Override
                public void onADLoaded() {
                    reportUrlList(adConfig.loadUrls);

                    isLxLoaded = true;

                    // isNoFill is set as soon as the ad loads, whatever the fill type. The eCPM
                    // read here is reported as a bid on present, and only when above 0.
                    isNoFill = true;

                    if (lxSplash != null) {
                        // Read once the ad has loaded. For example, an eCPM of 1000 is later sent
                        // as p1 1000 with p2 scaled by priceRatio.
                        reportPrice = lxSplash.getECPM();
                    }

                    handleLoadResult(SplashAdController.this, adConfig);
                }

                @Override
                public void onDismissed() {
                    if (callback != null) {
                        callback.onAdDismissed();
                    }
                }

                @Override
                public void onADPresent() {
                    reportUrlList(adConfig.presentUrls);

                    if (reportPrice > 0) {
                        reportBidPrice(reportPrice, adConfig);
                    }
                }

                @Override
                public void onADFailed(LXError error) {
                    reportAdError(adConfig, error.getErrorCode() + "", error.getErrorMsg());

                    reportLoadError(adConfig, error.getErrorCode() + "&&" + error.getErrorMsg());
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                }

                @Override
                public void onADExposed() {
                    try {
                        // isExposed makes the logo be added only once per controller. Posting to
                        // container runs after layout, so its width and height are measured.
                        if (!isExposed) {
                            isExposed = true;

                            // adds the ad logo once, at the bottom right when no position is given
                            container.post(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        Point point = null;

                                        ImageView imageView = new ImageView(contextRef.get());
                                        imageView.setImageResource(R.drawable.qa_amp_ad_logo);

                                        int width = RuntimeUtils.dp2px(contextRef.get(), 40.0F);
                                        int height = RuntimeUtils.dp2px(contextRef.get(), 20.0F);

                                        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));

                                        if (point == null) {
                                            // Left/top margins of width−40dp and height−20dp put
                                            // the 40×20 dp logo flush in the bottom-right corner.
                                            container.addView(imageView, setViewMargin(imageView, container.getWidth() - width, container.getHeight() - height));
                                        } else {
                                            container.addView(imageView, setViewMargin(imageView, point.x, point.y));
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                    }

                    if (callback != null) {
                        callback.onAdExposure();
                    }

                    reportUrlList(adConfig.exposureUrls);
                }

                @Override
                public void onADClicked() {
                    if (callback != null) {
                        callback.onAdClicked();
                    }

                    // LX clicks do not notify impressionTracker.
                    if (adContainer != null) {
                        adContainer.isFirstClick = false;
                        reportUrlsWithBidFlag(adConfig.clickUrls, adContainer.bidFlag);
                    }
                }
            });

            // With downloadConfirm 1, every download asks the user first. Confirm and cancel are
            // passed back to the SDK callback.
            if (config.downloadConfirm == 1) {
                lxSplash.setDownloadConfirmListener(new LXApkDownloadConfirmListener() {
                    @Override
                    public void onDownloadConfirm(final Context context, final LXDownloadConfirmCallBack callBack) {
                        lxSplash.fetchApkDownloadInfo(new LXApkInfoCallBack() {
                            @Override
                            public void onApkInfo(final LXApkInfo apkInfo) {
                                try {
                                    // The dialog uses the context the SDK passed in and the device
                                    // default light dialog theme. The title appends the apk info's
                                    // string form.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog);

                                    builder.setIcon(null);
                                    builder.setTitle("下载确认信息：" + apkInfo);
                                    builder.setMessage("点击确定");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (callBack != null) {
                                                callBack.onConfirm();
                                            }
                                        }
                                    });
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (callBack != null) {
                                                callBack.onCancel();
                                            }
                                        }
                                    });
                                    // If building or showing the dialog throws, the catch below
                                    // swallows it, and the SDK callback receives neither confirm
                                    // nor cancel.
                                    builder.show();
                                } catch (Exception | java.lang.Error e) {

                                }

                            }
                        });
                    }
                });
            }

            // fetchOnly loads without showing. displayAd later calls showAd into adContainer.
            lxSplash.fetchOnly();
            postUrls(config.requestUrls);
        } catch (Throwable e) {
            // 8215 is the fixed code for any throw here, whether from the Activity cast, the
            // constructor, the listener setup or fetchOnly.
            reportAdError(config, "8215", "lx sdk init error");

            reportLoadError(config, "lx init error");
        }

        if (config.hasBackup()) {
            dispatchAdLoad();
        }

    }

    /**
     * Non-margin params are wrapped into MarginLayoutParams. Right and bottom margins are always
     * 0.
     */
    public static ViewGroup.LayoutParams setViewMargin(View view, int leftMargin, int topMargin) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp = lp instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) lp : new ViewGroup.MarginLayoutParams(lp);
        mlp.setMargins(leftMargin, topMargin, 0, 0);
        view.setLayoutParams(mlp);

        return mlp;
    }
    /// qa_lx end

    /// tt start

    private void loadTt(AdConfig config) {
        final AdConfig adConfig = config;
        try {
            // TT init reports back asynchronously. The splash load below starts at once without
            // waiting for success.
            if (!ttInited) {
                // ttInited persists across calls. Init is skipped only after a success callback
                // has set it, and a failure resets it, so the next load tries again.
                TTAdSdk.init(contextRef.get(),
                        new TTAdConfig.Builder()
                                .appId(adConfig.appId)
                                .useTextureView(false)
                                .allowShowNotify(true)
                                .supportMultiProcess(false)
                                .build(),
                        new TTAdSdk.InitCallback() {
                            @Override
                            public void success() {
                                ttInited = true;
                            }

                            @Override
                            public void fail(int code, String msg) {
                                ttInited = false;
                            }
                        });
            }

            loadTtSplash(config);
        } catch (Throwable e) {
            // A throw here fails the caller with 1009 and never reaches loadTtSplash, so no backup
            // is dispatched on this path.
            if (callback != null) {
                callback.onAdFailed("Request error 1009" + e.getMessage());
            }
        }
    }

    private void loadTtSplash(AdConfig config) {
        final AdConfig adConfig = config;
        try {
            int width;
            int height;
            // Each dimension falls back to the screen size on its own. For example, a container
            // laid out 1080 wide but 0 high gives 1080 by the screen height.
            if (container != null) {
                if (container.getWidth() != 0) {
                    width = container.getWidth();
                } else {
                    width = RuntimeUtils.getScreenWidth(contextRef.get());
                }
                if (container.getHeight() != 0) {
                    height = container.getHeight();
                } else {
                    height = RuntimeUtils.getScreenHeight(contextRef.get());
                }
            } else {
                width = RuntimeUtils.getScreenWidth(contextRef.get());
                height = RuntimeUtils.getScreenHeight(contextRef.get());
            }
            // If either dimension is 0, both fall back to 1080×1920.
            if (width == 0 || height == 0) {
                width = 1080;
                height = 1920;
            }

            // 3500 ms is passed to the SDK as the load timeout, fixed here rather than taken from
            // timeoutLength.
            TTAdSdk.getAdManager().createAdNative(contextRef.get())
                    .loadSplashAd(new AdSlot.Builder()
                            .setCodeId(adConfig.codeId)
                            .setImageAcceptedSize(width, height)
                            .build(), new TTAdNative.SplashAdListener() {
                            @Override
                            public void onError(int code, String message) {
                                reportAdError(adConfig, String.valueOf(code), message);

                                reportLoadError(adConfig, code + "&&" + message);
                            }

                            @Override
                            public void onTimeout() {
                                // A timeout is reported with the fixed code 1011 and counts as a
                                // load failure.
                                reportAdError(adConfig, "1011", "tt load timeOut");

                                reportLoadError(adConfig, "1011, tt load timeOut");
                            }

                            @Override
                            public void onSplashAdLoad(TTSplashAd ad) {
                                // For TT, present URLs are reported at load time, before the view
                                // is shown.
                                reportUrlList(adConfig.loadUrls);
                                reportUrlList(adConfig.presentUrls);

                                // A null ad or view still fails the load, even though load and
                                // present URLs have already been posted.
                                if (ad == null || ad.getSplashView() == null) {
                                    reportAdError(adConfig, "1012", "tt view is null");
                                    reportLoadError(adConfig, "Request error 1012");
                                    return;
                                }

                                // Kept so showTtSplash can read the loaded ad later.
                                ttSplashAd = null;
                                ttSplashAd = ad;

                                isTtLoaded = true;

                                handleLoadResult(SplashAdController.this, adConfig);
                            }
                        },
                            3500);

            postUrls(config.requestUrls);
        } catch (Throwable e) {
            reportAdError(config, "1010 catch", e.toString());

            reportLoadError(config, "1010, tt splash error");
        }

        if (config.hasBackup()) {
            dispatchAdLoad();
        }
    }

    /**
     * Adds the loaded TT splash view full-size to adContainer and attaches its interaction
     * callbacks. displayAd calls it after emptying the container.
     */
    public void showTtSplash(AdConfig config) {
        final AdConfig adConfig = config;
        // The one-element array lets the listener change the flag, and guards exposure to once per
        // showing. Skip and time-over reset it.
        final boolean[] isTTExposed = {false};
        try {
            // A local copy is used by the listener and the view lookup. A null field throws at
            // getSplashView and ends as error 1014.
            final TTSplashAd ttSplashAd = this.ttSplashAd;
            final View view = ttSplashAd.getSplashView();
            if (view == null) {
                if (callback != null) {
                    callback.onAdFailed("Request error 1013");
                }
                return;
            }

            ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            adContainer.addView(view, viewParams);

            ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    if (callback != null) {
                        callback.onAdClicked();
                    }

                    if (adContainer != null) {
                        reportUrlsWithBidFlag(adConfig.clickUrls, adContainer.bidFlag);
                        adContainer.isFirstClick = false;
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    if (!isTTExposed[0]) {
                        isTTExposed[0] = true;

                        if (callback != null) {
                            callback.onAdExposure();
                        }

                        reportUrlList(adConfig.exposureUrls);
                    }

                }

                @Override
                public void onAdSkip() {
                    isTTExposed[0] = false;

                    // Skip and time-over both reach the caller as dismissal.
                    if (callback != null) {
                        callback.onAdDismissed();
                    }
                }

                @Override
                public void onAdTimeOver() {
                    isTTExposed[0] = false;

                    if (callback != null) {
                        callback.onAdDismissed();
                    }
                }
            });
        } catch (Throwable e) {
            // Reports the exception message under 1014 and fails the caller with the same code.
            reportAdError(config, "1014", e.getMessage());

            if (callback != null) {
                callback.onAdFailed("Request error 1014 " + e.getMessage());
            }
        }
    }

    /// tt end

    /// ks start
    private void loadKs(AdConfig config) {
        boolean isKsSdkInitSuccess = false;

        try {
            SdkConfig.Builder builder = new SdkConfig.Builder();
            builder.appId(config.appId);
            builder.showNotification(true);

            // The host's custom controller is passed to the KS builder as is when one is
            // registered.
            if (QaAdSdk.getmQaCustomController() != null) {
                builder.customController(QaAdSdk.getmQaCustomController());
            }

            // A throwing init leaves isKsSdkInitSuccess false, so loadKsSplash reports an init
            // error.
            isKsSdkInitSuccess = KsAdSDK.init(contextRef.get(), builder.build());

            // Personal and programmatic recommendation are turned off only after a successful
            // init, and only when the host has disabled personalised recommendation.
            if (isKsSdkInitSuccess && (!QaAdSdk.isEnablePersonalizedRecommend())) {
                KsAdSDK.setPersonalRecommend(false);
                KsAdSDK.setProgrammaticRecommend(false);
            }
        } catch (Throwable e) {
        }

        loadKsSplash(isKsSdkInitSuccess, config);
    }

    /**
     * Loads a KS splash ad or, when init failed, reports an init error. In both cases a backup is
     * dispatched afterwards when the config has one.
     */
    private void loadKsSplash(boolean isKsSdkInitSuccess, AdConfig config) {
        final AdConfig adConfig = config;
        if (isKsSdkInitSuccess) {
            try {
                // codeId must parse as a long. A NumberFormatException is caught and reported as
                // "ks splash error".
                KsScene scene = new KsScene.Builder(Long.parseLong(config.codeId)).build();
                KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        reportAdError(adConfig, String.valueOf(code), msg);

                        reportLoadError(adConfig, code + "&&" + msg);
                    }

                    @Override
                    public void onRequestResult(int adNumber) {
                    }

                    @Override
                    public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd splashScreenAd) {
                        reportUrlList(adConfig.loadUrls);

                        // Stored for showKsSplash, which reads it when displayAd runs.
                        ksSplashScreenAd = splashScreenAd;

                        isKsLoaded = true;

                        handleLoadResult(SplashAdController.this, adConfig);
                    }
                });

                postUrls(config.requestUrls);
            } catch (Throwable e) {
                reportAdError(config, "1018 catch", e.toString());

                reportLoadError(config, "ks splash error");
            }
        } else {
            reportAdError(config, "ks error", "ks sdk init error");

            reportLoadError(config, "ks init error");
        }

        if (config.hasBackup()) {
            dispatchAdLoad();
        }
    }

    /**
     * Builds the KS splash view from the stored ad, with a listener for clicks, show start and
     * end, errors and skips. It then adds the view full-size to adContainer unless the Activity is
     * finishing.
     */
    public void showKsSplash(AdConfig config) {
        final AdConfig adConfig = config;
        // A local copy, so the null check and getView see the same ad even if a callback clears
        // the field.
        final KsSplashScreenAd splashScreenAd = ksSplashScreenAd;
        final Context context = contextRef.get();

        if (splashScreenAd != null) {
            try {
                // Created at most once, and shared with the GDT path.
                if (adConfig.ksSkipView && (skipCountView == null)) {
                    skipCountView = createSkipView();
                }

                View view = splashScreenAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (callback != null) {
                            callback.onAdClicked();
                        }

                        if (adContainer != null) {
                            adContainer.isFirstClick = false;

                            reportUrlsWithBidFlag(adConfig.clickUrls, adContainer.bidFlag);
                        }

                        if (impressionTracker != null) {
                            impressionTracker.onClick();
                        }

                        // Cleared so a clicked or failed ad is not shown again. showKsSplash then
                        // fails with "SplashScreenAd is null".
                        ksSplashScreenAd = null;
                    }

                    @Override
                    public void onAdShowEnd() {
                        // Stops the skip-label countdown of message 1 when the ad ends.
                        uiHandler.removeMessages(1);

                        if (callback != null) {
                            callback.onAdDismissed();
                        }
                    }

                    @Override
                    public void onAdShowError(int code, String extra) {
                        reportAdError(adConfig, String.valueOf(code), extra);

                        if (callback != null) {
                            callback.onAdFailed(code + "&&" + extra);
                        }

                        ksSplashScreenAd = null;
                    }

                    @Override
                    public void onAdShowStart() {
                        try {
                            if (adConfig.ksSkipView) {
                                if (skipCountView != null) {
                                    // countdown of the skip label, one tick per 500 ms
                                    Message msg = uiHandler.obtainMessage();
                                    // Starting value 10 gives about 5 s of ticks. The first tick
                                    // fires after 500 ms, so the label's initial "跳过 5" stays
                                    // until then.
                                    msg.obj = 10;
                                    msg.what = 1;
                                    uiHandler.sendMessageDelayed(msg, 500);

                                    adContainer.addView(skipCountView);

                                    // Tapping the custom skip label stops the countdown and
                                    // reports dismissal at once.
                                    skipCountView.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            uiHandler.removeMessages(1);

                                            if (callback != null) {
                                                callback.onAdDismissed();
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                        }

                        if (callback != null) {
                            callback.onAdExposure();
                        }

                        reportUrlList(adConfig.exposureUrls);
                    }

                    @Override
                    public void onSkippedAd() {
                        // Each end path removes pending message 1, so the countdown stops with the
                        // ad.
                        uiHandler.removeMessages(1);

                        if (callback != null) {
                            callback.onAdDismissed();
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                    }
                });

                if (view != null) {
                    // The context must be an Activity. If it is finishing, the view is not added
                    // and no failure is reported.
                    if (!((Activity) contextRef.get()).isFinishing()) {
                        reportUrlList(adConfig.presentUrls);

                        // displayAd's KS branch does not clear the container, so it is emptied
                        // here before the view is added.
                        adContainer.removeAllViews();

                        ViewGroup.LayoutParams wlp = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        view.setLayoutParams(wlp);
                        adContainer.addView(view);
                    }
                } else {
                    reportAdError(config, "ks view error", "ks view error");
                    if (callback != null) {
                        callback.onAdFailed("Request error 1016");
                    }
                }
            } catch (Throwable e) {
                if (callback != null) {
                    callback.onAdFailed("show ad exception:" + e);
                }
            }
        } else {
            // A missing ad fails at once, for example when this runs a second time after a click
            // or show error has cleared the field.
            if (callback != null) {
                callback.onAdFailed("SplashScreenAd is null");
            }
        }
    }

    /// ks end


    public static void handleLoadResult(SplashAdController controller, AdConfig config) {
        // NOFILL configs skip the primary/backup race: the first load is reported as loaded
        // straight away. Other fill types record the outcome and let uiHandler decide. A config
        // that has backups is the primary and sets primaryResult; one without is the backup and
        // sets backupResult.
        if (config.fillType == FillType.NOFILL.value) {
            controller.isNoFill = true;

            if (controller.callback != null) {
                controller.callback.onAdLoaded();
            }

            // When prepared, the caller hears only onAdLoaded and shows later. winningAdConfig is
            // not set on this path.
            if (!controller.isPrepared) {
                controller.displayAd(config);
            }
        } else {
            if (config.hasBackup()) {
                controller.primaryResult = 1;
            } else {
                controller.backupResult = 1;
            }

            // sendEmptyMessage leaves obj null, so uiHandler reads a null error string for this
            // message.
            controller.uiHandler.sendEmptyMessage(293);
        }

    }

}
