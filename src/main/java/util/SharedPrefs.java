package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.solritec.xgyd.read.GameVideoApplication;

/**
 * The app's one preferences file. put* writes through at once; apply() flushes the editor again.
 */
public class SharedPrefs {

    private static SharedPrefs instance;

    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    private SharedPrefs(Context context) {
        prefs = context.getSharedPreferences("xgyd_prefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /** Called by the Application; a new process (or a new test Application) gets a fresh store. */
    public static synchronized void init(Context context) {
        instance = new SharedPrefs(context.getApplicationContext());
    }

    public static synchronized SharedPrefs getInstance() {
        if (instance == null) {
            init(GameVideoApplication.getContext());
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public void apply() {
        editor.apply();
    }
}
