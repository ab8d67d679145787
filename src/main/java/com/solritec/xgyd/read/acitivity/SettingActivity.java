/*
 * Shows app settings: cache size and app version on load, and rows that open the privacy policy,
 * user agreement and third-party sharing list in a web view, a code page, an about page and cache
 * clearing. Clicks from every row and the close button go through one onClick switch, which also
 * reports the click for tracking. On each resume the code row is shown only while the account has
 * a non-empty code.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.aldano.library.base.BaseActivity;
import com.solritec.xgyd.read.view.EliminatePopup;

import l1.HttpClient;

import p1.CacheCleanUtil;
import p1.ToastUtils2;
import account.AccountManager;

import com.blankj.utilcode.util.AppUtils;

public class SettingActivity extends BaseActivity {

    private RelativeLayout clear_cache, rl_about_us, rl_privacy, rl_user_agreement,rl_three_sdk,rl_code_about;
    private TextView txt_cache, txt_version;
    private ImageView img_close;

    public static void startSettingActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        super.initData();
        // The cache size text is read once here. After clearing, the popup callback sets the label
        // to "0kb" instead of measuring again.
        String cacheSize = CacheCleanUtil.instance.getCacheSize(this);
        txt_cache.setText(cacheSize);
        txt_version.setText(AppUtils.getAppVersionName());
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        clear_cache = findViewById(R.id.clear_cache);
        txt_cache = findViewById(R.id.txt_cache);
        txt_version = findViewById(R.id.txt_version);
        rl_about_us = findViewById(R.id.rl_about_us);
        img_close = findViewById(R.id.img_close);
        rl_privacy = findViewById(R.id.rl_privacy);
        rl_user_agreement = findViewById(R.id.rl_user_agreement);
        rl_three_sdk = findViewById(R.id.rl_three_sdk);
        rl_code_about = findViewById(R.id.rl_code_about);
        clear_cache.setOnClickListener(this);
        rl_about_us.setOnClickListener(this);
        img_close.setOnClickListener(this);
        rl_privacy.setOnClickListener(this);
        rl_user_agreement.setOnClickListener(this);
        rl_three_sdk.setOnClickListener(this);
        rl_code_about.setOnClickListener(this);
    }

    /**
     * Each handled click is tracked once, at the end. The no-cache branch tracks its own click
     * before returning early, because it skips that shared call.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_privacy://隐私政策
                MyVideoPlayActivity.startVideoWebView(this, "隐私政策", HttpClient.getInstance().getPrivacyUrl());
                break;
            case R.id.rl_user_agreement://用户服务协议
                MyVideoPlayActivity.startVideoWebView(this, "用户服务协议", HttpClient.getInstance().getUserAgreementUrl());
                break;
                case R.id.rl_three_sdk://第三方共享信息清单
                    MyVideoPlayActivity.startVideoWebView(this, "第三方信息共享清单", HttpClient.getInstance().getThirdSdkUrl());
                    break;
                case R.id.rl_code_about:
                    startActivity(new Intent(this, UserCodeActivity.class));
                    break;
            case R.id.clear_cache://清除缓存
                // Matches only the exact label text "0kb", as set after a clear; any other size
                // text opens the confirm popup.
                if (txt_cache.getText().equals("0kb")) {
                    ToastUtils2.show("当前没有缓存喔！");
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                    return;
                }
                // The lambda sets the label to "0kb" when the popup invokes it.
                EliminatePopup popup = new EliminatePopup(this, () -> txt_cache.setText("0kb"));
                popup.show();
                break;
            case R.id.img_close://关闭
                finish();
                break;

            case R.id.rl_about_us://跳转到关于我们
                AboutUsActivity.startAboutUsActivity(this);
                break;
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    /**
     * Checked on every resume rather than once in initView, so the code row follows the account's
     * current code when returning from other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
            if(TextUtils.isEmpty(AccountManager.getInstance().getCode())){
                rl_code_about.setVisibility(View.GONE);
            }else{
                rl_code_about.setVisibility(View.VISIBLE);
            }
    }
}
