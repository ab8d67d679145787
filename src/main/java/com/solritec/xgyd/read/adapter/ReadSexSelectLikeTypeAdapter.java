/*
 * Shows the user's chosen favourite categories behind a fixed add tile. Position 0 is always the
 * add tile, and any later position p shows categories[p - 1]. Tapping the add tile asks the
 * listener to add a category. A category's close icon removes that entry from this adapter's list,
 * then tells the listener, then reports the click to ThinkingData. setCategories replaces the
 * whole list, while getCategories hands out the live list itself.
 */
package com.solritec.xgyd.read.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.blankj.utilcode.util.ColorUtils;
import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.LayoutReadSexSelectLikeTypeBinding;
import com.solritec.xgyd.read.bean.UserLikeTypeBean;

import java.util.ArrayList;
import java.util.List;

import q2.ViewClickUtils;

public class ReadSexSelectLikeTypeAdapter extends RecyclerView.Adapter<ReadSexSelectLikeTypeAdapter.ViewHolder> {

    public final Context context;

    /**
     * Category i of this list is shown at row i + 1.
     */
    public final ArrayList<UserLikeTypeBean.CategoryListBean> categories = new ArrayList<>();

    /**
     * Only notified: onAddRequested leaves the list to the caller, and onItemRemoved runs after
     * the entry is already gone.
     */
    public final LikeTypeListener listener;

    public interface LikeTypeListener {
        void onAddRequested();

        void onItemRemoved();
    }

    public ReadSexSelectLikeTypeAdapter(Context context, LikeTypeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutReadSexSelectLikeTypeBinding binding = LayoutReadSexSelectLikeTypeBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ReadSexSelectLikeTypeAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LayoutReadSexSelectLikeTypeBinding binding = holder.getBinding();
        // Both branches set all three visibilities and the background, because one recycled view
        // may move between the add tile and a category row.
        if (position == 0) {
            int[] colors = context.getResources().getIntArray(R.array.read_sex_select_like_type_add);
            binding.llItem.getDelegate().setGradientColors(colors);
            binding.tvAdd.setVisibility(View.VISIBLE);
            binding.tvTitle.setVisibility(View.GONE);
            binding.ivClose.setVisibility(View.GONE);
        } else {
            int color = ColorUtils.getColor(R.color.color_1A2AA57B);
            binding.llItem.getDelegate().setBackgroundColor(color);
            binding.tvAdd.setVisibility(View.GONE);
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.ivClose.setVisibility(View.VISIBLE);
            // The add tile shifts every row by one, so row 3 shows categories[2].
            UserLikeTypeBean.CategoryListBean categoryListBean = categories.get(position - 1);
            binding.tvTitle.setText(categoryListBean.getTitle());
        }
        // Both listeners are set on every row, but a view set to GONE takes no taps, so only the
        // visible one responds.
        ViewClickUtils.setOnClickListener(binding.tvAdd, this::onAddClick);
        // The position captured here is refreshed after a removal, because removeCategory rebinds
        // the rows that follow.
        ViewClickUtils.setOnClickListener(binding.ivClose, v -> onRemoveClick(position, v));
    }

    /**
     * With no categories there is still one row, the add tile.
     */
    @Override
    public int getItemCount() {
        //首位增加一个添加按钮
        return categories.size() + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final LayoutReadSexSelectLikeTypeBinding binding;

        public ViewHolder(LayoutReadSexSelectLikeTypeBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public LayoutReadSexSelectLikeTypeBinding getBinding() {
            return binding;
        }
    }

    public void setCategories(List<UserLikeTypeBean.CategoryListBean> list) {
        categories.clear();
        categories.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * position is an adapter row of at least 1. For example, removing row 2 drops categories[1],
     * animates row 2 away, and rebinds from row 2 onward so that later rows pick up their new
     * positions.
     */
    public void removeCategory(int position) {
        categories.remove(position - 1);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, categories.size());
    }

    /**
     * Returns the adapter's own list, so edits made through it change what is shown but do not
     * notify the view.
     */
    public List<UserLikeTypeBean.CategoryListBean> getCategories() {
        return categories;
    }

    private void onAddClick(View v) {
        listener.onAddRequested();
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Removes before notifying, so the listener sees the shortened list.
     */
    private void onRemoveClick(int position, View v) {
        removeCategory(position);
        listener.onItemRemoved();
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }
}
