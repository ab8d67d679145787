/*
 * Forwards a named custom event with its string parameters to Umeng's MobclickAgent, unchanged.
 */
package utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Custom analytics events, sent to Umeng.
 */
public class StatisticsUtils {

    public static void onEvent(Context context, String event, Map<String, String> params) {
        MobclickAgent.onEvent(context, event, params);
    }
}
