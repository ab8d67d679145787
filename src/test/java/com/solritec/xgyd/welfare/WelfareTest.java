package com.solritec.xgyd.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.acitivity.WithdrawCashActivity;
import com.solritec.xgyd.read.ui.dialog.InsufficientBalanceDialog;
import com.solritec.xgyd.read.activity.MealBenefitsActivity;
import com.solritec.xgyd.read.ui.dialog.SignDayDialog;
import com.solritec.xgyd.read.ui.dialog.SignGoldCoinDialog;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Welfare and coins: the welfare tab, the daily sign-in and the wallet. */
public class WelfareTest extends WelfarePageTest {

    @Before
    public void onWelfareTab() {
        openWelfareTab();
    }

    @Test
    public void welfareTabShowsBalanceAndTasks() {
        assertEquals("0", page.goldCoinNumView.getText().toString());
        assertEquals("约0.00元", page.moneyAboutText.getText().toString());
        assertEquals("查看/提现", page.withdrawCashButton.getText().toString());
        assertEquals(9, page.dailyBenefitsRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.signButton.getVisibility());
        // not signed today: opening the tab brings up the sign-in calendar
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignDayDialog);
    }

    @Test
    public void signInAddsCoinsOnceADay() throws Exception {
        page.signButton.performClick();
        waitFor(() -> "10".equals(page.goldCoinNumView.getText().toString()));
        assertEquals(View.GONE, page.signButton.getVisibility());
        // a new user's header then names tomorrow's award
        assertEquals("明日签到可得 ", page.topTitleText.getText().toString());

        Thread.sleep(600); // past the double-tap guard
        page.signButton.performClick();
        waitFor(() -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10", page.goldCoinNumView.getText().toString());
    }

    @Test
    public void withdrawingMoreThanTheBalanceIsRefused() {
        page.withdrawCashButton.performClick();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        WithdrawCashActivity wallet = Robolectric.buildActivity(WithdrawCashActivity.class, open).setup().get();
        RecyclerView amounts = wallet.findViewById(R.id.recy);
        waitFor(() -> amounts.getAdapter() != null);
        assertEquals("0", text(wallet, R.id.tv_gold_coin_num));
        assertEquals(4, amounts.getAdapter().getItemCount());

        UMShareAPI.setNextLogin("wx-openid-0042", "wx-token", "微信用户", "");
        wallet.findViewById(R.id.ll_wx).performClick();
        waitFor(() -> "微信用户0042".equals(text(wallet, R.id.tv_wx_bind)));
        wallet.findViewById(R.id.ll_wx).performClick();
        layout(wallet);
        amounts.getChildAt(0).performClick();
        wallet.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof InsufficientBalanceDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mealSubsidyPageShowsTheCurrentMeal() {
        layout(main);
        page.dailyBenefitsRecycler.getChildAt(1).findViewById(R.id.tv_btn).performClick(); // 吃饭补贴
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        MealBenefitsActivity meals = Robolectric.buildActivity(MealBenefitsActivity.class, open).setup().get();
        waitFor(() -> !text(meals, R.id.tv_time_interval_reminder_meal_benefits).isEmpty());
        assertTrue(text(meals, R.id.tv_time_interval_reminder_meal_benefits).matches("\\S+补贴 \\d\\d:\\d\\d-\\d\\d:\\d\\d"));
        waitFor(() -> !text(meals, R.id.tv_time_countdown_meal_benefits).isEmpty());
        String button = text(meals, R.id.tv_time_countdown_meal_benefits);
        if (button.startsWith("领取")) { // a meal is open now: claim it
            meals.findViewById(R.id.tv_time_countdown_meal_benefits).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignGoldCoinDialog);
        } else { // counting down to the next meal
            assertTrue(button, button.matches("再过.+距离开饭"));
        }
    }
}
