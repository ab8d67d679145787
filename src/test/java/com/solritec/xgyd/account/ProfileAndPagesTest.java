/*
 * Robolectric tests for the profile screen and pages reached from the Mine tab and settings. They
 * cover copying the user id, choosing sex, uploading a gallery-picked avatar, WeChat binding,
 * where each Mine row leads, a notice's detail, reply paging after a screen returns, and the
 * privacy web page. Each test starts logged out with consent set and SDKs initialised, as in
 * MineTest, and reuses MineTest.openMineTab to reach the tab. Device answers (gallery picks,
 * permission results, WeChat logins) are fed in through Robolectric shadows and
 * UMShareAPI.setNextLogin. Outcomes are checked on screen and in the stored user info.
 */
package com.solritec.xgyd.account;

import static com.solritec.xgyd.account.AccountTest.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.widget.tablayout.SlidingScaleTabLayout;
import com.solritec.xgyd.AppTest;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.GameVideoApplication;
import com.solritec.xgyd.read.acitivity.AboutUsActivity;
import com.solritec.xgyd.read.acitivity.FeedBackActivity;
import com.solritec.xgyd.read.acitivity.HistoryActivity;
import com.solritec.xgyd.read.acitivity.MyVideoPlayActivity;
import com.solritec.xgyd.read.acitivity.SettingActivity;
import com.solritec.xgyd.read.acitivity.SexCheckActivity;
import com.solritec.xgyd.read.acitivity.ShareActivity;
import com.solritec.xgyd.read.acitivity.UserActivity;
import com.solritec.xgyd.read.acitivity.UserCodeActivity;
import com.solritec.xgyd.read.acitivity.WithdrawCashActivity;
import com.solritec.xgyd.read.activity.MineMessageActivity;
import com.solritec.xgyd.read.activity.MineMessageDetailActivity;
import com.solritec.xgyd.read.activity.VipActivity;
import com.solritec.xgyd.read.fragment.MIneFragment;
import com.solritec.xgyd.read.fragment.mine_message.NotifyMessageFragment;
import com.solritec.xgyd.read.fragment.mine_message.ReplyMessageFragment;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import account.AccountManager;
import api.ApiClient;
import callback.ResponseCallback;
import host.ServerHost;
import util.SharedPrefs;

/** The profile's avatar, sex and id; WeChat binding; where the Mine rows lead; message detail, agreement and web pages. */
public class ProfileAndPagesTest extends AppTest {

