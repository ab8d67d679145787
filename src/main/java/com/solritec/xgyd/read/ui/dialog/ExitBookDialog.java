/*
 * Bottom-anchored dialog with a close button, a second button whose label and effect depend on
 * type, and a three-column grid of books fetched from the server for book_id. Each show() sets the
 * label and sends the request. The response callback builds the grid and its adapter. Tapping an
 * item opens that book's detail screen and dismisses the dialog. Close and add-to-shelf events go
 * to the caller's ExitBookListener.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import json.JsonUtils;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.DialogExitBookBinding;
import com.solritec.xgyd.read.acitivity.BookDetailActivity;
import com.solritec.xgyd.read.adapter.ExitBookAdapter;
import com.solritec.xgyd.read.bean.ExitReTurnBean;

import java.util.List;

import api.ApiClient;

import callback.ResponseCallback;

public class ExitBookDialog extends Dialog implements View.OnClickListener {

    private DialogExitBookBinding mViewBinding;
    private final ExitBookListener mOnClickListener;
    private final Context context;
    private final String book_id;
    private final int type;
    /**
     * Replaced by each successful response in show(). openBook indexes into it by adapter
     * position, so it must be the same list that was handed to the adapter.
     */
    private List<ExitReTurnBean> data;

    public ExitBookDialog(int type, String book_id, Context context, ExitBookListener exitBookListener) {
        super(context, R.style.NormalDialog);
        this.type = type;
        this.book_id = book_id;
        this.context = context;
        this.mOnClickListener = exitBookListener;
    }

    /**
     * Stretches the window to full width and pins it to the bottom. It is called from onCreate
     * after setContentView.
     */
    private void setUpWindow() {
        final Window window = getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_close) {
            mOnClickListener.onClose();
            dismiss();
        } else if (v.getId() == R.id.tv_add_book_shelf) {

            // Only type 1 forwards the add-to-shelf event. For any other type this button just
            // dismisses the dialog.
            if (type == 1) {
                mOnClickListener.onAddToShelf();
            }
            dismiss();

        }
        // Runs after the click handling for both buttons, including when the dialog was just
        // dismissed.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = DialogExitBookBinding.inflate(getLayoutInflater());
        final View view = mViewBinding.getRoot();
        this.setContentView(view);
        setUpWindow();
        setCanceledOnTouchOutside(true);
        mViewBinding.tvClose.setOnClickListener(this);
        mViewBinding.tvAddBookShelf.setOnClickListener(this);

    }

    @Override
    public void show() {
        // super.show() comes first because on first display it triggers onCreate, which inflates
        // mViewBinding. Setting the label before it would touch a null binding.
        super.show();

        if (type == 1) {
            mViewBinding.tvAddBookShelf.setText("加入书架");
        } else {
            mViewBinding.tvAddBookShelf.setText("继续阅读");
        }

        // A request goes out on every show, so reopening the same dialog fetches the list again
        // and rebinds the grid.
        ApiClient.getInstance().requestExitBooks(book_id, new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int code, String msg, int extra, boolean cached) {

                if (!TextUtils.isEmpty(result)) {

                    if (200 == code) {

                        data = JsonUtils.parseList(result, ExitReTurnBean.class);

                        // With an empty list nothing is bound, so the grid keeps whatever it
                        // showed before.
                        if (data.size() > 0) {

                            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                            mViewBinding.recy.setLayoutManager(gridLayoutManager);
                            ExitBookAdapter exitBookAdapter = new ExitBookAdapter(context, data);
                            mViewBinding.recy.setAdapter(exitBookAdapter);
                            exitBookAdapter.setOnItemClickListener(position -> openBook(position));

                        }

                    }

                }

                return false;
            }
        });

    }

    private void openBook(int position) {
        BookDetailActivity.startBookDetailActivity(context, data.get(position).getBook_id());
        dismiss();
    }

    public interface ExitBookListener {

        void onClose();

        void onAddToShelf();

    }
}
