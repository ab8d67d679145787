package ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aldano.library.log.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.solritec.xgyd.read.bean.NewAdSubstituteAll;
import com.solritec.xgyd.read.bean.TvADEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiClient;
import callback.ResponseCallback;
import event.EventBusHelper;
import json.JsonUtils;
import l1.HttpClient;
import manager.AdConfigManager;
import p1.ToastUtils2;

/**
 * The app's ads: splash, feed ads (book detail, search banner, reader bottom) and reward videos.
 * A slot's codes come from the server ("fullAD" by position) and only CSJ codes
 * (ad_company_id "2") are loaded. With ads switched off, or when no code fills, the listener's
 * onAdFailed runs on the main thread. A reward video that is watched to the end asks the server
 * for its reward ("reward_video") and hands the coins to the callback.
 */
public class AdManager {

    private static final String TAG = "AdManager";
    //开屏广告位
    private static final int POSITION_SPLASH = 26;
    //底部横幅广告位
    private static final int POSITION_BANNER = 41;
    //开屏广告展示时长
    private static final long SPLASH_TIME = 3000;

    private static AdManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * 开屏广告: shown in container for SPLASH_TIME, then onADClose; onAdFailed when none fills.
     */
    public void showSplashAd(Activity activity, ViewGroup container, AdListener listener) {
        loadSlot(activity, POSITION_SPLASH, 1, new AdListener() {
            private boolean closed;

            @Override
            public void onADLoaded(ArrayList<View> views) {
                showIn(container, views);
                mainHandler.postDelayed(this::onADClose, SPLASH_TIME);
            }

            @Override
            public void onADClose() {
                if (!closed) {
                    closed = true;
                    listener.onADClose();
                }
            }

            @Override
            public void onAdFailed() {
                listener.onAdFailed();
            }
        });
    }

    /**
     * 信息流广告 of the slot at position type: the slot's config goes to onPlaqueLoaded, the
     * rendered ad views to onADLoaded, a dislike to onADClose.
     */
    public void loadAd(Activity activity, int type, int count, AdListener listener, Object extra) {
        loadSlot(activity, type, count, listener);
    }

    /**
     * 横幅广告 in container.
     */
    public void show(Activity activity, ViewGroup container) {
        loadSlot(activity, POSITION_BANNER, 1, new AdListener() {
            @Override
            public void onADLoaded(ArrayList<View> views) {
                showIn(container, views);
            }

            @Override
            public void onADClose() {
                container.removeAllViews();
            }
        });
    }

    /**
     * 阅读页底部广告: the first of the given codes that fills is shown in frame, heightDp high.
     */
    public void loadAd(Activity activity, ViewGroup frame, ArrayList<NewAdSubstituteAll> codes, int heightDp) {
        loadCodes(activity, new ArrayList<>(codes), 1, heightDp, new AdListener() {
            @Override
            public void onADLoaded(ArrayList<View> views) {
                showIn(frame, views);
            }

            @Override
            public void onADClose() {
                frame.removeAllViews();
            }
        });
    }

    /**
     * 激励视频 of slot type (its position serves as the code id). scene, type, id and extra go to
     * the server with the reward request; callback may be null.
     */
    public void showRewardVideo(Activity activity, String scene, int type, String id, int extra, RewardCallback callback) {
        playVideo(activity, String.valueOf(type), rewardParams(scene, type, id, String.valueOf(extra)), callback, null);
    }

    /**
     * 全屏视频页: plays ad's video with the page's reward values, then closes the page.
     */
    public void showAd(FrameLayout frame, Activity activity, NewAdSubstituteAll ad, String videoType, String second, String day) {
        playVideo(activity, ad.getCode_id(), rewardParams(videoType, 0, second, day), null, activity::finish);
    }

    private Map<String, Object> rewardParams(String scene, int type, String id, String extra) {
        Map<String, Object> params = new HashMap<>();
        params.put("scene", scene);
        params.put("type", type);
        params.put("id", id);
        params.put("extra", extra);
        return params;
    }

    private void showIn(ViewGroup container, ArrayList<View> views) {
        container.removeAllViews();
        container.addView(views.get(views.size() - 1));
    }

