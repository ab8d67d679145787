package com.solritec.xgyd.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solritec.xgyd.AppTest;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.GameVideoApplication;
import com.solritec.xgyd.read.acitivity.BindUserPhoneActivity;
import com.solritec.xgyd.read.acitivity.CancellationPhoneActivity;
import com.solritec.xgyd.read.acitivity.SettingActivity;
import com.solritec.xgyd.read.acitivity.UpdUserPhoneActivity;
import com.solritec.xgyd.read.acitivity.UpdUserPhoneYzmActivity;
import com.solritec.xgyd.read.acitivity.UserCodeActivity;
import com.solritec.xgyd.read.acitivity.LoginCodeActivity;
import com.solritec.xgyd.read.acitivity.LoginCodeYzmActivity;
import com.solritec.xgyd.read.acitivity.MainActivity;
import com.solritec.xgyd.read.acitivity.ThirdLoginHandlerActivity;
import com.solritec.xgyd.read.acitivity.UpdNickNameActivity;
import com.solritec.xgyd.read.acitivity.UserActivity;
import com.solritec.xgyd.read.fragment.MIneFragment;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import account.AccountManager;
import callback.ResponseCallback;
import app.sdk.OneKeyLoginHelper;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import event.EventBusHelper;
import event.EventListener;
import l1.HttpClient;
import util.SharedPrefs;

/** Login (SMS, one-key, WeChat), the profile screen, logout and account cancellation. */
public class AccountTest extends AppTest {

    /**
     * A test clears this before the step whose events it checks, as profileRenameAndLogout does
     * before logout.
     */
    private final List<Integer> events = new ArrayList<>();
    // the account events (a welfare tab, when the config shows one, answers them with its own)
    private final EventListener recorder = (what, arg1, arg2, obj) -> {
        if (what == 8193 || what == 8194) {
            events.add(what);
        }
    };

    @Before
    public void loggedOut() {
        // the app as it runs once the privacy consent is given
        SharedPrefs.getInstance().putBoolean("user_privacy", true);
        // SDK set-up follows the consent flag written just above.
        GameVideoApplication.initALLSDK(RuntimeEnvironment.getApplication());
        // Drops any session an earlier test left in the shared preferences store.
        AccountManager.getInstance().logout();
        EventBusHelper.getInstance().register(recorder);
    }

