/*
 * A plain AppCompatTextView subclass that adds no behaviour. Its three constructors pass straight
 * to the parent; the two-argument one is used when the view is inflated from XML.
 */
package com.aldano.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view the library's dialog and empty layouts declare.
 */
public class SmartTextView extends AppCompatTextView {

    public SmartTextView(Context context) {
        super(context);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
