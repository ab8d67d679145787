/*
 * Shows a row of string choices and tracks the chosen index in selectedPos, starting at the first.
 * Binding paints the chosen text red and the others dark. A tap on a different choice moves
 * selectedPos, redraws all rows and calls onSelected. getSelected lets the page read the current
 * choice's text at any time.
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
import com.solritec.xgyd.read.holder.RecyclerItemBaseHolder;

import java.util.List;

/**
 * One row of filter choices (e.g. 全部 / 连载 / 完结); exactly one is selected, the first at start.
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusHolder> {

    public final Context context;
    public final List<String> items;
    /**
     * Starts at 0, so the first choice is selected before any tap. selectedPos must stay below
     * items.size() for getSelected and binding to work.
     */
    private int selectedPos = 0;
    private OnSelectedListener onSelectedListener;

    public StatusAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * The selected choice's text, "" when there are no choices.
     */
    public String getSelected() {
        // With choices 全部, 连载 and 完结 and selectedPos 2, this returns 完结.
        return items.isEmpty() ? "" : items.get(selectedPos);
    }

    @NonNull
    @Override
    public StatusHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StatusHolder(LayoutInflater.from(context).inflate(R.layout.item_status, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StatusHolder holder, int position) {
        holder.statusView.setText(items.get(position));
        // Context.getColor needs API level 23 or later.
        holder.statusView.setTextColor(context.getColor(position == selectedPos ? R.color.color_FF5757 : R.color.color_212223));
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // Tapping the already selected choice changes nothing and fires no callback; only
            // tracking runs. For example, with 0 selected, a tap on 2 sets selectedPos to 2,
            // redraws and calls onSelected(2).
            if (pos != selectedPos) {
                selectedPos = pos;
                notifyDataSetChanged();
                if (onSelectedListener != null) {
                    onSelectedListener.onSelected(pos);
                }
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnSelectedListener {
        void onSelected(int position);
    }

    public static class StatusHolder extends RecyclerItemBaseHolder {
        public final TextView statusView;

        public StatusHolder(View view) {
            super(view);
            statusView = view.findViewById(R.id.tv_status);
        }
    }
}
