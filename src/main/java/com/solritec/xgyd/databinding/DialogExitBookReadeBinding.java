/*
 * Wraps the dialog_exit_book_reade layout. inflate builds the view tree and hands it to bind,
 * which looks up the two required children, tv_add and tv_exit. bind then either returns a binding
 * holding them or throws an exception naming the first missing ID. getRoot returns the top
 * LinearLayout, so callers can use it as the dialog content and reach tvAdd and tvExit directly
 * through the fields.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solritec.xgyd.R;

/**
 * Holds the views of R.layout.dialog_exit_book_reade, resolved once in bind.
 */
public final class DialogExitBookReadeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvExit;

  private DialogExitBookReadeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdd,
      @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.tvAdd = tvAdd;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBookReadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBookReadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give root layout params suited to that parent, while false
    // delays attaching, so bind sees the same detached tree either way. Calling with
    // attachToParent true and a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_exit_book_reade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBookReadeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      return new DialogExitBookReadeBinding((LinearLayout) rootView, tvAdd, tvExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
