/*
 * Base layer for a Page: drawing and both sizes go straight to the page, so the layer is exactly
 * as large as the page it wraps.
 */
package com.zalratec.core.ui.layer;

import android.graphics.Canvas;

import layer.Layer;

import page.Page;

/**
 * layer to draw page
 */

public abstract class PageLayer extends Layer<Page> {
    @Override
    public void onDraw(Canvas canvas, Page page) {
        page.draw(canvas);
    }

    public PageLayer(Page data) {
        super(data);
    }

    @Override
    public int getHeight() {
        return getData().getHeight();
    }

    @Override
    public int getWidth() {
        return getData().getWidth();
    }

}
