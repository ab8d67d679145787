/*
 * Shows the bookshelf stored in shared preferences under add_book_shelf as a three-column grid,
 * with an empty view, a link out, pull-to-refresh and an edit bar for select-all and delete.
 * loadShelf parses the JSON into allBooks, then fills displayedBooks with one blank BookShelfBean
 * followed by the same book objects, and builds a fresh adapter with the current editMode. It can
 * run before the views exist, so it returns early when they are null. Deletion here removes
 * checked books at once, with no confirmation step, and then reloads.
 */
package com.solritec.xgyd.read.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.adapter.BookShelfAdapter;
import com.solritec.xgyd.read.bean.BookShelfBean;
import com.solritec.xgyd.read.utils.MyCustomItemAnimator;
import com.aldano.library.base.BaseFragment;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import bookshelf.BookshelfManager;
import utils.StatisticsUtils;
import util.SharedPrefs;
import event.EventBusHelper;
import json.JsonUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookShelfAddFragment extends BaseFragment {

    private View rootView;
    private WrapRecyclerView shelfList;
    private SmartRefreshLayout refreshLayout;//刷新布局
    private BookShelfAdapter shelfAdapter;//书架适配器
    private LinearLayout editorLayout;//编辑布局
    private LinearLayout emptyView;//空视图
    private TextView goBookCityView;//跳转
    private TextView checkAllView;//全选
    private TextView deleteView;//删除
    private boolean editMode = false;

    /**
     * Parsed from preferences on each load; it holds only stored books and never the blank leading
     * entry.
     */
    private List<BookShelfBean> allBooks = new ArrayList<>();
    private List<BookShelfBean> displayedBooks = new ArrayList<>();


    private String shelfJson = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and reused, so initViews and its listeners are set up a single time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bookshelf_add_layout, null);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a history_show statistics event with column and source labels each time the page
        // resumes, then reloads.
        Map<String, String> map = new HashMap<>();
        map.put("column", "总量");
        map.put("source", "浏览历史_书架页面");
        StatisticsUtils.onEvent(getActivity(), "history_show", map);
        loadShelf();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView, which is why loadShelf checks its views for
        // null.
        if (isVisibleToUser) {
            loadShelf();
        }
    }

    /**
     * 修改状态
     *
     * @param isEdit 是否编辑
     */
    public void setEditMode(boolean isEdit) {
        editMode = isEdit;
        // Reloading first rebuilds the adapter, the only place where the new editMode reaches the
        // grid.
        loadShelf();
        if (isEdit) {
            editorLayout.setVisibility(View.VISIBLE);
        } else {
            editorLayout.setVisibility(View.GONE);

        }
    }

    /**
     * 加载书架数据
     */
    private void loadShelf() {

        shelfJson = SharedPrefs.getInstance().getString("add_book_shelf", "");
        if (!TextUtils.isEmpty(shelfJson)) {
            allBooks = JsonUtils.parseList(shelfJson, BookShelfBean.class);
        }
        if (!TextUtils.isEmpty(shelfJson)) {
            if (allBooks.size() > 0) {
                displayedBooks.clear();
                // A blank bean always leads the list, so two stored books give three grid items;
                // it is not in allBooks, so it is never passed to remove.
                displayedBooks.add(new BookShelfBean());
                displayedBooks.addAll(allBooks);

                GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
                // If the views are not yet created, the data lists are filled but nothing is
                // shown.
                if(shelfList==null)
                {
                    return;
                }
                shelfList.setLayoutManager(manager);
                shelfAdapter = new BookShelfAdapter(getActivity(), displayedBooks, editMode);
                shelfList.setAdapter(shelfAdapter);
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            } else {
                displayedBooks.clear();
                if(refreshLayout==null)
                {
                    return;
                }
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            displayedBooks.clear();
            if(refreshLayout==null)
            {
                return;
            }
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        shelfList = rootView.findViewById(R.id.rey_shelf);
        refreshLayout = rootView.findViewById(R.id.smart_refresh);
        //编辑状态
        editorLayout = rootView.findViewById(R.id.ll_editor);
        emptyView = rootView.findViewById(R.id.ll_none_data_view);
        goBookCityView = rootView.findViewById(R.id.img_go_book_city);
        checkAllView = rootView.findViewById(R.id.tv_all_check);
        deleteView = rootView.findViewById(R.id.tv_delete);

        shelfList.setHasFixedSize(false);
        shelfList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        shelfList.setItemAnimator(new MyCustomItemAnimator());


        loadShelf();


        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadShelf();
                refreshLayout.finishRefresh();
            }
        });

        goBookCityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Posts event 4098 with first argument 1; no screen is opened here directly.
                EventBusHelper.getInstance().post(4098,1,0,null);

                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        //全选
        checkAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (displayedBooks.size() > 0) {
                    // The blank leading entry is marked too, but the delete loop scans only
                    // allBooks, whose objects are shared with displayedBooks, so only real books
                    // are removed.
                    for (int i = 0; i < displayedBooks.size(); i++) {
                        displayedBooks.get(i).setCheck(true);
                    }
                    refreshAdapter();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        //删除
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isDel = false;
                // Each checked book is removed through BookshelfManager while the loop runs; with
                // none checked, only the click is tracked.
                for (int i = 0; i < allBooks.size(); i++) {
                    if (allBooks.get(i).isCheck()) {//如果是选定 则删除
                        BookshelfManager.getInstance().remove(allBooks.get(i).getBook_id());
                        isDel = true;

                    }
                }
                if (!isDel) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                    return;
                }
                // After removal the list is cleared and reloaded from preferences, then event 4105
                // is posted, as the history fragment does after its deletes.
                displayedBooks.clear();
                loadShelf();
                EventBusHelper.getInstance().post(4105,0,0,null);

                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
    }

    /**
     * Any load that finds books leaves displayedBooks non-empty because of the blank entry, so the
     * empty branch shows only when no load has added items.
     */
    private void refreshAdapter() {
        if (displayedBooks.size() > 0) {
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
            shelfList.setLayoutManager(mLayoutManager);
            shelfAdapter = new BookShelfAdapter(getActivity(), displayedBooks, editMode);
            shelfList.setAdapter(shelfAdapter);
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }
}
