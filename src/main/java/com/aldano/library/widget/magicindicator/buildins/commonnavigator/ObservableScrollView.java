/*
 * A HorizontalScrollView subclass that adds nothing. Each constructor passes its arguments
 * straight to the platform class, so scrolling and layout behave as in HorizontalScrollView
 * itself.
 */
package com.aldano.library.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller at the root of pager_navigator_layout.
 */
public class ObservableScrollView extends HorizontalScrollView {

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
