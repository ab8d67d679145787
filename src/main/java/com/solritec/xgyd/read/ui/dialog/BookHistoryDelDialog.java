/*
 * Builds a two-button confirmation entirely in the constructor. The confirm listener is read when
 * the button is clicked, so it can be set after construction, even after show.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Activity;
import android.app.Dialog;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;

/**
 * Asks before the marked reading-history entries are deleted; confirm runs the listener, either
 * button closes the dialog.
 */
public class BookHistoryDelDialog extends Dialog {

    private OnConfirmListener onConfirmListener;

    public BookHistoryDelDialog(Activity activity) {
        super(activity, R.style.NormalDialog);
        setContentView(R.layout.dialog_book_history_del);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // With no listener set, confirm only closes the dialog.
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
            // Dismiss comes after the listener, so the listener runs while the dialog is still
            // showing.
            dismiss();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setOnClickListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
