/*
 * Drives a welfare page that shows the user's coin balance, daily sign-in state, new-user sign-in
 * rewards, reading rewards, daily tasks, task messages and coin-for-background exchanges.
 * refreshBenefitData is the central step: it re-reads the token, fetches one benefit-allocation
 * response and redraws every section from it. It runs on first data load, on each onVisible, on
 * bus events and after several successful reward calls. Click handlers read the cached token and
 * either start the login flow through requireLogin or call a WelfareApi or TaskApi endpoint, whose
 * callback shows a reward dialog and often refreshes again. signDayDialog is created lazily and
 * shared by the click handlers, the event listener and SignDayCallback, so whichever path shows it
 * first creates the single instance the others reuse.
 */
package com.solritec.xgyd.read.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.StatisticsUtils;

import com.solritec.xgyd.read.GameVideoApplication;
import config.AppConfig;

import json.JsonUtils;
import utils.StringUtils;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.FragmentBookWelfareBinding;
import com.solritec.xgyd.read.acitivity.MainActivity;
import com.solritec.xgyd.read.activity.MealBenefitsActivity;
import com.solritec.xgyd.read.acitivity.ShowWebActivity;
import com.solritec.xgyd.read.activity.VipActivity;
import com.solritec.xgyd.read.acitivity.WithdrawCashActivity;
import com.solritec.xgyd.read.adapter.DailyBenefitsAdapter;
import com.solritec.xgyd.read.adapter.NewUserSignPromptAdapter;
import com.solritec.xgyd.read.adapter.ReadWelfareCenterAdapter;
import com.solritec.xgyd.read.adapter.TaskMessageAdapter;
import com.solritec.xgyd.read.adapter.WelfareCoinExchangeBgAdapter;
import com.solritec.xgyd.read.bean.AddBookShelfCoinBean;
import com.solritec.xgyd.read.bean.BenefitAllocationBean;
import com.solritec.xgyd.read.bean.NewUserSignBean;
import com.solritec.xgyd.read.bean.ReadDrawCoinBean;
import com.solritec.xgyd.read.bean.SignRuleBean;
import com.solritec.xgyd.read.bean.UserCoinExchangeResultBean;
import com.solritec.xgyd.read.constant.ADTableType;
import com.solritec.xgyd.read.ui.dialog.AdvertisingFreeDialog;
import com.solritec.xgyd.read.ui.dialog.CommonDialog;
import com.solritec.xgyd.read.ui.dialog.ExchangeBgDialog;
import com.solritec.xgyd.read.ui.dialog.ReadGoldCoinDialog;
import com.solritec.xgyd.read.ui.dialog.SetReadBackgroundHintDialog;
import com.solritec.xgyd.read.ui.dialog.SignDayDialog;
import com.solritec.xgyd.read.ui.dialog.SignGoldCoinDialog;
import com.solritec.xgyd.read.ui.dialog.SignNewPeopleDialog;
import com.solritec.xgyd.read.ui.dialog.SignRuleDataDialog;
import com.solritec.xgyd.read.utils.TffTextPhoneView;
import com.aldano.library.base.BaseFragment;
import com.aldano.library.log.Logger;

import ad.AdManager;

import com.blankj.utilcode.util.SizeUtils;

import app.sdk.OneKeyLoginHelper;

import java.util.Collections;
import java.util.List;

import m2.TaskApi;
import m2.WelfareApi;

import callback.ResponseCallback;

import event.EventBusHelper;
import p1.ToastUtils2;
import account.AccountManager;
import q2.ViewClickUtils;

import event.EventListener;

public class BookWelfareFragment extends BaseFragment {

    /**
     * Empty means logged out. This is a cached copy of AccountManager's token, re-read at the start
     * of refreshBenefitData and when events 8195, 4371 or 8194 arrive; every click handler checks
     * it before calling a login-only API.
     */
    public String token = "";

    /**
     * Stores type in the arguments bundle under the key "type"; handleArguments reads it back into
     * welfareType.
     */
    public static BookWelfareFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        BookWelfareFragment fragment = new BookWelfareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the value 1 changes behaviour here: "read now" actions start MainActivity first. Event
     * 4117 shows its coin dialog only when its arg2 equals this value.
     */
    public int welfareType;

    public LinearLayout taskMessageLayout;
    public TextView readPromptVipText;
    public TextView loginText, topTitleText, signNumTodayText, privilegeSignText, goldUpSignText, goldUpReadText,
            signPromptText, claimReadGoButton, claimReadGoldText, signDayButton, signButton, loginButton,
            moneyAboutText, withdrawCashButton;
    public TffTextPhoneView goldCoinNumView;
    public RecyclerView newUserSignRecycler;
    public ReadWelfareCenterAdapter readWelfareCenterAdapter;
    public DailyBenefitsAdapter dailyBenefitsAdapter;
    public TaskMessageAdapter taskMessageAdapter;
    public TextView claimGoldSignButton;

    /**
     * The last reading-benefits section drawn by refreshBenefitData; it stays null until the first
     * successful response, which is why onReadClaimClick checks it before searching for a
     * claimable slot.
     */
    public BenefitAllocationBean.ReadingBenefitsBean readingBenefits;
    public NewUserSignPromptAdapter newUserSignPromptAdapter;

    public ConstraintLayout newUserSignLayout;
    public View contentView;
    public View statusBarView;
    public RelativeLayout loggedInLayout, loggedOutLayout;
    public RecyclerView readRewardRecycler, dailyBenefitsRecycler, taskMessageRecycler;

    /**
     * Used for the views that are not looked up with findViewById, namely the gold-exchange block
     * and its two links.
     */
    public FragmentBookWelfareBinding binding;

