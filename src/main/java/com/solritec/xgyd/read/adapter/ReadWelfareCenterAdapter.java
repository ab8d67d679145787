/*
 * Lists reading-time reward steps from the base class's items, each with its coin award, the
 * reading time in whole minutes and one action button. The button text and its enabled look follow
 * states through setButtonEnabled. A tap reads states again and calls onReceiveClick or
 * onVideoClick, passing the step's seconds threshold rather than its position. The click is then
 * reported to tracking.
 */
package com.solritec.xgyd.read.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.BenefitAllocationBean;
import com.solritec.xgyd.read.holder.RecyclerItemBaseHolder;

/**
 * Reading-time reward steps. states 1: reached, claim the coins; 2: claimed, a reward video earns
 * more; 0: not reached yet (no action).
 */
public class ReadWelfareCenterAdapter extends WelfareListAdapter<BenefitAllocationBean.ReadingBenefitsBean.ConfigBean, ReadWelfareCenterAdapter.OnItemClickListener, ReadWelfareCenterAdapter.ReadHolder> {

    public ReadWelfareCenterAdapter(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public ReadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReadHolder(LayoutInflater.from(activity).inflate(R.layout.item_read_welfare_center, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReadHolder holder, int position) {
        BenefitAllocationBean.ReadingBenefitsBean.ConfigBean item = items.get(position);
        // An award of 100 shows as +100金币.
        holder.awardView.setText("+" + item.getAward() + "金币");
        // Integer division drops the remainder: 600 seconds shows 阅读10分钟, 90 shows 1 minute, and
        // anything under 60 shows 0.
        holder.timeView.setText("阅读" + item.getSecond() / 60 + "分钟");
        int states = item.getStates();
        if (states == 1) {
            holder.btnView.setText("领取");
        } else if (states == 2) {
            holder.btnView.setText("看视频");
        } else {
            holder.btnView.setText("未达成");
        }
        // States 1 and 2 get the enabled red button. 0 and any other value get the grey disabled
        // one.
        setButtonEnabled(holder.btnView, states == 1 || states == 2);
        // A disabled view does not deliver clicks, and the checks below also skip any state other
        // than 1 or 2, so a step that is not reached never reaches the listener.
        holder.btnView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                if (item.getStates() == 1) {
                    // The step is identified only by its seconds value, so the page must match it
                    // against its own data. Two steps with the same seconds cannot be told apart.
                    onItemClickListener.onReceiveClick(item.getSecond());
                } else if (item.getStates() == 2) {
                    onItemClickListener.onVideoClick(item.getSecond());
                }
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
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
