/*
 * Fills a CommonDialog with a fixed title, text and button labels, and sends its left and right
 * clicks to the two ConfirmListener methods. The constructor is private, so showDialog is the only
 * way to create it.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Activity;

/**
 * Last question before the account is cancelled. The right button confirms, the left one cancels;
 * either closes it.
 */
public class CancellactionPhoneDialog extends CommonDialog {

    private CancellactionPhoneDialog(Activity activity, ConfirmListener listener) {
        super(activity);
        setTitle("注销账号");
        setContent("注销后账号信息将被清除且无法恢复，确定要注销吗？");
        setBottomBtnText("取消", "确认注销");
        setOnClickListener(new ClickListener() {
            @Override
            public void onLeftClick() {
                // The listener is called without a null check, so callers must pass one.
                listener.onCancel();
            }

            @Override
            public void onRightClick() {
                listener.onConfirm();
            }
        });
    }

    public static void showDialog(Activity activity, ConfirmListener listener) {
        new CancellactionPhoneDialog(activity, listener).show();
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
