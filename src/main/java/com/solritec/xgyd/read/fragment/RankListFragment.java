/*
 * Shows one readership's rank list: a row of column tabs above a pull-to-refresh book list. Each
 * request sends columnId, sex and page to get_rank_list. The reply replaces columnId with the
 * column the server used, rebuilds the tabs from its columns array, and then either replaces the
 * books (page 1) or appends them. page and columnId are shared by the refresh, load-more and
 * tab-tap handlers, which change them before calling loadRank.
 */
package com.solritec.xgyd.read.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.adapter.BookScreenAdapter;
import com.solritec.xgyd.read.bean.BookListBean;
import com.aldano.library.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResponseCallback;
import json.JsonUtils;
import l1.HttpClient;
import p1.ToastUtils2;

/**
 * One readership's page of RankListActivity: the rank columns (人气榜, 好评榜 …) and the books of
 * the chosen one, best first, a page at a time (get_rank_list).
 */
public class RankListFragment extends BaseFragment {

    /**
     * null asks for the server's first column.
     */
    private String columnId;
    /**
     * 1 男生, 2 女生.
     */
    private final int sex;
    /**
     * Next page to request. Refresh and tab taps reset it to 1, load-more raises it before the
     * request, and a failure lowers it back.
     */
    private int page = 1;

    private LinearLayout llColumn;
    private SmartRefreshLayout smartRefresh;
    private BookScreenAdapter adapter;

    /**
     * sex stays fixed for the instance. columnId is only the starting column and is replaced by
     * the server's choice after each reply.
     */
    public RankListFragment(String columnId, int sex) {
        this.columnId = columnId;
        this.sex = sex;
    }

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.fragment_rank_list, null);
    }

    @Override
    public void initView() {
        llColumn = rootView.findViewById(R.id.ll_column);
        smartRefresh = rootView.findViewById(R.id.smart_refresh);
        RecyclerView rvRank = rootView.findViewById(R.id.rv_rank);
        rvRank.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The reply handler uses adapter and smartRefresh, both set here, so loadRank relies on
        // initView having run first.
        adapter = new BookScreenAdapter(getActivity());
        rvRank.setAdapter(adapter);
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadRank();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadRank();
        });
    }

    @Override
    public void onLazyLoad() {
        loadRank();
    }

    private void loadRank() {
        Map<String, Object> params = new HashMap<>();
        params.put("column_id", columnId);
        params.put("sex", sex);
        params.put("page", page);
        HttpClient.getInstance().post("get_rank_list", params, new ResponseCallback() {
            @Override
            public boolean onResponse(String json, int code, String msg, int extra, boolean cached) {
                if (code != 200 || TextUtils.isEmpty(json)) {
                    // Both finish calls are made because the failed request may have been either a
                    // refresh or a load-more.
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    ToastUtils2.show(msg);
                    if (page > 1) { // a failed page is asked again next time
                        // For example, a load-more that raised page from 2 to 3 and failed puts it
                        // back to 2, so the next pull asks for page 3 again. Page 1 is never
                        // lowered.
                        page--;
                    }
                    return false;
                }
                JsonObject reply = JsonParser.parseString(json).getAsJsonObject();
                // With the server's column_id taken here, a first request sent with a null
                // columnId ends up highlighting and paging the column the server chose.
                columnId = reply.get("column_id").getAsString();
                // The tabs are rebuilt on each successful reply, load-more pages included.
                showColumns(reply);
                List<BookListBean> list = JsonUtils.parseList(reply.getAsJsonArray("list").toString(), BookListBean.class);
                if (page == 1) {
                    smartRefresh.finishRefresh();
                    adapter.setData(list);
                } else if (list.isEmpty()) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefresh.finishLoadMore();
                    adapter.addData(list);
                }
                return false;
            }
        });
    }

    /**
     * The column tabs, the shown one highlighted; a tap shows that column from its first page.
     */
    private void showColumns(JsonObject reply) {
        // Old tabs are dropped first; without this each reply would add another row of them.
        llColumn.removeAllViews();
        for (JsonElement element : reply.getAsJsonArray("columns")) {
            JsonObject column = element.getAsJsonObject();
            String id = column.get("column_id").getAsString();
            TextView tv = new TextView(getActivity());
            tv.setText(column.get("title").getAsString());
            tv.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(8), SizeUtils.dp2px(12), SizeUtils.dp2px(8));
            // columnId already holds the reply's value, so the tab for the column the server
            // returned is the highlighted one.
            tv.setTextColor(getResources().getColor(id.equals(columnId) ? R.color.color_FF5757 : R.color.color_212223));
            tv.setOnClickListener(v -> {
                // The old list stays visible until the page-1 reply replaces it.
                columnId = id;
                page = 1;
                smartRefresh.resetNoMoreData();
                loadRank();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v);
            });
            llColumn.addView(tv);
        }
    }
}
