/*
 * Gives typed access to the fragment_bookshelf_history layout: a FrameLayout root with an
 * empty-state ConstraintLayout, a RecyclerView and a SmartRefreshLayout. The inflate overloads
 * inflate the layout and delegate to bind. bind resolves the three ids once and fails fast with
 * the first missing one. The same cl_null_data and smart_refresh ids appear in other bindings;
 * each lookup searches only under this binding's own root.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solritec.xgyd.R;

/**
 * Holds the views of R.layout.fragment_bookshelf_history, resolved once in bind.
 */
public final class FragmentBookshelfHistoryBinding implements ViewBinding {
  /**
   * Root given to bind and returned by getRoot. bind casts it to FrameLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clNullData;

  /**
   * Holds the view with id rv_browsing_history_list, whatever the layout places under that id.
   */
  @NonNull
  public final RecyclerView rvBrowsingHistoryList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentBookshelfHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clNullData, @NonNull RecyclerView rvBrowsingHistoryList,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.clNullData = clNullData;
    this.rvBrowsingHistoryList = rvBrowsingHistoryList;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, leaving attachment to the caller.
   */
  @NonNull
  public static FragmentBookshelfHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. The root is added afterwards when
   * attachToParent is true, and a null parent then fails at addView.
   */
  @NonNull
  public static FragmentBookshelfHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bookshelf_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookshelfHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it naming the missing view. The checks
    // run cl_null_data, rv_browsing_history_list, smart_refresh, and only the first absent one is
    // reported.
    missingId: {
      id = R.id.cl_null_data;
      ConstraintLayout clNullData = ViewBindings.findChildViewById(rootView, id);
      if (clNullData == null) {
        break missingId;
      }

      id = R.id.rv_browsing_history_list;
      RecyclerView rvBrowsingHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvBrowsingHistoryList == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      return new FragmentBookshelfHistoryBinding((FrameLayout) rootView, clNullData,
          rvBrowsingHistoryList, smartRefresh);
    }
    // Maps the id to its resource name so the NullPointerException message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
