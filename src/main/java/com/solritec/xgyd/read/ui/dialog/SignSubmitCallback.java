/*
 * Handles the reply to the `getSignSign` request sent from `SignInfoCallback`. It always shows the
 * server message, and on success it posts events 4118 and 8196. It then reloads the sign dialog
 * when the submitted day's `is_video` was 0, and otherwise closes the dialog.
 */
package com.solritec.xgyd.read.ui.dialog;

import com.solritec.xgyd.read.bean.SignInfoBean;

import callback.ResponseCallback;

import p1.ToastUtils2;

import event.EventBusHelper;

public class SignSubmitCallback extends ResponseCallback {
    public final SignInfoCallback infoCallback;
    /**
     * The sign-day state captured when the sign button was clicked, not the state after the
     * server's reply.
     */
    public final SignInfoBean.NowSignDataBean bean;

    public SignSubmitCallback(SignInfoCallback infoCallback, SignInfoBean.NowSignDataBean bean) {
        this.infoCallback = infoCallback;
        this.bean = bean;
    }

    @Override
    public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
        ToastUtils2.show(msg);
        if (200 == code) {
            EventBusHelper.getInstance().post(4118, 0, 0, null);
            EventBusHelper.getInstance().post(8196, 0, 0, null);
            // Reloading sends a new `getSignInfo`, so `SignInfoCallback` rebuilds the buttons from
            // the server's new state, and a failed code leaves the dialog open as it was.
            if (bean.getIs_video() == 0) {
                infoCallback.dialog.initData();
            } else {
                infoCallback.dialog.dismiss();
            }
        }
        return false;
    }
}
