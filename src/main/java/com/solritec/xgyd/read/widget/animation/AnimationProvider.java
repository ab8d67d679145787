/*
 * Holds the shared state for a page-turn animation: two RGB_565 bitmaps sized to the view, the
 * drag start and touch points, a corner position, a direction and a running flag. Subclasses
 * implement startAnimation, drawFrame and drawStatic by reading these public fields. swapBitmaps
 * exchanges the current and next bitmaps, so the page drawn into the back buffer becomes the
 * current page.
 */
package com.solritec.xgyd.read.widget.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.widget.Scroller;

public abstract class AnimationProvider {
    public PointF touchPoint = new PointF();
    //起始拖拽点位置
    public float startX, startY;
    private Direction direction = Direction.NONE;
    private boolean running = false;
    public Bitmap curBitmap, nextBitmap;
    public int width, height;

    public int cornerX;
    public int cornerY;
    public Direction currentDirection;

    public AnimationProvider(int width, int height) {
        // RGB_565 stores two bytes per pixel and no alpha, so a 1080x1920 page takes 1080*1920*2 =
        // 4,147,200 bytes (about 4 MB) per bitmap, half of what ARGB_8888 needs.
        curBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        nextBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        this.width = width;
        this.height = height;
    }

    /**
     * Only the references are exchanged and no pixels are copied, so this costs the same at any
     * page size.
     */
    public void swapBitmaps() {
        Bitmap temp = curBitmap;
        curBitmap = nextBitmap;
        nextBitmap = temp;
    }

    public Bitmap getNextBitmap() {
        return nextBitmap;
    }

    /**
     * 开始动画
     */
    public abstract void startAnimation(Scroller scroller);

    /**
     * 绘制下一帧的图片
     *
     * @param canvas 画布
     */
    public abstract void drawFrame(Canvas canvas);

    /**
     * 绘制静态的帧
     *
     * @param canvas 画布
     */
    public abstract void drawStatic(Canvas canvas);

    public boolean isRunning() {
        return running;
    }

    public Direction getDirection() {
        return direction;
    }


    /**
     * Returns the same bitmap as getNextBitmap, which serves as the back buffer for the next page.
     */
    public Bitmap getBackBuffer() {
        return nextBitmap;
    }

    /**
     * 设置是否在运行
     *
     * @param running 是否在运行
     */
    public void setRunning(boolean running) {
        this.running = running;
    }


    /**
     * 设置翻页的方向
     *
     * @param direction 翻页方向
     */
    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setStartPoint(float x, float y) {
        startX = x;
        startY = y;
    }

    /**
     * 设置触摸点
     *
     * @param x 触摸点X
     * @param y 触摸点Y
     */
    public void setTouchPoint(float x, float y) {
        touchPoint.x = x;
        touchPoint.y = y;
    }

    public enum Direction {
        /**
         * Vertical motion is marked by UP and DOWN, whose isHorizontal is false; NONE counts as
         * horizontal.
         */
        NONE(true), NEXT(true), PRE(true), UP(false), DOWN(false);
        public final boolean isHorizontal;

        Direction(boolean horizontal) {
            isHorizontal = horizontal;
        }
    }
}
