/*
 * Adapts BookShelfBean to HistoryListAdapter: the base class handles the rows, edit mode and taps,
 * while these overrides supply the cover, the title, the book id used to open the detail screen
 * and the check flag stored in the bean.
 */
package com.solritec.xgyd.read.adapter;

import android.content.Context;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.BookShelfBean;

import util.ImageLoader;

/**
 * Bookshelf books as rows of the history tab.
 */
public class BookshelfHistoryAdapter extends HistoryListAdapter<BookShelfBean> {

    public BookshelfHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindBook(HistoryHolder holder, BookShelfBean bean) {
        ImageLoader.getInstance().load(context, bean.getVer_pic(), R.drawable.book_shelf_bg, holder.coverView);
        // Only cover and title are set for shelf books; there is no chapter line.
        holder.titleView.setText(bean.getTitle());
    }

    @Override
    protected String getBookId(BookShelfBean bean) {
        return bean.getBook_id();
    }

    @Override
    protected boolean isCheck(BookShelfBean bean) {
        return bean.isCheck();
    }

    @Override
    protected void setCheck(BookShelfBean bean, boolean check) {
        // Writes straight into the bean, so setAllSelect and the edit-mode tap change the objects
        // in the list given to setList.
        bean.setCheck(check);
    }
}
