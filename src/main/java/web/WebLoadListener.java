/*
 * Callbacks for a page's load start, progress, error, finish and progress-bar hiding.
 */
package web;

/**
 * Page-load hooks of CustomWebView.
 */
public interface WebLoadListener {
    void onLoadStart();

    void onLoadError();

    void hindProgressBar();

    void startProgress(int newProgress);

    void onLoadFinish();
}
