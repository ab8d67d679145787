/*
 * Shows one recommended book in a popup: its title, shortened author, cover, a horizontal list of
 * its categories and a button that opens the reader. `onCreate` inflates the view binding through
 * `getContentView` and only then calls `initView`, because `initView` reads every view through
 * `binding`. The cover URL is loaded twice. `ImageLoader` fills the cover image, while a separate
 * Glide bitmap load feeds `Palette`, which tints the card background. When the bean is null, only
 * the close button gets a listener and the other views keep their layout defaults.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.DialogRecommendedBooksBinding;
import com.solritec.xgyd.read.acitivity.ReadActivity;
import com.solritec.xgyd.read.adapter.RecommendedBooksCateAdapter;
import com.solritec.xgyd.read.bean.BookListBean;

import util.ImageLoader;

public class RecommendedBookDialog extends Dialog {
    private final Context mContext;
    /**
     * May be null; `initView` then skips all content filling and listener setup except the close
     * button.
     */
    private final BookListBean mCommendedBooksBean;
    /**
     * Stays null until `getContentView` runs, so `initView` must not be called before it.
     */
    private DialogRecommendedBooksBinding binding;

    public RecommendedBookDialog(Context context, BookListBean commendedBooksBean) {
        super(context, R.style.NormalDialog);
        mContext = context;
        mCommendedBooksBean = commendedBooksBean;
    }

    /**
     * Inflates a new binding on every call and replaces the field, so it should run once per
     * dialog, as `onCreate` does.
     */
    public View getContentView() {
        binding = DialogRecommendedBooksBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Binds the close button first so the dialog can be dismissed even when there is no book bean.
     */
    public void initView() {
        binding.imgCloseRecommendedBooksDia.setOnClickListener(v -> {
            dismiss();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (mCommendedBooksBean != null) {
            String cover = mCommendedBooksBean.getVer_pic();
            String bookName = mCommendedBooksBean.getTitle();
            String bookAuthor = mCommendedBooksBean.getAuthor();
            String book_id = mCommendedBooksBean.getBook_id();
            //书籍名称
            binding.tvTilRecommendedBooksDia.setText(bookName);
            //作者
            if (bookAuthor != null && bookAuthor.length() >= 6)
                bookAuthor = bookAuthor.substring(0, 6) + "...";
            // The cut above applies at six characters or more, so "ABCDEFGH" becomes "ABCDEF..."
            // and a name of exactly six characters also gets "..."; the " 著" suffix is added only
            // when the author is non-null, and a null author shows an empty string.
            binding.tvAuthorRecommendedBooksDia.setText(bookAuthor == null ? "" : bookAuthor + " 著");
            //封面
            ImageLoader.getInstance().load(mContext, cover, R.drawable.book_shelf_bg
                    , binding.imgBookRecommendedBooksDia);
            //开始阅读
            binding.tvOkRecommendedBooksDia.setOnClickListener(v -> {
                // With an empty or null id the click does nothing but get tracked, and the dialog
                // stays open.
                if (!TextUtils.isEmpty(book_id)) {
                    ReadActivity.startActivity(mContext, book_id, 0);
                    dismiss();
                }
                // Runs whether or not the reader was opened.
                ThinkingDataAutoTrackHelper.trackViewOnClick(v);
            });
            //分类展示
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            binding.recyRecommendedBooksDia.setLayoutManager(manager);
            // Hands the bean's category list straight to the adapter.
            RecommendedBooksCateAdapter adapter = new RecommendedBooksCateAdapter(mContext, mCommendedBooksBean.getCategory());
            binding.recyRecommendedBooksDia.setAdapter(adapter);
            // Loads the same cover URL again as a raw Bitmap, only so `Palette` can sample colours
            // from it.
            Glide.with(mContext)
                    .asBitmap()
                    .load(mCommendedBooksBean.getVer_pic())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // `generate` with a listener computes the palette off the main thread
                            // and then calls `applyPalette`.
                            Palette.from(resource).generate(palette -> applyPalette(palette));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // When the target is cleared, the background goes back to the default
                            // `color_396255`.
                            binding.clRecommendedBooksDia.getDelegate().setBackgroundColor(ColorUtils.getColor(R.color.color_396255));
                        }

                        /**
                         * 设置背景颜色
                         */
                        private void applyPalette(Palette palette) {
                            if (palette != null) {
                                // `color_396255` also serves as the fallback when the palette
                                // finds no dark muted swatch.
                                int mMutedColor = palette.getDarkMutedColor(ColorUtils.getColor(R.color.color_396255));
                                binding.clRecommendedBooksDia.getDelegate().setBackgroundColor(mMutedColor);
                            }
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets a tap outside the card cancel the dialog.
        setCanceledOnTouchOutside(true);
        setContentView(getContentView());
        initView();
    }
}
