package common;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A confirm dialog with one message and two buttons; the choice goes to Callback.
 */
public class PrivacyListener {

    public interface Callback {
        void onConfirm();

        void cancel();
    }

    public static void showDialog(Activity activity, boolean cancelable, Callback callback, String content, String confirmText, String cancelText) {
        new AlertDialog.Builder(activity)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(confirmText, (dialog, which) -> callback.onConfirm())
                .setNegativeButton(cancelText, (dialog, which) -> callback.cancel())
                .show();
    }
}
