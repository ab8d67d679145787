package com.solritec.xgyd.read.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.solritec.xgyd.R;

/**
 * Tells the user the installed version is the newest; closes itself after two seconds or on a
 * touch outside.
 */
public class UpdateToastDialog extends Dialog {

    private final Activity activity;

    public UpdateToastDialog(Activity activity) {
        super(activity, R.style.NormalDialog);
        this.activity = activity;
        setContentView(R.layout.dialog_update_toast);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isShowing() && !activity.isFinishing()) {
                dismiss();
            }
        }, 2000);
    }
}
