package com.aldano.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.library.R;
import com.aldano.library.widget.magicindicator.buildins.commonnavigator.ObservableScrollView;

/**
 * A view binding class for the layout file `pager_navigator_layout.xml`.
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class PagerNavigatorLayoutBinding implements ViewBinding {
  /**
   * The root view that this binding class manages. In many cases, this is also the instance of
   * a binding class whose layout file has the {@code merge} tag. UI controllers such as
   * {@link androidx.fragment.app.Fragment Fragment} and
   * {@link androidx.recyclerview.widget.RecyclerView.ViewHolder RecyclerView.ViewHolder}
   * will use this value when there's a need to set their content view or item view.
   */
  @NonNull
  private final ObservableScrollView rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  /**
   * The scroll view is the layout root, so this field and getRoot() are the same instance.
   */
  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final LinearLayout titleContainer;

  private PagerNavigatorLayoutBinding(@NonNull ObservableScrollView rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull ObservableScrollView scrollView,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.scrollView = scrollView;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ObservableScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pager_navigator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerNavigatorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      ObservableScrollView scrollView = (ObservableScrollView) rootView;

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new PagerNavigatorLayoutBinding((ObservableScrollView) rootView, indicatorContainer,
          scrollView, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
