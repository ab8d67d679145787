/*
 * Gives typed access to the fragment_mine_message_reply layout. A LinearLayout root holds an
 * empty-state ConstraintLayout, a reply RecyclerView inside a SmartRefreshLayout, and an
 * unenabled_notify_hint LinearLayout with its own close ImageView. The inflate overloads inflate
 * the layout and delegate to bind. bind resolves all five ids once, in declaration order, and
 * returns a binding whose fields are all non-null, or throws naming the first missing id.
 * Visibility of the hint row and the empty view is left entirely to callers.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solritec.xgyd.R;

/**
 * Holds the views of R.layout.fragment_mine_message_reply, resolved once in bind.
 */
public final class FragmentMineMessageReplyBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot. bind casts it to LinearLayout, so any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clNullData;

  /**
   * Found independently of unenabledNotifyHint, by its own id. bind does not check that it sits
   * inside that row.
   */
  @NonNull
  public final ImageView ivCloseUnenabledNotifyHint;

  @NonNull
  public final RecyclerView rvReplyMessageList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final LinearLayout unenabledNotifyHint;

  private FragmentMineMessageReplyBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clNullData, @NonNull ImageView ivCloseUnenabledNotifyHint,
      @NonNull RecyclerView rvReplyMessageList, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull LinearLayout unenabledNotifyHint) {
    this.rootView = rootView;
    this.clNullData = clNullData;
    this.ivCloseUnenabledNotifyHint = ivCloseUnenabledNotifyHint;
    this.rvReplyMessageList = rvReplyMessageList;
    this.smartRefresh = smartRefresh;
    this.unenabledNotifyHint = unenabledNotifyHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates parentless and unattached, so the caller decides where the root goes.
   */
  @NonNull
  public static FragmentMineMessageReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params while inflating. The root is added to it only when
   * attachToParent is true, which then needs parent to be non-null.
   */
  @NonNull
  public static FragmentMineMessageReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_message_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineMessageReplyBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it naming the view that failed. The
    // order is cl_null_data, iv_close_unenabled_notify_hint, rv_reply_message_list, smart_refresh,
    // unenabled_notify_hint. For example, if only the last two are missing, the error names
    // smart_refresh.
    missingId: {
      id = R.id.cl_null_data;
      ConstraintLayout clNullData = ViewBindings.findChildViewById(rootView, id);
      if (clNullData == null) {
        break missingId;
      }

      id = R.id.iv_close_unenabled_notify_hint;
      ImageView ivCloseUnenabledNotifyHint = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseUnenabledNotifyHint == null) {
        break missingId;
      }

      id = R.id.rv_reply_message_list;
      RecyclerView rvReplyMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rvReplyMessageList == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.unenabled_notify_hint;
      LinearLayout unenabledNotifyHint = ViewBindings.findChildViewById(rootView, id);
      if (unenabledNotifyHint == null) {
        break missingId;
      }

      return new FragmentMineMessageReplyBinding((LinearLayout) rootView, clNullData,
          ivCloseUnenabledNotifyHint, rvReplyMessageList, smartRefresh, unenabledNotifyHint);
    }
    // Converts the id to its resource name so the NullPointerException identifies the absent view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
