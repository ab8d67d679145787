package com.solritec.xgyd.read.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit box for the phone number and the SMS code on the login screens.
 */
public class TffEditPhoneView extends AppCompatEditText {

    public TffEditPhoneView(Context context) {
        super(context);
    }

    public TffEditPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TffEditPhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
