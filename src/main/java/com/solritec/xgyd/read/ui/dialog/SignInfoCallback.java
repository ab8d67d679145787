/*
 * Handles the server's sign-info reply for `SignDayDialog`, filling its rule text, streak text,
 * reminder hint, calendar view and the three action buttons. Only one of the sign, video and close
 * buttons is visible at a time, chosen from `is_sign` and `is_video`. The sign button sends
 * `getSignSign` through `SignSubmitCallback`, which can call `initData` again, so this callback
 * can run several times for one dialog. The video button shows a reward video whose result is
 * posted as event 4117.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.google.gson.Gson;
import com.solritec.xgyd.read.bean.SignInfoBean;
import com.solritec.xgyd.read.constant.ADTableType;

import ad.AdManager;

import l1.HttpClient;

import callback.ResponseCallback;

import event.EventBusHelper;

/**
 * Holds the dialog directly and writes its views and `is_remind` field.
 */
public class SignInfoCallback extends ResponseCallback {
    /**
     * Public so `SignSubmitCallback` can reload or dismiss the same dialog.
     */
    public final SignDayDialog dialog;

    public SignInfoCallback(SignDayDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Used by the close-style button shown once both the sign-in and the video bonus are done.
     */
    private void onEnterClick(View v) {
        dialog.dismiss();
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Matches the reward-video callback shape; it posts the reported ecpm together with the
     * dialog's intent type.
     */
    private void recordSignResult(int ecpm, String posId) {
        EventBusHelper.getInstance().post(4117, ecpm, dialog.mIntentType, null);
    }
    /**
     * Passes this callback along so the submit reply can reach the dialog.
     */
    private void submitSign(SignInfoBean.NowSignDataBean bean, View v) {
        HttpClient.getInstance().request("getSignSign", new SignSubmitCallback(this, bean));
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The user's current streak day goes to the ad call together with the fixed `user_sign` slot
     * and the completed-sign ad type.
     */
    private void requestVideoSign(SignInfoBean signInfoBean, View v) {
        //签到看视频
        AdManager.getInstance().showRewardVideo(dialog.mActivity, "user_sign", ADTableType.INCENTIVE_SIGN_COMPLETED.type, "0", signInfoBean.getUser_sign_day(), this::recordSignResult);
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Always returns false, and a non-200 code or empty body leaves the dialog views unchanged.
     */
    @Override
    public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
        if (200 == code && !TextUtils.isEmpty(body)) {
            // Posted before parsing, on every successful reply.
            EventBusHelper.getInstance().post(4118, 0, 0, null);
            SignInfoBean bean = new Gson().fromJson(body, SignInfoBean.class);
            dialog.vb.tvRule.setText(bean.getContinuation_sign().getSign_rule());
            int day = bean.getUser_sign_day();
            // Stored on the dialog so the reminder switch knows whether switching on should claim
            // the award.
            dialog.is_remind = bean.getIs_remind();
            // A streak of 3 shows "您已连续签到3天", and 0 or less shows the plain sign-in label.
            if (day > 0) {
                dialog.vb.tvDay.setText("您已连续签到" + day + "天");
            } else {
                dialog.vb.tvDay.setText("今日签到");
            }
            // The hint image appears only while the server reports reminders off and the switch is
            // also off.
            if (dialog.is_remind == 0 && !dialog.vb.swSignReminder.isChecked()) {
                dialog.vb.imgTx.setVisibility(View.VISIBLE);
            } else {
                dialog.vb.imgTx.setVisibility(View.GONE);
            }
            SignInfoBean.NowSignDataBean nowSignDataBean = bean.getNow_sign_data();
            // `is_sign` 1 with `is_video` 0 shows only the video button; `is_sign` 1 with any
            // other `is_video` shows only the close button; any other `is_sign` shows only the
            // sign button.
            if (nowSignDataBean.getIs_sign() == 1) {
                if (nowSignDataBean.getIs_video() == 0) {
                    dialog.vb.tvOk.setVisibility(View.GONE);
                    dialog.vb.tvVideo.setVisibility(View.VISIBLE);
                    dialog.vb.tvEnter.setVisibility(View.GONE);
                } else {
                    dialog.vb.tvOk.setVisibility(View.GONE);
                    dialog.vb.tvVideo.setVisibility(View.GONE);
                    dialog.vb.tvEnter.setVisibility(View.VISIBLE);
                }
            } else {
                dialog.vb.tvOk.setVisibility(View.VISIBLE);
                dialog.vb.tvVideo.setVisibility(View.GONE);
                dialog.vb.tvEnter.setVisibility(View.GONE);
            }
            // Button texts are set even for hidden buttons; a sign award of 10 reads "立即签到 +10金币".
            dialog.vb.tvOk.setText("立即签到 +" + nowSignDataBean.getSign_award() + "金币");
            dialog.vb.tvVideo.setText("看视频再得" + nowSignDataBean.getVideo_award() + "金币");
            // Listeners are bound again on each reply, so they always use the latest bean.
            dialog.vb.tvEnter.setOnClickListener(this::onEnterClick);
            dialog.vb.tvOk.setOnClickListener(v -> submitSign(nowSignDataBean, v));
            dialog.vb.tvVideo.setOnClickListener(v -> requestVideoSign(bean, v));
            // The calendar view gets the sign config, the last streak day and the progress value
            // from `continuation_sign`.
            int current_sign_day = bean.getContinuation_sign().getLast_day();
            dialog.vb.signView.setData(bean.getSign_config(), current_sign_day, bean.getContinuation_sign().getProgress_bar());

        }
        return false;
    }


}
