/*
 * Inflates or attaches a layout with a ConstraintLayout root and exposes typed references to two
 * images, a WrapRecyclerView, a SmartRefreshLayout and a title text. Both inflate overloads end in
 * bind, which resolves the five children in a fixed order and throws on the first absent one. The
 * object holds only view references, so each inflate call creates a fresh view tree and a new
 * binding.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solritec.xgyd.R;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LikeMoreListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final WrapRecyclerView rvCommunity;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvTitle;

  private LikeMoreListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView ivTopBg,
      @NonNull WrapRecyclerView rvCommunity, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.ivTopBg = ivTopBg;
    this.rvCommunity = rvCommunity;
    this.smartRefresh = smartRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached form: with no parent the root gets default layout params, and the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static LikeMoreListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeMoreListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params here; attaching happens separately below,
    // so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.like_more_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeMoreListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so leaving this block early leaves it holding exactly
    // the ID that was not found.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.rv_community;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // ID but another class throws ClassCastException instead of taking the missing-ID path.
      WrapRecyclerView rvCommunity = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunity == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children were found; a root that is not a
      // ConstraintLayout fails here.
      return new LikeMoreListLayoutBinding((ConstraintLayout) rootView, imgClose, ivTopBg,
          rvCommunity, smartRefresh, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
