/*
 * Shows withdrawal amounts from a list given to the constructor and kept by reference. Each row's
 * look follows its bean's isClick flag. The adapter never changes that flag; it only reports the
 * tapped position to the listener. The screen must therefore update the flags on the same beans
 * and notify the adapter for the highlight to move.
 */
package com.solritec.xgyd.read.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.UpUserCoinBean;
import com.solritec.xgyd.read.holder.RecyclerItemBaseHolder;

import java.util.List;

/**
 * Withdrawal amounts; the one marked click is highlighted. The screen changes the marks and
 * redraws on a tap.
 */
public class WithdrawCashAdapter extends RecyclerView.Adapter<WithdrawCashAdapter.MoneyHolder> {

    public final Context context;
    /**
     * These are the same bean objects the screen holds, which is how its flag changes reach the
     * rows.
     */
    public final List<UpUserCoinBean.WithdrawalDataBean.NewUserBean> items;
    private OnItemClickListener onItemClickListener;

    public WithdrawCashAdapter(Context context, List<UpUserCoinBean.WithdrawalDataBean.NewUserBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MoneyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MoneyHolder(LayoutInflater.from(context).inflate(R.layout.item_withdraw_cash, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MoneyHolder holder, int position) {
        UpUserCoinBean.WithdrawalDataBean.NewUserBean item = items.get(position);
        // 元 is appended to the amount, so a money of 10 shows 10元.
        holder.moneyView.setText(item.getMoney() + "元");
        // Marked rows get the red background with white text, and unmarked ones the grey outline
        // with dark text. Several rows show as marked if several flags are set.
        holder.moneyView.setBackgroundResource(item.isClick() ? R.drawable.shape_ff5757_radius_16 : R.drawable.shape_stroke_a3a7b1_radius_16);
        holder.moneyView.setTextColor(context.getResources().getColor(item.isClick() ? R.color.color_FFFFFF : R.color.color_212223));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Without a listener, a tap only reaches tracking and the highlight stays put.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class MoneyHolder extends RecyclerItemBaseHolder {
        public final TextView moneyView;

        public MoneyHolder(View view) {
            super(view);
            moneyView = view.findViewById(R.id.tv_money);
        }
    }
}
