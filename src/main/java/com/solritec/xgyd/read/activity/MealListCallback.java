/*
 * Parses the meal list reply for MealBenefitsActivity and applies it: the current period's title,
 * a countdown or a ready label, the click action on the countdown text, and the new meal_data. A
 * click dispatches on the period's states: 1 claims directly through CoinAwardCallback, and 2
 * plays a reward video first. Both paths end in the activity's coin dialog, whose dismissal
 * fetches the list again.
 */
package com.solritec.xgyd.read.activity;

import android.view.View;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.google.gson.Gson;
import com.solritec.xgyd.read.bean.MealListBean;
import com.solritec.xgyd.read.constant.ADTableType;

import ad.AdManager;

import api.ApiClient;

import callback.ResponseCallback;

import p1.ToastUtils2;

public class MealListCallback extends ResponseCallback {
    public final MealBenefitsActivity activity;

    public MealListCallback(MealBenefitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(String json, int code, String msg, int extra, boolean cached) {
        // A non-200 code or a null body shows the server message and leaves the earlier text,
        // listener and meal_data unchanged.
        if (code == 200 && json != null) {
            MealListBean mealList = new Gson().fromJson(json, MealListBean.class);
            MealListBean.NowDataBean now_data = mealList.getNow_data();
            if (now_data != null) {
                String title = now_data.getTitle();
                activity.vb.tvTimeIntervalReminderMealBenefits.setText(title);
                int differ_time = now_data.getDiffer_time();
                String click_desc = now_data.getClick_desc();
                // one countdown at a time: the one of an earlier list stops
                if (activity.mealCountdown != null) {
                    activity.mealCountdown.cancel();
                }
                // Example: differ_time 90 starts a MealCountdown of 90000 ms ticking every 1000
                // ms; 0 or less shows click_desc at once and starts no timer.
                if (now_data.getDiffer_time() <= 0) {
                    activity.vb.tvTimeCountdownMealBenefits.setText(click_desc);
                } else {
                    activity.mealCountdown = new MealCountdown(this, differ_time * 1000L, 1000, click_desc);
                    activity.mealCountdown.start();
                }
                //点击按钮
                activity.vb.tvTimeCountdownMealBenefits.setOnClickListener(v -> onNowClick(now_data, v));
            }
            // Assigned even when now_data is null, so the start dialog still gets the latest list.
            activity.meal_data = mealList.getMeal_data();
        } else {
            ToastUtils2.show(msg);
        }
        return false;
    }

    /**
     * 点击按钮
     */
    private void onNowClick(MealListBean.NowDataBean nowDataBean, View v) {
        //可领取金币
        if (nowDataBean.getStates() == 1) {
            ApiClient.getInstance().receiveMealBenefit(nowDataBean.getMeal_benefits_id(), new CoinAwardCallback(this));
        } else if (nowDataBean.getStates() == 2) {
            // The reward callback's coin count goes straight to the activity's coin dialog.
            AdManager.getInstance().showRewardVideo(activity, "meal_video", ADTableType.INCENTIVE_MEAL_TASK.type, nowDataBean.getMeal_benefits_id(), 0, (coins, data) -> onSignGoldCoin(coins, data));
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 广告回调，显示领取金币弹窗
     */
    private void onSignGoldCoin(int coins, String data) {
        activity.showSignGoldCoinDialog(coins);
    }
}
