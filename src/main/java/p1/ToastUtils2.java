/*
 * Shows a short toast with the application context. It shows it directly on the main thread and
 * otherwise posts it to the main looper, so background threads can call it.
 */
package p1;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.solritec.xgyd.read.GameVideoApplication;

/**
 * Short toasts from any thread; null or empty text shows nothing.
 */
public class ToastUtils2 {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The application context lets this work without an activity.
            Toast.makeText(GameVideoApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(() -> Toast.makeText(GameVideoApplication.getContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
