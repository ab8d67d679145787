/*
 * Marker type for page transformers that TabScaleTransformer can chain after its own tab scaling.
 */
package com.aldano.library.widget.tablayout.transformer;

import androidx.viewpager.widget.ViewPager;

public interface IViewPagerTransformer extends ViewPager.PageTransformer{

}
