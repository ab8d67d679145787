/*
 * Shows a paged list of comments for a chapter (type 1) or for one paragraph (type 2), with a send
 * button that opens IReadContentCommentAddDialog for the same target. Pages of ten are requested
 * using the current page. Page 1 replaces the adapter's data, and later pages append to it. The
 * total in each response becomes commentCount, which drives the title and is pushed to the count
 * listener matching type. A successful post from the add dialog reloads from page 1.
 */
package com.solritec.xgyd.read.ui.dialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import json.JsonUtils;
import utils.StringUtils;

import cn.thinkingdata.android.aop.FragmentTrackHelper;
import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.blankj.utilcode.util.SizeUtils;
import com.solritec.xgyd.databinding.DialogReadChapterCommentBinding;
import com.solritec.xgyd.read.adapter.IReadCommentListAdapter;
import com.solritec.xgyd.read.bean.IReadContentCommentListBean;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;

import callback.ResponseCallback;

public class IReadCommentListDialog extends DialogFragment {

    public final String bookId;
    public final String chapterId;
    /**
     * One-based page number. onStart and refreshComments reset it to 1, and increasePage advances
     * it.
     */
    public int page = 1;
    public static final String TAG = "IReadCommentListDialog";


    // Constructor for Chapter comments
    public IReadCommentListDialog(String bookId, String chapterId, ChapterCountListener listener) {
        // Chapter mode. segmentIndex 0 is still sent as the paragraph index in every request. Only
        // chapterCountListener is set.
        this.type = 1;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.segmentText = null;
        this.segmentIndex = 0;
        this.chapterCountListener = listener;
    }

    // Constructor for Paragraph comments
    public IReadCommentListDialog(String bookId, String chapterId, String segmentText, int segmentIndex, ParagraphCountListener listener) {
        // Paragraph mode. Only paragraphCountListener is set, so updateTitle reports through that
        // one.
        this.type = 2;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.segmentText = segmentText;
        this.segmentIndex = segmentIndex;
        this.paragraphCountListener = listener;
    }

    public final int type;
    public final String segmentText;
    public final int segmentIndex;
    /**
     * Server total from the latest response, lowered locally on delete. It is never recounted from
     * the adapter.
     */
    public int commentCount;

    public interface ChapterCountListener {
        void onCountChanged(int count);
    }

    public interface ParagraphCountListener {
        void onCountChanged(int count);
    }

    public ChapterCountListener chapterCountListener;
    public ParagraphCountListener paragraphCountListener;

    public DialogReadChapterCommentBinding binding;
    public IReadCommentListAdapter adapter;

