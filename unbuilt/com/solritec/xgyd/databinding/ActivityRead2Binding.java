/*
 * Inflates activity_read2, whose root is a DrawerLayout, and exposes sixteen views as public final
 * fields: fifteen found by id plus the root itself under a second name. inflate builds the tree
 * detached and passes it to bind, which resolves views in field order and aborts on the first
 * absent one with a NullPointerException naming its id. Because the root doubles as arpReadSlide,
 * getRoot and that field return the same DrawerLayout, and that type is checked early in bind
 * rather than at the end.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.solritec.xgyd.R;
import com.solritec.xgyd.ireader.widget.ReadController;
import com.zalratec.core.ReaderViewGroup;

public final class ActivityRead2Binding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout adBottomLayout;

  @NonNull
  public final DrawerLayout arpReadSlide;

  @NonNull
  public final SeekBar chapterProgress;

  @NonNull
  public final FrameLayout flDirectory;

  @NonNull
  public final ReadController flReadController;

  @NonNull
  public final LinearLayout iReadBottomMenu;

  @NonNull
  public final TextView iReaderBookName;

  @NonNull
  public final Toolbar iReaderToolbar;

  @NonNull
  public final TextView readNightMode;

  @NonNull
  public final TextView readTvCategory;

  @NonNull
  public final TextView readTvNextChapter;

  @NonNull
  public final TextView readTvPageTip;

  @NonNull
  public final TextView readTvPreChapter;

  @NonNull
  public final TextView readTvSetting;

  @NonNull
  public final ReaderViewGroup readerView;

  @NonNull
  public final LinearLayout sidebarLeft;

  /**
   * Private, so every instance comes from bind with all references resolved. rootView and
   * arpReadSlide receive the same object, so either can be used to open or close the drawer.
   */
  private ActivityRead2Binding(@NonNull DrawerLayout rootView, @NonNull FrameLayout adBottomLayout,
      @NonNull DrawerLayout arpReadSlide, @NonNull SeekBar chapterProgress,
      @NonNull FrameLayout flDirectory, @NonNull ReadController flReadController,
      @NonNull LinearLayout iReadBottomMenu, @NonNull TextView iReaderBookName,
      @NonNull Toolbar iReaderToolbar, @NonNull TextView readNightMode,
      @NonNull TextView readTvCategory, @NonNull TextView readTvNextChapter,
      @NonNull TextView readTvPageTip, @NonNull TextView readTvPreChapter,
      @NonNull TextView readTvSetting, @NonNull ReaderViewGroup readerView,
      @NonNull LinearLayout sidebarLeft) {
    this.rootView = rootView;
    this.adBottomLayout = adBottomLayout;
    this.arpReadSlide = arpReadSlide;
    this.chapterProgress = chapterProgress;
    this.flDirectory = flDirectory;
    this.flReadController = flReadController;
    this.iReadBottomMenu = iReadBottomMenu;
    this.iReaderBookName = iReaderBookName;
    this.iReaderToolbar = iReaderToolbar;
    this.readNightMode = readNightMode;
    this.readTvCategory = readTvCategory;
    this.readTvNextChapter = readTvNextChapter;
    this.readTvPageTip = readTvPageTip;
    this.readTvPreChapter = readTvPreChapter;
    this.readTvSetting = readTvSetting;
    this.readerView = readerView;
    this.sidebarLeft = sidebarLeft;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRead2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRead2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for the root's layout params; the explicit addView
    // below is what attaches the tree, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_read2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRead2Binding bind(@NonNull View rootView) {
    // id tracks the latest lookup, and a break leaves with it unchanged, so the error names the
    // view that was missing. If adBottomLayout is present but chapterProgress is not, the message
    // names chapterProgress and flDirectory is never searched.
    int id;
    missingId: {
      id = R.id.adBottomLayout;
      FrameLayout adBottomLayout = (FrameLayout) rootView.findViewById(id);
      if (adBottomLayout == null) {
        break missingId;
      }

      // arpReadSlide is not looked up; it is the root cast directly, so id is left unchanged. The
      // cast runs after only one check, so a root that is not a DrawerLayout but does contain
      // adBottomLayout fails here with ClassCastException before any later view is checked.
      DrawerLayout arpReadSlide = (DrawerLayout) rootView;

      id = R.id.chapterProgress;
      SeekBar chapterProgress = (SeekBar) rootView.findViewById(id);
      if (chapterProgress == null) {
        break missingId;
      }

      id = R.id.flDirectory;
      FrameLayout flDirectory = (FrameLayout) rootView.findViewById(id);
      if (flDirectory == null) {
        break missingId;
      }

      id = R.id.flReadController;
      // ReadController is a custom view class, so the layout must declare flReadController with
      // that exact class or a subclass, otherwise this cast throws instead of reaching the
      // missing-view path.
      ReadController flReadController = (ReadController) rootView.findViewById(id);
      if (flReadController == null) {
        break missingId;
      }

      id = R.id.iReadBottomMenu;
      LinearLayout iReadBottomMenu = (LinearLayout) rootView.findViewById(id);
      if (iReadBottomMenu == null) {
        break missingId;
      }

      id = R.id.iReaderBookName;
      TextView iReaderBookName = (TextView) rootView.findViewById(id);
      if (iReaderBookName == null) {
        break missingId;
      }

      id = R.id.iReaderToolbar;
      Toolbar iReaderToolbar = (Toolbar) rootView.findViewById(id);
      if (iReaderToolbar == null) {
        break missingId;
      }

      id = R.id.readNightMode;
      TextView readNightMode = (TextView) rootView.findViewById(id);
      if (readNightMode == null) {
        break missingId;
      }

      id = R.id.readTvCategory;
      TextView readTvCategory = (TextView) rootView.findViewById(id);
      if (readTvCategory == null) {
        break missingId;
      }

      // This id is snake_case while most ids here are camelCase; the field name readTvNextChapter
      // comes from the camel-case conversion, so both spellings map onto the same naming scheme
      // for fields.
      id = R.id.read_tv_next_chapter;
      TextView readTvNextChapter = (TextView) rootView.findViewById(id);
      if (readTvNextChapter == null) {
        break missingId;
      }

      id = R.id.readTvPageTip;
      TextView readTvPageTip = (TextView) rootView.findViewById(id);
      if (readTvPageTip == null) {
        break missingId;
      }

      id = R.id.read_tv_pre_chapter;
      TextView readTvPreChapter = (TextView) rootView.findViewById(id);
      if (readTvPreChapter == null) {
        break missingId;
      }

      id = R.id.read_tv_setting;
      TextView readTvSetting = (TextView) rootView.findViewById(id);
      if (readTvSetting == null) {
        break missingId;
      }

      id = R.id.readerView;
      // readerView must be declared in the layout as a ReaderViewGroup; a view under this id of
      // any other class fails at the cast rather than being reported as missing.
      ReaderViewGroup readerView = (ReaderViewGroup) rootView.findViewById(id);
      if (readerView == null) {
        break missingId;
      }

      id = R.id.sidebarLeft;
      LinearLayout sidebarLeft = (LinearLayout) rootView.findViewById(id);
      if (sidebarLeft == null) {
        break missingId;
      }

      return new ActivityRead2Binding((DrawerLayout) rootView, adBottomLayout, arpReadSlide,
          chapterProgress, flDirectory, flReadController, iReadBottomMenu, iReaderBookName,
          iReaderToolbar, readNightMode, readTvCategory, readTvNextChapter, readTvPageTip,
          readTvPreChapter, readTvSetting, readerView, sidebarLeft);
    }
    // Reached only through a break. getResourceName gives a package:id/entry string, for example
    // ending in id/read_tv_setting if that view was the first absent, and the message appends it
    // after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
