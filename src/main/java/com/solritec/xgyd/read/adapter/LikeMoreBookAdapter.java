/*
 * Shows a list of recommended books, each as a card with cover, title, description and a label,
 * and opens the book's detail screen when a card is tapped. Callers fill the adapter's own book
 * list with setBooks to replace it or addBooks to extend it, and each call redraws every row. Rows
 * are inflated from the guess-like layout into a LikeMoreBookHolder that looks up its four views
 * once. Binding then fills those views from the book at that position, and a tap starts the detail
 * screen for that book's id before the click is reported to ThinkingData.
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

import q2.ViewClickUtils;
import util.ImageLoader;

public class LikeMoreBookAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, load cover images and start the detail screen.
     */
    public final Context context;

    /**
     * The adapter keeps its own list, and the item count and positions come from it. Later changes
     * to a list passed to setBooks or addBooks do not show until one of those is called again.
     */
    public final List<BookListBean> books = new ArrayList<>();

    public LikeMoreBookAdapter(Context context) {

        this.context = context;
    }

    /**
     * Appends after the books already shown, with no check for duplicates, and then redraws the
     * whole list rather than only the new range.
     */
    public void addBooks(List<BookListBean> books) {
        this.books.addAll(books);
        notifyDataSetChanged();
    }

    public void setBooks(List<BookListBean> books) {
        // Clearing first drops the previous books, so an empty argument leaves the list with no
        // rows.
        this.books.clear();
        this.books.addAll(books);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new LikeMoreBookHolder(LayoutInflater.from(context).inflate(R.layout.item_book_city_guess_like, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LikeMoreBookHolder likeMoreBookHolder = (LikeMoreBookHolder) holder;
        BookListBean bookBean = books.get(position);
        // book_shelf_bg is passed as the drawable for the cover alongside the book's vertical
        // picture URL.
        ImageLoader.getInstance().load(
                context,
                bookBean.getVer_pic(),
                R.drawable.book_shelf_bg,
                likeMoreBookHolder.getCoverImage()
        );
        // Set on every bind, so a recycled card never keeps another book's text.
        likeMoreBookHolder.getTitleView().setText(bookBean.getTitle());
        likeMoreBookHolder.getContentView().setText(bookBean.getDesc());
        //绘制标签
        ViewClickUtils.showLabel(
                likeMoreBookHolder.getHintView(),
                bookBean.getBottom_text(),
                bookBean.getSpecial_label()
        );
        // The listener is replaced on every bind so that it captures the book now bound, not the
        // one this recycled row showed before.
        likeMoreBookHolder.itemView.setOnClickListener(v -> openBookDetail(bookBean, v));
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * Finds the views once when the row is created, so binding only reads these fields.
     */
    public static class LikeMoreBookHolder extends RecyclerItemBaseHolder {

        public final ImageView coverImage;

        public final TextView titleView;
        public final TextView contentView;

        public final TextView hintView;

        public LikeMoreBookHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            hintView = itemView.findViewById(R.id.tv_hint);
        }

        public ImageView getCoverImage() {
            return coverImage;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getContentView() {
            return contentView;
        }

        public TextView getHintView() {
            return hintView;
        }
    }

    /**
     * Starts the detail screen first, then records the click for analytics.
     */
    private void openBookDetail(BookListBean bookBean, View v) {
        BookDetailActivity.startBookDetailActivity(context, bookBean.getBook_id());
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }
}
