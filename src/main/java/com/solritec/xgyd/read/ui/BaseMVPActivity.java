/*
 * Binds a presenter to the activity: processLogic gets one from the subclass through bindPresenter
 * and attaches this view to it, and onDestroy detaches it. onDestroy therefore relies on
 * processLogic having run first.
 */
package com.solritec.xgyd.read.ui;

import common.reader.base.core.mvp.BaseContract;

public abstract class BaseMVPActivity<T extends BaseContract.BasePresenter> extends BaseActivity {
    public T mPresenter;

    private void attachView(T presenter) {
        this.mPresenter = presenter;
        this.mPresenter.attachView(this);
    }

    public abstract T bindPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mPresenter.detachView();
    }

    @Override
    public void processLogic() {
        attachView(bindPresenter());
    }
}
