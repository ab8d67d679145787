/*
 * Draws a cursor at the start or end of a LineArea: a drawable bar as tall as the line plus a
 * filled circle in the style colour. Setting, clearing and drawing the line each hold the object's
 * lock, so one draw uses a single line throughout.
 */
package com.zalratec.core.ui.paragraph;

import android.graphics.Canvas;
import android.graphics.Paint;

import area.LineArea;

public class ParagraphCursor {
    public LineArea line; //当前所在行
    public Paint paint;
    public CursorStyle cursorStyle; //指针风格

    public ParagraphCursor() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    /**
     * 分离当前所在行
     */
    public void detach() {
        synchronized (this) {
            line = null;
        }
    }

    /**
     * 把 坐标 放在 line 或 paragraph 中通过去计算！
     *
     * @param canvas
     */
    public final void drawCursor(Canvas canvas) {
        synchronized (this) {
            // Draws nothing until a style with a drawable and a line are set, so detach hides the
            // cursor.
            if (cursorStyle == null || cursorStyle.getDrawable() == null || line == null) return;
            float cursorX;
            float cursorY;
            // START puts the bar just left of the line with the circle resting on its top; END
            // puts it at the right edge with the circle hanging below the bottom.
            if (cursorStyle.getPosition() == CursorStyle.CursorPosition.START) {
                cursorX = line.getLeft() - cursorStyle.getWidth();
                cursorY = line.getTop() - cursorStyle.getRadius() * 2;
            } else {
                cursorX = line.getRight();
                cursorY = line.getTop() + line.getHeight();
            }

            cursorStyle.getDrawable().setBounds(0, 0, cursorStyle.getWidth(), (int) line.getHeight());

            int save = canvas.save();
            canvas.translate(cursorX, line.getTop());
            cursorStyle.getDrawable().draw(canvas);
            // 再自定义个图
            canvas.restoreToCount(save);

            int save1 = canvas.save();
            // Centres the circle on the bar: width 10, radius 4 shifts x by 5-4=1, and drawing at
            // (4,4) puts the centre at cursorX+5.
            canvas.translate(cursorX + cursorStyle.getWidth() / 2 - cursorStyle.getRadius(), cursorY);
            paint.setColor(cursorStyle.getColor());
            canvas.drawCircle(cursorStyle.getRadius(), cursorStyle.getRadius(), cursorStyle.getRadius(), paint);
            canvas.restoreToCount(save1);
        }

    }


    public ParagraphCursor setLine(LineArea line) {
        synchronized (this) {
            this.line = line;

        }
        return this;
    }


    public final void draw(Canvas canvas) {
        drawCursor(canvas);
    }

    public LineArea getLine() {
        return line;
    }

    public CursorStyle getCursorStyle() {
        return cursorStyle;
    }

    public void setCursorStyle(CursorStyle cursorStyle) {
        this.cursorStyle = cursorStyle;
    }
}
