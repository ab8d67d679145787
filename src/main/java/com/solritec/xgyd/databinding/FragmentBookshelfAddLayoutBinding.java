/*
 * Holds typed references to the views of the fragment_bookshelf_add_layout layout under a
 * RelativeLayout root. Both inflate overloads route through bind. bind finds eight required
 * children by ID and passes them to the private constructor only when all are present; otherwise
 * it throws with the resource name of the first one missing, and later IDs are not searched.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solritec.xgyd.R;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBookshelfAddLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView imgGoBookCity;

  @NonNull
  public final LinearLayout llEditor;

  @NonNull
  public final LinearLayout llNoneDataView;

  @NonNull
  public final WrapRecyclerView reyShelf;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvAllCheck;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvNull;

  /**
   * Only stores references; bind is the sole caller and has checked each argument for null.
   */
  private FragmentBookshelfAddLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView imgGoBookCity, @NonNull LinearLayout llEditor,
      @NonNull LinearLayout llNoneDataView, @NonNull WrapRecyclerView reyShelf,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView tvAllCheck,
      @NonNull TextView tvDelete, @NonNull TextView tvNull) {
    this.rootView = rootView;
    this.imgGoBookCity = imgGoBookCity;
    this.llEditor = llEditor;
    this.llNoneDataView = llNoneDataView;
    this.reyShelf = reyShelf;
    this.smartRefresh = smartRefresh;
    this.tvAllCheck = tvAllCheck;
    this.tvDelete = tvDelete;
    this.tvNull = tvNull;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookshelfAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookshelfAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is always the layout root and bind searches
    // from it, not from the parent.
    View root = inflater.inflate(R.layout.fragment_bookshelf_add_layout, parent, false);
    // Attaching by hand requires a non-null parent; a null one with attachToParent true fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookshelfAddLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On the first lookup that returns null, control leaves this block with id set to that ID,
    // skipping all remaining lookups.
    missingId: {
      id = R.id.img_go_book_city;
      // The result is cast on assignment, so a view with this ID but another type throws
      // ClassCastException instead of failing the null check.
      TextView imgGoBookCity = rootView.findViewById(id);
      if (imgGoBookCity == null) {
        break missingId;
      }

      id = R.id.ll_editor;
      LinearLayout llEditor = rootView.findViewById(id);
      if (llEditor == null) {
        break missingId;
      }

      id = R.id.ll_none_data_view;
      LinearLayout llNoneDataView = rootView.findViewById(id);
      if (llNoneDataView == null) {
        break missingId;
      }

      id = R.id.rey_shelf;
      WrapRecyclerView reyShelf = rootView.findViewById(id);
      if (reyShelf == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_all_check;
      TextView tvAllCheck = rootView.findViewById(id);
      if (tvAllCheck == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_null;
      TextView tvNull = rootView.findViewById(id);
      if (tvNull == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast fails if the layout's root is
      // not a RelativeLayout.
      return new FragmentBookshelfAddLayoutBinding((RelativeLayout) rootView, imgGoBookCity,
          llEditor, llNoneDataView, reyShelf, smartRefresh, tvAllCheck, tvDelete, tvNull);
    }
    // Converts the failing ID to its resource name for the message, e.g. a missing rey_shelf gives
    // a name ending in id/rey_shelf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
