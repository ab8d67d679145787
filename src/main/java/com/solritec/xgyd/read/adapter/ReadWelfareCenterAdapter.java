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
 * Reading-time reward steps. states 1: reached, claim the coins; 2: claimed, a reward video earns
 * more; 0: not reached yet (no action).
 */
public class ReadWelfareCenterAdapter extends RecyclerView.Adapter<ReadWelfareCenterAdapter.ReadHolder> {

    public final Activity activity;
    public final List<BenefitAllocationBean.ReadingBenefitsBean.ConfigBean> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ReadWelfareCenterAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<BenefitAllocationBean.ReadingBenefitsBean.ConfigBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ReadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReadHolder(LayoutInflater.from(activity).inflate(R.layout.item_read_welfare_center, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReadHolder holder, int position) {
        BenefitAllocationBean.ReadingBenefitsBean.ConfigBean item = items.get(position);
        holder.awardView.setText("+" + item.getAward() + "金币");
        holder.timeView.setText("阅读" + item.getSecond() / 60 + "分钟");
        int states = item.getStates();
        if (states == 1) {
            holder.btnView.setText("领取");
        } else if (states == 2) {
            holder.btnView.setText("看视频");
        } else {
            holder.btnView.setText("未达成");
        }
        holder.btnView.setEnabled(states == 1 || states == 2);
        holder.btnView.setBackgroundResource(states == 1 || states == 2 ? R.drawable.shape_ff5757_radius_16 : R.drawable.shape_stroke_a3a7b1_radius_16);
        holder.btnView.setTextColor(activity.getResources().getColor(states == 1 || states == 2 ? R.color.color_FFFFFF : R.color.color_A3A7B1));
        holder.btnView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                if (item.getStates() == 1) {
                    onItemClickListener.onReceiveClick(item.getSecond());
                } else if (item.getStates() == 2) {
                    onItemClickListener.onVideoClick(item.getSecond());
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
        void onReceiveClick(int second);

        void onVideoClick(int second);
    }

    public static class ReadHolder extends RecyclerItemBaseHolder {
        public final TextView awardView;
        public final TextView timeView;
        public final TextView btnView;

        public ReadHolder(View view) {
            super(view);
            awardView = view.findViewById(R.id.tv_award);
            timeView = view.findViewById(R.id.tv_time);
            btnView = view.findViewById(R.id.tv_btn);
        }
    }
}
