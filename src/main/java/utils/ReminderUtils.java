package utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import permission.PermissionHelper;
import permissions.Permissions;
import util.SharedPrefs;

/**
 * The sign-in reminder. The device calendar is not written; the reminder's date is kept in
 * SharedPrefs.
 */
public class ReminderUtils {

    private static final String KEY_REMINDER = "sign_reminder_date";
    private static final long DAY = 24 * 3600 * 1000L;

    /** "yyyy-MM-dd". */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    public static boolean isReminderSet(Context context, String date) {
        return !TextUtils.isEmpty(date) && date.equals(SharedPrefs.getInstance().getString(KEY_REMINDER, ""));
    }

    public static void setReminder(Context context, String date) {
        SharedPrefs.getInstance().putString(KEY_REMINDER, date);
    }

    public static void cancelReminder(Context context) {
        SharedPrefs.getInstance().putString(KEY_REMINDER, "");
    }

    /**
     * Asks for the calendar permission; once granted, sets the reminder the given number of days
     * ahead and runs onGranted.
     */
    public static void request(FragmentActivity activity, int days, Runnable onGranted) {
        PermissionHelper.request(activity, Permissions.Calendar.WRITE, new PermissionCallback() {
            @Override
            public void onGranted() {
                setReminder(activity, formatDate(System.currentTimeMillis() + days * DAY));
                onGranted.run();
            }
        });
    }
}
