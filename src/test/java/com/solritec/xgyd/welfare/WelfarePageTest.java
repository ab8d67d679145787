/*
 * Sets up the welfare tests. Each test logs out, logs in a new user with a random token, and
 * switches on welfare mode and the wallet. openWelfareTab builds the main screen, selects its
 * welfare tab and waits for the logged-in view. closeMain destroys that screen after the test.
 * call() posts one server action and blocks until its callback fills a one-slot array, giving back
 * code, msg and the parsed body. layout() forces a full window layout so that RecyclerView rows
 * exist for findViewById.
 */
package com.solritec.xgyd.welfare;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solritec.xgyd.AppTest;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.acitivity.MainActivity;
import com.solritec.xgyd.read.fragment.BookWelfareFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import account.AccountManager;
import callback.ResponseCallback;
import config.AppConfig;
import l1.HttpClient;

/** The welfare tests' start: a fresh user, the welfare tab of the main screen, and server calls through the app's client. */
public abstract class WelfarePageTest extends AppTest {

    /**
     * Set by openWelfareTab and cleared by closeMain. Null means no screen was built, so teardown
     * has nothing to destroy.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;
    protected BookWelfareFragment page;

    /** A fresh user by one-key login (the server maps each new token to a new user). */
    @Before
    public void newUser() {
        // Logging out first drops any session left by an earlier test before the random token is
        // used.
        AccountManager.getInstance().logout();
        loginByOneKey(UUID.randomUUID().toString());
        // Both flags are set before any test builds a screen, so the welfare tab sees them from
        // creation.
        AppConfig.welfareMode = 1;
        AppConfig.isShowWallet = 1;
    }

    /** The screen's bus listeners go with it (the bus outlives a test). */
    @After
    public void closeMain() {
        if (controller != null) {
            // Takes the screen through the rest of its lifecycle in order so that destroy runs.
            // Clearing the field keeps a later teardown from reusing a dead controller.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    protected void openWelfareTab() {
        // setup() creates, starts and resumes the activity and makes it visible, so the tab bar
        // and fragments can be queried right away.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(2).select();
        // The welfare fragment is found by type among the attached fragments. get() throws if none
        // is attached, which fails the test at once.
        page = (BookWelfareFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BookWelfareFragment).findFirst().get();
        // Waits until the logged-in layout is visible, so the login from newUser has reached the
        // page before a test touches it.
        waitFor(() -> page.loggedInLayout.getVisibility() == View.VISIBLE);
    }

    /** One server action through the app's HttpClient; the reply's code, msg and data. */
    protected static JsonObject call(String action, Object... kv) {
        Map<String, Object> params = new HashMap<>();
        // kv is read as alternating key/value pairs, e.g. call("x", "id", 5) gives {id=5}. An odd
        // length throws on the missing value, and a non-String key throws ClassCastException.
        for (int i = 0; i < kv.length; i += 2) {
            params.put((String) kv[i], kv[i + 1]);
        }
        // A one-element array lets the anonymous callback hand back its result, since captured
        // locals must be effectively final.
        JsonObject[] reply = new JsonObject[1];
        HttpClient.getInstance().post(action, params, new ResponseCallback() {
            @Override
            public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
                JsonObject r = new JsonObject();
                r.addProperty("code", code);
                r.addProperty("msg", msg);
                // Only a body starting with "{" is parsed. Any other body leaves "data" absent, so
                // getAsJsonObject("data") on such a reply returns null.
                if (body != null && body.startsWith("{")) {
                    r.add("data", JsonParser.parseString(body));
                }
                reply[0] = r;
                return false;
            }
        });
        // Blocks the test until the callback has stored a reply.
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // Measures and lays out the whole window at exactly 1080x1920, then drains the main looper
        // so that posted work runs and RecyclerView children exist.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