    @After
    public void stopRecording() {
        // Unregistered so that later tests no longer record into this instance's list.
        EventBusHelper.getInstance().unregister(recorder);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void smsLoginFromTheMineHeader() {
        // Logged out, the Mine header asks for login; with no one-key login here the SMS screen opens.
        MIneFragment mine = MineTest.openMineTab();
        mine.root.findViewById(R.id.cl).performClick();
        LoginCodeActivity login = started(mine.getActivity(), LoginCodeActivity.class);

        type(login.findViewById(R.id.ed_phone_code), "13800000001");
        TextView resend = login.findViewById(R.id.tv_recode);
        // The code request is the tap on the resend view; smsCodeFor returns once the server has
        // printed the code for this number.
        String code = smsCodeFor("13800000001", resend::performClick);
        // A successful request starts the countdown, which disables the resend view and shows the
        // remaining seconds.
        waitFor(() -> !resend.isEnabled());
        assertTrue(resend.getText().toString().endsWith("秒后重发"));

        type(login.findViewById(R.id.ed_phone_code2), code);
        // Ticks the agreement; the login button refuses while it is unticked, as
        // smsScreenChecksPhoneAgreementAndCode shows.
        login.findViewById(R.id.ll_click).performClick();
        login.findViewById(R.id.tv_login).performClick();
        opens(login, MainActivity.class);
        assertTrue(AccountManager.getInstance().isLogin());
        assertFalse(AccountManager.getInstance().getUid().isEmpty());
        // Exactly one event: a plain SMS login posts 8193 alone.
        assertEquals(List.of(8193), events);
    }

    @Test
    public void newUserSignLoginPostsBothEvents() {
        // The welfare tab's "new_sign" login falls back to SMS; that login also posts 8194 before 8193.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // No one-key token is queued here, so the helper opens the SMS screen.
        OneKeyLoginHelper.preLoginWithType(host, "new_sign");
        LoginCodeActivity login = started(host, LoginCodeActivity.class);
        smsLogin(login, "13800000002");
        opens(login, MainActivity.class);
        // The order is checked too: 8194 must come before 8193.
        assertEquals(List.of(8194, 8193), events);
    }

    @Test
    public void oneKeyLoginExchangesTheToken() {
        // Queued before the tap so that the one-key attempt succeeds and the handler screen
        // exchanges this token with the server.
        JVerificationInterface.setNextToken("jg-token-1");
        MIneFragment mine = MineTest.openMineTab();
        mine.root.findViewById(R.id.cl).performClick();
        ThirdLoginHandlerActivity handler = started(mine.getActivity(), ThirdLoginHandlerActivity.class);
        opens(handler, MainActivity.class);
        assertTrue(AccountManager.getInstance().isLogin());
        assertEquals(List.of(8193), events);
    }

    @Test
    public void weChatLoginFromTheSmsScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OneKeyLoginHelper.preLogin(host);
        LoginCodeActivity login = started(host, LoginCodeActivity.class);
        // The agreement is ticked before the WeChat button is tapped.
        login.findViewById(R.id.ll_click).performClick();
        // Queues the reply that the next WeChat login hands back, before the button that starts it
        // is tapped.
        UMShareAPI.setNextLogin("wx-union-1", "wx-access-1", "微信读者", "");
        login.findViewById(R.id.ll_wx_login).performClick();
        ThirdLoginHandlerActivity handler = started(login, ThirdLoginHandlerActivity.class);
        opens(handler, MainActivity.class);
        assertTrue(AccountManager.getInstance().isLogin());
        assertEquals(List.of(8193), events);
    }

    @Test
    public void profileRenameAndLogout() {
        // Logs in through the server without any screen and saves the session; the returned uid is
        // compared with the profile's id row.
        String uid = loginByOneKey("jg-profile");
        MIneFragment mine = MineTest.openMineTab();
        mine.root.findViewById(R.id.cl).performClick();
        UserActivity user = started(mine.getActivity(), UserActivity.class);
        TextView nickname = user.findViewById(R.id.tv_nickname);
        // The nickname comes from a server request, so the test waits for it before reading the
        // rows.
        waitFor(() -> nickname.getText().length() > 0);
        assertEquals(uid, ((TextView) user.findViewById(R.id.tv_id)).getText().toString());

        user.findViewById(R.id.ll_nickname).performClick();
        UpdNickNameActivity rename = started(user, UpdNickNameActivity.class);
        // The rename screen opens pre-filled with the current nickname.
        assertEquals(nickname.getText().toString(), ((EditText) rename.findViewById(R.id.et_name)).getText().toString());
        ((EditText) rename.findViewById(R.id.et_name)).setText("青石读者");
        rename.findViewById(R.id.tv_ok).performClick();
        waitFor(rename::isFinishing);
        // After the rename screen finishes, both the profile row and the Mine header must show the
        // new name.
        waitFor(() -> nickname.getText().toString().equals("青石读者"));
        waitFor(() -> mine.nameText.getText().toString().equals("青石读者")); // the Mine header follows (event 8193)

        // From here on, only the events of logout are checked.
        events.clear();
        user.findViewById(R.id.ll_out_to_login).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Tapping tvBottomRight on the dialog confirms it, and the logout then goes ahead.
        confirm.findViewById(R.id.tvBottomRight).performClick();
        opens(user, MainActivity.class);
        assertFalse(AccountManager.getInstance().isLogin());
        assertNull(AccountManager.getInstance().getUserInfo());
        assertTrue(events.contains(8193));
        // The Mine header falls back to its login prompt.
        assertEquals("点击登录", mine.nameText.getText().toString());
    }

