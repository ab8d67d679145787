/*
 * Displays a ready-made list of books under a title, both passed in by the caller, with no network
 * request. start packs the list and title into the Intent. initView unpacks them and finds the
 * views, and initData then builds the adapter from listData.
 */
package com.solritec.xgyd.read.acitivity;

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
    private List<BookListBean> listData=new ArrayList<>();
    private String title;
    public static void start(Context context, List<BookListBean> listData,String title){
        Intent intent=new Intent(context,HotListActivity.class);
        // The cast needs a list implementation that is Serializable, such as ArrayList; any other
        // kind fails with ClassCastException before the screen starts.
        intent.putExtra("list",(Serializable) listData);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hot_list_layout;
    }

    @Override
    public void initData() {

        // Depends on initView having run first, since that is where rv_community and listData are
        // set.
        rv_community.setLayoutManager(new LinearLayoutManager(HotListActivity.this));
        // A missing or empty list leaves the RecyclerView without an adapter, so the screen shows
        // no items.
        if (listData!=null&&listData.size()>0) {
            bookScreenAdapter = new BookCityItemStyle1Adapter(HotListActivity.this);
            bookScreenAdapter.setData(listData);
            rv_community.setAdapter(bookScreenAdapter);
        }

    }

    @Override
    public void initView() {
        initStatusBar();

        rv_community=findViewById(R.id.rv_community);
        tv_title=findViewById(R.id.tv_title);
        // When the extra is absent this yields null and replaces the empty default list; initData
        // checks for that.
        listData= (List<BookListBean>) getIntent().getSerializableExtra("list");
        title=getIntent().getStringExtra("title");
        // An empty or absent title keeps whatever text the layout gives tv_title.
        if (!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        rv_community.setHasFixedSize(false);
        rv_community.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_community.setItemAnimator(new MyCustomItemAnimator());
        findViewById(R.id.img_close).setOnClickListener(view -> {
            finish();
            ThinkingDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
