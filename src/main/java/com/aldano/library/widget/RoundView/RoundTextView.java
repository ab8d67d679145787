/*
 * Each constructor attaches a RoundViewDelegate without keeping it. The 8dp rounded clipping
 * outline still applies, but no background colour can be set through the delegate later.
 */
package com.aldano.library.widget.RoundView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose background is clipped to rounded corners.
 */
public class RoundTextView extends AppCompatTextView {

    public RoundTextView(Context context) {
        super(context);
        new RoundViewDelegate(this);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RoundViewDelegate(this);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new RoundViewDelegate(this);
    }
}
