/*
 * Static wrappers over android.util.Log that pass each message through String.valueOf, so a null
 * message is logged as the text "null". The one-argument forms log under the tag "Logger", and log
 * and info both write at info level.
 */
package com.aldano.library.log;

import android.util.Log;

/**
 * Log helpers over android.util.Log; messages may be null.
 */
public class Logger {

    private static final String TAG = "Logger";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * warn has no one-argument form, so callers must pass a tag.
     */
    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
