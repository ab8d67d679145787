package com.solritec.xgyd.read.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holder of the reader's bottom banner ad. When its height changes (an ad was put in or taken
 * out) the listener hears the new height, which the page keeps free.
 */
public class AdAddFrameLayout extends FrameLayout {

    private OnAdChangeListener mOnAdChangeListener;

    public AdAddFrameLayout(Context context) {
        super(context);
    }

    public AdAddFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdAddFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnAdChangeListener(OnAdChangeListener listener) {
        mOnAdChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mOnAdChangeListener != null && h != oldh) {
            mOnAdChangeListener.onAdChange(h);
        }
    }

    public interface OnAdChangeListener {
        void onAdChange(int position);
    }
}
