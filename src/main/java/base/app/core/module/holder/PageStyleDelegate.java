/*
 * Draws one reader background colour as a 36dp round swatch with 8dp side margins; the item is a
 * colour resource id. createItemView must run first because it sets the swatch and density.
 * initView then gives the swatch an oval drawable, which onBind recolours and clears of its ring.
 * markSelected adds a 2dp ring, so it only lasts if called after onBind.
 */
package base.app.core.module.holder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A round swatch of one reader background colour (the item is its colour resource id). The
 * selected swatch gets a ring.
 */
public class PageStyleDelegate implements ItemDelegate<Integer> {
    private static final int SELECTED_RING_COLOR = 0xFF2AA57B;

    private View swatch;
    private GradientDrawable drawable;
    private float density;

    @Override
    public View createItemView(ViewGroup parent) {
        density = parent.getResources().getDisplayMetrics().density;
        // Side in pixels: on a density-2 screen, 36 * 2 gives a 72px square.
        int size = (int) (36 * density);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins((int) (8 * density), 0, (int) (8 * density), 0);
        swatch = new View(parent.getContext());
        swatch.setLayoutParams(lp);
        return swatch;
    }

    @Override
    public void initView() {
        drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        swatch.setBackground(drawable);
    }

    @Override
    public void onBind(Integer colorRes, int position) {
        drawable.setColor(ContextCompat.getColor(swatch.getContext(), colorRes));
        // A zero-width stroke clears the ring a recycled swatch may still carry from an earlier
        // selected item.
        drawable.setStroke(0, SELECTED_RING_COLOR);
    }

    public void markSelected() {
        drawable.setStroke((int) (2 * density), SELECTED_RING_COLOR);
    }
}
