/*
 * Holds a mutable pair of a BadgeAnchor and an integer offset, set by the constructor and
 * changeable later through the setters or the public fields directly.
 */
package app.badge;

import com.aldano.library.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;

public class BadgeParams {

    public BadgeAnchor anchor;
    public int offset;

    public BadgeParams(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public BadgeAnchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }

    public void setAnchor(BadgeAnchor anchor) {
        this.anchor = anchor;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
