/*
 * Shows one book's detail page. initData reads the launch extras, then starts the book-detail
 * request, the similar-books request and an ad load. Their callbacks write into the view fields
 * that initView binds. The detail response sets bookDetailBean and chapter_cnt, which the share
 * dialog, the directory dialog and the bookshelf button read later. The "read" button only opens
 * the reader once that response has replaced its click listener. setBtState runs at startup, on
 * every onResume and after every bookshelf change, so the button label follows BookshelfManager's
 * current state.
 */
package com.solritec.xgyd.read.acitivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.adapter.BookDetailCatAdapter;
import com.solritec.xgyd.read.adapter.BookDetailLikeItemAdapter;
import com.solritec.xgyd.read.bean.BookListBean;
import com.solritec.xgyd.read.bean.CategoryBooksBean;
import com.solritec.xgyd.read.bean.TvADEntry;
import com.solritec.xgyd.read.constant.ADTableType;
import com.solritec.xgyd.read.ui.ExpandableTextView;
import com.solritec.xgyd.read.ui.dialog.BookDetailDirectoryDialog;
import com.solritec.xgyd.read.ui.dialog.ThirdShareDialog;
import com.aldano.library.base.BaseActivity;
import com.aldano.library.widget.recycle.WrapRecyclerView;

import ad.AdManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import api.BookApi;
import callback.ResponseCallback;
import util.ImageLoader;
import p1.ToastUtils2;
import utils.StatisticsUtils;

import bookshelf.BookshelfManager;
import app.book.reader.core.model.local.BookRepository;

/**
 * The fields hold the bound views, the launch flags copied from the Intent in initData, and the
 * results of the two network requests.
 */
public class BookDetailActivity extends BaseActivity {
    private ImageView img_bg, img_close, ll_go_read, img_search, img_jubao;
    private TextView tv_title, tv_content, tv_text_num, tv_text_num_ext, tv_score_num, tv_content_num, tv_content_time, tv_popularity_num, tv_popularity_num_ext, tv_type;
    private ImageView star1, star2, star3, star4, star5;
    private ExpandableTextView tv_desc;
    private RecyclerView recy;
    /**
     * Stays null until a detail response with code 200 and a non-empty body arrives. The bookshelf
     * button checks it for null; the share dialog is handed it as it is.
     */
    private BookListBean bookDetailBean;
    private BookDetailLikeItemAdapter likeItemAdapter;
    private CategoryBooksBean moreBookBean;
    /**
     * getStringExtra returns null for a missing key, so initData replaces these "" defaults with
     * null whenever the caller did not put them.
     */
    private String name = "", name2 = "";//栏目名称，频道名称
    private String column_id = "";//栏目id
    private boolean isHtml = false;
    private TextView tv_add_book;
    private WindowManager.LayoutParams lp;
    private FrameLayout ad_videobom;
    private View ad_view;
    private TextView tv_tips;
    /**
     * Together with type, this picks which history source readumUp reports.
     */
    private boolean isHistory = false;
    private String book_id;
    private WrapRecyclerView ry_you_like;
    private String sexName, columnName, cat;
    private TextView tv_top_title;
    private boolean isBookShelf = false;
    private boolean isMoreBook = false;
    private boolean isShow = false;
    /**
     * In readumUp, 0 selects the bookshelf-page history labels and any other value selects the "my
     * page" labels.
     */
    private int type = 0;
    /**
     * Empty until the detail response arrives, so a directory dialog opened earlier receives "".
     */
    private String chapter_cnt = "";
    private Typeface tf;

