package com.aldano.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Round indeterminate progress spinner; the platform ProgressBar's default style is already a
 * circle.
 */
public class ProgressBarCircular extends ProgressBar {

    public ProgressBarCircular(Context context) {
        super(context);
    }

    public ProgressBarCircular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBarCircular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
