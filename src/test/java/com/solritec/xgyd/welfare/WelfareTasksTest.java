/*
 * Tests the welfare page against the server. Each test opens the welfare tab through
 * WelfarePageTest and clicks row buttons in the page's task and daily recyclers. It then checks
 * toasts, coin dialogs, the coin counter and, through call(), what the server now reports. Row
 * buttons are fetched again before each use through rowButton, which lays the screen out first
 * because rows only exist after a layout. Server-driven changes are awaited with waitFor rather
 * than asserted at once. The meal test moves the default time zone so the local clock reads 12:30,
 * and restores it in finally.
 */
package com.solritec.xgyd.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solritec.xgyd.R;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.solritec.xgyd.read.acitivity.BookDetailActivity;
import com.solritec.xgyd.read.acitivity.LuckyDrawListActivity;
import com.solritec.xgyd.read.acitivity.ShowWebActivity;
import com.solritec.xgyd.read.activity.MealBenefitsActivity;
import com.solritec.xgyd.read.ui.dialog.IReadCommentListDialog;
import com.solritec.xgyd.read.ui.dialog.SignDayDialog;
import com.solritec.xgyd.read.ui.dialog.SignGoldCoinDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.ZoneOffset;
import java.util.TimeZone;

import account.AccountManager;
import api.ApiClient;
import bookshelf.BookshelfManager;
import callback.ResponseCallback;
import util.SharedPrefs;
import utils.ReminderUtils;

/** Welfare tasks: the notification/reminder task rows, the sign-in reminder switch, the comment/like/shelf tasks and the meal claim. */
public class WelfareTasksTest extends WelfarePageTest {

