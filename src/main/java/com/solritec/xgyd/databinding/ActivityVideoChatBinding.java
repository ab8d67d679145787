/*
 * Inflates the activity_video_chat layout and pairs its LinearLayout root with the FrameLayout
 * found under id fram, so callers use a typed field instead of looking the view up again. Both
 * inflate overloads end in bind, which does the lookup and throws a NullPointerException naming
 * the id when the view is absent.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solritec.xgyd.R;

public final class ActivityVideoChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fram;

  private ActivityVideoChatBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fram) {
    this.rootView = rootView;
    this.fram = fram;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // stays false here and is done by the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fram;
      FrameLayout fram = (FrameLayout) rootView.findViewById(id);
      if (fram == null) {
        break missingId;
      }

      return new ActivityVideoChatBinding((LinearLayout) rootView, fram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
