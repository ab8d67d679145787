/*
 * Hosts a welfare fragment inside a scrollable page with a back button and a title bar. The bar is
 * transparent at the top of the page and filled once the page scrolls. The fragment is added once
 * in initView, and the scroll listener sets the bar's state on every scroll change.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.fragment.BookWelfareFragment;
import com.aldano.library.base.BaseActivity;

public class BookWelfareActivity extends BaseActivity {

    private NestedScrollView ns;
    private ConstraintLayout cl_til;
    private TextView tv_title;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BookWelfareActivity.class));
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        ns = findViewById(R.id.ns);
        cl_til = findViewById(R.id.cl_til);
        tv_title = findViewById(R.id.tv_title);
        // The fragment goes into the container with id fram; the argument 1 is passed to its
        // factory unchanged.
        BookWelfareFragment fragment = BookWelfareFragment.newInstance(1);
        getSupportFragmentManager().beginTransaction().add(R.id.fram, fragment).commit();

        findViewById(R.id.img_back).setOnClickListener(v -> {
            finish();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The cast picks the platform View.OnScrollChangeListener overload for the lambda, since
        // the scroll view offers more than one setter with this name.
        ns.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // At scrollY 0 the bar is transparent and the title hidden; any downward scroll, for
            // example scrollY 1, fills the bar and shows the title.
            if (scrollY <= 0) {
                cl_til.setBackgroundColor(Color.TRANSPARENT);
                tv_title.setVisibility(View.GONE);
            } else {
                cl_til.setBackgroundColor(Color.parseColor("#FFFF6B57"));
                tv_title.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_welfare;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
