/*
 * Binds the exit-book dialog layout: a list under R.id.recy and two text views, with a
 * LinearLayout root. bind finds the three views in order and throws, naming the first missing ID.
 * The inflate overloads only produce the root, and optionally attach it, before calling bind.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solritec.xgyd.R;

/**
 * Holds the views of R.layout.dialog_exit_book, resolved once in bind.
 */
public final class DialogExitBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same R.id.recy ID as the jubao layout's list, but is searched only within this
   * dialog's own tree.
   */
  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final TextView tvAddBookShelf;

  @NonNull
  public final TextView tvClose;

  private DialogExitBookBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recy,
      @NonNull TextView tvAddBookShelf, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.recy = recy;
    this.tvAddBookShelf = tvAddBookShelf;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when attachToParent is true; that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_exit_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBookBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id naming that view; for example, R.id.tv_add_book_shelf
    // when only the list was found.
    missingId: {
      id = R.id.recy;
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.tv_add_book_shelf;
      TextView tvAddBookShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBookShelf == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast requires a LinearLayout root.
      return new DialogExitBookBinding((LinearLayout) rootView, recy, tvAddBookShelf, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