    /**
     * Same start state as MineTest: consent stored, SDKs up, no session.
     */
    @Before
    public void loggedOut() {
        SharedPrefs.getInstance().putBoolean("user_privacy", true);
        GameVideoApplication.initALLSDK(RuntimeEnvironment.getApplication());
        AccountManager.getInstance().logout();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void profileAvatarSexAndCopyId() throws Exception {
        // The uid returned by the login is what the id row must copy later.
        String uid = loginByOneKey("jg-avatar");
        MIneFragment mine = MineTest.openMineTab();
        mine.root.findViewById(R.id.cl).performClick();
        UserActivity user = started(mine.getActivity(), UserActivity.class);
        TextView id = user.findViewById(R.id.tv_id);
        // The id is filled only after the user info loads, so the copy below waits for it.
        waitFor(() -> id.getText().length() > 0);

        user.findViewById(R.id.ll_id).performClick();
        ClipboardManager clipboard = (ClipboardManager) user.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the uid exactly, with nothing added.
        assertEquals(uid, clipboard.getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        user.findViewById(R.id.ll_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_first).performClick(); // 男
        TextView sex = user.findViewById(R.id.tv_sex);
        // The label changes asynchronously, so it is polled until it reads 男生.
        waitFor(() -> sex.getText().toString().equals("男生"));

        // the gallery: the device hands back the picked file
        File picked = new File(user.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Writes a real 4x4 PNG so the upload has bytes to compare later with what the server
            // serves.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Grants storage and media permissions up front so choosing local upload goes straight to
        // the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past PictureSelector's double-call guard
        user.findViewById(R.id.ll_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_second).performClick(); // 本地上传
        // Started intents are taken one at a time; any that is not ACTION_PICK is dropped until
        // the pick intent appears.
        Intent[] pick = {null};
        waitFor(() -> {
            Intent next = shadowOf(user).getNextStartedActivity();
            if (next != null && Intent.ACTION_PICK.equals(next.getAction())) {
                pick[0] = next;
            }
            return pick[0] != null;
        });
        // Answers the pick as the gallery would, with the file's path as the result data.
        shadowOf(user).receiveResult(pick[0], Activity.RESULT_OK,
                new Intent().setData(Uri.parse(picked.getAbsolutePath())));
        // The upload is done once the stored header image url contains avatar/ followed by the
        // uid.
        waitFor(() -> AccountManager.getInstance().getUserInfo() != null
                && AccountManager.getInstance().getUserInfo().getUserinfo().getHeaderimage().contains("avatar/" + uid));

        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the upload's loading dialog is gone
        // the server holds the picked image under the new url, and the sex chosen before
        String url = AccountManager.getInstance().getUserInfo().getUserinfo().getHeaderimage();
        // Downloads the new avatar and compares bytes with the picked file, so the server must
        // keep the image unchanged.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), in.readAllBytes());
        }
        // The earlier 男 choice is stored as "1" and survives the avatar update.
        assertEquals("1", AccountManager.getInstance().getUserInfo().getUserinfo().getSex());
    }

    @Test
    public void weChatBindOnTheAccountScreen() {
        String uid = loginByOneKey("jg-wx-bind");
        // Opened directly, since the account screen is reached from settings rather than the Mine
        // tab.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_code_about).performClick();
        UserCodeActivity account = started(settings, UserCodeActivity.class);
        TextView wx = account.findViewById(R.id.tv_wx);
        // An unbound account shows 立即绑定; polled because the text is set after loading.
        waitFor(() -> wx.getText().toString().equals("立即绑定"));
        assertEquals("绑定手机号", ((TextView) account.findViewById(R.id.tv_phone)).getText().toString());

        account.findViewById(R.id.ll_id).performClick();
        ClipboardManager clipboard = (ClipboardManager) account.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(uid, clipboard.getText().toString());

        // Queues the answer the next WeChat login through UMShareAPI returns.
        UMShareAPI.setNextLogin("wx-union-5678", "wx-access-5678", "微信读者", "");
        account.findViewById(R.id.ll_wx).performClick();
        // The bound label is 微信用户 followed by 5678, not the queued nickname 微信读者.
        waitFor(() -> wx.getText().toString().equals("微信用户5678"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineRowsOpenTheirScreens() {
        loginByOneKey("jg-rows");
        MIneFragment mine = MineTest.openMineTab();
        Activity main = mine.getActivity();
        // LinkedHashMap keeps insertion order, so rows are clicked in the order listed.
        Map<Integer, Class<? extends Activity>> rows = new LinkedHashMap<>();
        rows.put(R.id.ll_coin, WithdrawCashActivity.class);
        rows.put(R.id.ll_coin_today, WithdrawCashActivity.class);
        rows.put(R.id.txt_history, HistoryActivity.class);
        rows.put(R.id.txt_sex, SexCheckActivity.class);
        rows.put(R.id.ll_feedback, FeedBackActivity.class);
        rows.put(R.id.ll_contact_us, AboutUsActivity.class);
        rows.put(R.id.cl_vip_mine_fra, VipActivity.class);
        rows.put(R.id.ll_setting, SettingActivity.class);
        rows.put(R.id.txt_share, ShareActivity.class);
        rows.put(R.id.cl, UserActivity.class);
        // Drains what the main screen started on its own, so each getNextStartedActivity below
        // belongs to the click just made.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened by itself
        }
        for (Map.Entry<Integer, Class<? extends Activity>> row : rows.entrySet()) {
            mine.root.findViewById(row.getKey()).performClick();
            // One intent is taken per click; a click that starts nothing fails with the expected
            // class's simple name.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull(row.getValue().getSimpleName(), next);
            // Compared by the full class name of the intent's target component.
            assertEquals(row.getValue().getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void noticeOpensItsDetail() {
        loginByOneKey("jg-notice"); // a new account gets the welcome notice
        MIneFragment mine = MineTest.openMineTab();
        mine.binding.txtMsg.performClick();
        MineMessageActivity messages = started(mine.getActivity(), MineMessageActivity.class);
        AccountTest.idleAWhile();
        NotifyMessageFragment notices = null;
        for (Fragment f : messages.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == NotifyMessageFragment.class) { // the likes tab is its subclass
                notices = (NotifyMessageFragment) f;
            }
        }
        assertNotNull(notices);
        RecyclerView list = notices.binding.rvReplyMessageList;
        // Waits until row 0 is laid out and bound, not just counted by the adapter, so it can be
        // clicked.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MineMessageDetailActivity detail = started(messages, MineMessageDetailActivity.class);
        // A notice's detail page has page title 通知 and item title 系统通知.
        assertEquals("通知", ((TextView) detail.findViewById(R.id.tv_page_title)).getText().toString());
        assertEquals("系统通知", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_content)).getText().length() > 0);
        detail.findViewById(R.id.iv_page_close).performClick();
        // The close icon finishes the detail activity.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void repliesPulledToPageTwoAreNotDoubledOnReturn() {
        loginByOneKey("jg-replied");
        // An array so the callback can hand the new id back.
        int[] commentId = {0};
        // Posted as jg-replied; the reply data is JSON whose "id" is the new comment's number.
        ApiClient.getInstance().addComment("1001", "开头很好", 1, 1, "100101", 0, 0, 0, new ResponseCallback() {
            @Override
            public boolean onResponse(String data, int code, String msg, int extra, boolean cached) {
                commentId[0] = JsonParser.parseString(data).getAsJsonObject().get("id").getAsInt();
                return false;
            }
        });
        // A positive id shows the reply arrived; the initial 0 means still waiting.
        waitFor(() -> commentId[0] > 0);
        loginByOneKey("jg-replier");
        for (int i = 0; i < 11; i++) { // eleven replies: two pages
            // Each reply carries commentId[0] and is sent as jg-replier, so all eleven land on
            // jg-replied's comment.
            ApiClient.getInstance().addComment("1001", "回复" + i, 1, 2, "100101", 0, commentId[0], 0, new ResponseCallback() {
                @Override
                public boolean onResponse(String data, int code, String msg, int extra, boolean cached) {
                    return false;
                }
            });
            // Waits for each post's answer before sending the next, so all eleven exist before
            // jg-replied logs back in.
            waitForAnswers();
        }
        loginByOneKey("jg-replied");
        MIneFragment mine = MineTest.openMineTab();
        mine.binding.txtMsg.performClick();
        // Built from the intent the Mine click started, through a controller, so the screen's
        // lifecycle can be driven later.
        ActivityController<MineMessageActivity> screen = Robolectric.buildActivity(MineMessageActivity.class,
                AccountTest.opens(mine.getActivity(), MineMessageActivity.class)).setup();
        ((SlidingScaleTabLayout) screen.get().findViewById(R.id.tab_layout)).setCurrentTab(1); // 回复
        // Keeps the last ReplyMessageFragment attached; if none is found it stays null and the
        // next line throws.
        ReplyMessageFragment replies = null;
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ReplyMessageFragment) {
                replies = (ReplyMessageFragment) f;
            }
        }
        RecyclerView list = replies.binding.rvReplyMessageList;
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Idles so the first page's work has finished before load-more is triggered.
        AccountTest.idleAWhile();
        // autoLoadMore returns true when it starts loading; that fetch brings in the eleventh
        // reply.
        assertTrue(replies.binding.smartRefresh.autoLoadMore());
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        screen.pause().resume(); // back from another screen: the first page again, not page 2 twice
        waitForAnswers();
        // After returning, the list holds only the first page again: 10 items, not 11 or more.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void privacyPageLoadsAndBackStepsThroughItsHistory() {
        ServerHost.h5 = null; // no config reply: the pages come from the api host
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_privacy).performClick();
        // Built from the intent the privacy row started, through a controller, so pause, resume,
        // stop and destroy can be driven.
        ActivityController<MyVideoPlayActivity> screen =
                Robolectric.buildActivity(MyVideoPlayActivity.class, AccountTest.opens(settings, MyVideoPlayActivity.class)).setup();
        MyVideoPlayActivity page = screen.get();
        WebView web = page.findViewById(R.id.my_web);
        // With h5 cleared, the page url is the api host plus /privacy.
        String privacy = ServerHost.api + "/privacy";
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(privacy, shadowOf(web).getLastLoadedUrl());

        // a link in the page, followed the way the WebView does
        String link = privacy + "/more";
        // false means the client lets the WebView load an ordinary page link itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        web.loadUrl(link);
        // The shadow WebView keeps no history of its own, so both pages are pushed by hand to give
        // back something to step through.
        shadowOf(web).pushEntryToHistory(privacy);
        shadowOf(web).pushEntryToHistory(link);
        View back = page.findViewById(R.id.ib_back);
        View close = page.findViewById(R.id.ib_back_close);
        // With history to step back through, the close button shows beside back.
        assertEquals(View.VISIBLE, close.getVisibility());
        back.performClick(); // one page back, not closed
        // Back calls goBack once instead of finishing the activity.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // After stepping back, the close button hides again while back stays visible.
        assertEquals(View.GONE, close.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        screen.pause().resume();
        // Pausing the activity pauses the WebView too.
        assertTrue(shadowOf(web).wasOnPauseCalled());

        // a non-web scheme is kept from the WebView
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://open"));

        // A full back key press, down then up; here it finishes the page.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
        screen.stop().destroy();
        // Destroying the activity destroys the WebView too.
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void weChatOfAnotherAccountIsNotBound() {
        // jg-wx-owner binds the queued WeChat identity first.
        loginByOneKey("jg-wx-owner");
        UMShareAPI.setNextLogin("wx-union-9999", "wx-access-9999", "微信读者", "");
        UserCodeActivity first = Robolectric.buildActivity(UserCodeActivity.class).setup().get();
        // The label is awaited so the screen has loaded before the bind click.
        waitFor(() -> ((TextView) first.findViewById(R.id.tv_wx)).getText().length() > 0);
        first.findViewById(R.id.ll_wx).performClick();
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        loginByOneKey("jg-wx-other");
        // The same WeChat identity is queued again, this time for a second account.
        UMShareAPI.setNextLogin("wx-union-9999", "wx-access-9999", "微信读者", "");
        UserCodeActivity other = Robolectric.buildActivity(UserCodeActivity.class).setup().get();
        TextView wx = other.findViewById(R.id.tv_wx);
        waitFor(() -> wx.getText().toString().equals("立即绑定"));
        other.findViewById(R.id.ll_wx).performClick();
        waitFor(() -> "该微信已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        // The refused bind leaves the label at 立即绑定.
        assertEquals("立即绑定", wx.getText().toString());
    }

    @Test
    public void cameraRefusedForGoodSendsToTheAppSettings() {
        loginByOneKey("jg-camera");
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        user.findViewById(R.id.ll_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_first).performClick(); // 拍照
        // Lets the permission request be issued before it is read back.
        AccountTest.idleAWhile();
        // Taking a photo asks for the camera permission alone.
        ShadowActivity.PermissionsRequest asked = shadowOf(user).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        // the device's dialog: refused, and not to be asked again
        user.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Idles so the denial is handled before the toast is read.
        AccountTest.idleAWhile();
        assertEquals("被永久拒绝授权，请手动授予相机权限", ShadowToast.getTextOfLatestToast());
        // After the toast the user is sent to this app's details page in system settings to grant
        // the camera by hand.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(user).getNextStartedActivity().getAction());
    }
}
