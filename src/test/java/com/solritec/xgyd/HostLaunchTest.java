/*
 * Checks the first launch as a user sees it. The manifest's launcher intent must name
 * SplashActivity, which is built with that intent and must show a consent dialog at once. The
 * dialog's texts are printed and its window is saved as target/launch.png. Accepting the dialog
 * must store the user_privacy flag, and the splash must then start SexCheckActivity.
 */
package com.solritec.xgyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solritec.xgyd.read.acitivity.SexCheckActivity;
import com.solritec.xgyd.read.acitivity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import util.SharedPrefs;

/** Starts the app as the host does: the activity the manifest's LAUNCHER intent names. */
public class HostLaunchTest extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstLaunchShowsConsentThenReadingPreference() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(cls, launch).setup().get();

        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        View window = consent.getWindow().getDecorView();
        System.out.println("First screen shows:");
        printTexts(window);
        screenshot(window, new File("target/launch.png"));

        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(SharedPrefs.getInstance().getBoolean("user_privacy", false));
        // config → active log → splash ad (none) → the first-run preference screen
        waitFor(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(SexCheckActivity.class.getName(), next.getComponent().getClassName());
        System.out.println("Then: " + next.getComponent().getShortClassName());
    }

    private static void printTexts(View v) {
        // Only text views that are shown and hold text are printed; view groups are walked depth
        // first, in child order.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static void screenshot(View root, File out) throws Exception {
        // Bitmap.createBitmap rejects a zero size, so an unmeasured view still yields a 1 x 1
        // image.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // A white background, so areas the window leaves transparent show white in the PNG.
        bmp.eraseColor(0xFFFFFFFF);
        root.draw(new Canvas(bmp));
        // Creates target/ when it does not exist yet.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out.getPath());
    }
}
