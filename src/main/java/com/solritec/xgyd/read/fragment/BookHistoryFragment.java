/*
 * Shows the reading history stored in shared preferences under add_book_history as a vertical
 * list, with pull-to-refresh and an edit bar for select-all and delete. loadHistory reads and
 * parses the JSON into allBooks, copies the same item objects into displayedBooks and builds a new
 * adapter with the current editMode. Because the two lists share objects, check marks set on shown
 * rows are seen when the delete handler scans allBooks.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.adapter.BookHistoryAdapter;
import com.solritec.xgyd.db.bean.ReadHistoryDBBean;
import com.solritec.xgyd.read.ui.dialog.BookHistoryDelDialog;
import com.solritec.xgyd.read.utils.MyCustomItemAnimator;
import com.aldano.library.base.BaseFragment;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import readhistory.ReadHistoryManager;
import util.SharedPrefs;
import event.EventBusHelper;
import json.JsonUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BookHistoryFragment extends BaseFragment {

    private View rootView;
    private WrapRecyclerView historyList;
    private SmartRefreshLayout refreshLayout;//刷新布局
    private BookHistoryAdapter adapter;//记录适配器
    private LinearLayout editorLayout;//编辑布局
    private TextView checkAllView;//全选
    private TextView deleteView;//删除
    private boolean editMode = false;//编辑状态
    private List<ReadHistoryDBBean> allBooks = new ArrayList<>();
    /**
     * The list object lives as long as the fragment and is refilled in place, because each new
     * adapter is handed this same list.
     */
    private List<ReadHistoryDBBean> displayedBooks = new ArrayList<>();

    private String historyJson = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept, so a later call returns the same tree and initViews, with its
        // listeners, runs only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_book_history_layout, null);
            initViews();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads so that entries added or removed elsewhere appear when the page comes back.
        loadHistory();
    }

    /**
     * 切换编辑状态
     *
     * @param isEdit 是否编辑
     */
    public void setEditMode(boolean isEdit) {
        editMode = isEdit;
        // The reload comes first because the adapter takes editMode only when it is built, so the
        // new mode shows only through a fresh adapter.
        loadHistory();
        if (isEdit) {
            editorLayout.setVisibility(View.VISIBLE);
        } else {
            editorLayout.setVisibility(View.GONE);
        }
    }

    private void loadHistory() {

        historyJson = SharedPrefs.getInstance().getString("add_book_history", "");
        // When nothing is stored, allBooks is left as it was and only the list area is hidden
        // below.
        if (!TextUtils.isEmpty(historyJson)) {
            allBooks = JsonUtils.parseList(historyJson, ReadHistoryDBBean.class);
        }
        if (!TextUtils.isEmpty(historyJson)) {
            // If the stored JSON parses to an empty list, neither the shown rows nor the
            // visibility change.
            if (allBooks.size() > 0) {
                displayedBooks.clear();
                displayedBooks.addAll(allBooks);

                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                historyList.setLayoutManager(manager);
                adapter = new BookHistoryAdapter(getActivity(), displayedBooks, editMode,0);
                historyList.setAdapter(adapter);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            refreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        historyList = rootView.findViewById(R.id.rey_history);
        refreshLayout = rootView.findViewById(R.id.smart_refresh);
        editorLayout = rootView.findViewById(R.id.ll_editor);
        historyList.setHasFixedSize(false);
        historyList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //编辑状态
        editorLayout = rootView.findViewById(R.id.ll_editor);
        checkAllView = rootView.findViewById(R.id.tv_all_check);
        deleteView = rootView.findViewById(R.id.tv_delete);

        historyList.setItemAnimator(new MyCustomItemAnimator());


        loadHistory();


        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {

                loadHistory();
                // loadHistory does all its work before returning, so the refresh indicator is
                // closed straight after it.
                refreshLayout.finishRefresh();
            }
        });

        //全选
        checkAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After marking, a new adapter is built so every row redraws as checked; with an
                // empty list only the click is tracked.
                if (displayedBooks.size() > 0) {
                    for (int i = 0; i < displayedBooks.size(); i++) {
                        displayedBooks.get(i).setCheck(true);
                    }
                    refreshAdapter();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //删除
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isDel = false;
                for (int i = 0; i < allBooks.size(); i++) {
                    if (allBooks.get(i).isCheck()) {//有选中项才弹出删除确认
                        isDel = true;
                    }
                }
                if (!isDel) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // No history is removed until the dialog's listener runs.
                BookHistoryDelDialog dialog = new BookHistoryDelDialog(getActivity());

                dialog.setOnClickListener(() -> {

                    // On confirm, each checked entry is deleted by book id through
                    // ReadHistoryManager, then the list is cleared and reloaded from preferences
                    // and event 4105 is posted, the same code the shelf fragment sends after its
                    // deletes.
                    for (int i = 0; i < allBooks.size(); i++) {
                        if (allBooks.get(i).isCheck()) {
                            ReadHistoryManager.getInstance().deleteHistory(allBooks.get(i).getBook_id());
                        }
                    }
                    displayedBooks.clear();
                    loadHistory();

                    EventBusHelper.getInstance().post(4105,0,0,null);
                });
                dialog.show();

                ThinkingDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Rebuilds the adapter over the current displayedBooks with the current editMode; an empty
     * list leaves the old adapter in place.
     */
    private void refreshAdapter() {
        if (displayedBooks.size() > 0) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            historyList.setLayoutManager(mLayoutManager);
            adapter = new BookHistoryAdapter(getActivity(), displayedBooks, editMode,0);
            historyList.setAdapter(adapter);
        }
    }
}
