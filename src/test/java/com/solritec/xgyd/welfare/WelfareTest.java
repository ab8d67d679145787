/*
 * Robolectric tests for the welfare tab and the wallet screen behind it, built on WelfarePageTest,
 * which supplies page, main and the waitFor, text and layout helpers. Each test starts on the
 * opened welfare tab. The second test takes the intent fired by the withdraw button and builds
 * WithdrawCashActivity from it. It then binds WeChat through the UMShareAPI test switch and checks
 * that a zero balance is refused.
 */
package com.solritec.xgyd.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.acitivity.WithdrawCashActivity;
import com.solritec.xgyd.read.ui.dialog.InsufficientBalanceDialog;
import com.solritec.xgyd.read.ui.dialog.SignDayDialog;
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
    public void withdrawingMoreThanTheBalanceIsRefused() throws Exception {
        page.withdrawCashButton.performClick();
        // Robolectric records the started activity instead of launching it, so the test builds the
        // wallet itself from this intent.
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        WithdrawCashActivity wallet = Robolectric.buildActivity(WithdrawCashActivity.class, open).setup().get();
        RecyclerView amounts = wallet.findViewById(R.id.recy);
        // The amount list gets its adapter only after setup, so counts are read after waiting.
        waitFor(() -> amounts.getAdapter() != null);
        assertEquals("0", text(wallet, R.id.tv_gold_coin_num));
        assertEquals(4, amounts.getAdapter().getItemCount());

        UMShareAPI.setNextLogin("wx-openid-0042", "wx-token", "微信用户", "");
        wallet.findViewById(R.id.ll_wx).performClick();
        // Binding counts as done once the label shows the nickname followed by 0042, the tail of
        // the openid set above.
        waitFor(() -> "微信用户0042".equals(text(wallet, R.id.tv_wx_bind)));
        wallet.findViewById(R.id.ll_wx).performClick();
        wallet.findViewById(R.id.tv_ok).performClick(); // no amount chosen yet
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast());
        Thread.sleep(600); // past the double-tap guard
        // A RecyclerView creates its rows only on layout, so without this pass getChildAt(0) would
        // find no row.
        layout(wallet);
        amounts.getChildAt(0).performClick();
        wallet.findViewById(R.id.tv_ok).performClick();
        // With a balance of 0 coins any amount is too much, so the test waits for the refusal
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof InsufficientBalanceDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

}
