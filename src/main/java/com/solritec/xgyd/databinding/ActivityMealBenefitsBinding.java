/*
 * Binds four child views of the meal-benefits layout: a back image and three text views, one of
 * which sits under an ID starting with img_. bind looks up each ID in turn and throws on the first
 * miss. The inflate overloads only produce a root and hand it to bind, so every binding passes the
 * same checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solritec.xgyd.R;

/**
 * Holds the views of R.layout.activity_meal_benefits, resolved once in bind.
 */
public final class ActivityMealBenefitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBackMealBenefits;

  /**
   * Declared as TextView, so the element under R.id.img_start_meal_benefits must be a TextView or
   * a subclass, or bind throws when assigning it.
   */
  @NonNull
  public final TextView imgStartMealBenefits;

  @NonNull
  public final TextView tvTimeCountdownMealBenefits;

  @NonNull
  public final TextView tvTimeIntervalReminderMealBenefits;

  private ActivityMealBenefitsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBackMealBenefits, @NonNull TextView imgStartMealBenefits,
      @NonNull TextView tvTimeCountdownMealBenefits,
      @NonNull TextView tvTimeIntervalReminderMealBenefits) {
    this.rootView = rootView;
    this.imgBackMealBenefits = imgBackMealBenefits;
    this.imgStartMealBenefits = imgStartMealBenefits;
    this.tvTimeCountdownMealBenefits = tvTimeCountdownMealBenefits;
    this.tvTimeIntervalReminderMealBenefits = tvTimeIntervalReminderMealBenefits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMealBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMealBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root rather than the parent,
    // which is what bind expects to receive and cast.
    View root = inflater.inflate(R.layout.activity_meal_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMealBenefitsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_back_meal_benefits;
      ImageView imgBackMealBenefits = ViewBindings.findChildViewById(rootView, id);
      if (imgBackMealBenefits == null) {
        break missingId;
      }

      id = R.id.img_start_meal_benefits;
      // The generic lookup casts at this assignment, so an element of another type throws
      // ClassCastException here rather than the missing-view error.
      TextView imgStartMealBenefits = ViewBindings.findChildViewById(rootView, id);
      if (imgStartMealBenefits == null) {
        break missingId;
      }

      id = R.id.tv_time_countdown_meal_benefits;
      TextView tvTimeCountdownMealBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCountdownMealBenefits == null) {
        break missingId;
      }

      // The last lookup; if it fails, id still equals this ID and the message names it.
      id = R.id.tv_time_interval_reminder_meal_benefits;
      TextView tvTimeIntervalReminderMealBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeIntervalReminderMealBenefits == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ActivityMealBenefitsBinding((LinearLayout) rootView, imgBackMealBenefits,
          imgStartMealBenefits, tvTimeCountdownMealBenefits, tvTimeIntervalReminderMealBenefits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
