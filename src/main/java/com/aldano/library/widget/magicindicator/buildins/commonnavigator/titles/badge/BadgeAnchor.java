package com.aldano.library.widget.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * Where a badge is anchored on a tab title.
 */
public enum BadgeAnchor {
}
