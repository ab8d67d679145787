package com.solritec.xgyd.read.ui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.solritec.xgyd.R;

/**
 * Base of the reader's MVP screens. After the content view is set: initView (finds the toolbar),
 * then initData(savedInstanceState), initWidget, initClick and processLogic.
 */
public abstract class BaseActivity extends com.aldano.library.base.BaseActivity {

    protected Toolbar mToolbar;

    private Bundle savedInstanceState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Kept for initData(Bundle), which runs inside super.onCreate.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mToolbar = findViewById(R.id.toolbar);
    }

    @Override
    public void initData() {
        initData(savedInstanceState);
        initWidget();
        initClick();
        processLogic();
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initWidget() {
    }

    public void initClick() {
    }

    public void processLogic() {
    }
}
