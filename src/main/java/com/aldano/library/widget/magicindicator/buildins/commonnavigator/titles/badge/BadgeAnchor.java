package com.aldano.library.widget.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * Where a badge is anchored on a tab title. BadgeParams only carries the value; no code names a
 * constant yet.
 */
public enum BadgeAnchor {
}
