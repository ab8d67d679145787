package config;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/**
 * Switches of the app. Most are written by SplashActivity from the config reply.
 */
public class AppConfig {

    private static final AppConfig instance = new AppConfig();

    /** 0 = no welfare tab (config is_show_welfare). */
    public static int welfareMode;
    /** 0 hides wallet and withdraw (config is_show_wallet). */
    public static int isShowWallet;
    public static int isShowAd;
    public static String downloadUrl = "";
    public static int appUseInterval;
    public static int chapterIsValidTime;
    public static int readMin;
    public static int readMax;
    public static int coinMin;
    public static int coinMax;
    public static String shareUrl = "";
    public static String defaultSearchHint = "";
    public static boolean DEBUG = false;
    public static boolean supportDeepLink = true;
    public static boolean videoCompleteFlag = false;

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * Debug switches follow the build: a debuggable app runs with DEBUG on.
     */
    public void init(Application application) {
        DEBUG = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Whether ad SDKs may download apps without asking; nothing in the config restricts it, so
     * downloads stay allowed on Wi-Fi.
     */
    public static boolean isDownloadRestricted() {
        return false;
    }
}
