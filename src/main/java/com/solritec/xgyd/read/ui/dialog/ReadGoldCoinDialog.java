/*
 * Shows the coins for one reading-time step with three buttons. Close and OK only dismiss the
 * dialog. The video button dismisses it, plays a reward video through AdManager and, when the ad
 * reports back, posts event 4117 with the coins.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.ReadDrawCoinBean;
import com.solritec.xgyd.read.constant.ADTableType;

import ad.AdManager;
import event.EventBusHelper;

/**
 * Coins got for a reading-time step. "看视频再赚" plays the reading reward video for the same step;
 * its coins come back as event 4117 (coins, welfareType), which the matching welfare page shows.
 */
public class ReadGoldCoinDialog extends Dialog {

    public ReadGoldCoinDialog(Activity activity, ReadDrawCoinBean readDrawCoinBean, String second, int welfareType) {
        super(activity, R.style.NormalDialog);
        // Touches outside are ignored, so the dialog closes only through a button or back.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_read_gold_coin);
        TextView awardView = findViewById(R.id.tv_award);
        TextView descView = findViewById(R.id.tv_desc);
        awardView.setText("+" + readDrawCoinBean.getAward() + "金币");
        // second must parse as an int. Minutes use integer division, so "300" shows 5 and "90"
        // shows 1.
        descView.setText("阅读满" + Integer.parseInt(second) / 60 + "分钟奖励已到账");
        findViewById(R.id.img_close).setOnClickListener(v -> {
            dismiss();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.tv_video).setOnClickListener(v -> {
            // The dialog is closed before the video starts.
            dismiss();
            AdManager.getInstance().showRewardVideo(activity, "read", ADTableType.INCENTIVE_READING_TASK.type, second, 0, (userCoin, data) -> {
                // welfareType is captured from the constructor and sent along with the coins. The
                // callback's data is not forwarded, and the last event argument is null.
                EventBusHelper.getInstance().post(4117, userCoin, welfareType, null);
            });
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
