/*
 * Drives the text countdown to the next meal window. MealListCallback builds it with differ_time
 * times 1000 as milliseconds and a 1000 ms step. Each tick writes the remaining time before
 * clickDesc; on finish only clickDesc is shown, and an open start dialog reloads its meal list.
 */
package com.solritec.xgyd.read.activity;

import a2.CountDownTimer;

public class MealCountdown extends CountDownTimer {
    public MealCountdown(MealListCallback callback, long millisInFuture, long countDownInterval, String clickDesc) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
        this.clickDesc = clickDesc;
    }

    public final MealListCallback callback;
    public final String clickDesc;

    @Override
    public void onFinish() {
        callback.activity.vb.tvTimeCountdownMealBenefits.setText(clickDesc);
        if (callback.activity.mealBenefitsStartDialog != null && callback.activity.mealBenefitsStartDialog.isShowing()) {
            callback.activity.mealBenefitsStartDialog.getMealListData();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String time = CountDownTimer.formatTime(millisUntilFinished);
        callback.activity.vb.tvTimeCountdownMealBenefits.setText("再过" + time + clickDesc);
    }
}
