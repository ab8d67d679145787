/*
 * Lists books as rows with a cover image, title and category, and opens a book's detail screen
 * when its row is tapped. updateBooks replaces the whole list and redraws every row.
 * onBindViewHolder reads the book at the bound position and fills the holder built in
 * onCreateViewHolder. The adapter keeps its own list, so later changes to the list passed in do
 * not change what is shown.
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

public class BookCityHotAndFinishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Within this class it is filled only by updateBooks, and getItemCount reports its size.
     */
    public final List<BookCityDetailBean> books = new ArrayList<>();

    public BookCityHotAndFinishAdapter(Context context) {
        this.context = context;
    }

    public void updateBooks(List<BookCityDetailBean> newBooks) {
        books.clear();
        // Copies the elements in, so the caller's list can change afterwards without touching the
        // rows. A null argument throws here.
        books.addAll(newBooks);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookCityHotViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_book_city_hot_finish, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BookCityHotViewHolder viewHolder = (BookCityHotViewHolder) holder;
        BookCityDetailBean book = books.get(position);

        ImageLoader.getInstance().load(context, book.getVer_pic(), R.drawable.book_shelf_bg,
                viewHolder.coverImage);
        viewHolder.titleView.setText(book.getTitle());
        viewHolder.contentView.setText(book.getCat());

        // The lambda holds the book object rather than the position, so a tap opens the book this
        // row was last bound to.
        viewHolder.itemView.setOnClickListener(v -> onBookClick(book,v));
    }

    private void onBookClick(BookCityDetailBean book,View v) {
        BookDetailActivity.startBookDetailActivity(context, book.getBook_id());
        // The tap is reported to ThinkingData after the detail screen is started.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    public static class BookCityHotViewHolder extends RecyclerItemBaseHolder {
        public final RoundedImageView coverImage;
        public final TextView titleView;
        public final TextView contentView;

        public BookCityHotViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }
}
