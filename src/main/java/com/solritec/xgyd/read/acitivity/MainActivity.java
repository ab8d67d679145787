/*
 * Runs the app's home screen: a bottom TabLayout tied to a pager of four or five fragments, with
 * the count set by AppConfig.welfareMode. The tabs use custom icon-and-text views that are
 * restyled on every selection. At start it fetches version info and shows an update dialog when
 * the server's version is newer. Otherwise, or once that dialog is dismissed, partyLayer opens a
 * book from the intent or from the app-init response and shows a last-read banner. Event-bus
 * actions switch tabs, hide the tab bar or toggle the sign-in badge, and the back key either
 * leaves shelf edit mode or shows an exit dialog.
 */
package com.solritec.xgyd.read.acitivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Explode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import config.AppConfig;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.solritec.xgyd.R;
import com.solritec.xgyd.db.bean.ReadHistoryDBBean;
import com.solritec.xgyd.read.GameVideoApplication;
import com.solritec.xgyd.read.ad.ADTableScreenUtils;
import com.solritec.xgyd.read.bean.AppInitBean;
import com.solritec.xgyd.read.bean.BeforeQuitBean;
import com.solritec.xgyd.read.bean.UpdateBean;
import com.solritec.xgyd.read.fragment.BookCityFragment;
import com.solritec.xgyd.read.fragment.BookShelfFragment;
import com.solritec.xgyd.read.fragment.BookTypeFragment;
import com.solritec.xgyd.read.fragment.BookWelfareFragment;
import com.solritec.xgyd.read.fragment.MIneFragment;
import com.solritec.xgyd.read.ui.dialog.ExitAppDialog;
import com.solritec.xgyd.read.ui.dialog.NewPeopleDialog;
import com.aldano.library.base.BaseActivity;
import com.solritec.xgyd.read.widget.NoScrollViewPager;
import com.aldano.library.dialog.UpdataDialog;
import com.aldano.library.log.Logger;

import java.util.ArrayList;

import api.BookApi;
import api.ConfigApi;
import l1.HttpClient;

import callback.ResponseCallback;

import p1.ActiveInfo;
import util.ImageLoader;
import account.AccountManager;
import utils.PermissionCallback;
import p1.ToastUtils2;
import p1.StartupHelper;
import permission.PermissionHelper;

import readhistory.ReadHistoryManager;

import event.EventListener;
import event.EventBusHelper;

import com.blankj.utilcode.util.AppUtils;

public class MainActivity extends BaseActivity {

