/*
 * Handles the reply to claiming the task-message award: the server message is toasted for every
 * response, and code 200 shows the parsed award through the listener's fragment.
 */
package com.solritec.xgyd.read.fragment;

import callback.ResponseCallback;

import p1.ToastUtils2;

public class ReadTaskRewardCallback extends ResponseCallback {
    public final TaskMessageListener listener;

    public ReadTaskRewardCallback(TaskMessageListener taskMessageListener) {
        listener = taskMessageListener;
    }

    @Override
    public boolean onResponse(String resultData, int code, String msg, int extra, boolean cached) {
        ToastUtils2.show(msg);
        if (200 == code) {
            listener.fragment.showAddBookShelfReward(resultData);
        }
        return false;
    }
}