    /** "去开启" turns notifications on (open_sign_message); then each row's "领取" pays once: the reminder, then the message award. */
    @Test
    public void notificationTaskOpensThenReminderAndMessagePayOnce() {
        openWelfareTab();
        assertEquals(View.VISIBLE, page.taskMessageLayout.getVisibility());
        assertEquals("去开启", taskButton(0).getText().toString());
        assertEquals("去开启", taskButton(1).getText().toString());

        taskButton(0).performClick(); // notifications are on: the server is told at once
        // Both the toast and the two 领取 labels appear only after the server replies, hence waitFor
        // instead of plain asserts.
        waitFor(() -> "消息通知已开启".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "领取".equals(taskButton(0).getText().toString()) && "领取".equals(taskButton(1).getText().toString()));

        // Granted before the reminder click. The denied case is covered by
        // deniedCalendarLeavesTheReminderSwitchOff.
        grantCalendar();
        taskButton(0).performClick(); // the sign reminder: set for tomorrow, 50 coins
        waitFor(() -> "已完成".equals(taskButton(0).getText().toString()));
        assertEquals("签到提醒已开启，获得50金币", ShadowToast.getTextOfLatestToast());
        assertFalse(taskButton(0).isEnabled());
        assertTrue(ReminderUtils.isReminderSet(main, tomorrow()));
        assertEquals("50", page.goldCoinNumView.getText().toString());

        taskButton(1).performClick(); // the message award: 30 coins
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignGoldCoinDialog);
        Dialog coins = ShadowDialog.getLatestDialog();
        assertEquals("30", ((TextView) coins.findViewById(R.id.content)).getText().toString());
        coins.findViewById(R.id.img_close).performClick();
        // 50 from the reminder plus 30 from the message award gives 80.
        waitFor(() -> "80".equals(page.goldCoinNumView.getText().toString()));
        assertEquals("已完成", taskButton(1).getText().toString());
        assertFalse(taskButton(1).isEnabled());
        // A direct second claim to the server gets code 4003, so the award cannot be taken again
        // outside the page either.
        assertEquals(4003, call("get_task_message_award").get("code").getAsInt()); // once only
    }

    /** Notifications off: "去开启" opens the app's notification settings and tells the server nothing. */
    @Test
    public void notificationsOffOpenSettingsAndClaimNothing() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Switched off before the tab opens, so the page builds its rows from the disabled state.
        Shadows.shadowOf(notifications).setNotificationsEnabled(false);
        openWelfareTab();
        taskButton(0).performClick();
        // getNextStartedActivity returns the intent the click tried to launch without starting it.
        Intent settings = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // Code 4003 shows the server was never told that notifications are on.
        assertEquals(4003, call("get_task_message_award").get("code").getAsInt()); // "请先开启消息通知"
        assertEquals("0", page.goldCoinNumView.getText().toString());
        // Put back so later tests start with notifications enabled.
        Shadows.shadowOf(notifications).setNotificationsEnabled(true);
    }

    /** The message row's own "去开启" opens notifications on the server and pays in one step; the reminder row can then be claimed. */
    @Test
    public void messageRowOpensAndPaysInOneStep() {
        openWelfareTab();
        taskButton(1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignGoldCoinDialog);
        // The toast and the 30-coin dialog both come from this one click, whereas the first test
        // needs two separate clicks to open and to claim.
        assertEquals("消息通知已开启", ShadowToast.getTextOfLatestToast());
        Dialog coins = ShadowDialog.getLatestDialog();
        assertEquals("30", ((TextView) coins.findViewById(R.id.content)).getText().toString());
        coins.findViewById(R.id.img_close).performClick();
        waitFor(() -> "30".equals(page.goldCoinNumView.getText().toString()));
        // The reminder row becomes claimable now that notifications are on but stays unclaimed;
        // only the message row is 已完成.
        assertEquals("领取", taskButton(0).getText().toString());
        assertEquals("已完成", taskButton(1).getText().toString());
    }

    /** Calendar permission denied: the switch falls back off and nothing is stored or paid. */
    @Test
    public void deniedCalendarLeavesTheReminderSwitchOff() {
        openWelfareTab();
        SignDayDialog sign = page.signDayDialog;
        // Waits until the dialog has loaded its reminder state before the switch is touched.
        waitFor(() -> sign.findViewById(R.id.img_tx).getVisibility() == View.VISIBLE);
        Switch reminder = sign.findViewById(R.id.sw_sign_reminder);
        reminder.performClick();
        // Idling the main looper lets the permission request fragment be added before it is looked
        // up by tag.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Fragment ask = main.getSupportFragmentManager().findFragmentByTag("permission_request");
        assertEquals(Manifest.permission.WRITE_CALENDAR, Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by hand to the request fragment with request code 1, in place of
        // the system answering the dialog.
        ask.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_CALENDAR}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(reminder.isChecked());
        assertFalse(SharedPrefs.getInstance().getBoolean("calendar_push", false));
        assertFalse(ReminderUtils.isReminderSet(main, tomorrow()));
        // The balance read straight from the server is still 0, so the denied attempt paid
        // nothing.
        assertEquals(0, call("coin").getAsJsonObject("data").getAsJsonObject("user_data").get("balance").getAsInt());
    }

    /** The calendar switch in the sign-in dialog stores tomorrow's reminder; the first switch-on pays, later ones don't. */
    @Test
    public void signReminderSwitchStoresTheReminderAndPaysOnce() {
        openWelfareTab();
        SignDayDialog sign = page.signDayDialog;
        waitFor(() -> sign.findViewById(R.id.img_tx).getVisibility() == View.VISIBLE); // server: no reminder yet
        Switch reminder = sign.findViewById(R.id.sw_sign_reminder);
        assertFalse(reminder.isChecked());
        grantCalendar();

        reminder.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignGoldCoinDialog);
        assertEquals("50", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        assertEquals("签到提醒已开启，获得50金币", ShadowToast.getTextOfLatestToast());
        assertTrue(reminder.isChecked());
        assertTrue(SharedPrefs.getInstance().getBoolean("calendar_push", false));
        assertTrue(ReminderUtils.isReminderSet(main, tomorrow()));
        // img_tx goes from visible to gone after the paid switch-on, matching the server now
        // holding a reminder.
        waitFor(() -> sign.findViewById(R.id.img_tx).getVisibility() == View.GONE);

        reminder.performClick(); // off: flag and reminder cleared
        // The default of true makes this check fail if the key was removed instead of stored as
        // false.
        assertFalse(SharedPrefs.getInstance().getBoolean("calendar_push", true));
        assertFalse(ReminderUtils.isReminderSet(main, tomorrow()));

        // Clears the recorded dialogs, so any SignGoldCoinDialog seen below could only come from
        // the third click.
        ShadowDialog.reset();
        reminder.performClick(); // on again: the reminder comes back, no second award
        assertTrue(SharedPrefs.getInstance().getBoolean("calendar_push", false));
        assertTrue(ReminderUtils.isReminderSet(main, tomorrow()));
        // The server balance is still the first 50, so switching on again paid no second award.
        waitFor(() -> call("coin").getAsJsonObject("data").getAsJsonObject("user_data").get("balance").getAsInt() == 50);
        assertFalse(ShadowDialog.getLatestDialog() instanceof SignGoldCoinDialog);
    }

    /** A chapter comment, a like tapped in the chapter's comment list and a shelf add make their tasks claimable; each pays once. */
    @Test
    public void commentLikeAndShelfTasksPayOnce() {
        boolean[] sent = {false};
        // The comment is posted straight through ApiClient, not through the page. sent turns true
        // only on code 200, so a failed post never satisfies the wait below.
        ApiClient.getInstance().addComment("1001", "写得真好", 1, 1, "100101", 0, 0, 0, new ResponseCallback() {
            @Override
            public boolean onResponse(String data, int code, String msg, int extra, boolean cached) {
                sent[0] = code == 200;
                return false;
            }
        });
        waitFor(() -> sent[0]);
        // a book put on the shelf from its detail page
        Intent intent = new Intent().setClassName("com.solritec.xgyd", BookDetailActivity.class.getName()).putExtra("id", "1002");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        // A non-empty title shows the book's details have loaded before the add button is pressed.
        waitFor(() -> !((TextView) detail.findViewById(R.id.tv_title)).getText().toString().isEmpty());
        detail.findViewById(R.id.tv_add_book).performClick();
        assertTrue(BookshelfManager.getInstance().isInBookshelf("1002"));
        // the comment liked in its chapter's comment list
        IReadCommentListDialog list = new IReadCommentListDialog("1001", "100101", c -> { });
        list.show(detail.getSupportFragmentManager(), IReadCommentListDialog.TAG);
        waitFor(() -> list.adapter != null && list.adapter.getItemCount() == 1);
        waitForAnswers(); // every load of the list is in before the like
        // Row 0 is the comment just posted, still with 0 likes.
        TextView likes = list.binding.rvCommentList.getChildAt(0).findViewById(R.id.tv_like_num);
        assertEquals("0", likes.getText().toString());
        likes.performClick();
        waitFor(() -> "1".equals(likes.getText().toString()));
        list.dismiss();

        openWelfareTab();
        TextView comment = dailyButton(3); // 发表一条评论
        assertEquals("领取", comment.getText().toString());
        comment.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignGoldCoinDialog);
        Dialog coins = ShadowDialog.getLatestDialog();
        assertEquals("30", ((TextView) coins.findViewById(R.id.content)).getText().toString());
        coins.findViewById(R.id.img_close).performClick();
        waitFor(() -> "30".equals(page.goldCoinNumView.getText().toString()));
        assertEquals("已完成", dailyButton(3).getText().toString());
        assertFalse(dailyButton(3).isEnabled());
        assertEquals(4003, call("receive_comment_award").get("code").getAsInt()); // once only

        TextView shelf = dailyButton(5); // 加书到书架: the shelf add reached the server
        assertEquals("领取", shelf.getText().toString());
        shelf.performClick();
        // The comment dialog stays the latest until a new one opens, so the wait compares against
        // coins to catch the shelf award's dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != coins && ShadowDialog.getLatestDialog() instanceof SignGoldCoinDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick();
        waitFor(() -> "已完成".equals(dailyButton(5).getText().toString()));

        TextView like = dailyButton(4);  // 为评论点赞
        assertEquals("领取", like.getText().toString());
        // Kept so the wait below can tell the like award's dialog from the shelf one.
        Dialog shelfCoins = ShadowDialog.getLatestDialog();
        like.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != shelfCoins && ShadowDialog.getLatestDialog() instanceof SignGoldCoinDialog);
        // The like pays 20 coins, against 30 for the comment.
        assertEquals("20", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick();
        waitFor(() -> "已完成".equals(dailyButton(4).getText().toString()));
        assertEquals(4003, call("receive_comment_like_award").get("code").getAsInt()); // once only
    }

    /** 幸运抽奖: the page gets the user, a watched video reloads it with one draw, a draw's prize is in the winners list. */
    @Test
    public void luckyDrawPageVideoDrawAndWinners() throws Exception {
        openWelfareTab();
        dailyButton(6).performClick(); // 幸运抽奖 去参与
        // The intent the click started is built into a real ShowWebActivity, so its WebView and
        // script bridge exist.
        ShowWebActivity draw = Robolectric.buildActivity(ShowWebActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        WebView web = (WebView) ((ViewGroup) draw.findViewById(R.id.fl_web)).getChildAt(0);
        // The bridge registered on the WebView under the name "android" is fetched and called
        // directly, as page script would call it.
        ShowWebActivity.JsBridge js = (ShowWebActivity.JsBridge) Shadows.shadowOf(web).getJavascriptInterface("android");
        fromPage(js::userData);
        // The answer comes back as a javascript: URL loaded into the WebView that carries the
        // user's token.
        waitFor(() -> Shadows.shadowOf(web).getLastLoadedUrl().startsWith("javascript:getUserInfomation("));
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().contains(AccountManager.getInstance().getToken()));
        // what the page then asks with those headers
        assertEquals(0, call("lucky_draw_info").getAsJsonObject("data").get("draws").getAsInt());

        // The ad stub is told to fill the next video request, so watchAds has a video to play.
        TTAdNative.fillNextVideo();
        fromPage(js::watchAds);
        // Exactly one reload after the video is the page's refresh with the new draw.
        waitFor(() -> Shadows.shadowOf(web).getReloadInvocations() == 1);
        assertEquals(1, call("lucky_draw_info").getAsJsonObject("data").get("draws").getAsInt());
        // The single draw's prize is kept so it can be matched against the winners list.
        String prize = call("lucky_draw").getAsJsonObject("data").get("prize").getAsString();
        assertEquals(4003, call("lucky_draw").get("code").getAsInt()); // no draw left

        fromPage(js::winlist);
        LuckyDrawListActivity winners = Robolectric.buildActivity(LuckyDrawListActivity.class,
                Shadows.shadowOf(draw).getNextStartedActivity()).setup().get();
        RecyclerView list = winners.findViewById(R.id.recy);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Layout is needed so the list's first row view exists for getChildAt(0).
        layout(winners);
        assertEquals(prize, ((TextView) list.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());
        assertEquals(View.GONE, winners.findViewById(R.id.tv_empty).getVisibility());

        fromPage(js::closePage);
        // closePage finishes the web screen.
        waitFor(draw::isFinishing);
    }

    /** Calls a page's bridge method on a thread of its own, as the WebView does. */
    private static void fromPage(Runnable call) throws InterruptedException {
        // join makes the call synchronous for the test, while the bridge method itself still runs
        // off the main thread.
        Thread t = new Thread(call);
        t.start();
        t.join();
    }

    /** Inside a meal window the meal button claims once, then names the next meal. */
    @Test
    public void openMealIsClaimedOnce() {
        // meal windows follow the local clock: take the time zone where it is now 12:30, in the lunch window
        TimeZone zone = TimeZone.getDefault();
        // Minutes past UTC midnight now, in the range 0 to 1439.
        long utcMinutes = (System.currentTimeMillis() / 60000) % (24 * 60);
        // Minutes to add so that local time reads 12:30 (750 minutes). The double modulo keeps the
        // value in 0 to 1439; e.g. at 03:10 UTC it gives 750 - 190 = 560, i.e. +9:20.
        long offset = ((12 * 60 + 30 - utcMinutes) % (24 * 60) + 24 * 60) % (24 * 60);
        // Offsets over 12 hours are taken the other way round. At 20:00 UTC, 750 - 1200 = -450
        // wraps to 990, which is turned back into -450, i.e. -7:30, well within the ±18 h that
        // ZoneOffset accepts.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) (offset > 12 * 60 ? offset - 24 * 60 : offset) * 60)));
        try {
            claimLunch();
        } finally {
            // Restored in finally so later tests keep the original zone even if the claim fails.
            TimeZone.setDefault(zone);
        }
    }

    private void claimLunch() {
        openWelfareTab();
        layout(main);
        dailyButton(1).performClick(); // 吃饭补贴
        MealBenefitsActivity meals = Robolectric.buildActivity(MealBenefitsActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        TextView button = meals.findViewById(R.id.tv_time_countdown_meal_benefits);
        // The button has no text until the meal list has loaded.
        waitFor(() -> button.getText().length() > 0);
        assertEquals("领取30金币", button.getText().toString());

        button.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignGoldCoinDialog);
        Dialog coins = ShadowDialog.getLatestDialog();
        assertEquals("30", ((TextView) coins.findViewById(R.id.content)).getText().toString());
        coins.findViewById(R.id.img_close).performClick(); // closing reloads the meal list
        waitFor(() -> "已领取，下一餐再来".equals(button.getText().toString()));
        // A second click on a claimed meal sends nothing, so the server balance stays at the
        // single 30.
        button.performClick(); // claimed: nothing more is asked
        assertEquals(30, call("coin").getAsJsonObject("data").getAsJsonObject("user_data").get("balance").getAsInt());
    }

    // ---------------------------------------------------------------- helpers

    private TextView taskButton(int row) {
        return rowButton(page.taskMessageRecycler, row);
    }

    private TextView dailyButton(int row) {
        return rowButton(page.dailyBenefitsRecycler, row);
    }

    /**
     * row is the position among laid-out child views, so it matches the adapter position only
     * while all rows fit on the 1080x1920 screen.
     */
    private TextView rowButton(RecyclerView list, int row) {
        layout(main);
        return list.getChildAt(row).findViewById(R.id.tv_btn);
    }

    private static void grantCalendar() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
    }

    private static String tomorrow() {
        // 24 hours from now in milliseconds, formatted by ReminderUtils so it is in the form
        // isReminderSet is checked with.
        return ReminderUtils.formatDate(System.currentTimeMillis() + 24 * 3600 * 1000L);
    }
}
