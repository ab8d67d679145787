/*
 * Shows a ranking screen with two RankListFragment pages in a ViewPager, switched by two text
 * tabs. Both pages are built from the columnId extra, one with the value 1 and the other with 2.
 * selectSex both styles the tabs and moves the pager, and tab clicks and page swipes both call it,
 * so the tab styling and the visible page stay in step. start is the entry point and passes
 * columnId through the Intent.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.ActivityRankListBinding;
import com.solritec.xgyd.read.adapter.TabAdapter;
import com.solritec.xgyd.read.fragment.RankListFragment;
import com.aldano.library.base.BaseActivity;

public class RankListActivity extends BaseActivity {


    private ActivityRankListBinding vb;
    private String columnId;

    /**
     * Value 1 bolds the first tab and shows page 0; any other value bolds the second tab and shows
     * page 1. When called from onPageSelected, setCurrentItem targets the page already shown.
     */
    private void selectSex(int sex) {
        if (sex == 1) {
            vb.tvSexBoy.setTextColor(getColor(R.color.color_212223));
            vb.tvSexGirl.setTextColor(getColor(R.color.color_98999A));
            vb.tvSexBoy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vb.tvSexGirl.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            vb.viewPage.setCurrentItem(0);
        } else {
            vb.tvSexBoy.setTextColor(getColor(R.color.color_98999A));
            vb.tvSexGirl.setTextColor(getColor(R.color.color_212223));
            vb.tvSexBoy.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            vb.tvSexGirl.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vb.viewPage.setCurrentItem(1);
        }
    }

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, RankListActivity.class);
        intent.putExtra("columnId", type);
        context.startActivity(intent);
    }

    @Override
    public View getContentView() {
        // Inflates the view binding; vb stays null until this runs, so initView depends on it
        // running first.
        vb = ActivityRankListBinding.inflate(getLayoutInflater());
        return vb.getRoot();
    }


    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        // Runs before the adapter is set, so at this point it only styles the tabs; the pager has
        // no pages to move to yet.
        selectSex(1);
        columnId = getIntent().getStringExtra("columnId");
        vb.ivClose.setOnClickListener(v -> {
            finish();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        vb.ivSearch.setOnClickListener(v -> {
            SearchActivity.startSearchActivity(RankListActivity.this);
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        // Page order must match selectSex: index 0 gets 1 and index 1 gets 2.
        adapter.addFragment(new RankListFragment(columnId, 1));
        adapter.addFragment(new RankListFragment(columnId, 2));
        vb.viewPage.setAdapter(adapter);
        vb.viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the page back to its tab: page 0 to 1, any other page to 2.
                if (position == 0) {
                    selectSex(1);
                } else {
                    selectSex(2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vb.tvSexBoy.setOnClickListener(v -> {
            selectSex(1);
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        vb.tvSexGirl.setOnClickListener(v -> {
            selectSex(2);
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
