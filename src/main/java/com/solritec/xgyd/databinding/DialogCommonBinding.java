/*
 * Binds the dialog_common resource to final fields: a LinearLayout root with two divider-like
 * plain views and four SmartTextView text views. Both inflate overloads hand the root to bind,
 * which looks up the six ids in field order. bind builds an instance only when all six are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solritec.xgyd.R;
import com.aldano.library.widget.SmartTextView;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * line1 and line2 are typed as plain View, so a view of any class under these ids will bind.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * These four fields are SmartTextView. Each lookup infers its result type from its local, so the
   * views in the layout under these ids must be of that class.
   */
  @NonNull
  public final SmartTextView tvBottomLeft;

  @NonNull
  public final SmartTextView tvBottomRight;

  @NonNull
  public final SmartTextView tvContent;

  @NonNull
  public final SmartTextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind. Four parameters share the
   * SmartTextView type, so the argument order must match the call in bind exactly.
   */
  private DialogCommonBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull SmartTextView tvBottomLeft,
      @NonNull SmartTextView tvBottomRight, @NonNull SmartTextView tvContent,
      @NonNull SmartTextView tvTitle) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.tvBottomLeft = tvBottomLeft;
    this.tvBottomRight = tvBottomRight;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, and the root joins parent only through addView below. That addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id set to the missing view's id, and the
    // constructor is skipped.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // Ids in this layout use camelCase, such as R.id.tvBottomLeft, so renaming one in the layout
      // changes the constant this lookup needs.
      id = R.id.tvBottomLeft;
      SmartTextView tvBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLeft == null) {
        break missingId;
      }

      id = R.id.tvBottomRight;
      SmartTextView tvBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomRight == null) {
        break missingId;
      }

      id = R.id.tvContent;
      SmartTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SmartTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException after all lookups have passed.
      return new DialogCommonBinding((LinearLayout) rootView, line1, line2, tvBottomLeft,
          tvBottomRight, tvContent, tvTitle);
    }
    // For example, if only tvBottomRight is missing, the message ends with
    // "<package>:id/tvBottomRight".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
