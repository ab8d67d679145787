/*
 * Binds the reading layout, whose root is a DrawerLayout, to twenty-three typed fields. Both
 * inflate overloads inflate the root unattached, optionally add it to a parent and pass it to
 * bind. bind looks up twenty-two IDs in a fixed order. It stops at the first missing one and
 * throws with its resource name. The drawer field is not looked up but taken from the root itself,
 * so readDlSlide and getRoot return the same object.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.view.AdAddFrameLayout;
import com.solritec.xgyd.read.view.PageView;

/**
 * Holds the views of R.layout.activity_read, resolved once in bind.
 */
public final class ActivityReadBinding implements ViewBinding {
  /**
   * The root is typed as DrawerLayout, so the layout's top element must be one; getRoot returns it
   * with that type.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView adHint;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout adLayoutBg;

  /**
   * A ConstraintLayout found by ID among the drawer's descendants.
   */
  @NonNull
  public final ConstraintLayout clChTop;

  /**
   * A custom frame layout from the app's read.view package, found and cast like the framework
   * views.
   */
  @NonNull
  public final AdAddFrameLayout fram;

  @NonNull
  public final ImageView imgBookCover;

  @NonNull
  public final ImageView ivBookNext;

  @NonNull
  public final LinearLayout llCh;

  @NonNull
  public final AppBarLayout readAblTopMenu;

  /**
   * The same instance as rootView; bind assigns it from the root rather than from a child lookup.
   */
  @NonNull
  public final DrawerLayout readDlSlide;

  /**
   * Typed ListView, so the element under R.id.read_iv_category must be a ListView or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ListView readIvCategory;

  @NonNull
  public final LinearLayout readLlBottomMenu;

  /**
   * An app-defined PageView looked up by ID; bind only stores the reference.
   */
  @NonNull
  public final PageView readPvPage;

  /**
   * The SeekBar is stored as found; bind configures neither its range nor its listener.
   */
  @NonNull
  public final SeekBar readSbChapterProgress;

  @NonNull
  public final TextView readTvCategory;

  @NonNull
  public final TextView readTvNextChapter;

  @NonNull
  public final TextView readTvNightMode;

  @NonNull
  public final TextView readTvPageTip;

  @NonNull
  public final TextView readTvPreChapter;

  @NonNull
  public final TextView readTvSetting;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookNumChapter;

