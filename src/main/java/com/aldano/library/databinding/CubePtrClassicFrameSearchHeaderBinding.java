/*
 * Holds typed references to the views of the cube_ptr_classic_frame_search_header layout. The root
 * is a RelativeLayout containing a FrameLayout flAnim, an ImageView ivLoading and a RelativeLayout
 * searchView. inflate builds the layout and passes it to bind. bind resolves each child by id and
 * throws with the name of the first id it cannot find.
 */
package com.aldano.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.library.R;

public final class CubePtrClassicFrameSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAnim;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout searchView;

  private CubePtrClassicFrameSearchHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAnim, @NonNull ImageView ivLoading, @NonNull RelativeLayout searchView) {
    this.rootView = rootView;
    this.flAnim = flAnim;
    this.ivLoading = ivLoading;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CubePtrClassicFrameSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CubePtrClassicFrameSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with the parent for layout parameters only, then added by hand when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cube_ptr_classic_frame_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CubePtrClassicFrameSearchHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order, and the first miss leaves id set to that view's resource for
    // the exception below.
    missingId: {
      id = R.id.fl_anim;
      FrameLayout flAnim = ViewBindings.findChildViewById(rootView, id);
      if (flAnim == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      // This id name is also used by the frame header layout; the lookup searches only under this
      // root, so the two layouts do not clash.
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.search_view;
      RelativeLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, as this layout's root is.
      return new CubePtrClassicFrameSearchHeaderBinding((RelativeLayout) rootView, flAnim, ivLoading,
          searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
