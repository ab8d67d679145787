/*
 * Shows violation-type strings as tags and keeps the index of the chosen one in selected. Binding
 * colours the chosen tag red with white text and the rest outlined with black text. A tap stores
 * the tapped row's position, redraws every row so the old choice loses its mark, and passes the
 * new index to the listener.
 */
package com.solritec.xgyd.read.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;

import java.util.List;

/**
 * The report screen's violation types. One can be chosen; a tap marks it and tells the listener
 * its position.
 */
public class ScreenItemAdapter extends RecyclerView.Adapter<BookDetailCatAdapter.TagViewHolder> {

    private final Context context;
    private final List<String> items;
    /**
     * -1 matches no row, so nothing is marked until the first tap.
     */
    private int selected = -1;
    private OnItemClickListener onItemClickListener;

    public ScreenItemAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public BookDetailCatAdapter.TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookDetailCatAdapter.TagViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookDetailCatAdapter.TagViewHolder holder, int position) {
        holder.tagView.setText(items.get(position));
        boolean isSelected = position == selected;
        holder.tagView.setBackgroundResource(isSelected ? R.drawable.shape_ff5757_radius_16 : R.drawable.shape_stroke_a3a7b1_radius_16);
        holder.tagView.setTextColor(isSelected ? Color.WHITE : Color.BLACK);
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition gives the row's current position, not the one captured at bind
            // time. Tapping the already chosen tag stores the same value and still notifies the
            // listener again.
            selected = holder.getAdapterPosition();
            // A full redraw is needed because the previously chosen row, wherever it is, must be
            // rebound to lose its colours.
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(selected);
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
