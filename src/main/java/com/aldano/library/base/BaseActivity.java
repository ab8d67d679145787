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
        // Runs before super.onCreate so the fragment manager finds no saved fragments to restore;
        // fragments are rebuilt from scratch instead.
        clearFragmentState(savedInstanceState);
        // Hook that runs before super.onCreate and before any content view is set.
        onBeforeSetContentLayout();
        super.onCreate(savedInstanceState);
        // TAG is static and shared by every subclass, so it holds the simple name of whichever
        // activity was created last.
        TAG = getClass().getSimpleName();
        WindowManager.LayoutParams wl = this.getWindow().getAttributes();
        wl.windowAnimations = R.style.enterandentrance;
        getWindow().setAttributes(wl);
        // A positive layout id wins over getContentView(); if neither gives one, no content view
        // is set.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        } else if (getContentView() != null) {
            setContentView(getContentView());
        }
        // Intent data is read before initView so views can be set up from it.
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
        // Cancels pending OkGo requests registered under this activity's simple name (TAG may
        // already name a newer activity).
        OkGo.getInstance().cancelTag(getClass().getSimpleName());

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The reused instance re-reads the new intent; views are not rebuilt.
        getIntentData(intent);
    }

    public void showEmptyLayout(View v, View.OnClickListener listener) {
        // Created once; later calls reuse it and ignore a different v.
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
