/*
 * Shows one message in full. start puts a page title, a message title and a body into the intent.
 * getIntentData reads them back into fields, and initView writes them into the three text views.
 * The close icon finishes the screen.
 */
package com.solritec.xgyd.read.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.databinding.ActivityMineMessageDetailBinding;
import com.aldano.library.base.BaseActivity;

import q2.ViewClickUtils;

public class MineMessageDetailActivity extends BaseActivity {

    private ActivityMineMessageDetailBinding binding;
    private String pageTitle, title, content;

    @Override
    public View getContentView() {
        binding = ActivityMineMessageDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public static void start(Context context, String type, String title, String content) {
        Intent intent = new Intent(context, MineMessageDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData(Intent intent) {
        super.getIntentData(intent);
        // The "type" extra carries the page heading text, not a number; if the extra is missing,
        // the field is null.
        pageTitle = intent.getStringExtra("type");
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        binding.tvPageTitle.setText(pageTitle);
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
    }

    @Override
    public void onClickViews() {
        super.onClickViews();
        ViewClickUtils.setOnClickListener(binding.ivPageClose, v -> {
            finish();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
