/*
 * Shows a two-column grid of categories for one readership and reloads it whenever the readership
 * changes. onLazyLoad picks the starting readership from the account's stored sex. selectSex
 * restyles the two labels and calls loadCategories, and a successful reply fills both the adapter
 * and the search field. search is shared state: each good reply overwrites it, and each category
 * tap passes its current value to BookTypeActivity with that category's title and sex_name.
 */
package com.solritec.xgyd.read.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.acitivity.BookTypeActivity;
import com.solritec.xgyd.read.bean.CategoryConditionBean;
import com.solritec.xgyd.read.holder.RecyclerItemBaseHolder;
import com.aldano.library.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.AccountManager;
import callback.ResponseCallback;
import json.JsonUtils;
import l1.HttpClient;
import p1.ToastUtils2;
import util.ImageLoader;

/**
 * The category tab: the categories of one readership (男生 / 女生, the reader's choice first) from
 * get_category_list; a category opens BookTypeActivity with it and the server's filter choices.
 */
public class BookTypeFragment extends BaseFragment {

    private TextView tvBoy, tvGirl;
    /**
     * Created with the fragment and attached in initView; it stays empty until the first good
     * reply replaces its list.
     */
    private final CategoryAdapter adapter = new CategoryAdapter();
    /**
     * 1 男生, 2 女生.
     */
    private int sex;
    /**
     * Filter choices from the latest good reply. It is null until one arrives and is replaced
     * together with the list, so a tap hands over the choices that came with the shown categories.
     */
    private CategoryConditionBean.SearchBean search;

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.fragment_book_type, null);
    }

    @Override
    public void initView() {
        tvBoy = rootView.findViewById(R.id.tv_boy);
        tvGirl = rootView.findViewById(R.id.tv_girl);
        RecyclerView rvCategory = rootView.findViewById(R.id.rv_category);
        // Two categories per row.
        rvCategory.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvCategory.setAdapter(adapter);
        tvBoy.setOnClickListener(v -> {
            selectSex(1);
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        tvGirl.setOnClickListener(v -> {
            selectSex(2);
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onLazyLoad() {
        // Any stored value other than 2 falls back to 1; a stored 0, for example, shows the 男生
        // categories.
        selectSex(AccountManager.getInstance().getSex() == 2 ? 2 : 1);
    }

    private void selectSex(int sex) {
        // loadCategories reads this field when it builds the request, so it must be set before the
        // call at the end.
        this.sex = sex;
        tvBoy.setTextColor(getResources().getColor(sex == 1 ? R.color.color_212223 : R.color.color_98999A));
        tvGirl.setTextColor(getResources().getColor(sex == 2 ? R.color.color_212223 : R.color.color_98999A));
        tvBoy.setTypeface(Typeface.defaultFromStyle(sex == 1 ? Typeface.BOLD : Typeface.NORMAL));
        tvGirl.setTypeface(Typeface.defaultFromStyle(sex == 2 ? Typeface.BOLD : Typeface.NORMAL));
        // Each selection sends a new request, including a tap on the label that is already chosen.
        loadCategories();
    }

    private void loadCategories() {
        Map<String, Object> params = new HashMap<>();
        params.put("sex", sex);
        HttpClient.getInstance().post("get_category_list", params, new ResponseCallback() {
            @Override
            public boolean onResponse(String json, int code, String msg, int extra, boolean cached) {
                // A failed or empty reply keeps the grid and search from the previous load and
                // only shows the server message.
                if (code != 200 || TextUtils.isEmpty(json)) {
                    ToastUtils2.show(msg);
                    return false;
                }
                // The reply must be a JSON object with a search object and a list array. search is
                // stored before the new list is handed to the adapter.
                JsonObject reply = JsonParser.parseString(json).getAsJsonObject();
                search = JsonUtils.fromJson(reply.get("search").toString(), CategoryConditionBean.SearchBean.class);
                adapter.setData(JsonUtils.parseList(reply.get("list").toString(), CategoryBean.class));
                return false;
            }
        });
    }

    /**
     * One category of the get_category_list reply.
     */
    public static class CategoryBean {
        private String title;
        /**
         * Not shown in the grid; it is passed on to BookTypeActivity as the category's readership
         * label.
         */
        private String sex_name;
        /**
         * Shown with 本 appended, so 120 becomes 120本.
         */
        private int book_count;
        private String ver_pic;
    }

    /**
     * Binds each CategoryBean to one grid cell. Its list is replaced whole on each load, not
     * merged.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {

        private List<CategoryBean> categories = new ArrayList<>();

        void setData(List<CategoryBean> categories) {
            // The list is kept by reference, not copied, and the whole grid is redrawn.
            this.categories = categories;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_type, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
            CategoryBean category = categories.get(position);
            Context context = holder.itemView.getContext();
            holder.titleView.setText(category.title);
            holder.countView.setText(category.book_count + "本");
            ImageLoader.getInstance().load(context, category.ver_pic, R.drawable.book_shelf_bg, holder.coverView);
            // Set again on each bind because holders are reused for other categories. context and
            // category are captured for this bind only.
            holder.itemView.setOnClickListener(v -> {
                BookTypeActivity.startBookTypeActivity(context, category.title, category.sex_name, search);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }

    /**
     * Looks up the cover, title and count views once per inflated cell, so binding does not search
     * the view tree again.
     */
    private static class CategoryHolder extends RecyclerItemBaseHolder {
        final ImageView coverView;
        final TextView titleView;
        final TextView countView;

        CategoryHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.img_cover);
            titleView = view.findViewById(R.id.tv_title);
            countView = view.findViewById(R.id.tv_count);
        }
    }
}
