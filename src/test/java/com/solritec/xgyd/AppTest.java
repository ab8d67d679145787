package com.solritec.xgyd;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import config.AppConfig;
import event.EventBusHelper;

import host.ServerHost;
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
