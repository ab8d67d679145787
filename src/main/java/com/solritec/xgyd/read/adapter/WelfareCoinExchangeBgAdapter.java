/*
 * Binds the exchangeable reading backgrounds into a BaseQuickAdapter list that uses the
 * item_welfare_coin_exchange_bg layout. convert loads the preview from imgs when present and fills
 * the title and price text. The list data and tap handling come from the BaseQuickAdapter API the
 * page calls.
 */
package com.solritec.xgyd.read.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.BenefitAllocationBean;

import util.ImageLoader;

/**
 * Reading backgrounds that coins can buy: preview, name and price ("已兑换" once owned).
 * The page sets the list with setList and handles taps through setOnItemClickListener.
 */
public class WelfareCoinExchangeBgAdapter extends BaseQuickAdapter<BenefitAllocationBean.BgExchangeBean.BgExchangeListBean, BaseViewHolder> {

    public final Context mContext;

    public WelfareCoinExchangeBgAdapter(Context context) {
        // The adapter is created without data; the page supplies the list later.
        super(R.layout.item_welfare_coin_exchange_bg, null);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BenefitAllocationBean.BgExchangeBean.BgExchangeListBean item) {
        ImageView bgView = holder.getView(R.id.iv_bg);
        // Without imgs, no image is requested and the view is left as it was.
        if (item.getImgs() != null) {
            ImageLoader.getInstance().load(mContext, item.getImgs().getToast_background_url(), R.drawable.book_shelf_bg, bgView);
        }
        holder.setText(R.id.tv_title, item.getTitle());
        // is_exchange 1 shows 已兑换. Any other value shows the price; for example, 300 gives 300金币.
        holder.setText(R.id.tv_coin, item.getIs_exchange() == 1 ? "已兑换" : item.getExchange_coin() + "金币");
    }
}
