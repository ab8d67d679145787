/*
 * Binds the def_error_layout hierarchy to typed fields: a RelativeLayout root and five required
 * children. In this layout btnError is an ImageView, not a Button. inflate creates the hierarchy
 * and hands it to bind, which finds the children one by one and throws NullPointerException at the
 * first absent ID. A returned binding therefore exposes five non-null views under the root that
 * getRoot returns.
 */
package com.aldano.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.library.R;

public final class DefErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnError;

  @NonNull
  public final View errorTempView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvErrorDesc;

  /**
   * Private; only bind creates instances, after confirming every child exists.
   */
  private DefErrorLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnError,
      @NonNull View errorTempView, @NonNull ImageView ivError, @NonNull TextView tv1,
      @NonNull TextView tvErrorDesc) {
    this.rootView = rootView;
    this.btnError = btnError;
    this.errorTempView = errorTempView;
    this.ivError = ivError;
    this.tv1 = tv1;
    this.tvErrorDesc = tvErrorDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params; attachment is left to addView
    // below.
    View root = inflater.inflate(R.layout.def_error_layout, parent, false);
    // Attaching requires a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefErrorLayoutBinding bind(@NonNull View rootView) {
    // Last ID attempted, used by the exception after the block.
    int id;
    // Five lookups in order; a break leaves id at the failing one. For example, with tv1 absent,
    // the message names R.id.tv1 even if tv_error_desc is also absent.
    missingId: {
      id = R.id.btn_error;
      ImageView btnError = ViewBindings.findChildViewById(rootView, id);
      if (btnError == null) {
        break missingId;
      }

      id = R.id.error_temp_view;
      View errorTempView = ViewBindings.findChildViewById(rootView, id);
      if (errorTempView == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_error_desc;
      TextView tvErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDesc == null) {
        break missingId;
      }

      // All lookups succeeded; the root must be a RelativeLayout for this cast to pass.
      return new DefErrorLayoutBinding((RelativeLayout) rootView, btnError, errorTempView, ivError,
          tv1, tvErrorDesc);
    }
    // Translates the integer ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
