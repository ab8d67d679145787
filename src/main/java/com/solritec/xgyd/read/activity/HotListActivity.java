/*
 * Shows a fixed list of books passed in by the caller, under an optional title, with no network
 * loading. start packs the list and title into the Intent as extras. initView reads them back and
 * sets up the list view and close button, and initData then attaches the adapter, so the list must
 * already have been read when initData runs. A null or empty list leaves the view without an
 * adapter.
 */
package com.solritec.xgyd.read.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.adapter.BookCityItemStyle1Adapter;
import com.solritec.xgyd.read.bean.BookListBean;
import com.aldano.library.base.BaseActivity;
import com.solritec.xgyd.read.utils.MyCustomItemAnimator;
import com.aldano.library.widget.recycle.WrapRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotListActivity extends BaseActivity {

    private WrapRecyclerView rv_community;
    private BookCityItemStyle1Adapter bookScreenAdapter;
    private TextView tv_title;
    private List<BookListBean> listData = new ArrayList<>();
    private String title;
    /**
     * The cast throws if the given list's runtime type is not Serializable. initView reads the
     * list back under the same "list" key.
     */
    public static void start(Context mContext, List<BookListBean> listBeans,String title) {
        Intent intent = new Intent(mContext, HotListActivity.class);
        intent.putExtra("list", (Serializable) listBeans);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hot_list_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        initStatusBar();
        rv_community = findViewById(R.id.rv_community);
        tv_title = findViewById(R.id.tv_title);
        // Replaces the empty initial list. The result is null when the activity was started
        // without a "list" extra, and initData checks for that.
        listData = (List<BookListBean>) getIntent().getSerializableExtra("list");
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        rv_community.setHasFixedSize(false);
        rv_community.setOverScrollMode(WrapRecyclerView.OVER_SCROLL_NEVER);
        rv_community.setItemAnimator(new MyCustomItemAnimator());
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initData() {
        // The layout manager is set even when no adapter gets attached, so an empty list shows a
        // blank view.
        rv_community.setLayoutManager(new LinearLayoutManager(this));
        if (listData != null && listData.size() > 0) {
            bookScreenAdapter = new BookCityItemStyle1Adapter(this);
            bookScreenAdapter.setData(listData);
            rv_community.setAdapter(bookScreenAdapter);
        }
    }
}
