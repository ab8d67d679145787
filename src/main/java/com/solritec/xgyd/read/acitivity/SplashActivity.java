/*
 * Decides where the app goes after launch. initView takes a book id from a deep-link path, then
 * either shows the privacy dialog or, if consent was already stored, initialises AppConfig and
 * runs initViewDate. initViewDate reads a second book id from the clipboard and fetches the remote
 * config. A config with a usable API host fills AppConfig and ServerHost, registers the device
 * with updateLogActive and shows the splash ad; if the request, the parsing or the host check
 * fails, the ad is skipped. Every path ends in toMain, which sends first-time users to
 * SexCheckActivity and others to MainActivity, then finishes this activity.
 */
package com.solritec.xgyd.read.acitivity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import config.AppConfig;

import com.google.gson.Gson;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.GameVideoApplication;
import com.solritec.xgyd.read.bean.ConfigBean;
import com.solritec.xgyd.read.bean.IReaderConfig;
import com.solritec.xgyd.read.bean.LogActiveBean;

import ad.AdManager;

import manager.AdConfigManager;

import host.ServerHost;

import api.ConfigApi;
import api.LogActiveApi;

import callback.ResponseCallback;

import dialog.PrivacyDialog;

import p1.ActiveInfo;
import common.PrivacyListener;
import util.SharedPrefs;

import json.JsonUtils;

