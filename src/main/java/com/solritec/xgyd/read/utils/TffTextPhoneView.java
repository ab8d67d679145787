/*
 * Subclasses AppCompatTextView without adding behaviour. Its three constructors pass straight to
 * the superclass, so it works as a standard text view and can be declared in XML with or without a
 * style.
 */
package com.solritec.xgyd.read.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for the numbers (coins, scores, reading time).
 */
public class TffTextPhoneView extends AppCompatTextView {

    public TffTextPhoneView(Context context) {
        super(context);
    }

    public TffTextPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TffTextPhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
