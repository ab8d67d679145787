/*
 * Builds a modal loading card from the library's dialog style and loading layout with fixed text.
 * The back key and outside taps cannot close it, so the caller must dismiss it.
 */
package com.aldano.library.dialog;

import android.app.Dialog;
import android.content.Context;

import com.aldano.library.R;
import com.aldano.library.databinding.CommonDialogLoadingBinding;

/**
 * Modal "loading" card shown while a request runs; the caller dismisses it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.NormalDialog);
        CommonDialogLoadingBinding binding = CommonDialogLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tv.setText("加载中...");
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
