/*
 * Shows up to eight books from a category as cover-and-title cells and opens a book's detail
 * screen on tap. The constructor takes the list by reference and never copies it, so the caller's
 * later changes show up only after the caller triggers a notify, since this class has no update
 * method. onBindViewHolder reads the bound position from that list, and the click handler reads
 * the list again at the same position.
 */
package com.solritec.xgyd.read.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.acitivity.BookDetailActivity;
import com.solritec.xgyd.read.bean.CategoryBooksBean;
import com.solritec.xgyd.read.holder.RecyclerItemBaseHolder;

import java.util.List;

import util.ImageLoader;

public class BookFinishItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Shared with the caller; this adapter never adds or removes elements.
     */
    public final List<CategoryBooksBean.DataBean> items;

    public BookFinishItemAdapter(Context context, List<CategoryBooksBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.book_finish_holder_three_layout, parent, false);
        return new BookFinishItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BookFinishItemViewHolder viewHolder = (BookFinishItemViewHolder) holder;
        // A null or empty title leaves the text view as it was.
        if (!TextUtils.isEmpty(items.get(position).getTitle())) {
            viewHolder.titleView.setText(items.get(position).getTitle());
        }
        ImageLoader.getInstance().load(context, items.get(position).getVer_pic(),
                R.drawable.book_shelf_bg, viewHolder.imageView);
        // The click reads items at the position captured during binding, so it opens whatever book
        // sits at that index when tapped.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onItemClick(int position, View v) {
        BookDetailActivity.startBookDetailActivity(context, items.get(position).getBook_id());
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        // shows at most eight books
        return items.size() > 8 ? 8 : items.size();
    }

    public static class BookFinishItemViewHolder extends RecyclerItemBaseHolder {
        public final TextView titleView;
        public final TextView contentView;
        public final TextView hintView;
        public final ImageView imageView;

        public BookFinishItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            hintView = itemView.findViewById(R.id.tv_hint);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
