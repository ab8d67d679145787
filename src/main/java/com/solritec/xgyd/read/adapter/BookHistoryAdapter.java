/*
 * RecyclerView adapter that lists reading-history rows, each with a shelf button, plus an edit
 * mode for marking rows. Each bind asks BookshelfManager whether the book is on the shelf. Books
 * not on the shelf get an add button that adds the book and changes the button in place, and books
 * already on it get a button that opens BookDetailActivity. In edit mode the button is hidden and
 * tapping a row toggles the check flag on the ReadHistoryDBBean itself, so the selection lives in
 * the caller's history list, not in the adapter.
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

import com.blankj.utilcode.util.TimeUtils;
import com.solritec.xgyd.R;
import com.solritec.xgyd.db.bean.ReadHistoryDBBean;
import com.solritec.xgyd.read.acitivity.BookDetailActivity;
import com.solritec.xgyd.read.holder.RecyclerItemBaseHolder;

import java.util.List;

import util.ImageLoader;

import bookshelf.BookshelfManager;

/**
 * 阅读历史适配器
 */
public class BookHistoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public View layoutView;
    /**
     * The list the caller passed in, used directly; its size is the item count, and edit-mode
     * checks are written onto its elements.
     */
    public List<ReadHistoryDBBean> history;
    /**
     * Read on every bind and click, so a change takes effect only for rows bound or clicked after
     * the change.
     */
    public boolean editMode;
    /**
     * Passed on unchanged to BookDetailActivity when a row or the read button is tapped.
     */
    public int fromType;

    public BookHistoryAdapter(Context context, List<ReadHistoryDBBean> history, boolean editMode, int fromType) {
        this.context = context;
        this.history = history;
        this.editMode = editMode;
        this.fromType = fromType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Overwritten on each inflate, so it only holds the most recently created row view.
        layoutView = LayoutInflater.from(context).inflate(R.layout.bookt_history_layout, parent, false);
        return new BookHistoryHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BookHistoryHolder bookHistoryHolder = (BookHistoryHolder) holder;
        ReadHistoryDBBean bookHistory = history.get(position);
        // Shelf state is read at bind time; a book added elsewhere shows the read state only after
        // the row is bound again.
        if (BookshelfManager.getInstance().isInBookshelf(bookHistory.getBook_id())) {
            bookHistoryHolder.addBookButton.setBackgroundResource(R.drawable.bg_his_hui_stroke);
            bookHistoryHolder.addBookButton.setTextColor(context.getResources().getColor(R.color.color_98999A));
            bookHistoryHolder.addBookButton.setText("去阅读");
        } else {
            bookHistoryHolder.addBookButton.setBackgroundResource(R.drawable.bg_his_f86725_stroke);
            bookHistoryHolder.addBookButton.setTextColor(context.getResources().getColor(R.color.color_FF2AA57B));
            bookHistoryHolder.addBookButton.setText("加入书架");
        }

        bookHistoryHolder.addBookButton.setOnClickListener(v -> {
            // The branch is chosen from the button's current text, not from the shelf, so this
            // literal must match the text set during binding.
            if (TextUtils.equals(bookHistoryHolder.addBookButton.getText(), "加入书架")) {
                bookHistoryHolder.addBookButton.setBackgroundResource(R.drawable.bg_his_hui_stroke);
                bookHistoryHolder.addBookButton.setTextColor(context.getResources().getColor(R.color.color_98999A));
                bookHistoryHolder.addBookButton.setText("去阅读");
                // The button is switched to the read state before the add call, so it changes even
                // though this row is not bound again.
                BookshelfManager.getInstance().addBook(bookHistory);
            } else {
                BookDetailActivity.startBookDetailActivity(context, bookHistory.getBook_id(), fromType, true);
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Edit mode swaps the shelf button for the check icon, whose image follows the bean's
        // check flag.
        if (editMode) {
            bookHistoryHolder.deleteView.setVisibility(View.VISIBLE);
            bookHistoryHolder.addBookButton.setVisibility(View.GONE);
            if (bookHistory.isCheck()) {
                bookHistoryHolder.deleteView.setImageResource(R.mipmap.yuan_red);
            } else {
                bookHistoryHolder.deleteView.setImageResource(R.mipmap.check_hui);
            }
        } else {
            bookHistoryHolder.deleteView.setVisibility(View.GONE);
            bookHistoryHolder.addBookButton.setVisibility(View.VISIBLE);
        }

        // When the title is empty, setText is skipped and the view keeps whatever text it already
        // had; the chapter name and time below follow the same rule.
        if (!TextUtils.isEmpty(bookHistory.getTitle())) {
            bookHistoryHolder.titleView.setText(bookHistory.getTitle());
        }

        if (!TextUtils.isEmpty(bookHistory.getChapterName())) {
            bookHistoryHolder.contentView.setText(bookHistory.getChapterName());
        }

        // Formats the stored millisecond timestamp to minute precision, for example "2021-03-05
        // 14:07".
        String time = TimeUtils.millis2String(bookHistory.getTimestamp(), "yyyy-MM-dd HH:mm");
        if (!TextUtils.isEmpty(time)) {
            bookHistoryHolder.timeView.setText(time);
        }

        ImageLoader.getInstance().load(context, bookHistory.getVer_pic(), R.drawable.book_shelf_bg, bookHistoryHolder.coverView);

        // In edit mode a tap flips the check flag and its icon directly, without notifying the
        // adapter; outside edit mode it opens the book's detail page.
        holder.itemView.setOnClickListener(v -> {
            if (editMode) {
                if (bookHistory.isCheck()) {
                    bookHistoryHolder.deleteView.setImageResource(R.mipmap.check_hui);
                    bookHistory.setCheck(false);
                } else {
                    bookHistoryHolder.deleteView.setImageResource(R.mipmap.yuan_red);
                    bookHistory.setCheck(true);
                }
            } else {
                BookDetailActivity.startBookDetailActivity(context, bookHistory.getBook_id(), fromType, true);
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    @Override
    public int getItemCount() {
        // Reads the live size of the caller's list, so callers must notify the adapter after
        // changing it.
        return history.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public static class BookHistoryHolder extends RecyclerItemBaseHolder {

        public final TextView addBookButton;
        public final TextView timeView;
        public final TextView titleView;
        public final TextView contentView;
        public final ImageView deleteView;
        public final ImageView coverView;

        public BookHistoryHolder(View view) {
            super(view);
            addBookButton = view.findViewById(R.id.txt_add_book);
            timeView = view.findViewById(R.id.tv_time);
            titleView = view.findViewById(R.id.tv_title);
            contentView = view.findViewById(R.id.tv_content);
            deleteView = view.findViewById(R.id.img_delete);
            coverView = view.findViewById(R.id.img_bg);
        }
    }
}
