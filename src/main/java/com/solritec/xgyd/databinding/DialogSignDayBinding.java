/*
 * Binds dialog_sign_day, a LinearLayout root with nine required children: two ImageViews, a
 * SignDayView from this app's read.view package, a Switch and five TextViews. inflate creates the
 * tree, optionally adds it to a parent and calls bind. bind looks up the children in field order
 * and either returns a binding whose final fields hold them all or throws, naming the first one
 * absent.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.view.SignDayView;

/**
 * Holds the views of R.layout.dialog_sign_day, resolved once in bind.
 */
public final class DialogSignDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgTx;

  /**
   * SignDayView is this app's own view class. bind only finds and casts it, so a view of another
   * class under this ID throws ClassCastException during bind.
   */
  @NonNull
  public final SignDayView signView;

  /**
   * This is the framework android.widget.Switch; bind stores it without reading or setting its
   * checked state.
   */
  @NonNull
  public final Switch swSignReminder;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvVideo;

  /**
   * Nine views arrive by position and five of them are TextViews, so the argument order in bind's
   * return call must match this list or the wrong views land in the fields.
   */
  private DialogSignDayBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgTx, @NonNull SignDayView signView, @NonNull Switch swSignReminder,
      @NonNull TextView tvDay, @NonNull TextView tvEnter, @NonNull TextView tvOk,
      @NonNull TextView tvRule, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgTx = imgTx;
    this.signView = signView;
    this.swSignReminder = swSignReminder;
    this.tvDay = tvDay;
    this.tvEnter = tvEnter;
    this.tvOk = tvOk;
    this.tvRule = tvRule;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root fitting layout params, while false delays attaching to the
    // explicit addView. attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_sign_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignDayBinding bind(@NonNull View rootView) {
    int id;
    // Suppose img_close, img_tx and sign_view resolve but sw_sign_reminder does not. Then id still
    // holds R.id.sw_sign_reminder, the message ends in id/sw_sign_reminder, and the five TextView
    // lookups after it are skipped.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_tx;
      ImageView imgTx = ViewBindings.findChildViewById(rootView, id);
      if (imgTx == null) {
        break missingId;
      }

      id = R.id.sign_view;
      SignDayView signView = ViewBindings.findChildViewById(rootView, id);
      if (signView == null) {
        break missingId;
      }

      id = R.id.sw_sign_reminder;
      Switch swSignReminder = ViewBindings.findChildViewById(rootView, id);
      if (swSignReminder == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      return new DialogSignDayBinding((LinearLayout) rootView, imgClose, imgTx, signView,
          swSignReminder, tvDay, tvEnter, tvOk, tvRule, tvVideo);
    }
    // id always holds the last R.id value tried, so getResourceName can resolve it into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
