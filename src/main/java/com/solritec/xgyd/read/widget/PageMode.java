package com.solritec.xgyd.read.widget;

/**
 * How the reader turns a page (chosen in ReadSettingDialog, kept by ReadSettingManager).
 * SIMULATION and COVER slide the new page over the old one, SLIDE moves both pages, SCROLL moves
 * them vertically, NONE turns without animation.
 */
public enum PageMode {
    SIMULATION, COVER, SLIDE, NONE, SCROLL
}
