/*
 * Lists the page styles and keeps the index of the selected one, which setSelectedStyle sets from
 * a PageStyle ordinal and onItemClick sets from the tapped position. Every click logs a statistics
 * event with a label for that position and then rebinds all rows. During binding, only the row
 * whose position equals the stored index is marked selected.
 */
package com.solritec.xgyd.read.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.xgyd.read.widget.PageStyle;

import base.app.core.module.holder.ItemDelegate;
import base.app.core.module.holder.PageStyleDelegate;
import utils.StatisticsUtils;

import java.util.HashMap;
import java.util.Map;

public class PageStyleAdapter extends BaseListAdapter<Integer> {
    /**
     * Row index of the chosen style. Because setSelectedStyle stores an ordinal, list positions
     * must follow the PageStyle declaration order.
     */
    private int selectedStyle;
    private Activity activity;

    public PageStyleAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ItemDelegate<Integer> createDelegate(int viewType) {
        // Every view type gets a PageStyleDelegate, which the cast in onBindViewHolder depends on.
        return new PageStyleDelegate();
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        selectedStyle = position;

        Map<String, String> map = new HashMap<>();
        // Positions 0 to 3 each get their own label. Position 4 and anything above share the last
        // label.
        if (position == 0) {
            map.put("setting_click", "黄色");
        } else if (position == 1) {
            map.put("setting_click", "绿色");
        } else if (position == 2) {
            map.put("setting_click", "白色");
        } else if (position == 3) {
            map.put("setting_click", "蓝色");
        } else {
            map.put("setting_click", "黑色");
        }
        StatisticsUtils.onEvent(activity, "book_setting_click", map);

        // Refreshes every row so the mark moves from the old position to the new one.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Relies on the base adapter producing BaseViewHolder instances for this list.
        PageStyleDelegate viewDelegate = (PageStyleDelegate) ((BaseViewHolder) holder).delegate;

        if (selectedStyle == position) {
            viewDelegate.markSelected();
        }
    }

    public void setSelectedStyle(PageStyle pageStyle) {
        // For example, the third declared constant has ordinal 2, which selects row 2.
        selectedStyle = pageStyle.ordinal();
    }
}
