/*
 * Shows a coin award popup with the amount and one action button. Every close path dismisses the
 * dialog and posts event 4118. The short constructor always gets a fixed accept label. The long
 * constructor, when `isCanDraw` is 1, uses the caller's title on the button and calls
 * `SecondLookVideoListener` before closing.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.DialogSignGoldCoinBinding;

import event.EventBusHelper;

public class SignGoldCoinDialog extends Dialog {
    private final DialogSignGoldCoinBinding vb;
    private final int num;
    /**
     * Left at 0 by the two-argument constructor, which selects the plain accept button in
     * `initView`.
     */
    private int isCanDraw;
    private String title;

    /**
     * Only read in the `isCanDraw == 1` branch, and may be null there.
     */
    private SecondLookVideoListener mSecondLookVideoListener;

    /**
     * Each constructor inflates the view and calls `initView` itself, so the fields that choose
     * the button must be set before that call.
     */
    public SignGoldCoinDialog(Context context, int num) {
        super(context, R.style.NormalDialog);
        this.num = num;
        setCanceledOnTouchOutside(false);
        vb = DialogSignGoldCoinBinding.inflate(getLayoutInflater());
        setContentView(vb.getRoot());
        initView();
    }

    /**
     * Shows the amount as plain text, so a `num` of 50 displays "50".
     */
    private void initView() {
        vb.content.setText(num + "");
        vb.imgClose.setOnClickListener(v -> {
            dismiss();
            // The close icon posts the same event as the action buttons.
            EventBusHelper.getInstance().post(4118, 0, 0, null);
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Any `isCanDraw` other than 0 or 1 leaves the button with its layout text and no click
        // listener.
        if (isCanDraw == 1) {
        vb.tvOk.setText(title);
        vb.tvOk.setOnClickListener(v -> {
            if (mSecondLookVideoListener!=null){
                mSecondLookVideoListener.onVideoWatched();
            }
            dismiss();
            EventBusHelper.getInstance().post(4118, 0, 0, null);
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        } else if (isCanDraw == 0) {
            // The fixed label and a listener that only closes the dialog and posts the event.
            vb.tvOk.setText("立即收下");
            vb.tvOk.setOnClickListener(v -> {
                dismiss();
                EventBusHelper.getInstance().post(4118, 0, 0, null);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Assigns `isCanDraw`, `title` and the listener before `initView`, because `initView` reads
     * them right away.
     */
    public SignGoldCoinDialog(Context context, int num, int isCanDraw, String title,SecondLookVideoListener mSecondLookVideoListener) {
        super(context, R.style.NormalDialog);
        this.num = num;
        this.isCanDraw = isCanDraw;
        this.title = title;
        this.mSecondLookVideoListener = mSecondLookVideoListener;
        setCanceledOnTouchOutside(false);
        vb = DialogSignGoldCoinBinding.inflate(getLayoutInflater());
        setContentView(vb.getRoot());
        initView();
    }

    public interface SecondLookVideoListener{
        void onVideoWatched();
    }
}
