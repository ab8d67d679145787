// Stand-in for the ThinkingData analytics SDK's fragment-track helper (not served): records nothing.
package cn.thinkingdata.android.aop;

import android.os.Bundle;
import android.view.View;

public class FragmentTrackHelper {

    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
    }

    /**
     * Records nothing in this stub, unlike ThinkingData, which can log a fragment page view here.
     */
    public static void trackFragmentResume(Object fragment) {
    }

    public static void trackFragmentPause(Object fragment) {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }
}
