package utils;

import java.util.List;

/**
 * Permission result. Override the plain pair, or the list forms to see what was granted/denied
 * and whether a denial is permanent.
 */
public interface PermissionCallback {

    default void onGranted() {
    }

    default void onDenied() {
    }

    default void onGranted(List<String> granted, boolean all) {
        if (all) {
            onGranted();
        }
    }

    default void onDenied(List<String> denied, boolean never) {
        onDenied();
    }
}
