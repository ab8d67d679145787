/*
 * Robolectric tests that drive the main screen's Mine tab and the screens it starts, checking what
 * they show against the server's answers. The covered paths are the header text, update check,
 * cache clearing, feedback, the share QR code, reply paging and VIP purchase. Each test starts
 * from the @Before state: consent stored, SDKs initialised, no session. Tests that need a user log
 * in with their own key. openMineTab builds a fresh MainActivity and returns its Mine fragment.
 * call posts a raw server action through HttpClient to create the data a screen later shows. find
 * walks a view tree for the first view of a given type.
 */
package com.solritec.xgyd.account;

import static com.solritec.xgyd.account.AccountTest.opens;
import static com.solritec.xgyd.account.AccountTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solritec.xgyd.AppTest;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.GameVideoApplication;
import com.solritec.xgyd.read.acitivity.AboutUsActivity;
import com.solritec.xgyd.read.acitivity.DebugActivity;
import com.solritec.xgyd.read.acitivity.FeedBackActivity;
import com.solritec.xgyd.read.acitivity.LoginCodeActivity;
import com.solritec.xgyd.read.acitivity.MainActivity;
import com.solritec.xgyd.read.acitivity.SettingActivity;
import com.solritec.xgyd.read.acitivity.ShareActivity;
import com.solritec.xgyd.read.activity.MineMessageActivity;
import com.solritec.xgyd.read.activity.VipActivity;
import com.solritec.xgyd.read.fragment.MIneFragment;
import com.solritec.xgyd.read.fragment.mine_message.ReplyMessageFragment;
import com.solritec.xgyd.read.ui.dialog.UpdateToastDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import account.AccountManager;
import billing.PayClient;
import callback.ResponseCallback;
import l1.HttpClient;
import util.SharedPrefs;

/** The Mine tab and the screens it opens: messages, settings, feedback, share, VIP; the web page screen. */
public class MineTest extends AppTest {

    /**
     * Runs before every test, so no test inherits another's login or consent state.
     */
    @Before
    public void loggedOut() {
        // the app as it runs once the privacy consent is given
        SharedPrefs.getInstance().putBoolean("user_privacy", true);
        GameVideoApplication.initALLSDK(RuntimeEnvironment.getApplication());
        // Logging out last leaves each test starting as a guest; tests that need an account log in
        // themselves.
        AccountManager.getInstance().logout();
    }

