/*
 * Scales the tab title that belongs to each ViewPager page as that page scrolls. An image title
 * has its layout width resized and a text title has its pixel font size resized, each in
 * proportion to the page position. The same page and position are then passed on to an optional
 * list of extra transformers. It implements ViewPager.PageTransformer, so it takes effect once it
 * is set on a pager as its page transformer.
 */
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

public class TabScaleTransformer implements ViewPager.PageTransformer{

    /**
     * Looked up by adapter position on every transform call to find the title view to scale.
     */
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

    /**
     * Extra transformers that run after the title scaling on each call; when null or empty they
     * are skipped.
     */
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
        // Always the smaller scale divided by the larger, so for positive inputs it lies in (0,1];
        // for example, start 1.2 and end 1.0 give 1.0/1.2 ≈ 0.833.
        this.scaleRatio = Math.min(endScale, startScale) / Math.max(startScale, endScale);
        this.useImageTitle = useImageTitle;
    }

    /**
     * Sets the image's layout width to a fraction of its max width, driven by the page position,
     * where 0 means the page is centred and ±1 means it is one page away.
     */
    public final void scaleImageWidth(ImageView imageTitle,final float offset){
        if (startScale == endScale) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = imageTitle.getLayoutParams();
        if (!(offset >= -1 && offset <= 1)) {//偏移值异常的情况下
            // Outside -1..1 the width snaps to its end state: shrunk by scaleRatio when scaling
            // down, or the full max width when scaling up.
            int targetWidth = startScale > endScale ? (int) (imageTitle.getMaxWidth() * scaleRatio) : imageTitle.getMaxWidth();
            if (targetWidth != layoutParams.width) {
                layoutParams.width = targetWidth;
                imageTitle.setLayoutParams(layoutParams);
            }
            return;
        }
        float scale;
        if (startScale > endScale) {
            // When shrinking, offset 0 gives full width and ±1 gives scaleRatio; with a ratio of
            // 0.833 and an offset of 0.5, scale = 1 - 0.083 = 0.917.
            scale = 1 - Math.abs((1 - scaleRatio) * offset);
        } else {
            // When growing, offset 0 gives scaleRatio and ±1 gives full width, which mirrors the
            // shrinking branch.
            scale = scaleRatio + Math.abs((1 - scaleRatio) * offset);
        }
        layoutParams.width = (int) (imageTitle.getMaxWidth() * scale);
        imageTitle.setLayoutParams(layoutParams);
    }
    public final void scaleText(final TextView textTitle,final float offset){
        if (startScale==endScale){
            return;
        }
        // In text mode both scales are pixel sizes, interpolated linearly by the magnitude of the
        // offset, and the change is posted to the view's queue instead of being applied inside the
        // transform call.
        textTitle.post(new Runnable() {
            @Override
            public void run() {
                if (!(offset >= -1 && offset <= 1)) {//偏移值异常的情况下
                    textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, endScale);
                    return;
                }
                if (startScale > endScale) {
                    // For example, a start of 48 px, an end of 36 px and an offset of 0.5 give 48
                    // - 6 = 42 px.
                    textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,startScale-(Math.abs((startScale-endScale) * offset)));
                } else {
                    textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,startScale+(Math.abs((endScale-startScale) * offset)));
                }
            }
        });

    }
    @Override
    public void transformPage(@NonNull final View page, final float position) {
        // The adapter has to map the page view back to its tab index; a null title view ends the
        // call before the chained transformers run.
        int pos = adapter.getItemPosition(page);
        TextView titleView = tabLayout.getTitleView(pos);

        if (titleView == null) {
            return;
        }
        if (useImageTitle){
            final ImageView imageTitle = (ImageView) ViewFinder.findView(titleView, R.id.tv_tav_title_dmg, 3);
            if (imageTitle==null){
                return;
            }
            imageTitle.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so the layout parameter change happens on the image's queue instead
                    // of during the pager's transform pass.
                    scaleImageWidth(imageTitle,position);
                }
            });
        }else{
            scaleText(titleView,position);
        }
        // The chained transformers are called synchronously, so they run before the posted title
        // scaling.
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
