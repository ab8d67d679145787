/*
 * Lists the meals as inflated rows in a single LinearLayout. The constructor draws the list it is
 * given, and getMealListData asks ApiClient for the list again and redraws it from the reply. Both
 * paths go through setMealData, which clears the layout before adding rows.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.google.gson.Gson;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.MealListBean;

import java.util.List;

import api.ApiClient;
import callback.ResponseCallback;

/**
 * The day's meal times: one row per meal with its time, coins and state
 * (states 1 open now, 3 claimed, other values closed).
 */
public class MealBenefitsStartDialog extends Dialog {
    /**
     * Context used to inflate each row.
     */
    private final Activity mActivity;
    private final LinearLayout mealsLayout;

    public MealBenefitsStartDialog(Activity activity, List<MealListBean.MealDataBean> mealData) {
        super(activity, R.style.NormalDialog);
        mActivity = activity;
        setContentView(R.layout.dialog_meal_benefits_start);
        mealsLayout = findViewById(R.id.ll_meals);
        findViewById(R.id.img_close).setOnClickListener(v -> {
            dismiss();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        setMealData(mealData);
    }

    /**
     * Requests the meal list again and redraws the rows from its meal_data.
     */
    public void getMealListData() {
        ApiClient.getInstance().getMealList(new ResponseCallback() {
            @Override
            public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
                // A failed or empty reply leaves the current rows in place.
                if (code == 200 && !TextUtils.isEmpty(body)) {
                    MealListBean mealListBean = new Gson().fromJson(body, MealListBean.class);
                    // A reply without meal_data reaches setMealData as null and leaves the layout
                    // empty.
                    setMealData(mealListBean.getMeal_data());
                }
                return false;
            }
        });
    }

    private void setMealData(List<MealListBean.MealDataBean> mealData) {
        // Clearing first makes repeated calls replace the rows instead of appending to them. A
        // null list therefore ends with no rows.
        mealsLayout.removeAllViews();
        if (mealData == null) {
            return;
        }
        for (MealListBean.MealDataBean meal : mealData) {
            // Inflated with the layout as parent but not attached, so the row gets LinearLayout
            // params and addView attaches it only once.
            View row = LayoutInflater.from(mActivity).inflate(R.layout.item_meal_benefits, mealsLayout, false);
            ((TextView) row.findViewById(R.id.tv_title)).setText(meal.getTitle());
            ((TextView) row.findViewById(R.id.tv_time)).setText(meal.getTime());
            ((TextView) row.findViewById(R.id.tv_award)).setText("+" + meal.getAward() + "金币");
            String state;
            // Only 1 and 3 have their own text; 0, 2 or any other value shows 未开放.
            if (meal.getStates() == 1) {
                state = "可领取";
            } else if (meal.getStates() == 3) {
                state = "已领取";
            } else {
                state = "未开放";
            }
            ((TextView) row.findViewById(R.id.tv_state)).setText(state);
            mealsLayout.addView(row);
        }
    }
}
