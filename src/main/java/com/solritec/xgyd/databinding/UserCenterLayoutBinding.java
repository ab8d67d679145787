/*
 * Inflates or attaches a layout rooted in a NestedScrollView and exposes typed references to
 * thirty of its descendants: two ConstraintLayouts, five ImageViews, a CircleImageView, nine
 * LinearLayouts, three TffTextPhoneViews, nine TextViews and one plain View. Both inflate
 * overloads feed bind, which looks the thirty up in a fixed order and throws on the first missing
 * one, so a binding exists only when all are present. The fields are public and final, so callers
 * read views directly; the object keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.utils.TffTextPhoneView;
import com.aldano.library.widget.RoundView.CircleImageView;

public final class UserCenterLayoutBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns the NestedScrollView type rather than View
   * so callers can use scrolling methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Field order matches the constructor's parameter order and the lookup order in bind; adding or
   * removing a view means changing all three in step, or the positional constructor call assigns
   * views to the wrong fields.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clVipMineFra;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgVipCrown;

  @NonNull
  public final ImageView imgVipMore;

  @NonNull
  public final ImageView imgVipTypeMine;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final LinearLayout llCoinToday;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final LinearLayout llCy;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final LinearLayout llWallet;

  /**
   * tvCoin, tvTimeUser and tvTodayCoin are typed TffTextPhoneView, so the layout must use that
   * class for their IDs or their lookups fail with ClassCastException.
   */
  @NonNull
  public final TffTextPhoneView tvCoin;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TffTextPhoneView tvTimeUser;

  @NonNull
  public final TffTextPhoneView tvTodayCoin;

  @NonNull
  public final TextView tvVipOpen;

  @NonNull
  public final TextView tvVipTimeMine;

  @NonNull
  public final TextView txtHistory;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtSex;

  @NonNull
  public final TextView txtShare;

  /**
   * Typed as plain View, so any view class carrying this ID passes; only its presence is enforced.
   */
  @NonNull
  public final View view;

  /**
   * Private; its sole caller is bind, after each of the thirty lookups returned non-null and was
   * cast to the parameter type shown here.
   */
  private UserCenterLayoutBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout cl,
      @NonNull ConstraintLayout clVipMineFra, @NonNull ImageView img1,
      @NonNull ImageView imgVipCrown, @NonNull ImageView imgVipMore,
      @NonNull ImageView imgVipTypeMine, @NonNull CircleImageView ivHead,
      @NonNull ImageView ivTopBg, @NonNull LinearLayout llCoin, @NonNull LinearLayout llCoinToday,
      @NonNull LinearLayout llContactUs, @NonNull LinearLayout llCy,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llTime, @NonNull LinearLayout llUpdate,
      @NonNull LinearLayout llWallet, @NonNull TffTextPhoneView tvCoin, @NonNull TextView tvHint,
      @NonNull TextView tvLogin, @NonNull TextView tvName, @NonNull TffTextPhoneView tvTimeUser,
      @NonNull TffTextPhoneView tvTodayCoin, @NonNull TextView tvVipOpen,
      @NonNull TextView tvVipTimeMine, @NonNull TextView txtHistory, @NonNull TextView txtMsg,
      @NonNull TextView txtSex, @NonNull TextView txtShare, @NonNull View view) {
    this.rootView = rootView;
    this.cl = cl;
    this.clVipMineFra = clVipMineFra;
    this.img1 = img1;
    this.imgVipCrown = imgVipCrown;
    this.imgVipMore = imgVipMore;
    this.imgVipTypeMine = imgVipTypeMine;
    this.ivHead = ivHead;
    this.ivTopBg = ivTopBg;
    this.llCoin = llCoin;
    this.llCoinToday = llCoinToday;
    this.llContactUs = llContactUs;
    this.llCy = llCy;
    this.llFeedback = llFeedback;
    this.llSetting = llSetting;
    this.llTime = llTime;
    this.llUpdate = llUpdate;
    this.llWallet = llWallet;
    this.tvCoin = tvCoin;
    this.tvHint = tvHint;
    this.tvLogin = tvLogin;
    this.tvName = tvName;
    this.tvTimeUser = tvTimeUser;
    this.tvTodayCoin = tvTodayCoin;
    this.tvVipOpen = tvVipOpen;
    this.tvVipTimeMine = tvVipTimeMine;
    this.txtHistory = txtHistory;
    this.txtMsg = txtMsg;
    this.txtSex = txtSex;
    this.txtShare = txtShare;
    this.view = view;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Detached form: the root gets default layout params and is not added anywhere, so the caller
   * places getRoot() itself.
   */
  @NonNull
  public static UserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root while false keeps it
    // detached; the addView below attaches it only on request and needs parent non-null then.
    View root = inflater.inflate(R.layout.user_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterLayoutBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the failure path after the labeled block can name it
    // without knowing which step broke out.
    int id;
    missingId: {
      // Lookups run in field order; if several IDs are missing, only the first in this sequence is
      // reported, so fixing one may reveal the next.
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cl_vip_mine_fra;
      ConstraintLayout clVipMineFra = ViewBindings.findChildViewById(rootView, id);
      if (clVipMineFra == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_vip_crown;
      ImageView imgVipCrown = ViewBindings.findChildViewById(rootView, id);
      if (imgVipCrown == null) {
        break missingId;
      }

      id = R.id.img_vip_more;
      ImageView imgVipMore = ViewBindings.findChildViewById(rootView, id);
      if (imgVipMore == null) {
        break missingId;
      }

      id = R.id.img_vip_type_mine;
      ImageView imgVipTypeMine = ViewBindings.findChildViewById(rootView, id);
      if (imgVipTypeMine == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // The lookup result is cast to CircleImageView on assignment; a plain ImageView with this ID
      // would throw ClassCastException rather than reach the missing-ID path.
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.ll_coin_today;
      LinearLayout llCoinToday = ViewBindings.findChildViewById(rootView, id);
      if (llCoinToday == null) {
        break missingId;
      }

      id = R.id.ll_contact_us;
      LinearLayout llContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.ll_cy;
      LinearLayout llCy = ViewBindings.findChildViewById(rootView, id);
      if (llCy == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.ll_wallet;
      LinearLayout llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      // This is the first of the three TffTextPhoneView lookups; like every lookup here, it
      // searches the children of rootView, not rootView itself.
      TffTextPhoneView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time_user;
      TffTextPhoneView tvTimeUser = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUser == null) {
        break missingId;
      }

      id = R.id.tv_today_coin;
      TffTextPhoneView tvTodayCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCoin == null) {
        break missingId;
      }

      id = R.id.tv_vip_open;
      TextView tvVipOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOpen == null) {
        break missingId;
      }

      id = R.id.tv_vip_time_mine;
      TextView tvVipTimeMine = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTimeMine == null) {
        break missingId;
      }

      id = R.id.txt_history;
      TextView txtHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtHistory == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_sex;
      TextView txtSex = ViewBindings.findChildViewById(rootView, id);
      if (txtSex == null) {
        break missingId;
      }

      id = R.id.txt_share;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      id = R.id.view;
      // Last of the thirty checks; reaching the constructor below means every ID resolved.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only now, so a root of another type fails after all
      // child lookups have passed.
      return new UserCenterLayoutBinding((NestedScrollView) rootView, cl, clVipMineFra, img1,
          imgVipCrown, imgVipMore, imgVipTypeMine, ivHead, ivTopBg, llCoin, llCoinToday,
          llContactUs, llCy, llFeedback, llSetting, llTime, llUpdate, llWallet, tvCoin, tvHint,
          tvLogin, tvName, tvTimeUser, tvTodayCoin, tvVipOpen, tvVipTimeMine, txtHistory, txtMsg,
          txtSex, txtShare, view);
    }
    // Example: if ll_wallet is absent, id equals R.id.ll_wallet and the message ends with its
    // "package:id/ll_wallet" resource name; the exception is thrown, not returned, so bind never
    // yields a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
