/*
 * Message centre with three tabs (notices, replies, likes) over a view pager. It opens on the tab
 * given by the "type" extra. Tabs other than the first need a logged-in user: selecting or
 * reselecting one while logged out snaps back to the first tab and starts one-key login. Unread
 * counts come from MessageApi and are written into the tab titles. The counts are refreshed when
 * the event bus posts code 4372 and, once the first reply has arrived, on each resume. The event
 * listener is registered in initView and unregistered in onDestroy.
 */
package com.solritec.xgyd.read.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import json.JsonUtils;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.databinding.ActivityMineMessageBinding;
import com.solritec.xgyd.read.bean.UnReadTotalBean;
import com.solritec.xgyd.read.fragment.mine_message.LikeMessageFragment;
import com.solritec.xgyd.read.fragment.mine_message.NotifyMessageFragment;
import com.solritec.xgyd.read.fragment.mine_message.ReplyMessageFragment;
import com.aldano.library.base.BaseActivity;
import com.aldano.library.log.Logger;

import g0.OnTabSelectListener;

import app.sdk.OneKeyLoginHelper;
import app.sdk.UserSession;

import java.util.ArrayList;

import api.MessageApi;

import callback.ResponseCallback;

import q2.ViewClickUtils;
import event.EventBusHelper;

import event.EventListener;

public class MineMessageActivity extends BaseActivity {

    private ActivityMineMessageBinding binding;

    @Override
    public View getContentView() {
        binding = ActivityMineMessageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Titles are rewritten in place with unread counts and handed back to the tab layout, so the
     * array keeps three entries in the same order as the fragments.
     */
    private final String[] tabs = new String[]{"通知", "收到回复", "获赞"};
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index into tabs and fragments, taken from the "type" extra and defaulting to 0 (notices).
     */
    private int selectPage = 0;
    /**
     * Set by the first unread-count reply of any code; until then, onResume skips the refetch.
     */
    private boolean isResume = false;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MineMessageActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData(Intent intent) {
        super.getIntentData(intent);
        selectPage = intent.getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        initStatusBar();
        EventBusHelper.getInstance().register(listener);
        fragments.add(new NotifyMessageFragment());
        fragments.add(new ReplyMessageFragment());
        fragments.add(new LikeMessageFragment());
        // Keeps all three fragments alive, so switching tabs does not rebuild them.
        binding.viewPage.setOffscreenPageLimit(fragments.size());
        binding.tabLayout.setViewPager(binding.viewPage, tabs, this, fragments);
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Checked after the switch: a logged-out user who picks replies or likes is sent
                // back to tab 0 and offered login.
                if (position != 0 && !UserSession.getInstance().isLoggedIn()) {
                    binding.tabLayout.setCurrentTab(0);
                    OneKeyLoginHelper.preLogin(MineMessageActivity.this);
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (position != 0 && !UserSession.getInstance().isLoggedIn()) {
                    binding.tabLayout.setCurrentTab(0);
                    OneKeyLoginHelper.preLogin(MineMessageActivity.this);
                }
            }
        });
        // Example: start(context, 2) opens on the likes tab.
        binding.tabLayout.setCurrentTab(selectPage);
    }

    @Override
    public void onClickViews() {
        super.onClickViews();
        ViewClickUtils.setOnClickListener(binding.ivPageClose, v -> {
            this.finish();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Every code is logged; only 4372 refetches the unread counts.
     */
    private final EventListener listener = (code, arg1, arg2, obj) -> {
        Logger.e("EventListener --" + code);
        switch (code) {
            case 4372:
                getUnReadTotal();
                break;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResume) initData();
    }

    private void getUnReadTotal() {
        MessageApi.getInstance().getUnreadTotal(new ResponseCallback() {
            @Override
            public boolean onResponse(String json, int code, String message, int extra, boolean cached) {
                // Set before the code check, so even a failed reply enables the refetch on resume.
                isResume = true;
                if (200 == code) {
                    UnReadTotalBean unReadTotalBean = JsonUtils.fromJson(json, UnReadTotalBean.class);
                    // Example: a system_total of 3 gives the title 通知(3); a value of 0 restores
                    // the bare title.
                    if (unReadTotalBean.getSystem_total() > 0) {
                        tabs[0] = "通知" + "(" + unReadTotalBean.getSystem_total() + ")";
                    } else {
                        tabs[0] = "通知";
                    }
                    if (unReadTotalBean.getComment_total() > 0) {
                        tabs[1] = "收到回复" + "(" + unReadTotalBean.getComment_total() + ")";
                    } else {
                        tabs[1] = "收到回复";
                    }
                    if (unReadTotalBean.getLike_total() > 0) {
                        tabs[2] = "获赞" + "(" + unReadTotalBean.getLike_total() + ")";
                    } else {
                        tabs[2] = "获赞";
                    }
                    // Titles are updated only on a 200 reply; other codes keep the old counts.
                    binding.tabLayout.updateTitles(tabs);
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        getUnReadTotal();
    }
}
