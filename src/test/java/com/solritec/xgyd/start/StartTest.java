/*
 * Robolectric tests of the app's launch path: the splash screen's consent dialog and routing, the
 * first-open reading-preference screen, and the main screen's tabs, update dialog, bus events and
 * back key. The tests share state through the account singleton, stored preferences, the static
 * `AppConfig.welfareMode` and `ServerHost.api`, and the event bus. Every main screen built through
 * `open` is kept in `mains` so `closeMains` can destroy it after the test and detach its bus
 * listeners. Because replies from the test server arrive asynchronously, most checks wait with
 * `waitFor` or `settle` rather than asserting right after an action.
 */
package com.solritec.xgyd.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aldano.library.dialog.UpdataDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.solritec.xgyd.AppTest;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.acitivity.MainActivity;
import com.solritec.xgyd.read.acitivity.ReadActivity;
import com.solritec.xgyd.read.acitivity.SexCheckActivity;
import com.solritec.xgyd.read.acitivity.SplashActivity;
import com.solritec.xgyd.read.fragment.BookShelfFragment;
import com.solritec.xgyd.read.model.bean.CollBookBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import account.AccountManager;
import config.AppConfig;
import event.EventBusHelper;
import host.ServerHost;
import util.SharedPrefs;

/** The start: splash on a later launch, the reading-preference screen, and the main screen. */
public class StartTest extends AppTest {

    @Before
    public void loggedOut() {
        // Each test starts logged out; the one test that needs an account logs in for itself.
        AccountManager.getInstance().logout();
    }

    /**
     * Storing consent makes the splash skip its dialog. With `firstOpen` true the splash routes to
     * the preference screen, and with false it routes straight to the main screen, as the tests
     * below show.
     */
    private static void consentGiven(boolean firstOpen) {
        SharedPrefs.getInstance().putBoolean("user_privacy", true);
        SharedPrefs.getInstance().putBoolean("is_first_open", firstOpen);
    }

