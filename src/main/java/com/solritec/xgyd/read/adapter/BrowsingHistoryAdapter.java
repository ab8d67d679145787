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
import com.solritec.xgyd.db.bean.ReadHistoryDBBean;
import com.solritec.xgyd.read.holder.RecyclerItemBaseHolder;

import java.util.ArrayList;
import java.util.List;

import util.ImageLoader;

/**
 * Reading history as rows (book and the chapter last read). In edit mode a tap marks a row (the
 * mark is kept in the bean), otherwise it opens the book's detail screen.
 */
public class BrowsingHistoryAdapter extends RecyclerView.Adapter<BrowsingHistoryAdapter.HistoryHolder> {

    public final Context context;
    private List<ReadHistoryDBBean> list = new ArrayList<>();
    private boolean editMode = false;

    public BrowsingHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<ReadHistoryDBBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<ReadHistoryDBBean> getList() {
        return list;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setAllSelect(boolean allSelect) {
        for (ReadHistoryDBBean bean : list) {
            bean.setCheck(allSelect);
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
        ReadHistoryDBBean bean = list.get(position);
        ImageLoader.getInstance().load(context, bean.getVer_pic(), R.drawable.book_shelf_bg, holder.coverView);
        holder.titleView.setText(bean.getTitle());
        holder.contentView.setText(bean.getChapterName());
        holder.checkView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.checkView.setImageResource(bean.isCheck() ? R.mipmap.yuan_red : R.mipmap.check_hui);
        holder.itemView.setOnClickListener(v -> {
            if (editMode) {
                bean.setCheck(!bean.isCheck());
                holder.checkView.setImageResource(bean.isCheck() ? R.mipmap.yuan_red : R.mipmap.check_hui);
            } else {
                BookDetailActivity.startBookDetailActivity(context, bean.getBook_id());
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
