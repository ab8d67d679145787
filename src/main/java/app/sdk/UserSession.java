/*
 * A lazily created singleton that keeps no state of its own besides the instance; almost every
 * method delegates straight to AccountManager.getInstance(). login stores the uid and token and
 * reports the uid, then shows a toast. logout clears the account and reports sign-off, then shows
 * a toast and posts event 8193 with zero arguments through EventBusHelper. Login state comes only
 * from whether the stored token is non-empty.
 */
package app.sdk;

import com.solritec.xgyd.read.bean.UserInfoBean;
import com.solritec.xgyd.read.bean.UserLikeTypeBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import account.AccountManager;

import event.EventBusHelper;

import p1.ToastUtils2;

import json.JsonUtils;
import utils.StringUtils;

/**
 * Facade over AccountManager that also sends sign-in and sign-out to analytics.
 */
public class UserSession {

    /**
     * volatile for the double-checked locking below. The lock is ToastUtils2.class, the same one
     * AdInitManager.getInstance uses.
     */
    public static volatile UserSession instance;

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (ToastUtils2.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public void login(String userId, String token) {
        saveLoginInfo(userId, token);
        // saveLoginInfo runs first, so the toast is shown only after the uid, the token and the
        // analytics sign-in are recorded.
        ToastUtils2.show("登录成功");
    }

    public void logout() {
        AccountManager.getInstance().logout();
        UmengAnalytics.onSignOff();
        ToastUtils2.show("退出登录成功");
        EventBusHelper.getInstance().post(8193, 0, 0, null);
    }

    /**
     * Can be called without login() to store credentials silently, with no toast.
     */
    public void saveLoginInfo(String userId, String token) {
        AccountManager.getInstance().setUid(userId);
        AccountManager.getInstance().setToken(token);
        UmengAnalytics.onSignIn(userId);
    }

    @Nullable
    public UserInfoBean getUserInfo() {
        return AccountManager.getInstance().getUserInfo();
    }

    public String getToken() {
        return AccountManager.getInstance().getToken();
    }

    public List<UserLikeTypeBean.CategoryListBean> getLikeTypes() {
        return AccountManager.getInstance().getLikeTypes();
    }

    public boolean hasLikeTypes() {
        return AccountManager.getInstance().hasLikeTypes();
    }

    public int getLikeTypeCount() {
        return AccountManager.getInstance().getLikeTypeCount();
    }

    public boolean isVip() {
        return AccountManager.getInstance().isVip();
    }

    public String getNickname() {
        return AccountManager.getInstance().getNickname();
    }

    public int getUserId() {
        return AccountManager.getInstance().getUserId();
    }

    /**
     * True for any non-empty token; the token's validity is not checked here.
     */
    public boolean isLoggedIn() {
        return StringUtils.isNotEmpty(getToken());
    }

    public void setToken(String token) {
        AccountManager.getInstance().setToken(token);
    }

    public void setLikeTypes(List<UserLikeTypeBean.CategoryListBean> types) {
        AccountManager.getInstance().setLikeTypes(types);
    }

    public void clearLikeTypes() {
        AccountManager.getInstance().clearLikeTypes();
    }

    public void setVipFlag(int vipFlag) {
        AccountManager.getInstance().setVipStatus(vipFlag);
    }

    public void resetLikeTypes() {
        AccountManager.getInstance().resetLikeTypes();
    }

    public void setUserId(int userId) {
        AccountManager.getInstance().setUserId(userId);
    }

    /**
     * Collects each category id through Integer.valueOf in list order and serializes the list to
     * JSON. For example, categories with ids 3 and 7 give an array of 3 and 7.
     */
    public String getLikeTypeIds() {
        List<Integer> typeIds = new ArrayList<>();
        for (UserLikeTypeBean.CategoryListBean type : getLikeTypes()) {
            typeIds.add(Integer.valueOf(type.getId()));
        }
        return JsonUtils.toJson(typeIds);
    }
}
