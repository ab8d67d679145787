/*
 * Binds the def_empty_text_layout hierarchy: a RelativeLayout root with a button, a view and a
 * description text. inflate builds the hierarchy and delegates to bind, which requires all three
 * children and throws on the first missing one, so returned instances never hold null fields.
 */
package com.aldano.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.library.R;

public final class DefEmptyTextLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnError;

  @NonNull
  public final View errorTempView;

  @NonNull
  public final TextView tvErrorDesc;

  /**
   * Only bind constructs instances, after all three lookups pass.
   */
  private DefEmptyTextLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnError,
      @NonNull View errorTempView, @NonNull TextView tvErrorDesc) {
    this.rootView = rootView;
    this.btnError = btnError;
    this.errorTempView = errorTempView;
    this.tvErrorDesc = tvErrorDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefEmptyTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefEmptyTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.def_empty_text_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefEmptyTextLayoutBinding bind(@NonNull View rootView) {
    // Remembers the ID of the current lookup, so the error can name whichever view was absent.
    int id;
    // Order is btn_error, error_temp_view, tv_error_desc; the first null exits the block before
    // construction.
    missingId: {
      id = R.id.btn_error;
      Button btnError = ViewBindings.findChildViewById(rootView, id);
      if (btnError == null) {
        break missingId;
      }

      id = R.id.error_temp_view;
      View errorTempView = ViewBindings.findChildViewById(rootView, id);
      if (errorTempView == null) {
        break missingId;
      }

      id = R.id.tv_error_desc;
      TextView tvErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDesc == null) {
        break missingId;
      }

      // Cast requires the root to be a RelativeLayout, otherwise ClassCastException.
      return new DefEmptyTextLayoutBinding((RelativeLayout) rootView, btnError, errorTempView,
          tvErrorDesc);
    }
    // Reports the missing view by resource name rather than by integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
