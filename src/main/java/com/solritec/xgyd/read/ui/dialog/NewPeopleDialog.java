package com.solritec.xgyd.read.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import app.sdk.OneKeyLoginHelper;

/**
 * New-user welfare prompt for a logged-out user; its login uses the "new_sign" source, so the
 * new-user sign-in follows the login.
 */
public class NewPeopleDialog {

    private final Activity activity;

    public NewPeopleDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("新人福利")
                .setMessage("登录即可参加新人签到，每天领取金币")
                .setPositiveButton("立即登录", (dialog, which) -> OneKeyLoginHelper.preLoginWithType(activity, "new_sign"))
                .setNegativeButton("以后再说", null)
                .show();
    }
}
