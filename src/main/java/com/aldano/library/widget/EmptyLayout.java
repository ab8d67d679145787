package com.aldano.library.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aldano.library.databinding.DefEmptyLayoutBinding;

/**
 * Empty state (def_empty_layout) shown over a target view. The target is moved into a
 * FrameLayout that takes its place and layout params in the parent, with the empty view on top
 * of it; the target keeps its id.
 */
public class EmptyLayout {
    private final DefEmptyLayoutBinding binding;

    public EmptyLayout(Context context, View target) {
        binding = DefEmptyLayoutBinding.inflate(LayoutInflater.from(context));
        View emptyView = binding.getRoot();
        emptyView.setVisibility(View.GONE);
        // Touches on the empty state do not reach the target below it.
        emptyView.setClickable(true);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            FrameLayout frame = new FrameLayout(context);
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, params);
        }
    }

    public void setBackgroundColor(int color) {
        binding.getRoot().setBackgroundColor(color);
    }

    public void showEmpty() {
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    public void showContent() {
        binding.getRoot().setVisibility(View.GONE);
    }

    public void setRetryListener(View.OnClickListener listener) {
        binding.btnNull.setOnClickListener(listener);
    }

    public void setEmptyMessage(String message) {
        binding.tvNullDesc.setText(message);
    }

    public void setShowEmptyButton(boolean show) {
        binding.btnNull.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
