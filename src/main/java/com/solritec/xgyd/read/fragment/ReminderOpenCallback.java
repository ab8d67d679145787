/*
 * Handles the reply to opening the sign reminder: the server message is always toasted, and code
 * 200 refreshes the welfare page so the task list is redrawn.
 */
package com.solritec.xgyd.read.fragment;

import callback.ResponseCallback;

import p1.ToastUtils2;

public class ReminderOpenCallback extends ResponseCallback {
    public final TaskMessageListener listener;

    public ReminderOpenCallback(TaskMessageListener taskMessageListener) {
        listener = taskMessageListener;
    }

    @Override
    public boolean onResponse(String resultData, int code, String msg, int extra, boolean cached) {
        ToastUtils2.show(msg);
        if (200 == code) {
            listener.fragment.refreshBenefitData();
        }
        return false;
    }
}
