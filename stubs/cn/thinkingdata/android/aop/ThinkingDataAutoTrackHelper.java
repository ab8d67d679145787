// Stand-in for the ThinkingData analytics SDK's auto-track helper (not served): records nothing.
package cn.thinkingdata.android.aop;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.tabs.TabLayout;

public class ThinkingDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
    }

    public static void trackViewOnClick(View view, String name) {
    }

    public static void trackTabLayoutSelected(Object owner, TabLayout.Tab tab) {
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
    }
}
