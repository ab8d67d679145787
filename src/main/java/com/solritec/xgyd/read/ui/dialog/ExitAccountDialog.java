/*
 * Fills a CommonDialog with the logout title, question and button labels, and forwards the left
 * and right clicks to the ConfirmCallback. The private constructor leaves showDialog as the only
 * entry.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Activity;

/**
 * Asks before logging out. The right button confirms, the left one cancels; either closes it.
 */
public class ExitAccountDialog extends CommonDialog {

    private ExitAccountDialog(Activity activity, ConfirmCallback callback) {
        super(activity);
        setTitle("退出登录");
        setContent("确定要退出当前账号吗？");
        setBottomBtnText("取消", "退出登录");
        setOnClickListener(new ClickListener() {
            @Override
            public void onLeftClick() {
                // Both clicks call the callback without a null check, so it must not be null.
                callback.onCancel();
            }

            @Override
            public void onRightClick() {
                callback.onConfirm();
            }
        });
    }

    public static void showDialog(Activity activity, ConfirmCallback callback) {
        new ExitAccountDialog(activity, callback).show();
    }

    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }
}
