package com.solritec.xgyd.read.acitivity;

import android.view.View;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.aldano.library.base.BaseActivity;

/**
 * Winners list of the lucky draw, opened from the web page's winlist() call. No request in the
 * app serves a winners list, so the page shows its empty state.
 */
public class LuckyDrawListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lucky_draw_list;
    }

    @Override
    public void initView() {
        initStatusBar();
        findViewById(R.id.img_back).setOnClickListener(v -> {
            finish();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
