/*
 * Holds a RecyclerView row view together with the ItemDelegate that handles it, so adapters can
 * reach the delegate through the public field.
 */
package com.solritec.xgyd.read.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import base.app.core.module.holder.ItemDelegate;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public ItemDelegate<T> delegate;

    public BaseViewHolder(View itemView, ItemDelegate<T> delegate) {
        super(itemView);
        this.delegate = delegate;
        // The delegate's initView runs once, when the holder is constructed.
        delegate.initView();
    }
}
