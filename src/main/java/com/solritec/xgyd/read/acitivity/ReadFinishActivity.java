/*
 * Shows the end-of-book screen: a status message that depends on whether the book is finished,
 * plus one recommended book fetched from the server with an excerpt. startBookFinishActivity
 * copies the book's fields into Intent extras, and initView reads them and wires the views.
 * initData then builds the status and heading texts and calls getMoreBook. The response fills in
 * the recommendation and sets isAddBook, which the scroll listener reads to decide whether the
 * add-to-shelf bar may appear. The add button uses the fetched book_info.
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

import androidx.core.widget.NestedScrollView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.blankj.utilcode.util.SizeUtils;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.BookListBean;
import com.solritec.xgyd.read.bean.ChapterEndBean;
import com.aldano.library.base.BaseActivity;
import com.aldano.library.widget.RoundView.RoundedImageView;

import api.BookApi;

import callback.ResponseCallback;

import utils.TextFormatter;
import util.ImageLoader;

import bookshelf.BookshelfManager;

import event.EventBusHelper;

import json.JsonUtils;

public class ReadFinishActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_bottom;
    private RoundedImageView iv_cover;
    private TextView tv_recommend, tv_title_recommend, tv_author_recommend, tv_desc_recommend, tv_score_recommend, tv_chapter_recommend, tv_content_recommend;
    private TextView tv_type1, tv_type2;
    private String book_id = "", book_ver_pic = "", book_desc = "", book_author = "";
    private String title = "", contents = "";
    /**
     * The recommended book from the last successful response; it is null until then, and while it
     * is null the add button does nothing.
     */
    private BookListBean book_info;
    private int is_end;
    /**
     * Starts true so the add bar stays hidden until a response shows the recommended book is not
     * already on the shelf.
     */
    private boolean isAddBook=true;

    public static void startBookFinishActivity(Context context, BookListBean bookInfo) {
        Intent intent = new Intent(context, ReadFinishActivity.class);
        intent.putExtra("title", bookInfo.getTitle());
        // The book status is sent under is_end; only the value 2 later counts as finished.
        intent.putExtra("is_end", bookInfo.getStatus_enum());
        intent.putExtra("book_id", bookInfo.getBook_id());
        intent.putExtra("book_ver_pic", bookInfo.getVer_pic());
        intent.putExtra("book_desc", bookInfo.getDesc());
        intent.putExtra("book_author", bookInfo.getAuthor());
        context.startActivity(intent);

    }

    @Override
    public void initData() {
        super.initData();
        if (is_end == 2) {
            tv_type1.setText("本书完结");
            tv_type2.setText("本书已看完，下一本书也精彩");
        } else {
            tv_type1.setText("未完待续");
            tv_type2.setText("作者正在努力写书中，明日再来看看");
        }
        // Titles longer than 7 characters are cut to their first 8 and given an ellipsis. Example:
        // a 10-character title shows characters 0 to 7 plus the ellipsis, and an 8-character title
        // shows in full but still gets the ellipsis.
        if (title.length() > 7) {
            String shortTitle = title.substring(0, 8);
            tv_recommend.setText("看过《" + shortTitle + "…》的人都在看");
        }else{
            tv_recommend.setText("看过《" + title + "》的人都在看");
        }
        getMoreBook();
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        NestedScrollView ns = findViewById(R.id.ns);
        ll_bottom = findViewById(R.id.ll_bottom);
        ImageView img_close = findViewById(R.id.img_close);
        TextView tv_share = findViewById(R.id.tv_share);
        TextView tv_go_bookcity = findViewById(R.id.tv_go_bookcity);
        tv_type1 = findViewById(R.id.tv_type1);
        tv_type2 = findViewById(R.id.tv_type2);
        TextView tv_huan = findViewById(R.id.tv_huan);
        TextView tv_huan2 = findViewById(R.id.tv_huan2);
        tv_recommend = findViewById(R.id.tv_recommend);
        iv_cover = findViewById(R.id.iv_cover);
        tv_title_recommend = findViewById(R.id.tv_title_recommend);
        tv_author_recommend = findViewById(R.id.tv_author_recommend);
        tv_desc_recommend = findViewById(R.id.tv_desc_recommend);
        tv_score_recommend = findViewById(R.id.tv_score_recommend);
        tv_chapter_recommend = findViewById(R.id.tv_chapter_recommend);
        tv_content_recommend = findViewById(R.id.tv_content_recommend);
        ImageView img_continue_recommend = findViewById(R.id.img_continue_recommend);
        TextView tv_add_book = findViewById(R.id.tv_add_book);
        img_close.setOnClickListener(this);
        img_continue_recommend.setOnClickListener(this);
        tv_add_book.setOnClickListener(this);
        tv_huan.setOnClickListener(this);
        tv_huan2.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_go_bookcity.setOnClickListener(this);
        title = getIntent().getStringExtra("title");
        book_id = getIntent().getStringExtra("book_id");
        book_ver_pic = getIntent().getStringExtra("book_ver_pic");
        book_desc = getIntent().getStringExtra("book_desc");
        book_author = getIntent().getStringExtra("book_author");
        is_end = getIntent().getIntExtra("is_end", 0);

        // The bottom bar stays hidden within the first 247 dp of scroll; past that, it shows only
        // when the recommended book is not on the shelf.
        ns.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if(scrollY<=(SizeUtils.dp2px(247.0F))){
                ll_bottom.setVisibility(View.GONE);
            }else{
                if(!isAddBook){
                    ll_bottom.setVisibility(View.VISIBLE);
                }else{
                    ll_bottom.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // tv_huan, tv_huan2 and img_continue_recommend fall to default, so their clicks reach only
        // the superclass handler and the click tracking below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_share:
                ShareActivity.startShareActivity(this);
                break;
            case R.id.tv_add_book:
                // Adds the book and sets isAddBook, so later scrolling keeps the bar hidden.
                if (book_info != null) {
                    BookshelfManager.getInstance().addBook(book_info);
                    isAddBook=true;
                    ll_bottom.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_go_bookcity:
                EventBusHelper.getInstance().post(4098, 1, 0, null);
                startActivity(new Intent(this, MainActivity.class));
                break;
            default:
                break;
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    private void getMoreBook() {
        BookApi.getInstance().getChapterEndBooks(new ResponseCallback() {
            @Override
            public boolean onResponse(String data, int code, String message, int extra, boolean cached) {
                // Only a non-empty body with code 200 is parsed; any other response leaves the
                // views as they are and book_info null.
                if (!TextUtils.isEmpty(data) && code == 200) {
                    ChapterEndBean cpEnd = JsonUtils.fromJson(data, ChapterEndBean.class);
                    contents = cpEnd.getChapter_info().getContent();
                    tv_chapter_recommend.setText(cpEnd.getChapter_info().getTitle());
                    // The book fields and the shelf check are filled only when book info is
                    // present; otherwise book_info stays null and isAddBook keeps its previous
                    // value.
                    if (cpEnd.getBook_info() != null) {
                        book_info = cpEnd.getBook_info();
                        tv_title_recommend.setText(cpEnd.getBook_info().getTitle());
                        tv_author_recommend.setText(cpEnd.getBook_info().getAuthor());
                        tv_desc_recommend.setText(cpEnd.getBook_info().getBottom_text());
                        ImageLoader.getInstance().load(ReadFinishActivity.this, cpEnd.getBook_info().getVer_pic(), R.drawable.book_shelf_bg, iv_cover);
                        tv_score_recommend.setText(cpEnd.getBook_info().getScore());
                        // isAddBook now reflects whether this book is already on the shelf, which
                        // the scroll listener reads.
                        isAddBook=BookshelfManager.getInstance().isInBookshelf(cpEnd.getBook_info().getBook_id());
                    }
                    // Fills the excerpt from the chapter content whether or not book info was
                    // present.
                    TextFormatter.format(tv_content_recommend, contents, 27, 10);

                }
                // Returns false for every response, whether it succeeded or not.
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.read_finish_layout;
    }
}
