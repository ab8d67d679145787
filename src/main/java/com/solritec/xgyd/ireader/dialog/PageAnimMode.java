package com.solritec.xgyd.ireader.dialog;

/**
 * Page-turn animation modes; the declaration order fixes each constant's ordinal.
 */
public enum PageAnimMode {

    /**
     * 仿真翻页
     */
    SIMULATION,
    /**
     * 覆盖翻页
     */
    COVER,
    /**
     * 滑动翻页
     */
    SLIDE,
    /**
     * 不显示动画
     */
    NONE,
    /**
     * 滑动翻页
     */
    SCROLL
}
