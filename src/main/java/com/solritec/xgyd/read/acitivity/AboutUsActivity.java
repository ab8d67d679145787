/*
 * Shows an about screen that fills a version label with the installed app's version name and
 * closes on the back button. Tapping the version label opens the debug screen. initView must run
 * before initData, because initData writes into the label that initView looks up.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.aldano.library.base.BaseActivity;

import com.blankj.utilcode.util.AppUtils;
import q2.ViewClickUtils;

public class AboutUsActivity extends BaseActivity {
    private ImageView ib_back;
    private TextView tv_version;


    public static void startAboutUsActivity(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public void initData() {
        super.initData();
        tv_version.setText(getString(R.string.about_version, AppUtils.getAppVersionName()));
    }

    @Override
    public void initView() {
        super.initView();

        initStatusBar();

        ib_back = findViewById(R.id.ib_back);
        tv_version = findViewById(R.id.tv_version);

        // The back button goes through this activity's onClick, while the version label gets its
        // own lambda listener.
        ib_back.setOnClickListener(this);
        ViewClickUtils.setOnClickListener(tv_version, v -> {
            DebugActivity.start(this);
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.ib_back) {
            finish();
        }
        // Every click routed here is tracked, including the one that finishes the screen.
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.about_layout;
    }
}
