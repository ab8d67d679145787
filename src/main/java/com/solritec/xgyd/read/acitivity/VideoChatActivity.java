/*
 * Starts an activity from four Intent extras, reads them back in initView, and requests the
 * "fullAD" ad config for the given ad type. Only a status-200 reply that parses to a non-null
 * entry with at least one code leads to showAd, which uses the first code. Other replies leave the
 * frame empty.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.TvADEntry;
import com.aldano.library.base.BaseActivity;

import api.ApiClient;
import ad.AdManager;
import callback.ResponseCallback;
import json.JsonUtils;

/**
 * Full-screen ad screen. The launch extras are passed through to AdManager, which draws
 * into R.id.fram.
 */
public class VideoChatActivity extends BaseActivity {
    /**
     * second travels as a String and day as an int. day is turned into a String only when it is
     * handed to AdManager.
     */
    public static void start(Context context, String videoType,int adType,String second,int day) {
        Intent intent = new Intent(context, VideoChatActivity.class);
        intent.putExtra("video_type", videoType);
        intent.putExtra("adType", adType);
        intent.putExtra("second", second);
        intent.putExtra("day", day);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        // Swipe-back is turned off for this screen.
        setSwipeBackEnable(false);
        Intent intent = getIntent();
        String videoType = intent.getStringExtra("video_type");
        int adType = intent.getIntExtra("adType", 0);
        String second = intent.getStringExtra("second");
        // A missing "day" extra reads as 0, and AdManager then receives "0".
        int day = intent.getIntExtra("day", 0);
        FrameLayout frame = findViewById(R.id.fram);
        ApiClient.getInstance().requestAdConfig("fullAD", adType, new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int status, String message, int extra, boolean cached) {
                if (status == 200) {
                    TvADEntry.TablePlaque mADBean = JsonUtils.fromJson(result, TvADEntry.TablePlaque.class);
                    // Only index 0 of code_list is used. Any further codes in the reply are
                    // ignored.
                    if (mADBean != null && !mADBean.getCode_list().isEmpty()) {
                        AdManager.getInstance().showAd(frame, VideoChatActivity.this,
                                mADBean.getCode_list().get(0), videoType, second, String.valueOf(day));
                    }
                }
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_chat;
    }
}
