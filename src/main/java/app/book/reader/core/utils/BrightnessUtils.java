package app.book.reader.core.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Reader brightness. Values are 0..100, the range of the settings dialog's seek bar; they are
 * applied to the activity's window only, the system setting is never written.
 */
public class BrightnessUtils {

    /**
     * Whether the system brightness is in automatic mode.
     */
    public static boolean isAutoBrightness(Activity activity) {
        try {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    /**
     * The system brightness (0..255) as 0..100.
     */
    public static int getScreenBrightness(Context context) {
        int value = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 127);
        return value * 100 / 255;
    }

    /**
     * Sets this window's brightness; 0 is kept at 1 so the screen never goes fully dark.
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(1, Math.min(100, brightness)) / 100f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Lets the window follow the system brightness again.
     */
    public static void setDefaultBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }
}
