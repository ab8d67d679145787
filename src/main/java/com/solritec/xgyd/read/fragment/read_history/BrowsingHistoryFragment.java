/*
 * Lists reading history from ReadHistoryManager in a single RecyclerView with pull-to-refresh and
 * no load-more. initData runs when the fragment becomes visible, on each pull and after a
 * confirmed delete, and either hands the rows to the adapter or shows the empty view. Four event
 * codes enter or leave edit mode, set select-all, or open the delete confirmation. Pull-to-refresh
 * is disabled from entering edit mode until leaving it. The listener lives from initView until
 * onDestroy, and initData depends on the adapter created in initView.
 */
package com.solritec.xgyd.read.fragment.read_history;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solritec.xgyd.databinding.FragmentBrowsingHistoryBinding;
import com.solritec.xgyd.db.bean.ReadHistoryDBBean;
import com.solritec.xgyd.read.adapter.BrowsingHistoryAdapter;
import com.solritec.xgyd.read.ui.dialog.CommonDialog;
import com.aldano.library.base.BaseFragment;
import com.aldano.library.log.Logger;

import java.util.List;

import readhistory.ReadHistoryManager;

import event.EventBusHelper;

import event.EventListener;

/**
 * Shows reading history read from the local database. Manage, select-all and delete actions arrive
 * as EventBusHelper events.
 */
public class BrowsingHistoryFragment extends BaseFragment {

    public static final String TAG = "BrowsingHistoryFragment";
    public FragmentBrowsingHistoryBinding binding;
    public BrowsingHistoryAdapter adapter;
    /**
     * Holds the rows from the latest getAllHistory call; the adapter receives it and
     * getHistoryList returns it.
     */
    public List<ReadHistoryDBBean> historyList;

    @Override
    public View createContentView() {
        binding = FragmentBrowsingHistoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // The whole list is reread on every call, and getAllHistory must not return null.
        historyList = ReadHistoryManager.getInstance().getAllHistory();
        // When nothing is returned, setList is skipped and the adapter keeps its previous rows
        // behind the empty view.
        if (historyList.size() > 0) {
            setNullViewVisible(false);
            adapter.setList(historyList);
        } else {
            setNullViewVisible(true);
        }
    }

    @Override
    public void initView() {

        // Registration happens during view setup, and onDestroy removes the same instance.
        EventBusHelper.getInstance().register(eventListener);

        // History is read in one call, so there is no page to load more of.
        binding.smartRefresh.setEnableLoadMore(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.rvBookshelfHistoryList.setLayoutManager(linearLayoutManager);
        adapter = new BrowsingHistoryAdapter(getContext());
        binding.rvBookshelfHistoryList.setAdapter(adapter);

        binding.smartRefresh.setOnRefreshListener(this::onPullRefresh);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reloads every time the page becomes visible, so reads recorded elsewhere are picked up.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(eventListener);
    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        initData();
        // The reread is synchronous, so finishing the refresh right away comes after the new rows
        // are in place.
        binding.smartRefresh.finishRefresh();
    }

    /**
     * 设置空状态图显示
     */
    public final void setNullViewVisible(boolean nullView) {
        if (nullView) {
            binding.rvBookshelfHistoryList.setVisibility(View.GONE);
            binding.clNullData.setVisibility(View.VISIBLE);
        } else {
            binding.rvBookshelfHistoryList.setVisibility(View.VISIBLE);
            binding.clNullData.setVisibility(View.GONE);
        }
    }

    public List<ReadHistoryDBBean> getHistoryList() {
        return historyList;
    }

    /**
     * A single instance lets unregister match the one passed to register.
     */
    public final EventListener eventListener = this::onEvent;

    /**
     * Only the select-all code reads allSelect, casting it to boolean, so its sender must pass a
     * non-null Boolean.
     */
    private void onEvent(int what, int arg1, int arg2, Object allSelect) {
        Logger.log(TAG, "EventListener --" + what);
        switch (what) {
            // 设置管理状态下
            case 4373:
                // While editing, pull-to-refresh is off, so a pull cannot reload the rows being
                // selected.
                binding.smartRefresh.setEnableRefresh(false);
                if (null != adapter) {
                    adapter.setEditMode(true);
                }
                break;
            // 退出管理状态
            case 4376:
                binding.smartRefresh.setEnableRefresh(true);
                if (null != adapter) {
                    adapter.setEditMode(false);
                }
                break;
            case 4374:
                boolean isAllSelect = (boolean) allSelect;
                if (null != adapter) {
                    adapter.setAllSelect(isAllSelect);
                }
                break;
            case 4375:
                showDeleteDialog();
                break;
        }
    }

    public final void showDeleteDialog() {
        new CommonDialog(getContext()).setTitle("确定删除吗？")
                .setContent("同账号其他设备将同步删除")
                .setBottomBtnText("取消", "删除")
                .setOnClickListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        // A null adapter means the view was never set up, so nothing is deleted.
                        if (null == adapter) return;
                        List<ReadHistoryDBBean> list = adapter.getList();
                        // Rows are deleted in ReadHistoryManager by book id, not from the adapter list.
                        // initData then rereads, so the list being iterated is not modified.
                        for (ReadHistoryDBBean bean : list) {
                            if (bean.isCheck()) {
                                ReadHistoryManager.getInstance().deleteHistory(bean.getBook_id());
                            }
                        }
                        // Rereads after all checked rows are removed, showing the empty view when
                        // none remain.
                        initData();
                    }
                }).show();
    }

}
