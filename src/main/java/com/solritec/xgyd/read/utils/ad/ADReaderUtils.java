/*
 * Shows an interstitial-style ad for one screen of the app by trying a list of candidate ad
 * sources one after another. showPlaqueAd either uses a config it is given or maps the TableType
 * to a numeric position and asks ApiClient for the config, then passes the config's code list to
 * loadNextPlaqueAd. That method takes the head of the list, removes it, and sends it to
 * loadGdtInterstitial for company id "1" or loadCsjFullScreenVideo for "2". Each failure path
 * calls ErrorCallback.onFail, which re-enters loadNextPlaqueAd with the shortened list, so the
 * chain ends when a source shows or the list is empty. The singleton keeps the current screen type
 * and the last loaded ad of each kind, and the AdStateListener hears onShow and onClose.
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

import callback.ResponseCallback;
import json.JsonUtils;
import com.aldano.library.log.Logger;
import config.AdConfig;
import config.AppConfig;
import api.ApiClient;
import callback.ErrorCallback;
import util.AdStateListener;
import utils.StatisticsUtils;
import util.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * ===================================
 * 描述：插屏广告管理类（穿山甲、优量汇）
 * ===================================
 */
public class ADReaderUtils {
    /**
     * Single shared instance made on the first getInstance call; every field below lives on it, so
     * all callers share the same ad state.
     */
    private static ADReaderUtils instance;
    /**
     * Screen the ad is requested for. Only six values map to a config position in showPlaqueAd;
     * with no config given, PUSEVIDEO, PLAYVIDEO and NULL load nothing.
     */
    public enum TableType {
        KPHOM,//开屏首页
        RETURNHOM,//沉浸返回首页
        PUSEVIDEO,
        MY,
        DOWN,
        PLAYVIDEO,
        SCREEN,//筛选
        NULL,//正常情况默认
        DETAIL,//详情
    }

    /**
     * Holds the full-screen video ad from onFullScreenVideoAdLoad until onFullScreenVideoCached
     * shows it, after which it is set back to null.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Last screen type passed to showPlaqueAd; read by the log lines and by fetchPlaqueConfig when
     * it calls back into showPlaqueAd.
     */
    public TableType tableType=TableType.NULL;
    private boolean isDownloading = false;
    private boolean videoCached = false;
    private TTAdNative adNative;
    private long loadStartTime;
    /**
     * Current interstitial; torn down before a new one is built and again when it closes, so at
     * most one is kept here.
     */
    private UnifiedInterstitialAD interstitialAd;

    public static ADReaderUtils getInstance() {
        if (instance == null) {
            instance = new ADReaderUtils();
        }
        return instance;
    }

