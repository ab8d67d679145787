/*
 * Static text helpers: emptiness checks that treat null as empty, a chapter-title pass-through,
 * and string resources read through the application context.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;

import com.solritec.xgyd.read.GameVideoApplication;

/**
 * Text helpers.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /** Chapter titles are shown as the server sends them. */
    public static String convertText(String text, Context context) {
        return text;
    }

    /**
     * Works without an activity, because the application context is used.
     */
    public static String getString(int resId) {
        return GameVideoApplication.getContext().getString(resId);
    }
}
