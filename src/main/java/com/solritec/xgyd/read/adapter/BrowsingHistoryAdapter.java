/*
 * Adapts ReadHistoryDBBean to HistoryListAdapter: cover, title and the name of the chapter last
 * read come from the bean, its book id opens the detail screen, and the edit-mode check flag is
 * kept on the bean itself.
 */
package com.solritec.xgyd.read.adapter;

import android.content.Context;

import com.solritec.xgyd.R;
import com.solritec.xgyd.db.bean.ReadHistoryDBBean;

import util.ImageLoader;

/**
 * Reading history as rows of the history tab: the book and the chapter last read.
 */
public class BrowsingHistoryAdapter extends HistoryListAdapter<ReadHistoryDBBean> {

    public BrowsingHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindBook(HistoryHolder holder, ReadHistoryDBBean bean) {
        ImageLoader.getInstance().load(context, bean.getVer_pic(), R.drawable.book_shelf_bg, holder.coverView);
        holder.titleView.setText(bean.getTitle());
        // The chapter name fills contentView, the line the shelf rows do not set.
        holder.contentView.setText(bean.getChapterName());
    }

    @Override
    protected String getBookId(ReadHistoryDBBean bean) {
        return bean.getBook_id();
    }

    @Override
    protected boolean isCheck(ReadHistoryDBBean bean) {
        return bean.isCheck();
    }

    @Override
    protected void setCheck(ReadHistoryDBBean bean, boolean check) {
        // Called for each bean by setAllSelect and by the edit-mode tap in the base class.
        bean.setCheck(check);
    }
}
