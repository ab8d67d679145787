package common;

/**
 * Result of a QQ / WeChat sign-in started by ThirdPartyLogin. The first value is the account id
 * (open id for QQ, union id for WeChat), the second the access token. Called on the main thread.
 */
public interface LoginCallback {

    void onCancel(String msg);

    void qqCallBack(String openId, String accessToken, String name, String province, String city, String iconUrl, String gender);

    void wxLoginCallBack(String unionId, String accessToken, String name, String province, String iconUrl, String gender);
}
