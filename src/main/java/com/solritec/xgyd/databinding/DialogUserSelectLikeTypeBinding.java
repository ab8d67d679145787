/*
 * Gives typed access to the dialog_user_select_like_type layout: a close icon, a RecyclerView and
 * two text views under a LinearLayout root. The inflate overloads inflate the layout and delegate
 * to bind. bind resolves all four ids once, so the public fields are never null on a returned
 * instance. The binding only holds rvLabel; it sets no adapter or layout manager on it.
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

import com.solritec.xgyd.R;

/**
 * Holds the views of R.layout.dialog_user_select_like_type, resolved once in bind.
 */
public final class DialogUserSelectLikeTypeBinding implements ViewBinding {
  /**
   * Root received by bind and returned by getRoot. bind casts it to LinearLayout, so a different
   * root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvEnter;

  private DialogUserSelectLikeTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvLabel, @NonNull TextView tvClear,
      @NonNull TextView tvEnter) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvLabel = rvLabel;
    this.tvClear = tvClear;
    this.tvEnter = tvEnter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation: nothing is attached and the root has no parent-derived layout params.
   */
  @NonNull
  public static DialogUserSelectLikeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. The view is added to it
   * afterwards, and only when attachToParent is true, so a null parent with true fails at addView.
   */
  @NonNull
  public static DialogUserSelectLikeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_select_like_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserSelectLikeTypeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view just looked up, so a break leaves it naming the first miss in the
    // order iv_close, rv_label, tv_clear, tv_enter. For example, if both tv_clear and tv_enter are
    // missing, the error names tv_clear.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_label;
      RecyclerView rvLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      return new DialogUserSelectLikeTypeBinding((LinearLayout) rootView, ivClose, rvLabel, tvClear,
          tvEnter);
    }
    // The numeric id is mapped to its resource name so the thrown NullPointerException identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
