/*
 * Lists one kind of withdrawal record and pages through it by infinite scrolling. initData asks
 * for page 1, and the scroll listener asks for the next page once the list can no longer scroll
 * down, guarded by loading and hasMore. Each reply goes through loadPage's callback, which clears
 * records on page 1, appends the new rows, updates page and hasMore, and shows or hides the empty
 * view. records belongs to the fragment and is read directly by RecordAdapter, which is refreshed
 * with notifyDataSetChanged.
 */
package com.solritec.xgyd.read.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.holder.RecyclerItemBaseHolder;
import com.aldano.library.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResponseCallback;
import l1.HttpClient;
import p1.ToastUtils2;

/**
 * One tab of the withdrawal records: type 0 the coin ledger (金币明细), type 1 the withdrawal
 * orders (提现记录). Pages of 20 load as the list is scrolled to its end.
 */
public class WithdrawCashRecordFragment extends BaseFragment {
    /**
     * Sent as page_size and also used as the hasMore threshold, so both uses share this value.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Sent to the server as type, and used by RecordAdapter to choose the amount format: 1 shows
     * money, anything else shows coins.
     */
    private final int type;
    private final List<RecordBean> records = new ArrayList<>();
    private final RecordAdapter adapter = new RecordAdapter();
    private TextView emptyView;
    /**
     * Last page loaded successfully. A failed request leaves it unchanged, so the same page is
     * asked for again on the next scroll.
     */
    private int page = 1;
    /**
     * loading blocks a second request while one is in flight. hasMore turns false once a page
     * comes back short.
     */
    private boolean loading, hasMore = true;

    public WithdrawCashRecordFragment(int type) {
        this.type = type;
    }

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.fragment_withdraw_cash_record, null);
    }

    @Override
    public void initView() {
        RecyclerView recy = rootView.findViewById(R.id.recy);
        emptyView = rootView.findViewById(R.id.tv_empty);
        recy.setLayoutManager(new LinearLayoutManager(getContext()));
        recy.setAdapter(adapter);
        recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom. onScrolled fires many times
                // during one fling, and the loading check keeps that from requesting the same page
                // repeatedly.
                if (!recyclerView.canScrollVertically(1) && hasMore && !loading) {
                    loadPage(page + 1);
                }
            }
        });
    }

    @Override
    public void initData() {
        loadPage(1);
    }

    private void loadPage(int p) {
        // Set before the request and cleared first thing in the callback, whether the reply
        // succeeds or fails.
        loading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("page", p);
        params.put("page_size", PAGE_SIZE);
        HttpClient.getInstance().post("get_withdraw_record", params, new ResponseCallback() {
            @Override
            public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
                loading = false;
                if (code == 200 && !TextUtils.isEmpty(body)) {
                    RecordListBean bean = new Gson().fromJson(body, RecordListBean.class);
                    if (p == 1) {
                        // Page 1 replaces the list; later pages append to it.
                        records.clear();
                    }
                    page = p;
                    if (bean.list != null) {
                        records.addAll(bean.list);
                    }
                    // A full page means there may be more: 20 rows keep hasMore true, while 7 rows
                    // or a missing list end paging. If the last page has exactly 20 rows, one more
                    // request is made and comes back short.
                    hasMore = bean.list != null && bean.list.size() >= PAGE_SIZE;
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils2.show(msg);
                }
                // Also runs on failure, so a failed first load with no rows shows the empty view.
                emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                return false;
            }
        });
    }

    public static class RecordListBean {
        public List<RecordBean> list;
    }

    public static class RecordBean {
        public String title;
        public String money;
        public String status;
        public String create_time;
        public int coin;
    }

    /**
     * Holds no list of its own; it reads the fragment's records directly.
     */
    private class RecordAdapter extends RecyclerView.Adapter<RecordHolder> {
        @NonNull
        @Override
        public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_cash_record, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
            RecordBean item = records.get(position);
            holder.titleView.setText(item.title);
            holder.timeView.setText(item.create_time);
            if (type == 1) {
                // Withdrawal orders show the money followed by 元 and then the status text, for
                // example 10元 and the status after a space.
                holder.amountView.setText(item.money + "元 " + item.status);
            } else {
                // Only a positive coin gets a plus sign: 50 shows +50金币, -50 shows -50金币 from the
                // number's own minus, and 0 shows 0金币.
                holder.amountView.setText((item.coin > 0 ? "+" : "") + item.coin + "金币");
            }
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }

    public static class RecordHolder extends RecyclerItemBaseHolder {
        public final TextView titleView;
        public final TextView timeView;
        public final TextView amountView;

        public RecordHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            timeView = view.findViewById(R.id.tv_time);
            amountView = view.findViewById(R.id.tv_amount);
        }
    }
}
