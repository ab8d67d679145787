/*
 * A RelativeLayout whose three constructors all end in the last one, where a RoundViewDelegate is
 * attached and kept. The delegate's outline clips the layout and its children to 8dp rounded
 * corners. getDelegate returns it so callers can set a rounded background colour or gradient.
 */
package com.aldano.library.widget.RoundView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout with rounded corners; its background colour is set through {@link #getDelegate()}.
 */
public class RoundRelativeLayout extends RelativeLayout {
    private final RoundViewDelegate delegate;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new RoundViewDelegate(this);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
