/*
 * Wraps a platform AlertDialog. show builds the text from message and awardText, and the positive
 * button runs the listener. The listener is read when the button is pressed, so it can be set
 * after show.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

/**
 * Asks before leaving the app. With a message (the reading seconds still needed) it also names the
 * reward the user would miss.
 */
public class ExitAppDialog {

    private final Activity activity;
    private final String message;
    private final String awardText;
    private OnConfirmListener listener;

    public ExitAppDialog(Activity activity, String message, String awardText) {
        this.activity = activity;
        this.message = message;
        this.awardText = awardText;
    }

    public void setOnClickListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        String content = "确定要退出吗？";
        // For example, message "30" with awardText "100金币" gives 再阅读30秒即可领取100金币，确定要退出吗？.
        // awardText is used only in this case.
        if (!TextUtils.isEmpty(message)) {
            content = "再阅读" + message + "秒即可领取" + awardText + "，确定要退出吗？";
        }
        // Each call builds and shows a new AlertDialog. 继续阅读 has no handler, so it only closes the
        // dialog.
        new AlertDialog.Builder(activity)
                .setMessage(content)
                .setPositiveButton("退出", (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton("继续阅读", null)
                .show();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
