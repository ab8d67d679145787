/*
 * Shows each string of the given list as a tag inflated from item_book_tag, one tag per string in
 * list order.
 */
package com.solritec.xgyd.read.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solritec.xgyd.R;

import java.util.List;

/**
 * The book's category tags on the book detail screen.
 */
public class BookDetailCatAdapter extends RecyclerView.Adapter<BookDetailCatAdapter.TagViewHolder> {

    private final Context context;
    /**
     * Kept by reference, so strings the caller adds to the list appear after a notify call.
     */
    private final List<String> items;

    public BookDetailCatAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the view itself while the layout params
        // still come from the parent.
        return new TagViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        holder.tagView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        public final TextView tagView;

        public TagViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder, so binding only sets text.
            tagView = itemView.findViewById(R.id.tv_tag);
        }
    }
}
