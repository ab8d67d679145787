/*
 * Shows the lucky-draw winners in a vertical list. initView wires the back button, builds an
 * adapter over WinnerBean rows and posts lucky_draw_list once. The reply callback fills the
 * adapter and toggles the empty view, or shows the server message on failure.
 */
package com.solritec.xgyd.read.acitivity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solritec.xgyd.R;
import com.aldano.library.base.BaseActivity;

import java.util.HashMap;
import java.util.List;

import callback.ResponseCallback;
import json.JsonUtils;
import l1.HttpClient;
import p1.ToastUtils2;

/**
 * Winners list of the lucky draw, opened from the web page's winlist() call: the prizes drawn,
 * newest first (lucky_draw_list), or its empty view when there are none.
 */
public class LuckyDrawListActivity extends BaseActivity {

    /**
     * Layout resource this activity reports to BaseActivity through getLayoutId.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_lucky_draw_list;
    }

    @Override
    public void initView() {
        initStatusBar();
        // Closes the screen, then reports the click to ThinkingData's auto-tracking.
        findViewById(R.id.img_back).setOnClickListener(v -> {
            finish();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Reuses the item_withdraw_cash_record row. It fills tv_title with nickname, tv_time with
        // create_time and tv_amount with prize.
        BaseQuickAdapter<WinnerBean, BaseViewHolder> adapter = new BaseQuickAdapter<WinnerBean, BaseViewHolder>(R.layout.item_withdraw_cash_record) {
            @Override
            protected void convert(BaseViewHolder holder, WinnerBean item) {
                holder.setText(R.id.tv_title, item.nickname).setText(R.id.tv_time, item.create_time).setText(R.id.tv_amount, item.prize);
            }
        };
        RecyclerView list = findViewById(R.id.recy);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Sends no parameters. The list stays empty until this reply arrives.
        HttpClient.getInstance().post("lucky_draw_list", new HashMap<>(), new ResponseCallback() {
            @Override
            public boolean onResponse(String json, int code, String msg, int extra, boolean cached) {
                // Only a 200 code with a non-empty body is parsed. Any other code, or a 200 with
                // an empty body, falls through to the toast with msg.
                if (code == 200 && !TextUtils.isEmpty(json)) {
                    List<WinnerBean> winners = JsonUtils.parseList(json, WinnerBean.class);
                    adapter.setList(winners);
                    // tv_empty is VISIBLE only when the parsed list is empty. Otherwise it is set
                    // to GONE, so a later non-empty result hides it again.
                    findViewById(R.id.tv_empty).setVisibility(winners.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils2.show(msg);
                }
                return false;
            }
        });
    }

    /**
     * JSON row for one winner. Its three public fields are what JsonUtils.parseList fills and
     * convert copies into the row's text views.
     */
    public static class WinnerBean {
        public String nickname;
        public String prize;
        public String create_time;
    }
}
