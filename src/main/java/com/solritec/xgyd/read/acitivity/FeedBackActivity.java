/*
 * Hosts the feedback SDK's fragment. initView looks up a loading image, asks FeedbackAPI for its
 * fragment and registers two callbacks. The first swaps the fragment into the content container
 * and hides the loading image; the second closes the screen. The SDK decides when each callback
 * runs.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.solritec.xgyd.R;
import com.aldano.library.base.BaseActivity;

import java.util.concurrent.Callable;

/**
 * 反馈意见页
 */
public class FeedBackActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        final ImageView loadingView = findViewById(R.id.iv_loading);
        startAnimation();
        // The transaction is created up front but committed inside the callback;
        // commitAllowingStateLoss lets the commit go through even if the activity has already
        // saved its state.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final Fragment feedbackFragment = FeedbackAPI.getFeedbackFragment();
        FeedbackAPI.setFeedbackFragment(new Callable() {
            @Override
            public Object call() throws Exception {

                transaction.replace(R.id.content, feedbackFragment);
                transaction.commitAllowingStateLoss();

                // The view changes are posted to the main thread in case the SDK calls back from
                // another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopAnimation();
                        loadingView.setVisibility(View.GONE);
                    }
                });
                return null;
            }
        }, new Callable() {
            @Override
            public Object call() throws Exception {
                // The second callback only closes the activity.
                finish();
                return null;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAnimation();
    }

    private void startAnimation() {
    }

    private void stopAnimation() {
    }


}
