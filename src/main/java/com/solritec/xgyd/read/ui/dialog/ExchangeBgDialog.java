/*
 * Builds its whole view in the constructor: it loads the preview image, sets the caller's price
 * text and wires cancel and confirm. setOnClickListener returns the dialog, so it can be chained
 * before show().
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;

import util.ImageLoader;

/**
 * Asks to confirm a coin-for-background exchange: the background's preview and the price text.
 * The listener runs on confirm, before the dialog closes.
 */
public class ExchangeBgDialog extends Dialog {
    /**
     * Null until setOnClickListener is called; until then confirm only closes the dialog.
     */
    private OnExchangeListener mOnClickListener;

    public ExchangeBgDialog(Context context, String imageUrl, CharSequence text) {
        super(context, R.style.NormalDialog);
        setContentView(R.layout.dialog_exchange_bg);
        ImageView bgView = findViewById(R.id.iv_bg);
        TextView contentView = findViewById(R.id.tv_content);
        ImageLoader.getInstance().load(context, imageUrl, R.drawable.book_shelf_bg, bgView);
        // text is a CharSequence, so styled text such as a coloured price keeps its spans.
        contentView.setText(text);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (mOnClickListener != null) {
                // Runs while the dialog is still showing, because dismiss follows it.
                mOnClickListener.onConfirm();
            }
            dismiss();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public ExchangeBgDialog setOnClickListener(OnExchangeListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    public interface OnExchangeListener {
        void onConfirm();
    }
}
