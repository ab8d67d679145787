/*
 * Gives typed access to the fragment_browsing_history layout: a FrameLayout root holding an
 * empty-state ConstraintLayout, a RecyclerView and a SmartRefreshLayout. The inflate overloads
 * inflate the layout and pass the root to bind. bind looks each id up once and either returns the
 * binding or throws naming the first missing id. The public fields are final, so a binding always
 * refers to the views of the one root it was built from.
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
 * Holds the views of R.layout.fragment_browsing_history, resolved once in bind.
 */
public final class FragmentBrowsingHistoryBinding implements ViewBinding {
  /**
   * Root passed to bind and returned as-is by getRoot. bind casts it to FrameLayout, so another
   * root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clNullData;

  /**
   * Bound from the id rv_bookshelf_history_list in this layout.
   */
  @NonNull
  public final RecyclerView rvBookshelfHistoryList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentBrowsingHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clNullData, @NonNull RecyclerView rvBookshelfHistoryList,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.clNullData = clNullData;
    this.rvBookshelfHistoryList = rvBookshelfHistoryList;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static FragmentBrowsingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater for layout params only. addView runs only when
   * attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static FragmentBrowsingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_browsing_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowsingHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so breaking out leaves id naming the view that was not
    // found. The order is cl_null_data, rv_bookshelf_history_list, smart_refresh.
    missingId: {
      id = R.id.cl_null_data;
      ConstraintLayout clNullData = ViewBindings.findChildViewById(rootView, id);
      if (clNullData == null) {
        break missingId;
      }

      id = R.id.rv_bookshelf_history_list;
      RecyclerView rvBookshelfHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvBookshelfHistoryList == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      return new FragmentBrowsingHistoryBinding((FrameLayout) rootView, clNullData,
          rvBookshelfHistoryList, smartRefresh);
    }
    // Resolves the numeric id to its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
