/*
 * Screen for timed meal-coin benefits. It fetches the meal list when the view starts and again
 * each time a dialog closes. MealListCallback handles each reply and fills the views, the
 * meal_data list and the countdown held here. Fields are package-visible so that MealListCallback,
 * MealCountdown and CoinAwardCallback can reach the binding, dialog and countdown directly. Every
 * claim path ends in showSignGoldCoinDialog, and closing that dialog triggers another fetch, so
 * the screen shows the server's newest state.
 */
package com.solritec.xgyd.read.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.databinding.ActivityMealBenefitsBinding;
import com.solritec.xgyd.read.bean.MealListBean;
import com.solritec.xgyd.read.ui.dialog.MealBenefitsStartDialog;
import com.solritec.xgyd.read.ui.dialog.SignGoldCoinDialog;
import com.aldano.library.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;

public class MealBenefitsActivity extends BaseActivity {
    @Override
    public View getContentView() {
        vb = ActivityMealBenefitsBinding.inflate(getLayoutInflater());
        return vb.getRoot();
    }

    ActivityMealBenefitsBinding vb;

    public static void start(Context context) {
        Intent intent = new Intent(context, MealBenefitsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Replaced whole by each successful list reply; it starts empty, so a start dialog opened
     * before the first reply gets an empty list.
     */
    List<MealListBean.MealDataBean> meal_data = new ArrayList<>();
    MealBenefitsStartDialog mealBenefitsStartDialog;
    MealCountdown mealCountdown;

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        vb.imgBackMealBenefits.setOnClickListener(v -> {
            finish();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        vb.imgStartMealBenefits.setOnClickListener(v -> {
            // Each click builds a new dialog from the meal_data current at that moment; closing it
            // fetches the list again.
            mealBenefitsStartDialog = new MealBenefitsStartDialog(this, meal_data);
            mealBenefitsStartDialog.show();
            mealBenefitsStartDialog.setOnDismissListener(dialog -> getMealListData());
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        getMealListData();
    }

    public void getMealListData() {
        ApiClient.getInstance().getMealList(new MealListCallback(MealBenefitsActivity.this));

    }

    private SignGoldCoinDialog signGoldCoinDialog;

    /**
     * 显示领取金币弹窗
     */
    final void showSignGoldCoinDialog(int award) {
        // Built for each claim, so the dialog shows this award.
        signGoldCoinDialog = new SignGoldCoinDialog(this, award);
        //关闭时重新请求餐饮金数据
        signGoldCoinDialog.setOnDismissListener(dialog -> getMealListData());
        signGoldCoinDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until a list reply with a positive differ_time creates one; cancelling stops ticks
        // that would otherwise keep writing into the binding after the screen is gone.
        if (mealCountdown != null) {
            mealCountdown.cancel();
        }
    }

}
