/*
 * Renders category picks as rows with a cover, title and category, and opens the tapped book's
 * detail screen. updateItems copies a new list in and redraws every row. onBindViewHolder fills
 * the holder for the bound position and attaches a click listener that holds the book itself. The
 * list belongs to the adapter, so the caller's list can change afterwards without affecting what
 * is shown.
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
import com.solritec.xgyd.read.acitivity.BookDetailActivity;
import com.solritec.xgyd.read.bean.BookCityDetailBean;
import com.solritec.xgyd.read.holder.RecyclerItemBaseHolder;
import com.aldano.library.widget.RoundView.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import util.ImageLoader;

public class CategorySelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "CategorySelectionAdapter";
    public final Context context;
    /**
     * Starts empty, so getItemCount reports 0 and nothing is drawn until updateItems is called.
     */
    public final List<BookCityDetailBean> items = new ArrayList<>();

    public CategorySelectionAdapter(Context context) {
        this.context = context;
    }

    public void updateItems(List<BookCityDetailBean> newItems) {
        items.clear();
        // A null argument throws here, and an empty list clears the view.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategorySelectionViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_category_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategorySelectionViewHolder viewHolder = (CategorySelectionViewHolder) holder;
        BookCityDetailBean item = items.get(position);

        // Set on every bind, so a recycled row never keeps another book's text.
        viewHolder.titleView.setText(item.getTitle());
        viewHolder.contentView.setText(item.getCat());

        ImageLoader.getInstance().load(context, item.getVer_pic(), R.drawable.book_shelf_bg,
                viewHolder.imageView);

        // The listener keeps the book object, not the position, so a tap opens the book this row
        // was last bound to.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(item,v));
    }

    private void onItemClick(BookCityDetailBean item,View v) {
        // The detail screen opens before the tap is reported to ThinkingData.
        BookDetailActivity.startBookDetailActivity(context, item.getBook_id());
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CategorySelectionViewHolder extends RecyclerItemBaseHolder {
        public final TextView titleView;
        public final TextView contentView;
        public final RoundedImageView imageView;

        public CategorySelectionViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
