/*
 * Shows a share-success popup with one bottom button. The button first notifies an optional
 * `WithdrawClickListener`, then dismisses the dialog and reports the click for tracking.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.DialogShareSuccessWithdrawBinding;

public class ShareSuccessWithdrawDialog extends Dialog {
    /**
     * Set in `getContentView`, which `onCreate` calls before `initView` reads it.
     */
    private   DialogShareSuccessWithdrawBinding vb;
    private WithdrawClickListener mOnClickListener;

    public interface WithdrawClickListener {
        void onWithdrawClick();
    }

    public View getContentView() {
        vb = DialogShareSuccessWithdrawBinding.inflate(getLayoutInflater());
        return vb.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        initView();
    }

    public ShareSuccessWithdrawDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    public void initView() {
        // The listener runs before `dismiss`, and a null listener is skipped, so the button still
        // closes the dialog.
        vb.tvBottomEnter.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onWithdrawClick();
            }
            dismiss();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Returns the dialog itself so a caller can chain `show()`; it can be called before or after
     * the dialog is created, because the click lambda reads the field at click time.
     */
    public ShareSuccessWithdrawDialog setOnClickListener(WithdrawClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }


}
