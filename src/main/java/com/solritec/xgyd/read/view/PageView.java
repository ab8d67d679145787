package com.solritec.xgyd.read.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.solritec.xgyd.read.model.bean.CollBookBean;
import com.solritec.xgyd.read.widget.PageMode;
import com.solritec.xgyd.read.widget.animation.AnimationProvider;

import app.book.reader.core.model.local.ReadSettingManager;
import app.book.reader.core.page.PageLoader;

/**
 * The reader's page. It shows the page its PageLoader draws and turns pages on a tap (left third
 * back, right third forward, middle third opens the menu, or retries a chapter that failed to
 * load) or a swipe (vertical in SCROLL mode). The turn is animated as the page mode says, except
 * NONE.
 */
public class PageView extends View {

    /** While set (the chapter-end ad's countdown), touches are ignored. */
    public boolean isAdLocked = false;

    private PageLoader mPageLoader;
    private TouchListener mTouchListener;
    private TurnAnimation mAnimation;
    private final Scroller mScroller;
    private PageMode mPageMode;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean isMove;
    private boolean canTouch;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The loader of this page, made on the first call.
     */
    public PageLoader getPageLoader(CollBookBean collBook, Activity activity) {
        if (mPageLoader == null) {
            mPageMode = ReadSettingManager.getInstance().getPageMode();
            mPageLoader = new PageLoader(this, collBook, activity);
            if (getWidth() > 0 && getHeight() > 0) {
                mAnimation = new TurnAnimation(getWidth(), getHeight(), mPageMode);
                mPageLoader.prepareDisplay(getWidth(), getHeight());
            }
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    public void setPageMode(PageMode pageMode) {
        mPageMode = pageMode;
        if (mAnimation != null) {
            finishAnimation();
            mAnimation.mode = pageMode;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0 || mPageLoader == null) {
            return;
        }
        mAnimation = new TurnAnimation(w, h, mPageMode);
        mPageLoader.prepareDisplay(w, h);
    }

    /**
     * Draws the loader's current page, without animation.
     */
    public void drawCurPage() {
        if (mAnimation == null || mPageLoader == null) {
            return;
        }
        finishAnimation();
        mPageLoader.drawPage(mAnimation.curBitmap);
        invalidate();
    }

    public boolean autoNextPage() {
        return turnPage(true);
    }

    public boolean autoPrevPage() {
        return turnPage(false);
    }

    private boolean turnPage(boolean next) {
        if (mAnimation == null || mPageLoader == null) {
            return false;
        }
        finishAnimation();
        if (mTouchListener != null) {
            if (next) {
                mTouchListener.nextPage();
            } else {
                mTouchListener.prePage();
            }
        }
        boolean turned = next ? mPageLoader.next() : mPageLoader.prev();
        if (!turned) {
            if (mTouchListener != null) {
                mTouchListener.cancel();
            }
            return false;
        }
        if (mPageMode == PageMode.NONE) {
            mPageLoader.drawPage(mAnimation.curBitmap);
        } else {
            mPageLoader.drawPage(mAnimation.nextBitmap);
            if (mPageMode == PageMode.SCROLL) {
                mAnimation.setDirection(next ? AnimationProvider.Direction.UP : AnimationProvider.Direction.DOWN);
            } else {
                mAnimation.setDirection(next ? AnimationProvider.Direction.NEXT : AnimationProvider.Direction.PRE);
            }
            mAnimation.startAnimation(mScroller);
        }
        invalidate();
        return true;
    }

    private void finishAnimation() {
        if (mAnimation != null && mAnimation.isRunning()) {
            mScroller.abortAnimation();
            mAnimation.setRunning(false);
            mAnimation.swapBitmaps();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAnimation == null) {
            return;
        }
        if (mAnimation.isRunning()) {
            mAnimation.drawFrame(canvas);
        } else {
            mAnimation.drawStatic(canvas);
        }
    }

    @Override
    public void computeScroll() {
        if (mAnimation == null || !mAnimation.isRunning()) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            mAnimation.setTouchPoint(mScroller.getCurrX(), 0);
        } else {
            mAnimation.setRunning(false);
            mAnimation.swapBitmaps();
        }
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isAdLocked) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                isMove = false;
                // The reader answers false when this touch only closes its menu.
                canTouch = mTouchListener == null || mTouchListener.onTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMove) {
                    isMove = Math.abs(x - mDownX) > mTouchSlop || Math.abs(y - mDownY) > mTouchSlop;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!canTouch) {
                    break;
                }
                if (isMove) {
                    float distance = mPageMode == PageMode.SCROLL ? y - mDownY : x - mDownX;
                    if (Math.abs(distance) > mTouchSlop) {
                        turnPage(distance < 0);
                    }
                } else if (x < getWidth() / 3f) {
                    turnPage(false);
                } else if (x > getWidth() * 2 / 3f) {
                    turnPage(true);
                } else if (mPageLoader != null && mPageLoader.getPageStatus() == PageLoader.STATUS_ERROR) {
                    mPageLoader.openChapter();
                } else if (mTouchListener != null) {
                    mTouchListener.center();
                }
                break;
        }
        return true;
    }

    public interface TouchListener {
        /** A touch begins; false lets the page ignore it. */
        boolean onTouch();

        void onExit();

        /** The middle of the page was tapped. */
        void center();

        /** A turn back is about to happen. */
        void prePage();

        /** A turn forward is about to happen. */
        void nextPage();

        /** There was no page to turn to. */
        void cancel();
    }

    /**
     * A page turn over the page's two bitmaps: curBitmap is the page shown, nextBitmap the page
     * turned to; touchPoint.x is how far the turn has gone (0 to the page's width, or height when
     * vertical). COVER and SIMULATION bring the new page over the old one, SLIDE and SCROLL move
     * both.
     */
    private static class TurnAnimation extends AnimationProvider {
        PageMode mode;

        TurnAnimation(int width, int height, PageMode mode) {
            super(width, height);
            this.mode = mode;
        }

        @Override
        public void startAnimation(Scroller scroller) {
            int distance = getDirection().isHorizontal ? width : height;
            setTouchPoint(0, 0);
            scroller.startScroll(0, 0, distance, 0, 300);
            setRunning(true);
        }

        @Override
        public void drawFrame(Canvas canvas) {
            Direction direction = getDirection();
            boolean forward = direction == Direction.NEXT || direction == Direction.UP;
            float size = direction.isHorizontal ? width : height;
            float gone = touchPoint.x;
            float oldPos = 0;
            if (mode == PageMode.SLIDE || mode == PageMode.SCROLL) {
                oldPos = forward ? -gone : gone;
            }
            float newPos = forward ? size - gone : gone - size;
            drawAt(canvas, curBitmap, oldPos, direction.isHorizontal);
            drawAt(canvas, nextBitmap, newPos, direction.isHorizontal);
        }

        private static void drawAt(Canvas canvas, Bitmap bitmap, float pos, boolean horizontal) {
            if (horizontal) {
                canvas.drawBitmap(bitmap, pos, 0, null);
            } else {
                canvas.drawBitmap(bitmap, 0, pos, null);
            }
        }

        @Override
        public void drawStatic(Canvas canvas) {
            canvas.drawBitmap(curBitmap, 0, 0, null);
        }
    }
}
