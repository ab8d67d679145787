/*
 * Shows interstitial and full-screen ads for app placements through one shared instance. A
 * placement either arrives with its list of ad-network entries or is mapped to a position number
 * whose config is fetched from the server first. The entries are tried as a waterfall:
 * loadPlaqueAd takes the head of the list, removes it, and passes it to the GDT or CSJ loader with
 * a failure callback that retries on the rest of the list. Each loader shows its ad once it is
 * ready and reports show and close to the caller's AdStateListener. The current placement, the
 * pending CSJ ad and the GDT ad object are fields of the shared instance, so each new request
 * replaces the previous request's values.
 */
package com.solritec.xgyd.read.utils.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.google.gson.Gson;
import com.solritec.xgyd.read.bean.NewAdSubstituteAll;
import com.solritec.xgyd.read.bean.TvADEntry;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import config.AdConfig;
import config.AppConfig;
import api.LogActiveApi;
import api.ApiClient;
import callback.ErrorCallback;
import util.AdStateListener;
import util.SharedPrefs;
import callback.ResponseCallback;
import json.JsonUtils;
import com.aldano.library.log.Logger;

import java.util.ArrayList;

public class ADTableScreenUtils {
    /**
     * Set on every showTablePlaque call and read later by log lines and by the config response, so
     * it always holds the most recent placement rather than the one a callback started with.
     */
    public TableType tableType = TableType.NULL;
    /**
     * Holds the loaded CSJ ad between the load callback and the cache callback; it is cleared
     * right after the ad is shown.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Set to the current time at the start of each CSJ or GDT load.
     */
    private long lastLoadTime;
    private TTAdNative ttAdNative;
    /**
     * At most one GDT interstitial is held: a new GDT load closes and destroys the old one, and
     * closing the ad clears this field.
     */
    private UnifiedInterstitialAD iad;

    public ADTableScreenUtils() {
    }

    /**
     * Set to true by the CSJ download listener when a download becomes active, and back to false
     * when it reports idle.
     */
    private boolean isDownloading = false;//当前有广告在下载中

    /**
     * Reset to false when a CSJ ad loads and set to true when its video is cached; the ad is shown
     * only after the cached callback.
     */
    private boolean isVideoCached = false;
    private static ADTableScreenUtils instance;

    /**
     * Created lazily on the first call and reused afterwards, so the ad fields above are shared by
     * every caller.
     */
    public static ADTableScreenUtils getInstance() {
        if (instance == null) {
            instance = new ADTableScreenUtils();
        }
        return instance;
    }

    /**
     * NULL is only the starting value of tableType; showTablePlaque maps six of the other values
     * to server positions.
     */
    public enum TableType {
        KPHOM,// 首页开屏广告
        RETURNHOM,// 书籍详情退出广告
        PUSEVIDEO,// 视频播放暂停广告
        MY,// 我的页面广告
        DOWN,// 下载广告
        PLAYVIDEO,// 视频播放广告
        SCREEN,// 横竖屏切换广告
        NULL,//占位
        DETAIL// 详情页广告
    }

