package permissions;

import android.Manifest;

/**
 * Permission names the app asks for.
 */
public class Permissions {

    public static class Group {
        /** Saving the update package. */
        public static final String[] UPDATE = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public static class Calendar {
        public static final String WRITE = Manifest.permission.WRITE_CALENDAR;
    }
}
