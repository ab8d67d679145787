/*
 * Narrows RoundedImageView's clip shape to a circle. The base class rebuilds the clip path on each
 * size change through outline, and this override adds a circle centred in the view.
 */
package com.aldano.library.widget.RoundView;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * Image view that draws its image clipped to a circle.
 */
public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void outline(Path path, int w, int h) {
        // The radius is half the shorter side: for w=200 and h=100 the circle is centred at (100,
        // 50) with radius 50.
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }
}
