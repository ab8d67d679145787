/*
 * Shows comments in item_iread_comment rows and lets a logged-in user like one. The adapter owns
 * its list: setNewData replaces it for the first page and addData appends later pages with an
 * insert notification. Tapping the like count posts like_comment with the comment's id through
 * HttpClient, and on a 200 answer that row's count is redrawn from the comment parsed out of the
 * response body.
 */
package com.solritec.xgyd.read.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.IReadContentCommentListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sdk.OneKeyLoginHelper;
import app.sdk.UserSession;
import callback.ResponseCallback;
import json.JsonUtils;
import l1.HttpClient;
import p1.ToastUtils2;
import util.ImageLoader;

/**
 * Comments of a chapter (type 1) or of a paragraph (type 2): avatar, nickname, text, time and a like count
 * that likes the comment when tapped (a guest is sent to login).
 */
public class IReadCommentListAdapter extends RecyclerView.Adapter<IReadCommentListAdapter.CommentViewHolder> {

    private final Context context;
    private final int type;
    /**
     * Owned list: pages are copied in by setNewData and addData, so later changes to a passed page
     * are not shown.
     */
    private final List<IReadContentCommentListBean.ListBean> items = new ArrayList<>();
    private OnDeleteListener onDeleteListener;

    public IReadCommentListAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    /**
     * Replaces the list (page 1).
     */
    public void setNewData(List<IReadContentCommentListBean.ListBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page.
     */
    public void addData(List<IReadContentCommentListBean.ListBean> list) {
        // With 10 comments shown, a further page of 10 is reported inserted at positions 10 to 19.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_iread_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        IReadContentCommentListBean.ListBean item = items.get(position);
        // ic_book_cover_placeholder is passed as the placeholder for the avatar.
        ImageLoader.getInstance().load(context, item.getHeaderimage(), R.drawable.ic_book_cover_placeholder, holder.headView);
        holder.nicknameView.setText(item.getNickname());
        holder.contentView.setText(item.getContent());
        holder.timeView.setText(item.getCreate_time());
        // like_num is an int, shown as its decimal text.
        holder.likeView.setText(String.valueOf(item.getLike_num()));
        holder.likeView.setOnClickListener(v -> {
            // Login is checked through UserSession; a guest is sent to preLogin and no request is
            // made.
            if (!UserSession.getInstance().isLoggedIn()) {
                OneKeyLoginHelper.preLogin(context);
                return;
            }
            Map<String, Object> params = new HashMap<>();
            // The request carries only the comment's id.
            params.put("comment_id", item.getId());
            HttpClient.getInstance().post("like_comment", params, new ResponseCallback() {
                @Override
                public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
                    // The body is parsed as one ListBean and only its like_num is used; any other
                    // code shows the server's message and leaves the count as it was.
                    if (code == 200) {
                        holder.likeView.setText(String.valueOf(JsonUtils.fromJson(body, IReadContentCommentListBean.ListBean.class).getLike_num()));
                    } else {
                        ToastUtils2.show(msg);
                    }
                    return false;
                }
            });
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public final ImageView headView;
        public final TextView nicknameView;
        public final TextView contentView;
        public final TextView timeView;
        public final TextView likeView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding only sets content.
            headView = itemView.findViewById(R.id.iv_head);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
            likeView = itemView.findViewById(R.id.tv_like_num);
        }
    }
}
