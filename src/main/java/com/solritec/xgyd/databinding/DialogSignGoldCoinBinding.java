/*
 * Gives typed access to the dialog_sign_gold_coin layout and its three child views under a
 * LinearLayout root. Both inflate overloads end in bind, and so does passing an already inflated
 * view to bind directly. bind looks each child id up once and returns an instance holding them, or
 * throws naming the first id it could not find.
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
 * Holds the views of R.layout.dialog_sign_gold_coin, resolved once in bind.
 */
public final class DialogSignGoldCoinBinding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot. bind casts it to LinearLayout, so a layout whose
   * root is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvOk;

  private DialogSignGoldCoinBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView imgClose, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.content = content;
    this.imgClose = imgClose;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static DialogSignGoldCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params from it. Adding the view
   * happens separately and only when attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static DialogSignGoldCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sign_gold_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignGoldCoinBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the absent
    // view's id. Lookups run content, img_close, tv_ok and stop at the first miss.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new DialogSignGoldCoinBinding((LinearLayout) rootView, content, imgClose, tvOk);
    }
    // Turns the int id into a name of the form package:id/tv_ok, so the NullPointerException says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
