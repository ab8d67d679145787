/*
 * Robolectric tests of the welfare page and the coin flows it leads to: the daily sign-in calendar
 * with its video bonus, the new-user sign-in, the reading-time reward, daily tasks, buying a
 * reader background with coins, and withdrawal with its record screens. Each test drives the
 * page's buttons and dialogs, then checks the coin balance shown on the page. Some tests also
 * query or change server state directly through `call`, for example to earn coins or to spend them
 * behind the page's back. An ad request fills only after `TTAdNative.fillNextVideo`; otherwise the
 * ad SDK reports no ad.
 */
package com.solritec.xgyd.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.google.android.material.tabs.TabLayout;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.acitivity.MainActivity;
import com.solritec.xgyd.read.acitivity.ReadActivity;
import com.solritec.xgyd.read.acitivity.ThirdLoginHandlerActivity;
import com.solritec.xgyd.read.acitivity.WithdrawCashActivity;
import com.solritec.xgyd.read.acitivity.WithdrawCashRecordActivity;
import com.solritec.xgyd.read.adapter.TabAdapter;
import com.solritec.xgyd.read.fragment.BookWelfareFragment;
import com.solritec.xgyd.read.ui.dialog.CommonDialog;
import com.solritec.xgyd.read.ui.dialog.ExchangeBgDialog;
import com.solritec.xgyd.read.ui.dialog.ReadGoldCoinDialog;
import com.solritec.xgyd.read.ui.dialog.SignDayDialog;
import com.solritec.xgyd.read.ui.dialog.SignGoldCoinDialog;
import com.solritec.xgyd.read.ui.dialog.SignNewPeopleDialog;
import com.solritec.xgyd.read.ui.dialog.SignRuleDataDialog;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import account.AccountManager;
import cn.jiguang.verifysdk.api.JVerificationInterface;

/** Welfare and coins: sign-in dialog and its video bonus, new-user sign-in, reading reward, tasks, background exchange, withdrawal. */
public class WelfareMoreTest extends WelfarePageTest {

    @Test
    public void signDialogShowsStreakAwardAndRule() {
        openWelfareTab();
        SignDayDialog sign = page.signDayDialog; // opened by the tab for a user not signed today
        // The dialog's labels are filled from a server reply, so the test waits for the button
        // text before reading the other fields.
        waitFor(() -> "立即签到 +10金币".equals(text(sign, R.id.tv_ok)));
        assertEquals("今日签到", text(sign, R.id.tv_day));
        assertTrue(text(sign, R.id.tv_rule).startsWith("1. 每天可签到一次"));

        sign.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> sign.findViewById(R.id.tv_video).getVisibility() == View.VISIBLE);
        assertEquals("签到成功，获得10金币", ShadowToast.getTextOfLatestToast());
        assertEquals("您已连续签到1天", text(sign, R.id.tv_day));
        assertEquals(View.GONE, sign.findViewById(R.id.tv_ok).getVisibility());
        // A first sign-in pays 10, which becomes the whole balance of the fresh account.
        waitFor(() -> "10".equals(page.goldCoinNumView.getText().toString()));
        assertEquals("明日签到可得 ", page.topTitleText.getText().toString());
        assertEquals("20金币", page.signNumTodayText.getText().toString()); // day 2's award

