/*
 * Wraps an inflated book_shelf_layout: eleven descendant views are found by id and exposed as
 * public final fields, while the RelativeLayout root is returned by getRoot. Either inflate
 * overload produces the view tree and hands it to bind, and bind is also usable alone on a tree
 * inflated elsewhere. The views are checked in the order the fields are declared, and the first
 * absent one ends the process with an exception naming its id.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solritec.xgyd.R;

public final class BookShelfLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adBook;

  @NonNull
  public final ImageView imgAd;

  @NonNull
  public final ImageView imgAddBook;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final LinearLayout llBook;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvType;

  /**
   * Only reachable from bind, after all eleven views were resolved, so no field is ever null on a
   * live instance.
   */
  private BookShelfLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adBook,
      @NonNull ImageView imgAd, @NonNull ImageView imgAddBook, @NonNull ImageView imgBg,
      @NonNull ImageView imgDelete, @NonNull LinearLayout llBook, @NonNull LinearLayout llType,
      @NonNull TextView tvAuthor, @NonNull TextView tvTitle, @NonNull TextView tvTitle2,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.adBook = adBook;
    this.imgAd = imgAd;
    this.imgAddBook = imgAddBook;
    this.imgBg = imgBg;
    this.imgDelete = imgDelete;
    this.llBook = llBook;
    this.llType = llType;
    this.tvAuthor = tvAuthor;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookShelfLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookShelfLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given, so the parent only supplies
    // layout params; attachToParent true then relies on parent being non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.book_shelf_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookShelfLayoutBinding bind(@NonNull View rootView) {
    // The labeled block works as a single failure exit: each null result breaks out with id still
    // set to the view that failed. If tv_author and tv_type were both absent, the error would name
    // only tv_author, because the search stops there.
    int id;
    missingId: {
      id = R.id.ad_book;
      // A view found under ad_book but of a class other than FrameLayout fails at this cast with
      // ClassCastException, which the break path does not catch.
      FrameLayout adBook = (FrameLayout) rootView.findViewById(id);
      if (adBook == null) {
        break missingId;
      }

      id = R.id.img_ad;
      ImageView imgAd = (ImageView) rootView.findViewById(id);
      if (imgAd == null) {
        break missingId;
      }

      id = R.id.img_add_book;
      ImageView imgAddBook = (ImageView) rootView.findViewById(id);
      if (imgAddBook == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = (ImageView) rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = (ImageView) rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.ll_book;
      LinearLayout llBook = (LinearLayout) rootView.findViewById(id);
      if (llBook == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = (LinearLayout) rootView.findViewById(id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = (TextView) rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fields keep the layout's ids converted to camel case, so tv_title2 becomes tvTitle2.
      // Renaming an id in the layout changes which R constant this line needs.
      id = R.id.tv_title2;
      TextView tvTitle2 = (TextView) rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only here, after every lookup, so a root of another
      // type passes all the checks and then fails with ClassCastException.
      return new BookShelfLayoutBinding((RelativeLayout) rootView, adBook, imgAd, imgAddBook,
          imgBg, imgDelete, llBook, llType, tvAuthor, tvTitle, tvTitle2, tvType);
    }
    // getResourceName turns the stored id into its package:id/entry form for the message. The
    // exception type is NullPointerException, so callers that catch it see a missing layout view
    // rather than a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
