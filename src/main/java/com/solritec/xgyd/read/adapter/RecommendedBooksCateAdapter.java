/*
 * Shows category tag strings using BookDetailCatAdapter's TagViewHolder and the item_book_tag
 * layout, so these tags look like the ones in that adapter. The list is given once to the
 * constructor, each row only sets its text, and there is no click handling.
 */
package com.solritec.xgyd.read.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solritec.xgyd.R;

import java.util.List;

/**
 * The recommended book's category tags in the recommendation dialogs.
 */
public class RecommendedBooksCateAdapter extends RecyclerView.Adapter<BookDetailCatAdapter.TagViewHolder> {

    private final Context context;
    /**
     * Kept by reference, not copied. Changes the caller makes to this list show up once the
     * adapter is notified.
     */
    private final List<String> items;

    public RecommendedBooksCateAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public BookDetailCatAdapter.TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookDetailCatAdapter.TagViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookDetailCatAdapter.TagViewHolder holder, int position) {
        holder.tagView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a crash.
        return items == null ? 0 : items.size();
    }
}
