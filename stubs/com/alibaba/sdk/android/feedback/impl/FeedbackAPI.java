// Stand-in for the Alibaba Cloud feedback SDK's entry point (not served): hands out a small feedback form
// (FeedbackFragment) and reports it ready on the main thread.
package com.alibaba.sdk.android.feedback.impl;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.concurrent.Callable;

public class FeedbackAPI {

    public static Fragment getFeedbackFragment() {
        return new FeedbackFragment();
    }

    public static void setFeedbackFragment(Callable<?> success, Callable<?> fail) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                success.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
