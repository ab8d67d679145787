/*
 * Shows a paged list of further books related to the book_id passed to start, fetched through
 * BookApi one page at a time. page is the shared cursor. Pull-to-refresh resets it to 1, and
 * load-more advances it before calling initDatas. A reply for page 1 replaces the adapter's books,
 * and a later page appends them. Replies whose page no longer matches are ignored, and failures
 * step page back.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.BookApi;

import callback.ResponseCallback;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.google.gson.Gson;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.adapter.LikeMoreBookAdapter;
import com.solritec.xgyd.read.bean.MoreBookBean;
import com.aldano.library.base.BaseActivity;
import com.solritec.xgyd.read.utils.MyCustomItemAnimator;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import p1.ToastUtils2;

public class LikeMoreActivity extends BaseActivity {

    private WrapRecyclerView rv_community;
    private TextView tv_title;
    private SmartRefreshLayout smart_refresh;
    /**
     * One-based number of the page most recently requested.
     */
    private int page=1;
    private LikeMoreBookAdapter likeMoreBookAdapter;
    private String book_id;

    @Override
    public int getLayoutId() {
        return R.layout.like_more_list_layout;
    }

    public static void start(Context context,String book_id){
        Intent intent=new Intent(context,LikeMoreActivity.class);
        intent.putExtra("book_id",book_id);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Just delegates to initDatas, which uses the current page, 1 on first load.
        initDatas();
    }

    @Override
    public void initView() {
        initStatusBar();
        smart_refresh = findViewById(R.id.smart_refresh);
        rv_community = findViewById(R.id.rv_community);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("更多书籍");
        rv_community.setHasFixedSize(false);
        rv_community.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_community.setItemAnimator(new MyCustomItemAnimator());
        findViewById(R.id.img_close).setOnClickListener(view -> {
            finish();
            ThinkingDataAutoTrackHelper.trackViewOnClick(view);
        });
        book_id=getIntent().getStringExtra("book_id");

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
        if (smart_refresh!=null){
            smart_refresh.setOnRefreshListener(refreshLayout -> {
                // Resetting to 1 makes the reply replace the list instead of appending to it.
                page=1;
                initDatas();
                // The spinner is closed as soon as the request is sent, not when its reply
                // arrives; the same holds for load-more below.
                refreshLayout.finishRefresh();

            });
            smart_refresh.setOnLoadMoreListener(refreshLayout -> {
               // page is advanced before the request so initDatas sends, and captures, the new
               // number.
               page=page+1;
                initDatas();
                refreshLayout.finishLoadMore();
            });
        }

        rv_community.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created once, here; initDatas only feeds it through setBooks and
        // addBooks.
        likeMoreBookAdapter=new LikeMoreBookAdapter(LikeMoreActivity.this);
        rv_community.setAdapter(likeMoreBookAdapter);

    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // page is read again when the response arrives: a reply for a page that a refresh has since
        // replaced is dropped.
        final int requestPage = page;
        // The page number is sent as its decimal string, for example "3".
        BookApi.getInstance().getMoreBook("get_more_book", page + "", book_id, new ResponseCallback() {

            @Override
            public boolean onResponse(String data, int code, String desc, int extra, boolean cached) {
                // Example: page 2 is in flight and the user refreshes, so page becomes 1; the
                // page-2 reply has requestPage 2, which is not 1, so it is dropped.
                if (requestPage != page) {
                    return false;
                }
                // An empty body or any code other than 200 only shows desc, and the list keeps its
                // contents; a failed later page is asked again next time.
                if (TextUtils.isEmpty(data) || code != 200) {
                    ToastUtils2.show(desc);
                    // Example: load-more raised page to 3 and the request failed, so page goes
                    // back to 2 and the next load-more asks for 3 again.
                    if (page > 1) {
                        page--;
                    }
                } else {
                    try {

                        // Any exception while parsing or filling the adapter is caught below and
                        // leaves both the list and page as they were.
                        MoreBookBean bookData = new Gson().fromJson(data, MoreBookBean.class);
                        // An empty first page does not clear the list, so a refresh that returns
                        // no books keeps the old items.
                        if (page == 1) {
                            if (bookData.getBook_list().size() > 0) {
                                if (bookData.getBook_list().size() > 0) {
                                    likeMoreBookAdapter.setBooks(bookData.getBook_list());
                                }
                            }
                        } else {
                            // Later pages are appended; an empty one adds nothing, and page stays
                            // advanced.
                            if (bookData.getBook_list().size() > 0) {
                                if (bookData.getBook_list().size() > 0) {
                                    likeMoreBookAdapter.addBooks(bookData.getBook_list());
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                return  false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
