/*
 * Stores and reads the reader's display and paging settings as single values in the shared prefs
 * store, one key per setting. No setting is kept in the object. Each getter looks the store up
 * again on every call, so a value written through any setter is seen by the next read. Each getter
 * supplies its own default when nothing has been saved yet. Page mode and page style are saved as
 * enum ordinals and mapped back through values().
 */
package app.book.reader.core.model.local;

import android.content.Context;

import com.blankj.utilcode.util.SizeUtils;
import com.solritec.xgyd.read.widget.PageMode;
import com.solritec.xgyd.read.widget.PageStyle;

import app.book.reader.core.utils.BrightnessUtils;
import util.SharedPrefs;

/**
 * The reader's settings, kept in the app's one prefs store. Text size is in pixels.
 */
public class ReadSettingManager {

    /**
     * These strings are the keys already written on users' devices, so renaming one makes its
     * setting fall back to the default.
     */
    private static final String KEY_NIGHT_MODE = "read_night_mode";
    private static final String KEY_FULL_SCREEN = "read_full_screen";
    private static final String KEY_BRIGHTNESS_AUTO = "read_brightness_auto";
    private static final String KEY_BRIGHTNESS = "read_brightness";
    private static final String KEY_VOLUME_TURN_PAGE = "read_volume_turn_page";
    private static final String KEY_TEXT_SIZE = "read_text_size";
    private static final String KEY_PAGE_MODE = "read_page_mode";
    private static final String KEY_PAGE_STYLE = "read_page_style";
    private static final String KEY_LAST_PAGE_STYLE = "read_last_page_style";

    /**
     * The instance has no fields of its own, so sharing it only saves allocations; all state lives
     * in the prefs store.
     */
    private static ReadSettingManager instance;

    /** The app's current store (a new Application gets a new one). */
    private SharedPrefs prefs() {
        return SharedPrefs.getInstance();
    }

    /**
     * Lazy creation is synchronized, so two threads asking at once still get the same object.
     */
    public static synchronized ReadSettingManager getInstance() {
        if (instance == null) {
            instance = new ReadSettingManager();
        }
        return instance;
    }

    public boolean isNightMode() {
        return prefs().getBoolean(KEY_NIGHT_MODE, false);
    }

    public void setNightMode(boolean nightMode) {
        prefs().putBoolean(KEY_NIGHT_MODE, nightMode);
    }

    public boolean isFullScreen() {
        return prefs().getBoolean(KEY_FULL_SCREEN, false);
    }

    public boolean isBrightnessAuto() {
        return prefs().getBoolean(KEY_BRIGHTNESS_AUTO, true);
    }

    public void setAutoBrightness(boolean auto) {
        prefs().putBoolean(KEY_BRIGHTNESS_AUTO, auto);
    }

    /**
     * The saved brightness (0..100); the system brightness until one is saved.
     */
    public int getBrightness(Context context) {
        // Java evaluates the default argument first, so the system brightness is read on every
        // call even when a value is saved.
        return prefs().getInt(KEY_BRIGHTNESS, BrightnessUtils.getScreenBrightness(context));
    }

    public void setBrightness(int brightness) {
        prefs().putInt(KEY_BRIGHTNESS, brightness);
    }

    public boolean isVolumeTurnPage() {
        return prefs().getBoolean(KEY_VOLUME_TURN_PAGE, true);
    }

    public int getTextSize() {
        // The default is 22 sp converted to pixels with the current font scale when nothing has
        // been saved.
        return prefs().getInt(KEY_TEXT_SIZE, getDefaultTextSize());
    }

    public void setTextSize(int textSize) {
        prefs().putInt(KEY_TEXT_SIZE, textSize);
    }

    public boolean isDefaultTextSize() {
        // A size saved under another font scale will not match; with a scaled density of 3, the
        // default is 66 px, and a saved 66 only equals it while that scale holds.
        return getTextSize() == getDefaultTextSize();
    }

    private int getDefaultTextSize() {
        return SizeUtils.sp2px(22);
    }

    public PageMode getPageMode() {
        // Values are stored by ordinal, so the enums' declaration order is part of the saved
        // format; reordering PageMode remaps saved choices.
        return PageMode.values()[prefs().getInt(KEY_PAGE_MODE, PageMode.COVER.ordinal())];
    }

    public void setPageMode(PageMode pageMode) {
        prefs().putInt(KEY_PAGE_MODE, pageMode.ordinal());
    }

    public PageStyle getPageStyle() {
        return PageStyle.values()[prefs().getInt(KEY_PAGE_STYLE, PageStyle.BG_0.ordinal())];
    }

    public void setPageStyle(PageStyle pageStyle) {
        prefs().putInt(KEY_PAGE_STYLE, pageStyle.ordinal());
    }

    /**
     * The day style in use before night mode was turned on.
     */
    public PageStyle getLastPageStyle() {
        // With no day style ever saved, the style from before night mode defaults to BG_0, the
        // same as the current style's default.
        return PageStyle.values()[prefs().getInt(KEY_LAST_PAGE_STYLE, PageStyle.BG_0.ordinal())];
    }

    public void setLastPageStyle(PageStyle pageStyle) {
        prefs().putInt(KEY_LAST_PAGE_STYLE, pageStyle.ordinal());
    }
}
