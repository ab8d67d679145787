package com.aldano.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.library.R;

/**
 * A view binding class for the layout file `fastscroller_track_thumb.xml`.
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class FastscrollerTrackThumbBinding implements ViewBinding {
  /**
   * The root view that this binding class manages. In many cases, this is also the instance of
   * a binding class whose layout file has the {@code merge} tag. UI controllers such as
   * {@link androidx.fragment.app.Fragment Fragment} and
   * {@link androidx.recyclerview.widget.RecyclerView.ViewHolder RecyclerView.ViewHolder}
   * will use this value when there's a need to set their content view or item view.
   */
  @NonNull
  private final View rootView;

  /**
   * Both views live directly under the caller's parent, which also serves as rootView.
   */
  @NonNull
  public final ImageView thumbIV;

  @NonNull
  public final LinearLayout trackView;

  private FastscrollerTrackThumbBinding(@NonNull View rootView, @NonNull ImageView thumbIV,
      @NonNull LinearLayout trackView) {
    this.rootView = rootView;
    this.thumbIV = thumbIV;
    this.trackView = trackView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached overload: parent is required because the views are inflated into it and
   * then looked up from it.
   */
  @NonNull
  public static FastscrollerTrackThumbBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fastscroller_track_thumb, parent);
    return bind(parent);
  }

  @NonNull
  public static FastscrollerTrackThumbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.thumbIV;
      ImageView thumbIV = ViewBindings.findChildViewById(rootView, id);
      if (thumbIV == null) {
        break missingId;
      }

      id = R.id.trackView;
      LinearLayout trackView = ViewBindings.findChildViewById(rootView, id);
      if (trackView == null) {
        break missingId;
      }

      return new FastscrollerTrackThumbBinding(rootView, thumbIV, trackView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
