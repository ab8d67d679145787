package com.solritec.xgyd.read.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.holder.RecyclerItemBaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a welfare-page list: the items setData gives, the page's activity and the page's click
 * listener (L).
 */
public abstract class WelfareListAdapter<T, L, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    public final Activity activity;
    public final List<T> items = new ArrayList<>();
    protected L onItemClickListener;

    protected WelfareListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(L onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An enabled button is red with white text, a disabled one grey-outlined.
     */
    protected void setButtonEnabled(TextView btnView, boolean enabled) {
        btnView.setEnabled(enabled);
        btnView.setBackgroundResource(enabled ? R.drawable.shape_ff5757_radius_16 : R.drawable.shape_stroke_a3a7b1_radius_16);
        btnView.setTextColor(activity.getResources().getColor(enabled ? R.color.color_FFFFFF : R.color.color_A3A7B1));
    }

    /**
     * A row with a title, a description, the coins and a button.
     */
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
