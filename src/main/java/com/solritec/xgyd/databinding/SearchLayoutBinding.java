/*
 * Exposes nineteen descendants of an inflated layout as typed final fields, so callers reach each
 * view without repeating id lookups. Both inflate overloads end in bind, which can also be called
 * directly on a view tree built elsewhere. bind resolves every required id in a fixed order and
 * throws on the first absent one, naming it. The private constructor runs only after all lookups
 * succeed, and the object keeps no state beyond these view references.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.view.FlowLayout;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The constructor is private and reached only from bind, so any instance has every field set, with
 * no null checks needed here.
 */
public final class SearchLayoutBinding implements ViewBinding {
    /**
     * The view passed to bind, already cast to ConstraintLayout; it is the one view not searched
     * for by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final FlowLayout flHistory;

    @NonNull
    public final ImageView imgClear;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final LinearLayout llHistory;

    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final LinearLayout llSearchData;

    @NonNull
    public final LinearLayout llSearchHome;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final NestedScrollView nsScr;

    @NonNull
    public final WrapRecyclerView reyHotFind;

    @NonNull
    public final RelativeLayout rlHistory;

    @NonNull
    public final WrapRecyclerView rvCommunity;

    @NonNull
    public final WrapRecyclerView rvNoData;

    @NonNull
    public final CardView searchRel;

    @NonNull
    public final ImageView searchTagClear;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    @NonNull
    public final TextView tvSearch;

    private SearchLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
            @NonNull FrameLayout flAd, @NonNull FlowLayout flHistory, @NonNull ImageView imgClear,
            @NonNull ImageView imgClose, @NonNull LinearLayout llHistory,
            @NonNull LinearLayout llNoData, @NonNull LinearLayout llSearchData,
            @NonNull LinearLayout llSearchHome, @NonNull LinearLayout llTop,
            @NonNull NestedScrollView nsScr, @NonNull WrapRecyclerView reyHotFind,
            @NonNull RelativeLayout rlHistory, @NonNull WrapRecyclerView rvCommunity,
            @NonNull WrapRecyclerView rvNoData, @NonNull CardView searchRel,
            @NonNull ImageView searchTagClear, @NonNull SmartRefreshLayout smartRefresh,
            @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.flAd = flAd;
        this.flHistory = flHistory;
        this.imgClear = imgClear;
        this.imgClose = imgClose;
        this.llHistory = llHistory;
        this.llNoData = llNoData;
        this.llSearchData = llSearchData;
        this.llSearchHome = llSearchHome;
        this.llTop = llTop;
        this.nsScr = nsScr;
        this.reyHotFind = reyHotFind;
        this.rlHistory = rlHistory;
        this.rvCommunity = rvCommunity;
        this.rvNoData = rvNoData;
        this.searchRel = searchRel;
        this.searchTagClear = searchTagClear;
        this.smartRefresh = smartRefresh;
        this.tvSearch = tvSearch;
    }

    /**
     * Returns the root given to bind. After inflate(inflater) this view has no parent, and the
     * caller must add it to a container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has nothing to build layout params from, so the root's
     * layout_ attributes from the XML are not applied until the view is added somewhere.
     */
    @NonNull
    public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false and attached by hand afterwards. Passing true
     * to the inflater would make it return the parent, and bind would then search and cast the
     * parent instead of the layout's root. A true attachToParent needs a non-null parent.
     */
    @NonNull
    public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree whose root is a ConstraintLayout with all nineteen ids below it. A root of
     * another class fails with ClassCastException at the constructor call, after every lookup has
     * already run.
     */
    @NonNull
    public static SearchLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block leaves id holding the lookup that failed, and the
        // code after the block uses it for the error. Control never falls off the end of the
        // block, because its last statement returns.
        missingId: {
            id = R.id.et_search;
            // The generic result is cast to the declared type on assignment. A view of another
            // class under this id therefore fails with ClassCastException instead of reaching the
            // null check.
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }

            id = R.id.fl_history;
            FlowLayout flHistory = ViewBindings.findChildViewById(rootView, id);
            if (flHistory == null) {
                break missingId;
            }

            id = R.id.img_clear;
            ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
            if (imgClear == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.ll_history;
            LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
            if (llHistory == null) {
                break missingId;
            }

            id = R.id.ll_no_data;
            LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
            if (llNoData == null) {
                break missingId;
            }

            id = R.id.ll_search_Data;
            LinearLayout llSearchData = ViewBindings.findChildViewById(rootView, id);
            if (llSearchData == null) {
                break missingId;
            }

            id = R.id.ll_search_home;
            LinearLayout llSearchHome = ViewBindings.findChildViewById(rootView, id);
            if (llSearchHome == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.ns_scr;
            NestedScrollView nsScr = ViewBindings.findChildViewById(rootView, id);
            if (nsScr == null) {
                break missingId;
            }

            id = R.id.rey_hot_find;
            WrapRecyclerView reyHotFind = ViewBindings.findChildViewById(rootView, id);
            if (reyHotFind == null) {
                break missingId;
            }

            id = R.id.rl_history;
            RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
            if (rlHistory == null) {
                break missingId;
            }

            id = R.id.rv_community;
            WrapRecyclerView rvCommunity = ViewBindings.findChildViewById(rootView, id);
            if (rvCommunity == null) {
                break missingId;
            }

            id = R.id.rv_no_data;
            WrapRecyclerView rvNoData = ViewBindings.findChildViewById(rootView, id);
            if (rvNoData == null) {
                break missingId;
            }

            id = R.id.search_rel;
            CardView searchRel = ViewBindings.findChildViewById(rootView, id);
            if (searchRel == null) {
                break missingId;
            }

            id = R.id.search_tag_clear;
            ImageView searchTagClear = ViewBindings.findChildViewById(rootView, id);
            if (searchTagClear == null) {
                break missingId;
            }

            id = R.id.smart_refresh;
            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (smartRefresh == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. Five LinearLayouts,
            // three WrapRecyclerViews and three ImageViews share types, so a swap among them would
            // still compile.
            return new SearchLayoutBinding((ConstraintLayout) rootView, etSearch, flAd, flHistory,
                    imgClear, imgClose, llHistory, llNoData, llSearchData, llSearchHome, llTop,
                    nsScr, reyHotFind, rlHistory, rvCommunity, rvNoData, searchRel, searchTagClear,
                    smartRefresh, tvSearch);
        }
        // Only the first missing id is reported. If every view exists except ll_no_data, the six
        // lookups before it succeed and id holds R.id.ll_no_data. The message then ends with the
        // resource name, which ends in id/ll_no_data.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
