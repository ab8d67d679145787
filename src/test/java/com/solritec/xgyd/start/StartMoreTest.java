package com.solritec.xgyd.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solritec.xgyd.AppTest;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.acitivity.MainActivity;
import com.solritec.xgyd.read.acitivity.ReadActivity;
import com.solritec.xgyd.read.acitivity.SexCheckActivity;
import com.solritec.xgyd.read.acitivity.SplashActivity;
import com.solritec.xgyd.read.acitivity.VideoChatActivity;
import com.solritec.xgyd.read.ad.ADTableScreenUtils;
import com.solritec.xgyd.read.fragment.BookCityFragment;
import com.solritec.xgyd.read.fragment.MIneFragment;
import com.solritec.xgyd.read.model.bean.CollBookBean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import account.AccountManager;
import config.AppConfig;
import event.EventBusHelper;
import event.EventListener;
import util.SharedPrefs;

/** The start, continued: ads with no fill, the network receiver, and the preference screen from the Mine tab. */
public class StartMoreTest extends AppTest {

    private ActivityController<MainActivity> mainController;

    private MainActivity main() {
        SharedPrefs.getInstance().putBoolean("user_privacy", true);
        AppConfig.welfareMode = 0;
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return mainController.get();
    }

    @After
    public void closeMain() {
        if (mainController != null) {
            mainController.pause().stop().destroy();
        }
    }

    /** Lets the server's answers to the screen's requests arrive. */
    private static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void adsWithNoFillLeaveTheScreensRunning() {
        // the main screen asks for its return-home interstitial; the ad SDK does not fill the slot's code
        MainActivity home = main();
        assertEquals(ADTableScreenUtils.TableType.RETURNHOM, ADTableScreenUtils.getInstance().tableType);
        assertNull(ADTableScreenUtils.getInstance().fullScreenAd);
        assertFalse(home.isFinishing());

        // the full-screen ad page (nothing in the app starts it): its slot's code is not filled, it shows nothing and closes
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        VideoChatActivity.start(home, "welfare", 25, "30", 1);
        Intent page = Shadows.shadowOf(home).getNextStartedActivity();
        VideoChatActivity video = Robolectric.buildActivity(VideoChatActivity.class, page).setup().get();
        settle();
        assertEquals(0, ((FrameLayout) video.findViewById(R.id.fram)).getChildCount());
        assertTrue(video.isFinishing());
    }

    @Test
    public void networkChangesAfterConsentArePostedOnce() {
        // the receiver is registered when the user agrees on the splash screen
        Robolectric.buildActivity(SplashActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        List<Integer> events = new ArrayList<>();
        EventListener listener = (what, a, b, o) -> events.add(what);
        EventBusHelper.getInstance().register(listener);
        try {
            // the same network type again: nothing
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, events.size());

            // the network goes away: one event 4101
            Shadows.shadowOf(cm).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, events.size());
            assertEquals(4101, (int) events.get(0));
        } finally {
            EventBusHelper.getInstance().unregister(listener);
        }
    }

    @Test
    public void preferenceFromMineTabIsStoredAndReturnsToMain() throws Exception {
        AccountManager.getInstance().logout();
        AccountManager.getInstance().setSex(1);
        MainActivity home = main();
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // only the click below counts
        }
        TabLayout tabs = home.findViewById(R.id.tab);
        tabs.getTabAt(1).select();
        ViewGroup city = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BookCityFragment).findFirst().get().getView().findViewById(R.id.ll_content);
        waitFor(() -> hotBooks(city) == 3); // the boys' books
        tabs.getTabAt(3).select();
        MIneFragment mine = (MIneFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MIneFragment).findFirst().get();
        mine.getView().findViewById(R.id.txt_sex).performClick();
        Intent pick = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SexCheckActivity.class.getName(), pick.getComponent().getClassName());

        // the Mine-page mode: a title and a confirm button, no skip; the stored choice is preselected
        SexCheckActivity sex = Robolectric.buildActivity(SexCheckActivity.class, pick).setup().get();
        assertEquals(View.VISIBLE, sex.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.INVISIBLE, sex.findViewById(R.id.tv_operation).getVisibility());
        assertTrue(sex.findViewById(R.id.iv_boy_select).isSelected());

        // a choice alone does not leave; the confirm button stores it and goes back to the main screen
        sex.findViewById(R.id.cl_girl).performClick();
        assertFalse(sex.isFinishing());
        assertEquals(1, AccountManager.getInstance().getSex());
        sex.findViewById(R.id.tv_enter).performClick();
        assertEquals(2, AccountManager.getInstance().getSex());
        assertTrue(sex.isFinishing());
        Intent back = Shadows.shadowOf(sex).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // the main screen is single-task: the existing one comes back to the front
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, sex.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);

        // back on it, the book city lists the girls' books
        mainController.pause().resume();
        tabs.getTabAt(1).select();
        waitFor(() -> hotBooks(city) == 2);
    }

    private static int hotBooks(ViewGroup city) {
        return city.getChildCount() == 0 ? 0
                : ((RecyclerView) city.getChildAt(0).findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /** A book landing page seen before the install: the first start jumps into that book once, a later start does not. */
    @Test
    public void appInitJumpsIntoTheLandingPageBookOnce() throws Exception {
        new java.net.URL(server.baseUrl() + "book?book_id=1003").openStream().close();
        MainActivity first = main();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the jump waits a second
        Intent read = Shadows.shadowOf(first).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("1003", ((CollBookBean) read.getExtras().get(ReadActivity.EXTRA_COLL_BOOK)).get_id());
        mainController.pause().stop().destroy();

        MainActivity again = main();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(Shadows.shadowOf(again).getNextStartedActivity());
    }
}
