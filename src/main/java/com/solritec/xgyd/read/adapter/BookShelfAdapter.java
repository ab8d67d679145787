/*
 * Binds bookshelf cells from a list the caller owns, where position 0 is always drawn as the add
 * cell and the book at index 0 is never read. Tapping the add cell posts an EventBusHelper event;
 * tapping a book either toggles its check flag in edit mode or opens ReadActivity. editMode is
 * fixed when the adapter is built, so switching modes needs a new adapter. The check flag lives in
 * each BookShelfBean, so whoever holds the list sees the marks.
 */
package com.solritec.xgyd.read.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.BookShelfLayoutBinding;
import com.solritec.xgyd.read.acitivity.ReadActivity;
import com.solritec.xgyd.read.bean.BookShelfBean;

import java.util.List;

import event.EventBusHelper;
import util.ImageLoader;

/**
 * Bookshelf grid cells. Position 0 is the blank "add" cell, which leads to the book city; the
 * other cells show a stored book. In edit mode a tap marks the book, otherwise it opens the
 * reader.
 */
public class BookShelfAdapter extends RecyclerView.Adapter<BookShelfAdapter.ShelfHolder> {

    public final Activity activity;
    /**
     * The entry at index 0 is never shown as a book because the add cell takes its place, yet
     * getItemCount still counts it.
     */
    public final List<BookShelfBean> books;
    /**
     * Final, so edit mode is chosen at construction.
     */
    public final boolean editMode;

    public BookShelfAdapter(Activity activity, List<BookShelfBean> books, boolean editMode) {
        this.activity = activity;
        this.books = books;
        this.editMode = editMode;
    }

    @NonNull
    @Override
    public ShelfHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShelfHolder(BookShelfLayoutBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShelfHolder holder, int position) {
        BookShelfLayoutBinding vb = holder.vb;
        // Position 0 returns early, so none of the book views below are touched for the add cell.
        if (position == 0) {
            vb.llBook.setVisibility(View.GONE);
            vb.imgAddBook.setVisibility(View.VISIBLE);
            vb.getRoot().setOnClickListener(v -> {
                // the book city tab
                EventBusHelper.getInstance().post(4098, 1, 0, null);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v);
            });
            return;
        }
        BookShelfBean book = books.get(position);
        // Both cell kinds set llBook and imgAddBook visibility, because one holder may be reused
        // for the add cell and for a book; llType is hidden for every book.
        vb.llBook.setVisibility(View.VISIBLE);
        vb.imgAddBook.setVisibility(View.GONE);
        vb.llType.setVisibility(View.GONE);
        ImageLoader.getInstance().load(activity, book.getVer_pic(), R.drawable.book_shelf_bg, vb.imgBg);
        vb.tvTitle.setText(book.getTitle());
        if (editMode) {
            vb.imgDelete.setVisibility(View.VISIBLE);
            // yuan_red marks a checked book, check_hui an unchecked one.
            vb.imgDelete.setImageResource(book.isCheck() ? R.mipmap.yuan_red : R.mipmap.check_hui);
        } else {
            vb.imgDelete.setVisibility(View.GONE);
        }
        vb.getRoot().setOnClickListener(v -> {
            if (editMode) {
                // The mark is kept in the bean, where the fragment's delete reads it.
                book.setCheck(!book.isCheck());
                // Only this cell's icon is redrawn, so no notify call is needed for the toggle.
                vb.imgDelete.setImageResource(book.isCheck() ? R.mipmap.yuan_red : R.mipmap.check_hui);
            } else {
                ReadActivity.startActivity(activity, book.getBook_id(), 0);
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    public static class ShelfHolder extends RecyclerView.ViewHolder {
        public final BookShelfLayoutBinding vb;

        public ShelfHolder(BookShelfLayoutBinding vb) {
            super(vb.getRoot());
            this.vb = vb;
        }
    }
}
