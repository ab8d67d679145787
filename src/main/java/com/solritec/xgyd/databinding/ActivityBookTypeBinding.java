/*
 * Resolves the views of the book-type layout into typed fields, so callers reach them without
 * repeated lookups. Both inflate overloads end in bind. bind checks six child IDs in a fixed
 * order. It either builds a holder with final fields or throws, naming the first ID it could not
 * find. The root is cast to LinearLayout, so the layout's top element must be one.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solritec.xgyd.R;

/**
 * Holds the views of R.layout.activity_book_type, resolved once in bind.
 */
public final class ActivityBookTypeBinding implements ViewBinding {
  /**
   * The root returned by getRoot: the same object bind received, kept typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvNumberStatus;

  @NonNull
  public final RecyclerView rvUpdateStatus;

  /**
   * A SmartRefreshLayout container, looked up and cast exactly like the plain framework views.
   */
  @NonNull
  public final SmartRefreshLayout smlContent;

  @NonNull
  public final TextView tvTitle;

  private ActivityBookTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvContent, @NonNull RecyclerView rvNumberStatus,
      @NonNull RecyclerView rvUpdateStatus, @NonNull SmartRefreshLayout smlContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvContent = rvContent;
    this.rvNumberStatus = rvNumberStatus;
    this.rvUpdateStatus = rvUpdateStatus;
    this.smlContent = smlContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: with no parent, the root gets no parent layout params and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent still supplies layout params and
    // the returned view is the layout's own root. When attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_book_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the ID that failed; for example, a missing rv_content leaves id at R.id.rv_content.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_number_status;
      RecyclerView rvNumberStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvNumberStatus == null) {
        break missingId;
      }

      id = R.id.rv_update_status;
      RecyclerView rvUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvUpdateStatus == null) {
        break missingId;
      }

      id = R.id.sml_content;
      SmartRefreshLayout smlContent = ViewBindings.findChildViewById(rootView, id);
      if (smlContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityBookTypeBinding((LinearLayout) rootView, ivClose, rvContent, rvNumberStatus,
          rvUpdateStatus, smlContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
