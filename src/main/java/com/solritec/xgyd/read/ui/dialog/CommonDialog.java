/*
 * Builds a two-button confirmation dialog whose title, body, button labels, title size and button
 * colors are gathered through chained setters. These values reach the layout only when onCreate
 * runs initView, which the platform does once on first show, so setter changes made after that are
 * not shown. Either button calls the optional ClickListener, then dismisses the dialog and records
 * the click with the analytics tracker.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorInt;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.DialogCommonBinding;

import utils.StringUtils;

public class CommonDialog extends Dialog {

  /**
   * View binding created by getContentView; initView reads it, so getContentView must run first.
   */
  private DialogCommonBinding vb;

  private String title;
  /**
   * Zero keeps the size from the layout; any other value goes to TextView.setTextSize, which reads
   * it as sp.
   */
  private float titleSize = 0;
  private String bottomLeftText = "取消";
  private String bottomRightText = "确认";
  /**
   * Zero keeps the layout's color, so a color value of 0 is never applied.
   */
  private @ColorInt int bottomLeftTextColor = 0;
  private @ColorInt int bottomRightTextColor = 0;

  private CharSequence content;
  private ClickListener mOnClickListener;

  public CommonDialog(Context context) {
    super(context, R.style.NormalDialog);
  }

  public View getContentView() {
    vb = DialogCommonBinding.inflate(getLayoutInflater());
    return vb.getRoot();
  }

  public void initView() {
    vb.tvTitle.setText(title);
    vb.tvContent.setText(content);
    vb.tvBottomLeft.setText(bottomLeftText);
    vb.tvBottomRight.setText(bottomRightText);
    if (titleSize != 0) {
      vb.tvTitle.setTextSize(titleSize);
    }
    if (bottomLeftTextColor != 0) {
      vb.tvBottomLeft.setTextColor(bottomLeftTextColor);
    }
    if (bottomRightTextColor != 0) {
      vb.tvBottomRight.setTextColor(bottomRightTextColor);
    }
    // Dividers follow the button visibility set by the layout. With both buttons visible, line1
    // and line2 show; with exactly one visible, only line1 shows; with neither visible, the
    // dividers keep their layout state.
    if (vb.tvBottomLeft.getVisibility() == View.VISIBLE
        && vb.tvBottomRight.getVisibility() == View.VISIBLE) {
      vb.line1.setVisibility(View.VISIBLE);
      vb.line2.setVisibility(View.VISIBLE);
    } else if (vb.tvBottomLeft.getVisibility() == View.VISIBLE
        || vb.tvBottomRight.getVisibility() == View.VISIBLE) {
      vb.line1.setVisibility(View.VISIBLE);
      vb.line2.setVisibility(View.GONE);
    }
    // The listener runs before dismiss, and the dialog dismisses even when no listener was set.
    vb.tvBottomLeft.setOnClickListener(v -> {
      if (mOnClickListener != null) {
        mOnClickListener.onLeftClick();
      }
      dismiss();
      ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    });
    vb.tvBottomRight.setOnClickListener(v -> {
      if (mOnClickListener != null) {
        mOnClickListener.onRightClick();
      }
      dismiss();
      ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    });
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getContentView());
    initView();
  }

  /**
   * Null or empty labels are stored as empty strings, and the buttons keep whatever visibility the
   * layout gives them.
   */
  public CommonDialog setBottomBtnText(String bottomLeftText, String bottomRightText) {
    if (StringUtils.isEmpty(bottomLeftText)) {
      this.bottomLeftText = "";
    } else {
      this.bottomLeftText = bottomLeftText;
    }
    if (StringUtils.isEmpty(bottomRightText)) {
      this.bottomRightText = "";
    } else {
      this.bottomRightText = bottomRightText;
    }
    return this;
  }

  public CommonDialog setBottomBtnTextColor(@ColorInt int bottomLeftTextColor, @ColorInt int bottomRightTextColor) {
    this.bottomLeftTextColor = bottomLeftTextColor;
    this.bottomRightTextColor = bottomRightTextColor;
    return this;
  }

  public CommonDialog setContent(CharSequence content) {
    if (StringUtils.isEmpty(content)) {
      this.content = "";
    } else {
      this.content = content;
    }
    return this;
  }

  public CommonDialog setTitle(String title) {
    if (StringUtils.isEmpty(title)) {
      this.title = "";
    } else {
      this.title = title;
    }
    return this;
  }

  public CommonDialog setTitle(String title, float titleSize) {
    if (StringUtils.isEmpty(title)) {
      this.title = "";
    } else {
      this.title = title;
    }
    this.titleSize = titleSize;
    return this;
  }

  /**
   * Takes effect on the dialog at once rather than waiting for onCreate.
   */
  public CommonDialog setCanceled(boolean flag) {
    this.setCanceledOnTouchOutside(flag);
    return this;
  }

  public CommonDialog setOnClickListener(ClickListener clickListener) {
    mOnClickListener = clickListener;
    return this;
  }

  public interface ClickListener {
    void onLeftClick();

    void onRightClick();
  }

}
