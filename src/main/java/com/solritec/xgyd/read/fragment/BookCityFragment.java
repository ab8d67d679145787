/*
 * Fills the book city tab in code. onVisible requests get_book_city when nothing is shown or the
 * sex preference differs from loadedSex, and each good reply replaces every section view. Each
 * section's book array is parsed twice: into tiles for a four-column grid and into BookListBean
 * objects for the 更多 screen. The loading flag keeps one request in flight.
 */
package com.solritec.xgyd.read.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.BookCityItemLayoutBinding;
import com.solritec.xgyd.read.acitivity.HotListActivity;
import com.solritec.xgyd.read.acitivity.RankListActivity;
import com.solritec.xgyd.read.acitivity.SearchActivity;
import com.solritec.xgyd.read.adapter.BookCityHotAndFinishAdapter;
import com.solritec.xgyd.read.bean.BookCityDetailBean;
import com.solritec.xgyd.read.bean.BookListBean;
import com.aldano.library.base.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.AccountManager;
import callback.ResponseCallback;
import json.JsonUtils;
import l1.HttpClient;
import p1.ToastUtils2;

/**
 * The book city tab: a search entry, the rank entry and the server's sections of books for the
 * reader's chosen readership (get_book_city). Each section shows its first books in a grid; 更多
 * opens the whole section in HotListActivity.
 */
public class BookCityFragment extends BaseFragment {

    /**
     * Books shown in a section before 更多.
     */
    private static final int SECTION_SIZE = 8;

    private LinearLayout llContent;
    /**
     * Cleared in the callback, so onVisible calls made during a pending request send nothing more.
     */
    private boolean loading = false;
    /**
     * The reading preference the shown sections were loaded for.
     */
    private int loadedSex = -1;

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.fragment_book_city, null);
    }

    @Override
    public void initView() {
        llContent = rootView.findViewById(R.id.ll_content);
        rootView.findViewById(R.id.tv_search).setOnClickListener(v -> {
            SearchActivity.startSearchActivity(getActivity());
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        rootView.findViewById(R.id.tv_rank).setOnClickListener(v -> {
            RankListActivity.start(getActivity(), "1");
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Loads when the tab is shown and nothing is shown yet (first time, or the last load failed), or
     * the reading preference has changed since.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        // Example: after a load for sex 1, the preference becomes 2, so the next show reloads.
        // loadedSex starts at -1, so it never matches at first.
        if (llContent.getChildCount() == 0 || loadedSex != AccountManager.getInstance().getSex()) {
            loadBookCity();
        }
    }

    private void loadBookCity() {
        if (loading) {
            return;
        }
        loading = true;
        Map<String, Object> params = new HashMap<>();
        // Captured once so that the reply is recorded against the preference actually sent.
        int sex = AccountManager.getInstance().getSex();
        params.put("sex", sex);
        HttpClient.getInstance().post("get_book_city", params, new ResponseCallback() {
            @Override
            public boolean onResponse(String json, int code, String msg, int extra, boolean cached) {
                // Cleared before the error check so that a failed request does not block later
                // loads.
                loading = false;
                // On failure, the old sections and loadedSex stay as they were.
                if (code != 200 || TextUtils.isEmpty(json)) {
                    ToastUtils2.show(msg);
                    return false;
                }
                llContent.removeAllViews();
                loadedSex = sex;
                // The reply must be an object with a sections array whose items carry a title
                // string and a list array; otherwise these Gson calls throw.
                for (JsonElement element : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("sections")) {
                    JsonObject section = element.getAsJsonObject();
                    // Turned back into text so that one array yields both bean lists.
                    String books = section.getAsJsonArray("list").toString();
                    addSection(section.get("title").getAsString(), JsonUtils.parseList(books, BookCityDetailBean.class),
                            JsonUtils.parseList(books, BookListBean.class));
                }
                return false;
            }
        });
    }

    private void addSection(String title, List<BookCityDetailBean> books, List<BookListBean> listBeans) {
        // Empty sections add no view, so a reply where every section is empty leaves llContent
        // empty and the next onVisible loads again.
        if (books.isEmpty()) {
            return;
        }
        BookCityItemLayoutBinding vb = BookCityItemLayoutBinding.inflate(getLayoutInflater(), llContent, true);
        // only the title bar and the book grid are used
        vb.imgBg.setVisibility(View.GONE);
        vb.tvRefreshTop.setVisibility(View.GONE);
        vb.cardViewBanner.setVisibility(View.GONE);
        vb.clRecommend.setVisibility(View.GONE);
        vb.clRecommend125.setVisibility(View.GONE);
        vb.llLabel.setVisibility(View.GONE);
        vb.rl.setVisibility(View.GONE);

        vb.tvTitle.setText(title);
        vb.tvMore.setOnClickListener(v -> {
            // Gets the full list rather than the truncated tiles, so 更多 shows every book.
            HotListActivity.start(getActivity(), listBeans, title);
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Four columns, so eight books fill two rows.
        vb.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        BookCityHotAndFinishAdapter adapter = new BookCityHotAndFinishAdapter(getActivity());
        vb.recyclerView.setAdapter(adapter);
        // Example: a section of 11 books shows books 0 to 7, and a section of 5 shows all 5.
        adapter.updateBooks(books.size() > SECTION_SIZE ? books.subList(0, SECTION_SIZE) : books);
    }
}