        // the rule link at the end of the header text opens the rule fetched by get_sign_rule
        Spanned header = (Spanned) page.privilegeSignText.getText();
        // The first clickable span in the header text is the rule link; calling its `onClick`
        // opens the rule dialog.
        header.getSpans(0, header.length(), ClickableSpan.class)[0].onClick(page.privilegeSignText);
        Dialog rule = ShadowDialog.getLatestDialog();
        assertTrue(rule instanceof SignRuleDataDialog);
        assertTrue(((TextView) rule.findViewById(R.id.tv_content)).getText().toString().contains("连续签到7天为一个周期"));
    }

    @Test
    public void signInVideoPaysOnlyWhenAnAdPlays() {
        openWelfareTab();
        SignDayDialog sign = page.signDayDialog;
        // The confirm button gets its listener only once the calendar data has arrived, so
        // clicking earlier would do nothing.
        waitFor(() -> sign.findViewById(R.id.tv_ok).hasOnClickListeners());
        sign.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> sign.findViewById(R.id.tv_video).getVisibility() == View.VISIBLE);
        assertEquals("看视频再得50金币", text(sign, R.id.tv_video));

        // no ad fills: nothing is paid
        sign.findViewById(R.id.tv_video).performClick();
        waitFor(() -> "暂无广告，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sign.isShowing());

        // the video plays to the end: the server pays, event 4117 closes the calendar and shows the coins
        TTAdNative.fillNextVideo();
        sign.findViewById(R.id.tv_video).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignGoldCoinDialog);
        Dialog coins = ShadowDialog.getLatestDialog();
        assertEquals("50", ((TextView) coins.findViewById(R.id.content)).getText().toString());
        assertFalse(sign.isShowing());
        coins.findViewById(R.id.img_close).performClick();
        // 10 coins from signing plus 50 from the video gives 60.
        waitFor(() -> "60".equals(page.goldCoinNumView.getText().toString()));

        // the calendar reopened the same day offers no second video
        page.signDayButton.performClick();
        waitFor(() -> sign.findViewById(R.id.tv_enter).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sign.findViewById(R.id.tv_video).getVisibility());
    }

    @Test
    public void loggedOutNewUserSignInLogsInThenPays() {
        // This test builds the main screen itself, because it needs the welfare tab in the
        // logged-out state.
        AccountManager.getInstance().logout();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(2).select();
        page = (BookWelfareFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BookWelfareFragment).findFirst().get();
        waitFor(() -> "领红包".equals(page.claimGoldSignButton.getText().toString()));

        // A fresh random token each run makes the one-key login create a new account, so the
        // new-user award is still unclaimed.
        JVerificationInterface.setNextToken(UUID.randomUUID().toString());
        page.claimGoldSignButton.performClick(); // one-key login with the "new_sign" source
        waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        // Running the login handler screen completes the login that the button started, and the
        // sign-in is then paid.
        Robolectric.buildActivity(ThirdLoginHandlerActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignNewPeopleDialog);
        Dialog paid = ShadowDialog.getLatestDialog();
        assertEquals("100金币", ((TextView) paid.findViewById(R.id.tv_money)).getText().toString());

        // closing it after a login leads on to the daily sign-in calendar
        paid.findViewById(R.id.img_ok).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignDayDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newUserSignInPaysTheDaysAward() {
        openWelfareTab();
        // A logged-in new user sees the new-user block, with the claim button still active.
        assertEquals(View.VISIBLE, page.newUserSignLayout.getVisibility());
        assertEquals("领红包", page.claimGoldSignButton.getText().toString());
        page.claimGoldSignButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignNewPeopleDialog);
        assertEquals("100金币", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_money)).getText().toString());
        waitFor(() -> "已领取".equals(page.claimGoldSignButton.getText().toString()));
        assertFalse(page.claimGoldSignButton.isEnabled());
        // The 100-coin award is the whole balance of the new account.
        assertEquals("100", page.goldCoinNumView.getText().toString());
    }

    /** Ten minutes in the reader, reported when it pauses (report_read_time), unlock the 5-minute reward. */
    @Test
    public void readingRewardIsClaimedOnceTheTimeIsRead() {
        openWelfareTab();
        assertEquals(View.VISIBLE, page.claimReadGoButton.getVisibility()); // nothing read yet: "go read"
        // This only queues the reader's intent on the main screen; the reader is built from that
        // intent on the next line.
        ReadActivity.startActivity(main, "1001", 0);                       // as the shelf and history open a book
        ActivityController<ReadActivity> reader = Robolectric.buildActivity(ReadActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup();
        // Advances the looper clock ten minutes so the reader's timers count ten minutes of
        // reading.
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        // Pausing the reader reports the read time; destroying it releases the reader before the
        // welfare page is rebuilt.
        reader.pause().stop().destroy();
        waitFor(() -> "10".equals(call("get_read_time").getAsJsonObject("data").get("read_minute").getAsString()));
        // The page is closed and opened again so it reloads the reading status that now includes
        // the reported minutes.
        closeMain();

        openWelfareTab();
        waitFor(() -> page.claimReadGoldText.getVisibility() == View.VISIBLE);
        page.claimReadGoldText.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReadGoldCoinDialog);
        Dialog reward = ShadowDialog.getLatestDialog();
        // The five-minute step pays 20 coins.
        assertEquals("+20金币", ((TextView) reward.findViewById(R.id.tv_award)).getText().toString());
        assertEquals("阅读满5分钟奖励已到账", ((TextView) reward.findViewById(R.id.tv_desc)).getText().toString());
        waitFor(() -> "20".equals(page.goldCoinNumView.getText().toString()));

        // its video pays the step once more, shown by the page through event 4117
        TTAdNative.fillNextVideo();
        reward.findViewById(R.id.tv_video).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignGoldCoinDialog);
        Dialog coins = ShadowDialog.getLatestDialog();
        assertEquals("20", ((TextView) coins.findViewById(R.id.content)).getText().toString());
        coins.findViewById(R.id.img_close).performClick();
        // The step is paid a second time through the video: 20 plus 20 gives 40.
        waitFor(() -> "40".equals(page.goldCoinNumView.getText().toString()));
    }

    @Test
    public void dailyTaskIsClaimedOnceAndUndoneTaskIsRefused() {
        openWelfareTab();
        // Lays out the screen so the task list has child rows to find.
        layout(main);
        // Row 0 is the daily login task, which can be claimed at once.
        TextView login = page.dailyBenefitsRecycler.getChildAt(0).findViewById(R.id.tv_btn); // 每日登录
        assertEquals("领取", login.getText().toString());
        login.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignGoldCoinDialog);
        Dialog coins = ShadowDialog.getLatestDialog();
        assertEquals("20", ((TextView) coins.findViewById(R.id.content)).getText().toString());
        coins.findViewById(R.id.img_close).performClick();
        waitFor(() -> "20".equals(page.goldCoinNumView.getText().toString()));
        // The list is rebuilt after the refresh, so it is laid out again before row 0 is read.
        layout(main);
        TextView claimed = page.dailyBenefitsRecycler.getChildAt(0).findViewById(R.id.tv_btn);
        assertEquals("已领取", claimed.getText().toString());
        assertFalse(claimed.isEnabled());

        // Row 3 is a task the account has not done; tapping it pays nothing.
        TextView comment = page.dailyBenefitsRecycler.getChildAt(3).findViewById(R.id.tv_btn); // 发表一条评论, not done
        assertEquals("去完成", comment.getText().toString());
        comment.performClick();
        waitFor(() -> "请先完成任务".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("20", page.goldCoinNumView.getText().toString());
    }

    @Test
    public void backgroundExchangeSpendsCoinsAndIsRefusedWhenShort() {
        // Gives the account exactly 300 coins through the server, matching the cheaper
        // background's price.
        earnCoins(300);
        openWelfareTab();
        assertEquals("300", page.goldCoinNumView.getText().toString());
        layout(main);
        RecyclerView backgrounds = main.findViewById(R.id.rv_gold_exchange_bg);

        // Row 1 costs 500, more than the 300 held, so the page refuses with its own dialog before
        // asking the server.
        backgrounds.getChildAt(1).performClick(); // 500 coins: refused on the page
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused instanceof CommonDialog);
        assertEquals("金币不足", ((TextView) refused.findViewById(R.id.tvTitle)).getText().toString());

        backgrounds.getChildAt(0).performClick(); // 300 coins
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof ExchangeBgDialog);
        ask.findViewById(R.id.tv_confirm).performClick();
        // 300 minus the 300-coin price leaves 0.
        waitFor(() -> "0".equals(page.goldCoinNumView.getText().toString()));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("兑换成功", ((TextView) done.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void exchangeRefusedByServerWhenCoinsWentShortMeanwhile() {
        earnCoins(300);
        openWelfareTab();
        layout(main);
        RecyclerView backgrounds = main.findViewById(R.id.rv_gold_exchange_bg);
        backgrounds.getChildAt(0).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof ExchangeBgDialog);

        // the coins go elsewhere before the exchange is confirmed
        call("pay_bind_bind", "type", 2, "openid", "ali-0042");
        assertEquals(200, call("cash_create_order", "type", 2, "money", "0.1").get("code").getAsInt());
        ask.findViewById(R.id.tv_confirm).performClick();
        // Nothing visible changes on a refusal, so the test waits a fixed second for the reply
        // before checking the page.
        idleFor(1000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonDialog); // no "兑换成功"
        assertEquals("300", page.goldCoinNumView.getText().toString()); // 3010: no refresh
        // The server balance proves the refused exchange took nothing: 300 minus the 100
        // withdrawn.
        assertEquals(200, call("coin").getAsJsonObject("data").getAsJsonObject("user_data").get("balance").getAsInt());
    }

    @Test
    public void withdrawalLowersBalanceAndShowsInBothRecordTabs() {
        // The new-user award of 100 and the daily sign-in of 10 give the 110 checked below.
        call("activity_sign_new_user_sign");
        call("getSignSign");
        openWelfareTab();
        page.withdrawCashButton.performClick();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        WithdrawCashActivity wallet = Robolectric.buildActivity(WithdrawCashActivity.class, open).setup().get();
        RecyclerView amounts = wallet.findViewById(R.id.recy);
        waitFor(() -> amounts.getAdapter() != null);
        assertEquals("110", text(wallet, R.id.tv_gold_coin_num));

        UMShareAPI.setNextLogin("wx-openid-0042", "wx-token", "微信用户", "");
        wallet.findViewById(R.id.ll_wx).performClick();
        waitFor(() -> "微信用户0042".equals(text(wallet, R.id.tv_wx_bind)));
        wallet.findViewById(R.id.ll_wx).performClick();
        layout(wallet);
        amounts.getChildAt(0).performClick(); // 0.1元 = 100 coins
        wallet.findViewById(R.id.tv_ok).performClick();
        // 110 minus the 100 coins withdrawn leaves 10.
        waitFor(() -> "10".equals(text(wallet, R.id.tv_gold_coin_num)));
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        wallet.findViewById(R.id.img_user_details).performClick();
        WithdrawCashRecordActivity records = Robolectric.buildActivity(WithdrawCashRecordActivity.class,
                Shadows.shadowOf(wallet).getNextStartedActivity()).setup().get();
        ViewPager pager = records.findViewById(R.id.vp);
        RecyclerView[] lists = new RecyclerView[2];
        for (int tab = 0; tab < 2; tab++) {
            // Each record tab is a fragment from the pager's adapter; its list is looked up in the
            // fragment's view.
            lists[tab] = ((TabAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recy);
        }
        // The lists fill from server replies, so the test waits for both counts. The coin tab has
        // three rows and the cash tab has the one withdrawal.
        waitFor(() -> lists[0].getAdapter().getItemCount() == 3 && lists[1].getAdapter().getItemCount() == 1);
        layout(records);
        // Row 0 of the coin list is the withdrawal, shown as 100 coins going out.
        assertEquals("提现到微信", rowText(lists[0], R.id.tv_title));
        assertEquals("-100金币", rowText(lists[0], R.id.tv_amount));

        // Tapping the second header switches the pager to the cash-record tab.
        records.findViewById(R.id.ll2).performClick();
        assertEquals(1, pager.getCurrentItem());
        layout(records);
        assertEquals("0.1元 审核中", rowText(lists[1], R.id.tv_amount));
    }

    // ---------------------------------------------------------------- helpers

    /** Coins for the logged-in user by the server's own actions: the new-user sign-in, then reading rewards. */
    private void earnCoins(int coins) {
        // Starts from the new-user sign-in award. Reporting 3600 s of reading on the next line
        // unlocks every step the loop claims.
        int have = call("activity_sign_new_user_sign").getAsJsonObject("data").get("coin_award").getAsInt();
        call("report_read_time", "second", 3600);
        // Steps are claimed in ascending order and only while the total is below the target. The
        // assertion then requires the awards to add up to exactly `coins`; a target they cannot
        // reach or that they overshoot fails the test.
        for (int second : new int[]{300, 600, 1800, 3600}) {
            if (have < coins) {
                have += call("setReadDrawCoin", "second", second).getAsJsonObject("data").get("award").getAsInt();
            }
        }
        assertEquals(coins, have);
    }

    private static void idleFor(long ms) {
        // Waits `ms` of wall-clock time through `waitFor`, for steps that produce no visible
        // change to wait on.
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    private static String rowText(RecyclerView list, int id) {
        // Reads the given text view in the list's first child row, so the list must already be
        // laid out.
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
