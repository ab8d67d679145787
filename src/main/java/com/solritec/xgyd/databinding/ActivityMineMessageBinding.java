/*
 * Binds the mine-message layout's close image, tab strip and ViewPager to typed fields. bind
 * checks the three IDs in order and throws, naming the first missing one. It only finds the views:
 * no adapter is set and no tab-to-pager linking happens here. The root must be a LinearLayout,
 * because bind casts it before building the holder.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aldano.library.widget.tablayout.SlidingScaleTabLayout;
import com.solritec.xgyd.R;

/**
 * Holds the views of R.layout.activity_mine_message, resolved once in bind.
 */
public final class ActivityMineMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPageClose;

  /**
   * A SlidingScaleTabLayout from an external library, found by ID exactly like the standard views.
   */
  @NonNull
  public final SlidingScaleTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPage;

  private ActivityMineMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPageClose, @NonNull SlidingScaleTabLayout tabLayout,
      @NonNull ViewPager viewPage) {
    this.rootView = rootView;
    this.ivPageClose = ivPageClose;
    this.tabLayout = tabLayout;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView below when
    // requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineMessageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports that exact view's resource name.
    missingId: {
      id = R.id.iv_page_close;
      ImageView ivPageClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPageClose == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingScaleTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new ActivityMineMessageBinding((LinearLayout) rootView, ivPageClose, tabLayout,
          viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
