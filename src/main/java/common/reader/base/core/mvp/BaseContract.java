package common.reader.base.core.mvp;

/**
 * Base view and presenter of the reader's MVP screens.
 */
public interface BaseContract {

    interface BaseView {
    }

    interface BasePresenter<V> {
        void attachView(V view);

        void detachView();
    }
}
