/*
 * Binds the message-detail layout: a close image and three text views for the page title, title
 * and content. Every inflate ends in bind, which finds the four views in a fixed order and throws,
 * naming the first absent ID. Otherwise it wraps the views, together with the LinearLayout root,
 * in a holder with final fields.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solritec.xgyd.R;

/**
 * Holds the views of R.layout.activity_mine_message_detail, resolved once in bind.
 */
public final class ActivityMineMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same R.id.iv_page_close ID as the mine-message screen, but is resolved only within
   * this layout's own tree.
   */
  @NonNull
  public final ImageView ivPageClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityMineMessageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPageClose, @NonNull TextView tvContent, @NonNull TextView tvPageTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPageClose = ivPageClose;
    this.tvContent = tvContent;
    this.tvPageTitle = tvPageTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached first so that bind receives the layout's own root; it is then added to
    // the parent only if asked.
    View root = inflater.inflate(R.layout.activity_mine_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and lands on the error path, with id set to
    // the lookup that failed.
    missingId: {
      id = R.id.iv_page_close;
      ImageView ivPageClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPageClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // tv_title is checked last, so it is reported only when the other three views were found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMineMessageDetailBinding((LinearLayout) rootView, ivPageClose, tvContent,
          tvPageTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
