/*
 * Bottom sheet for picking liked categories from a flowing list of labels, with the entries from
 * the given selection marked at the start. initView writes selection flags onto the category
 * objects and hands them to the adapter. Through the adapter's change callback, the confirm label
 * keeps showing the current count. Confirm passes the adapter's selected items to the
 * SelectListener and closes the sheet; clear empties the selection; close dismisses without
 * reporting.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.DialogUserSelectLikeTypeBinding;
import com.solritec.xgyd.read.adapter.DialogUserSelectLikeTypeListAdapter;
import com.solritec.xgyd.read.bean.UserLikeTypeBean;
import com.solritec.xgyd.read.widget.FlexboxLayoutManagerCustom;

import java.util.List;

import q2.ViewClickUtils;

public class UserSelectLikeTypeDialog extends Dialog {

    private DialogUserSelectLikeTypeBinding binding;
    /**
     * Confirm calls this listener without a null check, so it must not be null.
     */
    private final SelectListener onClickListener;
    private final List<UserLikeTypeBean.CategoryListBean> likeTypeAllData;
    /**
     * Only the ids in this list are read, to seed the selection flags.
     */
    private final List<UserLikeTypeBean.CategoryListBean> likeTypeSelectData;
    private DialogUserSelectLikeTypeListAdapter dialogUserSelectLikeTypeListAdapter;


    public UserSelectLikeTypeDialog(Context context,List<UserLikeTypeBean.CategoryListBean> likeTypeAllData,
                                    List<UserLikeTypeBean.CategoryListBean> likeTypeSelectData,
                                    SelectListener onClickListener) {
        super(context, R.style.NormalDialog);
        this.likeTypeAllData = likeTypeAllData;
        this.likeTypeSelectData = likeTypeSelectData;
        this.onClickListener = onClickListener;
    }

    private void setDialogStyle() {
        Window window = getWindow();
        // Full width, pinned to the bottom, with the animations from the bottom_pop_anime style.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // 设置动画效果
        window.setWindowAnimations(R.style.bottom_pop_anime);
    }

    /**
     * Needs the adapter that initView creates. With three selected items the label reads 确认（3）,
     * and with none it reads plain 确认.
     */
    private void setEnterText(){
        if(dialogUserSelectLikeTypeListAdapter.getSelectedItems().size() > 0){
            binding.tvEnter.setText("确认（"+dialogUserSelectLikeTypeListAdapter.getSelectedItems().size()+"）");
        } else {
            binding.tvEnter.setText("确认");
        }
    }

    public View getContentView() {
        binding = DialogUserSelectLikeTypeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void initView() {
        //数据回显
        for (UserLikeTypeBean.CategoryListBean categoryListBean : likeTypeAllData) {
            categoryListBean.setSelect(false);
            for (UserLikeTypeBean.CategoryListBean selected : likeTypeSelectData) {
                if(categoryListBean.getId() == selected.getId()){
                    categoryListBean.setSelect(true);
                }
            }
        }
        // 设置流式布局管理器
        binding.rvLabel.setLayoutManager(new FlexboxLayoutManagerCustom(getContext()));
        // The adapter calls this when the selection changes, which keeps the count in the confirm
        // label current.
        dialogUserSelectLikeTypeListAdapter = new DialogUserSelectLikeTypeListAdapter(getContext(), () -> {
            setEnterText();
        });
        binding.rvLabel.setAdapter(dialogUserSelectLikeTypeListAdapter);
        dialogUserSelectLikeTypeListAdapter.setItems(likeTypeAllData);
        //关闭
        ViewClickUtils.setOnClickListener(binding.ivClose, (view) -> {
            dismiss();
            ThinkingDataAutoTrackHelper.trackViewOnClick(view);
        });
        //清空
        ViewClickUtils.setOnClickListener(binding.tvClear, (view) -> {
            // Clears the selection in the adapter; the label is refreshed here because this path
            // does not go through the change callback.
            dialogUserSelectLikeTypeListAdapter.clearSelection();
            setEnterText();
            ThinkingDataAutoTrackHelper.trackViewOnClick(view);
        });

        //完成
        ViewClickUtils.setOnClickListener(binding.tvEnter, (view) -> {
            List<UserLikeTypeBean.CategoryListBean> selectedItems = dialogUserSelectLikeTypeListAdapter.getSelectedItems();
            onClickListener.onSelected(selectedItems);
            dismiss();
            ThinkingDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Sets the label once before the user makes any change.
        setEnterText();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        // A touch outside dismisses the sheet without calling the listener.
        setCanceledOnTouchOutside(true);
        setDialogStyle();
        initView();
    }

    public interface SelectListener {
        void onSelected(List<UserLikeTypeBean.CategoryListBean> selectedItems);
    }
}
