/*
 * Turns each daily benefit item into a row whose button label and enabled state follow from its
 * kind, type and states, and routes a button tap to the listener method for that kind.
 * onBindViewHolder and onButtonClick switch on the same kind strings, so a new kind must be added
 * to both; an unknown or null kind gets an empty, disabled button and its tap calls nothing.
 * items, activity, onItemClickListener and setButtonEnabled are inherited from WelfareListAdapter.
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
 * Daily benefit rows of the welfare page. The row's kind decides its button: "web" opens the web
 * page, "video" a reward video, "meal" claims (type 1) or opens the meal screen, "task" goes to
 * read (type 0) or claims the task's coins (type 1), "free_ad" plays the ad-free video.
 * states: 1 claimable (1 = already on for free_ad), 2 done, 0 not yet.
 */
public class DailyBenefitsAdapter extends WelfareListAdapter<BenefitAllocationBean.DailyBenefitsBean, DailyBenefitsAdapter.OnItemClickListener, WelfareListAdapter.TaskHolder> {

    public DailyBenefitsAdapter(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskHolder(LayoutInflater.from(activity).inflate(R.layout.item_daily_benefits, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
        BenefitAllocationBean.DailyBenefitsBean item = items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.descView.setText(item.getDesc());
        // A zero or negative award leaves the text empty; an award of 50 shows "+50金币".
        holder.awardView.setText(item.getAward() > 0 ? "+" + item.getAward() + "金币" : "");
        // A null kind is mapped to "" because a switch on a null String throws; "" then falls to
        // the default case.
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
                // Meal type 1 is claimed in place: states 2 gives a disabled 已领取, any other state
                // an enabled 领取; every other type shows an enabled 去领取.
                if (item.getType() == 1) {
                    enabled = item.getStates() != 2;
                    btn = enabled ? "领取" : "已领取";
                } else {
                    btn = "去领取";
                }
                break;
            case "task":
                // Task type 0 always shows 去阅读; for other types states 2 gives a disabled 已完成, 1
                // gives 领取 and anything else 去完成.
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
                // free_ad is disabled only when states is 1, showing 已开启; states 0 or 2 shows an
                // enabled 去观看.
                enabled = item.getStates() != 1;
                btn = enabled ? "去观看" : "已开启";
                break;
            default:
                btn = "";
                enabled = false;
                break;
        }
        holder.btnView.setText(btn);
        setButtonEnabled(holder.btnView, enabled);
        holder.btnView.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time, so the reported position follows rows
            // inserted or removed above; kind and item are the values captured at this bind.
            onButtonClick(kind, item, holder.getAdapterPosition());
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void onButtonClick(String kind, BenefitAllocationBean.DailyBenefitsBean item, int position) {
        // With no listener set, every tap is ignored.
        if (onItemClickListener == null) {
            return;
        }
        // web and video report only the row position, meal the type and id, task the type and key,
        // and free_ad the current states.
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

    public interface OnItemClickListener {
        void onWebClick(int position);

        void onVideoClick(int position);

        void onMealClick(int type, int id);

        void onTaskClick(int type, String key);

        void onFreeAdClick(int state);
    }
}
