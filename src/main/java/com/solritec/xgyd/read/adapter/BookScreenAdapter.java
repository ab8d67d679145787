/*
 * Renders BookListBean rows from item_book_screen and opens BookDetailActivity for the tapped
 * book. The list is either the adapter's own empty list (public constructor) or one a subclass
 * passes in, and setData and addData write into that same list before notifying. Subclasses reuse
 * the rows without changing them.
 */
package com.solritec.xgyd.read.adapter;

import android.content.Context;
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
import com.solritec.xgyd.read.bean.BookListBean;
import com.solritec.xgyd.read.holder.RecyclerItemBaseHolder;

import java.util.ArrayList;
import java.util.List;

import util.ImageLoader;

/**
 * Book rows (cover, title, description, author/category/status line); a tap opens the book's
 * detail screen.
 */
public class BookScreenAdapter extends RecyclerView.Adapter<BookScreenAdapter.BookHolder> {

    public final Context context;
    /**
     * Public and final: the reference never changes, only its contents, so subclasses and callers
     * can read it directly.
     */
    public final List<BookListBean> books;

    public BookScreenAdapter(Context context) {
        // Starts with an empty list owned by the adapter.
        this(context, new ArrayList<>());
    }

    /**
     * Shows the given list itself, so books the caller adds to it appear after
     * notifyDataSetChanged.
     */
    protected BookScreenAdapter(Context context, List<BookListBean> books) {
        this.context = context;
        this.books = books;
    }

    public void setData(List<BookListBean> list) {
        // Replaces the contents in place, so a list shared with a caller sees the same change.
        books.clear();
        books.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<BookListBean> list) {
        // The old size is taken first: with 20 books and 10 new ones, rows 20 to 29 are reported
        // inserted and only they are animated.
        int start = books.size();
        books.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public BookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookHolder(LayoutInflater.from(context).inflate(R.layout.item_book_screen, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookHolder holder, int position) {
        BookListBean book = books.get(position);
        // book_shelf_bg is passed as the placeholder for the cover.
        ImageLoader.getInstance().load(context, book.getVer_pic(), R.drawable.book_shelf_bg, holder.coverView);
        holder.titleView.setText(book.getTitle());
        holder.descView.setText(book.getDesc());
        holder.infoView.setText(book.getBottom_text());
        // The listener captures this bind's book, so it is replaced each time the holder is reused
        // for another row.
        holder.itemView.setOnClickListener(v -> {
            BookDetailActivity.startBookDetailActivity(context, book.getBook_id());
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    public static class BookHolder extends RecyclerItemBaseHolder {
        public final ImageView coverView;
        public final TextView titleView;
        public final TextView descView;
        public final TextView infoView;

        public BookHolder(View view) {
            super(view);
            // Views are looked up once per holder, so binding only sets content.
            coverView = view.findViewById(R.id.img_cover);
            titleView = view.findViewById(R.id.tv_title);
            descView = view.findViewById(R.id.tv_desc);
            infoView = view.findViewById(R.id.tv_info);
        }
    }
}
