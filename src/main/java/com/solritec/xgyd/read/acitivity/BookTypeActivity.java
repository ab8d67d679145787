/*
 * Lists books that match a category filter. The launching intent carries a title, a sex name and a
 * search bean, whose status and word-count options fill two horizontal selector lists. Any
 * selector change, pull-to-refresh or empty-layout tap resets to page 1 and refetches, and
 * load-more advances the page and appends. The page field is shared between requests and their
 * replies: each request captures the page it asked for. Without a search bean, the screen shows
 * only its title and never loads.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.google.gson.Gson;
import com.solritec.xgyd.databinding.ActivityBookTypeBinding;
import com.solritec.xgyd.read.adapter.BookScreenAdapter;
import com.solritec.xgyd.read.adapter.StatusAdapter;
import com.solritec.xgyd.read.bean.BookFilterBean;
import com.solritec.xgyd.read.bean.BookListBean;
import com.solritec.xgyd.read.bean.CategoryConditionBean;
import com.aldano.library.base.BaseActivity;
import com.aldano.library.log.Logger;

import java.util.List;

import api.BookApi;

import callback.ResponseCallback;

import p1.ToastUtils2;

import json.JsonUtils;

public class BookTypeActivity extends BaseActivity {

    private static final String TAG = "BookTypeActivity";

    /**
     * Intent extra keys; startBookTypeActivity writes them and initView reads them back, so both
     * sides must use these same constants.
     */
    private static final String TITLE = "title";
    private static final String SEX_NAME = "sexName";
    private static final String CATEGORY_CONDITION_SEARCH_BEAN = "CategoryConditionSearchBean";

    private String sexName;
    private String title;

    private StatusAdapter updateStatusAdapter, numberStatusAdapter;

    private int page = 1;

    private BookScreenAdapter bookScreenAdapter;

    private ActivityBookTypeBinding vb;

    @Override
    public View getContentView() {
        vb = ActivityBookTypeBinding.inflate(getLayoutInflater());
        return vb.getRoot();
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        sexName = getIntent().getStringExtra(SEX_NAME);
        title = getIntent().getStringExtra(TITLE);
        // The bean arrives as a Serializable extra, so it is null when the caller passed none.
        CategoryConditionBean.SearchBean data = (CategoryConditionBean.SearchBean) getIntent().getSerializableExtra(CATEGORY_CONDITION_SEARCH_BEAN);
        if (!TextUtils.isEmpty(title)) {
            vb.tvTitle.setText(title);
        }
        if (data == null) {
            Logger.warn(TAG, "接收数据为空");
            // Every adapter and listener is set up after this check, so no refresh path can reach
            // initBookFilter while the adapters are still null.
            return;
        }
        Logger.info(TAG, "接收数据===" + JsonUtils.toJson(data));
        // Tapping the empty layout retries from page 1.
        showEmptyLayout(vb.smlContent, v -> {
            onRefreshData();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        vb.smlContent.setOnRefreshListener(refreshLayout -> {
            onRefreshData();
        });
        vb.smlContent.setOnLoadMoreListener(refreshLayout -> {
            onLoadMoreData();
        });
        vb.rvUpdateStatus.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The first selector offers the bean's status options and the second its word-count
        // options; each one's current pick is read at request time and sent with every request.
        updateStatusAdapter = new StatusAdapter(this, data.getStatus());
        vb.rvUpdateStatus.setAdapter(updateStatusAdapter);
        updateStatusAdapter.setOnSelectedListener(selectedPos -> {
            onRefreshData();
        });


        vb.rvNumberStatus.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        numberStatusAdapter = new StatusAdapter(this, data.getWords_cnt());
        vb.rvNumberStatus.setAdapter(numberStatusAdapter);
        vb.ivClose.setOnClickListener(v -> {
            finish();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        numberStatusAdapter.setOnSelectedListener(selectedPos -> {
            onRefreshData();
        });


        vb.rvContent.setLayoutManager(new LinearLayoutManager(this));
        bookScreenAdapter = new BookScreenAdapter(this);
        vb.rvContent.setAdapter(bookScreenAdapter);
        onRefreshData();
    }

    public static void startBookTypeActivity(Context context, String title, String sexName, CategoryConditionBean.SearchBean data) {
        Intent intent = new Intent(context, BookTypeActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(SEX_NAME, sexName);
        intent.putExtra(CATEGORY_CONDITION_SEARCH_BEAN, data);
        context.startActivity(intent);
    }

    /**
     * Resetting page before the request makes the reply to any older page stale.
     */
    private void onRefreshData() {
        page = 1;
        initBookFilter();
    }

    /**
     * For example, page goes from 2 to 3 here; if the page-3 reply fails, the callback sets it
     * back to 2.
     */
    private void onLoadMoreData() {
        page += 1;
        initBookFilter();
    }

    private void initBookFilter() {
        // Captured so the callback can tell whether page has moved since this request; for
        // example, a refresh during a page-3 load sets page to 1, and the page-3 reply is then
        // ignored.
        final int requestPage = page;
        // The title from the intent is sent as a filter term alongside the sex name and the two
        // selections.
        BookApi.getInstance().filterBooks(sexName, updateStatusAdapter.getSelected(), title, numberStatusAdapter.getSelected(), page, new ResponseCallback() {
            @Override
            public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
                // A reply for a page that a refresh or filter change has since replaced is dropped.
                if (requestPage != BookTypeActivity.this.page) {
                    return false;
                }
                // An empty body or a non-200 code shows the server message and ends the pull; the
                // list stays, and a failed later page is asked again next time.
                if (!TextUtils.isEmpty(body) && code == 200) {
                    BookFilterBean bookFilterBean = new Gson().fromJson(body, BookFilterBean.class);
                    List<BookListBean> listBeans = bookFilterBean.getList();
                    if (BookTypeActivity.this.page == 1) {
                        vb.smlContent.finishRefresh();
                        if (listBeans != null && listBeans.size() > 0) {
                            bookScreenAdapter.setData(listBeans);
                            emptyLayout.showContent();
                        } else {
                            // An empty first page switches to the empty view instead of the list.
                            emptyLayout.showEmpty();
                        }
                    } else {
                        if (listBeans != null && listBeans.size() > 0) {
                            bookScreenAdapter.addData(bookFilterBean.getList());
                            vb.smlContent.finishLoadMore();
                        } else {
                            // An empty later page marks the end of the data, so load-more stops
                            // asking for more.
                            vb.smlContent.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    ToastUtils2.show(msg);
                    // Page 1 is never stepped down, so a failed refresh stays on page 1.
                    if (requestPage > 1) {
                        BookTypeActivity.this.page -= 1;
                    }
                    // Both finishes are called because the failed request may have come from
                    // either a refresh or a load-more.
                    vb.smlContent.finishRefresh();
                    vb.smlContent.finishLoadMore();
                }
                return false;
            }
        });
    }

}
