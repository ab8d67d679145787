/*
 * Shows a full-width dialog pinned to the bottom of the screen, with the given labels in a
 * three-column grid, and reports the chosen ones through a confirm callback. The confirm button
 * shows the selection count, which is refreshed from the adapter whenever a label is checked.
 * Clear empties the selection, and close dismisses the dialog without calling the callback.
 * Touching outside does not close it.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.blankj.utilcode.util.ScreenUtils;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.adapter.BookTypeLabelFilteringAdapter;
import com.solritec.xgyd.read.bean.AssociationCatBean;

import java.util.List;

public class BookTypeLabelFilteringDialog extends Dialog {

    private TextView tvClear,tvEnter;
    private Activity mActivity;
    private List<AssociationCatBean.AssociationCatListBean> mList;
    /**
     * Called on confirm with no null check, so it must be non-null.
     */
    private OnConfirmListener mOnClickListener;


    public static void show(Activity activity, List<AssociationCatBean.AssociationCatListBean> mList,OnConfirmListener onClickListener) {
        new BookTypeLabelFilteringDialog(activity, mList,onClickListener).show();
    }

    /**
     * The whole view is built in the constructor, so the static show helper only has to construct
     * the dialog and show it.
     */
    public BookTypeLabelFilteringDialog(Activity context, List<AssociationCatBean.AssociationCatListBean> mList, OnConfirmListener onClickListener) {
        super(context, R.style.NormalDialog);
        this.mActivity = context;
        this.mList = mList;
        this.mOnClickListener = onClickListener;

        initView();
    }

    public void initView() {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_book_type_label_filtering);
        // Sized to the screen width only after the content view is set.
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        ImageView iv_close=findViewById(R.id.iv_close);
        RecyclerView rv_label=findViewById(R.id.rv_label);
        tvClear = findViewById(R.id.tv_clear);
        tvEnter = findViewById(R.id.tv_enter);

        iv_close.setOnClickListener(view ->{
            dismiss();
            // Each click handler reports the click to ThinkingData after performing its own
            // action.
            ThinkingDataAutoTrackHelper.trackViewOnClick(view);
        });
        rv_label.setLayoutManager(new GridLayoutManager(mActivity,3));
        BookTypeLabelFilteringAdapter adapter = new BookTypeLabelFilteringAdapter(mActivity, mList);
        // The starting count reflects whatever the adapter reports as already selected when it is
        // built.
        tvEnter.setText("确认("+adapter.getSelectedCount()+")");
        rv_label.setAdapter(adapter);

        tvClear.setOnClickListener(view ->{
            adapter.clearSelection();
            // Written as zero directly, right after the adapter clears its selection.
            tvEnter.setText("确认(0)");
            ThinkingDataAutoTrackHelper.trackViewOnClick(view);
        });

        tvEnter.setOnClickListener(view ->{
            // Passes the original list together with the names string from the adapter, then
            // dismisses the dialog.
            mOnClickListener.onConfirm(mList,adapter.getSelectedNames());
            dismiss();
            ThinkingDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Keeps the count on the confirm button in step with every label check.
        adapter.setOnLabelCheckedListener((position, bean) ->
                tvEnter.setText("确认("+adapter.getSelectedCount()+")"));

    }
    public interface OnConfirmListener{
        void onConfirm(List<AssociationCatBean.AssociationCatListBean> mList,String selectedNames);
    }

}
