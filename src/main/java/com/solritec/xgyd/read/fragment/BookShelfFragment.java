/*
 * Runs a two-page ViewPager with its own tab labels and an edit toggle, and keeps edit mode in
 * step between the pages, the toggle and the rest of the app. initView wires the pager, the label
 * taps and the toggle, then registers an event listener. selectPage only restyles the labels.
 * enterEditMode and exitEditMode flip isEditMode, tell just the page recorded in editPage, swap
 * the toggle text and post event 4113. Ending edit mode always goes through exitEditMode, whether
 * it comes from the toggle, a page change or the 4105 listener.
 */
package com.solritec.xgyd.read.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.adapter.TabAdapter;
import com.aldano.library.base.BaseFragment;

import event.EventBusHelper;
import event.EventListener;

/**
 * The bookshelf tab: two pages, the shelf (BookShelfAddFragment) and the reading history
 * (BookHistoryFragment). 管理 puts the shown page into edit mode and hides the bottom tab bar
 * (event 4113) so the page's select-all / delete bar can be reached; 完成, the back key, a page
 * switch or a delete (event 4105) leaves it.
 */
public class BookShelfFragment extends BaseFragment {

    /**
     * Public so other code can read it. In this class it changes only in enterEditMode and
     * exitEditMode, which also update the page and the toggle text.
     */
    public boolean isEditMode = false;

    /**
     * Created once with the host, so the same two instances are added to the adapter and later
     * told to enter or leave edit mode.
     */
    private final BookShelfAddFragment shelfFragment = new BookShelfAddFragment();
    private final BookHistoryFragment historyFragment = new BookHistoryFragment();
    private ViewPager vpShelf;
    private TextView tvShelf, tvHistory, tvEdit;
    /**
     * The page put into edit mode.
     */
    private int editPage = 0;

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.fragment_book_shelf, null);
    }

    @Override
    public void initView() {
        // A second call returns here, so the adapter, the click listeners and the event
        // registration are set up once per instance.
        if (vpShelf != null) {
            return;
        }
        vpShelf = rootView.findViewById(R.id.vp_shelf);
        tvShelf = rootView.findViewById(R.id.tv_shelf);
        tvHistory = rootView.findViewById(R.id.tv_history);
        tvEdit = rootView.findViewById(R.id.tv_edit);

        TabAdapter adapter = new TabAdapter(getChildFragmentManager());
        adapter.addFragment(shelfFragment);
        adapter.addFragment(historyFragment);
        vpShelf.setAdapter(adapter);
        // The page listener is attached only after this, so the starting labels are styled here
        // directly.
        selectPage(0);
        vpShelf.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Leaving edit mode before restyling means the page recorded in editPage is told
                // to leave it, not the page just selected.
                if (isEditMode) {
                    exitEditMode();
                }
                selectPage(position);
            }
        });
        tvShelf.setOnClickListener(v -> {
            vpShelf.setCurrentItem(0);
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        tvHistory.setOnClickListener(v -> {
            vpShelf.setCurrentItem(1);
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        tvEdit.setOnClickListener(v -> {
            if (isEditMode) {
                exitEditMode();
            } else {
                enterEditMode();
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        EventBusHelper.getInstance().register(listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(listener);
    }

    private void selectPage(int position) {
        tvShelf.setTextColor(getResources().getColor(position == 0 ? R.color.color_212223 : R.color.color_98999A));
        tvHistory.setTextColor(getResources().getColor(position == 1 ? R.color.color_212223 : R.color.color_98999A));
        tvShelf.setTypeface(Typeface.defaultFromStyle(position == 0 ? Typeface.BOLD : Typeface.NORMAL));
        tvHistory.setTypeface(Typeface.defaultFromStyle(position == 1 ? Typeface.BOLD : Typeface.NORMAL));
    }

    private void enterEditMode() {
        isEditMode = true;
        // Remembered so that exitEditMode turns off this same page even after the pager has moved
        // to the other one.
        editPage = vpShelf.getCurrentItem();
        setPageEditMode(true);
        tvEdit.setText("完成");
        // arg1 is 0 on entering and 1 on leaving (see exitEditMode), so listeners of 4113 can tell
        // the two apart.
        EventBusHelper.getInstance().post(4113, 0, 0, null);
    }

    /**
     * Public so it can be called from outside, for example on the back key. It does not check
     * isEditMode itself, so the callers in this class check it first.
     */
    public void exitEditMode() {
        isEditMode = false;
        setPageEditMode(false);
        tvEdit.setText("管理");
        EventBusHelper.getInstance().post(4113, 1, 0, null);
    }

    private void setPageEditMode(boolean edit) {
        if (editPage == 0) {
            shelfFragment.setEditMode(edit);
        } else {
            historyFragment.setEditMode(edit);
        }
    }

    private final EventListener listener = (what, arg1, arg2, obj) -> {
        // a delete on the shelf or history page is done
        if (what == 4105 && isEditMode) {
            exitEditMode();
        }
    };
}
