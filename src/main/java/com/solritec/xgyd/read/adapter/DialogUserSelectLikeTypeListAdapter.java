/*
 * Shows a list of category tags that the user can toggle on and off, styling each tag by its
 * selected flag. The flag lives on each CategoryListBean rather than in the adapter, so toggling,
 * clearSelection and getSelectedItems all read and write the beans whose references setItems
 * copied in. Each toggle redraws just its row and then calls the listener, letting the owner
 * re-read getSelectedItems. clearSelection redraws every row but does not call the listener.
 */
package com.solritec.xgyd.read.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.blankj.utilcode.util.ColorUtils;
import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.LayoutDialogUserSelectLikeTypeBinding;
import com.solritec.xgyd.read.bean.UserLikeTypeBean;

import java.util.ArrayList;
import java.util.List;

public class DialogUserSelectLikeTypeListAdapter extends RecyclerView.Adapter<DialogUserSelectLikeTypeListAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<UserLikeTypeBean.CategoryListBean> items = new ArrayList<>();
    /**
     * Called after every tap toggle. It must not be null, since toggleSelect calls it without a
     * check.
     */
    public final OnSelectionChangedListener listener;

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public DialogUserSelectLikeTypeListAdapter(Context context, OnSelectionChangedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<UserLikeTypeBean.CategoryListBean> newItems) {
        items.clear();
        // Copies references only, so a bean selected here is also selected in the caller's
        // objects.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutDialogUserSelectLikeTypeBinding binding = LayoutDialogUserSelectLikeTypeBinding.inflate(
                LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LayoutDialogUserSelectLikeTypeBinding binding = holder.binding;
        UserLikeTypeBean.CategoryListBean item = items.get(position);

        binding.tvTitle.setText(item.getTitle());
        // Both branches set background, text colour and weight, so a recycled row never keeps the
        // other state's look.
        if (item.isSelect()) {
            binding.tvTitle.setBackgroundColor(ColorUtils.getColor(R.color.color_1A2AA57B));
            binding.tvTitle.setTextColor(ColorUtils.getColor(R.color.color_2AA57B));
            binding.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.tvTitle.setBackgroundColor(ColorUtils.getColor(R.color.color_F5F6F7));
            binding.tvTitle.setTextColor(ColorUtils.getColor(R.color.color_32373C));
            binding.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        binding.tvTitle.setOnClickListener(v -> toggleSelect(item, position,v));
    }

    /**
     * For example, an unselected tag becomes selected, its row is rebound with the bold
     * highlighted style, and the listener fires once.
     */
    private void toggleSelect(UserLikeTypeBean.CategoryListBean item, int position,View view) {
        item.setSelect(!item.isSelect());
        notifyItemChanged(position);
        listener.onSelectionChanged();
        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clearSelection() {
        for (UserLikeTypeBean.CategoryListBean bean : items) {
            bean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list in display order that holds the selected beans themselves. The list is
     * empty when nothing is selected.
     */
    public List<UserLikeTypeBean.CategoryListBean> getSelectedItems() {
        ArrayList<UserLikeTypeBean.CategoryListBean> selectedItems = new ArrayList<>();
        for (UserLikeTypeBean.CategoryListBean item : items) {
            if (item.isSelect()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final LayoutDialogUserSelectLikeTypeBinding binding;

        public ViewHolder(LayoutDialogUserSelectLikeTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
