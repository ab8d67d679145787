/*
 * Builds everything in code: a vertical stack of a row for the day cells, a horizontal progress
 * bar with a maximum of 100, and a centred line of text. Each setData call rebuilds the row from
 * the list and updates the bar and the text.
 */
package com.solritec.xgyd.read.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.SignInfoBean;

import java.util.List;

/**
 * The sign-in week: one cell per day (coins and day, red once signed), the cycle's progress bar,
 * and how many days are left in it.
 */
public class SignDayView extends LinearLayout {
    private final LinearLayout daysLayout;
    private final ProgressBar progressView;
    private final TextView lastDayView;

    public SignDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        daysLayout = new LinearLayout(context);
        daysLayout.setOrientation(HORIZONTAL);
        addView(daysLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 100, the progressBar value given to setData reads as a percentage.
        progressView.setMax(100);
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        lastDayView = new TextView(context);
        lastDayView.setGravity(Gravity.CENTER);
        addView(lastDayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(List<SignInfoBean.SignConfigBean> list, int lastDay, int progressBar) {
        // Old cells are cleared first, so repeated calls do not pile up days. A null list leaves
        // the row empty, but the bar and text still update.
        daysLayout.removeAllViews();
        if (list != null) {
            for (SignInfoBean.SignConfigBean day : list) {
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 8, 0, 8);
                cell.setText("+" + day.getAward() + "\n第" + day.getDay() + "天");
                // Only an is_sign of exactly 1 gets color_FF5757. Any other value gets
                // color_A3A7B1.
                cell.setTextColor(getResources().getColor(day.getIs_sign() == 1 ? R.color.color_FF5757 : R.color.color_A3A7B1));
                // Width 0 with weight 1 gives each day an equal share of the row; seven entries
                // each take a seventh.
                daysLayout.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        progressView.setProgress(progressBar);
        // A lastDay of 0 or below shows the all-claimed message instead of a count.
        lastDayView.setText(lastDay > 0 ? "再签" + lastDay + "天领满本轮奖励" : "本轮签到奖励已领满");
    }
}
