package com.solritec.xgyd.read.ui.dialog;

import android.app.Activity;
import android.app.Dialog;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;

/**
 * Shown when a withdrawal is refused for want of coins (server code 4001).
 */
public class InsufficientBalanceDialog extends Dialog {

    public InsufficientBalanceDialog(Activity activity) {
        super(activity, R.style.NormalDialog);
        setContentView(R.layout.dialog_insufficient_balance);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
