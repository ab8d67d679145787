/*
 * Opens as a bottom sheet that shows one share text and copies it. shareText builds the text from
 * type, the book and AppConfig.shareUrl. It is called when the view is built and again on copy, so
 * a shareUrl changed in between appears in the copied text. Copy puts the text on the clipboard
 * under the label kl and closes the sheet. An empty share url only shows a toast and leaves the
 * sheet open.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.BookListBean;

import config.AppConfig;
import p1.ToastUtils2;

/**
 * Share sheet (type 1: a book from its detail screen). Sharing copies the book's title and the
 * app's share link to the clipboard; the book may still be null while its details load.
 */
public class ThirdShareDialog extends Dialog {

    /**
     * Only 1 adds the book title; any other type shares the bare link.
     */
    private final int type;
    private final Activity mActivity;
    private final BookListBean book;

    public ThirdShareDialog(int type, Activity activity, BookListBean book) {
        super(activity, R.style.NormalDialog);
        this.type = type;
        this.mActivity = activity;
        this.book = book;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_third_share);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        // Full width and pinned to the bottom; the height is left unchanged.
        window.setAttributes(params);

        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(shareText());
        findViewById(R.id.tv_copy_url).setOnClickListener(v -> {
            // Only the url is checked, so with a book title but no url nothing is copied.
            if (TextUtils.isEmpty(AppConfig.shareUrl)) {
                ToastUtils2.show("复制链接为空");
            } else {
                ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The text is built again here instead of being read from the view.
                clipboard.setPrimaryClip(ClipData.newPlainText("kl", shareText()));
                ToastUtils2.show("复制成功");
                dismiss();
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private String shareText() {
        // For example, title 三体 gives 《三体》, then a space and the url. A null book or empty title
        // falls back to the url alone.
        if (type == 1 && book != null && !TextUtils.isEmpty(book.getTitle())) {
            return "《" + book.getTitle() + "》 " + AppConfig.shareUrl;
        }
        return AppConfig.shareUrl;
    }
}