    /**
     * These lifecycle overrides forward each event to the analytics fragment tracker after the
     * normal handling.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because the callbacks and helper methods use it after onCreateView
        // returns.
        binding = DialogReadChapterCommentBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() exists by onStart. Every onStart builds a new adapter and listeners, then
        // loads page 1 into it.
        setupWindow();
        initViews();
        page = 1;
        loadComments();
    }

    public final void setupWindow() {
        // Sets dim 0.6, full width, 558 dp height and bottom gravity. The transparent drawable
        // removes the default window background.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.6f;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = SizeUtils.dp2px(558f);
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public final void initViews() {
        // A fresh adapter replaces the old one on every onStart, so earlier rows are dropped
        // before page 1 reloads.
        adapter = new IReadCommentListAdapter(getContext(), type);
        adapter.setOnDeleteListener(position -> onCommentRemoved(position));

        binding.rvCommentList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvCommentList.setAdapter(adapter);

        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshComments();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                increasePage();
            }

        });

        binding.llSend.setOnClickListener(v -> onSendClicked(v));
        binding.ivClose.setOnClickListener(v -> onCloseClicked(v));
    }

    public final void loadComments() {
        // Page size is fixed at 10. page is read inside the callback, so the branch taken depends
        // on its value when the reply arrives.
        ApiClient.getInstance().requestCommentList(bookId, chapterId, type, segmentIndex, page, 10, new ResponseCallback() {
            @Override
            public boolean onResponse(String data, int code, String msg, int extra, boolean cached) {

                if (200 == code && StringUtils.isNotEmpty(data)) {

                    IReadContentCommentListBean resultBean = JsonUtils.fromJson(data, IReadContentCommentListBean.class);
                    commentCount = resultBean.getTotal();
                    updateTitle();
                    List<IReadContentCommentListBean.ListBean> datas = resultBean.getList();

                    // Example: with a total of 23, page 3 returns 3 items, which are appended. A
                    // page 4 with 0 items goes to finishRefresh, which for page above 1 ends the
                    // load-more and marks no more data.
                    if (datas.size() > 0) {
                        binding.smartRefresh.setVisibility(View.VISIBLE);
                        binding.noChapterComment.setVisibility(View.GONE);


                        if (page == 1) {

                            adapter.setNewData(datas);
                            binding.smartRefresh.finishRefresh();
                        } else {

                            adapter.addData(datas);
                            binding.smartRefresh.finishLoadMore();
                        }

                    } else {

                        // An empty page, a non-200 code and an empty body all end up in
                        // finishRefresh.
                        finishRefresh();
                    }
                } else {

                    finishRefresh();

                }
                return false;
            }
        });
    }

    /**
     * Called after each response and each local deletion, so the title and the listener receive
     * the same count.
     */
    public final void updateTitle() {
        if (type == 1) {
            binding.tvTitle.setText("章评 · " + commentCount + "条");
            if (chapterCountListener != null) {
                chapterCountListener.onCountChanged(commentCount);
            }
        } else {
            binding.tvTitle.setText("段评 · " + commentCount + "条");
            if (paragraphCountListener != null) {
                paragraphCountListener.onCountChanged(commentCount);
            }
        }
    }

    /**
     * Reloads from page 1 instead of using the passed count, so both the list and the total come
     * from the server.
     */
    private void onCommentAdded(int currentCount) {
        refreshComments();
    }

    private void onCommentRemoved(int position) {
        // Lowers the count by one and shows the empty view once it reaches 0. For example,
        // deleting the only comment takes 1 to 0 and hides the list.
        commentCount--;
        if (commentCount == 0) {
            binding.smartRefresh.setVisibility(View.GONE);
            binding.noChapterComment.setVisibility(View.VISIBLE);
        } else {
            binding.smartRefresh.setVisibility(View.VISIBLE);
            binding.noChapterComment.setVisibility(View.GONE);
        }
        updateTitle();
    }

    private void onSegmentCommentAdded(int currentCount) {
        refreshComments();
    }

    private void onSendClicked(View view) {
        if (type == 1) {
            // Shown through the child fragment manager so it sits under this dialog. The method
            // reference is what AddCommentCallback calls on success.
            IReadContentCommentAddDialog dialog = new IReadContentCommentAddDialog(bookId, chapterId, this::onCommentAdded);
            dialog.show(getChildFragmentManager(), IReadCommentListDialog.TAG);
        } else {
            IReadContentCommentAddDialog dialog = new IReadContentCommentAddDialog(bookId, chapterId, segmentText, segmentIndex, this::onSegmentCommentAdded);
            dialog.show(getChildFragmentManager(), IReadCommentListDialog.TAG);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCloseClicked(View view) {
        dismiss();
        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    public void refreshComments() {
        page = 1;
        loadComments();
        // Clears the no-more-data state left by an earlier empty page, so load-more works again
        // after a refresh.
        binding.smartRefresh.setNoMoreData(false);
    }

    public final void increasePage() {
        // Advances before loading. If that page comes back empty, page keeps the advanced value
        // until a refresh resets it.
        page += 1;
        loadComments();
    }

    public final void finishRefresh() {


        // On page 1 an empty result means no comments at all, so the count, title, list and empty
        // view are reset.
        if (page == 1) {

            commentCount = 0;
            updateTitle();
            binding.smartRefresh.setVisibility(View.GONE);
            binding.noChapterComment.setVisibility(View.VISIBLE);
            adapter.setNewData(new ArrayList());
            binding.smartRefresh.finishRefresh();
        }

        // Runs for every page, so any failed or empty response also blocks load-more until
        // refreshComments clears it.
        binding.smartRefresh.finishLoadMore();
        binding.smartRefresh.finishLoadMoreWithNoMoreData();

    }
}
