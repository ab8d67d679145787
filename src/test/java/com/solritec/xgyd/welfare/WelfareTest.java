package com.solritec.xgyd.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solritec.xgyd.AppTest;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.acitivity.MainActivity;
import com.solritec.xgyd.read.acitivity.WithdrawCashActivity;
import com.solritec.xgyd.read.fragment.BookWelfareFragment;
import com.solritec.xgyd.read.ui.dialog.InsufficientBalanceDialog;
import com.solritec.xgyd.read.activity.MealBenefitsActivity;
import com.solritec.xgyd.read.ui.dialog.SignDayDialog;
import com.solritec.xgyd.read.ui.dialog.SignGoldCoinDialog;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import account.AccountManager;
import callback.ResponseCallback;
import config.AppConfig;
import l1.HttpClient;

/** Welfare and coins: the welfare tab, the daily sign-in and the wallet. */
public class WelfareTest extends AppTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private BookWelfareFragment page;

    /** A fresh user by one-key login (the server maps each new token to a new user). */
    @Before
    public void newUserOnWelfareTab() {
        AccountManager.getInstance().logout();
        Map<String, Object> params = new HashMap<>();
        params.put("accesstoken", UUID.randomUUID().toString());
        String[] reply = new String[1];
        HttpClient.getInstance().post("login_by_jg", params, new ResponseCallback() {
            @Override
            public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
                reply[0] = body;
                return false;
            }
        });
        waitFor(() -> reply[0] != null);
        JsonObject login = JsonParser.parseString(reply[0]).getAsJsonObject();
        AccountManager.getInstance().saveLogin(login.get("uid").getAsString(), login.get("token").getAsString());

        AppConfig.welfareMode = 1;
        AppConfig.isShowWallet = 1;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(2).select();
        page = (BookWelfareFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BookWelfareFragment).findFirst().get();
        waitFor(() -> page.loggedInLayout.getVisibility() == View.VISIBLE);
    }

    /** The screen's bus listeners go with it (the bus outlives a test). */
    @After
    public void closeMain() {
        controller.pause().stop().destroy();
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

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
