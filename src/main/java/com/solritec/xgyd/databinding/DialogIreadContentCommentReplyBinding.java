/*
 * Binds dialog_iread_content_comment_reply, whose root LinearLayout holds an EditText and a
 * TextView. Callers either go through inflate, which inflates and then calls bind, or call bind on
 * a tree they already have. In both cases both children must be found under the root or no binding
 * is returned.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solritec.xgyd.R;

/**
 * Holds the views of R.layout.dialog_iread_content_comment_reply, resolved once in bind.
 */
public final class DialogIreadContentCommentReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvSubmit;

  private DialogIreadContentCommentReplyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIreadContentCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIreadContentCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params; attaching happens in the next step, so
    // bind runs on the same tree in both cases.
    View root = inflater.inflate(R.layout.dialog_iread_content_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIreadContentCommentReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_content;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. A null result sends control out of the block to the error path.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new DialogIreadContentCommentReplyBinding((LinearLayout) rootView, etContent, tvSubmit);
    }
    // getResourceName gives the package:type/entry form of the ID, so when only the submit view is
    // absent the message ends in id/tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
