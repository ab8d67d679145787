/*
 * Loads and shows a full-screen video ad, working through an ordered list of ad entries until one
 * loads. showTablePlaque either uses a placement config it is given or, when none is given, maps
 * the TableType to a numeric position and fetches the config through requestTablePlaque, whose
 * callback calls showTablePlaque again with the parsed result. loadNextAd takes the head entry off
 * the list and tries it. Each rejection or load error goes through onLoadFailed back into
 * loadNextAd with the shorter list, so entries are tried in order until one loads or the list runs
 * out. The fields hold tableType, the loaded ad and the download and readiness flags, so a new
 * request on the same instance overwrites the state of the previous one.
 */
package com.solritec.xgyd.read.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import config.AdConfig;
import config.AppConfig;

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
import com.aldano.library.log.Logger;

import callback.ErrorCallback;

import callback.ResponseCallback;

import java.util.ArrayList;

import api.LogActiveApi;
import api.ApiClient;

import util.AdStateListener;
import util.SharedPrefs;

import json.JsonUtils;

/**
 * 插屏广告
 */
@Deprecated
public class ADTableScreenUtils {
    //加载开始时间
    public long loadStartTime;
    /**
     * Set when the SDK delivers a loaded ad and set back to null right after it is shown in the
     * no-argument onFullScreenVideoCached, so a loaded ad is shown at most once from there.
     */
    public TTFullScreenVideoAd fullScreenAd;
    /**
     * Created by getInstance on its first call and returned by every later call.
     */
    public static ADTableScreenUtils instance;
    public TTAdNative adNative;
    /**
     * Written by every showTablePlaque call and read later by log lines and by the
     * requestTablePlaque callback; it stays NULL until the first call.
     */
    public TableType tableType = TableType.NULL;
    /**
     * Becomes true when the SDK reports an active download for the current ad and false on onIdle;
     * the paused, failed, finished and installed callbacks leave it unchanged.
     */
    public boolean downloading = false; //下载中
    //广告视频是否已缓存
    public boolean adReady = false;


    public static ADTableScreenUtils getInstance() {
        if (instance == null) {
            instance = new ADTableScreenUtils();
        }
        return instance;
    }

    /**
     * Logs the failure and moves on to the next entry; loadNextAd has already removed the failed
     * entry, so the chain ends once the list is empty.
     */
    private void onLoadFailed(Activity activity, ArrayList<NewAdSubstituteAll> plaques, AdStateListener listener, String message) {
        Logger.debug("logADs----" + tableType + "插屏广告失败" + message);
        loadNextAd(activity, plaques, listener);
    }

    /**
     * 展示插屏广告
     */
    public void showTablePlaque(Activity activity, TvADEntry.TablePlaque tablePlaque, TableType type, AdStateListener listener) {
        // Stored before branching because requestTablePlaque's callback reads this field, not a
        // parameter, when it calls back into this method.
        tableType = type;
        // -1 marks a type with no position; PLAYVIDEO, PUSEVIDEO and NULL keep it, so nothing is
        // requested and the listener gets no callback.
        int tablePlaqueType = -1;
        //如果数据没有获取到,重新获取,否则直接加载广告
        if (tablePlaque == null) {
            //广告位id
            switch (type) {
                case KPHOM:
                    //kaiping
                    tablePlaqueType = 26;
                    break;


                case RETURNHOM:
                    //首页返回
                    tablePlaqueType = 25;
                    break;

                case PLAYVIDEO:
                    //视频播放
                    break;
                case PUSEVIDEO:
                    //视频播放暂停
                    break;
                case MY:
                    //我的
                    tablePlaqueType = 28;
                    break;
                case DOWN:
                    //下载
                    tablePlaqueType = 29;
                    break;
                case SCREEN:
                    tablePlaqueType = 30;
                    break;
                case DETAIL:
                    //详情页
                    tablePlaqueType = 39;
                    break;
            }

            if (tablePlaqueType != -1) {
                requestTablePlaque(activity, tablePlaque, tablePlaqueType, listener);
            }


        } else {
            Logger.debug("插屏数据" + type + new Gson().toJson(tablePlaque));
            // The code list is consumed in place by loadNextAd, so this config object's list
            // shrinks as entries are tried.
            loadNextAd(activity, tablePlaque.getCode_list(), listener);
        }
    }

