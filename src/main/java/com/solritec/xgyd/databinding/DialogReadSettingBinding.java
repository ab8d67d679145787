/*
 * Binds dialog_read_setting. bind resolves 26 children by ID in a fixed order, reuses the root
 * LinearLayout itself as readSettingLlMenu, and throws on the first child it cannot find, naming
 * its ID. inflate creates the tree, optionally adds it to a parent and then calls bind, so both
 * entry points share the same checks. The binding exposes a CheckBox, a SeekBar, a RecyclerView,
 * TextViews, LinearLayouts and RoundRelativeLayouts from an external widget library as final
 * public fields. Callers read these fields directly instead of searching the tree again.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.library.widget.RoundView.RoundRelativeLayout;
import com.solritec.xgyd.R;

/**
 * Holds the views of R.layout.dialog_read_setting, resolved once in bind.
 */
public final class DialogReadSettingBinding implements ViewBinding {
  /**
   * rootView and readSettingLlMenu end up referring to the same LinearLayout object, since bind
   * assigns both from the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox readSettingCbBrightnessAuto;

  @NonNull
  public final TextView readSettingCbFontDefault;

  /**
   * Not looked up by ID: bind fills it with the root view. It therefore can never be the missing
   * view reported, and it always equals getRoot().
   */
  @NonNull
  public final LinearLayout readSettingLlMenu;

  /**
   * readSettingRbCover through readSettingRbSlide are plain TextViews, and their container
   * readSettingRgPageMode is a LinearLayout. Neither type keeps a single selection among them on
   * its own.
   */
  @NonNull
  public final TextView readSettingRbCover;

  @NonNull
  public final TextView readSettingRbNone;

  @NonNull
  public final TextView readSettingRbScroll;

  @NonNull
  public final TextView readSettingRbSimulation;

  @NonNull
  public final TextView readSettingRbSlide;

  @NonNull
  public final LinearLayout readSettingRgPageMode;

  @NonNull
  public final RecyclerView readSettingRvBg;

  /**
   * bind sets no range, progress or listener on this SeekBar; it is stored exactly as found in the
   * tree.
   */
  @NonNull
  public final SeekBar readSettingSbBrightness;

  @NonNull
  public final TextView readSettingTvFont;

  @NonNull
  public final TextView readSettingTvFontMinus;

  @NonNull
  public final TextView readSettingTvFontPlus;

  @NonNull
  public final TextView readSettingTvMore;

  /**
   * The eight rl fields are RoundRelativeLayout views from an external widget library; bind only
   * casts and stores them.
   */
  @NonNull
  public final RoundRelativeLayout rlCover;

  @NonNull
  public final RoundRelativeLayout rlFontDefault;

  @NonNull
  public final RoundRelativeLayout rlFontL;

  @NonNull
  public final RoundRelativeLayout rlFontR;

  @NonNull
  public final RoundRelativeLayout rlScroll;

  @NonNull
  public final RoundRelativeLayout rlScrollNone;

  @NonNull
  public final RoundRelativeLayout rlSimulation;

  @NonNull
  public final RoundRelativeLayout rlSlide;

