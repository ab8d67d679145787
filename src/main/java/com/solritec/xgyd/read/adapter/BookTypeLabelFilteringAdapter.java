/*
 * RecyclerView adapter that shows category labels as selectable items, with at most three selected
 * at once. Selection is kept on each bean's check flag. A click toggles the flag, redraws the list
 * and reports the change to the listener, and getSelectedNames and getSelectedCount scan the flags
 * to read the selection back. setOnLabelCheckedListener must be called before any click that
 * changes a selection, because onLabelClick calls the listener without a null check.
 */
package com.solritec.xgyd.read.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.AssociationCatBean;
import com.solritec.xgyd.read.holder.RecyclerItemBaseHolder;

import java.util.List;

/**
 * 标签筛选列表适配器
 */
public class BookTypeLabelFilteringAdapter extends RecyclerView.Adapter {

    public static final String TAG = "BookTypeLabelFilteringAdapter";
    public Context context;
    public View layoutView;
    /**
     * The caller's list, used directly; the check flags set here remain on these beans.
     */
    public List<AssociationCatBean.AssociationCatListBean> labels;
    public OnLabelCheckedListener listener;

    public BookTypeLabelFilteringAdapter(Context context, List<AssociationCatBean.AssociationCatListBean> labels) {
        this.context = context;
        this.labels = labels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutView = LayoutInflater.from(context).inflate(R.layout.item_book_type_label_filtering, parent, false);
        return new LabelViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
        AssociationCatBean.AssociationCatListBean cateLabel = labels.get(position);

        if (!TextUtils.isEmpty(cateLabel.getName())) {
            labelViewHolder.labelView.setText(cateLabel.getName());
        }

        // The selected state drives the label's look, taken from the bean on every bind.
        labelViewHolder.labelView.setSelected(cateLabel.isCheck());

        // The position is captured at bind time and passed to the listener unchanged.
        labelViewHolder.itemView.setOnClickListener(v -> onLabelClick(cateLabel, position, v));
    }

    /**
     * Unchecking always goes through; checking only happens while fewer than three labels are
     * selected. Example: with three selected, a fourth tap changes nothing and calls no listener,
     * but the click is still tracked.
     */
    private void onLabelClick(AssociationCatBean.AssociationCatListBean cateLabel, int position, View v) {
        if (cateLabel.isCheck()) {
            cateLabel.setCheck(false);
            notifyDataSetChanged();
            listener.onLabelChecked(position, cateLabel);
        } else {
            if (getSelectedCount() < 3) {
                cateLabel.setCheck(true);
                notifyDataSetChanged();
                listener.onLabelChecked(position, cateLabel);
            }
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnLabelCheckedListener(OnLabelCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * Clears every flag and redraws without calling the listener.
     */
    public void clearSelection() {
        for (AssociationCatBean.AssociationCatListBean label : labels) {
            label.setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Joins checked names in list order with commas, for example "A" and "C" checked gives "A,C";
     * with none checked it returns an empty string.
     */
    public String getSelectedNames() {
        StringBuilder builder = new StringBuilder();
        int count = 0;

        for (AssociationCatBean.AssociationCatListBean label : labels) {
            if (label.isCheck()) {
                count++;
                builder.append(label.getName()).append(",");
            }
        }

        if (count > 0) {
            // Cuts off the comma that follows the last appended name.
            return builder.substring(0, builder.lastIndexOf(","));
        }

        return builder.toString();
    }

    /**
     * Counts checked labels by scanning the whole list each time; onLabelClick relies on it for
     * the limit of three.
     */
    public int getSelectedCount() {
        int count = 0;
        for (AssociationCatBean.AssociationCatListBean label : labels) {
            if (label.isCheck()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public static class LabelViewHolder extends RecyclerItemBaseHolder {

        public final TextView labelView;

        public LabelViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.tv_label);
        }

    }

    /**
     * Called after a label's check flag has changed, with the bound position and the updated bean.
     */
    public interface OnLabelCheckedListener {
        void onLabelChecked(int position, AssociationCatBean.AssociationCatListBean label);
    }
}
