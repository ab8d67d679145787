/*
 * A static wrapper around the Umeng SDKs. init configures analytics with the app's channel and
 * registers the share-platform keys and file providers. The other methods forward sign-in,
 * sign-out, custom events and the privacy-policy choice to MobclickAgent or UMConfigure, using the
 * application as context.
 */
package app.sdk;

import com.solritec.xgyd.read.GameVideoApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.Map;

import helper.ChannelHelper;

public class UmengAnalytics {

    public static void init() {
        String channel = ChannelHelper.getChannel(GameVideoApplication.instance);
        //预初始化
        UMConfigure.preInit(GameVideoApplication.instance, "YOUR_UMENG_APP_KEY", channel);
        // Logging is switched off before the full init call, so init itself runs without Umeng
        // logs.
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(GameVideoApplication.instance, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWXFileProvider("com.solritec.xgyd.fileprovider");
        PlatformConfig.setQQFileProvider("com.solritec.xgyd.fileprovider");
        // Umeng页面自动采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void onSignIn(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    public static void onSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    /**
     * 上报友盟自定义事件
     *
     * @param key   umeng key
     * @param value 参数
     */
    public static void onEvent(String key, String value) {
        MobclickAgent.onEvent(GameVideoApplication.instance, key, value);
    }

    /**
     * Attribute values here are strings only; onEventObject below accepts Object values through
     * MobclickAgent.onEventObject.
     */
    public static void onEventWithParams(String key, Map<String, String> params) {
        MobclickAgent.onEvent(GameVideoApplication.instance, key, params);
    }

    public static void onEventObject(String key, Map<String, Object> params) {
        MobclickAgent.onEventObject(GameVideoApplication.instance, key, params);
    }

    public static void submitPolicyGrant(boolean granted) {
        // Uses GameVideoApplication.getContext() rather than the instance field used by every
        // other method in this class.
        UMConfigure.submitPolicyGrantResult(GameVideoApplication.getContext(), granted);
    }

}
