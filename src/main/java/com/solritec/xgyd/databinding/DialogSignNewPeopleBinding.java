/*
 * Gives typed access to the dialog_sign_new_people layout: a LinearLayout root and four children.
 * Either inflate overload inflates the layout and hands the root to bind. bind resolves every
 * child id once, in a fixed order, and either builds the binding or throws naming the first
 * missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solritec.xgyd.R;

/**
 * Holds the views of R.layout.dialog_sign_new_people, resolved once in bind.
 */
public final class DialogSignNewPeopleBinding implements ViewBinding {
  /**
   * Root handed to bind and returned unchanged by getRoot. bind casts it to LinearLayout, so any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * img_ok is declared and looked up as a TextView. The layout's view must be a TextView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView imgOk;

  @NonNull
  public final ImageView imgSvga;

  @NonNull
  public final TextView tvMoney;

  private DialogSignNewPeopleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull TextView imgOk, @NonNull ImageView imgSvga, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgOk = imgOk;
    this.imgSvga = imgSvga;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and parentless, leaving the caller to add getRoot() to a container.
   */
  @NonNull
  public static DialogSignNewPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; the root is added to parent only when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static DialogSignNewPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sign_new_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignNewPeopleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup. A null result breaks out with id naming that
    // view, so with both img_svga and tv_money absent the message names img_svga.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_ok;
      TextView imgOk = ViewBindings.findChildViewById(rootView, id);
      if (imgOk == null) {
        break missingId;
      }

      id = R.id.img_svga;
      ImageView imgSvga = ViewBindings.findChildViewById(rootView, id);
      if (imgSvga == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      return new DialogSignNewPeopleBinding((LinearLayout) rootView, imgClose, imgOk, imgSvga,
          tvMoney);
    }
    // getResourceName converts the numeric id to its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
