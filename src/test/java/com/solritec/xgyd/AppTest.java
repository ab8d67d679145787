package com.solritec.xgyd;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import account.AccountManager;
import callback.ResponseCallback;
import config.AppConfig;
import event.EventBusHelper;
import host.ServerHost;
import l1.HttpClient;
import okhttp3.OkHttpClient;
import server.StandInServer;

/** Base of the app's tests: one stand-in server per test class, and the app's server setting pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        // Screens of earlier tests are never destroyed here, so their bus listeners are dropped first
        Field listeners = EventBusHelper.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(EventBusHelper.getInstance())).clear();
        // as a new process starts: no welfare tab until a config reply says so
        AppConfig.welfareMode = 0;
        if (server == null) {
            server = StandInServer.start(0);
        }
        ServerHost.api = server.baseUrl().replaceAll("/$", "");
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** uid and token of the user the server maps a one-key login token to (login_by_jg, as the app exchanges it). */
    public static String[] serverLogin(String jgToken) {
        Map<String, Object> params = new HashMap<>();
        params.put("accesstoken", jgToken);
        params.put("source", "mobilequick");
        String[] body = {null};
        HttpClient.getInstance().post("login_by_jg", params, new ResponseCallback() {
            @Override
            public boolean onResponse(String content, int code, String msg, int extra, boolean cached) {
                body[0] = content;
                return false;
            }
        });
        waitFor(() -> body[0] != null);
        JsonObject o = JsonParser.parseString(body[0]).getAsJsonObject();
        return new String[] {o.get("uid").getAsString(), o.get("token").getAsString()};
    }

    /** Logs in by one-key token and saves the session; returns the uid. */
    public static String loginByOneKey(String jgToken) {
        String[] login = serverLogin(jgToken);
        AccountManager.getInstance().saveLogin(login[0], login[1]);
        return login[0];
    }

    /** Runs the step with the server out of reach (as with no network), then points the app back at it. */
    public static void offline(Runnable step) {
        ServerHost.api = "http://127.0.0.1:1";
        try {
            step.run();
            waitForAnswers();
        } finally {
            ServerHost.api = server.baseUrl().replaceAll("/$", "");
        }
    }

    /** Waits until no request of the app's HTTP client is on its way, and delivers the answers. */
    public static void waitForAnswers() {
        try {
            Field field = HttpClient.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(HttpClient.getInstance());
            waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server answers arrive on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
