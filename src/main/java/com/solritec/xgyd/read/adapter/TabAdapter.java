/*
 * Feeds a ViewPager from a list of fragment instances that addFragment appends, so a page's
 * position equals the order in which it was added.
 */
package com.solritec.xgyd.read.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager pages in the order they were added.
 */
public class TabAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public TabAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The adapter does not notify itself. Adding a fragment after the pager has this adapter needs
     * notifyDataSetChanged, or the pager throws on the count change.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself; no new fragment is created per call.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