    @Test
    public void bindThenChangePhone() {
        loginByOneKey("jg-phone");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_code_about).getVisibility()); // shown to a logged-in user
        settings.findViewById(R.id.rl_code_about).performClick();
        // Kept as a controller so that the screen can be paused and resumed below.
        ActivityController<UserCodeActivity> accountScreen =
                Robolectric.buildActivity(UserCodeActivity.class, opens(settings, UserCodeActivity.class)).setup();
        UserCodeActivity account = accountScreen.get();
        TextView phone = account.findViewById(R.id.tv_phone);
        // This label is what the row shows while the account has no phone.
        waitFor(() -> phone.getText().toString().equals("绑定手机号"));

        // no phone yet: bind one
        account.findViewById(R.id.ll_phone).performClick();
        BindUserPhoneActivity bind = started(account, BindUserPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.tv_phone)).setText("13800000020");
        String code = smsCodeFor("13800000020", bind.findViewById(R.id.tv_resend_code)::performClick);
        ((EditText) bind.findViewById(R.id.et_code)).setText(code);
        bind.findViewById(R.id.tv_btn).performClick();
        waitFor(bind::isFinishing);
        // The account screen picks up the new phone only after a pause and resume. The row then
        // shows the number with its middle four digits masked: 13800000020 as 138****0020.
        accountScreen.pause().resume();
        waitFor(() -> phone.getText().toString().equals("138****0020"));

        // bound: verify the old phone, then the new one
        account.findViewById(R.id.ll_phone).performClick();
        UpdUserPhoneActivity verify = started(account, UpdUserPhoneActivity.class);
        // Changing the phone first needs a code sent to the bound number, then a code for the new
        // one.
        code = smsCodeFor("13800000020", verify.findViewById(R.id.tv_resend_code)::performClick);
        ((EditText) verify.findViewById(R.id.et_code)).setText(code);
        verify.findViewById(R.id.tv_btn).performClick();
        UpdUserPhoneYzmActivity change = started(verify, UpdUserPhoneYzmActivity.class);
        ((EditText) change.findViewById(R.id.et_phone)).setText("13900000021");
        code = smsCodeFor("13900000021", change.findViewById(R.id.tv_resend_code)::performClick);
        ((EditText) change.findViewById(R.id.et_code)).setText(code);
        change.findViewById(R.id.tv_btn).performClick();
        // No pause is needed this time: the row updates on its own once the change succeeds.
        waitFor(() -> phone.getText().toString().equals("139****0021"));
        // Both verification screens close once the change succeeds, and the session stays.
        assertTrue(change.isFinishing());
        assertTrue(verify.isFinishing());
        assertTrue(AccountManager.getInstance().isLogin());
    }

    @Test
    public void accountCancellation() {
        loginByOneKey("jg-cancel");
        // Kept so that the server can be asked about the cancelled account afterwards.
        String token = AccountManager.getInstance().getToken();
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        waitFor(() -> ((TextView) user.findViewById(R.id.tv_nickname)).getText().length() > 0);
        user.findViewById(R.id.ll_phone_clear).performClick();
        CancellationPhoneActivity cancel = started(user, CancellationPhoneActivity.class);
        cancel.findViewById(R.id.tv_ok).performClick();
        // Confirms the cancellation dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBottomRight).performClick();
        opens(cancel, MainActivity.class);
        assertFalse(AccountManager.getInstance().isLogin());
        assertTrue(events.contains(8193));
        // the server no longer knows the account
        int[] code = {0};
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        HttpClient.getInstance().post("getuserinfo", params, new ResponseCallback() {
            @Override
            public boolean onResponse(String body, int status, String msg, int extra, boolean cached) {
                code[0] = status;
                return false;
            }
        });
        waitFor(() -> code[0] != 0);
        // Any status but 200 shows that the token no longer opens a user.
        assertNotEquals(200, code[0]);
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void smsScreenChecksPhoneAgreementAndCode() {
        // Built directly and with no session, so the checks below start from an empty phone field.
        LoginCodeActivity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        TextView resend = login.findViewById(R.id.tv_recode);
        EditText phone = login.findViewById(R.id.ed_phone_code);
        // ten digits: no code is requested
        type(phone, "2380000000");
        resend.performClick();
        // Nothing should happen here, so there is no condition to wait for; idleAWhile gives a
        // stray request or toast time to appear.
        idleAWhile();
        assertTrue(resend.isEnabled());
        assertNull(ShadowToast.getLatestToast());
        // eleven digits the server refuses: its message, no countdown
        type(phone, "3");
        resend.performClick();
        waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(resend.isEnabled());

        // setText replaces the whole field, unlike type, which appends.
        phone.setText("13800000003"); // pasted whole
        String code = smsCodeFor("13800000003", resend::performClick);
        // agreement not ticked: refused before any request
        type(login.findViewById(R.id.ed_phone_code2), code);
        login.findViewById(R.id.tv_login).performClick();
        // No wait is needed, because the toast is shown during the click itself.
        assertEquals("请阅读隐私协议", ShadowToast.getTextOfLatestToast());

        // a wrong code: the server's message, no session
        login.findViewById(R.id.ll_click).performClick();
        ((EditText) login.findViewById(R.id.ed_phone_code2)).setText("");
        // Picks a six-digit code that cannot match the one the server sent.
        type(login.findViewById(R.id.ed_phone_code2), code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountManager.getInstance().isLogin());
        // A failed login posts no account event.
        assertTrue(events.isEmpty());
    }

    @Test
    public void emptyNicknameIsNotSent() {
        loginByOneKey("jg-empty-name");
        // The old name arrives as the upd_nickname extra and is then cleared from the field.
        UpdNickNameActivity rename = Robolectric.buildActivity(UpdNickNameActivity.class,
                new Intent().putExtra("upd_nickname", "旧名")).setup().get();
        ((EditText) rename.findViewById(R.id.et_name)).setText("");
        rename.findViewById(R.id.tv_ok).performClick();
        idleAWhile();
        // An empty name keeps the screen open and sends nothing, so no event follows.
        assertFalse(rename.isFinishing());
        assertTrue(events.isEmpty());
    }

    @Test
    public void smsScreensLeftBeforeTheServerAnswers() {
        // a code is sent, the screen is left, then the server's 200 arrives
        LoginCodeActivity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        // A session is made first, and it stays in place while each of the five screens below is
        // left early.
        smsLogin(login, "13800000031");
        waitFor(AccountManager.getInstance()::isLogin);
        leaveBeforeTheAnswer(Robolectric.buildActivity(LoginCodeActivity.class).setup(),
                R.id.ed_phone_code, "13800000032", R.id.tv_recode);
        // phoneId 0: this screen takes its number from the intent extra, so no field is filled.
        leaveBeforeTheAnswer(Robolectric.buildActivity(LoginCodeYzmActivity.class,
                new Intent().putExtra("phone_num", "13800000033")).setup(), 0, "13800000033", R.id.tv_recode);
        leaveBeforeTheAnswer(Robolectric.buildActivity(BindUserPhoneActivity.class).setup(),
                R.id.tv_phone, "13800000034", R.id.tv_resend_code);
        leaveBeforeTheAnswer(Robolectric.buildActivity(UpdUserPhoneActivity.class,
                new Intent().putExtra("upd_user_phone", "13800000031")).setup(), 0, "13800000031", R.id.tv_resend_code);
        leaveBeforeTheAnswer(Robolectric.buildActivity(UpdUserPhoneYzmActivity.class).setup(),
                R.id.et_phone, "13800000035", R.id.tv_resend_code);

        // the phone row tapped when the user info could not be had: the bind screen, as for no phone
        UserCodeActivity[] account = {null};
        // The screen is built while the server is out of reach, so its user info request fails.
        offline(() -> account[0] = Robolectric.buildActivity(UserCodeActivity.class).setup().get());
        account[0].findViewById(R.id.ll_phone).performClick();
        opens(account[0], BindUserPhoneActivity.class);
    }

    // ---------------------------------------------------------------- helpers

    private static void leaveBeforeTheAnswer(ActivityController<?> screen, int phoneId, String mobile, int sendId) {
        // 0 marks a screen whose phone number is already set by its intent.
        if (phoneId != 0) {
            ((EditText) screen.get().findViewById(phoneId)).setText(mobile);
        }
        // Returns once the server has printed the code, that is, once the server has the request.
        smsCodeFor(mobile, screen.get().findViewById(sendId)::performClick);
        // The screen is torn down before its reply is handled; waitForAnswers then delivers the
        // 200 to the destroyed screen.
        screen.pause().stop().destroy();
        waitForAnswers();
    }


    /** Fills phone and code on the SMS screen and logs in. */
    static void smsLogin(LoginCodeActivity login, String mobile) {
        // Order matters: the phone is typed before the code is requested, and the agreement is
        // ticked before the login tap.
        type(login.findViewById(R.id.ed_phone_code), mobile);
        String code = smsCodeFor(mobile, login.findViewById(R.id.tv_recode)::performClick);
        type(login.findViewById(R.id.ed_phone_code2), code);
        login.findViewById(R.id.ll_click).performClick();
        login.findViewById(R.id.tv_login).performClick();
    }

    /** Types text key by key, as a user would. */
    static void type(EditText edit, String text) {
        // Each append is a separate edit, so text watchers run once per character, as when a user
        // types.
        for (char c : text.toCharArray()) {
            edit.getText().append(c);
        }
    }

    /** Runs send and returns the code the server printed for that mobile (the "SMS"). */
    static String smsCodeFor(String mobile, Runnable send) {
        // Tees standard output: every byte still reaches the console and is also kept in seen.
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                // The server writes from its own thread while waitFor reads on the test thread, so
                // both lock seen.
                synchronized (seen) {
                    seen.write(b);
                }
            }
        }, true));
        // Matches the six digits after the line for this exact number, so codes printed for other
        // numbers are ignored.
        Pattern line = Pattern.compile("SMS code for " + mobile + ": (\\d{6})");
        try {
            send.run();
            waitFor(() -> {
                synchronized (seen) {
                    return line.matcher(seen.toString()).find();
                }
            });
        } finally {
            // The original stream is restored even when waitFor times out.
            System.setOut(out);
        }
        // Matched again on the full buffer; waitFor has already shown that it holds a code, so
        // find succeeds.
        Matcher m = line.matcher(seen.toString());
        m.find();
        return m.group(1);
    }

    /** Waits until from has started an activity of that class, then builds it from that intent. */
    static <T extends Activity> T started(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, opens(from, cls)).setup().get();
    }

    /** Waits until from has started an activity of that class; returns its intent. */
    static Intent opens(Activity from, Class<? extends Activity> cls) {
        waitFor(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            // Intents for other classes are dropped, so a screen that starts something else first
            // does not block the match.
            while (next != null && !next.getComponent().getClassName().equals(cls.getName())) {
                shadowOf(from).getNextStartedActivity();
                next = shadowOf(from).peekNextStartedActivity();
            }
            return next != null;
        });
        // Consumes the matched intent, so a later call on the same activity waits for a new start.
        return shadowOf(from).getNextStartedActivity();
    }

    static void idleAWhile() {
        // About 300 ms: fifteen idles of the main looper, 20 ms apart; an interrupt ends it early.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
