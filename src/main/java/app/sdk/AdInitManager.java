/*
 * Starts the app's ad SDKs (TTAdSdk, GDTAdSdk, KsAdSDK, Baidu BDAdConfig and QaAdSdk) from a
 * lazily created singleton that holds one Context. initAll runs the setups in a fixed order, and
 * nothing records that they ran, so a second call repeats every init. The TTAdSdk and Baidu
 * callbacks only log their outcome. An exception during TTAdSdk setup is caught, so the SDKs after
 * it still start.
 */
package app.sdk;

import android.content.Context;
import android.util.Log;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.solritec.xgyd.read.GameVideoApplication;
import com.aldano.library.log.Logger;
import com.zenretra.api.comm.QaAdSdk;
import com.solritec.xgyd.R;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import config.AppConfig;

import helper.ChannelHelper;
import helper.CustomControllerFactory;

import p1.ToastUtils2;

public class AdInitManager {

  public static final String TAG = "AdInitManager";

  /**
   * Taken once from GameVideoApplication.getContext() in the constructor and reused by every setup
   * method.
   */
  public final Context context;
  /**
   * volatile so that the double-checked locking in getInstance hands other threads a fully
   * constructed object.
   */
  public static volatile AdInitManager instance;

  public static AdInitManager getInstance() {
    if (instance == null) {
      // The monitor is ToastUtils2.class, the same one UserSession.getInstance locks, so the first
      // creation of either singleton waits on the other.
      synchronized (ToastUtils2.class) {
        if (instance == null) {
          instance = new AdInitManager();
        }
      }
    }
    return instance;
  }

  public AdInitManager() {
    this.context = GameVideoApplication.getContext();
  }

  public void initAll() {
    initPangle();
    initGdtAndChannel();
    initKuaishou();
    initBaiduAds();
    QaAdSdk.instance().initWith(context, 23050501);
  }

  /**
   * Builds the config, starts the SDK with init(), and only then sets the four
   * MobadsPermissionSettings flags; the init listener only logs the result.
   */
  public void initBaiduAds() {
    BDAdConfig bdAdConfig = new BDAdConfig.Builder()
        .setAppName(context.getString(R.string.app_name))
        .setAppsid("YOUR_BAIDU_APP_SID")
        .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
          @Override public void success() {
            Log.e("MobadsApplication", "SDK初始化成功");
          }

          @Override public void fail() {
            Log.e("MobadsApplication", "SDK初始化失败");
          }
        })
        .setDebug(AppConfig.DEBUG)
        .build(context);
    bdAdConfig.init();
    MobadsPermissionSettings.setPermissionReadDeviceID(true);
    MobadsPermissionSettings.setPermissionLocation(true);
    MobadsPermissionSettings.setPermissionStorage(true);
    MobadsPermissionSettings.setPermissionAppList(true);
  }

  public final void initPangle() {
    TTAdSdk.InitCallback initCallback = new TTAdSdk.InitCallback() {
      @Override public void success() {
        Logger.log(TAG, "穿山甲初始化成功");
      }

      @Override public void fail(int code, String message) {
        Logger.log(TAG, "穿山甲初始化失败，Code == " + code + "，Message == " + message);
      }
    };

    try {
      // Both branches build the same config except for directDownloadNetworkType: it gets no
      // arguments when downloads are restricted and 4 otherwise.
      if (AppConfig.isDownloadRestricted()) {
        TTAdSdk.init(GameVideoApplication.instance, new TTAdConfig.Builder()
            .appId("YOUR_PANGLE_APP_ID")
            .useTextureView(true)
            .appName(context.getString(R.string.app_name))
            .titleBarTheme(1)
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .allowShowPageWhenScreenLock(true)
            .customController(new CustomControllerFactory(GameVideoApplication.instance).create())
            .debug(AppConfig.DEBUG)
            //允许直接下载的网络状态集合
            .directDownloadNetworkType()
            .supportMultiProcess(true)//是否支持多进程，true支持
            .build(), initCallback);
      } else {
        TTAdSdk.init(GameVideoApplication.instance, new TTAdConfig.Builder()
            .appId("YOUR_PANGLE_APP_ID")
            .useTextureView(true)
            .appName(context.getString(R.string.app_name))
            .titleBarTheme(1)
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .allowShowPageWhenScreenLock(true)
            .customController(new CustomControllerFactory(GameVideoApplication.instance).create())
            .debug(AppConfig.DEBUG)
            //允许直接下载的网络状态集合
            .directDownloadNetworkType(4)
            .supportMultiProcess(true)//是否支持多进程，true支持
            .build(), initCallback);
      }
    } catch (Exception e) {
      // Logs and swallows any exception from building the config or calling init, so initAll goes
      // on to initGdtAndChannel.
      Logger.e(e.getMessage());
      e.printStackTrace();
    }
  }

  public final void initGdtAndChannel() {
    // Install-status collection is switched on before GDTAdSdk.init. The channel set to 1 here is
    // overwritten by the mapped value at the end of this method.
    GlobalSetting.setEnableCollectAppInstallStatus(true);
    GDTAdSdk.init(context, "YOUR_GDT_APP_ID");
    GlobalSetting.setChannel(1);
    GlobalSetting.setEnableMediationTool(true);
    // 应用渠道名映射为广点通渠道号
    int channel = 999;
    // Maps the channel name to a number. For example, "oppo" gives 6, and any name not listed
    // keeps 999. A null name throws NullPointerException in this string switch.
    switch (ChannelHelper.getChannel(context)) {
      case "tencent":
        channel = 9;
        break;
      case "huawei":
        channel = 8;
        break;
      case "oppo":
        channel = 6;
        break;
      case "vivo":
        channel = 7;
        break;
      case "xiaomi":
        channel = 10;
        break;
      case "meizu":
        channel = 13;
        break;
      case "baidu":
        channel = 12;
        break;
    }
    GlobalSetting.setChannel(channel);
  }

  public void initKuaishou() {
    // Unlike initPangle, this has no init callback and no try/catch, so an exception here would
    // propagate out of initAll before initBaiduAds and QaAdSdk run.
    KsAdSDK.init(context, new SdkConfig.Builder().appId("YOUR_KS_APP_ID").appName(context.getString(R.string.app_name)).showNotification(true).debug(AppConfig.DEBUG).build());
  }

}