    /**
     * 请求插屏配置，并且显示插屏广告（穿山甲或者优量汇）
     */
    private void fetchPlaqueConfig(Activity activity, TvADEntry.TablePlaque newAd, int position, AdStateListener listener) {
        // Asks for the "fullAD" config at the given position. On code 200 the JSON becomes a
        // TablePlaque and is passed back to showPlaqueAd, which now has a non-null config and goes
        // straight to loading; a non-200 code or an unparsable body shows nothing and tells the
        // listener nothing.
        ApiClient.getInstance().requestAdConfig("fullAD", position, new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int code, String msg, int extra, boolean cached) {
                if (code == 200) {
                    TvADEntry.TablePlaque tablePlaque = JsonUtils.fromJson(result, TvADEntry.TablePlaque.class);
                    if (tablePlaque != null) {
                        showPlaqueAd(activity, tablePlaque, tableType, listener);
                    }
                }
                return false;
            }
        });

    }
    /**
     * 显示插屏的广告
     */
    public void showPlaqueAd(Activity activity, TvADEntry.TablePlaque tablePlaque, final TableType tableType, AdStateListener listener) {
        // Stored before branching so that the fetchPlaqueConfig callback and the log lines use
        // this screen type.
        this.tableType = tableType;
        if (tablePlaque == null) {
            // With no config, the screen type picks the position to request: RETURNHOM gives 25,
            // DETAIL gives 39. A type not listed keeps -1, so no request is made and the method
            // returns without a listener call.
            int position = -1;
            switch (tableType) {
                case KPHOM:
                    position = 26;
                    break;
                case RETURNHOM:
                    position = 25;
                    break;
                case MY:
                    position = 28;
                    break;
                case DOWN:
                    position = 29;
                    break;
                case SCREEN:
                    position = 30;
                    break;
                case DETAIL:
                    position = 39;
                    break;
            }
            if (position != -1) {
                fetchPlaqueConfig(activity, tablePlaque, position,listener);
            }
            return;
        }
        Logger.log("插屏数据"+tableType+new Gson().toJson(tablePlaque));
        // The code list is consumed as sources are tried, because loadNextPlaqueAd removes each
        // entry it takes.
        loadNextPlaqueAd(activity, tablePlaque.getCode_list(),listener);
    }

    /**
     * Tries the first remaining source. It is called again only through onFail, so sources are
     * tried strictly in list order, one at a time. A null or empty list ends the chain silently.
     */
    public void loadNextPlaqueAd(Activity activity, ArrayList<NewAdSubstituteAll> list,AdStateListener listener) {
        try {
            if (list == null || list.size() == 0) {
                return;
            }
            NewAdSubstituteAll ad = list.get(0);
            String id = ad.getAd_company_id();
            // The entry is removed before loading so that the retry in onFail moves on. With list
            // [1, 2], entry 1 is taken and [2] remains; if 1 fails, the retry takes 2; if 2 also
            // fails, the list is empty and the method returns.
            list.remove(ad);
            Logger.log("加载插屏广告" + id);
            // Failure hook shared by every exit below: it logs and recurses with the same, already
            // shortened list.
            ErrorCallback loadAdInterface = new ErrorCallback(null) {
                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                    Logger.log("logADs----" + tableType + "插屏广告失败" + msg);
                    loadNextPlaqueAd(activity, list,listener);
                }
            };
            // Debug-only override from the "test_ad" preference. With forceType 0 and test_ad set
            // to, say, 2, every entry loads through the "2" branch, while the code id still comes
            // from the entry. With any other forceType, entries whose company id differs from
            // test_ad are skipped through onFail, so only the matching source loads.
            if (AppConfig.DEBUG) {
                int testId = SharedPrefs.getInstance().getInt("test_ad", 0);
                if (AdConfig.forceType == 0) {
                    if (testId > 0) {
                        id = String.valueOf(testId);
                        Logger.log("logADs----当前设置为强制类型广告" + id);
                    }
                } else {
                    if (testId > 0) {
                        if (testId != Integer.parseInt(id)) {
                            loadAdInterface.onFail("");
                            return;
                        } else {
                            Logger.log("logADs----当前设置为强制类型广告" + id);
                        }
                    }
                }
            }
            // When "clean_AD" is true, every entry fails in turn, so the list drains without
            // loading anything and the listener is never called.
            if (SharedPrefs.getInstance().getBoolean("clean_AD", false)) {
                //去广告
                loadAdInterface.onFail("");
                return;
            }
           // The version check uses the entry's own company id, not an id forced by the debug
           // override above.
           if( !AdConfig.isVersionAllowed(ad.getAd_company_id())){
                loadAdInterface.onFail("版本过低");
                return;
            }
            Logger.log("logADs----" + tableType + "插屏广告开始加载" + id);
          // Company id "1" goes to the interstitial loader and "2" to the full-screen video
          // loader; any other id falls through to the next entry.
          if (TextUtils.equals("1", id)) {
              loadGdtInterstitial(activity,ad,loadAdInterface,listener);
                } else if (TextUtils.equals("2", id)) {
                loadCsjFullScreenVideo(activity,ad,loadAdInterface,listener);
                } else {
                    //切换
                    if (loadAdInterface != null) {
                        loadAdInterface.onFail("列表为空");
                    }
                }
        } catch (Exception e) {
        }
    }
    /**
     * Requests a full-screen video for the entry's code id: vertical, express size 300x450,
     * real-time load. The ad is not shown when it loads, only once its video is cached; a load
     * error goes to onFail, so the next source is tried.
     */
    public void loadCsjFullScreenVideo(Activity activity ,NewAdSubstituteAll ad, ErrorCallback loadAdInterface, AdStateListener listener) {
        String codeId = ad.getCode_id();
       loadStartTime = System.currentTimeMillis();
        //step2:创建TTAdNative对象,用于调用广告请求接口
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        //step3:创建全屏视频广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(300, 450)
                .setSupportDeepLink(AppConfig.supportDeepLink)
                .setOrientation(TTAdConstant.VERTICAL)
                .setAdLoadType(TTAdLoadType.LOAD)//实时加载
                .build();

        //step4:请求广告，对请求回调的广告作品进行处理
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.log("loadFullScreenVideoAdcode =" + code + ", message=" + message);
                loadAdInterface.onFail(message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Listeners are attached here, before the cached callback shows the ad, so show
                // and close events reach the AdStateListener.
                fullScreenVideoAd = ad;
                videoCached = false;
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d("TTFullScreenVideoAd", "Callback --> FullVideoAd show");
                        if(listener!=null){
                            // On this path onShow and the "read_ad_load_success" statistics event
                            // fire when the ad is actually shown, not when it is loaded.
                            listener.onShow();
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("ad_type", "穿山甲加载成功");
                        StatisticsUtils.onEvent(activity, "read_ad_load_success", map);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("TTFullScreenVideoAd", "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Logger.log("onAdDismiss csj new");
                        if(listener!=null){
                            // Closing the video is the only place this path reports onClose.
                            listener.onClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("TTFullScreenVideoAd", "Callback --> FullVideoAd complete");
                        if (AppConfig.videoCompleteFlag) {

                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("TTFullScreenVideoAd", "Callback --> FullVideoAd skipped");
                    }
                });
                // Tracks download state for ads that offer an app download; only onIdle and
                // onDownloadActive change isDownloading.
                ad.setDownloadListener(new TTAppDownloadListener() {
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

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoCached() {
                Log.e("TTFullScreenVideoAd", "Callback --> onFullScreenVideoCached");
                // videoCached is set just before the check, so showing depends only on
                // fullScreenVideoAd still being held.
                videoCached = true;
                if (fullScreenVideoAd != null && videoCached) {
                    //在获取到广告后展示
                    fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    // Cleared after showing, so a repeated cached callback cannot show the same ad
                    // twice.
                    fullScreenVideoAd = null;
                }
            }
        });
    }


    /**
     * Builds a new interstitial for the entry's code id and loads it; the ad is shown as soon as
     * it is received. Failures from onNoAD, onRenderFail and onVideoError go to onFail, so the
     * next source is tried.
     */
    public void loadGdtInterstitial(Activity context, NewAdSubstituteAll ad, ErrorCallback loadAdInterface, AdStateListener listener) {
        // Any earlier interstitial is closed and destroyed first, so the field is always null when
        // the check below runs.
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }
        loadStartTime = System.currentTimeMillis();
        String codeId = ad.getCode_id();
        if (this.interstitialAd == null) {
            this.interstitialAd = new UnifiedInterstitialAD(context, codeId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    Map<String, String> map = new HashMap<>();
                    map.put("ad_type", "优量汇加载成功");
                    // On this path the load-success statistics event is sent when the ad is
                    // received, before it is exposed.
                    StatisticsUtils.onEvent(context, "read_ad_load_success", map);
                    // Only when getAdPatternType returns 2 is a media listener attached; apart
                    // from logging, its one effect is turning a video error into a fallback to the
                    // next source.
                    if (interstitialAd.getAdPatternType() == 2) {
                        interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                            @Override
                            public void onVideoInit() {
                                Logger.log("onVideoInit");
                            }

                            @Override
                            public void onVideoLoading() {
                                Logger.log("onVideoLoading");
                            }

                            @Override
                            public void onVideoReady(long l) {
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
                                if (loadAdInterface != null) {
                                    loadAdInterface.onFail(adError.getErrorMsg());
                                }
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
                    Logger.log( "onADReceive");
                    // Shown immediately on receipt; exposure and close arrive later through
                    // onADExposure and onADClosed.
                    interstitialAd.show();
                }

                @Override
                public void onVideoCached() {
                    Logger.log("onVideoCached");
                }

                @Override
                public void onNoAD(AdError adError) {
                    Logger.log("onNoAD");
                    if (loadAdInterface != null) {
                        loadAdInterface.onFail(adError.getErrorMsg());
                    }
                }

                @Override
                public void onRenderSuccess() {
                }

                @Override
                public void onRenderFail() {
                    if (loadAdInterface != null) {
                        loadAdInterface.onFail("");
                    }
                }

                @Override
                public void onADExposure() {
                    Logger.log("onADExposure");
                    if(listener!=null){
                        // onShow for this path comes from exposure, not from receipt.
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
                    // The instance is destroyed and the field cleared before the listener is told,
                    // so a load started from onClose begins with no leftover instance.
                    interstitialAd.destroy();
                    interstitialAd = null;
                    if(listener!=null){
                        listener.onClose();
                    }
                }
            });
        }
        // Starts the request; every outcome arrives through the listener built above.
        interstitialAd.loadAD();
    }
}
