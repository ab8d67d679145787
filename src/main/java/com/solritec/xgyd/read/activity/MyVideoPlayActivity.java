/*
 * Full-screen WebView page that plays a video URL passed in the intent, under its own title bar.
 * startVideoWebView checks the URL. onCreate lays the window out behind the status bar and calls
 * initWebView, which wires the back buttons, turns on JavaScript and storage, and loads the URL.
 * MyWebViewClient counts in-page jumps in mJumpPage; that count decides when the close button
 * shows and whether back steps the page or leaves. After each page load the client removes an
 * element by script and may run js_load. In landscape the back key sends the page an
 * exit-fullscreen script instead of leaving.
 */
package com.solritec.xgyd.read.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import browser.BrowserJsInjector;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.aldano.library.log.Logger;
import com.umeng.analytics.MobclickAgent;

import p1.ToastUtils2;

public class MyVideoPlayActivity extends AppCompatActivity {
    private String url = "";
    /**
     * Script run 1000 ms after a page finishes and after blocked jumps whose URL contains imgotv;
     * when empty, neither runs.
     */
    public String js_load = "";

    private BrowserJsInjector mBrowserJsInject;
    public boolean isloginde = false;
    private WebView my_web;
    private View ib_back_close;
    private TextView titleView;
    private View title_bar;
    private String title = "";

    public static void startVideoWebView(Context mContext, String title, String url) {
        // An empty or null URL shows a toast and opens nothing.
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.show("获取播放数据失败");
            return;
        }
        Intent intent = new Intent(mContext, MyVideoPlayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Together with the two window flags, this lets the layout draw behind the status bar;
        // v_title is then sized to the bar height to keep the title below it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_video_test);
        mBrowserJsInject = new BrowserJsInjector();

        initWebView();
    }

    /**
     * URL overrides minus back steps; each override shows the close button, and back hides it when
     * the count reaches 0 or below.
     */
    private int mJumpPage = 0; //页面跳转层级

    private void initWebView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        my_web = findViewById(R.id.my_web);
        titleView = this.findViewById(R.id.title);

        ib_back_close = this.findViewById(R.id.ib_back_close);
        title_bar = this.findViewById(R.id.title_bar);
        titleView.setText("" + title);

        this.findViewById(R.id.v_title).getLayoutParams().height = ImmersionBar.getStatusBarHeight(MyVideoPlayActivity.this);

        ib_back_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyVideoPlayActivity.this.isFinishing()) {
                    MyVideoPlayActivity.this.finish();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        //返回按钮
        this.findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: after two jumps, the first back leaves 1 and the close button stays;
                // the second leaves 0 and hides it.
                if (my_web != null && my_web.canGoBack()) {
                    my_web.goBack(); //webview 可以返回上一层，则网页返回上一层
                    mJumpPage = mJumpPage - 1;
                    if (mJumpPage <= 0) {
                        ib_back_close.setVisibility(View.GONE);
                    }
                } else { //退出网页
                    if (!MyVideoPlayActivity.this.isFinishing()) {
                        MyVideoPlayActivity.this.finish();
                    }
                }

                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });


        // WebView加载web资源
        WebSettings settings = my_web.getSettings();
        //页面监听
        my_web.setWebViewClient(new MyWebViewClient());
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 根据cache-control获取数据
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        settings.setSupportZoom(true); // 支持缩放
        // Loaded once here; later navigation goes through MyWebViewClient.
        my_web.loadUrl(url);
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Posted 1000 ms after the page finishes, on a Handler bound to the looper of the
            // thread calling onPageFinished.
            if (!TextUtils.isEmpty(js_load)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        my_web.loadUrl(js_load);
                    }
                }, 1000);
                Logger.info("打印执行标准" + js_load);
            }

            // Removes the first element with class mod_game_rec from its parent; on a page without
            // one, _element is undefined, so the script throws and changes nothing.
            String jsCode = "javascript:var _element = document.getElementsByClassName('mod_game_rec')[0];\n" +
                    "var _parentElement = _element.parentNode;\n" +
                    "if (_parentElement) {\n" +
                    "    _parentElement.removeChild(_element);\n" +
                    "}";
            my_web.loadUrl(jsCode);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Counted before the scheme check, so blocked custom-scheme URLs also raise mJumpPage
            // and show the close button.
            mJumpPage = mJumpPage + 1;
            ib_back_close.setVisibility(View.VISIBLE);

            Logger.info("打印跳转" + url);
            // http and file URLs go to the default handling; any other scheme is blocked by
            // returning true.
            if (url.startsWith("http") || url.startsWith("file") || url
                    .startsWith("https")) {
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                // A blocked URL containing imgotv still triggers js_load after 1000 ms.
                if (url.contains("imgotv") && !TextUtils.isEmpty(js_load)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            my_web.loadUrl(js_load);
                        }
                    }, 1000);
                    Logger.info("打印执行标准" + js_load);
                }
                return true;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape the page gets the exit-fullscreen script and super is skipped, so the
            // activity stays open.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                return super.onKeyDown(keyCode, event);
            } else {
                my_web.loadUrl(mBrowserJsInject.getExitFullscreenJs(url));
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView along with the activity and ends the analytics page span keyed by the
        // class name; onResume mirrors both.
        my_web.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        my_web.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the WebView after super; it must not be used after this.
        my_web.destroy();
    }
}
