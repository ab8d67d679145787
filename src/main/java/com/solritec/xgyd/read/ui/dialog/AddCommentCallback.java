/*
 * Handles the server's reply to a comment posted from IReadContentCommentAddDialog: on success it
 * passes the returned count to the dialog's listener, then shows the message and closes the
 * dialog.
 */
package com.solritec.xgyd.read.ui.dialog;

import json.JsonUtils;
import utils.StringUtils;

import com.solritec.xgyd.read.bean.AddIReadContentCommentBean;

import callback.ResponseCallback;

import p1.ToastUtils2;

public class AddCommentCallback extends ResponseCallback {
    private final IReadContentCommentAddDialog dialog;

    @Override
    public boolean onResponse(String data, int code, String msg, int extra, boolean cached) {

        // A non-200 code or an empty body skips the listener, but the toast and dismiss below
        // still run.
        if (200 == code && StringUtils.isNotEmpty(data)) {

            AddIReadContentCommentBean resultBean = JsonUtils.fromJson(data, AddIReadContentCommentBean.class);
            dialog.listener.onCountChanged(resultBean.getComment_num());

        }
        ToastUtils2.show(msg);
        dialog.dismiss();
        return false;
    }

    public AddCommentCallback(IReadContentCommentAddDialog dialog) {
        this.dialog = dialog;
    }
}
