/*
 * Shows at most three recommended books, each as a cover, a title and a label line, and opens a
 * book's detail screen when tapped. updateItems copies a new list in and redraws. getItemCount
 * caps what RecyclerView binds, so later elements stay in the list but are never shown.
 * onBindViewHolder loads the cover, sets the title when present, and hands the bottom text and
 * special label to ViewClickUtils for the content line.
 */
package com.solritec.xgyd.read.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.acitivity.BookDetailActivity;
import com.solritec.xgyd.read.bean.BookListBean;
import com.solritec.xgyd.read.holder.RecyclerItemBaseHolder;
import com.aldano.library.widget.RoundView.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import q2.ViewClickUtils;
import util.ImageLoader;

public class ExitBookDiaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<BookListBean> items = new ArrayList<>();

    public ExitBookDiaAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument throws. The whole list is kept even though at most three rows are displayed.
     */
    public void updateItems(List<BookListBean> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // reports at most three items
        return items.size() >= 3 ? 3 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExitBookViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_layout_dia_book_exit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExitBookViewHolder viewHolder = (ExitBookViewHolder) holder;
        BookListBean item = items.get(position);

        ImageLoader.getInstance().load(context, item.getVer_pic(), R.drawable.book_shelf_bg,
                viewHolder.coverImage);

        // An empty title leaves whatever text the view already had.
        if (!TextUtils.isEmpty(item.getTitle())) {
            viewHolder.titleView.setText(item.getTitle());
        }

        // The bottom text and special label both go to contentView through ViewClickUtils.
        ViewClickUtils.showLabel(viewHolder.contentView, item.getBottom_text(),item.getSpecial_label());

        // The listener holds the item itself, so a tap opens the book this row was last bound to.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(item,v));
    }

    private void onItemClick(BookListBean item,View v) {
        BookDetailActivity.startBookDetailActivity(context, item.getBook_id());
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static class ExitBookViewHolder extends RecyclerItemBaseHolder {
        public final RoundedImageView coverImage;
        public final TextView titleView;
        public final TextView contentView;

        public ExitBookViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }
}
