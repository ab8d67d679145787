/*
 * Holds typed references to the views of the cube_ptr_classic_frame_header layout: a LinearLayout
 * root with an ImageView ivLoading and a plain View vTop. inflate builds the layout and passes it
 * to bind. bind resolves both children by id and throws with the name of the first one it cannot
 * find.
 */
package com.aldano.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.library.R;

public final class CubePtrClassicFrameHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View vTop;

  private CubePtrClassicFrameHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoading, @NonNull View vTop) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CubePtrClassicFrameHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CubePtrClassicFrameHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent for layout parameters but does not attach; the view is added
    // below only on request.
    View root = inflater.inflate(R.layout.cube_ptr_classic_frame_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CubePtrClassicFrameHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each missing lookup breaks out of the block with id naming the view that was not found.
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The root must be this layout's LinearLayout, since it is cast here.
      return new CubePtrClassicFrameHeaderBinding((LinearLayout) rootView, ivLoading, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
