/*
 * Binds the views of the book_city_item_layout resource to typed final fields, so callers reach
 * each child without looking it up by id themselves. Both inflate overloads turn the layout into a
 * view tree and hand its root to bind. bind looks up all twenty-seven child ids in a fixed order
 * and builds an instance only when every one is present. A missing id stops binding with a
 * NullPointerException that names that id, so a finished instance never holds a null field. The
 * instance keeps only the view references it was given at construction.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.utils.TffTextPhoneView;
import com.aldano.library.widget.RoundView.RoundedImageView;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.youth.banner.Banner;

public final class BookCityItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView cardViewBanner;

  @NonNull
  public final ConstraintLayout clRecommend;

  /**
   * Each field with the 125 suffix belongs to a second set that parallels clRecommend,
   * imgRecommendPic and the tvRecommend fields. Each of those views is bound from its own id
   * ending in 125, so the two sets are separate views that can be filled independently.
   */
  @NonNull
  public final ConstraintLayout clRecommend125;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final RoundedImageView imgRecommendPic;

  @NonNull
  public final RoundedImageView imgRecommendPic125;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final WrapRecyclerView recyclerView;

  @NonNull
  public final WrapRecyclerView recyclerViewLabel;

  /**
   * This RelativeLayout child is bound from R.id.rl and is a different view from rootView, even
   * though both have the same type.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvLabelMore;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRecommendBottomTxt;

  @NonNull
  public final TextView tvRecommendBottomTxt125;

  @NonNull
  public final TextView tvRecommendDesc;

  @NonNull
  public final TextView tvRecommendDesc125;

  @NonNull
  public final TextView tvRecommendScore;

  @NonNull
  public final TextView tvRecommendScore125;

  /**
   * These two fields are typed as TffTextPhoneView, not TextView. The lookup in bind infers its
   * result type from the local it is assigned to, so the views under these ids must be of that
   * class.
   */
  @NonNull
  public final TffTextPhoneView tvRecommendScoreNum;

  @NonNull
  public final TffTextPhoneView tvRecommendScoreNum125;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvRecommendTitle125;

  @NonNull
  public final TextView tvRefreshBottom;

  @NonNull
  public final TextView tvRefreshTop;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   * The argument order must match the call at the end of bind: many neighbouring parameters share
   * a type, so swapping two would still compile but bind the wrong views.
   */
  private BookCityItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull CardView cardViewBanner, @NonNull ConstraintLayout clRecommend,
      @NonNull ConstraintLayout clRecommend125, @NonNull ConstraintLayout clTop,
      @NonNull ImageView imgBg, @NonNull RoundedImageView imgRecommendPic,
      @NonNull RoundedImageView imgRecommendPic125, @NonNull LinearLayout llLabel,
      @NonNull WrapRecyclerView recyclerView, @NonNull WrapRecyclerView recyclerViewLabel,
      @NonNull RelativeLayout rl, @NonNull TextView tvLabelMore, @NonNull TextView tvMore,
      @NonNull TextView tvRecommendBottomTxt, @NonNull TextView tvRecommendBottomTxt125,
      @NonNull TextView tvRecommendDesc, @NonNull TextView tvRecommendDesc125,
      @NonNull TextView tvRecommendScore, @NonNull TextView tvRecommendScore125,
      @NonNull TffTextPhoneView tvRecommendScoreNum,
      @NonNull TffTextPhoneView tvRecommendScoreNum125, @NonNull TextView tvRecommendTitle,
      @NonNull TextView tvRecommendTitle125, @NonNull TextView tvRefreshBottom,
      @NonNull TextView tvRefreshTop, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardViewBanner = cardViewBanner;
    this.clRecommend = clRecommend;
    this.clRecommend125 = clRecommend125;
    this.clTop = clTop;
    this.imgBg = imgBg;
    this.imgRecommendPic = imgRecommendPic;
    this.imgRecommendPic125 = imgRecommendPic125;
    this.llLabel = llLabel;
    this.recyclerView = recyclerView;
    this.recyclerViewLabel = recyclerViewLabel;
    this.rl = rl;
    this.tvLabelMore = tvLabelMore;
    this.tvMore = tvMore;
    this.tvRecommendBottomTxt = tvRecommendBottomTxt;
    this.tvRecommendBottomTxt125 = tvRecommendBottomTxt125;
    this.tvRecommendDesc = tvRecommendDesc;
    this.tvRecommendDesc125 = tvRecommendDesc125;
    this.tvRecommendScore = tvRecommendScore;
    this.tvRecommendScore125 = tvRecommendScore125;
    this.tvRecommendScoreNum = tvRecommendScoreNum;
    this.tvRecommendScoreNum125 = tvRecommendScoreNum125;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvRecommendTitle125 = tvRecommendTitle125;
    this.tvRefreshBottom = tvRefreshBottom;
    this.tvRefreshTop = tvRefreshTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build LayoutParams for the root from its layout_
   * attributes. Callers that need those params should use the three-argument overload with a
   * container.
   */
  @NonNull
  public static BookCityItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is then
   * called on it directly.
   */
  @NonNull
  public static BookCityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets LayoutParams suited to that container. false is always
    // passed, so the root is attached only by the explicit addView below.
    View root = inflater.inflate(R.layout.book_city_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a missing id throws after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * bind accepts any view whose tree holds the required ids, including one inflated elsewhere. It
   * returns only when all twenty-seven lookups succeed.
   */
  @NonNull
  public static BookCityItemLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the id that was not
    // found.
    int id;
    // This is a labeled block: any failed lookup breaks out to the error code after it and skips
    // the constructor call. Reaching the return therefore means no local is null.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // Its result is cast to the declared type of the local it is assigned to.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.card_view_banner;
      CardView cardViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBanner == null) {
        break missingId;
      }

      id = R.id.cl_recommend;
      ConstraintLayout clRecommend = ViewBindings.findChildViewById(rootView, id);
      if (clRecommend == null) {
        break missingId;
      }

      id = R.id.cl_recommend125;
      ConstraintLayout clRecommend125 = ViewBindings.findChildViewById(rootView, id);
      if (clRecommend125 == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_recommend_pic;
      RoundedImageView imgRecommendPic = ViewBindings.findChildViewById(rootView, id);
      if (imgRecommendPic == null) {
        break missingId;
      }

      id = R.id.img_recommend_pic125;
      RoundedImageView imgRecommendPic125 = ViewBindings.findChildViewById(rootView, id);
      if (imgRecommendPic125 == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      // Both recycler views are WrapRecyclerView. The lookup's type comes from the local, so each
      // view in the layout under these ids must be of that class.
      id = R.id.recycler_view;
      WrapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_label;
      WrapRecyclerView recyclerViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLabel == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_label_more;
      TextView tvLabelMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMore == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_recommend_bottom_txt;
      TextView tvRecommendBottomTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendBottomTxt == null) {
        break missingId;
      }

      id = R.id.tv_recommend_bottom_txt125;
      TextView tvRecommendBottomTxt125 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendBottomTxt125 == null) {
        break missingId;
      }

      id = R.id.tv_recommend_desc;
      TextView tvRecommendDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendDesc == null) {
        break missingId;
      }

      id = R.id.tv_recommend_desc125;
      TextView tvRecommendDesc125 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendDesc125 == null) {
        break missingId;
      }

      id = R.id.tv_recommend_score;
      TextView tvRecommendScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendScore == null) {
        break missingId;
      }

      id = R.id.tv_recommend_score125;
      TextView tvRecommendScore125 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendScore125 == null) {
        break missingId;
      }

      id = R.id.tv_recommend_score_num;
      TffTextPhoneView tvRecommendScoreNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendScoreNum == null) {
        break missingId;
      }

      id = R.id.tv_recommend_score_num125;
      TffTextPhoneView tvRecommendScoreNum125 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendScoreNum125 == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title125;
      TextView tvRecommendTitle125 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle125 == null) {
        break missingId;
      }

      id = R.id.tv_refresh_bottom;
      TextView tvRefreshBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshBottom == null) {
        break missingId;
      }

      id = R.id.tv_refresh_top;
      TextView tvRefreshTop = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTop == null) {
        break missingId;
      }

      // This is the last lookup. The order of the checks only decides which id is reported when
      // several are missing. For example, if both tv_more and tv_title are absent, tv_more is
      // named because it is checked first.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Any other root type throws
      // ClassCastException here, after all lookups have already passed.
      return new BookCityItemLayoutBinding((RelativeLayout) rootView, banner, cardViewBanner,
          clRecommend, clRecommend125, clTop, imgBg, imgRecommendPic, imgRecommendPic125, llLabel,
          recyclerView, recyclerViewLabel, rl, tvLabelMore, tvMore, tvRecommendBottomTxt, tvRecommendBottomTxt125, tvRecommendDesc, tvRecommendDesc125, tvRecommendScore, tvRecommendScore125, tvRecommendScoreNum, tvRecommendScoreNum125, tvRecommendTitle, tvRecommendTitle125, tvRefreshBottom, tvRefreshTop, tvTitle);
    }
    // getResourceName returns the full resource name. For example, a missing tv_title gives a
    // message ending in "<package>:id/tv_title", which names the view instead of showing a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
