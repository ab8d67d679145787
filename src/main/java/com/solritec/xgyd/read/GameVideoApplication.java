package com.solritec.xgyd.read;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.Utils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.receiver.LSReceiver;

import java.util.HashMap;
import java.util.Map;

import app.sdk.AdInitManager;
import app.sdk.UmengAnalytics;
import callback.ResponseCallback;
import config.AppConfig;
import host.ServerHost;
import l1.HttpClient;
import util.SharedPrefs;

/**
 * The app's process. SDKs start only after privacy consent: here when it was given on an earlier
 * launch, otherwise from SplashActivity once the user agrees.
 */
public class GameVideoApplication extends Application {

    public static Application instance;

    static {
        // every list's pull-down header and pull-up footer
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The server address comes from a setting until the config reply names the hosts.
        if (ServerHost.api == null) {
            ServerHost.api = getString(R.string.server_url);
        }
        SharedPrefs.init(this);
        // Same key SplashActivity writes when the user agrees.
        if (SharedPrefs.getInstance().getBoolean("user_privacy", false)) {
            initALLSDK(this);
        }
    }

    public static Context getContext() {
        return instance;
    }

    public static void initALLSDK(Context context) {
        Application app = (Application) context.getApplicationContext();
        Utils.init(app);
        AdInitManager.getInstance().initAll();
        UmengAnalytics.init();
        app.registerReceiver(new LSReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void postAppUseReport() {
        Map<String, Object> params = new HashMap<>();
        params.put("interval", AppConfig.appUseInterval);
        HttpClient.getInstance().post("app_use_report", params, new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int code, String msg, int extra, boolean cached) {
                return false;
            }
        });
    }
}
