/*
 * Hosts a full-screen WebView that loads a video page from a URL, under a title bar. The bar's
 * back button walks the WebView history, and its close button leaves at once. startVideoWebView
 * puts the url and title extras on the Intent, and onCreate sets the window layout and calls
 * initWebView, which reads them and loads the page. MyWebViewClient shares mJumpPage with the back
 * button to decide when the close button shows. After each page load it may replay js_load and
 * strips a block from the page.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.aldano.library.log.Logger;
import com.umeng.analytics.MobclickAgent;

import browser.BrowserJsInjector;

import p1.ToastUtils2;

public class MyVideoPlayActivity extends AppCompatActivity {
    private WebView my_web;
    private BrowserJsInjector mBrowserJsInject;
    private TextView titleView;
    private String url = "";
    private String title = "";
    public boolean isloginde = false;
    private View ib_back_close;
    private View title_bar;
    /**
     * Counts in-page navigations not yet undone by the back button; while it is above zero the
     * close button is visible.
     */
    private int mJumpPage = 0;
    /**
     * JavaScript URL that is replayed one second after each page finish and after some cancelled
     * links; an empty value means nothing is replayed.
     */
    public String js_load = "";

    /**
     * Must run after setContentView, since it looks up views; the URL is loaded last, once the
     * client and settings are in place.
     */
    private void initWebView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        my_web = findViewById(R.id.my_web);
        titleView = findViewById(R.id.title);
        ib_back_close = findViewById(R.id.ib_back_close);
        title_bar = findViewById(R.id.title_bar);
        // Appending an empty string keeps a null title from reaching setText; a missing extra then
        // shows as the text null.
        titleView.setText(title + "");
        View statusBarSpace = findViewById(R.id.v_title);
        ViewGroup.LayoutParams layoutParams = statusBarSpace.getLayoutParams();
        // Sizes the spacer view to the status bar height, so the title bar sits below the status
        // bar under the full-screen layout set in onCreate.
        layoutParams.height = ImmersionBar.getStatusBarHeight(this);
        ib_back_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyVideoPlayActivity.this.isFinishing()) {
                    MyVideoPlayActivity.this.finish();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back in WebView history when there is any, otherwise finishes. Example: two
                // link taps raise mJumpPage to 2, so the close button hides only when the second
                // back press brings it to 0.
                if (my_web != null && my_web.canGoBack()) {
                    my_web.goBack();
                    mJumpPage--;
                    if (mJumpPage <= 0) {
                        ib_back_close.setVisibility(View.GONE);
                    }
                } else {
                    if (!MyVideoPlayActivity.this.isFinishing()) {
                        MyVideoPlayActivity.this.finish();
                    }
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        WebSettings webSettings = my_web.getSettings();
        // The client is set before loadUrl so the first page's navigations and finish callback
        // pass through it.
        my_web.setWebViewClient(new MyWebViewClient());
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        this.my_web.loadUrl(url);
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each navigation that reaches this method counts as one step and shows the close
            // button, including ones cancelled below.
            mJumpPage++;
            ib_back_close.setVisibility(View.VISIBLE);
            Logger.log("打印跳转" + url);
            // Only URLs starting with http or file go to the default handling; any other scheme is
            // cancelled by returning true.
            if (!url.startsWith("http") && !url.startsWith("file") && !url.startsWith("https")) {
                if (url.contains("imgotv")) {
                    // For cancelled links containing imgotv, js_load is run again after a 1000 ms
                    // delay on this thread's Handler.
                    if (!TextUtils.isEmpty(js_load)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                my_web.loadUrl(js_load);
                            }
                        }, 1000);
                        Logger.log("打印执行标准" + js_load);
                    }
                }
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }


        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The Runnable reads js_load when it fires, not when it is posted, so a value changed
            // within the second is the one that runs.
            if (!TextUtils.isEmpty(js_load)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        my_web.loadUrl(js_load);
                    }
                }, 1000);
                Logger.log("打印执行标准" + js_load);
            }


            // remove the game recommendation block from the page
            String js = "var _element = document.getElementsByClassName('mod_game_rec')[0];\n" +
                    "var _parentElement = _element.parentNode;\n" +
                    "if (_parentElement) {\n" +
                    "    _parentElement.removeChild(_element);\n" +
                    "}";
            // Runs on every finished page; where no element has that class, the script stops at
            // reading parentNode and nothing is removed.
            my_web.loadUrl("javascript:" + js);
        }
    }

    /**
     * 跳到播放页
     */
    public static void startVideoWebView(Context context, String title, String url) {

        // A null or empty URL shows a toast and opens nothing.
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.show("获取播放数据失败");
            return;
        }
        Intent intent = new Intent(context, MyVideoPlayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // These flags and the full-screen UI flag let content draw under the status bar, which the
        // spacer sized in initWebView offsets.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_video_test);
        mBrowserJsInject = new BrowserJsInjector();
        // The injector is created before initWebView, and both come after setContentView because
        // initWebView looks up views.
        initWebView();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In portrait, back keeps the default handling. In landscape it injects the
        // exit-full-screen script built from the current url and returns false without calling the
        // superclass, so the default back handling is skipped for that press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                return super.onKeyDown(keyCode, event);
            }
            this.my_web.loadUrl(mBrowserJsInject.getExitFullscreenJs(this.url));
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView along with the activity and closes the Umeng page timing opened in
        // onResume, using the class name as the page name.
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
        // Releases the WebView; my_web must not be used after this.
        my_web.destroy();
    }
}
