/*
 * Adds a static milliseconds-to-hours:minutes:seconds formatter to the platform countdown timer.
 */
package a2;

import java.util.Locale;

/**
 * android.os.CountDownTimer with a "HH:mm:ss" formatter for the remaining time.
 */
public abstract class CountDownTimer extends android.os.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public static String formatTime(long ms) {
        long seconds = ms / 1000;
        // Leftover milliseconds are dropped and hours do not wrap at 24, so 90061000 ms gives
        // 25:01:01.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
