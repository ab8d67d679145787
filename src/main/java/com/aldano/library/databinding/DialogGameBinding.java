/*
 * Binds the dialog_game hierarchy: a LinearLayout root and six required children, including a
 * ProgressBar and two TextViews. Each inflate overload inflates the layout and routes the result
 * through bind. bind checks the children in declaration order and throws NullPointerException
 * naming the first missing ID. A returned binding therefore guarantees every public field is
 * non-null and belongs to the root that getRoot returns.
 */
package com.aldano.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.library.R;

public final class DialogGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView downloadSize;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView txtContent;

  /**
   * Private so that instances exist only after bind has found all six children.
   */
  private DialogGameBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bottom,
      @NonNull ProgressBar downloadProgress, @NonNull TextView downloadSize,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlRoot, @NonNull TextView txtContent) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.downloadProgress = downloadProgress;
    this.downloadSize = downloadSize;
    this.ivClose = ivClose;
    this.rlRoot = rlRoot;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater create layout params for the root; false defers
    // attachment to the explicit addView.
    View root = inflater.inflate(R.layout.dialog_game, parent, false);
    // If attachToParent is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so after a break it identifies the missing view.
    int id;
    // Lookups run bottom, download_progress, download_size, iv_close, rl_root, txt_content. For
    // example, if iv_close is absent, the first three succeed and id stays at R.id.iv_close for
    // the message.
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_size;
      TextView downloadSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadSize == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // Reached only when all six views were found; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new DialogGameBinding((LinearLayout) rootView, bottom, downloadProgress, downloadSize,
          ivClose, rlRoot, txtContent);
    }
    // Resolves the integer ID to its resource name so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
