/*
 * Shows the end-of-book screen: initView reads the title, book id and end flag from the launch
 * Intent and picks one of two panels, while getMoreBook fetches related books for that id and
 * fills a four-column grid. getMoreBook runs from initData and again from the "more" button, and
 * it reads the book_id field that initView sets. Close, more and the two navigation buttons go
 * through the shared onClick, which logs each tap. Share has its own lambda handler.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.google.gson.Gson;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.adapter.BookFinishItemAdapter;
import com.solritec.xgyd.read.bean.CategoryBooksBean;
import com.aldano.library.base.BaseActivity;
import com.aldano.library.widget.recycle.WrapRecyclerView;

import api.BookApi;
import callback.ResponseCallback;
import event.EventBusHelper;

public class BookFinishActivity extends BaseActivity {

    private LinearLayout ll_false;
    private LinearLayout ll_true;
    private ImageView img_close;
    private TextView tv_more;
    private TextView tv_title;
    private WrapRecyclerView ry_you_like;
    private TextView tv_go_bookcity;
    private TextView tv_add_book;
    /**
     * Parsed response from the latest successful related-books request, replaced on each one.
     */
    private CategoryBooksBean moreBookBean;
    private BookFinishItemAdapter likeItemAdapter;
    /**
     * Book id from the launch Intent, passed to every related-books request.
     */
    private String book_id;
    private TextView tv_share;

    @Override
    public void initData() {
        super.initData();
        getMoreBook();
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        ll_false = findViewById(R.id.ll_false);
        ll_true = findViewById(R.id.ll_true);
        img_close = findViewById(R.id.img_close);
        tv_more = findViewById(R.id.tv_more);
        tv_share = findViewById(R.id.tv_share);
        tv_title = findViewById(R.id.tv_title);
        ry_you_like = findViewById(R.id.ry_you_like);

        tv_go_bookcity = findViewById(R.id.tv_go_bookcity);
        tv_add_book = findViewById(R.id.tv_add_book);

        img_close.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        tv_go_bookcity.setOnClickListener(this);
        tv_add_book.setOnClickListener(this);

        // A missing "is_end" extra reads as 0, so it gets the same panel as any value other than
        // 1.
        String title = getIntent().getStringExtra("title");
        book_id = getIntent().getStringExtra("book_id");
        int is_end = getIntent().getIntExtra("is_end", 0);
        tv_title.setText(title);

        // Share is handled here rather than in onClick, so it is logged through a separate
        // trackViewOnClick overload with no second argument.
        tv_share.setOnClickListener(v -> onShareClick(v));


        // Only is_end == 1 shows ll_true. Every other value, such as 0 or 2, shows ll_false, so
        // exactly one panel is visible.
        if (is_end == 1) {
            ll_true.setVisibility(View.VISIBLE);
            ll_false.setVisibility(View.GONE);
        } else {
            ll_true.setVisibility(View.GONE);
            ll_false.setVisibility(View.VISIBLE);
        }
    }

    private void onShareClick(View view) {
        ShareActivity.startShareActivity(this);
        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onClick(View v) {
        // Runs the base class click handling before the view-specific cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_more:
                getMoreBook();
                break;
            // Both navigation buttons post event 4098 and then open MainActivity. They differ only
            // in the first argument, 1 here and 0 for tv_add_book.
            case R.id.tv_go_bookcity:
                EventBusHelper.getInstance().post(4098, 1, 0, null);
                startActivity(new Intent(BookFinishActivity.this, MainActivity.class));
                break;
            case R.id.tv_add_book:
                EventBusHelper.getInstance().post(4098, 0, 0, null);
                startActivity(new Intent(BookFinishActivity.this, MainActivity.class));
                break;
        }
        // Runs for every click that reaches this handler, including ids that match no case.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * Entry point that packs the three extras initView reads. Callers should pass is_end as 1 to
     * get the ll_true panel.
     */
    public static void startBookFinishActivity(Context context, String title, int is_end, String book_id) {
        Intent intent = new Intent(context, BookFinishActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("is_end", is_end);
        intent.putExtra("book_id", book_id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.book_finish_layout;
    }

    /**
     * Each call sends a new request. A successful reply with data installs a fresh
     * GridLayoutManager and adapter, replacing the previous list instead of appending to it.
     */
    private void getMoreBook() {
        BookApi.getInstance().requestRelatedBooks(book_id, new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int status, String message, int extra, boolean cached) {
                // Parsing happens only when the body is non-empty and the status is 200. Any other
                // reply leaves the current grid as it is.
                if (!TextUtils.isEmpty(result) && status == 200) {
                    moreBookBean = new Gson().fromJson(result, CategoryBooksBean.class);
                    // An empty data list keeps whatever adapter an earlier call installed.
                    if (moreBookBean.getData().size() > 0) {
                        ry_you_like.setLayoutManager(new GridLayoutManager(BookFinishActivity.this, 4));
                        likeItemAdapter = new BookFinishItemAdapter(BookFinishActivity.this, moreBookBean.getData());
                        ry_you_like.setAdapter(likeItemAdapter);
                    }
                }
                return false;
            }
        });
    }


}
