/*
 * Both touch hooks return false, so drags never reach the paging logic. The one-argument
 * setCurrentItem is routed to the two-argument form with smooth scrolling off.
 */
package com.solritec.xgyd.read.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the main screen's tabs: it ignores swipes, and switching pages jumps without sliding.
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves touches to the child pages.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Direct calls to setCurrentItem(item, true) still animate, since only this overload is
        // replaced.
        super.setCurrentItem(item, false);
    }
}
