/*
 * Shows the signed-in user's VIP state and lets them buy a membership. initView draws the state
 * and the chosen payment method, the pay-way buttons change payWay and redraw its checkboxes, and
 * buyVip runs the payment and then the buy_vip request. payWay is the one piece of state shared by
 * the pay-way buttons, showPayWay and buyVip, so the method checked on screen is the one handed to
 * PayClient and sent to the server. After a 200 answer the stored user info is replaced and the
 * VIP flag is set before showVipState runs again, so the redrawn line reads the new expiry.
 */
package com.solritec.xgyd.read.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.ActivityVipLayoutBinding;
import com.solritec.xgyd.read.bean.UserInfoBean;
import com.aldano.library.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import account.AccountManager;
import app.sdk.OneKeyLoginHelper;
import billing.PayClient;
import callback.ResponseCallback;
import l1.HttpClient;
import p1.ToastUtils2;
import q2.ViewClickUtils;
import util.ImageLoader;

/**
 * VIP page: the user's VIP state and the offer. Buying pays with WeChat (default) or Alipay; a paid
 * purchase is sent to the server (buy_vip), which marks the account VIP.
 */
public class VipActivity extends BaseActivity {

    /**
     * Null until getContentView inflates the layout; initView and every click handler read it, so
     * they depend on that call having happened first.
     */
    private ActivityVipLayoutBinding binding;
    /**
     * PayClient.WECHAT or PayClient.ALIPAY.
     */
    private int payWay = PayClient.WECHAT;

    /**
     * Opens the page with no "source" extra.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipActivity.class));
    }

    /**
     * source names the entry the user came from, e.g. "福利-VIP*2倍>".
     */
    public static void start(Activity activity, String source) {
        // The entry name travels as the "source" extra of the launch intent.
        Intent intent = new Intent(activity, VipActivity.class);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    @Override
    public View getContentView() {
        binding = ActivityVipLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initStatusBar();
        binding.textView6.setText("开通会员，享专属特权");
        // The price list view is hidden, so no price options are offered on this page.
        binding.recyMoney.setVisibility(View.GONE);
        // State first, then the default WeChat choice, so the page opens with the WeChat box
        // checked.
        showVipState();
        showPayWay();
    }

    @Override
    public void onClickViews() {
        // Each handler does its work before the tracking call, so the click is recorded after
        // finish() or after the payWay change.
        ViewClickUtils.setOnClickListener(binding.imgCloseVipAct, v -> {
            finish();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewClickUtils.setOnClickListener(binding.rlPayWechatVip, v -> {
            // Changing payWay does not redraw anything by itself; showPayWay must follow so the
            // checkboxes match the value buyVip will send.
            payWay = PayClient.WECHAT;
            showPayWay();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewClickUtils.setOnClickListener(binding.rlPayAliVip, v -> {
            payWay = PayClient.ALIPAY;
            showPayWay();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewClickUtils.setOnClickListener(binding.tvBuyVipAct, v -> {
            buyVip();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Name, avatar and VIP line from the stored user info; a guest sees 未登录.
     */
    private void showVipState() {
        AccountManager account = AccountManager.getInstance();
        UserInfoBean info = account.getUserInfo();
        UserInfoBean.UserinfoBean user = info == null ? null : info.getUserinfo();
        // Either case, not logged in or logged in with no stored user record, shows the guest
        // state with the default head.
        if (!account.isLogin() || user == null) {
            binding.tvVipNameUser.setText("未登录");
            binding.tvVipOpenTime.setText("未开通会员");
            // The default boy head is passed as the placeholder for the empty image address.
            ImageLoader.getInstance().load(this, "", R.mipmap.head_default_boy, binding.imgPicUser);
            return;
        }
        binding.tvVipNameUser.setText(user.getNickname());
        ImageLoader.getInstance().load(this, user.getHeaderimage(), R.mipmap.head_default_boy, binding.imgPicUser);
        // VIP status comes from AccountManager, not from the bean; the bean only supplies the
        // expiry text, which, when present, is shown followed by " 到期", and when empty is replaced
        // by 已开通会员.
        if (account.isVip()) {
            if (TextUtils.isEmpty(user.getVip_expire_time())) {
                binding.tvVipOpenTime.setText("已开通会员");
            } else {
                binding.tvVipOpenTime.setText(user.getVip_expire_time() + " 到期");
            }
        } else {
            binding.tvVipOpenTime.setText("未开通会员");
        }
    }

    private void showPayWay() {
        // payWay holds one value, so exactly one of the two boxes shows the checked platform
        // drawable.
        binding.imgWechatCheck.setImageResource(payWay == PayClient.WECHAT
                ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        binding.imgAliCheck.setImageResource(payWay == PayClient.ALIPAY
                ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }

    /**
     * A guest is sent to login first.
     */
    private void buyVip() {
        // No payment is started for a guest; preLogin begins login and nothing resumes the
        // purchase, so the user has to tap buy again.
        if (!AccountManager.getInstance().isLogin()) {
            OneKeyLoginHelper.preLogin(this);
            return;
        }
        // PayClient reports a boolean; false shows a toast and returns, so the server is only
        // called after a completed payment.
        PayClient.pay(this, payWay, paid -> {
            if (!paid) {
                ToastUtils2.show("支付未完成");
                return;
            }
            // the server keeps the membership and answers the user info with its expiry
            Map<String, Object> params = new HashMap<>();
            // payWay is read when the payment callback runs, so it is whatever method is selected
            // at that moment.
            params.put("pay_way", payWay);
            HttpClient.getInstance().post("buy_vip", params, new ResponseCallback() {
                @Override
                public boolean onResponse(String json, int code, String msg, int extra, boolean cached) {
                    // Any non-200 code shows the server's message and leaves the stored account
                    // state as it was.
                    if (code != 200) {
                        ToastUtils2.show(msg);
                        return false;
                    }
                    // Order matters: the stored user info is replaced first, then the VIP flag is
                    // set to 1, so showVipState sees both the new expiry and isVip true.
                    AccountManager.getInstance().saveUserInfo(json);
                    AccountManager.getInstance().setVipStatus(1);
                    ToastUtils2.show("开通成功");
                    showVipState();
                    return false;
                }
            });
        });
    }
}
