/*
 * Builds the user center screen and keeps it in step with the account: login state, profile, VIP
 * status, coin counts, reading minutes and an unread-message icon, with taps routed to the
 * matching screens. The view tree is inflated once and cached in root, so later view creations
 * reuse the same widgets and listeners. Network callbacks write straight into those cached
 * widgets. onViewCreated and onResume run refreshUserInfo and loadUnreadMessages, onResume also
 * runs loadCoinInfo, and events from the shared bus re-run the same loaders. The update check runs
 * checkUpdate, then handleUpdate, then showUpdateDialog, and PermissionCallback finishes the
 * download path once permission is answered.
 */
package com.solritec.xgyd.read.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.blankj.utilcode.util.ResourceUtils;
import com.google.gson.Gson;
import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.UserCenterLayoutBinding;
import com.solritec.xgyd.read.acitivity.AboutUsActivity;
import com.solritec.xgyd.read.acitivity.HistoryActivity;
import com.solritec.xgyd.read.activity.MineMessageActivity;
import com.solritec.xgyd.read.acitivity.WithdrawCashActivity;
import com.solritec.xgyd.read.acitivity.FeedBackActivity;
import com.solritec.xgyd.read.acitivity.SexCheckActivity;
import com.solritec.xgyd.read.acitivity.SettingActivity;
import com.solritec.xgyd.read.acitivity.ShareActivity;
import com.solritec.xgyd.read.acitivity.UserActivity;
import com.solritec.xgyd.read.activity.VipActivity;
import com.solritec.xgyd.read.bean.UnReadTotalBean;
import com.solritec.xgyd.read.bean.UpdateBean;
import com.solritec.xgyd.read.bean.UserCoinInfoBean;
import com.solritec.xgyd.read.bean.UserInfoBean;
import com.solritec.xgyd.read.bean.UserReadTimeBean;
import com.solritec.xgyd.read.ui.dialog.UpdateToastDialog;
import com.aldano.library.base.BaseFragment;
import com.aldano.library.dialog.UpdataDialog;
import com.aldano.library.log.Logger;

import app.sdk.OneKeyLoginHelper;
import account.AccountManager;

import l1.HttpClient;
import api.MessageApi;

import q2.ViewClickUtils;
import event.EventBusHelper;
import util.ImageLoader;

import config.AppConfig;

import permissions.Permissions;

import event.EventListener;

import callback.ResponseCallback;

import permission.PermissionHelper;

import com.blankj.utilcode.util.AppUtils;
import json.JsonUtils;

/**
 * Serves as the click listener for every row wired in onCreateView; the coin rows and the message
 * button are also passed to ViewClickUtils with their own handlers.
 */
