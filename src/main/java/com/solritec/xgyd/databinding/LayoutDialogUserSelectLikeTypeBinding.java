/*
 * Gives typed access to the layout_dialog_user_select_like_type layout: a FrameLayout root with a
 * single TextView. Both inflate overloads delegate to bind, which resolves tv_title once. bind
 * either returns the binding or throws a NullPointerException naming tv_title.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solritec.xgyd.R;

/**
 * Holds the views of R.layout.layout_dialog_user_select_like_type, resolved once in bind.
 */
public final class LayoutDialogUserSelectLikeTypeBinding implements ViewBinding {
  /**
   * Root given to bind and returned by getRoot. bind casts it to FrameLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private LayoutDialogUserSelectLikeTypeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the root unattached.
   */
  @NonNull
  public static LayoutDialogUserSelectLikeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. The view is added to it only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static LayoutDialogUserSelectLikeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_user_select_like_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogUserSelectLikeTypeBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the only way out of this block by break is a missing tv_title.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutDialogUserSelectLikeTypeBinding((FrameLayout) rootView, tvTitle);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
