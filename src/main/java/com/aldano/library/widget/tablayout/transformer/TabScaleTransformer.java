package com.aldano.library.widget.tablayout.transformer;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aldano.library.R;
import com.aldano.library.widget.tablayout.SlidingScaleTabLayout;

import java.util.List;

import viewutil.ViewFinder;

/**
 * Scales each page's tab title as the pager scrolls. Image titles change width and text titles
 * change pixel size, then any extra transformers run.
 */
public class TabScaleTransformer implements ViewPager.PageTransformer{

    public final SlidingScaleTabLayout tabLayout;
    public final PagerAdapter adapter;

    /**
     * 起始与结束值：图片标题时用于计算宽度比例，文字标题时作为像素字号
     */
    public final float startScale;
    public final float endScale;

    /**
     * 实际的宽度缩放比例，即缩放后宽度 / 原始宽度
     */
    public final float scaleRatio;

    /**
     * 是否使用图片标题。如果不使用，就认为指示器标签是TextView
     */
    public final boolean useImageTitle;

    public List<IViewPagerTransformer> transformers=null;
    /**
     * 构造函数
     * @param tabLayout 指示器
     * @param adapter 适配器
     * @param startScale 指示器开始的缩放倍数（如果比endsScale大，将会是缩放效果，否者是放大效果），仅当startScale != endScale，动画才会执行
     * @param endScale 同上
     * @param useImageTitle 见useImageTitle注释
     */
    public TabScaleTransformer(SlidingScaleTabLayout tabLayout, PagerAdapter adapter, float startScale, float endScale, boolean useImageTitle) {
        this.tabLayout = tabLayout;
        this.adapter = adapter;
        this.startScale = startScale;
        this.endScale = endScale;
        // Always at most 1. For example, start 18 and end 12 give 12 / 18 ≈ 0.667.
        this.scaleRatio = Math.min(endScale, startScale) / Math.max(startScale, endScale);
        this.useImageTitle = useImageTitle;
    }

    public final void scaleImageWidth(ImageView mTvImgTitle,final float offset){
        if (startScale == endScale) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mTvImgTitle.getLayoutParams();
        // Pages outside [-1, 1] jump straight to the end size: reduced width when shrinking,
        // otherwise full max width.
        if (!(offset >= -1 && offset <= 1)) {//偏移值异常的情况下
            int targetWidth = startScale > endScale ? (int) (mTvImgTitle.getMaxWidth() * scaleRatio) : mTvImgTitle.getMaxWidth();
            // Avoids a relayout when the width already matches.
            if (targetWidth != layoutParams.width) {
                layoutParams.width = targetWidth;
                mTvImgTitle.setLayoutParams(layoutParams);
            }
            return;
        }
        float scale;
        if (startScale > endScale) {
            // Offset 0 gives full max width and ±1 gives ratio × max width. With ratio 0.5 and
            // offset 0.5, the factor is 0.75.
            scale = 1 - Math.abs((1 - scaleRatio) * offset);
        } else {
            // Mirror of the shrink case: offset 0 gives ratio × max width, and ±1 gives full max
            // width.
            scale = scaleRatio + Math.abs((1 - scaleRatio) * offset);
        }
        layoutParams.width = (int) (mTvImgTitle.getMaxWidth() * scale);
        mTvImgTitle.setLayoutParams(layoutParams);
    }
    public final void scaleText(final TextView mTvImgTitle,final float offset){
        if (startScale==endScale){
            return;
        }
        // Runs later on the view's queue, so each run uses the offset captured at its call.
        mTvImgTitle.post(new Runnable() {
            @Override
            public void run() {
                if (!(offset >= -1 && offset <= 1)) {//偏移值异常的情况下
                    // Pages outside [-1, 1] rest at the endScale pixel size.
                    mTvImgTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, endScale);
                    return;
                }
                if (startScale > endScale) {
                    // With start 18, end 12 and offset 0.5, the size is 18 − 3 = 15 px.
                    mTvImgTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,startScale-(Math.abs((startScale-endScale) * offset)));
                } else {
                    mTvImgTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,startScale+(Math.abs((endScale-startScale) * offset)));
                }
            }
        });

    }
    @Override
    public void transformPage(@NonNull final View page, final float position) {
        // This needs getItemPosition to return the page's tab index, because PagerAdapter's
        // default returns POSITION_UNCHANGED.
        int pos = adapter.getItemPosition(page);
        TextView titleView = tabLayout.getTitleView(pos);

        // A missing title view, or a missing image view below, returns early and also skips the
        // extra transformers.
        if (titleView == null) {
            return;
        }
        if (useImageTitle){
            final ImageView mTvImgTitle = (ImageView) ViewFinder.findView(titleView, R.id.tv_tav_title_dmg, 3);
            if (mTvImgTitle==null){
                return;
            }
            mTvImgTitle.post(new Runnable() {
                @Override
                public void run() {
                    scaleImageWidth(mTvImgTitle,position);
                }
            });
        }else{
            scaleText(titleView,position);
        }
        // Extra transformers run after the title scaling, in list order, with the same page and
        // position.
        if (transformers!=null&&transformers.size()>0){
            for (IViewPagerTransformer transformer:transformers){
                transformer.transformPage(page, position);
            }
        }
    }

    public List<IViewPagerTransformer> getTransformers() {
        return transformers;
    }

    public void setTransformers(List<IViewPagerTransformer> transformers) {
        this.transformers = transformers;
    }
}
