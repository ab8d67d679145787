/*
 * Generic RecyclerView adapter that asks a subclass for an ItemDelegate per view type, wraps the
 * delegate's view in a BaseViewHolder and lets that delegate bind each item of the adapter's own
 * list. Row taps reach onItemClick, which forwards them to the listener if one is set; subclasses
 * may override onItemClick.
 */
package com.solritec.xgyd.read.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.app.core.module.holder.ItemDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are ItemDelegates; a tap on a row goes to onItemClick, which tells the
 * listener.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned list: setData copies the caller's items into it, so later changes to the caller's list
     * are not shown.
     */
    private final List<T> mList = new ArrayList<>();
    private OnItemClickListener mListener;

    public abstract ItemDelegate<T> createDelegate(int viewType);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A fresh delegate is made for each new holder and stays with it, binding every item
        // recycled into that holder.
        ItemDelegate<T> delegate = createDelegate(viewType);
        View view = delegate.createItemView(parent);
        return new BaseViewHolder<>(view, delegate);
    }

    /**
     * The cast holds because onCreateViewHolder makes every holder a BaseViewHolder<T>.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder<T>) holder).delegate.onBind(mList.get(position), position);
        // The click listener is set again on every bind, so a recycled row reports the position of
        // the item it now shows.
        holder.itemView.setOnClickListener(v -> onItemClick(v, position));
    }

    public void onItemClick(View view, int position) {
        if (mListener != null) {
            mListener.onItemClick(view, position);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setData(List<T> list) {
        // Clears before copying, so an empty list empties the view; a null list throws at addAll.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
