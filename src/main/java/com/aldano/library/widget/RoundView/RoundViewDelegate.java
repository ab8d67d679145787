package com.aldano.library.widget.RoundView;

import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Gives a view rounded corners: its outline is a rounded rectangle that clips the background and
 * children, and the colours set here become a rounded background.
 */
public class RoundViewDelegate {
    private static final float RADIUS_DP = 8;

    private final View view;
    private final float radius;

    public RoundViewDelegate(View view) {
        this.view = view;
        this.radius = RADIUS_DP * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    public void setBackgroundColor(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    /**
     * Left-to-right gradient through the given colours.
     */
    public void setGradientColors(int[] colors) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
