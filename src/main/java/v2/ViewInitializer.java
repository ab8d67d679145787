package v2;

import android.view.View;

/**
 * Init hooks of com.aldano.library.base.BaseActivity: initView, then initData, after the content
 * view is set; screens override the ones they need.
 */
public interface ViewInitializer extends View.OnClickListener {

    default void initView() {
    }

    default void initData() {
    }

    @Override
    default void onClick(View v) {
    }
}
