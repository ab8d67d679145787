/*
 * Shows withdrawal records as two swipeable pages, each a WithdrawCashRecordFragment built with
 * index 0 or 1, under two tab headers. Each header has a text color and an underline view that
 * mark the active tab. Tapping a header and swiping both restyle the headers. A tap also moves the
 * pager, and when the page actually changes, the page listener applies the same styles again.
 */
package com.solritec.xgyd.read.acitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.adapter.TabAdapter;
import com.solritec.xgyd.read.fragment.WithdrawCashRecordFragment;
import com.aldano.library.base.BaseActivity;

public class WithdrawCashRecordActivity extends BaseActivity implements View.OnClickListener {
    private ImageView img_back;
    private LinearLayout ll1, ll2;
    private TextView tv1, tv2;
    private View view1, view2;
    private ViewPager vp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_cash_record;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();

        img_back = findViewById(R.id.img_back);
        ll1 = findViewById(R.id.ll1);
        ll2 = findViewById(R.id.ll2);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        vp = findViewById(R.id.vp);

        img_back.setOnClickListener(this);
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);

        //加载fm
        TabAdapter pagerAdapter = new TabAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new WithdrawCashRecordFragment(0));
        pagerAdapter.addFragment(new WithdrawCashRecordFragment(1));
        vp.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while switching, so neither
        // is rebuilt.
        vp.setOffscreenPageLimit(2);
        vp.setCurrentItem(0);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights the first tab; any other position highlights the second.
                if (position == 0) {
                    tv1.setTextColor(getResources().getColor(R.color.color_FF5757));
                    tv2.setTextColor(getResources().getColor(R.color.color_212223));

                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                } else {
                    tv1.setTextColor(getResources().getColor(R.color.color_212223));
                    tv2.setTextColor(getResources().getColor(R.color.color_FF5757));

                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.img_back) {//返回
            finish();

        } else if (view.getId() == R.id.ll1) {//切换到第一页
            // Styles the headers at once, then setCurrentItem(0) moves the pager. onPageSelected
            // repeats the same styling only if the page actually changes.
            tv1.setTextColor(getResources().getColor(R.color.color_FF5757));
            tv2.setTextColor(getResources().getColor(R.color.color_212223));

            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);

            vp.setCurrentItem(0);


        } else if (view.getId() == R.id.ll2) {//切换到第二页
            tv1.setTextColor(getResources().getColor(R.color.color_212223));
            tv2.setTextColor(getResources().getColor(R.color.color_FF5757));

            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);

            // Mirrors the first-tab branch for page 1.
            vp.setCurrentItem(1);

        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
