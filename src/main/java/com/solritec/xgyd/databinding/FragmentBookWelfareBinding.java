/*
 * Gives typed access to the fragment_book_welfare layout: a LinearLayout root holding a
 * ConstraintLayout, a RecyclerView and three text views. The inflate overloads inflate the layout
 * and delegate to bind. bind resolves each of the five ids once, in declaration order. The result
 * is an instance whose public fields are all non-null, or a NullPointerException naming the first
 * id the layout lacks. No listeners, adapters or text are set here; callers fill the views after
 * binding.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solritec.xgyd.R;

/**
 * Holds the views of R.layout.fragment_book_welfare, resolved once in bind.
 */
public final class FragmentBookWelfareBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot. It must be a LinearLayout, because bind casts it,
   * and any other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clGoldExchangeBg;

  @NonNull
  public final RecyclerView rvGoldExchangeBg;

  @NonNull
  public final TextView tvGoldExchangeBgHint;

  @NonNull
  public final TextView tvGoldExchangeContent;

  @NonNull
  public final TextView tvGoldExchangeMore;

  private FragmentBookWelfareBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clGoldExchangeBg, @NonNull RecyclerView rvGoldExchangeBg,
      @NonNull TextView tvGoldExchangeBgHint, @NonNull TextView tvGoldExchangeContent,
      @NonNull TextView tvGoldExchangeMore) {
    this.rootView = rootView;
    this.clGoldExchangeBg = clGoldExchangeBg;
    this.rvGoldExchangeBg = rvGoldExchangeBg;
    this.tvGoldExchangeBgHint = tvGoldExchangeBgHint;
    this.tvGoldExchangeContent = tvGoldExchangeContent;
    this.tvGoldExchangeMore = tvGoldExchangeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach, so the root has no container-derived
   * layout params.
   */
  @NonNull
  public static FragmentBookWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout params and never attaches during inflation. The root
   * is added with addView only when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentBookWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookWelfareBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before looking it up, so a break always leaves id naming the view that
    // was missing. The order cl_gold_exchange_bg, rv_gold_exchange_bg, tv_gold_exchange_bg_hint,
    // tv_gold_exchange_content, tv_gold_exchange_more decides which one is reported. For example,
    // with both of the last two absent, the message names tv_gold_exchange_content.
    missingId: {
      id = R.id.cl_gold_exchange_bg;
      ConstraintLayout clGoldExchangeBg = ViewBindings.findChildViewById(rootView, id);
      if (clGoldExchangeBg == null) {
        break missingId;
      }

      id = R.id.rv_gold_exchange_bg;
      RecyclerView rvGoldExchangeBg = ViewBindings.findChildViewById(rootView, id);
      if (rvGoldExchangeBg == null) {
        break missingId;
      }

      id = R.id.tv_gold_exchange_bg_hint;
      TextView tvGoldExchangeBgHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldExchangeBgHint == null) {
        break missingId;
      }

      id = R.id.tv_gold_exchange_content;
      TextView tvGoldExchangeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldExchangeContent == null) {
        break missingId;
      }

      id = R.id.tv_gold_exchange_more;
      TextView tvGoldExchangeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldExchangeMore == null) {
        break missingId;
      }

      return new FragmentBookWelfareBinding((LinearLayout) rootView, clGoldExchangeBg,
          rvGoldExchangeBg, tvGoldExchangeBgHint, tvGoldExchangeContent, tvGoldExchangeMore);
    }
    // Converts the numeric id into its resource name for the exception message, for example
    // package:id/tv_gold_exchange_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
