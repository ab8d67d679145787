/*
 * Builds a WebView with JavaScript turned on or off once, at construction, and passes its loading
 * events to a WebLoadListener. setWebLoadListener installs two clients: a WebViewClient for start,
 * main-frame error and finish, and a WebChromeClient for progress. Calling it again replaces both
 * clients, so only the latest listener hears events.
 */
package com.solritec.xgyd.read.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import web.WebLoadListener;

/**
 * WebView that reports its page loads to a WebLoadListener. A WebViewClient set later by the
 * screen replaces the start/error/finish reports; the progress reports come from the
 * WebChromeClient and stay.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context, boolean javaScriptEnabled) {
        super(context);
        getSettings().setJavaScriptEnabled(javaScriptEnabled);
    }

    public void setWebLoadListener(final WebLoadListener listener) {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                listener.onLoadStart();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as images are ignored; only a failure of the page
                // itself is reported as a load error.
                if (request.isForMainFrame()) {
                    listener.onLoadError();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                listener.onLoadFinish();
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                listener.startProgress(newProgress);
                // Progress runs from 0 to 100. At 100 the listener first gets startProgress(100)
                // and then the call to hide its bar.
                if (newProgress >= 100) {
                    listener.hindProgressBar();
                }
            }
        });
    }
}