    public String TAG = MainActivity.class.getSimpleName();
    /**
     * True while the update dialog is on screen. partyLayer returns early while it is set, so no
     * book opens behind the dialog, and the dialog's dismiss listener clears it.
     */
    private boolean upDateDialogIsShow = false ;
    private NoScrollViewPager mVpContent ;
    private TabLayout mTab;
    private ConstraintLayout cl_history ;
    private ImageView img_close,img_history ;
    private TextView txt_chapter, txt_title ;
    private String[] tabTitles;
    private int[] selectTabRes;
    private int[] unSelectTabRes;
    /**
     * Pages in tab order. Its size must match tabTitles, selectTabRes and unSelectTabRes, because
     * all four are indexed by the same tab position.
     */
    private final ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Kept as a field so onKeyDown can check and leave the shelf's edit mode.
     */
    private final BookShelfFragment bookShelfFragment = new BookShelfFragment();
    /**
     * Requested only when the user taps download in the update dialog, before dialog.updata()
     * starts.
     */
    private String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Refreshed from AccountManager before each use; an empty value is treated as not logged in.
     */
    private String getUserInfo_uid = "" ;
    private ExitAppDialog exitAppDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookApi.getInstance().report(1,2, null);
    }

    @Override
    public void initData() {

    }

    /**
     * Book id passed in by startMainActivity(Context, String). When it is non-empty, partyLayer
     * opens that book directly instead of asking app init for one.
     */
    private String bookId_h5 = "" ;
    @Override
    public void initView() {
        super.initView();

        initStatusBar();

        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra gives null when the extra is absent; partyLayer checks it with
            // TextUtils.isEmpty, so null behaves like an empty string.
            bookId_h5 = intent.getStringExtra("bookId_h5");
        }
        mTab = findViewById(R.id.tab);
        mVpContent = findViewById(R.id.vp_content);
        cl_history = findViewById(R.id.cl_history);
        img_close = findViewById(R.id.img_close);
        img_history = findViewById(R.id.img_history);
        txt_title = findViewById(R.id.txt_title);
        txt_chapter = findViewById(R.id.txt_chapter);

        mTab.setTabRippleColor(ColorStateList.valueOf(getColor(R.color.white)));

        // without the welfare tab the bottom bar has four entries
        if (AppConfig.welfareMode == 0) {
            fragmentList.add(bookShelfFragment);
            fragmentList.add(new BookCityFragment());
            fragmentList.add(new BookTypeFragment());
            fragmentList.add(new MIneFragment());
        }else {
            fragmentList.add(bookShelfFragment);
            fragmentList.add(new BookCityFragment());
            fragmentList.add(BookWelfareFragment.newInstance(0));
            fragmentList.add(new BookTypeFragment());
            fragmentList.add(new MIneFragment());
        }

        // In the five-tab layout the welfare tab sits at index 2, while in the four-tab layout
        // index 2 is the type tab. This is why tabSelect also checks welfareMode before treating
        // position 2 as welfare.
        if (AppConfig.welfareMode == 0) {
            selectTabRes = new int[]{R.mipmap.ic_tab_bookshelf_sel, R.mipmap.ic_tab_bookcity_sel, R.mipmap.ic_tab_type_sel, R.mipmap.ic_tab_mine_sel};
            unSelectTabRes = new int[]{R.mipmap.ic_tab_bookshelf_nor, R.mipmap.ic_tab_bookcity_nor, R.mipmap.ic_tab_type_nor, R.mipmap.ic_tab_mine_nor};
            tabTitles = getResources().getStringArray(R.array.tab_titles_no_welfare);
        }else {
            selectTabRes = new int[]{R.mipmap.ic_tab_bookshelf_sel, R.mipmap.ic_tab_bookcity_sel, R.mipmap.ic_tab_welfare_sel, R.mipmap.ic_tab_type_sel, R.mipmap.ic_tab_mine_sel};
            unSelectTabRes = new int[]{R.mipmap.ic_tab_bookshelf_nor, R.mipmap.ic_tab_bookcity_nor, R.mipmap.ic_tab_welfare_nor, R.mipmap.ic_tab_type_nor, R.mipmap.ic_tab_mine_nor};
            tabTitles = getResources().getStringArray(R.array.tab_titles);
        }

        // Registered here and unregistered in onDestroy, so events reach this screen only while it
        // exists.
        EventBusHelper.getInstance().register(listener);
        // Starts the version-check chain; every path through it that parses a bean or fails ends
        // in the update dialog or in partyLayer.
        initUserDeal();
        ADTableScreenUtils.getInstance().showTablePlaque(this,null, ADTableScreenUtils.TableType.RETURNHOM,null);

        // The pager does not save its own state, so after recreation it does not restore a page
        // and initView always starts on page 1.
        mVpContent.setSaveEnabled(false);
        mVpContent.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
        mTab.setupWithViewPager(mVpContent);
        // An offscreen limit equal to the tab count keeps every page alive once created, instead
        // of destroying pages that move out of range.
        mVpContent.setOffscreenPageLimit(tabTitles.length);
        // setupWithViewPager made one tab per adapter page, so getTabAt(i) exists for each title
        // index. Each custom view starts with its unselected icon.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = mTab.getTabAt(i);
            tab.setCustomView(getTabView(tabTitles[i], unSelectTabRes[i]));
        }

        initListener();
        // The custom views were all built unselected, so tab 1 is styled directly. Moving the
        // pager to page 1 then also selects tab 1 through the TabLayout–ViewPager link set up
        // above.
        setTabSelected(true, 1);
        mVpContent.setCurrentItem(1);

        StartupHelper.init(this);

    }

    /**
     * Plain start; onNewIntent and partyLayer find no book id and fall back to the app-init
     * request.
     */
    public static void startMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }
    /**
     * The bookId_h5 extra is read in initView and again in onNewIntent, where it opens the reader
     * straight away.
     */
    public static void startMainActivity(Context context,String bookId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("bookId_h5",bookId);
        context.startActivity(intent);
    }

    /**
     * Returns the prebuilt fragmentList instances rather than making new ones, while count and
     * titles come from tabTitles.
     */
    public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    private void initListener() {
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles every tab on each selection: the one identical to the selected tab gets
                // the selected look and all others the unselected look.
                for (int i = 0; i < tabTitles.length; i++) {
                    if (tab == mTab.getTabAt(i)) {
                        mVpContent.setCurrentItem(tab.getPosition());
                        setTabSelected(true, i);
                    } else {
                        setTabSelected(false, i);
                    }
                }
                ThinkingDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private void initUserDeal() {
        // On a 200 response with a body, the JSON is parsed into UpdateBean; Gson errors on
        // malformed text land in the catch below.
        HttpClient.getInstance().request("update_version",new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int code, String msg, int extra, boolean cached) {
                try {
                    // A null bean makes checkVersion do nothing, so neither the update dialog nor
                    // partyLayer runs; a parse failure, a non-200 code or an empty body goes
                    // straight to partyLayer.
                    if (code == 200){
                        if (!TextUtils.isEmpty(result)){
                            UpdateBean updateBean = new Gson().fromJson(result,UpdateBean.class);
                            checkVersion(updateBean);
                        } else {
                            partyLayer();
                        }
                    } else {
                        partyLayer();
                    }
                } catch (Exception e) {
                    partyLayer();
                }
                return false;
            }
        });
    }

    /**
     * For example, installed version code 10 and server code 12 shows the dialog, while an equal
     * or lower server code goes to partyLayer. A force_update of 1 makes the dialog uncancellable.
     */
    private void checkVersion(UpdateBean updateBean) {
        if (updateBean != null) {
            boolean isForce = updateBean.getForce_update() == 1;
            int versionCode = updateBean.getVersion_code();
            String versionName = updateBean.getVersion_name();
            String content = updateBean.getContent();
            String url = updateBean.getDownload_url();

            int currentVersionCode = AppUtils.getAppVersionCode();
            if (currentVersionCode < versionCode) {
                showUpDataDialog(isForce, versionName, content, url);
            } else {
                partyLayer();
            }
        }
    }
    /**
     * Can run at startup and again when the update dialog is dismissed. Each run that gets past
     * the guard starts a book jump and refreshes the history banner.
     */
    private void partyLayer() {
        if (upDateDialogIsShow) {
            return;
        }
        if (!TextUtils.isEmpty(bookId_h5)) {
            ReadActivity.startActivity(this,bookId_h5,0);
        }else{
            ConfigApi.getInstance().requestAppInit(new ResponseCallback() {
                @Override
                public boolean onResponse(String result, int code, String msg, int extra, boolean cached) {
                    // Gson returns null for a null or empty body, which the check below turns into
                    // an early return with no jump.
                    AppInitBean appInitBean = new Gson().fromJson(result, AppInitBean.class);
                    if (appInitBean == null) {
                        return false;
                    }
                    String bookId = appInitBean.getJump_book_id();
                    // The jump waits 1000 ms on the main thread. ActiveInfo gates it, and
                    // markJumped is recorded before the reader starts.
                    ThreadUtils.getMainHandler().postDelayed(() -> {
                        ActiveInfo activeInfo = ActiveInfo.INSTANCE;
                        if (activeInfo.canJump() && !TextUtils.isEmpty(bookId)) {
                            activeInfo.markJumped();
                            ReadActivity.startActivity(MainActivity.this,bookId,0);
                        }
                    },1000);

                    return false;
                }
            });
        }

        // Runs whether the book came from the intent or from app init, and even while the app-init
        // request is still pending.
        getReaderHistory() ;
    }

    /**
     * Shows the last-read book as a banner and wires the close button even when there is no
     * history. Any exception from the lookup or binding hides the banner instead.
     */
    private void getReaderHistory() {
        try {
            ReadHistoryDBBean bean = ReadHistoryManager.getInstance().getLastRead();
            if (bean != null) {
                cl_history.setVisibility(View.VISIBLE );
                ImageLoader.getInstance().load(this,bean.getVer_pic(),
                        R.drawable.book_shelf_bg,img_history);

                // Chapter numbers are stored from zero: a stored 4 is shown as chapter 5.
                txt_chapter.setText("上次读到 第" + (bean.getChapterNo()+1) + "章");
                txt_title.setText(bean.getTitle());
                // The banner hides itself after 15000 ms (15 s) if the user does nothing.
                cl_history.postDelayed(() -> cl_history.setVisibility(View.GONE),15000);
                cl_history.setOnClickListener(v -> {
                    ReadActivity.startActivity(MainActivity.this ,
                            bean.getBook_id(),0);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            img_close.setOnClickListener(v-> {
                cl_history.setVisibility(View.GONE );
                ThinkingDataAutoTrackHelper.trackViewOnClick(v);
            });
        } catch (Exception e) {
            cl_history.setVisibility(View.GONE );
        }
    }

    public View getTabView(String title, int ico) {
        // Inflated with the application context and no parent. The view holds tv and iv, plus the
        // img_qiandao badge that setSignBadgeHidden uses on tab 2.
        View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.main_tab_item_view, null);
        TextView tv = v.findViewById(R.id.tv);
        tv.setText(title);
        ImageView iv = v.findViewById(R.id.iv);
        iv.setImageResource(ico);
        return v;
    }

    /**
     * Only position 2 is handled; any other position does nothing.
     */
    private void setSignBadgeHidden(boolean hidden, int position) {
        switch (position) {
            case 2:
                ImageView imageView = mTab.getTabAt(2).getCustomView().findViewById(R.id.img_qiandao);
                if (hidden) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void setTabSelected(boolean selected, int position) {
        // Assumes the tab at this position has a custom view from getTabView, which initView sets
        // for every index.
        TextView tv = mTab.getTabAt(position).getCustomView().findViewById(R.id.tv);
        ImageView iv = mTab.getTabAt(position).getCustomView().findViewById(R.id.iv);
        if (selected) {
            tabSelect(tv, iv, position);
        } else {
            tv.setTextColor(getColor(R.color.color_B5B6B7));
            iv.setImageResource(unSelectTabRes[position]);
        }
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setEnterTransition(new Explode());
        getWindow().setExitTransition(new Explode());
    }

    private void tabSelect(TextView tv, ImageView iv, int position) {
        tv.setTextColor(getColor(R.color.color_212223));
        iv.setImageResource(selectTabRes[position]);

        // Selecting index 2 in the five-tab layout means the welfare tab. A logged-out user gets
        // the new-user dialog; otherwise event 4371 is posted. This runs each time the welfare tab
        // is selected.
        if (position == 2) {
            if (0 != AppConfig.welfareMode) {
                // 未登录时弹出新人弹窗
                getUserInfo_uid = AccountManager.getInstance().getUid();
                if (TextUtils.isEmpty(getUserInfo_uid)) {
                    new NewPeopleDialog(this).show();
                } else {
                    EventBusHelper.getInstance().post(4371
                            ,0,0,null);
                }
            }
        }
    }

    private void showUpDataDialog(boolean isForce, String versionName, String content, String url) {
        // A forced update turns off both back-press and outside-touch cancelling, so the user can
        // only download or quit.
        UpdataDialog dialog = new UpdataDialog(this, url);
        if (isForce) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } else {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
        dialog.setTextDes(content, versionName);
        dialog.setButton1(() -> {
            // Storage permission is asked for on each tap. If it is denied, a forced update closes
            // the activity, while an optional one only shows a toast.
            PermissionHelper.request(this, storagePermissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    dialog.updata();
                }

                @Override
                public void onDenied() {
                    if (isForce) {
                        finish();
                    } else {
                        ToastUtils2.show("暂无存储权限，无法为您下载更新！");
                    }
                }
            });
            return true;
        });
        // Refusing a forced update cancels the dialog and finishes the activity; refusing an
        // optional one only cancels it.
        dialog.setButton2(isForce, () -> {
            dialog.cancel();
            if (isForce) {
                finish();
            }
            return true;
        });
        dialog.setOnDismissListener(dialog1 -> {
            upDateDialogIsShow = false;
            // a refused forced update has finished the screen: nothing opens after it
            if (!isFinishing()) {
                partyLayer();
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.mydialog);
        dialog.show();
        // Set after show(), so a partyLayer call made while the dialog is up returns early until
        // dismiss clears the flag.
        upDateDialogIsShow = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(listener);
    }

    @Override
    public void onClick(View v) {
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back-key branch returns false without calling super, so the activity closes only
        // through the exit dialog's confirm action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (bookShelfFragment.isEditMode) {
                bookShelfFragment.exitEditMode();
                return false ;
            } else {
                // A logged-out user gets an exit dialog with empty texts; a logged-in user gets
                // one filled from the before_quit request.
                getUserInfo_uid = AccountManager.getInstance().getUid();
                if (TextUtils.isEmpty(getUserInfo_uid)) {
                    exitAppDialog = new ExitAppDialog(this,"","") ;
                    exitAppDialog.setOnClickListener(() -> super.onBackPressed());
                    exitAppDialog.show();
                } else {
                    HttpClient.getInstance().request("before_quit",
                            new ResponseCallback() {
                                @Override
                                public boolean onResponse(String result, int code, String message, int extra, boolean cached) {
                                    String msg = "" ;
                                    int award = 0 ;
                                    // A non-200 code leaves an empty message and an award of 0, so
                                    // the dialog reads "0金币"; an award of 50 would read "50金币".
                                    if (code == 200) {
                                        BeforeQuitBean quitBean = new Gson().fromJson(result,BeforeQuitBean.class) ;
                                        award = quitBean.getAward() ;
                                        msg = quitBean.getSecond() ;
                                    }
                                    exitAppDialog = new ExitAppDialog(MainActivity.this,msg,award+"金币") ;
                                    exitAppDialog.setOnClickListener(() -> superBackPressed());
                                    exitAppDialog.show();
                                    return false;
                                }
                                // Inside the anonymous callback, super would refer to
                                // ResponseCallback's parent, so the qualified MainActivity.super
                                // call is needed to reach the activity's back handling.
                                private void superBackPressed() {
                                    MainActivity.super.onBackPressed();
                                }
                            });
                }
                return false ;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String bookId = intent.getStringExtra("bookId_h5");
            if (!TextUtils.isEmpty(bookId))  {
                ReadActivity.startActivity(this, bookId,0);
            }
        }

    }

    /**
     * The existing comments name the actions; state carries the tab index or the on/off value.
     */
    public EventListener listener = new EventListener() {
        @Override
        public void onEvent(int action, int state, int arg2, Object obj) {

            Logger.log("打印讯息--" + action);
            // switch to the tab given by state
            if (action == 4098) {
                // Posted to mTab so the switch runs on the UI thread after any pending layout of
                // the tab bar.
                mTab.post(() -> selectTab(state));
            }
            // show or hide the bottom tab bar
            if (action == 4113) {
                // A state of 0 hides the bar and any other value shows it.
                if (state == 0) {
                    mTab.setVisibility(View.GONE);
                } else {
                    mTab.setVisibility(View.VISIBLE);
                }
            }

            // sign-in badge on the welfare tab
            if (action == 4119) {
                // A state of 0 shows the badge (setSignBadgeHidden false), and any other state hides it.
                if (state == 0) {
                    setSignBadgeHidden(false, 2);
                } else {
                    setSignBadgeHidden(true, 2);
                }
            }
        }

        // Moving the pager also selects the matching tab through the setupWithViewPager link,
        // which runs onTabSelected and restyles all tabs.
        private void selectTab(int position) {
            mTab.getTabAt(position).setIcon(selectTabRes[position]);
            mVpContent.setCurrentItem(position);
        }
    };

}
