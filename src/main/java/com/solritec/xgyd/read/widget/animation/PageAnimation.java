/*
 * Base class for a touch-driven page-turn animation bound to a View. It keeps the screen size, the
 * view size derived from the margins, the finger's down, current and previous positions, a
 * direction and a running flag. It also owns a Scroller with a linear interpolator. Subclasses
 * handle touch events, draw frames, stop or cancel the animation and supply the current and next
 * bitmaps. The PageNavigator lets them ask whether a previous or next page exists and trigger a
 * page turn.
 */
package com.solritec.xgyd.read.widget.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.blankj.utilcode.util.ScreenUtils;

public abstract class PageAnimation {
    public interface PageNavigator {
        boolean hasPrevious();

        boolean hasNext();

        void turnPage();
    }

    public Direction direction = Direction.NONE;
    public boolean running = false;

    public PageNavigator callback;
    public Scroller scroller;

    public int screenWidth, screenHeight;
    public int marginX, marginY;
    public int viewWidth, viewHeight;
    //手指起始点
    public float downX, downY;
    //手指移动点
    public float touchX, touchY;
    public float lastX, lastY;

    public View view;

    public PageAnimation(int w, int h, View view, PageNavigator navigator) {
        this(w, h, 0, 0, view, navigator);
    }

    public PageAnimation(int w, int h, int marginX, int marginY, View view, PageNavigator navigator) {
        screenWidth = w;
        screenHeight = h;
        this.marginX = marginX;
        this.marginY = marginY;
        // Margins are taken off both sides: a 1080-wide screen with marginX 20 gives viewWidth
        // 1080 - 40 = 1040.
        viewWidth = screenWidth - this.marginX * 2;
        viewHeight = screenHeight - this.marginY * 2;
        this.view = view;
        callback = navigator;
        // The view must be non-null here because the Scroller is built from its Context.
        // detachView later clears the view but keeps this Scroller.
        scroller = new Scroller(this.view.getContext(), new LinearInterpolator());
    }

    public void detachView() {
        this.view = null;
    }

    public Direction getDirection() {
        return this.direction;
    }

    public boolean isRunning() {
        return this.running;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void updateHeight(int hBottom) {
        // The height is rebuilt from the full screen height minus hBottom rather than from the
        // current screenHeight, so repeated calls don't keep shrinking it. The width stays
        // unchanged.
        screenHeight = ScreenUtils.getScreenHeight() - hBottom;
        viewHeight = screenHeight - marginY * 2;
    }

    public abstract Bitmap getCurrentBitmap();

    public abstract Bitmap getNextBitmap();

    public abstract void drawFrame(Canvas canvas);

    public abstract void stopAnimation();

    /**
     * Sets lastX/lastY to the down point, so a move measured against them starts from where the
     * finger landed.
     */
    public void setDownPoint(float x, float y) {
        downX = x;
        downY = y;
        lastX = x;
        lastY = y;
    }

    /**
     * The previous touch is moved into lastX/lastY before the new one is stored, so touchX - lastX
     * is the distance since the previous call.
     */
    public void setTouchPoint(float x, float y) {
        lastX = touchX;
        lastY = touchY;
        touchX = x;
        touchY = y;
    }

    public void start() {
        // Only sets the flag; calling it while already running does nothing.
        if (running) {
            return;
        }
        running = true;
    }

    public abstract void cancel();

    /**
     * 事件处理
     *
     * @param event 事件
     * @return 是否消费该事件
     */
    public abstract boolean onTouchEvent(MotionEvent event);

    public enum Direction {
        NONE(true), NEXT(true), PRE(true), UP(false), DOWN(false);

        public final boolean isHorizontal;

        Direction(boolean horizontal) {
            this.isHorizontal = horizontal;
        }
    }
}
