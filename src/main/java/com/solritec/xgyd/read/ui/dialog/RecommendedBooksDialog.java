/*
 * Presents one recommended book with its cover, title, shortened author and a horizontal list of
 * its categories. The background depends on the account's sex value. Everything is built in
 * onCreate from the BookListBean passed to the constructor; with a null bean, only the background
 * and the close button are set up. Tapping OK opens the reader for that book and closes the
 * dialog.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.DialogRecommendedBooksBinding;
import com.solritec.xgyd.read.acitivity.ReadActivity;
import com.solritec.xgyd.read.adapter.RecommendedBooksCateAdapter;
import com.solritec.xgyd.read.bean.BookListBean;

import account.AccountManager;

import util.ImageLoader;

/**
 * 推荐好书
 */
public class RecommendedBooksDialog extends Dialog {

    private DialogRecommendedBooksBinding vb;
    private Context mContext;
    private BookListBean mCommendedBooksBean;

    public RecommendedBooksDialog(Context context, BookListBean commendedBooksBean) {
        super(context, R.style.NormalDialog);
        mCommendedBooksBean = commendedBooksBean;
        mContext = context;
    }

    public View getContentView() {
        vb = DialogRecommendedBooksBinding.inflate(getLayoutInflater());
        return vb.getRoot();
    }

    public void initView() {

        // A sex value of 1 picks one background, and every other value picks the other.
        if (AccountManager.getInstance().getSex() == 1) {
            vb.clRecommendedBooksDia.setBackgroundResource(R.mipmap.bg_boy_recommended_books_dia);
        } else {
            vb.clRecommendedBooksDia.setBackgroundResource(R.mipmap.bg_girl_recommended_books_dia);
        }
        vb.imgCloseRecommendedBooksDia.setOnClickListener(v -> {
            dismiss();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });

        if (mCommendedBooksBean != null) {
            String ver_pic = mCommendedBooksBean.getVer_pic();
            String title = mCommendedBooksBean.getTitle();
            String author = mCommendedBooksBean.getAuthor();
            String book_id = mCommendedBooksBean.getBook_id();

            vb.tvTilRecommendedBooksDia.setText(title);
            // Authors of six or more characters are cut to six plus an ellipsis. For example, a
            // nine-character name shows its first six characters, then "..." and " 著". A null
            // author shows an empty label.
            if (author != null && author.length() >= 6) {
                String author1 = author.substring(0, 6) + "...";
                vb.tvAuthorRecommendedBooksDia.setText(author1 + " 著");
            } else {
                vb.tvAuthorRecommendedBooksDia.setText(author == null ? "" : author + " 著");
            }

            ImageLoader.getInstance().load(mContext, ver_pic, R.drawable.book_shelf_bg, vb.imgBookRecommendedBooksDia);
            // With an empty book id, the tap is tracked but no reader starts and the dialog stays
            // open.
            vb.tvOkRecommendedBooksDia.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(book_id)) {
                    ReadActivity.startActivity(mContext, book_id, 0);
                    dismiss();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Categories scroll sideways in a single row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            vb.recyRecommendedBooksDia.setLayoutManager(linearLayoutManager);
            RecommendedBooksCateAdapter recommendedBooksCateAdapter = new RecommendedBooksCateAdapter(mContext, mCommendedBooksBean.getCategory());
            vb.recyRecommendedBooksDia.setAdapter(recommendedBooksCateAdapter);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the dialog closes it.
        setCanceledOnTouchOutside(true);
        setContentView(getContentView());
        initView();
    }

}
