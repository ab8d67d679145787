/*
 * Keeps the signed-in account in the shared preference store: uid and token, the raw user-info
 * JSON, a VIP flag, a sex setting and a JSON list of liked categories. Each getter rereads the
 * store and each setter writes straight to it. The string setters turn null into an empty string.
 * getUserInfo and getLikeTypes parse the stored JSON again on every call. The singleton holds no
 * state of its own, so any instance of the store's data is shared by every screen.
 */
package account;

import android.text.TextUtils;

import com.solritec.xgyd.read.bean.UserInfoBean;
import com.solritec.xgyd.read.bean.UserLikeTypeBean;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;
import util.SharedPrefs;

/**
 * The one session: login (uid, token), the last user info reply, VIP state, the reading-preference
 * sex and the liked categories. Everything lives in SharedPrefs, so every screen reads what any
 * login screen wrote.
 */
public class AccountManager {

    private static final String KEY_UID = "uid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_VIP = "vip_status";
    private static final String KEY_SEX = "sex";
    private static final String KEY_LIKE_TYPES = "like_types";

    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    private SharedPrefs prefs() {
        return SharedPrefs.getInstance();
    }

    public String getUid() {
        return prefs().getString(KEY_UID, "");
    }

    public void setUid(String uid) {
        prefs().putString(KEY_UID, uid == null ? "" : uid);
    }

    public String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        prefs().putString(KEY_TOKEN, token == null ? "" : token);
    }

    public void saveLogin(String uid, String token) {
        setUid(uid);
        setToken(token);
    }

    /** A non-empty token means logged in. */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Sex and liked categories are not touched, so they survive a logout and a later login.
     */
    public void logout() {
        setUid("");
        setToken("");
        prefs().putString(KEY_USER_INFO, "");
        prefs().putInt(KEY_VIP, 0);
    }

    public void saveUserInfo(String json) {
        prefs().putString(KEY_USER_INFO, json == null ? "" : json);
    }

    public UserInfoBean getUserInfo() {
        // The bean is parsed fresh on each call, so edits to it are not kept unless new JSON is
        // passed to saveUserInfo.
        return JsonUtils.fromJson(prefs().getString(KEY_USER_INFO, ""), UserInfoBean.class);
    }

    public String getNickname() {
        UserInfoBean info = getUserInfo();
        // Any missing level gives an empty string rather than null, so callers can show the result
        // directly.
        if (info == null || info.getUserinfo() == null || info.getUserinfo().getNickname() == null) {
            return "";
        }
        return info.getUserinfo().getNickname();
    }

    /** The account's code is its uid; empty when logged out. */
    public String getCode() {
        return getUid();
    }

    /** The uid as a number, 0 when there is none. */
    public int getUserId() {
        try {
            // An empty or non-numeric uid, or one beyond int range, lands in the catch and yields
            // 0.
            return Integer.parseInt(getUid());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setUserId(int userId) {
        setUid(String.valueOf(userId));
    }

    public int getSex() {
        return prefs().getInt(KEY_SEX, 0);
    }

    public void setSex(int sex) {
        prefs().putInt(KEY_SEX, sex);
    }

    /**
     * None of the setters here call apply themselves; this is the only place that does.
     */
    public void save() {
        prefs().apply();
    }

    public void setVipStatus(int vipStatus) {
        prefs().putInt(KEY_VIP, vipStatus);
    }

    public boolean isVip() {
        // Only the value 1 counts as VIP; the default 0, the logout value 0 and any other number
        // do not.
        return prefs().getInt(KEY_VIP, 0) == 1;
    }

    public List<UserLikeTypeBean.CategoryListBean> getLikeTypes() {
        // Each call parses a new list, so changes to its items are lost unless the list is passed
        // back to setLikeTypes.
        return JsonUtils.parseList(prefs().getString(KEY_LIKE_TYPES, ""), UserLikeTypeBean.CategoryListBean.class);
    }

    public boolean hasLikeTypes() {
        return getLikeTypeCount() > 0;
    }

    public int getLikeTypeCount() {
        return getLikeTypes().size();
    }

    public void setLikeTypes(List<UserLikeTypeBean.CategoryListBean> types) {
        // A null list is stored as an empty list, not as null.
        prefs().putString(KEY_LIKE_TYPES, JsonUtils.toJson(types == null ? new ArrayList<>() : types));
    }

    public void clearLikeTypes() {
        setLikeTypes(new ArrayList<>());
    }

    /** Keeps the stored categories but unselects each of them. */
    public void resetLikeTypes() {
        List<UserLikeTypeBean.CategoryListBean> types = getLikeTypes();
        for (UserLikeTypeBean.CategoryListBean type : types) {
            type.setSelect(false);
        }
        // The write-back is needed because the list was freshly parsed; without it the unselects
        // would be lost.
        setLikeTypes(types);
    }
}
