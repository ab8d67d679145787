/*
 * Wraps an inflated cube_views_load_more_default_footer hierarchy and keeps typed references to
 * seven of its child views, so callers read fields instead of searching the tree. Both inflate
 * overloads create the hierarchy and then call bind. bind looks up every required child by ID and
 * throws on the first one it cannot find. Only bind can build an instance, so every public field
 * is set once and is non-null afterwards. The root is held privately and returned by getRoot.
 */
package com.aldano.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.library.R;
import com.aldano.library.widget.ProgressBarCircular;

public final class CubeViewsLoadMoreDefaultFooterBinding implements ViewBinding {
  /**
   * Root of the hierarchy; it is typed LinearLayout because bind casts the root view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView cubeViewsLoadMoreDefaultFooterTextView;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ProgressBarCircular loadmoreProgressbar;

  @NonNull
  public final View vLeftLine;

  @NonNull
  public final View vRightLine;

  /**
   * Private so that only bind can create an instance, and only after all seven lookups have
   * succeeded.
   */
  private CubeViewsLoadMoreDefaultFooterBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomView, @NonNull TextView cubeViewsLoadMoreDefaultFooterTextView,
      @NonNull RelativeLayout footerLayout, @NonNull LinearLayout llContainer,
      @NonNull ProgressBarCircular loadmoreProgressbar, @NonNull View vLeftLine,
      @NonNull View vRightLine) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cubeViewsLoadMoreDefaultFooterTextView = cubeViewsLoadMoreDefaultFooterTextView;
    this.footerLayout = footerLayout;
    this.llContainer = llContainer;
    this.loadmoreProgressbar = loadmoreProgressbar;
    this.vLeftLine = vLeftLine;
    this.vRightLine = vRightLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CubeViewsLoadMoreDefaultFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CubeViewsLoadMoreDefaultFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it. The false keeps
    // the root detached until the explicit addView below.
    View root = inflater.inflate(R.layout.cube_views_load_more_default_footer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CubeViewsLoadMoreDefaultFooterBinding bind(@NonNull View rootView) {
    // Holds the ID most recently looked up, so after a break it names the view that was missing.
    int id;
    // Any null lookup breaks out of this labeled block and skips construction. For example, if
    // bottom_view is found but the text view is not, id still holds the text view's ID when the
    // exception is built.
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cube_views_load_more_default_footer_text_view;
      TextView cubeViewsLoadMoreDefaultFooterTextView = ViewBindings.findChildViewById(rootView, id);
      if (cubeViewsLoadMoreDefaultFooterTextView == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.loadmore_progressbar;
      ProgressBarCircular loadmoreProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadmoreProgressbar == null) {
        break missingId;
      }

      id = R.id.vLeftLine;
      View vLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (vLeftLine == null) {
        break missingId;
      }

      id = R.id.vRightLine;
      View vRightLine = ViewBindings.findChildViewById(rootView, id);
      if (vRightLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new CubeViewsLoadMoreDefaultFooterBinding((LinearLayout) rootView, bottomView,
          cubeViewsLoadMoreDefaultFooterTextView, footerLayout, llContainer, loadmoreProgressbar,
          vLeftLine, vRightLine);
    }
    // Turns the numeric ID into its resource name, so the message shows the layout ID instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
