/*
 * Layer that draws one TextLine and tracks its vertical span. top starts at 0 and bottom at the
 * line height, and offsetLineTopAndBottom shifts both together so the span keeps its height.
 */
package com.zalratec.core.ui.layer;

import android.graphics.Canvas;

import layer.Layer;

import line.TextLine;

/**
 *
 * layer to draw a line
 */

public class LineLayer extends Layer<TextLine> {
    private int width;
    private float top;
    private float bottom;

    public LineLayer(TextLine data, int width) {
        super(data);
        this.width = width;
        top = 0;
        bottom = data.getHeight();
    }

    public void offsetLineTopAndBottom(float offset) {
        top += offset;
        bottom += offset;
    }

    @Override
    public void onDraw(Canvas canvas, TextLine line) {
        line.draw(canvas);
    }

    public float getBottom() {
        return bottom;
    }


    @Override
    public int getHeight() {
        // Adds 1 before truncating, so a line height of 20.4 reports 21.
        return (int) (getData().getHeight() + 1);
    }

    public float getTop() {
        return top;
    }

    @Override
    public int getWidth() {
        return width;
    }
}
