/*
 * Shows the new-user sign-in reward with its coin amount. Both the close icon and the confirm
 * image dismiss the dialog, post event 8195 when `show_type` is 1, and then post event 4118. Setup
 * runs entirely in the constructor, which leaves the confirm image visible and the `imgSvga` view
 * hidden.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.DialogSignNewPeopleBinding;
import com.solritec.xgyd.read.bean.NewUserSignBean;

import event.EventBusHelper;

public class SignNewPeopleDialog extends Dialog {
    private final SignConfirmListener mOnClickListener;

    private final Activity mActivity;
    private final NewUserSignBean newUserSignBean;
    private final DialogSignNewPeopleBinding vb;
    /**
     * Only the value 1 adds the extra 8195 event on close.
     */
    private final int show_type;

    public SignNewPeopleDialog(int show_type, Activity context, NewUserSignBean newUserSignBean, SignConfirmListener onClickListener) {
        super(context, R.style.NormalDialog);
        this.show_type = show_type;
        this.mActivity = context;
        this.newUserSignBean = newUserSignBean;
        this.mOnClickListener = onClickListener;
        setCanceledOnTouchOutside(false);
        vb = DialogSignNewPeopleBinding.inflate(getLayoutInflater());
        setContentView(vb.getRoot());
        // Listeners are wired before `initData` fills the amount, and both finish before the
        // visibility of the two images is set.
        initView();
        initData();
        vb.imgOk.setVisibility(View.VISIBLE);
        vb.imgSvga.setVisibility(View.GONE);
    }

    private void initView() {
        vb.imgClose.setOnClickListener(v -> {
            dismiss();
            if (show_type==1){
                EventBusHelper.getInstance().post(8195, 0, 0, null);
            }
            EventBusHelper.getInstance().post(4118, 0, 0, null);
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Does the same as the close icon, so the two exits cannot be told apart by the events
        // they post.
        vb.imgOk.setOnClickListener(v -> {
            dismiss();
            if (show_type==1){
                EventBusHelper.getInstance().post(8195, 0, 0, null);
            }
            EventBusHelper.getInstance().post(4118, 0, 0, null);

            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    private void initData() {

        // An award of 100 shows "100金币".
        vb.tvMoney.setText(newUserSignBean.getCoin_award() + "金币");
    }

    public interface SignConfirmListener {
        void onConfirm();
    }
}
