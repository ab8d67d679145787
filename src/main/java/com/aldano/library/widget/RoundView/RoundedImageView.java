/*
 * Clips the drawn image to a 4dp rounded rectangle. The clip path is rebuilt only in
 * onSizeChanged, through the overridable outline, so a subclass changes the shape by overriding
 * outline alone. onDraw clips the canvas to the stored path around the normal image drawing.
 */
package com.aldano.library.widget.RoundView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that draws its image clipped to rounded corners.
 */
public class RoundedImageView extends AppCompatImageView {
    private static final float RADIUS_DP = 4;

    private final Path path = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // outline adds to the path, so without this reset each resize would stack a new shape onto
        // the old one.
        path.reset();
        outline(path, w, h);
    }

    /** The shape the image is clipped to. */
    protected void outline(Path path, int w, int h) {
        // The radius is in pixels: on a density-3 screen, 4 * 3 gives 12px corners.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        path.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore limit the clip to the image drawing, so anything drawn on this canvas
        // afterwards is not clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
