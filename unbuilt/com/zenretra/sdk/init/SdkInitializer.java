/*
 * Brings up the ad stack. init2 posts app, device and cached location data, and SettingsCallback
 * stores the encrypted settings reply. initAdSdks and loadSettings decrypt those settings into the
 * shared configs map, and initAdSdks starts the GDT, MobAdManager and TTAdSdk libraries they name,
 * whose results land in oppoInited and ttInited. Subclass instances then call loadAdWithListener
 * or loadAdWithCallback, which look a key up in configs and, when it is found, post onRefresh to
 * the main thread. All of this state is static, so every subclass instance shares it.
 */
package com.zenretra.sdk.init;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.oppo.mobad.api.MobAdManager;
import com.zenretra.api.comm.QaAdConfig;
import com.zenretra.api.comm.QaSdkStatus;
import com.zenretra.common.crypto.Charsets;
import com.zenretra.common.crypto.Crypto;
import com.zenretra.common.net.HttpClient;
import com.zenretra.common.util.RuntimeUtils;
import com.zenretra.common.util.SpStore;
import com.zenretra.hads.core.http.ReportCallback;
import com.zenretra.splash.ErrorCallback;
import com.zenretra.splash.ErrorListener;
import com.zenretra.sdk.model.AdConfig;
import com.zenretra.sdk.model.AdConfigEntry;
import com.zenretra.sdk.model.DeviceInfo;
import com.zenretra.sdk.parser.JsonParser;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;

import java.lang.ref.SoftReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply onRefresh. Each instance owns a main-looper Handler that is used only to post
 * RefreshTask.
 */
public abstract class SdkInitializer {
    private static QaAdConfig adConfig;
    private static Context appContext;
    /**
     * Set under the class lock in initAdSdks and never reset, so that method's body runs at most
     * once per process.
     */
    private static boolean initStarted;
    /**
     * initAdSdks and loadSettings call onLoaded or onFailed on it; it may be null, and each call
     * checks for that first.
     */
    public static SplashStateListener statusListener;
    /**
     * Millisecond time of the last successful settings parse, read back from the tag_time key in
     * init2.
     */
    private static long lastTagTime = 0L;
    /**
     * Null until init2 first runs. After that, an empty map means no settings have loaded yet,
     * which init2, its delayed task and SettingsCallback take as the cue to start the SDKs.
     */
    public static HashMap<String, AdConfigEntry> configs;
    public static int appKey;
    /**
     * Set true after the first initAdSdks run whatever its outcome, including when no settings
     * were stored.
     */
    public static boolean settingsLoaded;
    /**
     * Written asynchronously by OppoInitListener and TtInitCallback, and cleared by initAdSdks
     * when the stored settings yield no entries.
     */
    public static boolean oppoInited;
    public static boolean ttInited;

    /**
     * Used only to post RefreshTask, so onRefresh always runs on the main thread after the load
     * method returns.
     */
    private Handler mainHandler = null;