    @Override
    public View createContentView() {
        // contentView must be set here, because initView looks up every view through it.
        binding = FragmentBookWelfareBinding.inflate(getLayoutInflater());
        contentView = binding.getRoot();
        return contentView;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        if (arguments != null) {
            // A missing key gives 0, which behaves like any type other than 1.
            welfareType = arguments.getInt("type", 0);
        }
    }

    @Override
    public void initView() {
        initStatusBar();
        // Registering here lets events arrive before initData's first refresh; handlers that read
        // signState then see its default 0 and treat the user as not yet signed in.
        EventBusHelper.getInstance().register(eventListener);
        taskMessageLayout = contentView.findViewById(R.id.ll_task_message);
        readPromptVipText = contentView.findViewById(R.id.tv_read_prompt_vip);
        NestedScrollView scrl = contentView.findViewById(R.id.scrl);
        loginText = contentView.findViewById(R.id.tv_login);
        loggedInLayout = contentView.findViewById(R.id.rl1);
        loggedOutLayout = contentView.findViewById(R.id.rl2);
        statusBarView = contentView.findViewById(R.id.view_bar);
        newUserSignLayout = contentView.findViewById(R.id.cl3);
        claimReadGoldText = contentView.findViewById(R.id.tv_claim_gold_read);
        claimReadGoButton = contentView.findViewById(R.id.tv_claim_gold_read_go);
        signDayButton = contentView.findViewById(R.id.tv_thishi_btn);
        loginButton = contentView.findViewById(R.id.tv_login_btn);
        signButton = contentView.findViewById(R.id.tv_sign_btn);
        privilegeSignText = contentView.findViewById(R.id.tv_privilege_sign);
        signNumTodayText = contentView.findViewById(R.id.tv_sign_num_today);
        topTitleText = contentView.findViewById(R.id.tv_top_til);
        goldCoinNumView = contentView.findViewById(R.id.tv_gold_coin_num);
        moneyAboutText = contentView.findViewById(R.id.tv_money_about);
        withdrawCashButton = contentView.findViewById(R.id.tv_withdraw_cash);
        newUserSignRecycler = contentView.findViewById(R.id.rv_new_user_sign_prompt);
        claimGoldSignButton = contentView.findViewById(R.id.tv_claim_gold_sign);
        signPromptText = contentView.findViewById(R.id.tv_sign_prompt);
        goldUpSignText = contentView.findViewById(R.id.tv_gold_up_sign);
        goldUpReadText = contentView.findViewById(R.id.tv_gold_up_read);
        readRewardRecycler = contentView.findViewById(R.id.recy_read_reward);
        dailyBenefitsRecycler = contentView.findViewById(R.id.recy_daily_benefits);
        taskMessageRecycler = contentView.findViewById(R.id.recy_task_message);
        // Created once and attached to newUserSignRecycler by showNewUserSign on each refresh.
        newUserSignPromptAdapter = new NewUserSignPromptAdapter(getActivity());

        // A horizontal list, so the reading reward slots scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        readRewardRecycler.setLayoutManager(linearLayoutManager);
        readWelfareCenterAdapter = new ReadWelfareCenterAdapter(getActivity());
        dailyBenefitsAdapter = new DailyBenefitsAdapter(getActivity());

        taskMessageAdapter = new TaskMessageAdapter(getActivity());
        dailyBenefitsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        taskMessageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each scroll change re-decides whether the status-bar strip is visible; see
        // updateStatusBarVisibility.
        scrl.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateStatusBarVisibility(v, scrollX, scrollY, oldScrollX, oldScrollY));
        //绑定点击事件
        bindClickListeners();

