/*
 * Drives a search screen that switches between a home panel (hot words from the server, saved
 * history chips, recommended books) and a results panel filled by paged keyword queries. Every
 * search path (search button, Enter key, history chip, event-bus listener, pull-to-refresh and
 * load-more) first sets key_word, page and isfresh and then calls doSearch. doSearch updates the
 * input, may append the keyword to history, switches panels, logs an event and calls
 * searchKeyword. The page counter is shared state: page 1 replaces the result list and adapter,
 * while later pages append to it. History is one preference string of keywords, each followed by
 * ☆, which initFlow reads back newest-first without repeats.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.AppConfig;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.GameVideoApplication;
import com.solritec.xgyd.read.adapter.BookScreenSearchAdapter;
import com.solritec.xgyd.read.adapter.BookScreenSearchTJAdapter;
import com.solritec.xgyd.read.adapter.SearchHotFindAdapter;
import com.solritec.xgyd.read.bean.BookListBean;
import com.solritec.xgyd.read.bean.HotWordsBean;
import com.solritec.xgyd.read.bean.RecommendSectionBean;
import com.solritec.xgyd.read.bean.SearchKeywordBean;
import com.aldano.library.base.BaseActivity;
import com.solritec.xgyd.read.utils.MyCustomItemAnimator;
import com.solritec.xgyd.read.view.FlowLayout;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ad.AdManager;

import account.AccountManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.BookApi;
import l1.HttpClient;

import callback.ResponseCallback;

import event.EventBusHelper;
import helper.ChannelHelper;
import utils.StatisticsUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import common.PrivacyListener;
import util.SharedPrefs;
import p1.ToastUtils2;

import event.EventListener;

import com.blankj.utilcode.util.SizeUtils;
import json.JsonUtils;

public class SearchActivity extends BaseActivity {

    private static final String TAG = "SearchActivity";
    private WrapRecyclerView  rey_hot_find, rv_community, rv_no_data;
    private ImageView search_tag_clear, img_clear; //历史记录清除、输入框清除
    private NestedScrollView ns_scr;
    private FlowLayout flowLayout;
    private EditText et_search;  //搜索框
    private LinearLayout.LayoutParams layoutParams; //历史记录条目布局参数
    private TextView tv_search; //搜索按钮
    /**
     * Keyword sent by searchKeyword. It is set from the typed text, the hint, a history chip or a
     * hot word before each doSearch, and reset to AppConfig.defaultSearchHint when the input is
     * cleared.
     */
    private String key_word = "";
    /**
     * Hot-word items. getHotWords replaces them only when the server list is non-empty, and the
     * event listener indexes them by position.
     */
    private List<HotWordsBean> dataBeans = new ArrayList<>();
    private LinearLayout ll_search_home; //没有搜索的时候展示首页
    private LinearLayout ll_search_data;//有搜索的时候展示搜索结果
    private LinearLayout ll_history; //历史记录
    private LinearLayout ll_no_data; //没有搜索内容页面
    private SmartRefreshLayout smart_refresh; //刷新
    private BookScreenSearchAdapter bookScreenAdapter;
    private List<BookListBean> recommendSectionBeans;
    private ImageView img_close;
    private ViewGroup fl_ad;//广告容器
    /**
     * True when the current search comes from pull-to-refresh or load-more; doSearch skips writing
     * history while it is true.
     */
    private boolean isfresh = false;
    private String searchHint = "";

    /**
     * 1-based results page sent to the server. Page 1 rebuilds the list, higher pages append to
     * listBook, and a failed later page is stepped back.
     */
    private int page = 1;
    /**
     * List backing bookScreenAdapter. The page-1 response list becomes this list, so later pages
     * add into the same object the adapter shows.
     */
    private List<BookListBean> listBook = new ArrayList<>();;

    /**
     * Shows key_word in the input and closes the keyboard. The keyword is recorded in history only
     * for a fresh first-page search with fromWhere 1, so refresh, load-more and event-bus searches
     * (fromWhere 0) never add entries. For example, with stored history "a☆" and key_word "b", the
     * string becomes "a☆b☆". Duplicates are kept here and removed only when initFlow reads them.
     */
    private void doSearch(int fromWhere) {
        et_search.setText(key_word);
        et_search.setSelection(key_word.length());
        et_search.clearFocus();
        KeyboardUtils.hideSoftInput(et_search);
        if (page == 1 && !isfresh && fromWhere == 1) {
            if (TextUtils.isEmpty(SharedPrefs.getInstance().getString("video_seeklist", ""))) {
                SharedPrefs.getInstance().putString("video_seeklist", key_word + "☆");
            } else {
                SharedPrefs.getInstance().putString("video_seeklist", (SharedPrefs.getInstance().getString("video_seeklist", "") + key_word + "☆"));
            }
            SharedPrefs.getInstance().apply();//提交
        }
        // Switches to the results panel before the request is sent; the results list itself is
        // filled later by the searchKeyword callback.
        ll_search_data.setVisibility(View.VISIBLE);
        ll_search_home.setVisibility(View.GONE);
        Map<String, String> maps = new HashMap<>();
        maps.put("column", "总搜索量");
        // The input text was just set to key_word above, so this logs the keyword being searched.
        maps.put("search_title", et_search.getText().toString());
        StatisticsUtils.onEvent(this, "search_click", maps);
        searchKeyword();
    }


    /**
     * Opens the screen with no hint extra, so initView uses AppConfig.defaultSearchHint when that
     * is non-empty.
     */
    public static void startSearchActivity(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes searchHint as an intent extra. initView shows it as the input hint and preloads it as
     * key_word, but only when AppConfig.defaultSearchHint is also non-empty.
     */
    public static void startSearchActivity(Context context, String searchHint) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("searchHint", searchHint);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Relies on the views bound in initView. It wires the search button and the clear-button
     * toggle, builds the chip layout, then loads hot words and history.
     */
    @Override
    public void initData() {
        super.initData();
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSearch();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //不为空显示清空文本按钮
                if (!TextUtils.isEmpty(s.toString())) {
                    img_clear.setVisibility(View.VISIBLE);
                } else {
                    img_clear.setVisibility(View.GONE);
                }
            }
        });
        // Shared layout params for every history chip: wrap content, with 8 dp top and right
        // margins. They must exist before initFlow adds chips with them.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, SizeUtils.dp2px(8), SizeUtils.dp2px(8), 0);

        //获取热门搜索
        getHotWords();
        //历史记录
        initFlow();
    }


    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        ns_scr = findViewById(R.id.ns_scr);
        ll_no_data = findViewById(R.id.ll_no_data);
        rv_no_data = findViewById(R.id.rv_no_data);
        rey_hot_find = findViewById(R.id.rey_hot_find);
        flowLayout = findViewById(R.id.fl_history);
        search_tag_clear = findViewById(R.id.search_tag_clear);
        ll_history = findViewById(R.id.ll_history);
        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);

        img_clear = findViewById(R.id.img_clear);
        ll_search_home = findViewById(R.id.ll_search_home);
        ll_search_data = findViewById(R.id.ll_search_Data);
        smart_refresh = findViewById(R.id.smart_refresh);
        rv_community = findViewById(R.id.rv_community);
        img_close = findViewById(R.id.img_close);
        fl_ad =  findViewById(R.id.fl_ad);
        search_tag_clear.setOnClickListener(this);
        img_clear.setOnClickListener(this);
        img_close.setOnClickListener(this);
        rv_community.setHasFixedSize(false);
        rv_community.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        MyCustomItemAnimator animator = new MyCustomItemAnimator();
        rv_community.setItemAnimator(animator);

        rv_no_data.setHasFixedSize(false);
        rv_no_data.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        MyCustomItemAnimator animator1 = new MyCustomItemAnimator();
        rv_no_data.setItemAnimator(animator1);

        // When AppConfig.defaultSearchHint is empty, neither the hint nor key_word is set here,
        // whatever the extra holds. The leading space only pads the shown hint; onClickSearch
        // trims it off when it falls back to the hint.
        searchHint = getIntent().getStringExtra("searchHint");
        if (!TextUtils.isEmpty(AppConfig.defaultSearchHint)) {
            if (!TextUtils.isEmpty(searchHint)){
                et_search.setHint(" " + searchHint);
                key_word = searchHint;
            } else {
                et_search.setHint(AppConfig.defaultSearchHint);
                key_word = AppConfig.defaultSearchHint;
            }

        }
        //搜索事件
        et_search.setOnKeyListener((v, keyCode, event) -> {
            //搜索
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                onClickSearch();
            }
            return false;
        });
        rv_community.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Pull-to-refresh reloads page 1 with isfresh set to true, so the repeated keyword is not
        // written to history again.
        smart_refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isfresh = true;
            doSearch(0);
        });
        // Load-more advances the page before the request; searchKeyword steps it back if the
        // request fails.
        smart_refresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            isfresh = true;
            doSearch(0);

        });
        // The listener must be unregistered in onDestroy, or EventBusHelper keeps this
        // activity reachable.
        EventBusHelper.getInstance().register(listener);
        loadAd();
        // Recommendations are fetched once and shown in rv_no_data, which searchKeyword scrolls
        // back to the top when a search finds nothing.
        initNotData(); //初始化推荐
    }


    /**
     * Event-bus callback registered in initView. For type 4099 it searches the hot word at postion
     * as a fresh page-1 search with fromWhere 0, so the word is not saved to history. postion must
     * be a valid index into dataBeans.
     */
    public EventListener listener = (type, postion, postion2, data) -> {
        switch (type) {
            case 4099:

                if (dataBeans.size() >0 && !TextUtils.isEmpty(dataBeans.get(postion).getTitle())) {
                    key_word = dataBeans.get(postion).getTitle();
                    isfresh = false;
                    page = 1;
                    doSearch(0);
                }
                break;
        }
    };

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {

            // Clearing history asks for confirmation first. On confirm, the stored string is
            // emptied and the history section hidden; the chips stay in flowLayout until initFlow
            // runs again.
            case R.id.search_tag_clear:
                PrivacyListener.showDialog(this, false, new PrivacyListener.Callback() {
                    @Override
                    public void onConfirm() {
                        com.aldano.library.log.Logger.debug("channel:" + ChannelHelper.getChannel(GameVideoApplication.instance));
                        SharedPrefs.getInstance().putString("video_seeklist", "");
                        SharedPrefs.getInstance().apply();
                        ll_history.setVisibility(View.GONE);
                    }

                    @Override
                    public void cancel() {

                    }
                }, "是否清除搜索记录", "删除", "取消");
                break;
            // Returns to the home panel and resets key_word to the configured default. The history
            // chips are rebuilt so that searches made since the screen opened appear.
            case R.id.img_clear: //清空
                et_search.setText("");
                key_word = AppConfig.defaultSearchHint;
                ll_search_data.setVisibility(View.GONE);
                ll_search_home.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
                //历史记录
                initFlow();
                break;
            case R.id.img_close:
                finish();
                break;
        }

        // Reports every click for tracking, including ids the switch does not handle.
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    /**
     * 功能描述: 获取热门搜索
     */
    private void getHotWords() {
        HttpClient.getInstance().request("get_hot_words", new ResponseCallback() {
            @Override
            public boolean onResponse(String json, int code, String msg, int extra, boolean cached) {
                // An empty or failed response shows the server message. An empty list leaves the
                // hot-word grid without an adapter and dataBeans unchanged.
                if (!TextUtils.isEmpty(json) && code == 200) {
                    List<HotWordsBean> list = JsonUtils.parseList(json, HotWordsBean.class);
                    if (list.size() > 0) {
                        // Two-column grid. dataBeans is replaced before the adapter is built, so
                        // the event listener indexes the same list the grid shows.
                        rey_hot_find.setLayoutManager(new GridLayoutManager(SearchActivity.this, 2));
                        dataBeans = list;
                        SearchHotFindAdapter homeTypeAdapter = new SearchHotFindAdapter(SearchActivity.this, dataBeans);
                        rey_hot_find.setAdapter(homeTypeAdapter);
                    }
                } else {
                    ToastUtils2.show(msg);
                }
                return false;
            }
        });
    }

    /**
     * 功能描述: 初始化推荐内容
     */
    private void initNotData() {
        BookApi.getInstance().getRecommend(AccountManager.getInstance().getUserId(), 0, new ResponseCallback() {
            @Override
            public boolean onResponse(String json, int code, String msg, int extra, boolean cached) {
                if (!TextUtils.isEmpty(json) && code == 200) {
                    Gson gson = new Gson();
                    RecommendSectionBean recommendSectionBean = gson.fromJson(json, RecommendSectionBean.class);
                    // The parsed list is kept in recommendSectionBeans, but only a non-empty list
                    // gets a layout manager and adapter.
                    recommendSectionBeans = recommendSectionBean.getList();
                    if (recommendSectionBeans.size() > 0) {
                        BookScreenSearchTJAdapter adapter = new BookScreenSearchTJAdapter(SearchActivity.this, recommendSectionBeans);
                        rv_no_data.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                        rv_no_data.setAdapter(adapter);
                    }
                }
                return false;
            }
        });
    }


    /**
     * 功能描述: 搜索接口
     */
    private void searchKeyword() {
        // Sends the page number as a string along with key_word.
        BookApi.getInstance().search("search_keyword", page + "", key_word, new ResponseCallback() {
            @Override
            public boolean onResponse(String json, int code, String msg, int extra, boolean cached) {
                // Both indicators are finished on every response, success or failure, because
                // either refresh or load-more may have started this request.
                smart_refresh.finishRefresh();
                smart_refresh.finishLoadMore();
                List<BookListBean> list;
                if (!TextUtils.isEmpty(json) && code == 200) {
                    try {
                        Gson gson = new Gson();
                        SearchKeywordBean searchKeywordBean = gson.fromJson(json, SearchKeywordBean.class);
                        list = searchKeywordBean.getList();
                        // Page 1 replaces listBook with the response list and builds a new adapter
                        // over it. An empty first page instead disables refresh and load-more and
                        // shows the no-data panel.
                        if (page == 1) {
                            listBook = list;
                            if (searchKeywordBean.getList().size() > 0) {
                                smart_refresh.setEnableLoadMore(true);
                                smart_refresh.setNoMoreData(false); // an earlier search may have ended its pages
                                smart_refresh.setEnableRefresh(true);
                                ll_no_data.setVisibility(View.GONE);
                                bookScreenAdapter = new BookScreenSearchAdapter(SearchActivity.this, listBook, true);
                                rv_community.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                                rv_community.setAdapter(bookScreenAdapter);
                                rv_community.setVisibility(View.VISIBLE);
                            } else {
                                rv_no_data.scrollToPosition(0);
                                smart_refresh.setEnableLoadMore(false);
                                smart_refresh.setEnableRefresh(false);
                                rv_community.setVisibility(View.GONE);
                                ll_no_data.setVisibility(View.VISIBLE);
                            }
                        } else if (searchKeywordBean.getList().size() > 0) {
                            ll_no_data.setVisibility(View.GONE);
                            if (bookScreenAdapter != null) {
                                listBook.addAll(list);
                                bookScreenAdapter.notifyDataSetChanged();
                            }
                            smart_refresh.setEnableLoadMore(true);
                            smart_refresh.setEnableRefresh(true);
                            rv_community.setVisibility(View.VISIBLE);
                        } else {
                            // An empty later page marks the end of results, and page keeps its
                            // advanced value.
                            smart_refresh.finishLoadMoreWithNoMoreData();
                        }
                    } catch (Exception e) {

                    }

                } else {
                    ToastUtils2.show(msg);
                    // a failed later page is asked again next time
                    if (page > 1) {
                        page--;
                    }
                }
                return false;
            }
        });

    }


    /**
     * 功能描述: 加载广告
     */
    private void loadAd() {
        // Ad display errors are logged under TAG and do not stop the screen from opening.
        try {
            AdManager.getInstance().show(this, fl_ad);
        } catch (Exception e) {
            com.aldano.library.log.Logger.e(TAG, "loadAd Exception " + e.getMessage());
        }

    }

    /**
     * Uses the trimmed typed text, falling back to the trimmed hint when the box is empty; if both
     * are empty, a toast shows and no search runs. For example, an empty box with hint " novel"
     * searches "novel". A new search starts at page 1 with history recording on (fromWhere 1).
     */
    private void onClickSearch() {
        key_word = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(key_word)) {
            key_word = et_search.getHint().toString().trim();
            if (TextUtils.isEmpty(key_word) || TextUtils.equals("", key_word)) {
                ToastUtils.showShort(R.string.search_content_is_null_toast_hint);
                return;
            }
        }
        isfresh = false;
        page = 1;
        doSearch(1);
    }

    /**
     * Rebuilds the history chips from the stored string. For example, "x☆y☆x☆z☆" splits into [x,
     * y, x, z] (split drops the trailing empty piece) and reverses to [z, x, y, x]. Dropping
     * repeats keeps each word's first, newest occurrence, giving chips z, x, y.
     */
    private void initFlow() {
        if (flowLayout != null)
            flowLayout.removeAllViews();
        //历史记录
        List<String> list2 = new ArrayList<>();
        String video_seeklist = SharedPrefs.getInstance().getString("video_seeklist", "");
        if (!TextUtils.isEmpty(video_seeklist)) {
            list2.clear();
            String[] s = video_seeklist.split("☆");
            ArrayList<String> strings = new ArrayList<>(Arrays.asList(s));
            ArrayList<String> arrayList = new ArrayList<>();
            //倒序
            Collections.reverse(strings);
            //去重
            for (String string : strings) {
                if (!arrayList.contains(string))
                    arrayList.add(string);
            }
            list2.addAll(arrayList);
            ll_history.setVisibility(View.VISIBLE);
        } else {
            ll_history.setVisibility(View.GONE);
        }
        for (int i = 0; i < list2.size(); i++) {
            View view = View.inflate(SearchActivity.this, R.layout.search_item, null);
            TextView tv = view.findViewById(R.id.tv_item);
            final String text = list2.get(i);
            // Labels longer than 10 characters show their first 10 characters plus "..."; clicking
            // still searches the full text.
            if (list2.get(i).length() > 10)
                tv.setText(list2.get(i).substring(0, 10) + "...");
            else
                tv.setText(list2.get(i));
            flowLayout.addView(view, layoutParams);
            // Each chip searches its own text as a fresh page-1 search with fromWhere 1. The text
            // is appended to history again and moves to the front the next time initFlow runs.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    key_word = text;
                    isfresh = false;
                    page = 1;
                    doSearch(1);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(listener);
    }
}
