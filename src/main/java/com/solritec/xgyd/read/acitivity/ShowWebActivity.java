/*
 * Hosts an H5 page named by the "h5_url" extra in a CustomWebView built in initWeb, loading it
 * through a Tencent Sonic session when one can be created and directly otherwise. Page scripts
 * reach the activity through JsBridge, exposed as "android". userData posts a message to mHandler,
 * which injects the common request headers as JSON into the page's getUserInfomation function. The
 * other bridge methods close the page, show a reward video or open the draw list. An event bus
 * listener reloads the page, and onDestroy unregisters it and tears down the session and WebView.
 */
package com.solritec.xgyd.read.acitivity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lzy.okgo.model.HttpHeaders;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.constant.ADTableType;
import com.solritec.xgyd.read.ui.CustomWebView;
import com.aldano.library.base.BaseActivity;
import com.aldano.library.log.Logger;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;

import ad.AdManager;

import web.WebLoadListener;

import org.jetbrains.annotations.NotNull;

import event.EventBusHelper;
import l1.HttpClient;
import utils.SonicClientImpl;
import utils.SonicRuntimeImpl;

import event.EventListener;
import host.ServerHost;

import json.JsonUtils;

/**
 * h5加载容器
 */
public class ShowWebActivity extends BaseActivity implements WebLoadListener {

    private static final String TAG = "ShowWebActivity";


    /**
     * Stays null when the URL is empty and is set to null again in onDestroy, which is why the
     * handler and listener check it.
     */
    private CustomWebView mWebView;
    private FrameLayout mFlWeb;

    /**
     * Null when createSession returns null; requests then go straight to the network and the URL
     * is loaded directly.
     */
    private SonicSession sonicSession;

    private String url;
    private ImageView ivLoading;
    private FrameLayout flLoading;
    private Intent intent;

    public class JsBridge {


        public final Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void userData() {
            // loadUrl must run on the WebView's thread, so the request is posted to mHandler,
            // which was created on the thread that constructed the activity.
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            mHandler.sendMessage(msg);
        }


        @JavascriptInterface
        public void closePage() {
            finish();
        }

        @JavascriptInterface
        public void watchAds() {

            // Shows a reward video for the fixed "recreation" placement and turntable ad type;
            // nothing is returned to the page.
            AdManager.getInstance().showRewardVideo(ShowWebActivity.this, "recreation", ADTableType.INCENTIVE_TURNTABLE_GAME.type, "0", 0, null);

        }

        @JavascriptInterface
        public void winlist() {
            startActivity(new Intent(ShowWebActivity.this, LuckyDrawListActivity.class));
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_web;
    }

    /**
     * hander消息处理
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            // Only what == 1, posted by userData, is handled. The authority comparison needs host
            // and port to match exactly, so a page on a subdomain of the h5 host gets nothing.
            switch (msg.what) {
                case 1:
                    // the headers carry the session: only a page of the app's own h5 host gets them
                    if (mWebView != null && TextUtils.equals(Uri.parse(String.valueOf(mWebView.getUrl())).getAuthority(),
                            Uri.parse(ServerHost.h5()).getAuthority())) {
                        // The header JSON is spliced in as an object literal argument, so the call
                        // only has effect if the page defines getUserInfomation globally.
                        mWebView.loadUrl("javascript:getUserInfomation(" + addHeaders() + ")");
                    }
                    break;
            }
        }
    };

    /**
     * Lets HttpClient fill a fresh HttpHeaders with the common headers, then serializes its map
     * into a JSON object string.
     */
    private String addHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers = HttpClient.addCommonHeaders(headers);
        return JsonUtils.toJson(headers.headersMap);
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        mFlWeb = findViewById(R.id.fl_web);
        ivLoading = findViewById(R.id.iv_loading);
        flLoading = findViewById(R.id.fl_loading);
        intent = getIntent();
        // A missing or empty extra makes initWeb return before creating any WebView, leaving the
        // screen blank while the listener is still registered.
        url = intent.getStringExtra("h5_url");
        Logger.debug(TAG, "load_url===" + url);

        initWeb();

        EventBusHelper.getInstance().register(listener);
    }


    private void initWeb() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The Sonic engine is created once per process, and later instances reuse it.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new SonicRuntimeImpl(getApplication()), new SonicConfig.Builder().build());
        }
        SonicSessionConfig config = new SonicSessionConfig.Builder().build();
        // One session per opened URL; a null result falls back to a plain load at the end of this
        // method.
        sonicSession = SonicEngine.getInstance().createSession(url, config);
        SonicClientImpl sessionClient = null;
        if (null != sonicSession) {
            sessionClient = new SonicClientImpl();
            sonicSession.bindClient(sessionClient);
        }


        // Created in code and added to mFlWeb rather than inflated from the layout.
        mWebView = new CustomWebView(getApplicationContext(), true);
        mWebView.setWebLoadListener(this);
        mFlWeb.addView(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (null != sonicSession) {
                    sonicSession.getSessionClient().pageFinish(url);
                }
            }

            @Override
            @TargetApi(21)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // On API 21 and above, requests arrive here and are passed to the string overload,
                // so both paths share one Sonic lookup.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (null != sonicSession) {
                    // Returns Sonic's response for the URL, or null; a null return lets the
                    // WebView fetch from the network itself.
                    return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                }
                return null;
            }
        });

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Removes an interface name that some older Android versions inject into every WebView,
        // before this activity's bridge is added.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.addJavascriptInterface(new JsBridge(this), "android");

        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setDatabaseEnabled(true);   // 开启 database storage API 功能
        webSettings.setDomStorageEnabled(true);  // 开启 DOM storage API 功能
        webSettings.setAppCacheEnabled(true);   // 开启 Application Caches 功能
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // With a Sonic client, loading starts from clientReady once the WebView is bound. Both
        // paths load only after the client and settings are in place, so the first request is
        // already intercepted.
        if (sessionClient != null) {
            sessionClient.bindWebView(mWebView);
            sessionClient.clientReady();
        } else {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Reacts only to event code 4121; the other arguments are ignored.
     */
    public EventListener listener = (what, arg1, arg2, obj) -> {
        if (what == 4121) {
            // 刷新页面
            if (mWebView != null) {
                mWebView.reload();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Unregistering stops reloads against a WebView about to be destroyed, and nulling
        // mWebView makes late handler messages skip it.
        super.onDestroy();
        EventBusHelper.getInstance().unregister(listener);
        if (sonicSession != null) {
            sonicSession.destroy();
        }
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * The WebLoadListener callbacks do nothing, so ivLoading and flLoading keep whatever state the
     * layout gives them.
     */
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void hindProgressBar() {

    }

    @Override
    public void startProgress(int newProgress) {

    }

    @Override
    public void onLoadFinish() {

    }
}
