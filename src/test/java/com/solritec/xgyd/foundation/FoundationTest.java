/*
 * Drives the app's login session, event bus and HTTP layer through real screens under Robolectric.
 * Before each test the privacy flag is set, the user is logged out and a recorder is put on the
 * bus. The recorder logs each event's code together with the login state at the moment of
 * delivery, so tests can check both which events fired and whether the session had already
 * changed. The helpers build MainActivity, find its Mine tab fragment, and follow the
 * screen-to-screen chain by building each target activity from the intent its source actually
 * started.
 */
package com.solritec.xgyd.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aldano.library.widget.tablayout.SlidingScaleTabLayout;

import com.solritec.xgyd.AppTest;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.acitivity.MainActivity;
import com.solritec.xgyd.read.acitivity.ThirdLoginHandlerActivity;
import com.solritec.xgyd.read.activity.MineMessageActivity;
import com.solritec.xgyd.read.fragment.MIneFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import account.AccountManager;
import app.sdk.UserSession;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import event.EventBusHelper;
import event.EventListener;
import host.ServerHost;
import util.SharedPrefs;

/** The one session, the one bus and the HTTP layer as the app's screens meet them. */
public class FoundationTest extends AppTest {

    /**
     * JUnit 4 makes a new instance for each test, so this list only ever holds the events of the
     * running test.
     */
    private final List<String> events = new ArrayList<>();
    // Records each event with the login state its listeners see.
    private final EventListener recorder = (what, arg1, arg2, obj) ->
            events.add(what + (AccountManager.getInstance().isLogin() ? ":in" : ":out"));

    @Before
    public void loggedOut() {
        // Stored before any screen is built, so every activity a test creates starts with this
        // flag already true.
        SharedPrefs.getInstance().putBoolean("user_privacy", true);
        // Logging out first means each test starts as a guest, whatever an earlier test left in
        // the shared singletons.
        AccountManager.getInstance().logout();
        // Registered after the logout, so any bus traffic from that logout never reaches events;
        // the empty and single-entry checks below depend on this order.
        EventBusHelper.getInstance().register(recorder);
    }

    @After
    public void stopRecording() {
        // The bus is a singleton, so without this a finished test's recorder would keep collecting
        // events from later tests.
        EventBusHelper.getInstance().unregister(recorder);
    }

