/*
 * Holds typed references to five child views of the def_chongzhi_layout hierarchy, plus its
 * RelativeLayout root. Each inflate overload builds the hierarchy and passes it to bind. bind
 * finds each view in a fixed order and throws on the first one that is missing, so a returned
 * binding always has every field set.
 */
package com.aldano.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.library.R;

public final class DefChongzhiLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNull;

  @NonNull
  public final View emptyTempView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llChongzhi;

  @NonNull
  public final TextView tvNullDesc;

  /**
   * Called only from bind, after all five lookups succeed, so no field is ever left null.
   */
  private DefChongzhiLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNull,
      @NonNull View emptyTempView, @NonNull ImageView ivEmpty, @NonNull LinearLayout llChongzhi,
      @NonNull TextView tvNullDesc) {
    this.rootView = rootView;
    this.btnNull = btnNull;
    this.emptyTempView = emptyTempView;
    this.ivEmpty = ivEmpty;
    this.llChongzhi = llChongzhi;
    this.tvNullDesc = tvNullDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefChongzhiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefChongzhiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only for building layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.def_chongzhi_layout, parent, false);
    // If attachToParent is true and parent is null, addView fails, so callers must supply a parent
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefChongzhiLayoutBinding bind(@NonNull View rootView) {
    // Last ID tried; after a break it identifies the absent view.
    int id;
    // Lookups run in the order btn_null, empty_temp_view, iv_empty, ll_chongzhi, tv_null_desc. If
    // several views are absent, only the first in that order is reported.
    missingId: {
      id = R.id.btn_null;
      Button btnNull = ViewBindings.findChildViewById(rootView, id);
      if (btnNull == null) {
        break missingId;
      }

      id = R.id.empty_temp_view;
      View emptyTempView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTempView == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_chongzhi;
      LinearLayout llChongzhi = ViewBindings.findChildViewById(rootView, id);
      if (llChongzhi == null) {
        break missingId;
      }

      id = R.id.tv_null_desc;
      TextView tvNullDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNullDesc == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DefChongzhiLayoutBinding((RelativeLayout) rootView, btnNull, emptyTempView,
          ivEmpty, llChongzhi, tvNullDesc);
    }
    // The resource name makes the NullPointerException message readable, rather than showing a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
