/*
 * Feeds a chapter list to a list view, copying the given chapters into its own list and marking
 * one index as current. getView builds a padded single-line TextView, or reuses a recycled one. It
 * then restyles the row on each bind from the reader settings and the local chapter cache. Both
 * refresh methods call notifyDataSetChanged, so rows redraw at once.
 */
package app.book.reader.core.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import app.book.reader.core.model.local.BookRepository;
import app.book.reader.core.model.local.ReadSettingManager;
import app.book.reader.core.page.TxtChapter;

/**
 * Chapter list of the reader's drawer (and of the book detail's directory dialog). Rows take the
 * current page style's font colour; the current chapter is bold, chapters not loaded yet are
 * dimmed.
 */
public class CategoryAdapter extends BaseAdapter {

    private final List<TxtChapter> mList = new ArrayList<>();
    /**
     * -1 matches no row, so nothing is bold until setChapter is called. An index past the list end
     * likewise marks nothing.
     */
    private int mCurrentChapter = -1;

    public void refreshItems(List<TxtChapter> list) {
        mList.clear();
        // The items are copied, so later changes to the caller's list do not show until the next
        // refresh.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setChapter(int pos) {
        mCurrentChapter = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public TxtChapter getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are the TextViews made below. Padding, size and single-line mode are set
        // only when a row is first created.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(parent.getContext());
            textView.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(12), SizeUtils.dp2px(16), SizeUtils.dp2px(12));
            textView.setTextSize(15);
            textView.setSingleLine();
        }
        TxtChapter chapter = mList.get(position);
        textView.setText(chapter.getTitle());
        // Colour is looked up on every bind, so a page-style change shows once the list redraws.
        textView.setTextColor(ContextCompat.getColor(parent.getContext(),
                ReadSettingManager.getInstance().getPageStyle().getFontColor()));
        textView.setTypeface(null, position == mCurrentChapter ? Typeface.BOLD : Typeface.NORMAL);
        // The current row stays fully opaque even when its text is not cached. Other rows stay at
        // half alpha until their chapter file exists, and each bind checks the disk.
        textView.setAlpha(position == mCurrentChapter
                || BookRepository.getInstance().isChapterCached(chapter.getBookId(), chapter.getLink()) ? 1f : 0.5f);
        return textView;
    }
}
