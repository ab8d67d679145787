package com.aldano.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldano.library.R;

/**
 * A view binding class for the layout file `fastscroller_popup.xml`.
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class FastscrollerPopupBinding implements ViewBinding {
  /**
   * The root view that this binding class manages. In many cases, this is also the instance of
   * a binding class whose layout file has the {@code merge} tag. UI controllers such as
   * {@link androidx.fragment.app.Fragment Fragment} and
   * {@link androidx.recyclerview.widget.RecyclerView.ViewHolder RecyclerView.ViewHolder}
   * will use this value when there's a need to set their content view or item view.
   */
  @NonNull
  private final TextView rootView;

  /**
   * The popup TextView is the layout root itself, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final TextView fastScrollPopupTV;

  private FastscrollerPopupBinding(@NonNull TextView rootView,
      @NonNull TextView fastScrollPopupTV) {
    this.rootView = rootView;
    this.fastScrollPopupTV = fastScrollPopupTV;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FastscrollerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastscrollerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fastscroller_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastscrollerPopupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView fastScrollPopupTV = (TextView) rootView;

    return new FastscrollerPopupBinding((TextView) rootView, fastScrollPopupTV);
  }
}