    /**
     * Requests the slot's codes and loads them in turn.
     */
    private void loadSlot(Activity activity, int position, int count, AdListener listener) {
        if (!AdConfigManager.getInstance().isAdShow()) {
            mainHandler.post(listener::onAdFailed);
            return;
        }
        ApiClient.getInstance().requestAdConfig("fullAD", position, new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int code, String msg, int extra, boolean cached) {
                TvADEntry.TablePlaque plaque = code == 200 ? JsonUtils.fromJson(result, TvADEntry.TablePlaque.class) : null;
                if (plaque == null || plaque.getCode_list() == null) {
                    listener.onAdFailed();
                    return false;
                }
                listener.onPlaqueLoaded(plaque);
                loadCodes(activity, new ArrayList<>(plaque.getCode_list()), count, 0, listener);
                return false;
            }
        });
    }

    /**
     * Tries the first code; a failure moves on to the next. The list shrinks on every try, and an
     * empty list ends in onAdFailed.
     */
    private void loadCodes(Activity activity, ArrayList<NewAdSubstituteAll> codes, int count, int heightDp, AdListener listener) {
        if (codes.isEmpty()) {
            listener.onAdFailed();
            return;
        }
        NewAdSubstituteAll code = codes.remove(0);
        //只加载穿山甲广告
        if (!TextUtils.equals("2", code.getAd_company_id())) {
            loadCodes(activity, codes, count, heightDp, listener);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(code.getCode_id())
                .setAdCount(count)
                .setExpressViewAcceptedSize(activity.getResources().getConfiguration().screenWidthDp, heightDp)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                Logger.debug(TAG, "loadNativeExpressAd onError " + errorCode + " " + message);
                loadCodes(activity, codes, count, heightDp, listener);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    loadCodes(activity, codes, count, heightDp, listener);
                    return;
                }
                ArrayList<View> views = new ArrayList<>();
                int[] rendering = {ads.size()};
                for (TTNativeExpressAd ad : ads) {
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int errorCode) {
                            // When no ad of this code renders, the next code is tried.
                            if (--rendering[0] == 0 && views.isEmpty()) {
                                loadCodes(activity, codes, count, heightDp, listener);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            rendering[0]--;
                            views.add(view);
                            listener.onADLoaded(views);
                        }
                    });
                    ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            listener.onADClose();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    ad.render();
                }
            }
        });
    }

    /**
     * Loads a full-screen video and shows it once it is cached. Closing it after it played to the
     * end asks for the reward; no fill shows a toast. onEnd (may be null) runs when it is over.
     */
    private void playVideo(Activity activity, String codeId, Map<String, Object> rewardParams, RewardCallback callback, Runnable onEnd) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(TTAdConstant.VERTICAL)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            private TTFullScreenVideoAd videoAd;
            private boolean completed;

            @Override
            public void onError(int code, String message) {
                Logger.debug(TAG, "loadFullScreenVideoAd onError " + code + " " + message);
                ToastUtils2.show("暂无广告，请稍后再试");
                if (onEnd != null) {
                    onEnd.run();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                videoAd = ad;
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        if (completed) {
                            requestReward(rewardParams, callback);
                        }
                        if (onEnd != null) {
                            onEnd.run();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        completed = true;
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                //视频缓存后播放，只播放一次
                if (videoAd != null) {
                    videoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    videoAd = null;
                }
            }
        });
    }

    private void requestReward(Map<String, Object> params, RewardCallback callback) {
        HttpClient.getInstance().post("reward_video", params, new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int code, String msg, int extra, boolean cached) {
                if (code == 200) {
                    // an open web page (the lucky draw) reloads to show what the video earned
                    EventBusHelper.getInstance().post(4121, 0, 0, null);
                    RewardBean bean = JsonUtils.fromJson(result, RewardBean.class);
                    if (callback != null && bean != null) {
                        callback.onReward(bean.award, bean.data);
                    }
                } else {
                    ToastUtils2.show(msg);
                }
                return false;
            }
        });
    }

    /**
     * The reward answer: coins granted and the scene's text.
     */
    private static class RewardBean {
        private int award;
        private String data;
    }

    /**
     * Ad events; override only those needed.
     */
    public abstract static class AdListener {

        public void onADLoaded(ArrayList<View> views) {
        }

        public void onADClose() {
        }

        public void onPlaqueLoaded(TvADEntry.TablePlaque plaque) {
        }

        public void onAdFailed() {
        }
    }

    public interface RewardCallback {
        void onReward(int coins, String data);
    }
}