    /** The main screen as the app opens it, with its Mine tab selected. */
    static MIneFragment openMineTab() {
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before the manager is searched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen's start-up work settle before its fragments are read.
        AccountTest.idleAWhile();
        // Each call builds a new MainActivity, so calling again yields a fresh Mine fragment that
        // reloads its header for the current session.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MIneFragment) {
                return (MIneFragment) f;
            }
        }
        // Fails the calling test when no attached fragment is a MIneFragment.
        throw new AssertionError("no Mine tab");
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void mineHeaderFollowsTheSessionAndCheckUpdateSaysLatest() {
        // As a guest the header shows the login prompt and a placeholder coin count.
        MIneFragment guest = openMineTab();
        assertEquals("点击登录", guest.nameText.getText().toString());
        assertEquals(View.VISIBLE, guest.loginText.getVisibility());
        assertEquals("--", guest.coinText.getText().toString());

        loginByOneKey("jg-mine");
        // The regex replaces the whole body with the digits after "award":, so a body containing
        // "award":20 becomes "20". If no such field exists, the body stays whole and the coin
        // comparison below fails.
        String award = call("getSignSign", AccountManager.getInstance().getToken())
                .replaceAll(".*\"award\":(\\d+).*", "$1"); // today's sign-in coins
        // Opened after login and sign-in so the header loads for the signed-in session and its
        // coins.
        MIneFragment mine = openMineTab();
        // Polled rather than asserted because the user info arrives asynchronously.
        waitFor(() -> mine.nameText.getText().toString().startsWith("书友"));
        assertEquals(View.VISIBLE, mine.hintText.getVisibility());
        assertEquals(View.GONE, mine.loginText.getVisibility());
        assertEquals("0", mine.readTimeText.getText().toString());
        // The total and today's count both equal the award, which holds only when the new account
        // had no coins before this sign-in.
        waitFor(() -> award.equals(mine.coinText.getText().toString()));
        assertEquals(award, mine.todayCoinText.getText().toString());

        // server version = installed version (1): the "latest" toast dialog
        mine.root.findViewById(R.id.ll_update).performClick();
        // The dialog appears only after the version reply arrives, so the test waits for it before
        // checking that it shows.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateToastDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void settingsClearCacheAndAboutOpensDebug() throws Exception {
        // Writes 4096 bytes into the cache directory so the settings screen has a non-zero size to
        // show and to clear.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        MIneFragment mine = openMineTab();
        mine.root.findViewById(R.id.ll_setting).performClick();
        SettingActivity settings = started(mine.getActivity(), SettingActivity.class);
        TextView cache = settings.findViewById(R.id.txt_cache);
        // Only rules out the empty label; the exact formatted size is not asserted.
        assertFalse("0kb".equals(cache.getText().toString()));

        settings.findViewById(R.id.clear_cache).performClick();
        // The first clear click opens a confirmation dialog; nothing is removed until its confirm
        // button is pressed.
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.bt_confirm).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0kb", cache.getText().toString());
        // Checks that the file itself is gone, not just that the label was reset.
        assertFalse(junk.exists());
        // A second clear on an empty cache only gives the nothing-to-clear toast; no confirmation
        // is pressed.
        settings.findViewById(R.id.clear_cache).performClick();
        assertEquals("当前没有缓存喔！", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.rl_about_us).performClick();
        AboutUsActivity about = started(settings, AboutUsActivity.class);
        // Clicking the version text on the About screen is the way into the debug screen.
        about.findViewById(R.id.tv_version).performClick();
        DebugActivity debug = started(about, DebugActivity.class);
        // Only the label prefix is fixed; the channel text after it is not asserted.
        assertTrue(((TextView) debug.findViewById(R.id.tv_channel)).getText().toString().startsWith("channel："));
    }

    @Test
    public void feedbackTextReachesTheServer() {
        // Runs as a guest, since no login comes first.
        MIneFragment mine = openMineTab();
        mine.root.findViewById(R.id.ll_feedback).performClick();
        FeedBackActivity feedback = started(mine.getActivity(), FeedBackActivity.class);
        AccountTest.idleAWhile();
        // The form is searched by type rather than by id: the first EditText and the first Button
        // under the content root.
        ViewGroup form = feedback.findViewById(R.id.content);
        EditText text = find(form, EditText.class);
        text.setText("翻页时偶尔会卡一下");
        find(form, Button.class).performClick();
        waitFor(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit empties the input.
        assertEquals("", text.getText().toString());
    }

    @Test
    public void shareMakesTheQrCode() {
        loginByOneKey("jg-share");
        MIneFragment mine = openMineTab();
        waitFor(() -> mine.hintText.getVisibility() == View.VISIBLE); // the user info carries the share url
        mine.root.findViewById(R.id.txt_share).performClick();
        ShareActivity share = started(mine.getActivity(), ShareActivity.class);
        // A BitmapDrawable holding a bitmap shows the QR image was drawn into the view rather than
        // left empty.
        ImageView qr = share.findViewById(R.id.img_erweima);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
    }

    @Test
    public void messagesPageTheReplies() {
        // another reader answers this user's comment eleven times: two pages of ten
        loginByOneKey("jg-replier");
        // Keeps the replier's token so its replies can be posted after the session switches to the
        // author.
        String replier = AccountManager.getInstance().getToken();
        loginByOneKey("jg-author");
        // Posts a top-level comment as the author; the reply body carries the new comment's id.
        String commentId = call("add_comment", AccountManager.getInstance().getToken(),
                "book_id", "1001", "chapter_id", "100101", "content", "写得真好");
        // The leading .* is greedy, so if the body holds several "id": fields the last one's
        // digits are kept.
        commentId = commentId.replaceAll(".*\"id\":(\\d+).*", "$1");
        for (int i = 1; i <= 11; i++) {
            // Sent with the replier's token, level 2 and the comment id, so each post is a reply
            // from another reader on the author's comment.
            call("add_comment", replier, "level", "2", "comment_id", commentId, "content", "同感" + i);
        }

        MIneFragment mine = openMineTab();
        mine.binding.txtMsg.performClick();
        MineMessageActivity messages = started(mine.getActivity(), MineMessageActivity.class);
        AccountTest.idleAWhile();
        ReplyMessageFragment replies = null;
        for (Fragment f : messages.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReplyMessageFragment) {
                replies = (ReplyMessageFragment) f;
            }
        }
        assertNotNull(replies);
        RecyclerView list = replies.binding.rvReplyMessageList;
        // The first page holds ten replies; the eleventh needs a second page.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        replies.loadMoreReplies();
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // One load-more moves page from 1 to 2.
        assertEquals(2, replies.page);
    }

    @Test
    public void guestIsSentToLoginFromVip() {
        MIneFragment mine = openMineTab();
        mine.root.findViewById(R.id.cl_vip_mine_fra).performClick();
        VipActivity vip = started(mine.getActivity(), VipActivity.class);
        assertEquals("未登录", ((TextView) vip.findViewById(R.id.tv_vip_name_user)).getText().toString());
        vip.findViewById(R.id.tv_buy_vip_act).performClick();
        // Buying as a guest leads to the code login screen instead of payment.
        opens(vip, LoginCodeActivity.class);
    }

    @Test
    public void vipPurchaseUnpaidThenPaid() throws Exception {
        loginByOneKey("jg-vip");
        MIneFragment mine = openMineTab();
        // Waiting for the hint shows the user info has loaded before the VIP screen opens.
        waitFor(() -> mine.hintText.getVisibility() == View.VISIBLE);
        mine.root.findViewById(R.id.cl_vip_mine_fra).performClick();
        VipActivity vip = started(mine.getActivity(), VipActivity.class);
        View buy = vip.findViewById(R.id.tv_buy_vip_act);
        buy.performClick();
        // Without an armed payment the purchase ends in the unpaid toast, and the account stays
        // non-VIP.
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountManager.getInstance().isVip());

        Thread.sleep(600); // past the double-tap guard
        // Arms PayClient so the following purchase completes as paid.
        PayClient.setNextPaid();
        buy.performClick();
        waitFor(() -> "开通成功".equals(ShadowToast.getTextOfLatestToast()));
        // Expected end is today plus 29 days followed by 到期; a purchase on day 1 of a month reads
        // day 30.
        String until = java.time.LocalDate.now().plusDays(29) + " 到期";
        assertEquals(until, ((TextView) vip.findViewById(R.id.tv_vip_open_time)).getText().toString());

        // the server keeps it: the Mine tab's next refresh still shows the member
        MIneFragment again = openMineTab();
        // Read from a new Mine tab, so the value comes from the server's refresh, not from the VIP
        // screen's state.
        waitFor(() -> until.equals(again.vipTimeText.getText().toString()));
        assertTrue(AccountManager.getInstance().isVip());
    }

    // ---------------------------------------------------------------- helpers

    static <T extends View> T find(View v, Class<T> type) {
        // Depth-first with the parent checked before its children, so the root itself is returned
        // when it already matches.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when neither the view nor any descendant has the type; callers here use the result
        // without a null check.
        return null;
    }

    /** A server action with the given session token and params; returns the reply's data (fails on an error). */
    private static String call(String action, String token, String... kv) {
        // The token goes in first, then kv is read in pairs (kv[0] key, kv[1] value). An odd count
        // throws ArrayIndexOutOfBoundsException on the last key.
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        for (int i = 0; i < kv.length; i += 2) {
            params.put(kv[i], kv[i + 1]);
        }
        // One-element arrays let the anonymous callback store results the enclosing method reads,
        // since captured locals must be effectively final.
        String[] body = {null};
        int[] code = {0};
        HttpClient.getInstance().post(action, params, new ResponseCallback() {
            @Override
            public boolean onResponse(String content, int status, String msg, int extra, boolean cached) {
                body[0] = content;
                code[0] = status;
                return false;
            }
        });
        // Waits until content is set; a reply whose content is null would keep this waiting.
        waitFor(() -> body[0] != null);
        // Any status but 200 fails the test, with the action name and body in the message.
        assertEquals(action + ": " + body[0], 200, code[0]);
        return body[0];
    }
}
