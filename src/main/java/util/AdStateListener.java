package util;

/**
 * Told when a full-screen ad is shown and when it is closed.
 */
public interface AdStateListener {

    void onShow();

    void onClose();
}
