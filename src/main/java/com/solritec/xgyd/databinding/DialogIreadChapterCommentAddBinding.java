/*
 * Binds dialog_iread_chapter_comment_add, whose LinearLayout root holds an EditText, a
 * LinearLayout and two TextViews. inflate creates the tree detached, optionally adds it to a
 * parent, then calls bind. bind fills the final fields once, so a binding either holds every view
 * or is never created.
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
 * Holds the views of R.layout.dialog_iread_chapter_comment_add, resolved once in bind.
 */
public final class DialogIreadChapterCommentAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llSegmentContent;

  @NonNull
  public final TextView tvSegmentContent;

  @NonNull
  public final TextView tvSubmit;

  private DialogIreadChapterCommentAddBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull LinearLayout llSegmentContent,
      @NonNull TextView tvSegmentContent, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.llSegmentContent = llSegmentContent;
    this.tvSegmentContent = tvSegmentContent;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIreadChapterCommentAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIreadChapterCommentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is inflated with false even when attaching and is added by hand afterwards. The
    // one-argument inflate passes null and false, so that path never reaches addView.
    View root = inflater.inflate(R.layout.dialog_iread_chapter_comment_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIreadChapterCommentAddBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id naming the view
    // that failed. Lookups run in field order: with et_content present and ll_segment_content
    // absent, the message ends in id/ll_segment_content and the later views are not checked.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ll_segment_content;
      LinearLayout llSegmentContent = ViewBindings.findChildViewById(rootView, id);
      if (llSegmentContent == null) {
        break missingId;
      }

      id = R.id.tv_segment_content;
      TextView tvSegmentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSegmentContent == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new DialogIreadChapterCommentAddBinding((LinearLayout) rootView, etContent,
          llSegmentContent, tvSegmentContent, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
