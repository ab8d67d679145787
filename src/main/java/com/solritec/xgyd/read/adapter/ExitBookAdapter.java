/*
 * Binds ExitReTurnBean items into item_layout_dia_book_exit rows, reusing the view holder class
 * declared in ExitBookDiaAdapter, and reports taps by position only. The list is the caller's own
 * object, so a reported position indexes that list directly.
 */
package com.solritec.xgyd.read.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.ExitReTurnBean;

import java.util.List;

import util.ImageLoader;

/**
 * Books offered by the exit dialog (cover, title, bottom text); a tap tells the listener the
 * position.
 */
public class ExitBookAdapter extends RecyclerView.Adapter<ExitBookDiaAdapter.ExitBookViewHolder> {

    private final Context context;
    /**
     * Held by reference and never changed by the adapter.
     */
    private final List<ExitReTurnBean> items;
    private OnItemClickListener onItemClickListener;

    public ExitBookAdapter(Context context, List<ExitReTurnBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ExitBookDiaAdapter.ExitBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated into the holder type shared with ExitBookDiaAdapter, which
        // supplies coverImage, titleView and contentView.
        return new ExitBookDiaAdapter.ExitBookViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_layout_dia_book_exit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExitBookDiaAdapter.ExitBookViewHolder holder, int position) {
        ExitReTurnBean item = items.get(position);
        ImageLoader.getInstance().load(context, item.getVer_pic(), R.drawable.book_shelf_bg, holder.coverImage);
        holder.titleView.setText(item.getTitle());
        // The bottom text goes into the holder's contentView.
        holder.contentView.setText(item.getBottom_text());
        holder.itemView.setOnClickListener(v -> {
            // The listener is looked up at tap time, so one set after binding still receives taps;
            // getAdapterPosition gives the current index, which RecyclerView reports as
            // NO_POSITION (-1) while the row is being removed.
            if (onItemClickListener != null) {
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
}
