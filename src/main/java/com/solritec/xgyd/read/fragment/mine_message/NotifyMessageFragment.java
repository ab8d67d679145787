/*
 * Loads a user's messages of one type, ten per page, into a pull-to-refresh list, and shows an
 * empty-state view instead of the list when nothing comes back. getMessageType and getPageTitle
 * are the hooks a subclass overrides, as LikeMessageFragment does with 3 and 获赞. requestMessages
 * and setNullDataVisible are final, so paging and empty handling work the same for every type. The
 * refresh and load-more handlers set page before calling requestMessages, and the callback uses
 * page to choose between replacing and appending.
 */
package com.solritec.xgyd.read.fragment.mine_message;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solritec.xgyd.databinding.FragmentMineMessageReplyBinding;
import com.solritec.xgyd.read.activity.MineMessageDetailActivity;
import com.solritec.xgyd.read.adapter.MineReplyMessageAdapter;
import com.solritec.xgyd.read.bean.MineMessageBean;
import com.solritec.xgyd.read.bean.MineReplyMessageBean;
import com.aldano.library.base.BaseFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import api.MessageApi;
import app.sdk.UserSession;
import callback.ResponseCallback;
import json.JsonUtils;
import p1.ToastUtils2;

/**
 * System notices (message type 1), ten per page from page 1, in the same list as the replies tab.
 * A tap opens the notice in MineMessageDetailActivity.
 */
public class NotifyMessageFragment extends BaseFragment {

    /**
     * Shared by both refresh handlers and the callback: refresh sets it to 1, and load-more adds 1
     * before the request.
     */
    public int page = 1;
    public FragmentMineMessageReplyBinding binding;
    public MineReplyMessageAdapter adapter;

    /**
     * Message type asked from the server.
     */
    public int getMessageType() {
        return 1;
    }

    /**
     * Page title of the detail screen.
     */
    public String getPageTitle() {
        return "通知";
    }

    @Override
    public View createContentView() {
        binding = FragmentMineMessageReplyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        adapter = new MineReplyMessageAdapter(getContext());
        // A tap passes the subclass's page title and the message's own title and content to the
        // detail screen.
        adapter.setOnItemClickListener(message -> MineMessageDetailActivity.start(getContext(), getPageTitle(),
                message.getTitle(), message.getContent()));
        binding.rvReplyMessageList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvReplyMessageList.setAdapter(adapter);
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                requestMessages();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestMessages();
            }
        });
    }

    @Override
    public void initData() {
        // Guests send no request.
        if (UserSession.getInstance().isLoggedIn()) {
            requestMessages();
        }
    }

    public final void requestMessages() {
        // Ten per page. A reply with fewer than ten rows still allows further load-more; only an
        // empty reply ends paging.
        MessageApi.getInstance().getMessageList(getMessageType(), page, 10, new ResponseCallback() {
            @Override
            public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
                if (200 == code) {
                    // The messages are read from the comment field of the parsed reply.
                    List<MineReplyMessageBean> list = JsonUtils.fromJson(body, MineMessageBean.class).getComment();
                    if (list != null && list.size() > 0) {
                        setNullDataVisible(false);
                        if (page == 1) {
                            adapter.setData(list);
                            binding.smartRefresh.finishRefresh();
                        } else {
                            adapter.addData(list);
                            binding.smartRefresh.finishLoadMore();
                        }
                    } else {
                        // An empty page stops load-more. On page 1 it also swaps the list for the
                        // empty view, while an empty later page keeps the rows already shown.
                        binding.smartRefresh.finishRefresh();
                        binding.smartRefresh.finishLoadMoreWithNoMoreData();
                        if (page == 1) {
                            setNullDataVisible(true);
                        }
                    }
                } else {
                    // Any code other than 200 shows the empty view, even if earlier pages were on
                    // screen.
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
     * One of the empty view and the list is visible and the other is gone.
     */
    public final void setNullDataVisible(boolean nullData) {
        binding.clNullData.setVisibility(nullData ? View.VISIBLE : View.GONE);
        binding.rvReplyMessageList.setVisibility(nullData ? View.GONE : View.VISIBLE);
    }
}
