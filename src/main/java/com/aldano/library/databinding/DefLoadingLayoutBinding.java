/*
 * Binds the def_loading_layout hierarchy: a RelativeLayout root with an ImageView and a plain
 * view. inflate creates the hierarchy and calls bind, which requires both children and throws
 * naming the first missing ID, so returned bindings always hold both references.
 */
package com.aldano.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.library.R;

public final class DefLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final View loadingTempView;

  /**
   * Only bind calls this, after both children are found.
   */
  private DefLoadingLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLoading,
      @NonNull View loadingTempView) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.loadingTempView = loadingTempView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching happens below when requested.
    View root = inflater.inflate(R.layout.def_loading_layout, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefLoadingLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so a failed lookup can be named.
    int id;
    // iv_loading is checked before loading_temp_view; if both are absent, only iv_loading is
    // reported.
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.loading_temp_view;
      View loadingTempView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTempView == null) {
        break missingId;
      }

      return new DefLoadingLayoutBinding((RelativeLayout) rootView, ivLoading, loadingTempView);
    }
    // Exception text uses the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
