/*
 * Base for dialogs that report one integer choice to a listener when they close. A caller stores
 * the choice with dismiss(int); dismiss then hands it to the SelectListener and resets it to -1.
 * onCreate sets the view from getContentView, hands the window to getWindows, sizes the width from
 * the screen width, and then runs initView, initData and initEvents.
 */
package com.aldano.library.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.aldano.library.R;

public abstract class BaseCommonDialog extends Dialog {

    public SelectListener callback;
    /**
     * A value of -1 means no choice was made; this is what the listener receives after a plain
     * dismiss().
     */
    public int select = -1;

    public BaseCommonDialog(@NonNull Context context) {
        super(context, R.style.NormalDialog);
    }

    public BaseCommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (callback != null) {
            callback.onSelect(select);
            // The value is reset only when a callback is set, so without one it keeps its last
            // value.
            select=-1;
        }
    }

    /**
     * For example, dismiss(2) stores 2 and closes the dialog; the listener gets onSelect(2), and
     * select is back to -1.
     */
    public void dismiss(int select) {
        this.select=select;
        dismiss();
    }

    public abstract View getContentView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        Window window = getWindow();
        getWindows(window);
        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            // With the default ratio of 1 and a display 1080 px wide the width is 1080; a ratio of
            // 0.8 would give 864.
            params.width = (int) ((display.getWidth()) * getDialogWidthRatio());
        }
        initView();
        initData();
        initEvents();
    }

    /**
     * 宽和屏幕的比例
     */
    public float getDialogWidthRatio() {
        return 1;
    }

    public void getWindows(Window window) {
    }

    public void initStatusBar() {
        // Styling is applied through the activity found from the dialog's context; if none is
        // found, nothing happens.
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (activity != null) {
            ImmersionBar.with(activity, this).statusBarDarkFont(false).init();
        }
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initEvents() {
    }


    public void setCallback(SelectListener callback) {
        this.callback = callback;
    }

    public interface SelectListener {
        void onSelect(int select);
    }
}
