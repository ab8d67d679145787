/*
 * Shows the logged-in user's reply messages as a paged list fetched from MessageApi, ten per page,
 * with a banner asking the user to enable notifications. Pull-to-refresh sets page to 1 and
 * load-more increments it; both then call requestReplies. Its callback reads the shared page field
 * when the response arrives to decide whether to replace or append adapter rows and which
 * SmartRefresh finish call to make. The callback uses the binding and adapter created in
 * createContentView and initView. dataLoaded, set by the first response, makes each later onResume
 * fetch page 1 again.
 */
package com.solritec.xgyd.read.fragment.mine_message;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.NotificationUtils;
import com.solritec.xgyd.databinding.FragmentMineMessageReplyBinding;
import com.solritec.xgyd.read.adapter.MineReplyMessageAdapter;
import com.solritec.xgyd.read.bean.MineMessageBean;
import com.solritec.xgyd.read.bean.MineReplyMessageBean;
import com.aldano.library.base.BaseFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.sdk.UserSession;

import api.MessageApi;
import l1.HttpClient;

import callback.ResponseCallback;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import json.JsonUtils;

import permission.PermissionHelper;

import utils.PermissionCallback;
import p1.ToastUtils2;
import q2.ViewClickUtils;

public class ReplyMessageFragment extends BaseFragment {

    /**
     * 1-based page number shared by the gesture handlers and the asynchronous callback, which uses
     * the value current at response time, not the one sent.
     */
    public int page = 1;
    /**
     * Set by any response, including non-200 ones, and never cleared.
     */
    public boolean dataLoaded;

    public FragmentMineMessageReplyBinding binding;
    public MineReplyMessageAdapter adapter;

    @Override
    public View createContentView() {
        binding = FragmentMineMessageReplyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Guests send no request, so neither the list nor the empty view is toggled for them.
        if (UserSession.getInstance().isLoggedIn()){
            requestReplies();
        }
    }

    @Override
    public void initView() {
        // Sets the banner's first state; checkNotifyHint repeats the same test on every resume, so
        // a change made in system settings shows up on return.
        if (!NotificationUtils.areNotificationsEnabled()) {
            binding.unenabledNotifyHint.setVisibility(View.VISIBLE);
        } else {
            binding.unenabledNotifyHint.setVisibility(View.GONE);
        }

        adapter = new MineReplyMessageAdapter(getContext());
        binding.rvReplyMessageList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvReplyMessageList.setAdapter(adapter);

        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreReplies();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshReplies();
            }
        });
    }

    @Override
    public void initEvents() {
        super.initEvents();
        ViewClickUtils.setOnClickListener(binding.ivCloseUnenabledNotifyHint,this::onCloseHintClick);
        ViewClickUtils.setOnClickListener(binding.unenabledNotifyHint,this::onEnableNotifyClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 检查通知权限状态
        checkNotifyHint();
        // Re-requests page 1 once any response has arrived.
        if (dataLoaded){
            // The reset comes before initData, so returning after scrolling to page 3 replaces the
            // list with page 1 instead of appending page 4. When logged out, page is reset but
            // nothing is requested, and the old rows stay.
            page = 1;
            initData();
        }
    }

    public final void checkNotifyHint() {
        if (!NotificationUtils.areNotificationsEnabled()) {
            binding.unenabledNotifyHint.setVisibility(View.VISIBLE);
        } else {
            binding.unenabledNotifyHint.setVisibility(View.GONE);
        }
    }

    private void onCloseHintClick(View v) {
        // Hides the banner only until the next onResume, when checkNotifyHint shows it again if
        // notifications are still off.
        binding.unenabledNotifyHint.setVisibility(View.GONE);
    }

    private void onEnableNotifyClick(View v) {
        PermissionHelper.request(getContext(), "android.permission.NOTIFICATION_SERVICE",
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // After the grant, sends the "open_sign_message" request with null
                        // parameters; its result is not read here.
                        HttpClient.getInstance().request("open_sign_message", null);
                        binding.unenabledNotifyHint.setVisibility(View.GONE); // 隐藏提示
                    }

                    @Override
                    public void onDenied() {
                        binding.unenabledNotifyHint.setVisibility(View.VISIBLE); // 显示提示
                    }
                });
    }

    public final void loadMoreReplies() {
        // The page advances before the request and stays advanced even if that page comes back
        // empty.
        page++;
        requestReplies();
    }

    public final void refreshReplies() {
        page = 1;
        requestReplies();
    }

    /**
     * 请求评论列表
     */
    public final void requestReplies() {
        // Asks for list type 2, page `page`, size 10.
        MessageApi.getInstance().getMessageList(2,page, 10, new ResponseCallback() {

            @Override
            public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
                // Set before the code is checked, so a failed response also enables the reload on
                // resume.
                dataLoaded = true;
                if (200 == code) {
                    MineMessageBean data = JsonUtils.fromJson(body, MineMessageBean.class);
                    List<MineReplyMessageBean> comment = data.getComment();
                    // Example: page 1 with 10 replies calls setData and finishRefresh; page 3 with
                    // 4 replies calls addData and finishLoadMore; page 3 with none marks no more
                    // data and keeps the shown rows; page 1 with none also shows the empty view.
                    if (comment != null && comment.size() > 0) {
                        setNullDataVisible(false);
                        if (page == 1){
                            adapter.setData(comment);
                            binding.smartRefresh.finishRefresh();
                        }else {
                            adapter.addData(comment);
                            binding.smartRefresh.finishLoadMore();
                        }
                    }else {
                        binding.smartRefresh.finishLoadMoreWithNoMoreData();
                        if (page == 1){
                            setNullDataVisible(true);
                        }
                    }
                } else {
                    // Any non-200 code shows the empty view even when earlier pages are loaded,
                    // ends both gestures and toasts the server message.
                    setNullDataVisible(true);
                    binding.smartRefresh.finishRefresh();
                    binding.smartRefresh.finishLoadMoreWithNoMoreData();
                    ToastUtils2.show(msg);
                }
                return false;
            }
        });
    }

    /**
     * Keeps the empty view and the list mutually exclusive.
     */
    public final void setNullDataVisible(boolean nullData){
        if (nullData) {
            binding.clNullData.setVisibility(View.VISIBLE);
            binding.rvReplyMessageList.setVisibility(View.GONE);
        } else {
            binding.clNullData.setVisibility(View.GONE);
            binding.rvReplyMessageList.setVisibility(View.VISIBLE);
        }
    }


}
