/*
 * Handles the daily sign-in reply for BookWelfareFragment. On code 200 it refreshes the page,
 * posts event 8196, and shows the fragment's shared sign dialog, creating it with the fragment's
 * welfareType if it does not exist yet. Any other code toasts the server message.
 */
package com.solritec.xgyd.read.fragment;

import com.solritec.xgyd.read.ui.dialog.SignDayDialog;

import callback.ResponseCallback;

import p1.ToastUtils2;

import event.EventBusHelper;

public class SignDayCallback extends ResponseCallback {
    public final BookWelfareFragment fragment;

    public SignDayCallback(BookWelfareFragment bookWelfareFragment) {
        fragment = bookWelfareFragment;
    }

    @Override
    public boolean onResponse(String resultData, int code, String msg, int extra, boolean cached) {
        if (200 == code) {
            fragment.refreshBenefitData();
            EventBusHelper.getInstance().post(8196, 0, 0, null);
            if (fragment.signDayDialog == null) {
                fragment.signDayDialog = new SignDayDialog(fragment.getActivity(), fragment.welfareType);
            }
            fragment.signDayDialog.show();
        } else {
            ToastUtils2.show(msg);
        }
        return false;
    }
}
