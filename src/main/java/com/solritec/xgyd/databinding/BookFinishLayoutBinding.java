/*
 * Inflates the book_finish_layout resource and collects thirteen of its descendant views into
 * public final fields, with the RelativeLayout root kept privately and returned by getRoot.
 * Control always flows inflate to bind to the private constructor, so an instance exists only when
 * every required view was found. bind checks the views one by one in field order and stops at the
 * first missing one, turning it into a NullPointerException whose message carries that view's
 * resource name. The binding holds only references, so views looked up later through it are the
 * same objects already in the inflated tree.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solritec.xgyd.R;
import com.aldano.library.widget.RoundView.RoundRelativeLayout;
import com.aldano.library.widget.recycle.WrapRecyclerView;

public final class BookFinishLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llFalse;

  @NonNull
  public final LinearLayout llTrue;

  @NonNull
  public final RoundRelativeLayout rl2;

  @NonNull
  public final WrapRecyclerView ryYouLike;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAddBook;

  @NonNull
  public final TextView tvGoBookcity;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  private BookFinishLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ImageView img1, @NonNull ImageView imgClose, @NonNull LinearLayout llFalse,
      @NonNull LinearLayout llTrue, @NonNull RoundRelativeLayout rl2,
      @NonNull WrapRecyclerView ryYouLike, @NonNull TextView tv1, @NonNull TextView tvAddBook,
      @NonNull TextView tvGoBookcity, @NonNull TextView tvMore, @NonNull TextView tvShare,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.img1 = img1;
    this.imgClose = imgClose;
    this.llFalse = llFalse;
    this.llTrue = llTrue;
    this.rl2 = rl2;
    this.ryYouLike = ryYouLike;
    this.tv1 = tv1;
    this.tvAddBook = tvAddBook;
    this.tvGoBookcity = tvGoBookcity;
    this.tvMore = tvMore;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFinishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFinishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // params. Calling addView afterwards gives the same result as attaching, but a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.book_finish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFinishLayoutBinding bind(@NonNull View rootView) {
    // id always holds the identifier of the latest lookup, so a break names exactly the view that
    // was missing. For example, if img_close is absent, id equals R.id.img_close when the block is
    // left, and ll_false and every later id are never searched.
    int id;
    missingId: {
      id = R.id.cl1;
      // findViewById searches the root and all its descendants. The cast assumes the layout
      // declares this id on a ConstraintLayout; a view of another class under the same id raises
      // ClassCastException rather than the missing-view error.
      ConstraintLayout cl1 = (ConstraintLayout) rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = (ImageView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_false;
      LinearLayout llFalse = (LinearLayout) rootView.findViewById(id);
      if (llFalse == null) {
        break missingId;
      }

      id = R.id.ll_true;
      LinearLayout llTrue = (LinearLayout) rootView.findViewById(id);
      if (llTrue == null) {
        break missingId;
      }

      id = R.id.rl2;
      RoundRelativeLayout rl2 = (RoundRelativeLayout) rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.ry_you_like;
      WrapRecyclerView ryYouLike = (WrapRecyclerView) rootView.findViewById(id);
      if (ryYouLike == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_add_book;
      TextView tvAddBook = (TextView) rootView.findViewById(id);
      if (tvAddBook == null) {
        break missingId;
      }

      id = R.id.tv_go_bookcity;
      TextView tvGoBookcity = (TextView) rootView.findViewById(id);
      if (tvGoBookcity == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = (TextView) rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = (TextView) rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all thirteen lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException instead of the NullPointerException
      // path.
      return new BookFinishLayoutBinding((RelativeLayout) rootView, cl1, img1, imgClose, llFalse,
          llTrue, rl2, ryYouLike, tv1, tvAddBook, tvGoBookcity, tvMore, tvShare, tvTitle);
    }
    // Reached only through a break. getResourceName returns a package:id/entry string, so the
    // message reads Missing required view with ID: followed by that full name, for example the
    // entry tv_share if that view was the first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