  private ActivityReadBinding(@NonNull DrawerLayout rootView, @NonNull TextView adHint,
      @NonNull FrameLayout adLayout, @NonNull FrameLayout adLayoutBg,
      @NonNull ConstraintLayout clChTop, @NonNull AdAddFrameLayout fram,
      @NonNull ImageView imgBookCover, @NonNull ImageView ivBookNext, @NonNull LinearLayout llCh,
      @NonNull AppBarLayout readAblTopMenu, @NonNull DrawerLayout readDlSlide,
      @NonNull ListView readIvCategory, @NonNull LinearLayout readLlBottomMenu,
      @NonNull PageView readPvPage, @NonNull SeekBar readSbChapterProgress,
      @NonNull TextView readTvCategory, @NonNull TextView readTvNextChapter,
      @NonNull TextView readTvNightMode, @NonNull TextView readTvPageTip,
      @NonNull TextView readTvPreChapter, @NonNull TextView readTvSetting,
      @NonNull TextView tvBookAuthor, @NonNull TextView tvBookName,
      @NonNull TextView tvBookNumChapter) {
    // The constructor only stores references; no view state is changed while binding.
    this.rootView = rootView;
    this.adHint = adHint;
    this.adLayout = adLayout;
    this.adLayoutBg = adLayoutBg;
    this.clChTop = clChTop;
    this.fram = fram;
    this.imgBookCover = imgBookCover;
    this.ivBookNext = ivBookNext;
    this.llCh = llCh;
    this.readAblTopMenu = readAblTopMenu;
    this.readDlSlide = readDlSlide;
    this.readIvCategory = readIvCategory;
    this.readLlBottomMenu = readLlBottomMenu;
    this.readPvPage = readPvPage;
    this.readSbChapterProgress = readSbChapterProgress;
    this.readTvCategory = readTvCategory;
    this.readTvNextChapter = readTvNextChapter;
    this.readTvNightMode = readTvNightMode;
    this.readTvPageTip = readTvPageTip;
    this.readTvPreChapter = readTvPreChapter;
    this.readTvSetting = readTvSetting;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookName = tvBookName;
    this.tvBookNumChapter = tvBookNumChapter;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the DrawerLayout root is returned free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the DrawerLayout itself rather than the parent;
    // bind depends on that because it casts the root. Attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from ad_hint to tv_book_num_chapter, and id always holds the current one. So if
    // read_pv_page and read_tv_setting are both absent, only read_pv_page is reported.
    missingId: {
      id = R.id.ad_hint;
      TextView adHint = ViewBindings.findChildViewById(rootView, id);
      if (adHint == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_layout_bg;
      FrameLayout adLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutBg == null) {
        break missingId;
      }

      id = R.id.cl_ch_top;
      ConstraintLayout clChTop = ViewBindings.findChildViewById(rootView, id);
      if (clChTop == null) {
        break missingId;
      }

      id = R.id.fram;
      // Assigning to AdAddFrameLayout checks the element's class here; a plain FrameLayout under
      // R.id.fram throws ClassCastException.
      AdAddFrameLayout fram = ViewBindings.findChildViewById(rootView, id);
      if (fram == null) {
        break missingId;
      }

      id = R.id.img_book_cover;
      ImageView imgBookCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBookCover == null) {
        break missingId;
      }

      id = R.id.iv_book_next;
      ImageView ivBookNext = ViewBindings.findChildViewById(rootView, id);
      if (ivBookNext == null) {
        break missingId;
      }

      id = R.id.ll_ch;
      LinearLayout llCh = ViewBindings.findChildViewById(rootView, id);
      if (llCh == null) {
        break missingId;
      }

      id = R.id.read_abl_top_menu;
      // An AppBarLayout from the Material components library; this is the last lookup before the
      // drawer step.
      AppBarLayout readAblTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (readAblTopMenu == null) {
        break missingId;
      }

      // The drawer needs no search: it is the root, cast directly, and id is left unchanged
      // because this step cannot produce a missing-view error. A root of another type throws
      // ClassCastException here, before the remaining IDs are checked.
      DrawerLayout readDlSlide = (DrawerLayout) rootView;

      id = R.id.read_iv_category;
      ListView readIvCategory = ViewBindings.findChildViewById(rootView, id);
      if (readIvCategory == null) {
        break missingId;
      }

      id = R.id.read_ll_bottom_menu;
      LinearLayout readLlBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (readLlBottomMenu == null) {
        break missingId;
      }

      id = R.id.read_pv_page;
      PageView readPvPage = ViewBindings.findChildViewById(rootView, id);
      if (readPvPage == null) {
        break missingId;
      }

      id = R.id.read_sb_chapter_progress;
      SeekBar readSbChapterProgress = ViewBindings.findChildViewById(rootView, id);
      if (readSbChapterProgress == null) {
        break missingId;
      }

      id = R.id.read_tv_category;
      TextView readTvCategory = ViewBindings.findChildViewById(rootView, id);
      if (readTvCategory == null) {
        break missingId;
      }

      id = R.id.read_tv_next_chapter;
      TextView readTvNextChapter = ViewBindings.findChildViewById(rootView, id);
      if (readTvNextChapter == null) {
        break missingId;
      }

      id = R.id.read_tv_night_mode;
      TextView readTvNightMode = ViewBindings.findChildViewById(rootView, id);
      if (readTvNightMode == null) {
        break missingId;
      }

      id = R.id.read_tv_page_tip;
      TextView readTvPageTip = ViewBindings.findChildViewById(rootView, id);
      if (readTvPageTip == null) {
        break missingId;
      }

      id = R.id.read_tv_pre_chapter;
      TextView readTvPreChapter = ViewBindings.findChildViewById(rootView, id);
      if (readTvPreChapter == null) {
        break missingId;
      }

      id = R.id.read_tv_setting;
      TextView readTvSetting = ViewBindings.findChildViewById(rootView, id);
      if (readTvSetting == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      TextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // The final lookup; success here means all twenty-two searched views and the root drawer are
      // available.
      id = R.id.tv_book_num_chapter;
      TextView tvBookNumChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvBookNumChapter == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, yielding the same object already
      // held in readDlSlide.
      return new ActivityReadBinding((DrawerLayout) rootView, adHint, adLayout, adLayoutBg, clChTop,
          fram, imgBookCover, ivBookNext, llCh, readAblTopMenu, readDlSlide, readIvCategory,
          readLlBottomMenu, readPvPage, readSbChapterProgress, readTvCategory, readTvNextChapter,
          readTvNightMode, readTvPageTip, readTvPreChapter, readTvSetting, tvBookAuthor, tvBookName,
          tvBookNumChapter);
    }
    // Converts the failing integer ID to its resource name for the message, then throws
    // NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
