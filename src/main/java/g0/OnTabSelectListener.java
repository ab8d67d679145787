package g0;

/**
 * Told when a tab of SlidingScaleTabLayout becomes the current one, or is tapped while it
 * already is.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
