/*
 * Measures and empties the app's internal and external cache folders by walking them recursively.
 * getCacheSize sums file lengths over both trees and formats the total in binary units. clearCache
 * deletes everything inside both folders but keeps the folders themselves.
 */
package p1;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CacheCleanUtil {

    public static final CacheCleanUtil instance = new CacheCleanUtil();

    /** "0kb" when empty, else e.g. "12.5kb", "3.2M". */
    public String getCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable; sizeOf counts
        // that as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        double kb = size / 1024.0;
        // For example, 3,355,443 bytes is 3276.8 kb and then 3.2 M. Anything under 1024 bytes
        // shows as 0kb.
        if (kb < 1) {
            return "0kb";
        }
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fkb", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fM", mb);
        }
        return String.format(Locale.US, "%.1fG", mb / 1024);
    }

    /** true when everything inside the cache folders was deleted. */
    public static boolean clearCache(Context context) {
        boolean cleared = clearContents(context.getCacheDir());
        // The external folder is the first operand of &&, so it is emptied even when the internal
        // one failed.
        return clearContents(context.getExternalCacheDir()) && cleared;
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static boolean clearContents(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean cleared = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A folder is emptied before its own delete, since File.delete fails on a
                // non-empty directory.
                if (child.isDirectory()) {
                    cleared &= clearContents(child);
                }
                cleared &= child.delete();
            }
        }
        return cleared;
    }
}
