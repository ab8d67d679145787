/*
 * Lists task messages from the base class's items, each with a title, a description, a coin award
 * and one button. states picks the button text, and setButtonEnabled keeps the button live for
 * every state but 2. A tap reads states again and calls onGoClick for 0 or onReceiveClick for 1,
 * passing the row's current position. The click is then reported to tracking.
 */
package com.solritec.xgyd.read.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.BenefitAllocationBean;

/**
 * Task-message rows (sign reminder, message notifications). states 0: not opened yet, the button
 * goes to open it (onGoClick); 1: opened, the button claims the coins (onReceiveClick); 2: done.
 * The listener gets the row's position.
 */
public class TaskMessageAdapter extends WelfareListAdapter<BenefitAllocationBean.TaskMessageBean, TaskMessageAdapter.OnItemClickListener, WelfareListAdapter.TaskHolder> {

    public TaskMessageAdapter(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskHolder(LayoutInflater.from(activity).inflate(R.layout.item_task_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
        BenefitAllocationBean.TaskMessageBean item = items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.descView.setText(item.getDesc());
        // An award of 50 shows as +50金币.
        holder.awardView.setText("+" + item.getAward() + "金币");
        int states = item.getStates();
        if (states == 1) {
            holder.btnView.setText("领取");
        } else if (states == 2) {
            holder.btnView.setText("已完成");
        } else {
            holder.btnView.setText("去开启");
        }
        // Only state 2 disables the button. Unknown values look like 0, showing 去开启 with a live
        // button, but the tap below calls nothing for them.
        setButtonEnabled(holder.btnView, states != 2);
        holder.btnView.setOnClickListener(v -> {
            // The position is taken at tap time, so it still matches items if rows have moved. The
            // page indexes its own list with it, so that list must match what setData was given.
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null) {
                if (item.getStates() == 1) {
                    onItemClickListener.onReceiveClick(pos);
                } else if (item.getStates() == 0) {
                    onItemClickListener.onGoClick(pos);
                }
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public interface OnItemClickListener {
        void onReceiveClick(int position);

        void onGoClick(int position);
    }
}