    /**
     * Tries the first entry of plaques; any rejection or load error comes back here through
     * errorCallback with that entry already removed.
     */
    public void loadNextAd(Activity activity, ArrayList<NewAdSubstituteAll> plaques, AdStateListener listener) {
        try {
            // An empty or null list ends the chain silently; the listener is not told that nothing
            // loaded.
            if (plaques == null || plaques.size() == 0) {
                return;
            }
            NewAdSubstituteAll plaqueAD = plaques.get(0);
            String ad_company_id = plaqueAD.getAd_company_id();
            // Removing the entry before trying it is what moves a retry on to the next entry; it
            // also changes the caller's list.
            plaques.remove(plaqueAD);
            Logger.debug("加载插屏广告" + ad_company_id);
            // The callback keeps the already-shortened list, so onFail always continues with the
            // remaining entries.
            ErrorCallback errorCallback = new ErrorCallback(null) {
                @Override
                public void onFail(String message) {
                    onLoadFailed(activity, plaques, listener, message);
                }
            };
            // Debug builds only: with forceType 0, a positive test_ad replaces the company id;
            // otherwise, entries whose id differs from test_ad are skipped. Example: test_ad 2 and
            // entry id "5" gives 5 != 2, so that entry fails and the next one is tried.
            if (AppConfig.DEBUG) {
                int test_ad = SharedPrefs.getInstance().getInt("test_ad", 0);
                if (AdConfig.forceType == 0) {
                    if (test_ad > 0) {
                        ad_company_id = String.valueOf(test_ad);
                        Logger.debug("logADs----当前设置为强制类型广告" + ad_company_id);
                    }
                } else {
                    if (test_ad > 0) {
                        // A non-numeric id makes parseInt throw; the outer catch swallows the
                        // exception and the chain stops with no listener callback.
                        int adCode = Integer.parseInt(ad_company_id);
                        if (test_ad != adCode) {
                            errorCallback.onFail("");
                            return;
                        }
                        Logger.debug("logADs----当前设置为强制类型广告" + ad_company_id);
                    }
                }
            }
            //屏蔽广告
            if (SharedPrefs.getInstance().getBoolean("clean_AD", false)) {
                errorCallback.onFail("");
                return;
            }
            //版本号
            if (!AdConfig.isVersionAllowed(plaqueAD.getAd_company_id())) {
                errorCallback.onFail("版本过低");
                return;
            }
            Logger.debug("logADs----" + tableType + "插屏广告开始加载" + ad_company_id);
            //如果返回的广告不是CSJ将不显示
            if (TextUtils.equals("2", ad_company_id)) {
                loadFullScreenVideo(activity, plaqueAD, errorCallback, listener);
            } else {
                errorCallback.onFail("列表为空");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 加载全屏视频广告
     */
    public void loadFullScreenVideo(Activity activity, NewAdSubstituteAll adListBean, ErrorCallback errorCallback, AdStateListener listener) {
        // Builds a vertical slot from the entry's code id and asks the SDK to load it; success
        // wires show, click, close and download listeners, and errors return through
        // errorCallback.
        String mCodeId = adListBean.getCode_id();
        loadStartTime = System.currentTimeMillis();
        // A new TTAdNative is created on each call, bound to the given activity.
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        TTAdSdk.getAdManager().requestPermissionIfNecessary(activity);
        AdSlot adSlot;
        adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setExpressViewAcceptedSize(300, 450)
                .setSupportDeepLink(AppConfig.supportDeepLink)
                .setOrientation(TTAdConstant.VERTICAL)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // LogActiveApi.record is called with 1 before the request, 4 on load, 3 on show and 2 on
        // bar click, each time with the entry's code and position ids.
        LogActiveApi.getInstance().record(1, adListBean.getCode_id(), adListBean.getPosition_id());
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger.debug("loadFullScreenVideoAdcode =" + code + ", message=" + message);
                // A load error from the SDK moves on to the next entry in the list.
                errorCallback.onFail(message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogActiveApi.getInstance().record(4, adListBean.getCode_id(), adListBean.getPosition_id());
                fullScreenAd = ad;
                // Cleared on each new load so that only the later cache callback marks the ad
                // ready.
                adReady = false;
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogActiveApi.getInstance().record(3, adListBean.getCode_id(), adListBean.getPosition_id());
                        Log.d("TTFullScreenVideoAd", "Callback --> FullVideoAd show");
                        if (listener != null) {
                            listener.onShow();
                        }

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogActiveApi.getInstance().record(2, adListBean.getCode_id(), adListBean.getPosition_id());
                        Log.d("TTFullScreenVideoAd", "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Logger.debug("onAdDismiss csj new");
                        if (listener != null) {
                            listener.onClose();
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("TTFullScreenVideoAd", "Callback --> FullVideoAd complete");
                        boolean videoCompleteFlag = AppConfig.videoCompleteFlag;
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("TTFullScreenVideoAd", "Callback --> FullVideoAd skipped");
                    }
                });
                ad.setDownloadListener(new TTAppDownloadListener() {

                    @Override
                    public void onIdle() {
                        downloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        if (!downloading) {
                            downloading = true;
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
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            // Shows the ad as soon as the SDK reports the video cached, then drops the reference
            // so the same ad is not shown twice; the overload that receives the ad object does
            // nothing.
            @Override
            public void onFullScreenVideoCached() {
                Log.e("TTFullScreenVideoAd", "Callback --> onFullScreenVideoCached");
                adReady = true;
                if (fullScreenAd != null && adReady) {
                    // 在获取到广告后展示
                    fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    fullScreenAd = null;
                }

            }
        });


    }

    /**
     * Fetches the "fullAD" config for a position; only code 200 with a non-null parse re-enters
     * showTablePlaque, and any other response ends the request without a listener callback.
     */
    public final void requestTablePlaque(Activity activity, TvADEntry.TablePlaque tablePlaque, int position, AdStateListener listener) {
        ApiClient.getInstance().requestAdConfig("fullAD", position, new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int code, String message, int extra, boolean cached) {
                if (code == 200) {
                    TvADEntry.TablePlaque tablePlaqueLocal = JsonUtils.fromJson(result, TvADEntry.TablePlaque.class);
                    if (tablePlaqueLocal != null) {
                        // Passes the tableType field, so a showTablePlaque call made while this
                        // request was pending changes the type used here.
                        showTablePlaque(activity, tablePlaqueLocal, tableType, listener);

                    }
                }
                return false;
            }

        });

    }

    /**
     * Screen where the ad is requested; showTablePlaque maps each value with a known position to
     * its number and requests nothing for the rest.
     */
    public enum TableType {
        KPHOM,//kaiping
        RETURNHOM,//首页返回
        PUSEVIDEO,//视频播放暂停
        MY,//我的
        DOWN,//下载
        PLAYVIDEO,//视频播放
        SCREEN,
        NULL,
        DETAIL//详情页
    }

}
