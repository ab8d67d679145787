/*
 * Binds dialog_read_chapter_comment, a LinearLayout root holding an ImageView, a LinearLayout, a
 * RecyclerView, a SmartRefreshLayout and two TextViews. inflate creates the tree and passes it to
 * bind, which resolves the six children in a fixed order and stops at the first one missing. The
 * fields stay fixed for the binding's life, so callers keep one binding instead of searching the
 * tree again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solritec.xgyd.R;

/**
 * Holds the views of R.layout.dialog_read_chapter_comment, resolved once in bind.
 */
public final class DialogReadChapterCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final TextView noChapterComment;

  @NonNull
  public final RecyclerView rvCommentList;

  /**
   * SmartRefreshLayout comes from a third-party refresh library. This field only holds the
   * instance found under the root; bind sets no listeners or state on it.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvTitle;

  private DialogReadChapterCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llSend, @NonNull TextView noChapterComment,
      @NonNull RecyclerView rvCommentList, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llSend = llSend;
    this.noChapterComment = noChapterComment;
    this.rvCommentList = rvCommentList;
    this.smartRefresh = smartRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadChapterCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadChapterCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params, while false keeps it detached until
    // the explicit addView below. attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_read_chapter_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadChapterCommentBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in the order the fields are declared. If iv_close and ll_send are found
    // but no_chapter_comment is not, id still holds R.id.no_chapter_comment when the block is
    // left, and that name is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.no_chapter_comment;
      TextView noChapterComment = ViewBindings.findChildViewById(rootView, id);
      if (noChapterComment == null) {
        break missingId;
      }

      id = R.id.rv_comment_list;
      RecyclerView rvCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentList == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this point means all six lookups returned non-null. The root must be a
      // LinearLayout or this cast throws ClassCastException.
      return new DialogReadChapterCommentBinding((LinearLayout) rootView, ivClose, llSend,
          noChapterComment, rvCommentList, smartRefresh, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
