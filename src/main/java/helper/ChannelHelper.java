/*
 * Reads the install channel from the app's manifest meta-data, or returns "default"; HttpClient
 * sends the result as the channel header of every request.
 */
package helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The install channel, from the manifest meta-data UMENG_CHANNEL; "default" when it is absent.
 */
public class ChannelHelper {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf keeps non-text meta-data usable; for example, a channel value stored
            // as a number becomes its digits.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Also reached when the package lookup throws.
        return "default";
    }
}
