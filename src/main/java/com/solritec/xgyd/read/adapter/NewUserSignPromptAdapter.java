/*
 * Fills the new-user sign-in cells from the items list held by WelfareListAdapter, which setData
 * fills. Each bind writes the day's award with a plus sign, picks the day label from is_sign, and
 * colours the award red only for the claimable day. A tap forwards the bound SignConfigBean to the
 * listener set through the base class, then reports the click to ThinkingData.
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
 * One cell per day of the new-user sign-in: the day's coins and its state
 * (is_sign 1 claimed, 2 missed, 3 claimable today, 0 still to come). Every tap is passed on; the
 * page decides which states react.
 */
public class NewUserSignPromptAdapter extends WelfareListAdapter<BenefitAllocationBean.NewUserSignBean.SignConfigBean, NewUserSignPromptAdapter.OnItemClickListener, NewUserSignPromptAdapter.SignHolder> {

    public NewUserSignPromptAdapter(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public SignHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SignHolder(LayoutInflater.from(activity).inflate(R.layout.item_new_user_sign_prompt, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SignHolder holder, int position) {
        BenefitAllocationBean.NewUserSignBean.SignConfigBean item = items.get(position);
        // An award of 20 shows as +20.
        holder.awardView.setText("+" + item.getAward());
        String day;
        // Claimed, missed and claimable days replace the day number with a status word. Any other
        // value, 0 included, falls through to default.
        switch (item.getIs_sign()) {
            case 1:
                day = "已领取";
                break;
            case 2:
                day = "已过期";
                break;
            case 3:
                day = "可领取";
                break;
            default:
                // For example, is_sign 0 on day 5 gives 第5天.
                day = "第" + item.getDay() + "天";
                break;
        }
        holder.dayView.setText(day);
        // Only is_sign 3 gets the red colour. Claimed, missed and future days all share the grey
        // one.
        holder.awardView.setTextColor(activity.getResources().getColor(item.getIs_sign() == 3 ? R.color.color_FF5757 : R.color.color_A3A7B1));
        // No state is filtered here, so the page's listener must ignore taps on days it cannot act
        // on.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(BenefitAllocationBean.NewUserSignBean.SignConfigBean signConfigBean);
    }

    public static class SignHolder extends RecyclerItemBaseHolder {
        public final TextView awardView;
        public final TextView dayView;

        public SignHolder(View view) {
            super(view);
            awardView = view.findViewById(R.id.tv_award);
            dayView = view.findViewById(R.id.tv_day);
        }
    }
}