public class MIneFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set once in onCreateView and used later for llWallet, llContactUs and txtMsg, which have no
     * field of their own.
     */
    public UserCenterLayoutBinding binding;

    public TextView historyText;

    public ConstraintLayout vipLayout;
    public TextView readTimeText;
    public TextView coinText;
    public TextView todayCoinText;

    public LinearLayout timeLayout;
    public LinearLayout coinLayout;
    public LinearLayout todayCoinLayout;

    /**
     * A non-null value means the widgets are already looked up and their listeners set, so
     * onCreateView skips that work on later calls.
     */
    public View root;
    public TextView nameText;
    public TextView hintText;
    public TextView sexText;
    public LinearLayout feedbackLayout;
    public LinearLayout settingLayout;
    public TextView shareText;
    public LinearLayout updateLayout;
    public ImageView headImage;
    public TextView loginText;
    /**
     * Replaced on every update-check response before handleUpdate runs, because handleUpdate shows
     * whatever instance this field holds.
     */
    public UpdateToastDialog updateToastDialog;

    public ImageView vipTypeImage;
    public TextView vipTimeText;
    public TextView vipOpenText;
    public ImageView vipMoreImage;
    public ImageView vipCrownImage;

    /**
     * Opens the withdraw screen only for a logged-in account; otherwise it starts one-key login
     * instead. The tap is tracked in both cases.
     */
    private void onTodayCoinClick(View v) {
        if (!AccountManager.getInstance().isLogin()) {
            OneKeyLoginHelper.preLogin(getContext());
        } else {
            startActivity(new Intent(getActivity(), WithdrawCashActivity.class));
        }

        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same flow as onTodayCoinClick, used for the balance row.
     */
    private void onWalletClick(View v) {
        if (!AccountManager.getInstance().isLogin()) {
            OneKeyLoginHelper.preLogin(getContext());
        } else {
            startActivity(new Intent(getActivity(), WithdrawCashActivity.class));
        }

        ThinkingDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    public void onClick(View v) {
        // Views without a case, such as the read-time row, fall through to default and are only
        // tracked.
        switch (v.getId()) {
            case R.id.cl://点击进行登录或查看个人信息
                // The same area serves both states: logged out starts one-key login, logged in
                // opens the profile screen.
                if (!AccountManager.getInstance().isLogin()) {//未登录
                    OneKeyLoginHelper.preLogin(getContext());
                } else {
                    //已登录，跳转到个人信息页面
                    startActivity(new Intent(getActivity(), UserActivity.class));
                }

                break;
            //历史记录
            case R.id.txt_history:
                HistoryActivity.startHistoryActivity(getActivity());
                break;
            //修改性别
            case R.id.txt_sex:
                SexCheckActivity.startSexCheckActivity(getActivity(), 1);
                break;
            //意见反馈
            case R.id.ll_feedback:
                FeedBackActivity.startActivity(getActivity());
                break;
            //设置
            case R.id.ll_setting:
                SettingActivity.startSettingActivity(getActivity());
                break;
            //分享
            case R.id.txt_share:
                ShareActivity.startShareActivity(getActivity());
                break;
            //检查更新
            case R.id.ll_update:
                checkUpdate();
                break;

            case R.id.ll_contact_us:
                AboutUsActivity.startAboutUsActivity(getActivity());

                break;

            case R.id.cl_vip_mine_fra:
                VipActivity.start(getActivity());
                break;
            default:
                break;
        }

        // Runs after every branch, default included, so each tap on a wired view is tracked once
        // here.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, lookups and wiring happen only on the first call. Returning the same root
        // afterwards keeps every widget field pointing at views that are still shown.
        if (root == null) {
            binding = UserCenterLayoutBinding.inflate(getLayoutInflater());
            root = binding.getRoot();

            vipLayout = root.findViewById(R.id.cl_vip_mine_fra);



            todayCoinText = root.findViewById(R.id.tv_today_coin);
            readTimeText = root.findViewById(R.id.tv_time_user);
            coinText = root.findViewById(R.id.tv_coin);
            timeLayout = root.findViewById(R.id.ll_time);
            coinLayout = root.findViewById(R.id.ll_coin);
            todayCoinLayout = root.findViewById(R.id.ll_coin_today);
            historyText = root.findViewById(R.id.txt_history);
            hintText = root.findViewById(R.id.tv_hint);
            nameText = root.findViewById(R.id.tv_name);
            sexText = root.findViewById(R.id.txt_sex);
            feedbackLayout = root.findViewById(R.id.ll_feedback);
            settingLayout = root.findViewById(R.id.ll_setting);
            shareText = root.findViewById(R.id.txt_share);
            updateLayout = root.findViewById(R.id.ll_update);
            headImage = root.findViewById(R.id.iv_head);
            loginText = root.findViewById(R.id.tv_login);
            ConstraintLayout loginLayout = root.findViewById(R.id.cl);

            vipTypeImage = root.findViewById(R.id.img_vip_type_mine);
            vipTimeText = root.findViewById(R.id.tv_vip_time_mine);
            vipOpenText = root.findViewById(R.id.tv_vip_open);
            vipMoreImage = root.findViewById(R.id.img_vip_more);
            vipCrownImage = root.findViewById(R.id.img_vip_crown);


            //注册点击事件
            loginLayout.setOnClickListener(this);
            historyText.setOnClickListener(this);
            sexText.setOnClickListener(this);
            feedbackLayout.setOnClickListener(this);
            settingLayout.setOnClickListener(this);
            shareText.setOnClickListener(this);
            updateLayout.setOnClickListener(this);
            vipLayout.setOnClickListener(this);


            timeLayout.setOnClickListener(this);
            coinLayout.setOnClickListener(this);
            todayCoinLayout.setOnClickListener(this);

            binding.llContactUs.setOnClickListener(this);


            // AppConfig.isShowWallet is read only here, so the wallet row keeps the visibility
            // chosen at first view creation.
            updateWalletVisibility();
            // Runs after the plain setOnClickListener calls, so the ViewClickUtils handlers are
            // attached last for the coin rows.
            initListeners();
        }



        return root;
    }

    /**
     * An isShowWallet of 0 hides the wallet with INVISIBLE, which keeps its space in the layout.
     * Any other value shows it.
     */
    public final void updateWalletVisibility() {
        // Only exactly 0 hides the row; for example 1 or 2 shows it.
        if (AppConfig.isShowWallet == 0) {
            binding.llWallet.setVisibility(View.INVISIBLE);
        } else {
            binding.llWallet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Connects the coin rows to the login-checked withdraw handlers and txtMsg to the message
     * list.
     */
    public final void initListeners() {
        ViewClickUtils.setOnClickListener(coinLayout, this::onWalletClick);
        ViewClickUtils.setOnClickListener(todayCoinLayout, this::onTodayCoinClick);
        ViewClickUtils.setOnClickListener(binding.txtMsg, this::onMessageClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated, so the bus stops calling into this
        // fragment once it is destroyed.
        EventBusHelper.getInstance().unregister(eventListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen re-reads the profile, coins and unread state, so changes made
        // on other screens show up here.
        refreshUserInfo();
        loadCoinInfo();

        loadUnreadMessages();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and removed in onDestroy; from now on bus events can trigger the
        // loaders.
        EventBusHelper.getInstance().register(eventListener);
        refreshUserInfo();

        loadUnreadMessages();
    }

    /**
     * Shows "--" in both coin fields with no request when logged out; otherwise asks the server
     * with uid and token and fills the fields from the callback.
     */
    public final void loadCoinInfo() {
        if (!AccountManager.getInstance().isLogin()) {

            todayCoinText.setText("--");
            coinText.setText("--");
            return;
        }
        HttpClient.getInstance().getUserCoinInfo("get_user_coin_info",
                AccountManager.getInstance().getUid(),
                AccountManager.getInstance().getToken(),
                new ResponseCallback() {
                    @Override
                    public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {

                        // An empty body or any code other than 200 falls back to the same "--"
                        // placeholders used when logged out.
                        if (TextUtils.isEmpty(body) || code != 200) {

                            todayCoinText.setText("--");
                            coinText.setText("--");

                        } else {
                            UserCoinInfoBean coinInfoBean = JsonUtils.fromJson(body, UserCoinInfoBean.class);

                            String balance = coinInfoBean.getBalance();
                            String todayCoin = coinInfoBean.getToday_coin();

                            // Both values are shown exactly as the bean returns them, with no
                            // formatting.
                            coinText.setText(balance);
                            todayCoinText.setText(todayCoin);
                        }

                        return false;
                    }
                });
    }

    /**
     * Maps bus event types to loaders; because the three type values differ, one event triggers at
     * most one loader.
     */
    private void onEvent(int type, int param1, int param2, Object obj) {

        Logger.log("EventListener--" + type);

        // Types other than the three checked here are only logged.
        if (type == 8193) refreshUserInfo();

        if (type == 4120) loadCoinInfo();

        if (type == 4372) loadUnreadMessages();
    }

    /**
     * Logged out, the method fills the default look without a request. Logged in, it fetches the
     * profile and sets the name, avatar, VIP row and share URL from the reply. In both cases it
     * then requests the reading minutes.
     */
    public final void refreshUserInfo() {
        if (!AccountManager.getInstance().isLogin()) {
            nameText.setText(getString(R.string.login_to_tomato_reading));
            // An account sex of 1 picks the boy default avatar; any other value picks the girl
            // one.
            if (AccountManager.getInstance().getSex() == 1) {
                ImageLoader.getInstance().load(getActivity(), "", R.mipmap.head_default_boy, headImage);
            } else {
                ImageLoader.getInstance().load(getActivity(), "", R.mipmap.head_default_girl, headImage);
            }
            hintText.setVisibility(View.GONE);
            loginText.setVisibility(View.VISIBLE);


            vipTypeImage.setBackgroundResource(R.mipmap.icon_vip2_mine_fra);
            vipTimeText.setText("开通会员，享专属特权");
            vipOpenText.setVisibility(View.VISIBLE);
            vipMoreImage.setVisibility(View.GONE);
            vipCrownImage.setVisibility(View.GONE);


        } else {

            HttpClient.getInstance().getUserInfo("getuserinfo",
                    AccountManager.getInstance().getToken(),
                    AccountManager.getInstance().getUid(),
                    new ResponseCallback() {
                        @Override
                        public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {

                            // A failed request falls back to the logged-out look even though the
                            // account stays logged in.
                            if (TextUtils.isEmpty(body) || code != 200) {

                                nameText.setText(getString(R.string.login_to_tomato_reading));
                                if (AccountManager.getInstance().getSex() == 1) {
                                    ImageLoader.getInstance().load(getActivity(), "", R.mipmap.head_default_boy, headImage);
                                } else {
                                    ImageLoader.getInstance().load(getActivity(), "", R.mipmap.head_default_girl, headImage);
                                }
                                hintText.setVisibility(View.GONE);
                                loginText.setVisibility(View.VISIBLE);


                                vipTypeImage.setBackgroundResource(R.mipmap.icon_vip2_mine_fra);
                                vipTimeText.setText("开通会员，享专属特权");
                                vipOpenText.setVisibility(View.VISIBLE);
                                vipMoreImage.setVisibility(View.GONE);
                                vipCrownImage.setVisibility(View.GONE);

                            } else {

                                // The raw body is saved before parsing, so AccountManager keeps it
                                // even when userinfo turns out to be missing.
                                AccountManager.getInstance().saveUserInfo(body);

                                UserInfoBean userInfoBean = JsonUtils.fromJson(body, UserInfoBean.class);
                                UserInfoBean.UserinfoBean userinfoBean = userInfoBean.getUserinfo();

                                // Without a userinfo object the widgets keep whatever they showed
                                // before.
                                if (userinfoBean != null) {

                                    int vipLevel = userinfoBean.getIs_vip();
                                    AccountManager.getInstance().setVipStatus(vipLevel);

                                    // Only level 1 counts as VIP here: the row shows the expiry
                                    // time followed by a suffix, and the crown and more icons
                                    // appear. Any other level, such as 0 or 2, gets the non-member
                                    // look.
                                    if (vipLevel == 1){
                                        vipTypeImage.setBackgroundResource(R.mipmap.icon_vip3_mine_fra);
                                        vipTimeText.setText(userinfoBean.getVip_expire_time() + " 到期");
                                        vipOpenText.setVisibility(View.GONE);
                                        vipMoreImage.setVisibility(View.VISIBLE);
                                        vipCrownImage.setVisibility(View.VISIBLE);
                                    }else {
                                        vipTypeImage.setBackgroundResource(R.mipmap.icon_vip2_mine_fra);
                                        vipTimeText.setText("开通会员，享专属特权");
                                        vipOpenText.setVisibility(View.VISIBLE);
                                        vipMoreImage.setVisibility(View.GONE);
                                        vipCrownImage.setVisibility(View.GONE);
                                    }




                                    String loginUserName = userinfoBean.getNickname();
                                    String loginUserHead = userinfoBean.getHeaderimage();


                                    nameText.setText(loginUserName);
                                    // The sex field is a string here, so only "1" selects the boy
                                    // placeholder, which is passed to the loader along with the
                                    // head image URL.
                                    ImageLoader.getInstance().load(getActivity(), loginUserHead, "1".equals(userinfoBean.getSex()) ? R.mipmap.head_default_boy : R.mipmap.head_default_girl, headImage);
                                    if (userinfoBean.getShare_info() != null) {
                                        // The app-wide share URL changes only when share_info is
                                        // present; otherwise it keeps its previous value.
                                        AppConfig.shareUrl = userinfoBean.getShare_info().getShare_url();
                                    }
                                    hintText.setVisibility(View.VISIBLE);
                                    loginText.setVisibility(View.GONE);
                                }


                            }

                            return false;
                        }
                    });
        }

        // Sent whether or not the account is logged in; a failed or empty reply shows 0 minutes.
        HttpClient.getInstance().getReadTime(new ResponseCallback() {
            @Override
            public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {

                if (TextUtils.isEmpty(body) || code != 200) {

                    readTimeText.setText("0");

                } else {

                    UserReadTimeBean readTimeBean = JsonUtils.fromJson(body, UserReadTimeBean.class);

                    readTimeText.setText(readTimeBean.getRead_minute());
                }

                return false;
            }
        });
    }

    /**
     * Swaps the message icon by read state. Non-200 or empty responses leave the current icon
     * unchanged.
     */
    public final void loadUnreadMessages() {

        MessageApi.getInstance().getUnreadTotal(new ResponseCallback() {
            @Override
            public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {

                // Only a 200 reply is parsed; a null bean returns before any icon change.
                if (200 == code) {

                    UnReadTotalBean unReadTotalBean = JsonUtils.fromJson(body, UnReadTotalBean.class);
                    if (unReadTotalBean == null) {
                        return false;
                    }

                    Drawable msgListTopImage;
                    // An is_read of 0 selects the message_no icon; any other value selects the
                    // message_yes icon.
                    if (unReadTotalBean.getIs_read() == 0) {
                        msgListTopImage = ResourceUtils.getDrawable(R.mipmap.icon_mine_message_no);
                    } else {
                        msgListTopImage = ResourceUtils.getDrawable(R.mipmap.icon_mine_message_yes);
                    }

                    // The icon goes in the top compound-drawable slot of txtMsg, and the other
                    // three slots are cleared.
                    binding.txtMsg.setCompoundDrawablesWithIntrinsicBounds(null, msgListTopImage, null, null);
                }
                return false;
            }
        });
    }

    /**
     * The result is always a dialog unless a 200 reply parses to a null bean. An error or empty
     * reply shows the toast dialog, and a parsed reply is passed to handleUpdate.
     */
    public final void checkUpdate() {

        HttpClient.getInstance().request("update_version", new ResponseCallback() {
            @Override
            public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {

                // Created before the code check, so every branch below and handleUpdate find a
                // fresh dialog in the field.
                updateToastDialog = new UpdateToastDialog(getActivity());

                if (code == 200) {

                    if (!TextUtils.isEmpty(body)) {
                        UpdateBean updateBean = new Gson().fromJson(body, UpdateBean.class);
                        handleUpdate(updateBean);
                    } else {
                        updateToastDialog.show();
                    }
                } else {
                    //接口出错
                    updateToastDialog.show();
                }

                return false;
            }
        });
    }

    /**
     * Compares the server's version code with the installed app's version code and chooses between
     * the update dialog and the toast dialog.
     */
    public final void handleUpdate(UpdateBean updateBean) {
        // A null bean shows nothing at all, not even the toast dialog.
        if (updateBean != null) {
            //是否需要强制更新
            int force_update = updateBean.getForce_update();
            boolean force_update_flag;
            // Only 1 means a forced update; 0 or any other value is optional.
            if (force_update == 1) {
                force_update_flag = true;
            } else {
                force_update_flag = false;
            }
            //版本号
            int version_code = updateBean.getVersion_code();
            //版本名称
            String version_name = updateBean.getVersion_name();
            //更新说明
            String update_content = updateBean.getContent();
            //下载链接
            String download_url = updateBean.getDownload_url();

            //获取当前APP版本号
            int appVersionCode = AppUtils.getAppVersionCode();

            //判断是否需要更新
            if (appVersionCode < version_code) {
                // Example: installed 12 and server 15 opens the update dialog; installed 15 and
                // server 15 shows the toast dialog instead.
                showUpdateDialog(force_update_flag, version_name, update_content, download_url);
            } else {
                updateToastDialog.show();
            }
        }
    }


    public final void showUpdateDialog(boolean force_update_flag, String newVersionName, String updateContent, String downloadUrl) {

        final UpdataDialog dialog = new UpdataDialog(getActivity(), downloadUrl);
        // A forced update cannot be dismissed with back or by touching outside; an optional one
        // can be dismissed both ways.
        if (force_update_flag) {

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } else {

            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }

        dialog.setTextDes(updateContent, newVersionName);
        // The first button only requests permission; PermissionCallback decides what happens after
        // the user answers.
        dialog.setButton1(() -> requestPermissionAndUpdate(dialog, force_update_flag));
        // The force flag goes to the second button along with the cancel action.
        dialog.setButton2(force_update_flag, () -> cancelDialog(dialog));
        dialog.setOnDismissListener((DialogInterface dialog1) -> {
        });
        dialog.getWindow().setWindowAnimations(R.style.mydialog);
        dialog.show();
    }

    /**
     * Returns true straight away; the permission result comes later through PermissionCallback.
     */
    private boolean requestPermissionAndUpdate(UpdataDialog dialog, boolean force_update_flag) {
        PermissionHelper.request(this.getActivity(), Permissions.Group.UPDATE, new PermissionCallback(this, dialog, force_update_flag));
        return true;
    }

    /**
     * Static because it needs nothing but the dialog it cancels.
     */
    private static boolean cancelDialog(UpdataDialog dialog) {
        dialog.cancel();
        return true;
    }

    /**
     * Opens the message list with 0 as its second argument and tracks the tap.
     */
    private void onMessageClick(View v) {
        MineMessageActivity.start(getContext(), 0);
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Registered in onViewCreated and unregistered in onDestroy; it passes all four event
     * arguments to onEvent.
     */
    public EventListener eventListener = (type, param1, param2, obj) ->

            MIneFragment.this.onEvent(type, param1, param2, obj);
}