    /**
     * Only "id" is put, so every other extra falls back to its default in initData: false, 0 or
     * null.
     */
    public static void startBookDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Adds isHtml, which makes readumUp send the search-to-read event.
     */
    public static void startBookDetailActivity(Context context, String id, boolean isHtml) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isHtml", isHtml);
        context.startActivity(intent);
    }

    /**
     * isHistory and type together choose the history event and its source labels in readumUp.
     */
    public static void startBookDetailActivity(Context context, String id, int type, boolean isHistory) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isHistory", isHistory);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_detail_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Copies every launch extra into fields first, then starts the work that uses them. book_id
     * must be set before setBtState and both requests, because each one reads it.
     */
    @Override
    public void initData() {
        super.initData();
        book_id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        name2 = getIntent().getStringExtra("name2");

        sexName = getIntent().getStringExtra("sexName");
        columnName = getIntent().getStringExtra("columnName");
        cat = getIntent().getStringExtra("cat");

        column_id = getIntent().getStringExtra("column_id");
        isHtml = getIntent().getBooleanExtra("isHtml", false);
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        isBookShelf = getIntent().getBooleanExtra("isBookShelf", false);
        isMoreBook = getIntent().getBooleanExtra("isMoreBook", false);
        isShow = getIntent().getBooleanExtra("isShow", false);
        type = getIntent().getIntExtra("type", 0);
        // setBtState writes to tv_add_book, so initView must already have bound that view.
        setBtState();
        getBookDetail();
        getMoreLike();
        // Any exception thrown while starting the ad load is caught and dropped, so it cannot stop
        // the page from opening.
        try {
            getAD();
        } catch (Exception e) {

        }
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        ImageView img_conver = findViewById(R.id.iv_top_bg);
        LinearLayout ll_top = findViewById(R.id.ll_top);
        NestedScrollView ns = findViewById(R.id.ns);
        // Keeps the window's own attribute object so that showPopupWindow can dim the window and
        // its dismiss listener can restore it.
        lp = getWindow().getAttributes();
        LinearLayout ll_directory = findViewById(R.id.ll_directory);
        tv_tips = findViewById(R.id.tv_tips);
        tv_text_num_ext = findViewById(R.id.tv_text_num_ext);
        img_jubao = findViewById(R.id.img_jubao);
        // tv_more is not stored in a field; its click reloads the similar-books list through
        // onClick.
        findViewById(R.id.tv_more).setOnClickListener(this);
        recy = findViewById(R.id.recy);
        tv_text_num = findViewById(R.id.tv_text_num);
        tv_score_num = findViewById(R.id.tv_score_num);

        tv_content_num = findViewById(R.id.tv_content_num);
        tv_content_time = findViewById(R.id.tv_content_time);
        tv_popularity_num = findViewById(R.id.tv_popularity_num);
        tv_popularity_num_ext = findViewById(R.id.tv_popularity_num_ext);
        tv_type = findViewById(R.id.tv_type);
        img_close = findViewById(R.id.img_close);
        img_bg = findViewById(R.id.img_bg);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        star3 = findViewById(R.id.star3);
        star4 = findViewById(R.id.star4);
        star5 = findViewById(R.id.star5);
        tv_desc = findViewById(R.id.tv_desc);
        ll_go_read = findViewById(R.id.ll_go_read);
        tv_add_book = findViewById(R.id.tv_add_book);
        img_search = findViewById(R.id.img_search);
        ad_videobom = findViewById(R.id.ad_videobom);
        ad_view = findViewById(R.id.ad_view);
        ry_you_like = findViewById(R.id.ry_you_like);
        tv_top_title = findViewById(R.id.tv_top_title);
        img_close.setOnClickListener(this);
        ll_go_read.setOnClickListener(this);
        img_search.setOnClickListener(this);
        img_jubao.setOnClickListener(this);
        tv_desc.setOnClickListener(this);
        ll_directory.setOnClickListener(this);
        // The three drawables are created once and shared with the scroll listener, which only
        // retints them and sets them again.
        Drawable back_drawable = ContextCompat.getDrawable(this, R.drawable.back_white_img);
        Drawable search_drawable = ContextCompat.getDrawable(this, R.drawable.book_detail_share);
        Drawable jubao_drawable = ContextCompat.getDrawable(this, R.drawable.icon_jubao_detail_book);
        // This starting state matches the scrollY <= 0 branch below: a transparent bar with white
        // icons.
        ll_top.setBackgroundColor(Color.TRANSPARENT);
        back_drawable.setTint(getResources().getColor(R.color.white));
        search_drawable.setTint(getResources().getColor(R.color.white));
        jubao_drawable.setTint(getResources().getColor(R.color.white));
        img_close.setImageDrawable(back_drawable);
        img_search.setImageDrawable(search_drawable);
        img_jubao.setImageDrawable(jubao_drawable);
        // The cast makes this call resolve to View.setOnScrollChangeListener rather than
        // NestedScrollView's own overload.
        ns.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // All_top is how far the page must scroll before the bar is fully opaque: the cover
            // height minus SizeUtils.dp2px(133.0F). If it is zero or less, any positive scroll skips the
            // middle branch and goes straight to opaque.
            int all_top = img_conver.getMeasuredHeight() - SizeUtils.dp2px(133.0F);
            // There are three states. At the top, the bar is transparent with white icons and a
            // hidden title. Within all_top, the white background fades in with black icons. Past
            // all_top, the bar is solid white. The icons turn black on the first positive scroll,
            // not gradually.
            if (scrollY <= 0) {
                //完全透明
                ll_top.setBackgroundColor(Color.TRANSPARENT);
                back_drawable.setTint(getResources().getColor(R.color.white));
                search_drawable.setTint(getResources().getColor(R.color.white));
                jubao_drawable.setTint(getResources().getColor(R.color.white));
                img_close.setImageDrawable(back_drawable);
                img_search.setImageDrawable(search_drawable);
                img_jubao.setImageDrawable(jubao_drawable);
                tv_top_title.setVisibility(View.INVISIBLE);
            } else if (scrollY > 0 && scrollY <= all_top) {
                //半透明
                float scale = (float) scrollY / all_top;
                // Here scrollY is at least 1 and at most all_top, so all_top is positive and the
                // division is safe. Example: all_top 400 and scrollY 100 give scale 0.25 and alpha
                // 63.75, cast to 63.
                float alpha = 255 * scale;
                ll_top.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                back_drawable.setTint(getResources().getColor(R.color.black));
                search_drawable.setTint(getResources().getColor(R.color.black));
                jubao_drawable.setTint(getResources().getColor(R.color.black));
                img_close.setImageDrawable(back_drawable);
                img_search.setImageDrawable(search_drawable);
                img_jubao.setImageDrawable(jubao_drawable);
                tv_top_title.setVisibility(View.VISIBLE);
            } else {
                //完全不透明
                ll_top.setBackgroundColor(Color.WHITE);
                back_drawable.setTint(getResources().getColor(R.color.black));
                search_drawable.setTint(getResources().getColor(R.color.black));
                jubao_drawable.setTint(getResources().getColor(R.color.black));
                img_close.setImageDrawable(back_drawable);
                img_search.setImageDrawable(search_drawable);
                img_jubao.setImageDrawable(jubao_drawable);
                tv_top_title.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * tv_desc has no case here, and neither does ll_go_read until the detail response gives it its
     * own listener. Clicks on those two only reach the tracking call at the end.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_more:
                getMoreLike();
                break;
            case R.id.ll_directory:
                // Passes whatever chapter_cnt holds at click time, which is "" before the detail
                // loads.
                new BookDetailDirectoryDialog(this, book_id, chapter_cnt).show();
                break;
            case R.id.img_search:
                // bookDetailBean is passed as it stands, which is null if the detail request has
                // not succeeded yet.
                new ThirdShareDialog(1, this, bookDetailBean).show();
                break;
            case R.id.img_jubao:
                showPopupWindow(v);
                break;
        }
        // Runs for every click that reaches this method, including ids with no case above.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * Requests ads for the book-detail slot, passing the count and extra argument exactly as
     * written.
     */
    private void getAD() {
        AdManager.getInstance().loadAd(this, ADTableType.BOOK_DETAIL.type, 6, new AdManager.AdListener() {
            @Override
            public void onADLoaded(ArrayList<View> adViews) {
                // A null or empty list hides both the container and ad_view. Otherwise both are
                // shown.
                if (adViews != null && adViews.size() > 0) {
                    ad_videobom.setVisibility(View.VISIBLE);
                    ad_view.setVisibility(View.VISIBLE);
                    if (ad_videobom.getChildCount() > 0) {
                        ad_videobom.removeAllViews();
                    }
                    // The container is emptied first so repeated loads do not stack views; only
                    // the last view in the list is displayed.
                    ad_videobom.addView(adViews.get(adViews.size() - 1));
                } else {
                    ad_videobom.setVisibility(View.GONE);
                    ad_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onADClose() {
                // Closing the ad hides the same two views that a failed load hides.
                ad_videobom.setVisibility(View.GONE);
                ad_view.setVisibility(View.GONE);
            }

            @Override
            public void onPlaqueLoaded(TvADEntry.TablePlaque plaque) {

            }
        }, null);
    }

    /**
     * Parses the body into bookDetailBean only for code 200 with a non-empty body. Most text
     * fields are written only when the value is non-empty, so the layout's defaults stay
     * otherwise.
     */
    private void getBookDetail() {
        BookApi.getInstance().getBookDetail(book_id, new ResponseCallback() {
            @Override
            public boolean onResponse(String response_string, int code, String msg, int extra, boolean cached) {
                if (!TextUtils.isEmpty(response_string) && code == 200) {
                    bookDetailBean = new Gson().fromJson(response_string, BookListBean.class);
                    if (!TextUtils.isEmpty(bookDetailBean.getVer_pic())) {
                        ImageLoader.getInstance().load(BookDetailActivity.this, bookDetailBean.getVer_pic(), R.drawable.book_shelf_bg, img_bg);
                    }
                    if (!TextUtils.isEmpty(bookDetailBean.getTitle())) {
                        tv_title.setText(bookDetailBean.getTitle());
                        tv_top_title.setText(bookDetailBean.getTitle());
                    }
                    if (!TextUtils.isEmpty(bookDetailBean.getTips())) {
                        tv_tips.setText(bookDetailBean.getTips());
                    }
                    if (!TextUtils.isEmpty(bookDetailBean.getAuthor())) {
                        // The label is set first and the author name is appended as a span
                        // coloured white. tv_content therefore reads as the label followed by the
                        // coloured name.
                        tv_content.setText("作者：");
                        SpannableString spannableString = new SpannableString(bookDetailBean.getAuthor());
                        ForegroundColorSpan authorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                        spannableString.setSpan(authorSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_content.append(spannableString);
                    }
                    if (!TextUtils.isEmpty(bookDetailBean.getScore())) {
                        // The score string goes through float, so "8" is shown as "8.0" and "8.5"
                        // as "8.5".
                        float score = Float.parseFloat(bookDetailBean.getScore());
                        tv_score_num.setText(score + "");
                    }
                    if (!TextUtils.isEmpty(bookDetailBean.getStatus())) {
                        // The category and status line is shown only when a status string is
                        // present.
                        tv_type.setText(bookDetailBean.getCate_main() + " · " + bookDetailBean.getStatus());
                    }

                    // The horizontal tag row gets a layout manager and an adapter only when the
                    // category list is non-empty.
                    if (bookDetailBean.getCategory().size() > 0) {
                        recy.setLayoutManager(new LinearLayoutManager(BookDetailActivity.this, RecyclerView.HORIZONTAL, false));
                        BookDetailCatAdapter bookDetailCatAdapter = new BookDetailCatAdapter(BookDetailActivity.this, bookDetailBean.getCategory());
                        recy.setAdapter(bookDetailCatAdapter);
                    }
                    // Counts below 10000 show as is with an empty suffix, for example 8500. Larger
                    // counts go through div with the ten-thousand suffix. For example, 123456
                    // becomes "123456.0" with scale 1, so 12.3456 rounds up to 12.4. From
                    // 10,000,000 up, Float.toString uses E notation: 12345678 becomes
                    // "1.2345678E7", which has scale 0, so the result is rounded up to a whole
                    // 1235.
                    int wordsNum = bookDetailBean.getWords_cnt();
                    if (wordsNum >= 10000) {
                        tv_text_num.setText(div(wordsNum, 10000) + "");
                        tv_text_num_ext.setText("万");
                    } else {
                        tv_text_num.setText(wordsNum + "");
                        tv_text_num_ext.setText("");
                    }


                    // Popularity uses the same rule as the word count: under 10000 it is shown
                    // plainly, and otherwise it is divided and rounded up by div with the
                    // ten-thousand suffix.
                    int renqijia = bookDetailBean.getPopularity_num();
                    if (renqijia >= 10000) {
                        tv_popularity_num.setText("" + div(renqijia, 10000));
                        tv_popularity_num_ext.setText("万");
                    } else {
                        tv_popularity_num.setText("" + renqijia);
                        tv_popularity_num_ext.setText("");
                    }
                    // Stored for the directory dialog. A status_enum of 2 shows the finished label
                    // with the chapter count; any other value shows the latest chapter instead.
                    chapter_cnt = bookDetailBean.getChapter_cnt();
                    if (bookDetailBean.getStatus_enum() == 2) {
                        tv_content_num.setText("已完结 共" + chapter_cnt + "章");
                    } else {
                        tv_content_num.setText("连载至" + bookDetailBean.getLast_chapter());
                    }
                    tv_content_time.setText(bookDetailBean.getUpdate_tips());
                    if (!TextUtils.isEmpty(bookDetailBean.getDesc())) {
                        tv_desc.setText(bookDetailBean.getDesc());
                    }
                    // Replaces the listener set in initView, so the read button only opens
                    // ReadActivity, with 0 as its third argument, after a successful detail load.
                    ll_go_read.setOnClickListener(v -> {
                        ReadActivity.startActivity(BookDetailActivity.this, book_id, 0);
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
                    });
                } else if (code == 7000) {
                    BookshelfManager.getInstance().remove(book_id);
                    BookRepository.getInstance().removeBook(book_id);
                    setBtState();
                    ToastUtils2.show(msg);
                } else {
                    // Any other outcome, including code 200 with an empty body, only shows the
                    // server message.
                    ToastUtils2.show(msg);
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setBtState();
    }

    /**
     * values1 除以 values2，按 values1 的小数位数向上舍入
     */
    private Double div(float values1, float values2) {

        // "" + values1 keeps the float's own decimal digits, so the quotient takes that scale and
        // rounds toward positive infinity. For example 23456 becomes "23456.0" with scale
        // 1, so 23456 / 10000 = 2.3456 is shown as 2.4.
        return new BigDecimal("" + values1).divide(new BigDecimal("" + values2), RoundingMode.CEILING).doubleValue();
    }

    /**
     * Each launch flag is checked on its own, so several events can be sent in one call, and
     * book_detail_click is always sent last. Every branch reads bookDetailBean, so it needs a
     * loaded detail.
     */
    private void readumUp() {
        if (!TextUtils.isEmpty(name)) {//总阅读量
            Map map_read = new HashMap();
            map_read.put("column", "总阅读量");
            map_read.put("name", name);
            StatisticsUtils.onEvent(this, "column_read", map_read);
            Map map_channel = new HashMap();
            map_channel.put("column", "总阅读量");
            map_channel.put("column_channel", name2);
            map_channel.put("read_title", bookDetailBean.getTitle());
            map_channel.put("book_id", bookDetailBean.getBook_id());
            map_channel.put("read_all", name + "_" + name2 + "_" + bookDetailBean.getTitle());
            map_channel.put("column_id", column_id);
        }
        if (isHtml) {//搜索小说到阅读
            Map map_read = new HashMap();
            map_read.put("column", "总量");
            map_read.put("title", bookDetailBean.getTitle());
            StatisticsUtils.onEvent(this, "search_to_read", map_read);
        }
        if (isHistory) {//历史点击
            Map map_read = new HashMap();
            map_read.put("column", "总量");
            map_read.put("title", bookDetailBean.getTitle());
            // A type of 0 tags the source as the bookshelf-page history; any other value tags it
            // as the "my page" history.
            if (type == 0) {
                map_read.put("source", "浏览历史_书架页面");
                map_read.put("source_title", "浏览历史_书架页面_" + bookDetailBean.getTitle());
            } else {
                map_read.put("source", "浏览历史_我的页面");
                map_read.put("source_title", "浏览历史_我的页面_" + bookDetailBean.getTitle());
            }
            StatisticsUtils.onEvent(this, "history_to_read", map_read);
        }
        if (isBookShelf) {//书架点击
            Map map_read = new HashMap();
            map_read.put("column", "总量");
            map_read.put("title", bookDetailBean.getTitle());
            StatisticsUtils.onEvent(this, "book_shelf_to_read", map_read);
        }
        if (isMoreBook) {
            Map map_read = new HashMap();
            map_read.put("column", "总量");
            map_read.put("column_channel", name);
            map_read.put("column_channel_title", name + "_" + bookDetailBean.getTitle());
            map_read.put("title", bookDetailBean.getTitle());
            StatisticsUtils.onEvent(this, "more_book_read", map_read);
        }
        // Uses sexName, columnName and cat from the launch extras, which are null when the caller
        // did not put them.
        if (isShow) {
            Map map_read = new HashMap();
            map_read.put("column", "总阅读量");
            map_read.put("column_channel", sexName);
            map_read.put("column_name", columnName);
            map_read.put("cat", cat);
            map_read.put("read_all", columnName + "_" + cat + "_" + bookDetailBean.getTitle());
            map_read.put("title", bookDetailBean.getTitle());
            StatisticsUtils.onEvent(this, "book_type_read", map_read);
        }
        Map map_read = new HashMap();
        map_read.put("column", "总量");
        map_read.put("title", bookDetailBean.getTitle());
        StatisticsUtils.onEvent(this, "book_detail_click", map_read);
    }

    /**
     * Does nothing when book_id is empty. Otherwise it sets the label, alpha and icon for the
     * current bookshelf membership and installs a click action for that state. Each action calls
     * setBtState again, so the button flips after every click.
     */
    private void setBtState() {
        if (!TextUtils.isEmpty(book_id)) {
            if (!BookshelfManager.getInstance().isInBookshelf(book_id)) {
                tv_add_book.setText("加入书架");
                tv_add_book.setAlpha(1);
                Drawable drawable = getResources().getDrawable(R.drawable.icon_black_book_detail);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_add_book.setCompoundDrawables(drawable, null, null, null);
                // If the detail has not loaded, nothing is added, and the re-run of setBtState
                // leaves the button in its add state.
                tv_add_book.setOnClickListener(v -> {
                    if (bookDetailBean != null) {
                        BookshelfManager.getInstance().addBook(bookDetailBean);
                    }
                    setBtState();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                tv_add_book.setText("移除书架");
                // The remove state uses the same icon as the add state and is drawn at half
                // opacity.
                tv_add_book.setAlpha(0.5f);
                Drawable drawable = getResources().getDrawable(R.drawable.icon_black_book_detail);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_add_book.setCompoundDrawables(drawable, null, null, null);
                tv_add_book.setOnClickListener(v -> {
                    BookshelfManager.getInstance().remove(book_id);
                    setBtState();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }

    /**
     * Dims the whole window to 0.5 alpha while the popup is open. The dismiss listener puts it
     * back to 1.0, however the popup is closed.
     */
    @SuppressLint("SetTextI18n")
    private void showPopupWindow(View view) {//举报
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_jubao_layout, null);
        LinearLayout ll_pop = contentView.findViewById(R.id.ll_pop);
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(contentView);
        //1.为了点击pop外的区域可以隐藏pop
        //2.为了让其他控件获取焦点
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // A non-null background drawable is what lets a PopupWindow close on an outside touch
        // across platform versions; the transparent colour keeps it invisible.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        // The popup is anchored to the window's top-right corner, offset 12dp from the right and
        // 88dp from the top.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, SizeUtils.dp2px(12.0F), SizeUtils.dp2px(88.0F));
        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);
        });
        // Opens the report screen for this book, then dismisses the popup, which triggers the
        // alpha restore above.
        ll_pop.setOnClickListener(v -> {
            JubaoActivity.start(this, book_id);
            popupWindow.dismiss();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Each call, both the initial one and every tv_more click, builds a new 4-column grid and a
     * new adapter, replacing the previous list. A failed or empty response leaves the old list in
     * place and shows no message.
     */
    private void getMoreLike() {
        BookApi.getInstance().getMoreLike(book_id, new ResponseCallback() {
            @Override
            public boolean onResponse(String response_string, int code, String msg, int extra, boolean cached) {
                if (!TextUtils.isEmpty(response_string) && code == 200) {
                    moreBookBean = new Gson().fromJson(response_string, CategoryBooksBean.class);
                    if (moreBookBean.getData().size() > 0) {
                        ry_you_like.setLayoutManager(new GridLayoutManager(BookDetailActivity.this, 4));
                        likeItemAdapter = new BookDetailLikeItemAdapter(BookDetailActivity.this, moreBookBean.getData());
                        ry_you_like.setAdapter(likeItemAdapter);
                    }
                }
                return false;
            }
        });
    }

    /**
     * The thresholds map num to a star count: 1 or less gives none, 2 gives one, 3–4 give two, 5–6
     * three, 7–8 four, and 9 or more five. Stars are only ever made visible here, so a later call
     * with a smaller num does not hide any already shown.
     */
    private void starShow(int num) {
        if (num > 1) {
            star1.setVisibility(View.VISIBLE);
        }
        if (num > 2) {
            star2.setVisibility(View.VISIBLE);
        }
        if (num > 4) {
            star3.setVisibility(View.VISIBLE);
        }
        if (num > 6) {
            star4.setVisibility(View.VISIBLE);
        }
        if (num > 8) {
            star5.setVisibility(View.VISIBLE);
        }
    }

}
