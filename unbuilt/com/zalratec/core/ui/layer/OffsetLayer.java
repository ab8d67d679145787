/*
 * Page layer that keeps an x and y offset, starting at 0, which can be set outright or changed by
 * a delta.
 */
package com.zalratec.core.ui.layer;

import page.Page;

public class OffsetLayer extends PageLayer {
    private  float offsetX;
    private  float offsetY;

    public OffsetLayer(Page data) {
        super(data);
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setDeltaOffsetX(float deltaOffsetX) {
        // Adds to the current value, so deltas 3 then -1 leave offsetX at 2.
        offsetX += deltaOffsetX;
    }

    public void setDeltaOffsetY(float deltaOffsetY) {
        offsetY += deltaOffsetY;
    }

    public void setOffsetX(float off) {
        this.offsetX = off;
    }

    public void setOffsetY(float off) {
        this.offsetY = off;
    }
}
