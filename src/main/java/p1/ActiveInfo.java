package p1;

import util.SharedPrefs;

/**
 * Activation data: mid and channel from the active log, and whether the first-launch book jump
 * has been used.
 */
public class ActiveInfo {

    public static final ActiveInfo INSTANCE = new ActiveInfo();

    private String mid = "";
    private String channel = "";

    /** The app-init book jump happens once per install. */
    public boolean canJump() {
        return !SharedPrefs.getInstance().getBoolean("active_jumped", false);
    }

    public void markJumped() {
        SharedPrefs.getInstance().putBoolean("active_jumped", true);
    }

    public void setMid(String mid) {
        this.mid = mid == null ? "" : mid;
    }

    public void setChannel(String channel) {
        this.channel = channel == null ? "" : channel;
    }
}
