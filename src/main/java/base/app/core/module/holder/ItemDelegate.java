package base.app.core.module.holder;

import android.view.View;
import android.view.ViewGroup;

/**
 * One list row: builds its view, finds its parts once, then shows each item bound to it.
 */
public interface ItemDelegate<T> {

    View createItemView(ViewGroup parent);

    void initView();

    void onBind(T data, int position);
}
