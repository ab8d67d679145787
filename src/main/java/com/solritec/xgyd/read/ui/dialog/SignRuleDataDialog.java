/*
 * Shows sign-in rule text in a non-cancelable popup closed by its close icon; the text is set and
 * then passed to `TextFormatter.format` with the values 15 and 3.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;

import utils.TextFormatter;

public class SignRuleDataDialog extends Dialog implements View.OnClickListener {

    public SignRuleDataDialog(Context context, String str) {
        super(context, R.style.NormalDialog);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_sign_rule);
        // The owner activity is set only when the context really is an Activity.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        ImageView imgClose = findViewById(R.id.img_close);
        TextView tvContent = findViewById(R.id.tv_content);
        imgClose.setOnClickListener(this);
        tvContent.setText(str);
        // Runs after `setText`, so the formatter works on a view that already holds the text.
        TextFormatter.format(tvContent, str, 15, 3);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon dismisses, but every click reaching this listener is tracked.
        if (v.getId() == R.id.img_close) {

            dismiss();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }
}
