package com.solritec.xgyd.read.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.BenefitAllocationBean;
import com.solritec.xgyd.read.holder.RecyclerItemBaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Task-message rows (sign reminder, message notifications). states 0: not opened yet, the button
 * goes to open it (onGoClick); 1: opened, the button claims the coins (onReceiveClick); 2: done.
 * The listener gets the row's position.
 */
public class TaskMessageAdapter extends RecyclerView.Adapter<TaskMessageAdapter.TaskHolder> {

    public final Activity activity;
    public final List<BenefitAllocationBean.TaskMessageBean> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public TaskMessageAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<BenefitAllocationBean.TaskMessageBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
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
        holder.awardView.setText("+" + item.getAward() + "金币");
        int states = item.getStates();
        if (states == 1) {
            holder.btnView.setText("领取");
        } else if (states == 2) {
            holder.btnView.setText("已完成");
        } else {
            holder.btnView.setText("去开启");
        }
        holder.btnView.setEnabled(states != 2);
        holder.btnView.setBackgroundResource(states != 2 ? R.drawable.shape_ff5757_radius_16 : R.drawable.shape_stroke_a3a7b1_radius_16);
        holder.btnView.setTextColor(activity.getResources().getColor(states != 2 ? R.color.color_FFFFFF : R.color.color_A3A7B1));
        holder.btnView.setOnClickListener(v -> {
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

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onReceiveClick(int position);

        void onGoClick(int position);
    }

    public static class TaskHolder extends RecyclerItemBaseHolder {
        public final TextView titleView;
        public final TextView descView;
        public final TextView awardView;
        public final TextView btnView;

        public TaskHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            descView = view.findViewById(R.id.tv_desc);
            awardView = view.findViewById(R.id.tv_award);
            btnView = view.findViewById(R.id.tv_btn);
        }
    }
}
