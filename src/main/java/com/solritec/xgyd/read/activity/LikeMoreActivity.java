/*
 * Shows a paged list of books related to one book id, fetched from the server. start passes the id
 * as an extra. initView reads it, wires pull-to-refresh and load-more to the shared page counter,
 * and attaches an empty adapter, after which initData requests the first page. Each request
 * remembers the page it asked for. Every reply goes through the callback in initDatas, which
 * replaces or appends adapter rows depending on the counter.
 */
package com.solritec.xgyd.read.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.google.gson.Gson;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.adapter.LikeMoreBookAdapter;
import com.solritec.xgyd.read.bean.MoreBookBean;
import com.aldano.library.base.BaseActivity;
import com.solritec.xgyd.read.utils.MyCustomItemAnimator;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import api.BookApi;

import callback.ResponseCallback;

import p1.ToastUtils2;

public class LikeMoreActivity extends BaseActivity {

    private WrapRecyclerView rv_community;
    private LikeMoreBookAdapter likeMoreBookAdapter;
    /**
     * One-based page number shared by the refresh, load-more and reply handlers. It is sent as a
     * string in each request.
     */
    private int page = 1;
    private SmartRefreshLayout smart_refresh;
    private TextView tv_title;
    private String book_id;

    public static void start(Context context, String book_id) {
        Intent intent = new Intent(context, LikeMoreActivity.class);
        intent.putExtra("book_id", book_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.like_more_list_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        initStatusBar();
        smart_refresh = findViewById(R.id.smart_refresh);
        rv_community = findViewById(R.id.rv_community);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("更多书籍");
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
        // Null when the activity was started without a "book_id" extra; it is passed to the
        // request as is.
        book_id = getIntent().getStringExtra("book_id");
        rv_community.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        if (smart_refresh != null) {
            // pull to refresh: reload the first page
            smart_refresh.setOnRefreshListener(refreshLayout -> {
                // Resetting the counter also makes any reply still pending for a later page fail
                // the requestPage check and be dropped. For example, at page 3 a refresh sets page
                // to 1, and a late page 3 reply is ignored.
                page = 1;
                initDatas();
                // Closes the refresh indicator right after the request is sent, without waiting
                // for the reply.
                refreshLayout.finishRefresh();
            });
            // load more: fetch the next page
            smart_refresh.setOnLoadMoreListener(refreshLayout -> {
                // The counter moves forward before the request; a failed request moves it back.
                page++;
                initDatas();
                refreshLayout.finishLoadMore();
            });
        }
        rv_community.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and is attached here, before initData, so the first reply
        // always has an adapter to fill.
        likeMoreBookAdapter = new LikeMoreBookAdapter(this);
        rv_community.setAdapter(likeMoreBookAdapter);
    }

    /**
     * Fetches the page held in page. Page 1 replaces the adapter's books and later pages append to
     * them. An empty book_list leaves the adapter unchanged. A parse or null-list exception is
     * caught and dropped without a message. A non-200 code or empty json shows msg as a toast and
     * moves the counter back from a later page.
     */
    private void initDatas() {
        // Captured so the callback can tell whether page changed while the request was in flight.
        final int requestPage = page;
        BookApi.getInstance().getMoreBook("get_more_book", page + "", book_id, new ResponseCallback() {
            @Override
            public boolean onResponse(String json, int code, String msg, int extra, boolean cached) {
                // a reply for a page that a refresh has since replaced is dropped
                if (requestPage != page) {
                    return false;
                }
                if (!TextUtils.isEmpty(json) && code == 200) {
                    try {
                        MoreBookBean moreBookBean = new Gson().fromJson(json, MoreBookBean.class);
                        // Reads the current counter, which equals requestPage here because of the
                        // check above.
                        if (page == 1) {
                            if (moreBookBean.getBook_list().size() > 0) {
                                if (moreBookBean.getBook_list().size() > 0) {
                                    likeMoreBookAdapter.setBooks(moreBookBean.getBook_list());
                                }
                            }
                        } else {
                            if (moreBookBean.getBook_list().size() > 0) {
                                if (moreBookBean.getBook_list().size() > 0) {
                                    likeMoreBookAdapter.addBooks(moreBookBean.getBook_list());
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                } else {
                    ToastUtils2.show(msg);
                    // For example, a failed page 2 request sets page back to 1, so the next
                    // load-more asks for page 2 again. A failed page 1 request leaves it at 1.
                    if (page > 1) {
                        page--;
                    }
                }
                // The callback returns false on every path.
                return false;
            }
        });
    }

    @Override
    public void initData() {
        initDatas();
    }
}
