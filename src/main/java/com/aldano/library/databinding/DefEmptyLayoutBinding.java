/*
 * Binds the def_empty_layout hierarchy: a RelativeLayout root and six required children, including
 * a SmartTextView hint. Inflation always goes through bind, which checks the children in
 * declaration order and throws NullPointerException naming the first ID it cannot find. A
 * successfully returned binding therefore has all six public fields non-null and tied to the same
 * root that getRoot returns.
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
import com.aldano.library.widget.SmartTextView;

public final class DefEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNull;

  @NonNull
  public final View emptyTempView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout toplayout;

  @NonNull
  public final TextView tvNullDesc;

  @NonNull
  public final SmartTextView tvNullHint;

  /**
   * Private constructor; bind is the only caller, and it calls only once every view has been
   * found.
   */
  private DefEmptyLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNull,
      @NonNull View emptyTempView, @NonNull ImageView ivEmpty, @NonNull LinearLayout toplayout,
      @NonNull TextView tvNullDesc, @NonNull SmartTextView tvNullHint) {
    this.rootView = rootView;
    this.btnNull = btnNull;
    this.emptyTempView = emptyTempView;
    this.ivEmpty = ivEmpty;
    this.toplayout = toplayout;
    this.tvNullDesc = tvNullDesc;
    this.tvNullHint = tvNullHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and no attachment, so the root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to derive layout params; the false defers attachment to the
    // addView call below.
    View root = inflater.inflate(R.layout.def_empty_layout, parent, false);
    // A null parent combined with attachToParent true fails here, so attaching requires a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefEmptyLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the exception after the block can name the missing view.
    int id;
    // Each of the six lookups breaks out on null. For example, if only toplayout is missing, the
    // first three lookups succeed and id is left at R.id.toplayout.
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

      id = R.id.toplayout;
      LinearLayout toplayout = ViewBindings.findChildViewById(rootView, id);
      if (toplayout == null) {
        break missingId;
      }

      id = R.id.tv_null_desc;
      TextView tvNullDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNullDesc == null) {
        break missingId;
      }

      id = R.id.tv_null_hint;
      // The lookup result is assigned to SmartTextView without a check, so a view with this ID of
      // another class throws ClassCastException rather than being reported as missing.
      SmartTextView tvNullHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNullHint == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a RelativeLayout makes this
      // cast throw.
      return new DefEmptyLayoutBinding((RelativeLayout) rootView, btnNull, emptyTempView, ivEmpty,
          toplayout, tvNullDesc, tvNullHint);
    }
    // Builds the message from the resource name of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
