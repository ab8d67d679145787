package com.solritec.xgyd.read.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text shown folded to a few lines with an ellipsis; a tap unfolds it and the next tap folds it
 * again. The toggle runs in performClick, so a click listener set by the screen still gets called.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int DEFAULT_COLLAPSED_LINES = 3;

    private int collapsedLines;
    private boolean expanded = false;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A maxLines from the layout is kept as the folded height.
     */
    private void init() {
        int lines = getMaxLines();
        collapsedLines = lines > 0 && lines != Integer.MAX_VALUE ? lines : DEFAULT_COLLAPSED_LINES;
        setMaxLines(collapsedLines);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public boolean performClick() {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
        return super.performClick();
    }
}
