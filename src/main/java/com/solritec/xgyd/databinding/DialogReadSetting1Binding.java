/*
 * Binds the views of the dialog_read_setting1 layout into one object of typed, non-null fields.
 * Both inflate overloads build the view tree from that layout and hand its root to bind. bind
 * looks up each required child by ID and passes them all to the private constructor; the root
 * itself, a LinearLayout, also fills readSettingLlMenu. If any child is absent, bind throws
 * instead of returning a partly filled binding, so callers can use every field without null
 * checks.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solritec.xgyd.R;
import com.aldano.library.widget.RoundView.RoundTextView;

public final class DialogReadSetting1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView defaultFont;

  @NonNull
  public final TextView fontSize;

  @NonNull
  public final RoundTextView fontSizeMinus;

  @NonNull
  public final RoundTextView fontSizePlus;

  @NonNull
  public final RadioGroup pageMode;

  @NonNull
  public final RadioButton pageModeCoverHorizontal;

  @NonNull
  public final RadioButton pageModeNoneAnimation;

  @NonNull
  public final RadioButton pageModeSimulation;

  @NonNull
  public final RadioButton pageModeSlidePager;

  /**
   * Not a looked-up child: bind fills it with the root view cast to LinearLayout, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final LinearLayout readSettingLlMenu;

  @NonNull
  public final SeekBar readSettingSbBrightness;

  @NonNull
  public final RadioGroup readerBg;

  @NonNull
  public final RadioButton readerBg1;

  @NonNull
  public final RadioButton readerBg2;

  @NonNull
  public final RadioButton readerBg3;

  @NonNull
  public final RadioButton readerBg4;

  @NonNull
  public final RadioButton readerBg5;

  @NonNull
  public final CheckBox systemBrightness;

  @NonNull
  public final TextView titleBrightness;

  @NonNull
  public final TextView titleFontSize;

  @NonNull
  public final TextView titlePageMode;

  @NonNull
  public final TextView titleTheme;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor only stores the references.
   */
  private DialogReadSetting1Binding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView defaultFont, @NonNull TextView fontSize,
      @NonNull RoundTextView fontSizeMinus, @NonNull RoundTextView fontSizePlus,
      @NonNull RadioGroup pageMode, @NonNull RadioButton pageModeCoverHorizontal,
      @NonNull RadioButton pageModeNoneAnimation, @NonNull RadioButton pageModeSimulation,
      @NonNull RadioButton pageModeSlidePager, @NonNull LinearLayout readSettingLlMenu,
      @NonNull SeekBar readSettingSbBrightness, @NonNull RadioGroup readerBg,
      @NonNull RadioButton readerBg1, @NonNull RadioButton readerBg2, @NonNull RadioButton readerBg3,
      @NonNull RadioButton readerBg4, @NonNull RadioButton readerBg5,
      @NonNull CheckBox systemBrightness, @NonNull TextView titleBrightness,
      @NonNull TextView titleFontSize, @NonNull TextView titlePageMode,
      @NonNull TextView titleTheme) {
    this.rootView = rootView;
    this.defaultFont = defaultFont;
    this.fontSize = fontSize;
    this.fontSizeMinus = fontSizeMinus;
    this.fontSizePlus = fontSizePlus;
    this.pageMode = pageMode;
    this.pageModeCoverHorizontal = pageModeCoverHorizontal;
    this.pageModeNoneAnimation = pageModeNoneAnimation;
    this.pageModeSimulation = pageModeSimulation;
    this.pageModeSlidePager = pageModeSlidePager;
    this.readSettingLlMenu = readSettingLlMenu;
    this.readSettingSbBrightness = readSettingSbBrightness;
    this.readerBg = readerBg;
    this.readerBg1 = readerBg1;
    this.readerBg2 = readerBg2;
    this.readerBg3 = readerBg3;
    this.readerBg4 = readerBg4;
    this.readerBg5 = readerBg5;
    this.systemBrightness = systemBrightness;
    this.titleBrightness = titleBrightness;
    this.titleFontSize = titleFontSize;
    this.titlePageMode = titlePageMode;
    this.titleTheme = titleTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_* attributes from the XML
   * get no parent to build layout params from.
   */
  @NonNull
  public static DialogReadSetting1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadSetting1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true. The parent is still used to
    // build the root's layout params, and attaching is done by hand below, so bind always gets the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_read_setting1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadSetting1Binding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a failed lookup breaks out, it still holds that ID, so
    // the code after the block can name the missing view.
    int id;
    // Labeled block: each failed lookup breaks to the throw below, while the success path returns
    // from inside, so code after the block runs only for a missing view. Lookups run in fixed
    // order and stop at the first gap, e.g. if fontSize is absent, fontSizeMinus and all later IDs
    // are never searched.
    missingId: {
      id = R.id.defaultFont;
      // findViewById searches the root and its descendants, and the assignment casts the result,
      // so a view with this ID but another type fails with ClassCastException rather than reaching
      // the null check.
      RoundTextView defaultFont = rootView.findViewById(id);
      if (defaultFont == null) {
        break missingId;
      }

      id = R.id.fontSize;
      TextView fontSize = rootView.findViewById(id);
      if (fontSize == null) {
        break missingId;
      }

      id = R.id.fontSizeMinus;
      RoundTextView fontSizeMinus = rootView.findViewById(id);
      if (fontSizeMinus == null) {
        break missingId;
      }

      id = R.id.fontSizePlus;
      RoundTextView fontSizePlus = rootView.findViewById(id);
      if (fontSizePlus == null) {
        break missingId;
      }

      id = R.id.pageMode;
      RadioGroup pageMode = rootView.findViewById(id);
      if (pageMode == null) {
        break missingId;
      }

      id = R.id.pageModeCoverHorizontal;
      RadioButton pageModeCoverHorizontal = rootView.findViewById(id);
      if (pageModeCoverHorizontal == null) {
        break missingId;
      }

      id = R.id.pageModeNoneAnimation;
      RadioButton pageModeNoneAnimation = rootView.findViewById(id);
      if (pageModeNoneAnimation == null) {
        break missingId;
      }

      id = R.id.pageModeSimulation;
      RadioButton pageModeSimulation = rootView.findViewById(id);
      if (pageModeSimulation == null) {
        break missingId;
      }

      id = R.id.pageModeSlidePager;
      RadioButton pageModeSlidePager = rootView.findViewById(id);
      if (pageModeSlidePager == null) {
        break missingId;
      }

      // No ID lookup here: the root itself is used, cast to LinearLayout, so a layout whose root
      // is another type fails at this line with ClassCastException.
      LinearLayout readSettingLlMenu = (LinearLayout) rootView;

      id = R.id.readSettingSbBrightness;
      SeekBar readSettingSbBrightness = rootView.findViewById(id);
      if (readSettingSbBrightness == null) {
        break missingId;
      }

      id = R.id.readerBg;
      RadioGroup readerBg = rootView.findViewById(id);
      if (readerBg == null) {
        break missingId;
      }

      id = R.id.readerBg1;
      RadioButton readerBg1 = rootView.findViewById(id);
      if (readerBg1 == null) {
        break missingId;
      }

      id = R.id.readerBg2;
      RadioButton readerBg2 = rootView.findViewById(id);
      if (readerBg2 == null) {
        break missingId;
      }

      id = R.id.readerBg3;
      RadioButton readerBg3 = rootView.findViewById(id);
      if (readerBg3 == null) {
        break missingId;
      }

      id = R.id.readerBg4;
      RadioButton readerBg4 = rootView.findViewById(id);
      if (readerBg4 == null) {
        break missingId;
      }

      id = R.id.readerBg5;
      RadioButton readerBg5 = rootView.findViewById(id);
      if (readerBg5 == null) {
        break missingId;
      }

      id = R.id.systemBrightness;
      CheckBox systemBrightness = rootView.findViewById(id);
      if (systemBrightness == null) {
        break missingId;
      }

      id = R.id.titleBrightness;
      TextView titleBrightness = rootView.findViewById(id);
      if (titleBrightness == null) {
        break missingId;
      }

      id = R.id.titleFontSize;
      TextView titleFontSize = rootView.findViewById(id);
      if (titleFontSize == null) {
        break missingId;
      }

      id = R.id.titlePageMode;
      TextView titlePageMode = rootView.findViewById(id);
      if (titlePageMode == null) {
        break missingId;
      }

      id = R.id.titleTheme;
      TextView titleTheme = rootView.findViewById(id);
      if (titleTheme == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is cast again for the rootView
      // field, giving the same object as readSettingLlMenu.
      return new DialogReadSetting1Binding((LinearLayout) rootView, defaultFont, fontSize,
          fontSizeMinus, fontSizePlus, pageMode, pageModeCoverHorizontal, pageModeNoneAnimation,
          pageModeSimulation, pageModeSlidePager, readSettingLlMenu, readSettingSbBrightness,
          readerBg, readerBg1, readerBg2, readerBg3, readerBg4, readerBg5, systemBrightness,
          titleBrightness, titleFontSize, titlePageMode, titleTheme);
    }
    // Turns the failing numeric ID into its full resource name for the message, e.g. a missing
    // titleTheme yields a name ending in id/titleTheme.
    String missingId = rootView.getResources().getResourceName(id);
    // Any absent required view surfaces as this one NullPointerException type, with the resource
    // name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
