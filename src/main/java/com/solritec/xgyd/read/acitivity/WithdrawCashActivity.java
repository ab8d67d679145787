/*
 * Runs the withdrawal screen: it shows the coin balance, an approximate cash value, a note, the
 * allowed payout methods and the amount options in a two-column grid. getData loads "coin" on
 * every resume and after a successful bind or order. It stores the binding flags that onClick uses
 * to decide whether tapping a method selects it or starts binding. The user picks a method
 * (selectId) and an amount (mMoney), then tv_ok calls createOrder with that method as the type.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.google.gson.Gson;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.adapter.WithdrawCashAdapter;
import com.solritec.xgyd.read.bean.UpUserCoinBean;
import com.solritec.xgyd.read.ui.dialog.InsufficientBalanceDialog;
import com.aldano.library.base.BaseActivity;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import l1.HttpClient;
import callback.ResponseCallback;
import q2.ViewClickUtils;
import common.ThirdPartyLogin;
import p1.ToastUtils2;

public class WithdrawCashActivity extends BaseActivity implements View.OnClickListener {
    private ImageView img_back,img_user_details;
    private TextView tv_ok, tv_wx_bind, tv_ali_bind, tv_gold_coin_num, tv_content, tv_money_about;
    private RecyclerView recy;
    private LinearLayout ll_wx, ll_ali;
    private CheckBox ck_wx, ck_ali;
    /**
     * 0 means no method chosen, 1 WeChat, 2 Alipay. It is set only by tapping a row whose account
     * is already bound, and getData never resets it.
     */
    private int selectId = 0;
    /**
     * Set by selectMoney from the tapped tile; createOrder refuses to send while it is empty.
     */
    private String mMoney  = "";//选中的提现金额

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_cash;

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        ck_ali = findViewById(R.id.ck_ali);
        ck_wx = findViewById(R.id.ck_wx);
        ll_wx = findViewById(R.id.ll_wx);
        ll_ali = findViewById(R.id.ll_ali);
        ll_ali.setOnClickListener(this);
        ll_wx.setOnClickListener(this);
        img_back = findViewById(R.id.img_back);
        tv_ok = findViewById(R.id.tv_ok);
        tv_wx_bind = findViewById(R.id.tv_wx_bind);
        tv_ali_bind = findViewById(R.id.tv_ali_bind);
        tv_gold_coin_num = findViewById(R.id.tv_gold_coin_num);
        tv_content = findViewById(R.id.tv_content);
        tv_money_about = findViewById(R.id.tv_money_about);
        img_user_details = findViewById(R.id.img_user_details);
        recy = findViewById(R.id.recy);

        img_back.setOnClickListener(this);
        img_user_details.setOnClickListener(this);


        //设置每行显示2个
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recy.setLayoutManager(manager);

        //点击事件
        setViewOnClick();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to UMShareAPI so the WeChat binding flow started in onClick can
        // finish.
        shareApi.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.img_back) {//返回
            finish();

        } else if (view.getId() == R.id.img_user_details) {//提现明细
            startActivity(new Intent(WithdrawCashActivity.this, WithdrawCashRecordActivity.class));

        }else if (view.getId() == R.id.ll_wx) {//去绑定微信
            // Uses the flag from the last getData. When bound, the row selects WeChat and unchecks
            // Alipay so only one box is checked. When unbound, it starts WeChat binding, and the
            // result goes to getBindData.
            if (is_wechat_account == 1) {
                selectId = 1;
                ck_wx.setChecked(true);
                ck_ali.setChecked(false);
            } else {
                shareApi = UMShareAPI.get(this);
                ThirdPartyLogin.bindWechat(this, shareApi, (type, token, openid) -> getBindData(type, token, openid));
            }

        }else if (view.getId() == R.id.ll_ali) {//去绑定支付宝
            // Same pattern as the WeChat row: a bound Alipay account becomes selection 2,
            // otherwise Alipay binding starts.
            if (is_ali_account == 1) {
                selectId = 2;
                ck_ali.setChecked(true);
                ck_wx.setChecked(false);
            } else {
                ThirdPartyLogin.bindAlipay(this, (type, token, username) -> getBindData(type, token, username));
            }
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    /**
     * Created only on the WeChat binding path and cleared in onDestroy.
     */
    private UMShareAPI shareApi;
    /**
     * 1 means bound; both stay 0 until the first getData response sets them.
     */
    private int is_wechat_account, is_ali_account;//是否已绑定

    @Override
    public void onDestroy() {
        super.onDestroy();
        shareApi = null;
    }

    //生成订单
    private void createOrder(int type) {
        // type comes from selectId (1 WeChat, 2 Alipay). On 200 the balance is reloaded through
        // getData. Code 4001 opens the insufficient-balance dialog instead of a toast. Any other
        // code shows the server message.
        if (!TextUtils.isEmpty(mMoney)) {
            HttpClient.getInstance().cashCreateOrder("cash_create_order", type, mMoney, 1, 0, new ResponseCallback() {
                @Override
                public boolean onResponse(String result, int resultCode, String msg, int extra, boolean cached) {
                    if (200 == resultCode) {
                        ToastUtils2.show(msg);
                        getData();
                    } else if (4001==resultCode){
                        //余额不足弹框
                        InsufficientBalanceDialog dialog = new InsufficientBalanceDialog(WithdrawCashActivity.this);
                        dialog.show();
                    } else {
                        ToastUtils2.show(msg);
                    }
                    return false;
                }
            });
        }else {
            ToastUtils2.show("请选择提现金额");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    //绑定提现账号
    private void getBindData(int type, String token, String openid) {
        // Registers the payout account; a failure is silent. On 200, getData reloads so the
        // binding labels and the flags used by onClick update.
        HttpClient.getInstance().requestThirdBind("pay_bind_bind", type, token, openid, new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int resultCode, String msg, int extra, boolean cached) {
                if (200 == resultCode) {
                    getData();
                }
                return false;
            }
        });
    }

    /**
     * Requests "coin" and applies each part of the response to the screen; the selectMoney helper
     * below handles amount taps.
     */
    private void getData() {
        HttpClient.getInstance().request("coin", new ResponseCallback() {

            @Override
            public boolean onResponse(String result, int resultCode, String msg, int extra, boolean cached) {
                if (200 == resultCode) {
                    if (!TextUtils.isEmpty(result)) {
                        UpUserCoinBean coinBean = new Gson().fromJson(result, UpUserCoinBean.class);

                        UpUserCoinBean.UserDataBean user_data = coinBean.getUser_data();

                        UpUserCoinBean.WithdrawalWayBean withdrawal_way = coinBean.getWithdrawal_way();
                        int alipay = withdrawal_way.getAlipay();
                        int wechatpay = withdrawal_way.getWechatpay();

                        // A method flag of 0 hides its row; any other value shows it.
                        if (alipay == 0){
                            ll_ali.setVisibility(View.GONE);
                        }else {
                            ll_ali.setVisibility(View.VISIBLE);
                        }

                        if (wechatpay == 0){
                            ll_wx.setVisibility(View.GONE);
                        }else {
                            ll_wx.setVisibility(View.VISIBLE);
                        }


                        int balance = user_data.getBalance();
                        String money = user_data.getMoney();
                        String note = user_data.getNote();

                        // The balance is shown as a plain integer. money is a server string, so
                        // "12.5" displays as "约12.5元".
                        tv_gold_coin_num.setText(balance + "");
                        tv_money_about.setText("约" + money + "元");
                        tv_content.setText(note);

                        is_ali_account = user_data.getIs_ali_account();
                        is_wechat_account = user_data.getIs_wechat_account();

                        // A bound Alipay account gets a fixed label, while a bound WeChat account
                        // shows its WeChat name.
                        if (is_ali_account == 1) {
                            tv_ali_bind.setText("已绑定");
                        } else {
                            tv_ali_bind.setText("绑定后提现");
                        }

                        if (is_wechat_account == 1) {
                            tv_wx_bind.setText(user_data.getWechat_name());
                        } else {
                            tv_wx_bind.setText("绑定后提现");
                        }

                        UpUserCoinBean.WithdrawalDataBean withdrawal_data = coinBean.getWithdrawal_data();
                        // The adapter is replaced only when the default list exists and is
                        // non-empty; an empty list leaves the previous grid on screen. mMoney is
                        // not cleared on reload.
                        if (withdrawal_data.getDefaultX() != null) {

                            List<UpUserCoinBean.WithdrawalDataBean.NewUserBean> defaultX = withdrawal_data.getDefaultX();
                            if (defaultX.size() > 0) {
                                WithdrawCashAdapter withdrawCashAdapter = new WithdrawCashAdapter(WithdrawCashActivity.this, defaultX);
                                recy.setAdapter(withdrawCashAdapter);//加载适配器
                                withdrawCashAdapter.setOnItemClickListener(position -> selectMoney(defaultX, withdrawCashAdapter, position));
                            }
                        }
                    }
                }
                return false;
            }

            // Keeps exactly one tile marked. Example: tapping position 1 in a three-item list sets
            // mMoney to item 1's money, marks item 1 clicked and items 0 and 2 unclicked, then
            // redraws the whole grid.
            private void selectMoney(List<UpUserCoinBean.WithdrawalDataBean.NewUserBean> defaultX, WithdrawCashAdapter withdrawCashAdapter, int position) {

                mMoney = defaultX.get(position).getMoney();
                for (int i = 0; i < defaultX.size(); i++) {
                    if (i == position) {
                        defaultX.get(i).setClick(true);
                    } else {
                        defaultX.get(i).setClick(false);
                    }
                }
                withdrawCashAdapter.notifyDataSetChanged();

            }
        });
    }


    private void setViewOnClick() {
        // The confirm button is wired through ViewClickUtils. It orders with the selected method,
        // and with selectId 0 it only asks the user to choose a method.
        ViewClickUtils.setOnClickListener(tv_ok, v -> {
            if (selectId == 2) {
                //支付宝 网络请求
                createOrder(2);
            } else if (selectId == 1) {
                //微信 网络请求
                createOrder(1);
            } else {
                ToastUtils2.show("请选择提现方式");
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });

    }
}