        // Fetched once per view creation; until it returns, a tap on the sign-rule icon opens the
        // dialog with whatever signRule holds, initially empty.
        loadSignRule();
    }


    /**
     * Text for SignRuleDataDialog, filled by loadSignRule and read when the sign-rule icon is
     * tapped.
     */
    public String signRule = "";

    /**
     * Kept in a field so the same instance that was registered can be unregistered in onDestroy.
     */
    public EventListener eventListener = (event, arg1, arg2, obj) -> {
        handleEvent(event, arg1, arg2, obj);
    };

    /**
     * Logged-out users get the login flow instead of the wallet; the click is tracked in both
     * cases.
     */
    private void onWalletClick(View view) {
        if (TextUtils.isEmpty(token)) {
            requireLogin(0);
        } else {
            startActivity(new Intent(getContext(), WithdrawCashActivity.class));
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * When already logged in, the tap is only tracked.
     */
    private void onLoginPromptClick(View view) {
        if (TextUtils.isEmpty(token)) {
            requireLogin(0);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
    }

    public SignDayDialog signDayDialog;

    /**
     * Shows the shared sign dialog without a login check; the dialog is built once with the
     * current welfareType and reused afterwards.
     */
    private void onSignDayClick(View view) {
        if (signDayDialog == null) {
            signDayDialog = new SignDayDialog(getActivity(), welfareType);
        }
        signDayDialog.show();
        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The type 1 login path passes the new-user sign source; when logged in, it claims the
     * new-user reward with dialog type 0.
     */
    private void onSignClick(View view) {
        if (TextUtils.isEmpty(token)) {
            requireLogin(1);
        } else {
            requestNewUserSign(0);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Bound to loginButton, which refreshBenefitData makes visible only in the logged-out state.
     */
    private void onLoginButtonClick(View view) {
        requireLogin(0);
        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends the sign-in request without a token check; signButton is shown only in the logged-in,
     * unsigned state. SignDayCallback refreshes and shows the sign dialog on code 200, or toasts
     * the message otherwise.
     */
    private void onSignButtonClick(View view) {
        WelfareApi.getInstance().signIn("getSignSign", new SignDayCallback(this));
        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * The threshold is 30 dp converted to pixels, for example 90 px at density 3.0; scrollY at or
     * above it shows the strip and anything below hides it. The method returns early when the
     * fragment has no context.
     */
    private void updateStatusBarVisibility(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (getContext() == null) {
            return;
        }
        // 滚动超过30dp时显示
        if (scrollY >= SizeUtils.dp2px(30.0F)) {
            statusBarView.setVisibility(View.VISIBLE);
        } else {
            statusBarView.setVisibility(View.GONE);
        }
    }

    /**
     * The checks run one after another and each tests a different event number, so a single call
     * acts on at most one branch. The token assignment inside the 4371 and 8194 conditions runs
     * only for those events, and it updates the cached token even when the new value is empty.
     */
    private void handleEvent(int event, int arg1, int arg2, Object obj) {
        Logger.log("EventListener--" + event);
        if (event == 4118) {
            refreshBenefitData();
        }
        if (event == 4128 && obj != null) {
            ToastUtils2.show(obj.toString());
        }

        // signState is whatever the last logged-in refresh stored, or 0 before any refresh, so the
        // sign dialog opens here only while the user is unsigned or not yet loaded.
        if (event == 8195) {
            token = AccountManager.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
                if (signState == 0) {
                    if (signDayDialog == null) {
                        signDayDialog = new SignDayDialog(getActivity(), welfareType);
                    }
                    signDayDialog.show();
                }
            }
        }
        // It behaves like 8195 while unsigned, but when signState is nonzero it refreshes the page
        // instead of showing the dialog.
        if (event == 4371 && !TextUtils.isEmpty(token = AccountManager.getInstance().getToken())) {
            if (signState == 0) {
                if (signDayDialog == null) {
                    signDayDialog = new SignDayDialog(getActivity(), welfareType);
                }
                signDayDialog.show();
            } else {
                refreshBenefitData();
            }
        }
        if (event == 8194 && !TextUtils.isEmpty(token = AccountManager.getInstance().getToken())) {
            // Type 1 makes a failed claim post 8195, which then opens the daily sign dialog if
            // signState is 0.
            requestNewUserSign(1);
        }
        // arg1 carries the coin amount. The coin dialog appears only on the page whose welfareType
        // matches arg2, but any open sign dialog is dismissed regardless.
        if (event == 4117) {
            if (signDayDialog != null) {
                signDayDialog.dismiss();
            }
            if (arg2 == welfareType) {
                new SignGoldCoinDialog(getContext(), arg1).show();
            }
        }
    }

    /**
     * Set only by refreshBenefitData in the logged-in branch and not reset on logout;
     * onCoinExchangeItemClick checks the token before it compares against this value.
     */
    public int coinBalance;

    /**
     * The item is read from the adapter's own data at position. An equal balance is enough: with a
     * balance of 100, an item priced 100 opens the exchange dialog, while a balance of 99 records
     * a failure statistic and shows the insufficient-coin dialog.
     */
    private void onCoinExchangeItemClick(WelfareCoinExchangeBgAdapter adapter, BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        BenefitAllocationBean.BgExchangeBean.BgExchangeListBean bgExchangeListBean = adapter.getData().get(position);
        if (StringUtils.isEmpty(token)) {
            requireLogin(0);
        } else {
            if (coinBalance >= bgExchangeListBean.getExchange_coin()) {
                showExchangeDialog(bgExchangeListBean);
            } else {
                StatisticsUtils.onEvent(GameVideoApplication.getContext(), "金币兑换失败", Collections.singletonMap("福利页面-兑换背景-location_name", bgExchangeListBean.getTitle()));
                showInsufficientCoinDialog();
            }
        }
    }

    /**
     * Only entries whose is_sign is 3 respond; taps on entries in any other state are ignored.
     */
    private void onSignConfigClick(BenefitAllocationBean.NewUserSignBean.SignConfigBean signConfigBean) {
        if (signConfigBean.getIs_sign() == 3) {
            if (TextUtils.isEmpty(token)) {
                requireLogin(1);
            } else {
                requestNewUserSign(0);
            }
        }
    }


    /**
     * type is passed to SignNewPeopleDialog and also decides how a failure is handled: with 1, a
     * failed claim posts 8195 so handleEvent can fall back to the daily sign dialog. On success
     * the page refreshes at once, without waiting for the dialog, and the callback handed to the
     * dialog starts the login flow.
     */
    public final void requestNewUserSign(int type) {
        WelfareApi.getInstance().newUserSign("activity_sign_new_user_sign", new ResponseCallback() {
            @Override
            public boolean onResponse(String resultData, int code, String msg, int extra, boolean cached) {
                if (200 == code && !TextUtils.isEmpty(resultData)) {
                    NewUserSignBean newUserSignBean = new Gson().fromJson(resultData, NewUserSignBean.class);
                    new SignNewPeopleDialog(type, getActivity(), newUserSignBean, () -> {
                        onDialogDismiss();
                    }).show();
                    refreshBenefitData();
                } else {
                    ToastUtils2.show(msg);
                    if (type == 1) {
                        EventBusHelper.getInstance().post(8195, 0, 0, null);
                    }
                }
                return false;
            }

            private void onDialogDismiss() {
                requireLogin(0);
            }
        });
    }

    /**
     * Claims the first config entry whose states is 1 and sends its second value as text; for
     * entries with states 2, 1, 1, only the second entry is claimed. The early return keeps the
     * click from being tracked twice, and when no entry qualifies or readingBenefits is null, only
     * the tracking call runs.
     */
    private void onReadClaimClick(View view) {
        if (TextUtils.isEmpty(token)) {
            requireLogin(0);
        } else {
            if (readingBenefits != null) {
                for (int i = 0; i < readingBenefits.getConfig().size(); i++) {
                    if (readingBenefits.getConfig().get(i).getStates() == 1) {
                        requestReadDrawCoin(readingBenefits.getConfig().get(i).getSecond() + "");
                        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }

                }
            }
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * welfareType 1 first starts MainActivity; in every logged-in case, event 4098 is then posted
     * with arg1 1.
     */
    private void onReadNowClick(View view) {
        if (TextUtils.isEmpty(token)) {
            requireLogin(0);
        } else {
            if (welfareType == 1) {
                startActivity(new Intent(getActivity(), MainActivity.class));
            }
            EventBusHelper.getInstance().post(4098, 1, 0, null);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the wallet with no login check, unlike onWalletClick.
     */
    private void onExchangeMoreClick(View view) {
        startActivity(new Intent(getContext(), WithdrawCashActivity.class));
        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBackgroundHintClick(View view) {
        SetReadBackgroundHintDialog.showDialog(getChildFragmentManager());
        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * second is the slot value as text and is passed to ReadGoldCoinDialog together with
     * welfareType; a failed response shows nothing.
     */
    public final void requestReadDrawCoin(String second) {
        WelfareApi.getInstance().readDrawCoin("setReadDrawCoin", second, new ResponseCallback() {
            @Override
            public boolean onResponse(String resultData, int code, String msg, int extra, boolean cached) {
                if (200 == code && !TextUtils.isEmpty(resultData)) {
                    ReadDrawCoinBean readDrawCoinBean = new Gson().fromJson(resultData, ReadDrawCoinBean.class);
                    new ReadGoldCoinDialog(getActivity(), readDrawCoinBean, second, welfareType).show();
                    refreshBenefitData();
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        refreshBenefitData();
    }

    /**
     * Refreshing here as well as in initData redraws balances whenever the page becomes visible
     * again, for example after returning from a reward activity.
     */
    @Override
    public void onVisible() {
        refreshBenefitData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, bus events no longer reach handleEvent.
        EventBusHelper.getInstance().unregister(eventListener);
    }

    /**
     * A failed or empty response leaves the previous signRule in place.
     */
    public final void loadSignRule() {
        WelfareApi.getInstance().getSignRule("get_sign_rule", new ResponseCallback() {
            @Override
            public boolean onResponse(String resultData, int code, String msg, int extra, boolean cached) {
                if (200 == code && !TextUtils.isEmpty(resultData)) {
                    SignRuleBean signRuleBean = new Gson().fromJson(resultData, SignRuleBean.class);
                    signRule = signRuleBean.getRule();
                }
                return false;
            }
        });
    }

    /**
     * The token is read before the request, so the callback picks the logged-in or logged-out
     * layout by the token as it was when the request was sent. A non-200 or empty response changes
     * nothing. A section missing from the response keeps its previous content; the one exception
     * is the new-user block, which is hidden.
     */
    public final void refreshBenefitData() {
        token = AccountManager.getInstance().getToken();
        WelfareApi.getInstance().getBenefitAllocation("get_benefit_allocation", new ResponseCallback() {
            @Override
            public boolean onResponse(String resultData, int code, String msg, int extra, boolean cached) {
                if (200 == code && !TextUtils.isEmpty(resultData)) {
                    BenefitAllocationBean benefitAllocationBean = JsonUtils.fromJson(resultData, BenefitAllocationBean.class);
                    BenefitAllocationBean.UserCoinInfoBean user_coin_info = benefitAllocationBean.getUser_coin_info();
                    // Without user_coin_info the header, signState and coinBalance all keep their
                    // last values.
                    if (user_coin_info != null) {
                        if (!TextUtils.isEmpty(token)) {
                            loggedInLayout.setVisibility(View.VISIBLE);
                            loggedOutLayout.setVisibility(View.GONE);
                            coinBalance = user_coin_info.getBalance();
                            goldCoinNumView.setText(String.valueOf(coinBalance));
                            moneyAboutText.setText("约" + user_coin_info.getMoney() + "元");
                            moneyAboutText.setVisibility(View.VISIBLE);
                            withdrawCashButton.setText("查看/提现");
                            // is_new 1 shows the coin amount for today's or tomorrow's sign-in and
                            // a three-part description; any other value shows the streak length or
                            // a plain prompt with desc_1 alone.
                            int isNewOpen = user_coin_info.getIs_new();
                            signState = user_coin_info.getIs_sign();
                            BenefitAllocationBean.UserCoinInfoBean.SignDescBean sign_desc = user_coin_info.getSign_desc();
                            if (isNewOpen == 1) {
                                topTitleText.setText("");
                                if (signState == 1) {
                                    topTitleText.setText("明日签到可得 ");
                                    signButton.setVisibility(View.GONE);
                                    signDayButton.setVisibility(View.VISIBLE);
                                    loginButton.setVisibility(View.GONE);
                                    // Every branch, including the logged-out one, posts 4119 with
                                    // arg1 1 when signed in and 0 otherwise.
                                    EventBusHelper.getInstance().post(4119, 1, 0, null);
                                } else {
                                    topTitleText.setText("今日签到可得 ");
                                    signButton.setVisibility(View.VISIBLE);
                                    signDayButton.setVisibility(View.GONE);
                                    loginButton.setVisibility(View.GONE);
                                    EventBusHelper.getInstance().post(4119, 0, 0, null);
                                }
                                signNumTodayText.setText(user_coin_info.getCoin() + "金币");
                                if (sign_desc != null) {
                                    String desc_1 = sign_desc.getDesc_1();
                                    String desc_2 = sign_desc.getDesc_2();
                                    String desc_3 = sign_desc.getDesc_3();

                                    // desc_1 replaces the old text, then desc_2 is appended in red
                                    // and desc_3 in the default colour; for example, parts "a",
                                    // "b" and "c" give "abc" with only "b" coloured.
                                    privilegeSignText.setText(desc_1);
                                    // 创建一个 SpannableString
                                    SpannableString spannable = new SpannableString(desc_2);
                                    spannable.setSpan(
                                            new ForegroundColorSpan(Color.parseColor("#FFFF5757")),
                                            0,
                                            spannable.length(),
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                    );
                                    privilegeSignText.append(spannable);
                                    privilegeSignText.append(desc_3);
                                }
                            } else {
                                if (signState == 1) {
                                    signNumTodayText.setText(user_coin_info.getUser_sign_day() + "天");
                                    topTitleText.setText("您已连续签到 ");
                                    signButton.setVisibility(View.GONE);
                                    signDayButton.setVisibility(View.VISIBLE);
                                    loginButton.setVisibility(View.GONE);
                                    EventBusHelper.getInstance().post(4119, 1, 0, null);
                                } else {
                                    signNumTodayText.setText("");
                                    topTitleText.setText("今日签到");
                                    signButton.setVisibility(View.VISIBLE);
                                    signDayButton.setVisibility(View.GONE);
                                    loginButton.setVisibility(View.GONE);
                                    EventBusHelper.getInstance().post(4119, 0, 0, null);
                                }
                                // Users who are not new get only desc_1, with no coloured part.
                                if (sign_desc != null) {
                                    String desc_1 = sign_desc.getDesc_1();
                                    privilegeSignText.setText(desc_1);
                                }
                            }
                        } else {
                            // The logged-out header still shows the sign-in coin amount from the
                            // response but masks the balance with dashes and hides the money
                            // estimate.
                            loggedInLayout.setVisibility(View.GONE);
                            loggedOutLayout.setVisibility(View.VISIBLE);
                            signButton.setVisibility(View.GONE);
                            signDayButton.setVisibility(View.GONE);
                            loginButton.setVisibility(View.VISIBLE);
                            topTitleText.setText("今日签到可得 ");
                            signNumTodayText.setText(user_coin_info.getCoin() + "金币");
                            goldCoinNumView.setText("--");
                            moneyAboutText.setVisibility(View.GONE);
                            withdrawCashButton.setText("登录查看");

                            topTitleText.setText("今日签到可得 ");
                            privilegeSignText.setText("登录绑定新账号，即可领取签到金币奖励，并同步签到天数 ");
                            EventBusHelper.getInstance().post(4119, 0, 0, null);
                        }
                    }
                    // isShowWallet 0 hides both the withdraw button and the "exchange more"
                    // link, whatever the login state.
                    if (AppConfig.isShowWallet == 0) {
                        withdrawCashButton.setVisibility(View.GONE);
                        binding.tvGoldExchangeMore.setVisibility(View.GONE);
                    } else {
                        withdrawCashButton.setVisibility(View.VISIBLE);
                        binding.tvGoldExchangeMore.setVisibility(View.VISIBLE);
                    }

                    // The sign-rule icon is appended to whatever privilegeSignText holds now, so
                    // this must run after the header text is set above. For example, if the text
                    // is "abc", then text is "abc " (length 4) and fullText has length 8. Both
                    // spans cover offsets 4 to 8, so the four link characters are drawn as the
                    // icon and tap as one. A link left by an earlier refresh is taken off first.
                    String text = privilegeSignText.getText().toString().replace(" 签到规则", "") + " ";
                    String linkText = "签到规则";
                    String fullText = text + linkText;
                    // Without a context the link step is skipped, and privilegeSignText keeps its
                    // plain text from above.
                    if (getContext() != null) {
                        SpannableString spannableString = new SpannableString(fullText);

                        // 设置图片
                        NoUnderlineImageSpan span = new NoUnderlineImageSpan(getContext(), R.mipmap.icon_sign_rule);

                        spannableString.setSpan(
                                span,
                                text.length(),
                                fullText.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        );

                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                new SignRuleDataDialog(getContext(), signRule).show();
                                ThinkingDataAutoTrackHelper.trackViewOnClick(widget, "");
                            }
                        }, text.length(), fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        // LinkMovementMethod is what delivers taps to the ClickableSpan; without
                        // it the icon would not respond.
                        privilegeSignText.setMovementMethod(LinkMovementMethod.getInstance());
                        privilegeSignText.setHighlightColor(ColorUtils.getColor(R.color.transparent)); // 去除点击背景
                        privilegeSignText.setText(spannableString);
                    }


                    // 新用户签到
                    if (benefitAllocationBean.getNew_user_sign() != null && benefitAllocationBean.getNew_user_sign().getSign_config() != null) {
                        // Shown only when both the new-user block and its sign_config list are
                        // present in the response.
                        newUserSignLayout.setVisibility(View.VISIBLE);
                        showNewUserSign(benefitAllocationBean.getNew_user_sign());
                    } else {
                        newUserSignLayout.setVisibility(View.GONE);
                    }
                    // 阅读福利
                    if (benefitAllocationBean.getReading_benefits() != null) {
                        // Also stores the section in readingBenefits for later use by
                        // onReadClaimClick.
                        showReadingBenefits(benefitAllocationBean.getReading_benefits());

                        // The VIP link is rebuilt on every refresh from read_multiple. The
                        // transparent highlight removes the press background, as with the sign-rule
                        // link.
                        readPromptVipText.setText(buildVipSpan(benefitAllocationBean.getReading_benefits().getRead_multiple()));
                        readPromptVipText.setMovementMethod(LinkMovementMethod.getInstance());
                        readPromptVipText.setHighlightColor(Color.TRANSPARENT);
                    }

                    // 福利任务
                    if (benefitAllocationBean.getDaily_benefits() != null) {
                        showDailyBenefits(benefitAllocationBean.getDaily_benefits());
                    }
                    // 任务消息
                    if (benefitAllocationBean.getTask_message() != null) {
                        // showTaskMessages itself hides the message layout when the list is empty.
                        showTaskMessages(benefitAllocationBean.getTask_message());
                    }

                    // 金币兑换背景
                    if (benefitAllocationBean.getBg_exchange() != null) {
                        // When bg_exchange is absent, the exchange block keeps whatever visibility
                        // it had before.
                        showGoldExchangeBg(benefitAllocationBean.getBg_exchange());
                    }
                }
                return false;
            }
        });
    }

    /**
     * is_sign from the last logged-in refresh: 1 shows the sign-day button, and any other value
     * shows the sign button. handleEvent reads it to decide whether to open the sign dialog.
     */
    public int signState;

    /**
     * An ImageSpan whose updateDrawState does nothing, so the paint passed in is left unchanged;
     * it is used for the sign-rule icon, which shares its character range with a ClickableSpan.
     */
    public static class NoUnderlineImageSpan extends ImageSpan {

        public NoUnderlineImageSpan(@NonNull Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // 不改变绘制状态
        }
    }

    // 构建点击跳转区域
    public final SpannableString buildVipSpan(final String multiple) {
        // For multiple "2" the text is 7 characters long and one ClickableSpan covers offsets 0 to
        // 7; a null multiple would appear as the word null, by Java string concatenation.
        String prefix = "VIP*";
        String fullText = prefix + multiple + "倍>";
        SpannableString spannableString = new SpannableString(fullText);

        // 添加点击样式
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The source label passed to VipActivity is built from the same multiple as the
                // visible text.
                VipActivity.start(getActivity(), "福利-VIP*" + multiple + "倍>");
                ThinkingDataAutoTrackHelper.trackViewOnClick(widget, "");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // These settings replace the default link styling with a grey underlined link.
                ds.setColor(Color.parseColor("#FFA3A7B1"));
                ds.setUnderlineText(true); // 添加下划线
            }
        };

        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * signDayButton, signButton and loginButton are all bound here, although after a refresh
     * refreshBenefitData shows at most one of them.
     */
    public final void bindClickListeners() {
        ViewClickUtils.setOnClickListener(withdrawCashButton, v -> {
            onWalletClick(v);
        });

        ViewClickUtils.setOnClickListener(loginText, v -> {
            onLoginPromptClick(v);
        });

        ViewClickUtils.setOnClickListener(signDayButton, v -> {
            onSignDayClick(v);
        });

        ViewClickUtils.setOnClickListener(claimGoldSignButton, v -> {
            onSignClick(v);
        });

        ViewClickUtils.setOnClickListener(loginButton, v -> {
            onLoginButtonClick(v);
        });

        ViewClickUtils.setOnClickListener(signButton, v -> {
            onSignButtonClick(v);
        });

        ViewClickUtils.setOnClickListener(claimReadGoldText, v -> {
            onReadClaimClick(v);
        });

        ViewClickUtils.setOnClickListener(claimReadGoButton, v -> {
            onReadNowClick(v);
        });

        ViewClickUtils.setOnClickListener(binding.tvGoldExchangeMore, v -> {
            onExchangeMoreClick(v);
        });

        ViewClickUtils.setOnClickListener(binding.tvGoldExchangeBgHint, v -> {
            onBackgroundHintClick(v);
        });
    }

    /**
     * Always toasts the login prompt; type 1 passes the new_sign source to the one-key login
     * helper, and any other type uses the plain pre-login.
     */
    public void requireLogin(int type) {
        ToastUtils2.show("请先登录");
        String createSource = "new_sign";
        if (type == 1) {
            OneKeyLoginHelper.preLoginWithType(getContext(), createSource);
        } else {
            OneKeyLoginHelper.preLogin(getContext());
        }
    }

    public final void showNewUserSign(BenefitAllocationBean.NewUserSignBean new_user_sign) {
        int now_sign = new_user_sign.getNow_sign();
        // now_sign 0 leaves the claim button enabled in the highlighted style; any other value
        // disables it and greys it out.
        if (now_sign == 0) {//未领取
            claimGoldSignButton.setTextColor(ColorUtils.getColor(R.color.color_FFFFFF));
            claimGoldSignButton.setBackgroundResource(R.drawable.shape_ff5757_radius_16);
            claimGoldSignButton.setEnabled(true);
            claimGoldSignButton.setText("领红包");
        } else {
            claimGoldSignButton.setTextColor(ColorUtils.getColor(R.color.color_A3A7B1));
            claimGoldSignButton.setBackgroundResource(R.drawable.shape_stroke_a3a7b1_radius_16);
            claimGoldSignButton.setEnabled(false);
            claimGoldSignButton.setText("已领取");
        }
        int max_icon = new_user_sign.getMax_icon();
        goldUpSignText.setText("最高" + max_icon + "金币");

        signPromptText.setText(new_user_sign.getStart_time() + "-" + new_user_sign.getEnd_time() + "可领，每天最高可领" + new_user_sign.getNow_max_icon() + "金币");

        List<BenefitAllocationBean.NewUserSignBean.SignConfigBean> sign_config = new_user_sign.getSign_config();
        if (sign_config != null && sign_config.size() > 0) {
            // The grid's span count equals the entry count, so all entries share one row; 7
            // entries give 7 columns.
            newUserSignRecycler.setLayoutManager(new GridLayoutManager(getActivity(), sign_config.size()));
            newUserSignRecycler.setAdapter(newUserSignPromptAdapter);
            newUserSignPromptAdapter.setData(sign_config);
            // The item listener is set again on every refresh, and onSignConfigClick reads the
            // token at tap time.
            newUserSignPromptAdapter.setOnItemClickListener(this::onSignConfigClick);
        }
    }


    public final void showReadingBenefits(BenefitAllocationBean.ReadingBenefitsBean reading_benefits) {
        readingBenefits = reading_benefits;
        int now_max_icon = reading_benefits.getNow_max_icon();
        goldUpReadText.setText("最高" + now_max_icon + "金币");

        int is_draw = reading_benefits.getIs_draw();
        // is_draw 0 shows the read-now button; any other value shows the claim text instead.
        if (is_draw == 0) {
            claimReadGoButton.setVisibility(View.VISIBLE);
            claimReadGoldText.setVisibility(View.GONE);
        } else {
            claimReadGoButton.setVisibility(View.GONE);
            claimReadGoldText.setVisibility(View.VISIBLE);
        }
        List<BenefitAllocationBean.ReadingBenefitsBean.ConfigBean> configBeans = reading_benefits.getConfig();
        if (configBeans != null && configBeans.size() > 0) {
            readRewardRecycler.setAdapter(readWelfareCenterAdapter);
            readWelfareCenterAdapter.setData(configBeans);
            // A new listener is built on each refresh; both of its methods check the token when
            // tapped.
            readWelfareCenterAdapter.setOnItemClickListener(new ReadWelfareCenterAdapter.OnItemClickListener() {
                @Override
                public void onReceiveClick(int second) {
                    if (TextUtils.isEmpty(token)) {
                        requireLogin(0);
                    } else {
                        requestReadDrawCoin(second + "");
                    }
                }

                @Override
                public void onVideoClick(int second) {
                    if (TextUtils.isEmpty(token)) {
                        requireLogin(0);
                    } else {
                        // 激励广告--再赚金币
                        AdManager.getInstance().showRewardVideo(getActivity(), "read", ADTableType.INCENTIVE_READING_TASK.type, second + "", 0, (userCoin, data) -> {
                            showSignGoldCoin(userCoin);
                        });
                    }
                }
            });
        }
    }


    /**
     * The dialog shows the item's toast background and HTML text, and only onConfirm calls
     * exchangeCoin, with the item id and a fixed type 2. Success logs a statistic, shows the HTML
     * success text and refreshes the balance; code 3010 only logs a failure statistic and shows no
     * toast; any other failure toasts msg.
     */
    public final void showExchangeDialog(BenefitAllocationBean.BgExchangeBean.BgExchangeListBean exchangeBean) {
        new ExchangeBgDialog(getContext(), exchangeBean.getImgs().getToast_background_url(), Html.fromHtml(exchangeBean.getExchange_toast())).setOnClickListener(new ExchangeBgDialog.OnExchangeListener() {
            @Override
            public void onConfirm() {
                WelfareApi.getInstance().exchangeCoin(exchangeBean.getId(), 2, new ResponseCallback() {
                    @Override
                    public boolean onResponse(String resultData, int code, String msg, int extra, boolean cached) {
                        if (200 == code && StringUtils.isNotEmpty(resultData)) {
                            StatisticsUtils.onEvent(GameVideoApplication.getContext(), "金币兑换成功", Collections.singletonMap("福利页面-兑换背景-location_name", exchangeBean.getTitle()));
                            UserCoinExchangeResultBean userCoinExchangeResultBean = JsonUtils.fromJson(resultData, UserCoinExchangeResultBean.class);
                            showExchangeSuccess(Html.fromHtml(userCoinExchangeResultBean.getSuccess_toast()));
                            refreshBenefitData();
                        } else if (3010 == code) {
                            StatisticsUtils.onEvent(GameVideoApplication.getContext(), "金币兑换失败", Collections.singletonMap("福利页面-兑换背景-location_name", exchangeBean.getTitle()));
                        } else {
                            ToastUtils2.show(msg);
                        }
                        return false;
                    }
                });
            }
        }).show();
    }

    public final void showExchangeSuccess(CharSequence coinMsg) {
        new CommonDialog(getContext()).setTitle("兑换成功").setContent(coinMsg).setBottomBtnText(null, "知道了").show();
    }

    public final void showInsufficientCoinDialog() {
        new CommonDialog(getContext()).setTitle("金币不足").setContent("快去完成任务赚取金币吧").setBottomBtnText(null, "知道了").show();
    }

    public final void showDailyBenefits(List<BenefitAllocationBean.DailyBenefitsBean> daily_benefits) {
        // The adapter and its listener are reattached on every refresh; each handler except
        // onFreeAdClick checks the token at tap time.
        dailyBenefitsRecycler.setAdapter(dailyBenefitsAdapter);
        dailyBenefitsAdapter.setData(daily_benefits);
        dailyBenefitsAdapter.setOnItemClickListener(new DailyBenefitsAdapter.OnItemClickListener() {
            @Override
            public void onWebClick(int position) {
                if (TextUtils.isEmpty(token)) {
                    requireLogin(0);
                } else {
                    // The page URL comes from WelfareApi, not from the tapped item.
                    startActivity(new Intent(getActivity(), ShowWebActivity.class).putExtra("h5_url", WelfareApi.getInstance().getWelfareWebUrl()));
                }
            }

            @Override
            public void onVideoClick(int position) {
                if (TextUtils.isEmpty(token)) {
                    requireLogin(0);
                } else {
                    AdManager.getInstance().showRewardVideo(getActivity(), "video", ADTableType.INCENTIVE_WATCH_VIDEO.type, "0", 0, (userCoin, data) -> {
                        showSignGoldCoin(userCoin);
                    });
                }
            }

            @Override
            public void onMealClick(int type, int id) {
                if (TextUtils.isEmpty(token)) {
                    requireLogin(0);
                } else if (type != 1) {
                    MealBenefitsActivity.start(getActivity());
                } else {
                    TaskApi.getInstance().receiveDailyAward(id, new ResponseCallback() {
                        @Override
                        public boolean onResponse(String resultData, int code, String msg, int extra, boolean cached) {
                            // On success showAddBookShelfReward parses the award amount; on
                            // failure the raw resultData is toasted.
                            if (code == 200 && resultData != null) {
                                showAddBookShelfReward(resultData);
                            } else {
                                ToastUtils2.show(resultData);
                            }
                            return false;
                        }
                    });
                }
            }

            @Override
            public void onTaskClick(int type, String key) {
                if (TextUtils.isEmpty(token)) {
                    requireLogin(0);
                } else if (type == 0) {
                    if (welfareType == 1) {
                        startActivity(new Intent(getActivity(), MainActivity.class));
                    }
                    EventBusHelper.getInstance().post(4098, 1, 0, null);
                } else if (type == 1) {
                    switch (key) {
                        case "is_book_comment":
                            TaskApi.getInstance().receiveCommentAward(new ResponseCallback() {
                                @Override
                                public boolean onResponse(String resultData, int code, String msg, int extra, boolean cached) {
                                    if (code == 200 && resultData != null) {
                                        showAddBookShelfReward(resultData);
                                    } else {
                                        ToastUtils2.show(resultData);
                                    }
                                    return false;
                                }
                            });
                            break;
                        case "is_comment_like":
                            TaskApi.getInstance().receiveCommentLikeAward(new ResponseCallback() {
                                @Override
                                public boolean onResponse(String resultData, int code, String msg, int extra, boolean cached) {
                                    if (code == 200 && resultData != null) {
                                        showAddBookShelfReward(resultData);
                                    } else {
                                        ToastUtils2.show(resultData);
                                    }
                                    return false;
                                }
                            });
                            break;
                        case "is_book_shelf":
                            TaskApi.getInstance().receiveBookShelfAward(new ResponseCallback() {
                                @Override
                                public boolean onResponse(String resultData, int code, String msg, int extra, boolean cached) {
                                    if (code == 200 && resultData != null) {
                                        showAddBookShelfReward(resultData);
                                    } else {
                                        ToastUtils2.show(resultData);
                                    }
                                    return false;
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFreeAdClick(int state) {
                if (state != 1) {
                    AdManager.getInstance().showRewardVideo(getActivity(), "read_video", ADTableType.INCENTIVE_WATCH_VIDEO_FREE_AD.type, "0", 0, (userCoin, data) -> {
                        if (signDayDialog != null) {
                            signDayDialog.dismiss();
                        }
                        AdvertisingFreeDialog.showDialog(getActivity(), data);
                    });
                }
            }
        });
    }

    public final void showTaskMessages(List<BenefitAllocationBean.TaskMessageBean> task_message) {
        // The layout is hidden for an empty list, but the adapter still receives it; a new
        // TaskMessageListener wrapping this fragment is set on each refresh.
        if (task_message.size() > 0) {
            taskMessageLayout.setVisibility(View.VISIBLE);
        } else {
            taskMessageLayout.setVisibility(View.GONE);
        }
        taskMessageRecycler.setAdapter(taskMessageAdapter);
        taskMessageAdapter.setData(task_message);
        taskMessageAdapter.setOnItemClickListener(new TaskMessageListener(this));
    }

    public final void showGoldExchangeBg(BenefitAllocationBean.BgExchangeBean bgExchangeBean) {
        // A new adapter is built on each refresh and the grid always has 4 columns, so 6 items
        // fill one full row and two cells of a second. An empty or null list, or a missing
        // context, hides the block.
        if (getContext() != null && bgExchangeBean.getList() != null && bgExchangeBean.getList().size() > 0) {
            binding.clGoldExchangeBg.setVisibility(View.VISIBLE);
            binding.tvGoldExchangeContent.setText(bgExchangeBean.getTitle());

            binding.tvGoldExchangeBgHint.setText(Html.fromHtml(bgExchangeBean.getDesc()));

            WelfareCoinExchangeBgAdapter welfareCoinExchangeBgAdapter = new WelfareCoinExchangeBgAdapter(getContext());
            binding.rvGoldExchangeBg.setLayoutManager(new GridLayoutManager(getContext(), 4));
            binding.rvGoldExchangeBg.setAdapter(welfareCoinExchangeBgAdapter);
            welfareCoinExchangeBgAdapter.setList(bgExchangeBean.getList());
            welfareCoinExchangeBgAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The adapter itself is passed so that the item is read from its current data.
                onCoinExchangeItemClick(welfareCoinExchangeBgAdapter, adapter, view, position);
            });
        } else {
            binding.clGoldExchangeBg.setVisibility(View.GONE);
        }
    }

    public final void showAddBookShelfReward(String resultData) {
        // Parses resultData for its award and shows that amount in the coin dialog; task, meal and
        // message rewards all end here.
        AddBookShelfCoinBean addBookShelfCoinBean = new Gson().fromJson(resultData, AddBookShelfCoinBean.class);
        new SignGoldCoinDialog(getContext(), addBookShelfCoinBean.getAward()).show();
    }

    public final void showSignGoldCoin(int coin) {
        // Closes the shared sign dialog first, then shows the coin amount.
        if (signDayDialog != null) {
            signDayDialog.dismiss();
        }
        new SignGoldCoinDialog(getContext(), coin).show();
    }
}