public class SplashActivity extends FragmentActivity {
    /**
     * AdManager renders the splash ad into this container; initView assigns it before any path can
     * reach initAD.
     */
    private ViewGroup rl_ad;
    private String TAG = "SplashActivity";
    /**
     * Set only when the splash ad reports onADClose; together with isAddPrivacy it lets onResume
     * move on.
     */
    private boolean isAdClosed = false;
    /**
     * True only after the user confirms the privacy dialog during this launch; consent stored
     * earlier leaves it false.
     */
    private boolean isAddPrivacy = false;
    /**
     * Book id taken from clipboard text by getCopy; toMain hands it to SexCheckActivity on the
     * first open.
     */
    private String bookid = "";
    private AlertDialog privacyDialog;
    /**
     * Book id taken from the deep-link path by initView or onNewIntent; toMain hands it to
     * MainActivity.
     */
    private String bookId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initView();
    }

    private void initAD() {
        // Loads the ad settings again right before the ad is shown; getConfig has already called
        // load once after updating the hosts.
        AdConfigManager.getInstance().load();
        // Both listener outcomes end in toMain, so the launch moves on whether the ad is closed or
        // fails.
        AdManager.getInstance().showSplashAd(SplashActivity.this, rl_ad, new AdManager.AdListener() {
            @Override
            public void onADClose() {
                isAdClosed = true;
                toMain();
            }

            @Override
            public void onAdFailed() {
                toMain();
            }
        });


    }


    private void initViewDate() {
        getCopy();
        getConfig();
    }

    private void startPostAppUseReport() {
        // Raises any interval below 10 to 10 before the report starts, e.g. a config value of 3
        // becomes 10; 10 or more is kept as is.
        if (AppConfig.appUseInterval < 10) {
            AppConfig.appUseInterval = 10;
        }
        GameVideoApplication.postAppUseReport();
    }


    private void toMain() {
        startPostAppUseReport();
        // The flag defaults to true, so a missing key counts as a first open. It is written false
        // before navigating, so later launches go to MainActivity.
        if (SharedPrefs.getInstance().getBoolean("is_first_open", true)) {
            SharedPrefs.getInstance().putBoolean("is_first_open", false);
            SharedPrefs.getInstance().apply();
            // A first open passes the clipboard id (bookid) with type 0; later opens pass the
            // deep-link id (bookId).
            SexCheckActivity.startSexCheckActivity(SplashActivity.this, 0, bookid);
        } else {
            MainActivity.startMainActivity(SplashActivity.this, bookId);
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    public void getCopy() {
        // Within this class it is reached only through initViewDate, so only after privacy
        // consent.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (null != cmb && cmb.hasPrimaryClip()) {
            // 判断剪贴版内容是否是纯文本
            if (cmb.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                // Only the first item of the clip is read.
                ClipData.Item item = cmb.getPrimaryClip().getItemAt(0);
                if (item.getText() != null) {
                    String copyStr = item.getText().toString(); // 得到剪贴版的文本数据
                    if (!TextUtils.isEmpty(copyStr) && copyStr.contains("bookid")) {
                        try {
                            // Keeps everything after the first '=', e.g. "bookid=123" gives "123".
                            // Text without '=' makes indexOf return -1, so the substring starts at
                            // 0 and the whole text is kept.
                            copyStr = copyStr.substring(copyStr.indexOf("=") + 1);
                            bookid = copyStr;
                        } catch (Exception e) {
                            bookid = "";
                        }
                    }
                }
            }
        }
    }


    public void initView() {
        Intent intent = getIntent();
        // For a link whose path is "/123", bookId becomes "123". Every slash is removed, so "/a/b"
        // becomes "ab". Scheme and host are read but not used.
        if (intent.getData() != null) {
            Uri data = intent.getData();
            String scheme = data.getScheme();
            String host = data.getHost();
            String path = data.getPath();
            bookId = path;
            bookId = bookId.replace("/", "");
        }
        rl_ad = findViewById(R.id.rl_ad);
        // The consent flag defaults to false, so a fresh install always sees the dialog.
        if (!SharedPrefs.getInstance().getBoolean("user_privacy", false)) {
            privacyDialog = PrivacyDialog.show(SplashActivity.this, false, new PrivacyListener.Callback() {
                @Override
                public void onConfirm() {
                    // AppConfig and all SDKs are initialised only inside onConfirm, so no SDK starts
                    // before consent is given.
                    AppConfig.getInstance().init(getApplication());
                    isAddPrivacy = true;
                    SharedPrefs.getInstance().putBoolean("user_privacy", true);
                    SharedPrefs.getInstance().apply();
                    if (privacyDialog != null && privacyDialog.isShowing()) {
                        privacyDialog.dismiss();
                    }
                    GameVideoApplication.initALLSDK(getApplicationContext());
                    initViewDate();
                }

                @Override
                public void cancel() {
                    // Declining closes the splash without initialising AppConfig or any SDK.
                    if (!isFinishing()) {
                        finish();
                    }
                }
            });
            // The dialog is non-cancelable, so the user can leave it only through confirm or
            // cancel.
            privacyDialog.setCancelable(false);
        } else {
            AppConfig.getInstance().init(getApplication());
            initViewDate();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only bookId is refreshed; the launch flow does not restart, so the new id is used only
        // if toMain has not yet run.
        super.onNewIntent(intent);
        if (intent.getData() != null) {
            Uri data = intent.getData();
            String scheme = data.getScheme();
            String host = data.getHost();
            String path = data.getPath();
            bookId = path;
            bookId = bookId.replace("/", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags must be set, so this fires only after consent given in this launch and a
        // closed ad. Launches with stored consent rely on the ad listener alone.
        if (isAddPrivacy && isAdClosed) {
            toMain();
        }
    }


    private void getConfig() {
        ConfigApi.getInstance().getConfig(new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int code, String msg, int extra, boolean cached) {
                // Any reply other than code 200 with a body goes straight to toMain without the
                // ad.
                if (!TextUtils.isEmpty(result) && code == 200) {
                    try {
                        ConfigBean configBean = new Gson().fromJson(result, ConfigBean.class);
                        if (configBean != null && configBean.getHost() != null) {
                            // The API host decides the path: without it no AppConfig or ServerHost
                            // value changes and the ad is skipped.
                            if (!TextUtils.isEmpty(configBean.getHost().getApi())) {
                                AppConfig.downloadUrl = configBean.getDownload_url();
                                AppConfig.welfareMode = configBean.getIs_show_welfare();
                                AppConfig.isShowWallet = configBean.getIs_show_wallet();
                                AppConfig.isShowAd = configBean.getIs_show_ad();
                                AppConfig.appUseInterval = configBean.getApp_use_interval();
                                // Reader timing and coin limits are copied only when the config
                                // carries book_interval; otherwise the previous AppConfig values
                                // stay.
                                IReaderConfig readerConfig = configBean.getBook_interval();
                                if (readerConfig != null) {
                                    AppConfig.chapterIsValidTime = readerConfig.getChapter_is_valid_time();
                                    AppConfig.readMin = readerConfig.getRead_min();
                                    AppConfig.readMax = readerConfig.getRead_max();
                                    AppConfig.coinMin = readerConfig.getCoin_min();
                                    AppConfig.coinMax = readerConfig.getCoin_max();
                                }
                                ServerHost.api = configBean.getHost().getApi();
                                ServerHost.pay = configBean.getHost().getPay();
                                ServerHost.login = configBean.getHost().getLogin();
                                ServerHost.h5 = configBean.getHost().getH5();
                                ServerHost.stat = configBean.getHost().getStat();
                                // Hosts are set before the ad settings load, the activity report
                                // and the ad, so those calls see the new ServerHost values.
                                AdConfigManager.getInstance().load();
                                updateLogActive();
                                initAD();
                            } else {
                                toMain();
                            }
                        } else {
                            toMain();
                        }
                    } catch (Exception exception) {
                        toMain();
                    }

                } else {
                    toMain();
                }
                return false;
            }
        });
    }


    private void updateLogActive() {
        LogActiveApi.getInstance().getLogActive(new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int code, String msg, int extra, boolean cached) {
                // A failed reply is ignored: ActiveInfo keeps its previous mid and channel, and
                // the launch continues either way.
                if (200 == code && !TextUtils.isEmpty(result)) {
                    LogActiveBean bean = JsonUtils.fromJson(result, LogActiveBean.class);
                    ActiveInfo.INSTANCE.setMid(bean.getMid());
                    ActiveInfo.INSTANCE.setChannel(bean.getChannel());
                }
                return false;
            }
        });
    }
}
