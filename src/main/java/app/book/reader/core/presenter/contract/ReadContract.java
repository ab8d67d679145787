/*
 * Splits the reader screen into a View that the presenter calls back and a Presenter that the
 * screen calls with a book id, name and chapter list. The Presenter is bound to its View through
 * BaseContract's presenter type.
 */
package app.book.reader.core.presenter.contract;

import com.solritec.xgyd.read.model.bean.BookChapterBean;

import java.util.List;

import app.book.reader.core.page.TxtChapter;
import common.reader.base.core.mvp.BaseContract;

/**
 * The reader screen and its presenter.
 */
public interface ReadContract {

    interface View extends BaseContract.BaseView {
        void showCategory(List<BookChapterBean> bookChapterList);

        void finishChapter();

        void errorChapter();

        void complete();

        void showError();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadCategory(String bookId);

        void loadChapter(String bookId, String bookName, List<TxtChapter> bookChapterList);
    }
}
