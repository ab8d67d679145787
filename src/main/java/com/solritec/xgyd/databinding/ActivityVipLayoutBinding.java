/*
 * Wraps one inflated copy of R.layout.activity_vip_layout and gives typed access to its root
 * ConstraintLayout and 28 named child views. Callers either call inflate, which inflates the
 * layout and then hands the result to bind, or pass an existing view tree straight to bind. bind
 * looks up each required ID in a fixed order and builds the object only when every lookup
 * succeeds. Otherwise it throws and names the first ID it could not find. The object holds no
 * state beyond these final references, so it can be kept for as long as the view tree is in use.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solritec.xgyd.R;
import com.aldano.library.widget.RoundView.CircleImageView;
import com.aldano.library.widget.recycle.WrapRecyclerView;

/**
 * Instances come only from bind, through the private constructor, so every reference on an
 * instance points into the same view tree under rootView.
 */
public final class ActivityVipLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view found under the matching R.id in the layout. bind rejects a
   * null for any of them, so callers can use every field without a null check.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ConstraintLayout clVipActTop;

  @NonNull
  public final ConstraintLayout clVipNameplate;

  @NonNull
  public final ConstraintLayout clVipRulesRightsAndInterests;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgAliCheck;

  @NonNull
  public final ImageView imgCloseVipAct;

  @NonNull
  public final CircleImageView imgPicUser;

  @NonNull
  public final ImageView imgVipRulesRightsAndInterests;

  @NonNull
  public final ImageView imgWechatCheck;

  @NonNull
  public final LinearLayout llPayWechatVip;

  @NonNull
  public final NestedScrollView ns;

  @NonNull
  public final WrapRecyclerView recyMoney;

  @NonNull
  public final WrapRecyclerView recyVipRightsAndInterests;

  @NonNull
  public final RelativeLayout rlPayAliVip;

  @NonNull
  public final RelativeLayout rlPayWechatVip;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvBuyVipAct;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipNameUser;

  @NonNull
  public final TextView tvVipOpenTime;

  @NonNull
  public final TextView tvVipPolicy;

  @NonNull
  public final View view;

  @NonNull
  public final View view3;

  /**
   * Only assigns the fields. It is private so that the lookups and null checks in bind cannot be
   * skipped.
   */
  private ActivityVipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clNoData, @NonNull ConstraintLayout clVipActTop,
      @NonNull ConstraintLayout clVipNameplate,
      @NonNull ConstraintLayout clVipRulesRightsAndInterests, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imgAliCheck,
      @NonNull ImageView imgCloseVipAct, @NonNull CircleImageView imgPicUser,
      @NonNull ImageView imgVipRulesRightsAndInterests, @NonNull ImageView imgWechatCheck,
      @NonNull LinearLayout llPayWechatVip, @NonNull NestedScrollView ns,
      @NonNull WrapRecyclerView recyMoney, @NonNull WrapRecyclerView recyVipRightsAndInterests,
      @NonNull RelativeLayout rlPayAliVip, @NonNull RelativeLayout rlPayWechatVip,
      @NonNull TextView textView6, @NonNull TextView tv1, @NonNull TextView tvBuyVipAct,
      @NonNull TextView tvTitle, @NonNull TextView tvVipNameUser, @NonNull TextView tvVipOpenTime,
      @NonNull TextView tvVipPolicy, @NonNull View view, @NonNull View view3) {
    this.rootView = rootView;
    this.cl = cl;
    this.clBottom = clBottom;
    this.clNoData = clNoData;
    this.clVipActTop = clVipActTop;
    this.clVipNameplate = clVipNameplate;
    this.clVipRulesRightsAndInterests = clVipRulesRightsAndInterests;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imgAliCheck = imgAliCheck;
    this.imgCloseVipAct = imgCloseVipAct;
    this.imgPicUser = imgPicUser;
    this.imgVipRulesRightsAndInterests = imgVipRulesRightsAndInterests;
    this.imgWechatCheck = imgWechatCheck;
    this.llPayWechatVip = llPayWechatVip;
    this.ns = ns;
    this.recyMoney = recyMoney;
    this.recyVipRightsAndInterests = recyVipRightsAndInterests;
    this.rlPayAliVip = rlPayAliVip;
    this.rlPayWechatVip = rlPayWechatVip;
    this.textView6 = textView6;
    this.tv1 = tv1;
    this.tvBuyVipAct = tvBuyVipAct;
    this.tvTitle = tvTitle;
    this.tvVipNameUser = tvVipNameUser;
    this.tvVipOpenTime = tvVipOpenTime;
    this.tvVipPolicy = tvVipPolicy;
    this.view = view;
    this.view3 = view3;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, which is the object to hand to
   * setContentView or to add to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container. Callers must attach the returned root themselves.
   */
  @NonNull
  public static ActivityVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly. With a non-null parent and false, the root is only sized for that parent.
   */
  @NonNull
  public static ActivityVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when the caller asked to attach. The inflater then returns the
    // layout's own root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_vip_layout, parent, false);
    // Adds the root only after inflation has finished, using the layout parameters the inflater
    // built from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The new tree is validated the same way as a tree passed to bind directly, so a layout
    // lacking any required ID fails here too.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast before construction, and it must
   * contain every required ID somewhere beneath it.
   */
  @NonNull
  public static ActivityVipLayoutBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so on failure it still holds the ID whose view was missing.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call. Only a
    // run that passes every check reaches the return.
    missingId: {
      id = R.id.cl;
      // findChildViewById is generic, so the view found under an ID is cast to the declared local
      // type. If the layout used a different widget class, the assignment fails with a
      // ClassCastException instead of a null.
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_no_data;
      ConstraintLayout clNoData = ViewBindings.findChildViewById(rootView, id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.cl_vip_act_top;
      ConstraintLayout clVipActTop = ViewBindings.findChildViewById(rootView, id);
      if (clVipActTop == null) {
        break missingId;
      }

      id = R.id.cl_vip_nameplate;
      ConstraintLayout clVipNameplate = ViewBindings.findChildViewById(rootView, id);
      if (clVipNameplate == null) {
        break missingId;
      }

      id = R.id.cl_vip_rules_rights_and_interests;
      ConstraintLayout clVipRulesRightsAndInterests = ViewBindings.findChildViewById(rootView, id);
      if (clVipRulesRightsAndInterests == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.img_ali_check;
      ImageView imgAliCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgAliCheck == null) {
        break missingId;
      }

      id = R.id.img_close_vip_act;
      ImageView imgCloseVipAct = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseVipAct == null) {
        break missingId;
      }

      id = R.id.img_pic_user;
      // This lookup expects the library CircleImageView class rather than a plain ImageView, so
      // the layout element for img_pic_user must be that class or a subclass of it.
      CircleImageView imgPicUser = ViewBindings.findChildViewById(rootView, id);
      if (imgPicUser == null) {
        break missingId;
      }

      id = R.id.img_vip_rules_rights_and_interests;
      ImageView imgVipRulesRightsAndInterests = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRulesRightsAndInterests == null) {
        break missingId;
      }

      id = R.id.img_wechat_check;
      ImageView imgWechatCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgWechatCheck == null) {
        break missingId;
      }

      id = R.id.ll_pay_wechat_vip;
      LinearLayout llPayWechatVip = ViewBindings.findChildViewById(rootView, id);
      if (llPayWechatVip == null) {
        break missingId;
      }

      id = R.id.ns;
      NestedScrollView ns = ViewBindings.findChildViewById(rootView, id);
      if (ns == null) {
        break missingId;
      }

      id = R.id.recy_money;
      // Both recycler lookups expect the library WrapRecyclerView type, and the same cast rule
      // applies to them.
      WrapRecyclerView recyMoney = ViewBindings.findChildViewById(rootView, id);
      if (recyMoney == null) {
        break missingId;
      }

      id = R.id.recy_vip_rights_and_interests;
      WrapRecyclerView recyVipRightsAndInterests = ViewBindings.findChildViewById(rootView, id);
      if (recyVipRightsAndInterests == null) {
        break missingId;
      }

      id = R.id.rl_pay_ali_vip;
      RelativeLayout rlPayAliVip = ViewBindings.findChildViewById(rootView, id);
      if (rlPayAliVip == null) {
        break missingId;
      }

      id = R.id.rl_pay_wechat_vip;
      RelativeLayout rlPayWechatVip = ViewBindings.findChildViewById(rootView, id);
      if (rlPayWechatVip == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip_act;
      TextView tvBuyVipAct = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipAct == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_name_user;
      TextView tvVipNameUser = ViewBindings.findChildViewById(rootView, id);
      if (tvVipNameUser == null) {
        break missingId;
      }

      id = R.id.tv_vip_open_time;
      TextView tvVipOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_vip_policy;
      TextView tvVipPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPolicy == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout. The child checks above do not
      // cover this, so a different root class fails here with a ClassCastException.
      return new ActivityVipLayoutBinding((ConstraintLayout) rootView, cl, clBottom, clNoData,
          clVipActTop, clVipNameplate, clVipRulesRightsAndInterests, imageView, imageView2,
          imgAliCheck, imgCloseVipAct, imgPicUser, imgVipRulesRightsAndInterests, imgWechatCheck,
          llPayWechatVip, ns, recyMoney, recyVipRightsAndInterests, rlPayAliVip, rlPayWechatVip,
          textView6, tv1, tvBuyVipAct, tvTitle, tvVipNameUser, tvVipOpenTime, tvVipPolicy, view,
          view3);
    }
    // Turns the numeric ID into its full resource name. For example, if every view through
    // tv_buy_vip_act is found but tv_title is not, id still equals R.id.tv_title, and the name
    // ends in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this class. Only the first missing ID in lookup order
    // is reported, even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
