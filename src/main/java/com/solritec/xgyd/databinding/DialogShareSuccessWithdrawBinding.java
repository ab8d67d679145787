/*
 * Binds dialog_share_success_withdraw, whose root LinearLayout must contain a TextView with ID
 * tv_bottom_enter. inflate creates the tree and passes it to bind, which returns a binding holding
 * both views or throws.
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
 * Holds the views of R.layout.dialog_share_success_withdraw, resolved once in bind.
 */
public final class DialogShareSuccessWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBottomEnter;

  private DialogShareSuccessWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBottomEnter) {
    this.rootView = rootView;
    this.tvBottomEnter = tvBottomEnter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareSuccessWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareSuccessWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent shapes the root's layout params, while attaching waits for the explicit
    // addView. attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_share_success_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareSuccessWithdrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, the only missing-view message bind can produce ends in
      // id/tv_bottom_enter. A view of another class under this ID throws ClassCastException
      // instead.
      id = R.id.tv_bottom_enter;
      TextView tvBottomEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomEnter == null) {
        break missingId;
      }

      return new DialogShareSuccessWithdrawBinding((LinearLayout) rootView, tvBottomEnter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
