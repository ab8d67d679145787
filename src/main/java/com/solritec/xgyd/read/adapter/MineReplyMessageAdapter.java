/*
 * Shows reply messages in a RecyclerView, one row per message, from a private list that setData
 * replaces and addData extends. onCreateViewHolder inflates the row, and MessageHolder looks up
 * its four views once. onBindViewHolder fills those views from the message at that position and
 * wires the tap. A tap hands the bound message to the listener registered with
 * setOnItemClickListener and is then reported to ThinkingData click tracking.
 */
package com.solritec.xgyd.read.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.MineReplyMessageBean;

import java.util.ArrayList;
import java.util.List;

import util.ImageLoader;

/**
 * Rows of the message centre: the sender's avatar and name (the message title when it has no
 * sender), the time and the text.
 */
public class MineReplyMessageAdapter extends RecyclerView.Adapter<MineReplyMessageAdapter.MessageHolder> {

    private final Context context;
    /**
     * The adapter owns this list. Callers' elements are added into it, so later changes to the
     * caller's own list do not reach the rows unless they are passed in again.
     */
    private final List<MineReplyMessageBean> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MineReplyMessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces every row and redraws the whole list. data must not be null, since addAll would
     * throw NullPointerException.
     */
    public void setData(List<MineReplyMessageBean> data) {
        messages.clear();
        messages.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<MineReplyMessageBean> data) {
        int start = messages.size();
        messages.addAll(data);
        // start is the size before appending. With 10 rows and 5 new ones, only positions 10 to 14
        // are announced as inserted, and the existing rows are not rebound.
        notifyItemRangeInserted(start, data.size());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_reply_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        MineReplyMessageBean message = messages.get(position);
        ImageLoader.getInstance().load(context, message.getHeaderimage(), R.mipmap.head_default_boy, holder.iv_head);
        // TextUtils.isEmpty is true for both null and an empty string, so a message without a
        // nickname shows its title in the name slot.
        holder.tv_nickname.setText(TextUtils.isEmpty(message.getNickname()) ? message.getTitle() : message.getNickname());
        holder.tv_time.setText(message.getCreate_time());
        holder.tv_content.setText(message.getContent());
        // The listener is read when the row is tapped, not when it is bound, so a listener set
        // after binding still receives the message bound to this row.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(message);
            }
            // Tracking runs whether or not a listener is set.
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public interface OnItemClickListener {
        void onItemClick(MineReplyMessageBean message);
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        TextView tv_nickname;
        TextView tv_time;
        TextView tv_content;

        MessageHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
