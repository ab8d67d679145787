/*
 * Dialog shown from ReadActivity with exit and add-to-shelf buttons. Each button forwards to the
 * ExitReadeListener and records the click for analytics.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Dialog;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.DialogExitBookReadeBinding;
import com.solritec.xgyd.read.acitivity.ReadActivity;

public class ExitBookReadeDialog extends Dialog {
    private final DialogExitBookReadeBinding binding;
    private final ReadActivity mActivity;
    private final ExitReadeListener mOnClickListener;

    public ExitBookReadeDialog(ReadActivity activity, ExitReadeListener exitReadeListener) {
        super(activity, R.style.NormalDialog);

        mActivity = activity;
        mOnClickListener = exitReadeListener;
        setCanceledOnTouchOutside(true);
        // The binding is inflated and set as content in the constructor, so the views exist before
        // show() and the listeners are wired once per instance.
        binding = DialogExitBookReadeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {


        // Neither button dismisses the dialog; closing it is left to the listener.
        binding.tvExit.setOnClickListener(v -> {
            mOnClickListener.onExit();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.tvAdd.setOnClickListener(v -> {
            mOnClickListener.onAddToShelf();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public interface ExitReadeListener {
        void onExit();

        void onAddToShelf();
    }
}
