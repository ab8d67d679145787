/*
 * Base fragment that builds its root view once and keeps it across view recreation, running
 * initView, initEvents and initData after each view creation. Visibility is tracked from
 * setUserVisibleHint, show/hide and resume/pause. onLazyLoad fires once, the first time the
 * fragment is both visible and resumed, and onVisible and onInvisible report later changes.
 * Non-empty arguments are passed to handleArguments during onCreate.
 */
package com.aldano.library.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.aldano.library.R;
import com.aldano.library.widget.EmptyLayout;

public abstract class BaseFragment extends Fragment {
    //标记已经创建完成，已经加载过数据
    public boolean isDataLoaded = false;
    //标记是否对用户可见
    public boolean isVisibleToUser = false;
    //标记是否触发了onResume
    public boolean isResumed = false;
    //标记是否触发了回调setUserVisibleHint
    public boolean hasUserVisibleHint = false;

    /**
     * This is static, so it holds the simple name of the fragment class whose view was created
     * last.
     */
    public static String fragmentTag;
    /**
     * Holds the larger of the status bar height and the notch height in pixels, set once when the
     * root view is first built.
     */
    public int statusBarHeight;

    public void finishHostActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public View rootView;
    public EmptyLayout emptyLayout;

    //使用show()&hide()切换时同步可见状态
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisibleToUser = !hidden;
        // Showing a hidden fragment that is already resumed can start the first lazy load here;
        // onVisible and onInvisible are not called on this path.
        dispatchLazyLoad();
    }

    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    public final void initStatusBarHeight(){
        statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // For example, a 72 px status bar with an 80 px notch gives 80.
        statusBarHeight = Math.max(statusBarHeight,ImmersionBar.getNotchHeight(this));
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvents();
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Once this is set, onResume stops deriving visibility from isHidden.
        hasUserVisibleHint = true;
        if (isDataLoaded) {
            // onVisible is sent only after the lazy load has happened and while the fragment is
            // resumed.
            if (isVisibleToUser && isResumed) {
                onVisible();
            }
        }
        if (!isVisibleToUser) {
            // onInvisible is sent on every false hint, even before any data has loaded.
            onInvisible();
        }
        dispatchLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
        //没有回调setUserVisibleHint时，按当前Fragment的显示隐藏状态计算
        if (!hasUserVisibleHint) {
            this.isVisibleToUser = !isHidden();
        }
        dispatchLazyLoad();
        // On the resume that starts the lazy load, isDataLoaded has just become true, so onVisible
        // also fires right after onLazyLoad in this call.
        if (isDataLoaded && isVisibleToUser && isResumed) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing this blocks the lazy load and onVisible until the next onResume.
        this.isResumed = false;
    }

    //避免无数次的懒加载
    public final void dispatchLazyLoad() {
        // The flag is set before onLazyLoad runs and is never reset, so the load runs at most once
        // per instance, even if events arrive while it is running.
        if (isDataLoaded || !isVisibleToUser || !isResumed) return;
        isDataLoaded = true;
        onLazyLoad();
    }

    public void onVisible() {}

    public void onInvisible() {}

    public void onLazyLoad() {}


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // A missing or empty arguments bundle skips handleArguments.
        if (arguments != null && arguments.size() > 0) {
            handleArguments(arguments);
        }
    }

    public void handleArguments(Bundle arguments) {
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentTag = getClass().getSimpleName();
        // When the view is recreated, the kept root is reused, so createContentView and the height
        // calculation run once per instance; onViewCreated still reruns the init steps on those
        // same views.
        if (rootView == null) {
            rootView = createContentView();
            initStatusBarHeight();
        }
        // A reused root can still be attached to its old container, and it must be detached before
        // it is returned for a new one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * This must be overridden to return a view, because onCreateView calls getParent on the
     * result.
     */
    public View createContentView() {
        return null;
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initEvents() {
    }


    public void showEmptyLayout(View v, View.OnClickListener listener) {
        // Does nothing once the fragment has no context.
        if (getContext()==null)return;
        if (emptyLayout == null) emptyLayout = new EmptyLayout(getContext(), v);
        emptyLayout.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
        emptyLayout.showEmpty();
        emptyLayout.setRetryListener(listener);
        emptyLayout.setEmptyMessage("暂无数据");
        emptyLayout.setShowEmptyButton(true);
    }

    public View getRootView() {
        return rootView;
    }

}
