/*
 * Builds a one-button notice in the NormalDialog style and shows it in a single step. The
 * constructor is private, so showDialog is the only way to open it.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.TextView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;

/**
 * Tells the user the ad-free reading time was granted; data is the reward video's answer text.
 */
public class AdvertisingFreeDialog extends Dialog {

    private AdvertisingFreeDialog(Activity activity, String data) {
        super(activity, R.style.NormalDialog);
        setContentView(R.layout.dialog_advertising_free);
        TextView contentView = findViewById(R.id.tv_content);
        // A null or empty answer falls back to the built-in notice text.
        contentView.setText(TextUtils.isEmpty(data) ? "免广告特权已开启，阅读时不再展示广告" : data);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Dismiss runs before the click is tracked.
            dismiss();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public static void showDialog(Activity activity, String data) {
        new AdvertisingFreeDialog(activity, data).show();
    }
}
