/*
 * Uses one OnClickListener, the dialog itself, for all three buttons and tells them apart by view
 * id. The constructor places the window at the bottom with full width and wrapped height, and
 * shows the two labels passed in.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;

/**
 * Bottom sheet with two options (e.g. 拍照 / 本地上传, 男 / 女) and 取消. Choosing an option closes
 * it and reports which one; 取消 only closes it.
 */
public class UpdUserDataDialog extends Dialog implements View.OnClickListener {

    /**
     * May stay null; every button then only closes the dialog.
     */
    private OptionCallback callback;

    public UpdUserDataDialog(Activity activity, String first, String second) {
        super(activity, R.style.NormalDialog);
        setContentView(R.layout.dialog_upd_user_data);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tv_first = findViewById(R.id.tv_first);
        TextView tv_second = findViewById(R.id.tv_second);
        tv_first.setText(first);
        tv_second.setText(second);
        tv_first.setOnClickListener(this);
        tv_second.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setOnClickListener(OptionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Dismiss is called before the callback, so anything the callback opens comes after this
        // dialog is closed.
        dismiss();
        if (callback != null) {
            // tv_cancel matches neither id, so it only closes the dialog.
            if (v.getId() == R.id.tv_first) {
                callback.onFirst();
            } else if (v.getId() == R.id.tv_second) {
                callback.onSecond();
            }
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    public interface OptionCallback {
        void onFirst();

        void onSecond();
    }
}