    @Test
    public void loginFromTheMessagesGuardShowsOnTheOpenMineTab() {
        // The Mine tab shows the guest label because the setup logged out.
        MIneFragment mine = openMineTab();
        assertEquals("点击登录", mine.nameText.getText().toString());
        // Even as a guest the messages entry opens MineMessageActivity; started builds it from the
        // intent the Mine tab's activity fired.
        mine.binding.txtMsg.performClick();
        MineMessageActivity messages = started(mine.getActivity(), MineMessageActivity.class);
        SlidingScaleTabLayout tabs = messages.findViewById(R.id.tab_layout);
        ViewPager pages = messages.findViewById(R.id.view_page);

        // a guest picking the reply tab is sent back to tab 0 and to login (one-key here)
        JVerificationInterface.setNextToken("jg-foundation-guard");
        // Tab 1 is the guarded tab: with a one-key token queued, the click sends the pager back to
        // 0 and starts the login handler.
        tabs.getTitleView(1).performClick();
        assertEquals(0, pages.getCurrentItem());
        ThirdLoginHandlerActivity handler = started(messages, ThirdLoginHandlerActivity.class);
        // opens only drains MainActivity's intent from the handler and builds nothing, so the
        // original Mine tab is the one that must update.
        opens(handler, MainActivity.class);

        // the Mine tab, never resumed meanwhile, follows the session through the bus
        assertTrue(events.contains("8193:in"));
        // Only the prefix of the name is checked here, since the name comes in from the server
        // asynchronously.
        waitFor(() -> mine.nameText.getText().toString().startsWith("书友"));
        assertEquals(View.GONE, mine.loginText.getVisibility());
        // Now that the user is logged in, the same click is not sent back and the pager reaches
        // page 1.
        tabs.getTitleView(1).performClick();
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void userSessionClearsTheLoginBeforeTellingTheBus() {
        // Index 0 is the uid, which is compared with getUid below; both entries go straight into
        // UserSession.login.
        String[] login = serverLogin("jg-foundation-session");
        UserSession.getInstance().login(login[0], login[1]);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AccountManager.getInstance().isLogin());
        assertEquals(login[0], AccountManager.getInstance().getUid());

        // the user info the Mine tab stores is what the session hands out
        MIneFragment mine = openMineTab();
        waitFor(() -> mine.nameText.getText().toString().startsWith("书友"));
        // The nickname UserSession hands out must be exactly the text the Mine tab rendered.
        assertEquals(mine.nameText.getText().toString(), UserSession.getInstance().getNickname());

        UserSession.getInstance().logout();
        // Exactly one event, recorded as ":out". The recorder reads isLogin while the event is
        // being delivered, so the login must already be cleared when logout posts to the bus.
        assertEquals(List.of("8193:out"), events);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        // No waitFor is used: the Mine tab has already reset to the guest label by the time logout
        // returns.
        assertEquals("点击登录", mine.nameText.getText().toString());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void deadServerShowsTheGuestLookButKeepsTheLogin() throws Exception {
        String[] login = serverLogin("jg-foundation-down");
        // saveLogin stores the credentials without going through UserSession, so no login event
        // reaches the recorder; the final events.isEmpty() relies on that.
        AccountManager.getInstance().saveLogin(login[0], login[1]);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MIneFragment mine = mineTab(main.get());
        waitFor(() -> mine.nameText.getText().toString().startsWith("书友"));
        // Waits until a real coin value has replaced the "--" placeholder, so a later "--" can
        // only come from the failed request.
        waitFor(() -> !"--".equals(mine.coinText.getText().toString()));

        // no answer of the live server is still on its way
        waitForAnswers();

        // the server goes away; back on the tab, the failures (code -1) arrive on the main thread
        try (ServerSocket s = new ServerSocket(0)) {
            // Port 0 lets the system pick a free port, and try-with-resources closes the socket
            // before any request is made, so the host points at a port with no listener and
            // connections fail.
            ServerHost.api = "http://127.0.0.1:" + s.getLocalPort();
        }
        // Pausing and resuming makes the tab ask for user info and coins again, this time against
        // the dead host.
        main.pause().resume();
        // user info and coins are asked for together and fail in either order
        waitFor(() -> "--".equals(mine.coinText.getText().toString()) && "点击登录".equals(mine.nameText.getText().toString()));
        assertEquals("--", mine.todayCoinText.getText().toString());
        // The failures only change what is shown: the stored login survives and no event is
        // posted.
        assertTrue(AccountManager.getInstance().isLogin());
        assertTrue(events.isEmpty());
    }

    // ---------------------------------------------------------------- helpers

    /** The main screen as the app opens it, with its Mine tab. */
    private static MIneFragment openMineTab() {
        return mineTab(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static MIneFragment mineTab(MainActivity main) {
        // Fragments attach asynchronously, so the method waits until one of them is a MIneFragment
        // before scanning the list.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MIneFragment));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MIneFragment) {
                return (MIneFragment) f;
            }
        }
        throw new AssertionError("no Mine tab");
    }


    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        // The target is built from the very intent "from" started, so extras reach it exactly as
        // the app set them.
        return Robolectric.buildActivity(cls, opens(from, cls)).setup().get();
    }

    private static Intent opens(Activity from, Class<? extends Activity> cls) {
        // Intents for other activities that sit ahead of the target are dropped one by one. The
        // loop stops with the target at the head or with the queue empty, and waitFor keeps
        // polling until the target appears.
        waitFor(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            while (next != null && !next.getComponent().getClassName().equals(cls.getName())) {
                shadowOf(from).getNextStartedActivity();
                next = shadowOf(from).peekNextStartedActivity();
            }
            return next != null;
        });
        // Consuming the target intent means a later call on the same activity does not find it
        // again.
        return shadowOf(from).getNextStartedActivity();
    }
}
