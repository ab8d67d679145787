/*
 * Holds the look of a paragraph cursor: bar width, circle radius, bar drawable, colour and the end
 * of the line it sits at. Each setter returns this so settings can be chained. ParagraphCursor
 * reads these values on every draw, so changes show on the next draw.
 */
package com.zalratec.core.ui.paragraph;

import android.graphics.drawable.Drawable;

/**
 * 指示器的样式配置
 */

public class CursorStyle {
    public int width;
    public int radius;
    public Drawable drawable;
    /**
     * Defaults to START, where ParagraphCursor puts the bar left of the line and the circle above
     * it.
     */
    public CursorPosition position = CursorPosition.START;
    public int color;

    public int getWidth() {
        return width;
    }

    public int getRadius() {
        return radius;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public CursorPosition getPosition() {
        return position;
    }

    public int getColor() {
        return color;
    }

    public CursorStyle setWidth(int width) {
        this.width = width;
        return this;
    }

    public CursorStyle setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public CursorStyle setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public CursorStyle setPosition(CursorPosition position) {
        this.position = position;
        return this;
    }

    public CursorStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public enum CursorPosition {
        START,
        END
    }
}
