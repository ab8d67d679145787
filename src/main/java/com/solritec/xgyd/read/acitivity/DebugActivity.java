/*
 * Shows the app's distribution channel, read from ChannelHelper, on a view-bound debug screen that
 * the about screen opens from its version label.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.databinding.ActivityDebugBinding;
import com.aldano.library.base.BaseActivity;

import helper.ChannelHelper;

public class DebugActivity extends BaseActivity {

    private ActivityDebugBinding vb;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DebugActivity.class));
    }

    @Override
    public View getContentView() {
        vb = ActivityDebugBinding.inflate(getLayoutInflater());
        return vb.getRoot();
    }

    @Override
    public void initView() {
        // Unlike the other screens, initView and initData here do not call their super versions.
        initStatusBar();
        vb.tvChannel.setText("channel：" + ChannelHelper.getChannel(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // Clicks are only tracked here; nothing else handles them.
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

}
