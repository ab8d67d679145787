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
 * Daily benefit rows of the welfare page. The row's kind decides its button: "web" opens the web
 * page, "video" a reward video, "meal" claims (type 1) or opens the meal screen, "task" goes to
 * read (type 0) or claims the task's coins (type 1), "free_ad" plays the ad-free video.
 * states: 1 claimable (1 = already on for free_ad), 2 done, 0 not yet.
 */
public class DailyBenefitsAdapter extends RecyclerView.Adapter<DailyBenefitsAdapter.DailyHolder> {

    public final Activity activity;
    public final List<BenefitAllocationBean.DailyBenefitsBean> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public DailyBenefitsAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<BenefitAllocationBean.DailyBenefitsBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public DailyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DailyHolder(LayoutInflater.from(activity).inflate(R.layout.item_daily_benefits, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DailyHolder holder, int position) {
        BenefitAllocationBean.DailyBenefitsBean item = items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.descView.setText(item.getDesc());
        holder.awardView.setText(item.getAward() > 0 ? "+" + item.getAward() + "金币" : "");
        String kind = item.getKind() == null ? "" : item.getKind();
        String btn;
        boolean enabled = true;
        switch (kind) {
            case "web":
                btn = "去参与";
                break;
            case "video":
                btn = "去观看";
                break;
            case "meal":
                if (item.getType() == 1) {
                    enabled = item.getStates() != 2;
                    btn = enabled ? "领取" : "已领取";
                } else {
                    btn = "去领取";
                }
                break;
            case "task":
                if (item.getType() == 0) {
                    btn = "去阅读";
                } else if (item.getStates() == 2) {
                    enabled = false;
                    btn = "已完成";
                } else {
                    btn = item.getStates() == 1 ? "领取" : "去完成";
                }
                break;
            case "free_ad":
                enabled = item.getStates() != 1;
                btn = enabled ? "去观看" : "已开启";
                break;
            default:
                btn = "";
                enabled = false;
                break;
        }
        holder.btnView.setText(btn);
        holder.btnView.setEnabled(enabled);
        holder.btnView.setBackgroundResource(enabled ? R.drawable.shape_ff5757_radius_16 : R.drawable.shape_stroke_a3a7b1_radius_16);
        holder.btnView.setTextColor(activity.getResources().getColor(enabled ? R.color.color_FFFFFF : R.color.color_A3A7B1));
        holder.btnView.setOnClickListener(v -> {
            onButtonClick(kind, item, holder.getAdapterPosition());
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void onButtonClick(String kind, BenefitAllocationBean.DailyBenefitsBean item, int position) {
        if (onItemClickListener == null) {
            return;
        }
        switch (kind) {
            case "web":
                onItemClickListener.onWebClick(position);
                break;
            case "video":
                onItemClickListener.onVideoClick(position);
                break;
            case "meal":
                onItemClickListener.onMealClick(item.getType(), item.getId());
                break;
            case "task":
                onItemClickListener.onTaskClick(item.getType(), item.getKey());
                break;
            case "free_ad":
                onItemClickListener.onFreeAdClick(item.getStates());
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onWebClick(int position);

        void onVideoClick(int position);

        void onMealClick(int type, int id);

        void onTaskClick(int type, String key);

        void onFreeAdClick(int state);
    }

    public static class DailyHolder extends RecyclerItemBaseHolder {
        public final TextView titleView;
        public final TextView descView;
        public final TextView awardView;
        public final TextView btnView;

        public DailyHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            descView = view.findViewById(R.id.tv_desc);
            awardView = view.findViewById(R.id.tv_award);
            btnView = view.findViewById(R.id.tv_btn);
        }
    }
}
