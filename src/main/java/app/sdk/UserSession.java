package app.sdk;

import com.solritec.xgyd.read.bean.UserInfoBean;
import com.solritec.xgyd.read.bean.UserLikeTypeBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import common.ScreenUtils;

import helper.LikeTypeStore;
import helper.UserStore;

import manager.LogoutHandler;

import toast.ToastHelper;

import utils.JsonUtils;
import utils.StringUtils;

/**
 * Facade over UserStore and LikeTypeStore that also sends sign-in and sign-out to analytics.
 */
public class UserSession {

    public static volatile UserSession instance;

    public static UserSession getInstance() {
        if (instance == null) {
            // Shares the ToastHelper.class lock with AdInitManager.
            synchronized (ToastHelper.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the credentials first, so the toast only shows once they are saved.
     */
    public void login(String userId, String token) {
        saveLoginInfo(userId, token);
        ToastHelper.with(ScreenUtils.getContext()).show("登录成功");
    }

    /**
     * Clears the stored user before LogoutHandler runs, so its handlers already see a logged-out
     * state.
     */
    public void logout() {
        UserStore.INSTANCE.clear();
        UmengAnalytics.onSignOff();
        ToastHelper.with(ScreenUtils.getContext()).show("退出登录成功");
        LogoutHandler.getInstance().onLogout();
    }

    public void saveLoginInfo(String userId, String token) {
        UserStore.INSTANCE.saveUserId(userId);
        UserStore.INSTANCE.saveToken(token);
        UmengAnalytics.onSignIn(userId);
    }

    @Nullable
    public UserInfoBean getUserInfo() {
        return UserStore.INSTANCE.getUserInfo();
    }

    public String getToken() {
        return UserStore.INSTANCE.getToken();
    }

    public List<UserLikeTypeBean.CategoryListBean> getLikeTypes() {
        return LikeTypeStore.INSTANCE.getLikeTypes();
    }

    public boolean hasLikeTypes() {
        return LikeTypeStore.INSTANCE.hasLikeTypes();
    }

    public int getLikeTypeCount() {
        return LikeTypeStore.INSTANCE.getLikeTypeCount();
    }

    public boolean isVip() {
        return LikeTypeStore.INSTANCE.isVip();
    }

    public String getNickname() {
        return UserStore.INSTANCE.getNickname();
    }

    public int getUserId() {
        return UserStore.INSTANCE.getUserId();
    }

    /**
     * Depends only on the token: any non-empty token counts as logged in, whatever the user id.
     */
    public boolean isLoggedIn() {
        return StringUtils.isNotEmpty(getToken());
    }

    public void setToken(String token) {
        UserStore.INSTANCE.setToken(token);
    }

    public void setLikeTypes(List<UserLikeTypeBean.CategoryListBean> types) {
        LikeTypeStore.INSTANCE.setLikeTypes(types);
    }

    public void clearLikeTypes() {
        LikeTypeStore.INSTANCE.clearLikeTypes();
    }

    public void setVipFlag(int vipFlag) {
        LikeTypeStore.INSTANCE.setVipFlag(vipFlag);
    }

    public void resetLikeTypes() {
        LikeTypeStore.INSTANCE.resetLikeTypes();
    }

    public void setUserId(int userId) {
        UserStore.INSTANCE.setUserId(userId);
    }

    /**
     * Converts each category id with Integer.valueOf, keeping list order; ids 3 and 7 give the
     * list [3, 7] before serialization, and no likes give an empty list.
     */
    public String getLikeTypeIds() {
        List<Integer> typeIds = new ArrayList<>();
        for (UserLikeTypeBean.CategoryListBean thisType : getLikeTypes()) {
            typeIds.add(Integer.valueOf(thisType.getId()));
        }
        return JsonUtils.toJson(typeIds);
    }
}
