/*
 * Asks for Android runtime permissions through a builder (with, permission, request) or the static
 * request methods, all of which end in request(Context, String[], callback). If every permission
 * is already granted, onGranted is called at once. Otherwise a headless RequestFragment is added
 * to the activity found behind the context. It asks the system, reports the granted and denied
 * lists and removes itself.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import utils.PermissionCallback;

/**
 * Runtime permissions. Already granted permissions answer at once; the others are asked through a
 * small fragment added to the calling activity. "android.permission.NOTIFICATION_SERVICE" stands
 * for "notifications are enabled": when they are not, the app's notification settings open.
 */
public class PermissionHelper {

    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";

    private final Activity activity;
    /**
     * Kept in call order; duplicates are passed on as given.
     */
    private final List<String> permissions = new ArrayList<>();

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public PermissionHelper permission(String[] permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * With nothing added, the empty array has nothing missing, so onGranted gets an empty list at
     * once.
     */
    public void request(PermissionCallback callback) {
        request(activity, permissions.toArray(new String[0]), callback);
    }

    public static void request(Context context, String permission, PermissionCallback callback) {
        request(context, new String[]{permission}, callback);
    }

    public static void request(Context context, String[] permissions, PermissionCallback callback) {
        // A null context gets no callback at all.
        if (context == null) {
            return;
        }
        // Only a lone NOTIFICATION_SERVICE takes this path; mixed with other names, it is checked
        // with checkSelfPermission like any name.
        if (permissions.length == 1 && NOTIFICATION_SERVICE.equals(permissions[0])) {
            requestNotifications(context, callback);
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Reports the full requested list, not only the missing names, with the second argument
        // true.
        if (missing.isEmpty()) {
            callback.onGranted(Arrays.asList(permissions), true);
            return;
        }
        // Without a FragmentActivity behind the context, nothing is asked and the missing names
        // are reported as denied with false.
        FragmentActivity activity = findActivity(context);
        if (activity == null) {
            callback.onDenied(missing, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        // The fragment gets the full array, so names that are already granted come back in its
        // granted list. commitAllowingStateLoss lets this run even after the activity has saved
        // its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
    }

    public static void openSettings(Activity activity, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    private static void requestNotifications(Context context, PermissionCallback callback) {
        List<String> names = new ArrayList<>();
        names.add(NOTIFICATION_SERVICE);
        // The callback hears onDenied right away with false when settings open, without waiting
        // for the user to change anything.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            callback.onGranted(names, true);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        callback.onDenied(names, false);
    }

    private static FragmentActivity findActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a themed wrapper around an activity, until a
        // FragmentActivity appears. The application context ends with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Asks for the permissions once, answers the callback and removes itself. */
    public static class RequestFragment extends Fragment {

        /**
         * Set before the fragment is added and never saved in a bundle, so both are null if the
         * system recreates it.
         */
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its request: nothing to answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Request code 1 is the only one used, and the result method does not check it.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            if (names.length == 0) {
                // The request was interrupted: nothing was granted.
                denied.addAll(Arrays.asList(permissions));
            }
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    // never becomes true when any denied name has no rationale to show.
                    if (!shouldShowRequestPermissionRationale(names[i])) {
                        never = true;
                    }
                }
            }
            // Both callbacks can fire for one request. If camera is granted and location denied,
            // onGranted([camera], false) runs, then onDenied([location], never).
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
            // Removing itself after answering keeps the fragment from staying in the activity.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
