/*
 * Shows hot search words from a list given once to the constructor, one title per row. A tap posts
 * event code 4099 through EventBusHelper with the row's current position. Only the position
 * travels with the event, so the receiver must look the word up by that index in the same list.
 */
package com.solritec.xgyd.read.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.HotWordsBean;
import com.solritec.xgyd.read.holder.RecyclerItemBaseHolder;

import java.util.List;

import event.EventBusHelper;

/**
 * Hot search words; a tap posts event 4099 with the word's position (SearchActivity searches it).
 */
public class SearchHotFindAdapter extends RecyclerView.Adapter<SearchHotFindAdapter.WordHolder> {

    public final Context context;
    /**
     * Kept by reference. Rows reflect changes to this list once the adapter is notified.
     */
    public final List<HotWordsBean> words;

    public SearchHotFindAdapter(Context context, List<HotWordsBean> words) {
        this.context = context;
        this.words = words;
    }

    @NonNull
    @Override
    public WordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WordHolder(LayoutInflater.from(context).inflate(R.layout.item_search_hot_find, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WordHolder holder, int position) {
        holder.titleView.setText(words.get(position).getTitle());
        holder.itemView.setOnClickListener(v -> {
            // The position comes from getAdapterPosition at tap time. The other two arguments are
            // always 0 and null here.
            EventBusHelper.getInstance().post(4099, holder.getAdapterPosition(), 0, null);
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null; unlike the tag adapters, there is no null check.
        return words.size();
    }

    public static class WordHolder extends RecyclerItemBaseHolder {
        public final TextView titleView;

        public WordHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
        }
    }
}
