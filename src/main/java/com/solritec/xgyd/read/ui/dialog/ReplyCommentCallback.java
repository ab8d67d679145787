/*
 * Handles every reply-post response the same way: it notifies the reply dialog's listener, shows
 * the server message and dismisses the dialog, without checking the code or body.
 */
package com.solritec.xgyd.read.ui.dialog;

import callback.ResponseCallback;

import p1.ToastUtils2;

public class ReplyCommentCallback extends ResponseCallback {

    private final IReadContentCommentReplyDialog dialog;

    public ReplyCommentCallback(IReadContentCommentReplyDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public boolean onResponse(String data, int code, String msg, int extra, boolean cached) {

        dialog.listener.onReplied();
        ToastUtils2.show(msg);
        dialog.dismiss();
        return false;

    }
}