  /**
   * tv1 through tv4 are required like every other child, and each must be present under the root
   * or bind throws.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  /**
   * Parameters are positional and many share a type, so the argument order in bind's return
   * statement must match this list exactly. Swapping two TextViews still compiles and binds the
   * wrong views.
   */
  private DialogReadSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox readSettingCbBrightnessAuto, @NonNull TextView readSettingCbFontDefault,
      @NonNull LinearLayout readSettingLlMenu, @NonNull TextView readSettingRbCover,
      @NonNull TextView readSettingRbNone, @NonNull TextView readSettingRbScroll,
      @NonNull TextView readSettingRbSimulation, @NonNull TextView readSettingRbSlide,
      @NonNull LinearLayout readSettingRgPageMode, @NonNull RecyclerView readSettingRvBg,
      @NonNull SeekBar readSettingSbBrightness, @NonNull TextView readSettingTvFont,
      @NonNull TextView readSettingTvFontMinus, @NonNull TextView readSettingTvFontPlus,
      @NonNull TextView readSettingTvMore, @NonNull RoundRelativeLayout rlCover,
      @NonNull RoundRelativeLayout rlFontDefault, @NonNull RoundRelativeLayout rlFontL,
      @NonNull RoundRelativeLayout rlFontR, @NonNull RoundRelativeLayout rlScroll,
      @NonNull RoundRelativeLayout rlScrollNone, @NonNull RoundRelativeLayout rlSimulation,
      @NonNull RoundRelativeLayout rlSlide, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.readSettingCbBrightnessAuto = readSettingCbBrightnessAuto;
    this.readSettingCbFontDefault = readSettingCbFontDefault;
    this.readSettingLlMenu = readSettingLlMenu;
    this.readSettingRbCover = readSettingRbCover;
    this.readSettingRbNone = readSettingRbNone;
    this.readSettingRbScroll = readSettingRbScroll;
    this.readSettingRbSimulation = readSettingRbSimulation;
    this.readSettingRbSlide = readSettingRbSlide;
    this.readSettingRgPageMode = readSettingRgPageMode;
    this.readSettingRvBg = readSettingRvBg;
    this.readSettingSbBrightness = readSettingSbBrightness;
    this.readSettingTvFont = readSettingTvFont;
    this.readSettingTvFontMinus = readSettingTvFontMinus;
    this.readSettingTvFontPlus = readSettingTvFontPlus;
    this.readSettingTvMore = readSettingTvMore;
    this.rlCover = rlCover;
    this.rlFontDefault = rlFontDefault;
    this.rlFontL = rlFontL;
    this.rlFontR = rlFontR;
    this.rlScroll = rlScroll;
    this.rlScrollNone = rlScrollNone;
    this.rlSimulation = rlSimulation;
    this.rlSlide = rlSlide;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the root take layout params from parent without being
    // attached yet. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_read_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break leaves id on the failing view and the
    // later lookups are skipped. For example, if every view up to read_setting_rv_bg is found but
    // read_setting_sb_brightness is absent, the exception names id/read_setting_sb_brightness and
    // the 16 lookups after it never run.
    missingId: {
      id = R.id.read_setting_cb_brightness_auto;
      // The result is cast to the declared type at assignment. A view with this ID but of another
      // class therefore fails here with ClassCastException rather than reaching the missing-ID
      // message.
      CheckBox readSettingCbBrightnessAuto = ViewBindings.findChildViewById(rootView, id);
      if (readSettingCbBrightnessAuto == null) {
        break missingId;
      }

      id = R.id.read_setting_cb_font_default;
      TextView readSettingCbFontDefault = ViewBindings.findChildViewById(rootView, id);
      if (readSettingCbFontDefault == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root cannot be found by ID; the
      // menu container is taken directly from rootView instead. This cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout readSettingLlMenu = (LinearLayout) rootView;

      id = R.id.read_setting_rb_cover;
      TextView readSettingRbCover = ViewBindings.findChildViewById(rootView, id);
      if (readSettingRbCover == null) {
        break missingId;
      }

      id = R.id.read_setting_rb_none;
      TextView readSettingRbNone = ViewBindings.findChildViewById(rootView, id);
      if (readSettingRbNone == null) {
        break missingId;
      }

      id = R.id.read_setting_rb_scroll;
      TextView readSettingRbScroll = ViewBindings.findChildViewById(rootView, id);
      if (readSettingRbScroll == null) {
        break missingId;
      }

      id = R.id.read_setting_rb_simulation;
      TextView readSettingRbSimulation = ViewBindings.findChildViewById(rootView, id);
      if (readSettingRbSimulation == null) {
        break missingId;
      }

      id = R.id.read_setting_rb_slide;
      TextView readSettingRbSlide = ViewBindings.findChildViewById(rootView, id);
      if (readSettingRbSlide == null) {
        break missingId;
      }

      id = R.id.read_setting_rg_page_mode;
      LinearLayout readSettingRgPageMode = ViewBindings.findChildViewById(rootView, id);
      if (readSettingRgPageMode == null) {
        break missingId;
      }

      id = R.id.read_setting_rv_bg;
      RecyclerView readSettingRvBg = ViewBindings.findChildViewById(rootView, id);
      if (readSettingRvBg == null) {
        break missingId;
      }

      id = R.id.read_setting_sb_brightness;
      SeekBar readSettingSbBrightness = ViewBindings.findChildViewById(rootView, id);
      if (readSettingSbBrightness == null) {
        break missingId;
      }

      id = R.id.read_setting_tv_font;
      TextView readSettingTvFont = ViewBindings.findChildViewById(rootView, id);
      if (readSettingTvFont == null) {
        break missingId;
      }

      id = R.id.read_setting_tv_font_minus;
      TextView readSettingTvFontMinus = ViewBindings.findChildViewById(rootView, id);
      if (readSettingTvFontMinus == null) {
        break missingId;
      }

      id = R.id.read_setting_tv_font_plus;
      TextView readSettingTvFontPlus = ViewBindings.findChildViewById(rootView, id);
      if (readSettingTvFontPlus == null) {
        break missingId;
      }

      id = R.id.read_setting_tv_more;
      TextView readSettingTvMore = ViewBindings.findChildViewById(rootView, id);
      if (readSettingTvMore == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RoundRelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rl_font_default;
      RoundRelativeLayout rlFontDefault = ViewBindings.findChildViewById(rootView, id);
      if (rlFontDefault == null) {
        break missingId;
      }

      id = R.id.rl_font_l;
      RoundRelativeLayout rlFontL = ViewBindings.findChildViewById(rootView, id);
      if (rlFontL == null) {
        break missingId;
      }

      id = R.id.rl_font_r;
      RoundRelativeLayout rlFontR = ViewBindings.findChildViewById(rootView, id);
      if (rlFontR == null) {
        break missingId;
      }

      id = R.id.rl_scroll;
      RoundRelativeLayout rlScroll = ViewBindings.findChildViewById(rootView, id);
      if (rlScroll == null) {
        break missingId;
      }

      id = R.id.rl_scroll_none;
      RoundRelativeLayout rlScrollNone = ViewBindings.findChildViewById(rootView, id);
      if (rlScrollNone == null) {
        break missingId;
      }

      id = R.id.rl_simulation;
      RoundRelativeLayout rlSimulation = ViewBindings.findChildViewById(rootView, id);
      if (rlSimulation == null) {
        break missingId;
      }

      id = R.id.rl_slide;
      RoundRelativeLayout rlSlide = ViewBindings.findChildViewById(rootView, id);
      if (rlSlide == null) {
        break missingId;
      }

      // tv1 through tv4 are checked last, so a layout missing any of them still fails even when
      // every earlier view was found.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // Reaching this line means all 26 lookups returned non-null. The root is cast again for the
      // rootView field, giving the same object as readSettingLlMenu.
      return new DialogReadSettingBinding((LinearLayout) rootView, readSettingCbBrightnessAuto,
          readSettingCbFontDefault, readSettingLlMenu, readSettingRbCover, readSettingRbNone,
          readSettingRbScroll, readSettingRbSimulation, readSettingRbSlide, readSettingRgPageMode,
          readSettingRvBg, readSettingSbBrightness, readSettingTvFont, readSettingTvFontMinus,
          readSettingTvFontPlus, readSettingTvMore, rlCover, rlFontDefault, rlFontL, rlFontR,
          rlScroll, rlScrollNone, rlSimulation, rlSlide, tv1, tv2, tv3, tv4);
    }
    // getResourceName yields a package:type/entry string, so messages end in id/ followed by the
    // layout ID name. It resolves because every value assigned to id comes from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
