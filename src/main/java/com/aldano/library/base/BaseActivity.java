/*
 * Base for activities that fixes the order of setup in onCreate. Saved fragment state is dropped,
 * a pre-layout hook runs, and the window animation style is applied. The content view then comes
 * from getLayoutId or else getContentView, and intent data, views, data and click handlers are set
 * up in that order. On destroy, OkGo requests tagged with the subclass's simple name are
 * cancelled.
 */
package com.aldano.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.aldano.library.R;
import com.aldano.library.widget.EmptyLayout;

import v2.ViewInitializer;

public abstract class BaseActivity extends AppCompatActivity implements ViewInitializer {
    public static String TAG;

    public EmptyLayout emptyLayout;

    public void initStatusBar(){
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate, which restores saved fragments from this bundle;
        // once the entries are removed, the superclass finds no fragment state to recreate.
        clearFragmentState(savedInstanceState);
        onBeforeSetContentLayout();
        super.onCreate(savedInstanceState);
        // TAG is static, so it holds the simple name of whichever subclass instance was created
        // last.
        TAG = getClass().getSimpleName();
        WindowManager.LayoutParams wl = this.getWindow().getAttributes();
        wl.windowAnimations = R.style.enterandentrance;
        getWindow().setAttributes(wl);
        // A positive layout id wins; otherwise a non-null getContentView result is used; if
        // neither gives one, no content view is set here.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        } else if (getContentView() != null) {
            setContentView(getContentView());
        }
        // Intent data is read after the content view exists and before initView, initData and
        // onClickViews, so those steps can use both.
        getIntentData(getIntent());
        initView();
        initData();
        onClickViews();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
        // A request is cancelled here only if it was started with the subclass's simple name as
        // its tag.
        OkGo.getInstance().cancelTag(getClass().getSimpleName());

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the intent data is read again for the new intent; the view and data setup from
        // onCreate does not run a second time.
        getIntentData(intent);
    }

    public void showEmptyLayout(View v, View.OnClickListener listener) {
        // The layout is built on the first call from the given view; later calls reuse it and
        // ignore the view passed in.
        if (emptyLayout == null) emptyLayout = new EmptyLayout(this, v);
        emptyLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        emptyLayout.showEmpty();
        emptyLayout.setRetryListener(listener);
        emptyLayout.setEmptyMessage("暂无数据");
        emptyLayout.setShowEmptyButton(true);
    }

    private void clearFragmentState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
            // where the fragment library keeps them, in its saved-state registry
            Bundle registry = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (registry != null) {
                registry.remove("android:support:fragments");
            }

        }
    }

    public void getIntentData(Intent intent) {
    }

    /**
     * Activity对应的布局文件id
     */
    @Deprecated
    public int getLayoutId() {
        return 0;
    }


    /**
     * 在setcontentView 前执行的动作
     */
    public void onBeforeSetContentLayout() {
    }

    public View getContentView() {
        return null;
    }

    public void onClickViews() {
    }

    public void setSwipeBackEnable(boolean enable) {
    }

}