    public SdkInitializer() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Must run before the load methods, since it creates configs and stores appContext. Any
     * exception ends it without telling the caller.
     */
    public static void init2(QaAdConfig config, Context context) {
        adConfig = config;
        appKey = config.getAppKey();
        appContext = context;
        if (configs == null) {
            configs = new HashMap<>();
        }

        try {
            Charsets.init(context);
            Map<String, Object> appInfo = buildAppInfo(context, adConfig);
            HashMap<String, Object> devInfo = new HashMap<>();
            devInfo.put("anId", DeviceInfo.from(context).getAnId());
            devInfo.put("imei", DeviceInfo.from(context).getImei());
            DeviceInfo.from(context);
            devInfo.put("osv", Build.VERSION.RELEASE);
            DeviceInfo deviceInfo = DeviceInfo.from(context);
            // The ROM name is cached under self_rom, so the property probing below runs only until
            // a name has been stored once.
            String romStr = (String)SpStore.get(deviceInfo.context, "self_rom", "");
            if (TextUtils.isEmpty(romStr)) {
                // Detect the ROM from vendor system properties, falling back to the manufacturer
                boolean empty = TextUtils.isEmpty(deviceInfo.romVersion = DeviceInfo.getSystemProperty("ro.miui.ui.version.name"));
                // FLYME is the default and survives only when no probe matches and Build.DISPLAY
                // contains FLYME in any case. Each probe also leaves its property value in
                // romVersion.
                String romName = "FLYME";
                if (!empty) {
                    romName = "MIUI";
                } else if (!TextUtils.isEmpty(deviceInfo.romVersion = DeviceInfo.getSystemProperty("ro.build.version.emui"))) {
                    romName = "EMUI";
                } else if (!TextUtils.isEmpty(deviceInfo.romVersion = DeviceInfo.getSystemProperty("ro.build.version.opporom"))) {
                    romName = "OPPO";
                } else if (!TextUtils.isEmpty(deviceInfo.romVersion = DeviceInfo.getSystemProperty("ro.vivo.os.version"))) {
                    romName = "VIVO";
                } else if (!TextUtils.isEmpty(deviceInfo.romVersion = DeviceInfo.getSystemProperty("ro.smartisan.version"))) {
                    romName = "SMARTISAN";
                } else if (!(deviceInfo.romVersion = Build.DISPLAY).toUpperCase().contains("FLYME")) {
                    // Nothing matched, so the upper-cased manufacturer is used; for example, a
                    // manufacturer of acme gives ACME.
                    deviceInfo.romVersion = "unknown";
                    String manufacturer = Build.MANUFACTURER;
                    if (TextUtils.isEmpty(manufacturer.toUpperCase())) {
                        romName = "UNKONW";
                    } else {
                        romName = manufacturer.toUpperCase();
                    }
                }
                deviceInfo.romName = romName;
                SpStore.put(deviceInfo.context, "self_rom", romName);
                romStr = deviceInfo.romName;
            }
            devInfo.put("romStr", romStr);
            devInfo.put("deBrand", DeviceInfo.from(context).getBrand());
            devInfo.put("deModel", DeviceInfo.from(context).getModel());
            // area_pro and area_ct are written by CityLocationCallback; until a location reply has
            // been stored, they and any missing key are sent as empty strings.
            devInfo.put("deOaid", (String)SpStore.get(context, "self_oaid", ""));
            HashMap<String, Object> gpsInfo = new HashMap<>();
            gpsInfo.put("pCode", SpStore.get(context, "area_pro", ""));
            gpsInfo.put("cCode", SpStore.get(context, "area_ct", ""));
            HashMap<String, Object> request = new HashMap<>();
            // The body is one JSON object with four keys, sdkVersion, appInfo, devInfo and
            // gpsInfo, built from nested maps by JsonParser.toJson.
            request.put("sdkVersion", QaSdkStatus.getSdkIntersVersion());
            request.put("appInfo", appInfo);
            request.put("devInfo", devInfo);
            request.put("gpsInfo", gpsInfo);
            String body = JsonParser.toJson(request).toString();
            // The reply arrives asynchronously in SettingsCallback, which accepts it only when its
            // code equals the 262 passed here.
            HttpClient.post("https://ad.adserver.example/req/init", body, 262, new ReportCallback(), new SettingsCallback(context));

            lastTagTime = (Long)SpStore.get(context, "tag_time", 0L);
            // Example: a tag stored one hour ago gives 3,600,000 ms, which is in range, so the
            // cached settings start the SDKs now. A zero or future tag gives elapsed <= 0, and one
            // older than 10,800,000 ms also falls through; both go to the delayed path.
            long elapsed = System.currentTimeMillis() - lastTagTime;
            // Settings stored within the last three hours are used right away
            if (elapsed <= 10800000L && elapsed > 0L) {
                // The return skips the delayed task whether or not init ran, because configs may
                // already be filled.
                if (configs != null && configs.size() == 0) {
                    initAdSdks(context);
                }
                return;
            }

            (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // After 300 ms the SDKs start from whatever settings are stored, but only if
                    // nothing has filled configs in the meantime. The settings reply may trigger
                    // the same start, and initStarted keeps it to one run.
                    if (SdkInitializer.configs != null && SdkInitializer.configs.size() == 0) {
                        SdkInitializer.initSdk(context);
                    }

                }
            }, 300L);
        } catch (Exception e) {
            return;
        }
    }

    public static SplashStateListener getStatusListener() {
        return statusListener;
    }

    /**
     * appKey is sent as a string although QaAdConfig returns an int.
     */
    private static Map<String, Object> buildAppInfo(Context context, QaAdConfig config) {
        HashMap<String, Object> appInfo = new HashMap<>();
        appInfo.put("pkgName", DeviceInfo.from(context).getPackageName());
        appInfo.put("appVersion", DeviceInfo.from(context).getAppVersion());
        appInfo.put("versionCode", DeviceInfo.from(context).getVersionCode());
        appInfo.put("appKey", String.valueOf(config.getAppKey()));
        appInfo.put("channel", config.getSmallChannel());
        appInfo.put("activateTime", config.getActivationTime());
        appInfo.put("secret", config.getUniqueId());
        return appInfo;
    }

    /**
     * Runs its body once per process under the class lock. It first parses the stored settings
     * into configs and notifies the listener, then parses the same string again and starts each ad
     * SDK it names. Because initStarted is set before anything is checked, a first call made while
     * setting_info is empty uses up the only run.
     */
    private static void initAdSdks(Context context) {
        synchronized(SdkInitializer.class) {
            if (!initStarted) {
                initStarted = true;
                String settingInfo = (String)SpStore.get(context, "setting_info", "");
                if (TextUtils.isEmpty(settingInfo)) {
                    if (statusListener != null) {
                        statusListener.onFailed();
                    }
                } else {
                    try {
                        String decrypted = Crypto.decrypt(settingInfo, Charsets.UTF8);
                        HashMap<String, AdConfigEntry> parsed = JsonParser.parseConfigs(decrypted);
                        if (parsed != null && parsed.size() > 0) {
                            // The timestamp lets the next init2 call within its window use these
                            // stored settings at once.
                            SpStore.put(context, "tag_time", System.currentTimeMillis());
                            configs = parsed;
                            if (statusListener != null) {
                                statusListener.onLoaded();
                            }
                        } else if (statusListener != null) {
                            statusListener.onFailed();
                        }
                    } catch (Exception e) {
                        if (statusListener != null) {
                            statusListener.onFailed();
                        }
                    }
                }

                settingsLoaded = true;
                // The same stored string is decrypted a second time. If this parse fails, SDK
                // start-up is skipped with no listener call.
                String storedSettings = (String)SpStore.get(context, "setting_info", "");
                HashMap<String, AdConfigEntry> entries;
                if (TextUtils.isEmpty(storedSettings)) {
                    entries = null;
                } else {
                    try {
                        String decrypted = Crypto.decrypt(storedSettings, Charsets.UTF8);
                        entries = JsonParser.parseConfigs(decrypted);
                    } catch (Exception e) {
                        entries = null;
                    }
                }

                if (entries != null && entries.size() > 0) {
                    AdConfig gdtConfig = null;
                    AdConfig oppoConfig = null;
                    AdConfig ttConfig = null;

                    // Entries with a null key are skipped. When several entries share a name, the
                    // last one in HashMap iteration order wins. Oppo and TT entries are taken
                    // whatever their enabled value, while GDT needs enabled == 1.
                    for (String key : entries.keySet()) {
                        if (key != null) {
                            if (entries.get(key).config.name.equals("qa_oppo")) {
                                oppoConfig = entries.get(key).config;
                            }

                            if (entries.get(key).config.name.equals("qa_tt")) {
                                ttConfig = entries.get(key).config;
                            }

                            if (entries.get(key).config.name.equals("qa_gdt") && entries.get(key).config.enabled == 1) {
                                gdtConfig = entries.get(key).config;
                            }
                        }
                    }

                    if (gdtConfig != null) {
                        try {
                            // Versions below 1080 match neither branch, so GDT is not started for
                            // them.
                            int sdkVersion = RuntimeUtils.parseSdkVersion(SDKStatus.getIntegrationSDKVersion());
                            // GDT versions 1080 to 1309 are initialised through GDTADManager by reflection
                            if (sdkVersion >= 1080 && sdkVersion < 1310) {
                                // The private no-arg constructor builds an instance that serves as
                                // the receiver for getInstance, and initWith then receives the
                                // context and app id.
                                Class<?> managerClass = Class.forName("com.qq.e.comm.managers.GDTADManager");
                                Constructor<?> constructor = managerClass.getDeclaredConstructor();
                                constructor.setAccessible(true);
                                Object instance = constructor.newInstance();
                                Method getInstance = managerClass.getDeclaredMethod("getInstance");
                                Object manager = getInstance.invoke(instance);
                                Method initWith = managerClass.getDeclaredMethod("initWith", Context.class, String.class);
                                initWith.invoke(manager, context, gdtConfig.appId);
                            }

                            if (sdkVersion >= 1310) {
                                // From 1310 on, GDTAdSdk.init is also reached through reflection,
                                // with a freshly created instance as the receiver.
                                Object sdk = GDTAdSdk.class.newInstance();
                                Method init = GDTAdSdk.class.getDeclaredMethod("init", Context.class, String.class);
                                init.invoke(sdk, context, gdtConfig.appId);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    if (oppoConfig != null) {
                        try {
                            MobAdManager.getInstance().init(context, oppoConfig.appId, new OppoInitListener());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    if (ttConfig != null) {
                        try {
                            // Only appId comes from the settings; texture view, notification and
                            // multi-process options are fixed here.
                            TTAdConfig ttAdConfig = (new TTAdConfig.Builder()).appId(ttConfig.appId).useTextureView(false).allowShowNotify(true).supportMultiProcess(false).build();
                            TTAdSdk.init(context, ttAdConfig, new TtInitCallback());
                        } catch (Throwable e) {
                            return;
                        }
                    }

                    return;
                } else {
                    // No usable entries were found, so both async flags are reset; GDT has no such
                    // flag.
                    oppoInited = false;
                    ttInited = false;
                }
            }
        }
    }

    /**
     * Runs outside the lock and initStarted, so it can repeat, and it never starts an SDK. When
     * the stored string is empty, the listener hears nothing; when decryption throws, it hears
     * onFailed.
     */
    public static void loadSettings(Context context) {
        String settingInfo = (String)SpStore.get(context, "setting_info", "");
        if (!TextUtils.isEmpty(settingInfo)) {
            try {
                String decrypted = Crypto.decrypt(settingInfo, Charsets.UTF8);
                HashMap<String, AdConfigEntry> parsed = JsonParser.parseConfigs(decrypted);
                if (parsed != null && parsed.size() > 0) {
                    SpStore.put(context, "tag_time", System.currentTimeMillis());
                    configs = parsed;
                    if (statusListener != null) {
                        statusListener.onLoaded();
                    }
                } else if (statusListener != null) {
                    statusListener.onFailed();
                }
            } catch (Exception e) {
                if (statusListener != null) {
                    statusListener.onFailed();
                }
            }
        }

    }

    /**
     * Refills configs from the stored settings without touching tag_time or the listener. An empty
     * string, a failed parse or an empty result leaves configs as it was.
     */
    public static void restoreSettings(Context context) {
        try {
            String settingInfo = (String)SpStore.get(context, "setting_info", "");
            if (TextUtils.isEmpty(settingInfo)) {
                return;
            }

            String decrypted = Crypto.decrypt(settingInfo, Charsets.UTF8);
            HashMap<String, AdConfigEntry> parsed = JsonParser.parseConfigs(decrypted);
            if (parsed != null && parsed.size() > 0) {
                configs = parsed;
            }
        } catch (Exception e) {
            return;
        }

    }

    /**
     * Gives -1 when configs is null, empty or lacks the key, else 0. For example, with configs
     * holding only "ab12", the key "ab12" gives 0 and "ab13" gives -1.
     */
    private static int checkConfig(String key) {
        return configs != null && configs.size() != 0 ? (configs.get(key) == null ? -1 : 0) : -1;
    }

    public abstract void onRefresh();

    /**
     * The key is prefix + suffix, so "ab" and "12" look up "ab12". An absent key or an entry whose
     * config is null reports "Request error"; otherwise owner.onRefresh is queued on this
     * instance's handler, and owner may be another instance.
     */
    public final void loadAdWithListener(SdkInitializer owner, String prefix, String suffix, ErrorListener listener) {
        try {
            String key = prefix + suffix;
            int status = checkConfig(key);
            if (status == -1) {
                listener.onError("Request error");
                return;
            }

            AdConfig config = extractConfig(configs.get(key));
            if (config == null) {
                listener.onError("Request error");
                return;
            }

            this.mainHandler.post(new RefreshTask(owner, key));
        } catch (Exception e) {
            listener.onError("Request error");
        }

    }

    /**
     * Same flow as loadAdWithListener, with ErrorCallback receiving the error text.
     */
    public final void loadAdWithCallback(SdkInitializer owner, String prefix, String suffix, ErrorCallback callback) {
        try {
            String key = prefix + suffix;
            int status = checkConfig(key);
            if (status == -1) {
                callback.onError("Request error");
                return;
            }

            AdConfig config = extractConfig(configs.get(key));
            if (config == null) {
                callback.onError("Request error");
                return;
            }

            this.mainHandler.post(new RefreshTask(owner, key));
        } catch (Exception e) {
            callback.onError("Request error");
        }

    }

    private static AdConfig extractConfig(AdConfigEntry entry) {
        return entry != null ? entry.config : null;
    }

    /**
     * Entry point for SettingsCallback and init2's delayed task; it is bound by initAdSdks'
     * run-once rule.
     */
    public static void initSdk(Context context) {
        initAdSdks(context);
    }

    /**
     * A plain-HTTP POST with no body. The reply goes to CityLocationCallback, which accepts it
     * only with the 263 passed here.
     */
    public static void requestLocation(Context context) {
        HttpClient.post("http://pv.sohu.com/cityjson", 263, new ReportCallback(), new CityLocationCallback(context));
    }

    /**
     * Holds the owner through a SoftReference rather than strongly; if the collector clears it
     * before the task runs, onRefresh is skipped.
     */
    public static final class RefreshTask implements Runnable {
        private SoftReference<SdkInitializer> ownerRef;
        private String key;

        public RefreshTask(SdkInitializer owner, String key) {
            this.key = key;
            this.ownerRef = new SoftReference<>(owner);
        }

        @Override
        public final void run() {
            SdkInitializer owner = this.ownerRef.get();
            if (owner != null) {
                owner.onRefresh();
            }

        }
    }
}
