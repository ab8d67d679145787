/*
 * Base adapter for the history tabs: it keeps the list and an edit-mode flag, inflates
 * item_read_history rows and handles check marks and taps, while subclasses only say how to fill a
 * row and how to read a bean's id and check flag. The check state lives in each bean through
 * isCheck and setCheck, so setAllSelect, the tap toggle and a caller reading getList all see the
 * same marks. setList, setEditMode and setAllSelect each redraw every row.
 */
package com.solritec.xgyd.read.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.acitivity.BookDetailActivity;
import com.solritec.xgyd.read.holder.RecyclerItemBaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Books of the history tabs as rows. In edit mode a tap marks a row (the mark is kept in the bean),
 * otherwise it opens the book's detail screen.
 */
public abstract class HistoryListAdapter<T> extends RecyclerView.Adapter<HistoryListAdapter.HistoryHolder> {

    public final Context context;
    /**
     * After setList this is the caller's own list, and getList returns that same object, so a
     * caller removing beans must call setList or a notify method for the change to show.
     */
    private List<T> list = new ArrayList<>();
    /**
     * Starts off, so check icons stay hidden until setEditMode(true).
     */
    private boolean editMode = false;

    protected HistoryListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Fills the row's cover, title and text from the bean.
     */
    protected abstract void bindBook(HistoryHolder holder, T bean);

    protected abstract String getBookId(T bean);

    protected abstract boolean isCheck(T bean);

    protected abstract void setCheck(T bean, boolean check);

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    public void setEditMode(boolean editMode) {
        // A full redraw, since the check icon visibility of every row changes.
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setAllSelect(boolean allSelect) {
        // With three beans, setAllSelect(false) clears all three flags; an empty list only
        // redraws.
        for (T bean : list) {
            setCheck(bean, allSelect);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(context).inflate(R.layout.item_read_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
        T bean = list.get(position);
        bindBook(holder, bean);
        // Visibility and icon are set on every bind because holders are reused between checked and
        // unchecked beans.
        holder.checkView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.checkView.setImageResource(isCheck(bean) ? R.mipmap.yuan_red : R.mipmap.check_hui);
        holder.itemView.setOnClickListener(v -> {
            if (editMode) {
                // Toggles the bean and reads the flag back for the icon, so the icon matches the
                // stored flag without a notify call.
                setCheck(bean, !isCheck(bean));
                holder.checkView.setImageResource(isCheck(bean) ? R.mipmap.yuan_red : R.mipmap.check_hui);
            } else {
                // Outside edit mode the subclass's book id opens BookDetailActivity.
                BookDetailActivity.startBookDetailActivity(context, getBookId(bean));
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class HistoryHolder extends RecyclerItemBaseHolder {
        public final ImageView coverView;
        public final TextView titleView;
        public final TextView contentView;
        public final ImageView checkView;

        public HistoryHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.img_cover);
            titleView = view.findViewById(R.id.tv_title);
            contentView = view.findViewById(R.id.tv_content);
            checkView = view.findViewById(R.id.img_check);
        }
    }
}
