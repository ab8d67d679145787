/*
 * Binds dialog_recommended_books. inflate builds the tree and calls bind, which resolves seven
 * children by ID in a fixed order. bind either throws, naming the first child missing, or returns
 * a binding holding all of them. The fields expose a RoundRelativeLayout, two ImageViews, a
 * RecyclerView and three TextViews, and getRoot returns the LinearLayout root. Callers keep one
 * binding and read its fields rather than search the tree again.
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

import com.aldano.library.widget.RoundView.RoundRelativeLayout;
import com.solritec.xgyd.R;

/**
 * Holds the views of R.layout.dialog_recommended_books, resolved once in bind.
 */
public final class DialogRecommendedBooksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * RoundRelativeLayout comes from an external widget library. If the view with this ID is some
   * other class, bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final RoundRelativeLayout clRecommendedBooksDia;

  @NonNull
  public final ImageView imgBookRecommendedBooksDia;

  @NonNull
  public final ImageView imgCloseRecommendedBooksDia;

  /**
   * Handed over exactly as found; bind sets no adapter or layout manager on this RecyclerView.
   */
  @NonNull
  public final RecyclerView recyRecommendedBooksDia;

  @NonNull
  public final TextView tvAuthorRecommendedBooksDia;

  @NonNull
  public final TextView tvOkRecommendedBooksDia;

  @NonNull
  public final TextView tvTilRecommendedBooksDia;

  /**
   * The seven views arrive by position and three share the TextView type, so the return call in
   * bind must keep this exact order.
   */
  private DialogRecommendedBooksBinding(@NonNull LinearLayout rootView,
      @NonNull RoundRelativeLayout clRecommendedBooksDia,
      @NonNull ImageView imgBookRecommendedBooksDia,
      @NonNull ImageView imgCloseRecommendedBooksDia,
      @NonNull RecyclerView recyRecommendedBooksDia, @NonNull TextView tvAuthorRecommendedBooksDia,
      @NonNull TextView tvOkRecommendedBooksDia, @NonNull TextView tvTilRecommendedBooksDia) {
    this.rootView = rootView;
    this.clRecommendedBooksDia = clRecommendedBooksDia;
    this.imgBookRecommendedBooksDia = imgBookRecommendedBooksDia;
    this.imgCloseRecommendedBooksDia = imgCloseRecommendedBooksDia;
    this.recyRecommendedBooksDia = recyRecommendedBooksDia;
    this.tvAuthorRecommendedBooksDia = tvAuthorRecommendedBooksDia;
    this.tvOkRecommendedBooksDia = tvOkRecommendedBooksDia;
    this.tvTilRecommendedBooksDia = tvTilRecommendedBooksDia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendedBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendedBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params for that parent, while false delays attaching
    // until the explicit addView. attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_recommended_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendedBooksBinding bind(@NonNull View rootView) {
    int id;
    // Suppose cl_recommended_books_dia and img_book_recommended_books_dia are found but
    // img_close_recommended_books_dia is not. Then id still holds
    // R.id.img_close_recommended_books_dia when the block is left, that name is reported, and the
    // four lookups after it never run.
    missingId: {
      id = R.id.cl_recommended_books_dia;
      RoundRelativeLayout clRecommendedBooksDia = ViewBindings.findChildViewById(rootView, id);
      if (clRecommendedBooksDia == null) {
        break missingId;
      }

      id = R.id.img_book_recommended_books_dia;
      ImageView imgBookRecommendedBooksDia = ViewBindings.findChildViewById(rootView, id);
      if (imgBookRecommendedBooksDia == null) {
        break missingId;
      }

      id = R.id.img_close_recommended_books_dia;
      ImageView imgCloseRecommendedBooksDia = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseRecommendedBooksDia == null) {
        break missingId;
      }

      id = R.id.recy_recommended_books_dia;
      RecyclerView recyRecommendedBooksDia = ViewBindings.findChildViewById(rootView, id);
      if (recyRecommendedBooksDia == null) {
        break missingId;
      }

      id = R.id.tv_author_recommended_books_dia;
      TextView tvAuthorRecommendedBooksDia = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorRecommendedBooksDia == null) {
        break missingId;
      }

      id = R.id.tv_ok_recommended_books_dia;
      TextView tvOkRecommendedBooksDia = ViewBindings.findChildViewById(rootView, id);
      if (tvOkRecommendedBooksDia == null) {
        break missingId;
      }

      id = R.id.tv_til_recommended_books_dia;
      TextView tvTilRecommendedBooksDia = ViewBindings.findChildViewById(rootView, id);
      if (tvTilRecommendedBooksDia == null) {
        break missingId;
      }

      // All seven children are non-null here. The root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new DialogRecommendedBooksBinding((LinearLayout) rootView, clRecommendedBooksDia,
          imgBookRecommendedBooksDia, imgCloseRecommendedBooksDia, recyRecommendedBooksDia,
          tvAuthorRecommendedBooksDia, tvOkRecommendedBooksDia, tvTilRecommendedBooksDia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