    // 按广告位类型请求插屏配置，成功后再展示
    private void loadFullAdByType(Activity activity, TvADEntry.TablePlaque tablePlaque, int type, AdStateListener listener) {
        // Fetches the placement's ad config from the server by position number, for example 39 for
        // DETAIL.
        ApiClient.getInstance().requestAdConfig("fullAD", type,
                new ResponseCallback() {
                    @Override
                    public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
                        //200的时候才请求成功
                        if (code == 200) {
                            TvADEntry.TablePlaque config = JsonUtils.fromJson(body, TvADEntry.TablePlaque.class);
                            if (config != null) {
                                // Passes the tableType field as it is when the response arrives,
                                // not the type of the original call. The config is non-null here,
                                // so showTablePlaque takes its loading branch and does not request
                                // the config again.
                                showTablePlaque(activity, config, tableType, listener);
                            }
                        }
                        return false;
                    }
                });
    }


    /**
     * Entry point for a placement. Without a config it first fetches one from the server; with a
     * config it starts the waterfall over the config's code list.
     */
    public void showTablePlaque(Activity activity, TvADEntry.TablePlaque tablePlaque, TableType type, AdStateListener listener) {
        tableType = type;
        if (tablePlaque == null) {
            // -1 marks a placement with no server position. PUSEVIDEO, PLAYVIDEO and NULL keep it,
            // so those calls return without loading anything or calling the listener.
            int position = -1;
            switch (type) {
                case KPHOM://首页开屏广告
                    position = 26;
                    break;
                case MY://我的
                    position = 28;
                    break;
                case DOWN://下载广告
                    position = 29;
                    break;
                case SCREEN://屏幕旋转
                    position = 30;
                    break;
                case RETURNHOM://退出
                    position = 25;
                    break;
                case DETAIL://详情页
                    position = 39;
                    break;
            }
            if (position != -1) {
                loadFullAdByType(activity, tablePlaque, position, listener);
            }
        } else {
            // The config is serialized to JSON only for this log line.
            Logger.log("插屏数据" + type + new Gson().toJson(tablePlaque));
            loadPlaqueAd(activity, tablePlaque.getCode_list(), listener);
        }
    }


    /**
     * 加载 插屏广告
     */
    public void loadPlaqueAd(Activity activity, ArrayList<NewAdSubstituteAll> list, final AdStateListener listener) {
        // Each call handles one entry. The failure callback calls this method again, so the
        // waterfall ends when the list is empty and no entry has shown.
        try {
            if (list == null || list.size() == 0) {
                return;
            }
            // The head is removed from the caller's list itself. For example, with entries [A with
            // company "2", B with company "1"], A is tried with CSJ; if it fails, the next call
            // sees only [B] and tries GDT.
            NewAdSubstituteAll ad = list.get(0);
            String companyId = ad.getAd_company_id();
            list.remove(ad);
            Logger.log("加载插屏广告" + companyId);
            // Every skip or load failure goes through this callback, which logs the failure and
            // moves on to the next entry in the same shortened list.
            final ErrorCallback loadFailCallback = new ErrorCallback(null) {
                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                    Logger.log("logADs----" + tableType + "插屏广告失败" + msg);
                    loadPlaqueAd(activity, list, listener);
                }
            };
            // Debug-only override from the "test_ad" preference. With forceType 0, a positive test
            // id replaces the company id used for dispatch; otherwise, entries whose company id
            // differs from the test id are skipped.
            if (AppConfig.DEBUG) {
                int testId = SharedPrefs.getInstance().getInt("test_ad", 0);
                if (AdConfig.forceType == 0) {
                    if (testId > 0) {
                        companyId = String.valueOf(testId);
                        Logger.log("logADs----当前设置为强制类型广告" + companyId);
                    }
                } else {
                    //强制为其他类型广告
                    if (testId > 0) {
                        // Parses the entry's company id, so a non-numeric id throws here, inside
                        // the try block.
                        if (testId != Integer.parseInt(companyId)) {
                            loadFailCallback.onFail("");
                            return;
                        }
                        Logger.log("logADs----当前设置为强制类型广告" + companyId);
                    }
                }
            }

            // When the "clean_AD" preference is true, every entry fails at this point, so the
            // waterfall drains the list without loading any ad.
            if (SharedPrefs.getInstance().getBoolean("clean_AD", false)) {
                loadFailCallback.onFail("");
                return;
            }

            // Checks the entry's own company id, not a debug override in companyId.
            if (!AdConfig.isVersionAllowed(ad.getAd_company_id())) {
                loadFailCallback.onFail("版本过低");
                return;
            }
            Logger.log("logADs----" + tableType + "插屏广告开始加载" + companyId);

            // Company "1" goes to the GDT loader and "2" to the CSJ loader; any other id counts as
            // a failure and the next entry is tried.
            if (TextUtils.equals("1", companyId)) {//广点通
                loadGdtInterstitialAd(activity, ad, loadFailCallback, listener);
            } else if (TextUtils.equals("2", companyId)) {
                loadCsjFullScreenAd(activity, ad, loadFailCallback, listener);
            }else{
                loadFailCallback.onFail("列表为空");
            }
        } catch (Exception e) {

        }
    }

    public void loadCsjFullScreenAd(Activity activity, final NewAdSubstituteAll ad, final ErrorCallback
            loadFailCallback, final AdStateListener listener) {
        // The entry's code id is used as the CSJ ad slot id.
        String codeId = ad.getCode_id();
        lastLoadTime = System.currentTimeMillis();
        // A new TTAdNative is created from the given activity on every load.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);


        //创建全屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setExpressViewAcceptedSize(300, 450)
                .setSupportDeepLink(AppConfig.supportDeepLink)
                .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        // Records event 1 with the code and position ids before the request is sent; the callbacks
        // below record 4 on load, 3 on show and 2 on a bar click.
        LogActiveApi.getInstance().record(1, ad.getCode_id(), ad.getPosition_id());
        //加载全屏视频广告
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger.log("loadFullScreenVideoAdcode =" + code + ", message=" + message);
                // A CSJ load error falls back to the next entry in the waterfall.
                loadFailCallback.onFail(message);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onFullScreenVideoCached() {
                Log.e("TTFullScreenVideoAd", "Callback --> onFullScreenVideoCached");
                // The flag is set before the check, so the ad is shown whenever a loaded ad is
                // already stored when this callback fires.
                isVideoCached = true;
                if (fullScreenVideoAd != null && isVideoCached) {
                    fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    // Clearing the field makes sure a second cached callback cannot show the same
                    // ad again.
                    fullScreenVideoAd = null;
                }
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad1) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttAd) {
                LogActiveApi.getInstance().record(4, ad.getCode_id(), ad.getPosition_id());
                // The ad is only stored here, not shown; it is shown when the video is cached.
                fullScreenVideoAd = ttAd;
                isVideoCached = false;
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogActiveApi.getInstance().record(3, ad.getCode_id(), ad.getPosition_id());
                        Log.d("TTFullScreenVideoAd", "Callback --> FullVideoAd show");
                        if (listener != null) {
                            // The caller's listener learns of the show from this callback; onClose
                            // below reports the dismissal.
                            listener.onShow();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogActiveApi.getInstance().record(2, ad.getCode_id(), ad.getPosition_id());
                        Log.d("TTFullScreenVideoAd", "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Logger.log("onAdDismiss csj new");
                        if (listener != null) {
                            listener.onClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("TTFullScreenVideoAd", "Callback --> FullVideoAd complete");
                        boolean isDownLoad = AppConfig.videoCompleteFlag;
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("TTFullScreenVideoAd", "Callback --> FullVideoAd skipped");
                    }
                });
                // This listener only updates isDownloading and writes logs; it does not affect
                // showing or the waterfall.
                ttAd.setDownloadListener(new TTAppDownloadListener() {//下载监听

                    @Override
                    public void onIdle() {
                        isDownloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        if (!isDownloading) {
                            isDownloading = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }
        });

    }

    /**
     * 广点通插屏广告
     */
    public void loadGdtInterstitialAd(Activity activity, final NewAdSubstituteAll ad, final ErrorCallback
            loadFailCallback, final AdStateListener listener) {


        // Releases any GDT interstitial left from an earlier load before creating the new one, so
        // the field then holds only the current ad.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        lastLoadTime = System.currentTimeMillis();
        String codeId = ad.getCode_id();

        //创建插屏广告对象
        if (iad == null) {
            // The listener reads the iad field, so its callbacks act on whichever GDT ad the field
            // holds when they fire.
            iad = new UnifiedInterstitialAD(activity, codeId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    // Only when the ad reports pattern type 2 is a media listener attached, so
                    // that a video error can trigger the fallback.
                    if (iad.getAdPatternType() == 2) {
                        iad.setMediaListener(new UnifiedInterstitialMediaListener() {
                            @Override
                            public void onVideoInit() {
                                Logger.log("onVideoInit");
                            }

                            @Override
                            public void onVideoLoading() {
                                Logger.log("onVideoLoading");
                            }

                            @Override
                            public void onVideoReady(long videoDuration) {
                                Logger.log("onVideoReady");
                            }

                            @Override
                            public void onVideoStart() {
                                Logger.log("onVideoStart");
                            }

                            @Override
                            public void onVideoPause() {
                                Logger.log("onVideoPause");
                            }

                            @Override
                            public void onVideoComplete() {
                                Logger.log("onVideoComplete");
                            }

                            @Override
                            public void onVideoError(AdError adError) {
                                // A video error on a received ad also moves the waterfall on to
                                // the next entry.
                                loadFailCallback.onFail(adError.getErrorMsg());
                                Logger.log("onVideoError");
                            }

                            @Override
                            public void onVideoPageOpen() {
                                Logger.log("onVideoPageOpen");
                            }

                            @Override
                            public void onVideoPageClose() {
                                Logger.log("onVideoPageClose");
                            }
                        });
                    }
                    Logger.log("onADReceive");

                    // The ad is shown as soon as it is received.
                    iad.show();

                }

                @Override
                public void onVideoCached() {
                    Logger.log("onVideoCached");
                }

                @Override
                public void onNoAD(AdError adError) {
                    Logger.log("onNoAD");
                    // No fill from GDT falls back to the next entry in the waterfall.
                    loadFailCallback.onFail(adError.getErrorMsg());

                }

                @Override
                public void onADOpened() {
                    Logger.log("onADOpened");
                }

                @Override
                public void onADExposure() {
                    Logger.log("onADExposure");
                    if (listener != null) {
                        // For GDT, the caller is told the ad is shown on exposure, not when it is
                        // received or opened.
                        listener.onShow();
                    }
                }

                @Override
                public void onADClicked() {
                    Logger.log("onADClicked");
                }

                @Override
                public void onADLeftApplication() {
                    Logger.log("onADLeftApplication");
                }

                @Override
                public void onADClosed() {
                    Logger.log("onAdDismiss gdt");
                    // The ad is destroyed and the field cleared before the listener is told of the
                    // close, so a new load started from onClose finds no old ad to close.
                    iad.destroy();
                    iad = null;
                    if (listener != null) {
                        listener.onClose();
                    }
                }

                @Override
                public void onRenderSuccess() {

                }

                @Override
                public void onRenderFail() {
                    // A render failure is treated like a load failure and moves on to the next
                    // entry.
                    loadFailCallback.onFail("");
                }


            });
        }
        // Starts the request; the listener callbacks above fire later and handle showing, closing
        // and the fallback.
        iad.loadAD();

    }


}