    private static Intent next(android.app.Activity from) {
        // Peeking does not consume the queued intent, so the wait leaves it in place for
        // `getNextStartedActivity` to pop on the next line.
        waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void laterLaunchSkipsConsentAndOpensMainWithDeepLinkBook() {
        consentGiven(false);
        // Set to 0 first so the later assertion of 1 can only pass if the splash has fetched and
        // applied the config reply.
        AppConfig.welfareMode = 0;
        // The book id in the link's path, here 1001, reaches the main screen as the `bookId_h5`
        // extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xgyd://book/1001/"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        assertNull(ShadowDialog.getLatestDialog());

        Intent main = next(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1001", main.getStringExtra("bookId_h5"));
        assertTrue(splash.isFinishing());
        // the config reply has set the switches the main screen reads
        assertEquals(1, AppConfig.welfareMode);

        // once the update check is settled, the main screen opens the linked book
        MainActivity home = open(main);
        // The read screen is started only after the update check, so this waits instead of popping
        // at once.
        Intent read = next(home);
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("1001", ((CollBookBean) read.getExtras().get(ReadActivity.EXTRA_COLL_BOOK)).get_id());
    }

    @Test
    public void refusingConsentClosesTheApp() {
        // No consent is stored in this test, so the splash shows its consent dialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the refusal posted to the main looper, so the finishing state below is
        // final.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertFalse(SharedPrefs.getInstance().getBoolean("user_privacy", false));
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void serverDownStillReachesMain() throws Exception {
        // Port 0 binds any free port. Closing the socket when the block ends leaves nothing
        // listening there, so every API request fails to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            ServerHost.api = "http://127.0.0.1:" + s.getLocalPort();
        }
        consentGiven(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = next(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // the failed update check and app-init leave the main screen on its start page
        MainActivity home = open(main);
        // The failed replies come back asynchronously, so the page index is checked only after
        // they have had time to arrive.
        settle();
        // Item 1 is the page the main screen opens on, the same starting item
        // `tabsSwitchPagesAndWelfareTabFollowsConfig` sees.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vp_content)).getCurrentItem());
        assertFalse(home.isFinishing());
    }

    @Test
    public void choosingGirlIsStoredThenMain() {
        consentGiven(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent pick = next(splash);
        SexCheckActivity sex = Robolectric.buildActivity(SexCheckActivity.class, pick).setup().get();
        // On a first open the operation button offers to skip.
        assertEquals("跳过", ((TextView) sex.findViewById(R.id.tv_operation)).getText().toString());

        // Choosing a preference stores it and leaves at once, with no confirm step; girl is stored
        // as 2.
        sex.findViewById(R.id.cl_girl).performClick();
        assertEquals(2, AccountManager.getInstance().getSex());
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(sex).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sex.isFinishing());
    }

    @Test
    public void skippingStoresNoPreference() {
        consentGiven(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SexCheckActivity sex = Robolectric.buildActivity(SexCheckActivity.class, next(splash)).setup().get();
        sex.findViewById(R.id.tv_operation).performClick();
        // Skipping leaves the stored preference at 0, the value for no choice.
        assertEquals(0, AccountManager.getInstance().getSex());
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(sex).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sex.isFinishing());
    }

    /** Lets the server's answers to the screen's start-up requests arrive. */
    private static void settle() {
        // Idles the main looper repeatedly for 1.5 s of wall-clock time. A single idle could run
        // before the network replies have posted their callbacks.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Holds every main screen opened through `open` so `closeMains` can destroy them all,
     * including the second screen some tests build.
     */
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    private MainActivity main(int welfareMode) {
        // Set before the screen is built, because the tab count it gets depends on this value:
        // five tabs with 1, four with 0.
        AppConfig.welfareMode = welfareMode;
        return open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private MainActivity open(Intent intent) {
        // `setup` drives the activity through create, start and resume, so its tabs and fragments
        // exist once this returns.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        mains.add(c);
        return c.get();
    }

    /** The main screens' bus listeners go with them (the bus outlives a test). */
    @After
    public void closeMains() {
        for (ActivityController<MainActivity> c : mains) {
            // Destroying each screen detaches its bus listeners, so events posted in a later test
            // cannot reach a screen from this one.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void tabsSwitchPagesAndWelfareTabFollowsConfig() {
        MainActivity withWelfare = main(1);
        TabLayout tabs = withWelfare.findViewById(R.id.tab);
        ViewPager pages = withWelfare.findViewById(R.id.vp_content);
        assertEquals(5, tabs.getTabCount());
        assertEquals(1, pages.getCurrentItem());
        // Tab positions match pager items one to one, so selecting tab 3 shows page 3.
        tabs.getTabAt(3).select();
        assertEquals(3, pages.getCurrentItem());
        // logged out, the welfare tab asks to log in first
        tabs.getTabAt(2).select();
        assertEquals(2, pages.getCurrentItem());
        assertEquals("新人福利", Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());

        // A second screen built with `welfareMode` 0 drops the welfare tab.
        MainActivity without = main(0);
        assertEquals(4, ((TabLayout) without.findViewById(R.id.tab)).getTabCount());
    }

    @Test
    public void updateDialogOnlyForNewerServerVersion() {
        MainActivity same = main(0);
        settle();
        // The installed version is not older than the server's, so no update dialog appears.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdataDialog);

        // Changing the shadow's mutable package info alters what the package manager reports. A
        // main screen built afterwards reads version 0, so the server's version counts as newer.
        PackageInfo installed = Shadows.shadowOf(same.getPackageManager()).getInternalMutablePackageInfo(same.getPackageName());
        installed.setLongVersionCode(0);
        main(0);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedForcedUpdateClosesMainAndOpensNothingAfter() throws Exception {
        new URL(server.baseUrl() + "book?book_id=1003").openStream().close(); // a book the start would jump into
        // Reflection reaches the test server's private JSON data so the version entry can be
        // switched to a forced update. The `finally` block sets it back even when an assertion
        // fails.
        Field data = server.getClass().getDeclaredField("data");
        data.setAccessible(true);
        JsonObject version = ((JsonObject) data.get(server)).getAsJsonObject("config").getAsJsonObject("version");
        version.addProperty("force_update", 1);
        try {
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).setLongVersionCode(0);
            MainActivity main = main(0);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick(); // 退出应用
            settle();
            // Advances the looper clock two seconds past the refusal, well beyond the one-second
            // delayed jump. If the jump were still scheduled, it would show up as a started
            // activity.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the jump would wait a second
            assertTrue(main.isFinishing());
            assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        } finally {
            version.addProperty("force_update", 0);
        }
    }

    @Test
    public void tabEventsReachMain() {
        MainActivity main = main(1);
        settle();
        // Event 4098 carries the target page in its first argument, here page 4.
        EventBusHelper.getInstance().post(4098, 4, 0, null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());

        View badge = ((TabLayout) main.findViewById(R.id.tab)).getTabAt(2).getCustomView().findViewById(R.id.img_qiandao);
        // Event 4119 with first argument 0 shows the sign-in badge on the welfare tab, and with 1
        // hides it. The assertions pass without idling, so these posts reach the listener before
        // `post` returns.
        EventBusHelper.getInstance().post(4119, 0, 0, null);
        assertEquals(View.VISIBLE, badge.getVisibility());
        EventBusHelper.getInstance().post(4119, 1, 0, null);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void backLeavesShelfEditModeThenAsksToExit() {
        MainActivity main = main(0);
        BookShelfFragment shelf = (BookShelfFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BookShelfFragment).findFirst().get();
        // Tapping edit puts the shelf into edit mode, which the first back press must undo.
        shelf.getView().findViewById(R.id.tv_edit).performClick();
        assertTrue(shelf.isEditMode);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is used up leaving edit mode, so no exit dialog is showing yet.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(shelf.isEditMode);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        // With edit mode gone, the next back press asks to exit; confirming finishes the main
        // screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要退出吗？", Shadows.shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWhenLoggedInNamesTheRewardStillToRead() {
        loginByOneKey("t-start-back");

        MainActivity main = main(0);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // For a logged-in user the exit message depends on a server reply about today's reading,
        // so the test waits for the dialog to appear.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // a new user has read nothing today: the first reading step is 300 s for 20 coins
        assertEquals("再阅读300秒即可领取20金币，确定要退出吗？",
                Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
}
