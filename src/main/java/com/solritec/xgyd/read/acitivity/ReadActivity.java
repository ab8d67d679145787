/*
 * Runs the book reading screen: a PageView and its PageLoader draw the text, and a top bar, a
 * bottom menu with a chapter seek bar, a chapter drawer and a settings dialog sit on top of it.
 * The base-class hooks first bind the views, then read the book extras, then build the loader, and
 * finally ask the presenter for the chapter list. That list comes back through showCategory into
 * the loader, and loader callbacks keep the seek bar and drawer list on the current chapter.
 * Battery, clock and system-brightness changes are passed to the loader or the window, and a wake
 * lock is held from onResume to onPause. A chapter-end feed ad is fetched for each chapter and
 * shown over the page on the next finger lift, optionally locking page turns behind a countdown in
 * seconds.
 */
package com.solritec.xgyd.read.acitivity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.material.appbar.AppBarLayout;
import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.ActivityReadBinding;
import com.solritec.xgyd.read.bean.ChapterADBean;
import com.solritec.xgyd.read.bean.TvADEntry;
import com.solritec.xgyd.read.model.bean.BookChapterBean;
import com.solritec.xgyd.read.model.bean.CollBookBean;
import com.solritec.xgyd.read.ui.BaseMVPActivity;
import com.solritec.xgyd.read.ui.dialog.ExitBookReadeDialog;
import com.solritec.xgyd.read.ui.dialog.ReadSettingDialog;
import com.solritec.xgyd.read.utils.ad.ADReaderUtils;
import com.solritec.xgyd.read.view.AdAddFrameLayout;
import com.solritec.xgyd.read.view.PageView;
import com.solritec.xgyd.read.widget.PageStyle;

import event.EventListener;
import callback.ResponseCallback;
import json.JsonUtils;
import com.aldano.library.log.Logger;
import app.book.reader.core.adapter.CategoryAdapter;
import app.book.reader.core.model.local.BookRepository;
import app.book.reader.core.model.local.ReadSettingManager;
import app.book.reader.core.page.PageLoader;
import app.book.reader.core.page.TxtChapter;
import app.book.reader.core.presenter.ReadPresenter;
import app.book.reader.core.presenter.contract.ReadContract;
import api.ApiClient;
import bookshelf.BookshelfManager;
import app.book.reader.core.utils.BrightnessUtils;
import event.EventBusHelper;
import util.ImageLoader;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import utils.StatisticsUtils;
import utils.StringUtils;
import ad.AdManager;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadActivity extends BaseMVPActivity<ReadContract.Presenter> implements ReadContract.View {
    private static final String TAG = "ReadActivity";

    /**
     * Request code checked in onActivityResult; only a result with this code makes the screen
     * re-read the full-screen setting.
     */
    public static final int REQUEST_MORE_SETTING = 1;

    /**
     * Intent extra keys written by startActivity and read back in initData; the other extras use
     * literal keys that must match in both places.
     */
    public static final String EXTRA_COLL_BOOK = "extra_coll_book";
    public static final String EXTRA_IS_COLLECTED = "extra_is_collected";

    private  LinearLayout ll_ch;
    private  TextView tv_book_num_chapter;
    private  TextView tv_book_author;
    private  TextView tv_book_name;
    private  ImageView iv_book_next;
    private  ImageView img_book_cover;
    private  ConstraintLayout cl_ch_top;
    /**
     * Cover URL from the intent; it is loaded into the drawer header and handed to
     * PageLoader.saveRecord in onDestroy.
     */
    private String img_url;

    // 侧滑栏
    private ListView mLvCategory;
    // 夜间模式切换按钮
    private TextView mTvNightMode;
    // 上一章
    private TextView mTvPreChapter;
    // 下一章
    private TextView mTvNextChapter;
    private SeekBar mSbChapterProgress;
    // 目录
    private TextView mTvCategory;
    // 设置
    private TextView mTvSetting;
    // 页面加载进度条
    private TextView mTvPageTip;
    private CategoryAdapter mCategoryAdapter;

    private PageLoader mPageLoader;

    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;

    private PageView mPvPage;
    private DrawerLayout mDlSlide;

    private PowerManager.WakeLock mWakeLock;
    /**
     * Taken from the intent and read only in showCategory, where it decides whether an updated
     * chapter list is saved locally.
     */
    private boolean isCollected = false; // 从主页intent是否已是收藏
    /**
     * Flipped by onNightModeClick and set by the event listener; initData seeds it from the saved
     * setting.
     */
    private boolean isNightMode = false;
    /**
     * Cached copy of the full-screen setting; hideSystemBar and showSystemBar only touch the
     * navigation bar while it is true, and onActivityResult compares it with the setting to detect
     * a change.
     */
    private boolean isFullScreen = false;


    /**
     * Message codes for mHandler; onDestroy removes both before clearing mPageLoader, because the
     * handler dereferences the loader for each code.
     */
    private static final int WHAT_CATEGORY = 1;
    private static final int WHAT_CHAPTER = 2;

    /**
     * Guards the brightness observer so registerBrightObserver and unregisterBrightObserver run at
     * most once per onStart/onStop pair.
     */
    private boolean isRegistered = false;

    /**
     * Refreshed from the loader's settings in initWidget and toggleNightMode; onCategoryClick
     * reads its colours for the drawer header.
     */
    private PageStyle mPageStyle = PageStyle.BG_0;

    /**
     * The three settings URIs watched by mBrightObserver; the auto-brightness adjustment key is
     * looked up by its string name, as the platform offers no public constant for it.
     */
    private final Uri BRIGHTNESS_MODE_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    private final Uri BRIGHTNESS_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    private final Uri BRIGHTNESS_ADJ_URI =
            Settings.System.getUriFor("screen_auto_brightness_adj");

    // 目标Book
    private CollBookBean mCollBook;
    /**
     * Book id copied from mCollBook in initData; it keys the presenter requests, the saved record,
     * bookshelf checks and ad requests.
     */
    private String mBookId;
    private String source = "source";
    private String bookName = "";
    /**
     * When true, onCategoryFinish closes the drawer and jumps to chapter index 1 once the chapter
     * list is ready.
     */
    private boolean isjump = false;
    /**
     * Book status from the intent; the value 2 selects the finished label in initData, and any
     * other value selects the ongoing label.
     */
    private int is_end;
    private String total_count;
    private ActivityReadBinding mViewBinding;
    private ReadSettingDialog mSettingDialog;
    private TTAdNative mTTAdNative;
    private AdAddFrameLayout fram;
    private TTNativeExpressAd mTTAd;
    /**
     * Main-thread handler; WHAT_CATEGORY scrolls the drawer list to the loader's current chapter,
     * and WHAT_CHAPTER opens that chapter, which finishChapter posts only while the loader is
     * still in its loading state.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_CATEGORY:
                    mLvCategory.setSelection(mPageLoader.getChapterPos());
                    break;
                case WHAT_CHAPTER:
                    mPageLoader.openChapter();
                    break;
            }
        }
    };
    /**
     * Registered in initWidget and unregistered in onDestroy. Battery-changed is a sticky
     * broadcast, so the current level reaches the loader right after registration, and the time
     * tick fires once a minute to refresh the clock drawn on the page.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                // A missing "level" extra is read as 0.
                int level = intent.getIntExtra("level", 0);
                mPageLoader.updateBattery(level);
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                mPageLoader.updateTime();
            }
        }
    };
    /**
     * 亮度调整监听
     */
    private ContentObserver mBrightObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // The one-argument form passes a null URI, which matches none of the three URIs and
            // ends in the final log-only branch.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            if (!selfChange && mSettingDialog.isBrightFollowSystem()) {
                if (BRIGHTNESS_MODE_URI.equals(uri)) {
                    Log.d(TAG, "亮度模式改变");
                } else if (BRIGHTNESS_URI.equals(uri) && !BrightnessUtils.isAutoBrightness(ReadActivity.this)) {
                    Log.d(TAG, "亮度模式为手动模式 值改变");
                    BrightnessUtils.setBrightness(ReadActivity.this, BrightnessUtils.getScreenBrightness(ReadActivity.this));
                } else if (BRIGHTNESS_ADJ_URI.equals(uri) && BrightnessUtils.isAutoBrightness(ReadActivity.this)) {
                    Log.d(TAG, "亮度模式为自动模式 值改变");
                    BrightnessUtils.setDefaultBrightness(ReadActivity.this);
                } else {
                    Log.d(TAG, "亮度调整 其他");
                }
            }
        }
    };
    /**
     * Shared reading-settings singleton, set in initData and read for night mode, full screen,
     * brightness and volume-key paging.
     */
    public ReadSettingManager mSettingManager;

    /**
     * Packs the book and its display extras into an intent; initData reads them back under the
     * same keys, and it needs the CollBookBean extra to be present.
     */
    public static void startActivity(Context context, CollBookBean mCollBookBean, boolean isCollected, String img_url, boolean isjump, int is_end, String total_count) {
        Intent intent = new Intent(context, ReadActivity.class)
                .putExtra(EXTRA_IS_COLLECTED, isCollected)
                .putExtra(EXTRA_COLL_BOOK, mCollBookBean)
                .putExtra("img_url", img_url)
                .putExtra("isjump", isjump)
                .putExtra("is_end", is_end)
                .putExtra("total_count", total_count);
        // If an instance already exists in the task, it and the screens above it are closed and a
        // new one opens this book.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public DrawerLayout getContentView() {
        // Creates the binding that initView and the ad code read views from, so this must run
        // before either of them.
        mViewBinding=ActivityReadBinding.inflate(getLayoutInflater());
        return mViewBinding.getRoot();
    }

    @Override
    public ReadContract.Presenter bindPresenter() {
        // The presenter receives the value of the source field, which holds the literal "source".
        return new ReadPresenter(source);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initClick() {
        super.initClick();

        // Loader callbacks. They assume initView has bound the drawer list, seek bar and page tip,
        // and that setUpAdapter has created mCategoryAdapter.
        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onCategoryFinish(List<TxtChapter> mCategoryList) {
                for (TxtChapter item :
                        mCategoryList) {
                    // Each title is replaced in place with the converted text before the list
                    // reaches the adapter, so the drawer shows converted titles.
                    item.setTitle(StringUtils.convertText(item.getTitle(), mPvPage.getContext()));
                }
                mCategoryAdapter.refreshItems(mCategoryList);
                if (isjump) {

                    // Any exception from closing the drawer or jumping to the chapter is ignored,
                    // and the list still stays refreshed.
                    try {
                        mDlSlide.closeDrawer(GravityCompat.START);
                        mPageLoader.skipToChapter(1);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onPageCountChange(int mPageMode) {
                // 目录加载完成的时候，显示
                mSbChapterProgress.setMax(Math.max(0, mPageLoader.getChapterCategory().size() - 1));
                mSbChapterProgress.setProgress(mPageLoader.getChapterPos());

                // 加载中或出错时不能拖动进度条
                if (mPageLoader.getPageStatus() != PageLoader.STATUS_LOADING
                        && mPageLoader.getPageStatus() != PageLoader.STATUS_ERROR) {
                    mSbChapterProgress.setEnabled(true);
                } else {
                    mSbChapterProgress.setEnabled(false);
                }
            }

            @Override
            public void onPageChange(int progress) {
                // Posting queues the update on the seek bar's main-thread queue, so the progress
                // always reflects the chapter position at the time the post runs.
                mSbChapterProgress.post(() -> mSbChapterProgress.setProgress(mPageLoader.getChapterPos()));
            }

            @Override
            public void requestChapters(List<TxtChapter> bookChapterList) {
                // Asks the presenter to fetch the given chapters; its results come back through
                // finishChapter or errorChapter.
                mPresenter.loadChapter(mBookId, bookName,bookChapterList);
                mHandler.sendEmptyMessage(WHAT_CATEGORY);
                mTvPageTip.setVisibility(View.GONE);
            }
            @Override
            public void onChapterChange(int position) {
                mCategoryAdapter.setChapter(position);
                mLvCategory.setSelection(position);
            }
        });

        // While the user drags, the tip shows a one-based position out of the total; for example,
        // progress 4 with a maximum of 29 reads "5/30". The tip is shown only while the bottom
        // menu is visible.
        mSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //进行切换
                if (mLlBottomMenu.getVisibility() == View.VISIBLE) {
                    mTvPageTip.setText(progress + 1 + "/" + (mSbChapterProgress.getMax() + 1));
                    mTvPageTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The jump happens only when the drag ends, using the seek bar's final value as
                // the chapter index.
                int progress = mSbChapterProgress.getProgress();
                mPageLoader.skipToChapter(progress);
                mTvPageTip.setVisibility(View.GONE);
                ThinkingDataAutoTrackHelper.trackViewOnClick(seekBar, "");
            }
        });

        mPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                // Returns false when hideReadMenu closed the menu or the settings dialog, and true
                // when nothing was open.
                return !hideReadMenu();
            }

            @Override
            public void onExit() {
                finish();
            }

            @Override
            public void center() {
                //显示菜单
                toggleMenu(true);
            }

            @Override
            public void prePage() {

            }

            @Override
            public void cancel() {
            }

            @Override
            public void nextPage() {

            }
        });
        // Each button is routed to a private handler; the three chapter and night-mode handlers
        // also report a "book_setting_click" statistic.
        mLvCategory.setOnItemClickListener((parent, view, position, id) -> onCategoryItemClick(parent, view, position, id));

        mTvCategory.setOnClickListener(v -> onCategoryClick(v));
        mTvSetting.setOnClickListener(v -> showSettingDialog(v));
        mTvPreChapter.setOnClickListener(v -> onPreChapterClick(v));
        mTvNextChapter.setOnClickListener(v -> onNextChapterClick(v));
        mTvNightMode.setOnClickListener(v -> onNightModeClick(v));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without the EXTRA_COLL_BOOK extra mCollBook is null and the get_id call below throws, so
        // every launch must go through a startActivity overload.
        mCollBook = getIntent().getParcelableExtra(EXTRA_COLL_BOOK);
        isCollected = getIntent().getBooleanExtra(EXTRA_IS_COLLECTED, false);
        mSettingManager = ReadSettingManager.getInstance();
        isNightMode = mSettingManager.isNightMode();
        isFullScreen = mSettingManager.isFullScreen();
        mBookId = mCollBook.get_id();
        bookName = mCollBook.getTitle();
        img_url = getIntent().getStringExtra("img_url");
        isjump = getIntent().getBooleanExtra("isjump", false);
        is_end = getIntent().getIntExtra("is_end", 0);
        total_count = getIntent().getStringExtra("total_count");
        // These header views are assigned in initView, so this method relies on initView having
        // run first.
        tv_book_name.setText(mCollBook.getTitle());
        tv_book_author.setText(mCollBook.getAuthor());
        if (is_end == 2) {
            // For example, is_end 2 and total_count "120" give "已完结 共120章"; any other is_end uses
            // the "连载中 更新至…章" form.
            tv_book_num_chapter.setText("已完结 " + "共" + total_count + "章");
        } else {
            tv_book_num_chapter.setText("连载中 " + "更新至" + total_count + "章");
        }

        // Loads the cover into the drawer header, with the placeholder drawable given for the case
        // where the image is not available.
        ImageLoader.getInstance().load(this, img_url, R.drawable.ic_book_cover_placeholder, img_book_cover);

    }

    @Override
    public void initView() {
        super.initView();

        // Caches the binding's views in fields; mAblTopMenu and mLlBottomMenu must be set here
        // because the menu and back-key code read them directly.
        mLvCategory = mViewBinding.readIvCategory;
        mPvPage = mViewBinding.readPvPage;
        mDlSlide = mViewBinding.readDlSlide;
        mTvNightMode = mViewBinding.readTvNightMode;
        mTvPreChapter = mViewBinding.readTvPreChapter;
        mTvNextChapter = mViewBinding.readTvNextChapter;
        mSbChapterProgress = mViewBinding.readSbChapterProgress;
        mTvCategory = mViewBinding.readTvCategory;
        mTvSetting = mViewBinding.readTvSetting;
        mTvPageTip = mViewBinding.readTvPageTip;
        cl_ch_top = mViewBinding.clChTop;
        ll_ch = mViewBinding.llCh;

        tv_book_num_chapter = mViewBinding.tvBookNumChapter;
        tv_book_author = mViewBinding.tvBookAuthor;
        tv_book_name = mViewBinding.tvBookName;
        iv_book_next = mViewBinding.ivBookNext;
        img_book_cover = mViewBinding.imgBookCover;
        mAblTopMenu = mViewBinding.readAblTopMenu;
        mLlBottomMenu = mViewBinding.readLlBottomMenu;
        fram = mViewBinding.fram;

    }

    @SuppressLint("WrongConstant")
    @Override
    public void initWidget() {
        super.initWidget();
        // Page views use software rendering only on API levels 11 to 17, from HONEYCOMB up to but
        // not including JELLY_BEAN_MR2.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2
                && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            mPvPage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The loader comes from the page view and is the object that nearly every later call in
        // this screen goes through; it is cleared in onDestroy.
        mPageLoader = mPvPage.getPageLoader(mCollBook,this);
        mPageLoader.setBookInfo(mCollBook.getTitle(), is_end,mBookId);
        mPageStyle = mPageLoader.settings.getPageStyle();

        // The drawer cannot be opened by a swipe; it opens only through onCategoryClick.
        mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDlSlide.setFocusableInTouchMode(false);

        mSettingDialog = new ReadSettingDialog(this, mPageLoader);
        setUpAdapter();
        // Applies the current page style to the menus and toolbar before the screen is first
        // shown.
        toggleNightMode();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mReceiver, intentFilter);

        // Either follows the system's automatic level or applies the brightness value stored in
        // the settings.
        if (mSettingManager.isBrightnessAuto()) {
            BrightnessUtils.setDefaultBrightness(this);
        } else {
            int brightness = mSettingManager.getBrightness(this);
            BrightnessUtils.setBrightness(this, brightness);
        }
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Created but not acquired here; onResume acquires it and onPause releases it.
        mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "ireader:keep bright");
        // 沉浸式状态栏
        mPvPage.post(() -> hideSystemBarOnPost());
        initTopMenu();
        initBottomMenu();
        // Registration is paired with the unregister call in onDestroy.
        EventBusHelper.getInstance().register(listener);
        // The ad native must exist before getChapterEndInformationFlowAD can load a feed ad.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        getAD();
        loadExitReaderAD();
    }

    private ExitBookReadeDialog exitBookReadDialog;
    private void loadExitReaderAD() {
    }

    public void loadFullVideoAD() {
        ADReaderUtils.getInstance().showPlaqueAd(ReadActivity.this, null, ADReaderUtils.TableType.DETAIL, null);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Starts the chapter-list load for the book; the rest of the reading flow waits on it.
        mPresenter.loadCategory(mBookId);
    }

    @Override
    public void finishChapter() {
        // Only a loader that is still waiting for content opens the chapter; the adapter is
        // refreshed in every case so that downloaded chapters redraw.
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            mHandler.sendEmptyMessage(WHAT_CHAPTER);
        }
        mCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void errorChapter() {
        // Marks the chapter as failed only if the loader is still waiting on it; otherwise the
        // error is dropped.
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            mPageLoader.chapterError();
        }
    }

    @Override
    public void complete() {
    }

    @Override
    public void showError() {

    }

    @Override
    public void showCategory(List<BookChapterBean> bookChapterList) {
            // Replaces the book's chapter list inside the loader and has it rebuild its chapters.
            mPageLoader.getCollBook().setBookChapters(bookChapterList);
        mPageLoader.refreshChapterList();
        // The list is written to the local repository only for a collected book that is flagged
        // for update.
        if (mCollBook.isUpdate() && isCollected) {
                // 保存最新的章节列表
                BookRepository.getInstance().saveBookChapters(bookChapterList);
        }
    }



    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // Back first collapses the top menu (outside full screen only), then the settings dialog,
        // then the drawer. Only after that does it exit, and only if BookshelfManager allows it.
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            //非全屏下才收缩，全屏下直接退出
            if (!mSettingManager.isFullScreen()) {
                toggleMenu(true);
                return;
            }
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return;
        } else if (mDlSlide.isDrawerOpen(GravityCompat.START)) {
            mDlSlide.closeDrawer(GravityCompat.START);
            return;
        }

        // A book the bookshelf allows to leave closes at once; any other book gets the exit
        // dialog, which is created on first use and reused afterwards.
        if (BookshelfManager.getInstance().canExit(mBookId)) {
            exit();
        } else {
            // a book not on the shelf: offer to add it before leaving
            if (exitBookReadDialog == null) {
                exitBookReadDialog = new ExitBookReadeDialog(this, new ExitBookReadeDialog.ExitReadeListener() {
                    @Override
                    public void onExit() {
                        exitBookReadDialog.dismiss();
                        exit();
                    }

                    @Override
                    public void onAddToShelf() {
                        // Adds the book with its id, title and cover before finishing.
                        BookshelfManager.getInstance().add(mBookId, mCollBook.getTitle(), mCollBook.getCover());
                        exitBookReadDialog.dismiss();
                        exit();
                    }
                });
            }
            exitBookReadDialog.show();
        }
    }

    private void exit() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A volume key returns the loader's page-turn result only when volume paging is on;
        // otherwise it goes to the default handling and changes the volume.
        boolean isVolumeTurnPage = mSettingManager.isVolumeTurnPage();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isVolumeTurnPage) {
                    return mPageLoader.skipToNextPage();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isVolumeTurnPage) {
                    return mPageLoader.skipToPrePage();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The status bar is hidden after every returning activity.
        BarUtils.setStatusBarVisibility(this, false);
        if (requestCode == REQUEST_MORE_SETTING) {
            boolean fullScreen = mSettingManager.isFullScreen();
            // The bottom menu margin is recomputed only when the full-screen setting actually
            // changed; the navigation bar is then shown only outside full screen.
            if (isFullScreen != fullScreen) {
                isFullScreen = fullScreen;
                initBottomMenu();
            }
            BarUtils.setNavBarVisibility(this, !isFullScreen);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG, "onWindowFocusChanged: " + mAblTopMenu.getMeasuredHeight());
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onStop() {
        super.onStop();
        // Pairs with registerBrightObserver in onStart, so brightness changes are not watched
        // while the screen is stopped.
        unregisterBrightObserver();
        mDlSlide.closeDrawer(GravityCompat.START); //close左侧栏
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the acquire in onResume, so the screen is kept on only while this screen is
        // in front.
        mWakeLock.release();
        mPageLoader.pauseReading();
        if(fram!=null){
            fram.setVisibility(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mWakeLock.acquire();
        mPageLoader.resumeReading();
        if(fram!=null){
            fram.setVisibility(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(mReceiver);///接收器销毁
        // The reading record is saved before closeBook and before the loader reference is dropped;
        // both later steps need the loader.
        mPageLoader.saveRecord(img_url, this.source, is_end, total_count);
        // Pending handler messages would dereference mPageLoader, so they are removed before it is
        // set to null.
        mHandler.removeMessages(WHAT_CATEGORY);
        mHandler.removeMessages(WHAT_CHAPTER);

        EventBusHelper.getInstance().unregister(listener);
        mPageLoader.closeBook();
        mPageLoader = null;
        // Stops a running ad countdown so that its ticks no longer touch the page view or the
        // views of this screen.
        if (countDownTimerAD != null) {
            countDownTimerAD.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        registerBrightObserver();
    }

    /**
     * Registers one observer on three URIs without listening to descendant URIs. Unregistering
     * first ensures the observer is never registered twice, and any failure is only logged.
     */
    private void registerBrightObserver() {
        try {
            if (mBrightObserver != null) {
                if (isRegistered) {
                    return;
                }
                final ContentResolver cr = getContentResolver();
                cr.unregisterContentObserver(mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_MODE_URI,
                        false, mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_URI,
                        false, mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_ADJ_URI,
                        false, mBrightObserver);
                isRegistered = true;
            }
        } catch (Throwable t) {
            Logger.e(TAG, "register mBrightObserver error! " + t);
        }
    }

    /**
     * Removes the observer from all three URIs in a single call; an observer that was never
     * registered is skipped by the flag.
     */
    private void unregisterBrightObserver() {
        try {
            if (mBrightObserver != null) {
                if (!isRegistered) {
                    return;
                }
                final ContentResolver cr = getContentResolver();
                cr.unregisterContentObserver(mBrightObserver);
                isRegistered = false;
            }
        } catch (Throwable t) {
            Logger.e(TAG, "unregister BrightnessObserver error! " + t);
        }
    }

    /**
     * Assigned in initView.
     */
    public  LinearLayout mLlBottomMenu;
    /**
     * 隐藏阅读界面的菜单显示
     *
     * @return 是否隐藏成功
     */
    private boolean hideReadMenu() {
        // System bars are hidden on every touch, even when no menu was open.
        hideSystemBar();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * In full screen the bottom menu is lifted by the navigation bar height, because showSystemBar
     * brings that bar back over it; outside full screen the margin is zero.
     */
    private void initBottomMenu() {
        if (mSettingManager.isFullScreen()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
            params.bottomMargin = BarUtils.getNavBarHeight();// 显示虚拟按键时
            mLlBottomMenu.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
            params.bottomMargin = 0;
            mLlBottomMenu.setLayoutParams(params);
        }
    }

    /**
     * App bar holding the toolbar, assigned in initView; its visibility is how the screen tells
     * whether the reading menu is open.
     */
    public AppBarLayout mAblTopMenu;

    private void initTopMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KITKAT on, the top padding equals the status bar height, which keeps the
            // toolbar clear of the status bar.
            mAblTopMenu.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * Opens or closes both menus together, based on whether the top menu is visible. hideStatusBar
     * decides whether closing also hides the system bars; showSettingDialog passes false.
     */
    private void toggleMenu(boolean hideStatusBar) {
        initMenuAnim();

        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            // 关闭
            mAblTopMenu.startAnimation(mTopOutAnim);
            mLlBottomMenu.startAnimation(mBottomOutAnim);
            mAblTopMenu.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.GONE);
            // The seek tip is hidden with the menus, because it only makes sense while the bottom
            // menu is visible.
            mTvPageTip.setVisibility(View.GONE);

            if (hideStatusBar) {
                hideSystemBar();
            }
        } else {
            mAblTopMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);
            mAblTopMenu.startAnimation(mTopInAnim);
            mLlBottomMenu.startAnimation(mBottomInAnim);

            showSystemBar();
        }
    }

    private void initMenuAnim() {
        // The animations are loaded once, on the first toggle, and reused afterwards.
        if (mTopInAnim != null) return;

        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        //退出的速度要快
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    /**
     * The status bar is always hidden, but the navigation bar only in full-screen mode; outside
     * full screen it stays as it is.
     */
    private void hideSystemBar() {
        BarUtils.setStatusBarVisibility(this, false);
        if (isFullScreen) {
            BarUtils.setNavBarVisibility(this, false);
        }
    }

    /**
     * Called by the settings dialog's click listener to hide the bars that toggleMenu(false) left
     * visible.
     */
    private void hideSystemBarFromSettings() {
        hideSystemBar();
    }

    private void hideSystemBarOnPost() {
        hideSystemBar();
    }

    private void showSystemBar() {
        BarUtils.setStatusBarVisibility(this, true);
        if (isFullScreen) {
            BarUtils.setNavBarVisibility(this, true);
        }
    }

    /**
     * Re-reads the page style from the loader's settings and tints every menu icon, text, the seek
     * bar and the toolbar with that style's font colour and dialog background. The NIGHT style
     * gets the morning label and icon plus a light status-bar font; every other style gets the
     * night label and icon plus a dark font.
     */
    public void toggleNightMode() {
        mPageStyle = mPageLoader.settings.getPageStyle();
        int color = ContextCompat.getColor(this, mPageStyle.getFontColor());
        int bgColor = ContextCompat.getColor(this, mPageStyle.getDialogBgColor());

        //设置bottom显示
        if (mPageStyle == PageStyle.NIGHT) {
            mTvNightMode.setText(StringUtils.getString(R.string.nb_mode_morning));
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_read_day_mode);

            drawable.setTint(color);
            mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            statusBarDarkFont(false, mPageStyle.getDialogBgColor());
        } else {
            mTvNightMode.setText(StringUtils.getString(R.string.nb_mode_night));
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_read_night_mode);

            drawable.setTint(color);
            mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            statusBarDarkFont(true, mPageStyle.getDialogBgColor());
        }
        mTvPreChapter.setTextColor(color);
        mTvPreChapter.setAlpha(0.5f);
        mTvNextChapter.setTextColor(color);
        mTvNextChapter.setAlpha(0.5f);
        mSbChapterProgress.getThumb().setTint(color);
        mSbChapterProgress.getProgressDrawable().setTint(color);
        mTvNightMode.setTextColor(color);
        Drawable drawableCategory = ContextCompat.getDrawable(this, R.mipmap.ic_read_category);
        drawableCategory.setTint(color);
        mTvCategory.setCompoundDrawablesWithIntrinsicBounds(null, drawableCategory, null, null);
        mTvCategory.setTextColor(color);
        Drawable drawableSetting = ContextCompat.getDrawable(this, R.mipmap.ic_read_setting);
        drawableSetting.setTint(color);
        mTvSetting.setCompoundDrawablesWithIntrinsicBounds(null, drawableSetting, null, null);
        mTvSetting.setTextColor(color);

        //设置menu显示
        mLlBottomMenu.setBackgroundColor(bgColor);
        // Toolbar
        mToolbar.setTitle(mCollBook.getTitle());
        mToolbar.setTitleTextColor(ContextCompat.getColor(this, mPageStyle.getFontColor()));
        mToolbar.setBackgroundColor(bgColor);
        Drawable leftDrawable = ContextCompat.getDrawable(this, R.drawable.ic_toolbar_back);
        leftDrawable.setTint(color);
        mToolbar.setNavigationIcon(leftDrawable);

        tv_book_num_chapter.setTextColor(color);
        tv_book_author.setTextColor(color);
        tv_book_author.setAlpha(0.6f);
        tv_book_name.setTextColor(color);
        Drawable nextDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_book_next);

        nextDrawable.setTint(color);
        iv_book_next.setImageDrawable(nextDrawable);
    }

    /**
     * Creates the empty drawer adapter; onCategoryFinish fills it once the chapter list is ready.
     */
    private void setUpAdapter() {
        mCategoryAdapter = new CategoryAdapter();
        mLvCategory.setAdapter(mCategoryAdapter);
    }

    /**
     * 目录点击之后
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @SuppressLint("WrongConstant")
    private void onCategoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes the drawer, then jumps to the chapter at the clicked row, since list rows map
        // one-to-one to chapter indexes.
        mDlSlide.closeDrawer(GravityCompat.START);
        mPageLoader.skipToChapter(position);

        ThinkingDataAutoTrackHelper.trackListView(parent, view, position);
    }

    private void showSettingDialog(View v) {
        Map<String, String> parma = new HashMap<>();
        parma.put("book_bottom_click", "设置");
        StatisticsUtils.onEvent(this, "book_setting_click", parma);
        // Closes the menus without hiding the system bars, and builds a new dialog on each open,
        // with a listener that hides the bars.
        toggleMenu(false);
        mSettingDialog = new ReadSettingDialog(this, mPageLoader);
        mSettingDialog.setOnClickListener(this::hideSystemBarFromSettings);
        mSettingDialog.show();
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onPreChapterClick(View v) {
        // The adapter highlight moves and the statistic is sent only if the loader actually moved
        // to another chapter.
        if (mPageLoader.skipPreChapter()) { // 加载上一节
            Map<String, String> parma = new HashMap<>();
            parma.put("book_bottom_click", "上一章");
            StatisticsUtils.onEvent(this, "book_setting_click", parma);
            mCategoryAdapter.setChapter(mPageLoader.getChapterPos());
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onNextChapterClick(View v) {
        if (mPageLoader.skipNextChapter()) {
            Map<String, String> parma = new HashMap<>();
            parma.put("book_bottom_click", "下一章");
            StatisticsUtils.onEvent(this, "book_setting_click", parma);
            mCategoryAdapter.setChapter(mPageLoader.getChapterPos());
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onNightModeClick(View v) {
        Map<String, String> parma = new HashMap<>();
        parma.put("book_bottom_click", "夜间");
        StatisticsUtils.onEvent(this, "book_setting_click", parma);
        // Entering night mode saves the current style as the last style, and leaving restores that
        // saved style. Both happen before the loader is told, and toggleNightMode then re-reads
        // the resulting style.
        isNightMode = !isNightMode;
        if (isNightMode) {
            mSettingManager.setLastPageStyle(mSettingManager.getPageStyle());
        } else {
            mSettingManager.setPageStyle(mSettingManager.getLastPageStyle());
        }
        mPageLoader.setNightMode(isNightMode);
        toggleNightMode();
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SuppressLint("WrongConstant")
    private void onCategoryClick(View v) {
        Map<String, String> parma = new HashMap<>();
        parma.put("book_bottom_click", "目录");
        StatisticsUtils.onEvent(this, "book_setting_click", parma);
        // The drawer list is scrolled to the current chapter only when it already has rows.
        if (mCategoryAdapter.getCount() > 0) {
            mLvCategory.setSelection(mPageLoader.getChapterPos());
        }
        toggleMenu(true);
        mDlSlide.openDrawer(GravityCompat.START);
        // The drawer header takes the style's background colour and the row below it the dialog
        // colour, so the drawer matches the current page style.
        int color = ContextCompat.getColor(this, mPageStyle.getDialogBgColor());
        int bg_color = ContextCompat.getColor(this, mPageStyle.getBgColor());
        cl_ch_top.setBackgroundColor(bg_color);
        ll_ch.setBackgroundColor(color);
        // The listener is reattached on every open; tapping the header opens the book detail
        // screen for this book.
        cl_ch_top.setOnClickListener(view -> onCoverClick(view));
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onCoverClick(View view) {
        BookDetailActivity.startBookDetailActivity(this, mBookId, false);
        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows cdText in the ad hint view when showHint is true; otherwise it only hides the view and
     * leaves the text unchanged.
     */
    private void showAdHint(boolean showHint, String cdText) {
        if (showHint) {
            mViewBinding.adHint.setText(cdText);
            mViewBinding.adHint.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.adHint.setVisibility(View.GONE);
        }
    }
    /**
     * Registered in initWidget and unregistered in onDestroy. For event 4112, arg1 of 0 turns
     * night mode on and any other value turns it off; the menus and the drawer list are then
     * restyled.
     */
    public EventListener listener = new EventListener() {
        @Override
        public void onEvent(int what, int arg1, int arg2, Object obj) {
            Logger.log("打印讯息--" + what);
            if (what == 4112) { //////切换系统夜间模式
                isNightMode = arg1 == 0;
                toggleNightMode();
                mCategoryAdapter.notifyDataSetChanged();
            }
        }
    };
    ///
    private void statusBarDarkFont(boolean isFontColorDark, int color) {
        // Passes the style's dialog background as a colour resource id, along with the chosen
        // status-bar font darkness.
        ImmersionBar.with(this)
                .statusBarDarkFont(isFontColorDark)
                .statusBarColor(color)
                .init();
    }

    /********************
     * 广告
     ********************/
    public boolean isHideADView = true;
    /**
     * Time when the ad's render started; the render callbacks log how long it took.
     */
    private long startTime = 0;
    private CountDownTimer countDownTimerAD;
    /**
     * Canvas given to the most recent setDrawableBitmap call; drawRoundRectBg paints on it.
     */
    private Canvas adCanvas;
    /**
     * Rendered ad view stored by onRenderSuccess; setDrawableBitmap does nothing until it is set.
     */
    private View adView;
    /**
     * True once the countdown has started for the current ad; reset for each new request so the
     * next ad can start its own countdown.
     */
    private boolean isShowTimeStatus = false;

    private int isShowAd = 0;///是否显示广告（1显示 0不显示）
    private int isShowAdTime = 0;///显示广告是否有倒计时（大于0表示有倒计时 <= 0表示无倒计时）

    ///关于获取广告并且显示广告
    public void getChapterEndInformationFlowAD(String chapter_id) {
        // 当前已有广告展示时，点击下一章时无需再请求广告
        if (mViewBinding.adLayoutBg.getVisibility() == View.VISIBLE) {
            return;
        }
        // Each new request lets a later setShowADView start a fresh countdown.
        isShowTimeStatus = false;///显示时间重新设置处理状态
        ApiClient.getInstance().getChapterEndAd("getChapterEndInformationFlowAD", mBookId, chapter_id, new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int errNo, String errMsg, int extra, boolean cached) {
                Logger.info(TAG, result);
                // The ad is loaded only if the response is non-empty, the status is 200, ad_show
                // is 1, the code list has at least one entry, and the first entry's company id is
                // the string "2"; every other outcome, including a parse exception, clears the
                // page's ad.
                if (!TextUtils.isEmpty(result) && errNo == 200) {
                    try {
                        ChapterADBean adBean = JsonUtils.fromJson(result, ChapterADBean.class);
                        // Both values are kept in fields; setShowADView reads them later to decide
                        // on showing and on the countdown length.
                        isShowAd = adBean.getAd_show();
                        isShowAdTime = adBean.getAd_time();
                        if (isShowAd == 1 && adBean.getAd_data_xxl() != null && adBean.getAd_data_xxl().getCode_list().size() > 0) {
                            ChapterADBean.AdDataXxlBean.CodeListBean bean = adBean.getAd_data_xxl().getCode_list().get(0);
                            if (TextUtils.equals("2", bean.getAd_company_id())) {
                                loadCSJXxlDView(bean.getCode_id());
                            } else {
                                clearCurPageAdView();
                            }
                        } else {
                            clearCurPageAdView();
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "getChapterEndInformationFlowAD Exception == " + e.getMessage());
                        clearCurPageAdView();
                    }
                } else {
                    clearCurPageAdView();
                }
                return false;
            }
        });
    }

    ///加载播放信息流
    private void loadCSJXxlDView(String codeId) {
        if (isShowAd == 1) {
            // Asks for a single template ad of 355 by 500 dp.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(355f, 500f) //期望模板广告view的size,单位dp
                    .build();
            mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Logger.e(TAG, "loadNativeExpressAd onError code == " + code + "\nmessage == " + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    // Only the first returned ad is used. Its listener is bound before render() so
                    // that the render callbacks are not missed.
                    mTTAd = ads.get(0);
                    bindCSJXxlAdListener(mTTAd);
                    startTime = System.currentTimeMillis();
                    mTTAd.render();
                }
            });
        } else {
            setIsHideView(true);
        }
    }

    ///处理点击行为侦听器
    private void bindCSJXxlAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Logger.debug(TAG, "onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Logger.debug(TAG, "onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Logger.e(TAG, "setExpressInteractionListener onRenderFail:" + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d(TAG, "setExpressInteractionListener onRenderSuccess :" + (System.currentTimeMillis() - startTime));
                //在渲染成功的回调时展示广告，提升体验
                adView = view;
            }
        });
        //dislike设置
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // The ad view is removed only when the dislike choice is enforced; other
                // selections leave it in place.
                if (enforce) {
                    //当不喜欢广告点击 not  show for an hour 回调时，移除已有的广告view。
                    clearCurPageAdView();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 清除广告展示
     */
    private void clearCurPageAdView() {
        Logger.debug(TAG, "clearAllADView");
        // The loader clears the ad from the page; the stored adView stays assigned.
        mPageLoader.clearAdView();
    }

    /**
     * 创建广告的背景图
     */
    private void drawRoundRectBg() {
        // 定义画笔
        Paint paint = new Paint();
        paint.setColor(getColor(R.color.color_AD_bg));
        // 定义矩形
        RectF rectF = new RectF();
        // 抗锯齿
        paint.setAntiAlias(true);
        // 定义画笔类型
        paint.setStyle(Paint.Style.FILL);
        // 定义矩形四个参数
        int screenWidth = ScreenUtils.getScreenWidth();
        // Fills a rectangle inset 10 dp from each side, from 114 dp to 614 dp down, which is 500
        // dp tall, the same height asked for in loadCSJXxlDView, with 12 dp corners.
        float left = SizeUtils.dp2px(10f);
        float top = SizeUtils.dp2px(114f);
        float right = screenWidth - left;
        float bottom = SizeUtils.dp2px(614f);
        rectF.set(left, top, right, bottom);
        // 画圆角矩形
        float x = SizeUtils.dp2px(12f);
        float y = SizeUtils.dp2px(12f);
        adCanvas.drawRoundRect(rectF, x, y, paint);
    }

    /**
     * 分发事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Logger.debug(TAG, "isHideView == " + isHideADView);
            // Either way the event still goes to the default dispatch; only when the countdown
            // lock is off is a visibility check scheduled 100 ms after the finger lifts.
            if (mPvPage.isAdLocked) { // 广告展示倒计时
                return super.dispatchTouchEvent(event);
            } else {
                mViewBinding.adLayoutBg.postDelayed(() -> updateAdVisibility(), 100);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void updateAdVisibility() {
        // Hides or shows the ad background depending on whether setDrawableBitmap has marked an ad
        // as ready.
        if (isHideADView) {
            setIsHideView(true);
        } else {
            setShowADView();
        }
    }

    /**
     * Needs both a canvas and a rendered ad view, and returns early without either. It paints the
     * ad background, moves adView into the ad container in place of any earlier child, and clears
     * isHideADView so the next finger lift shows it.
     */
    public void setDrawableBitmap(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        if (adView == null) {
            return;
        }
        adCanvas = canvas;
        drawRoundRectBg();///描画

        mViewBinding.adLayout.removeAllViews();
        mViewBinding.adLayout.addView(adView);////添加視圖
        isHideADView = false;
    }

    public void closeBottomAd() {
        // Position 0 goes to the loader as the bottom ad position.
        mPageLoader.setBottomAdPosition(0);
    }

    /**
     * 显示广告详情
     */
    public void setIsHideView(boolean isHideView) {
        // Only hiding changes views, showing the ad frame again; passing false just records the
        // flag.
        this.isHideADView = isHideView;
        if (isHideView) {
            mViewBinding.adLayoutBg.setVisibility(View.GONE);
            if (fram != null) {
                fram.setVisibility(true);
                fram.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setShowADView() {
        // Shows nothing unless the last response set ad_show to 1; the ad background then replaces
        // the ad frame.
        if (isShowAd == 1) {
            mViewBinding.adLayoutBg.setVisibility(View.VISIBLE);
            if (fram != null) {
                fram.setVisibility(true);
                fram.setVisibility(View.GONE);
            }
            // The countdown starts once per requested ad and only when ad_time is above 0. The
            // page view stays locked until it finishes; otherwise the lock is released at once and
            // the hint cleared.
            if (isShowAdTime > 0 && !isShowTimeStatus) {
                isShowTimeStatus = true;
                mPvPage.isAdLocked = true;
                countDownTimerAD = new CountDownTimer(isShowAdTime * 1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // millisUntilFinished usually lands just under a whole second, so adding 1
                        // after integer division shows the full count; with ad_time 5 the first
                        // tick at about 4999 ms reads 5, and the last tick at about 999 ms reads
                        // 1.
                        setDrawableAdFinishTime((millisUntilFinished / 1000 + 1) + "秒后继续阅读 >", true);
                    }

                    @Override
                    public void onFinish() {
                        mPvPage.isAdLocked = false;
                        setDrawableAdFinishTime("", false);
                    }
                };
                countDownTimerAD.start();
            } else {
                mPvPage.isAdLocked = false;
                setDrawableAdFinishTime("", false);
            }
        }
    }

    /**
     * 广告倒计时
     */
    private void setDrawableAdFinishTime(String adHintText, boolean showHint) {
        // Posted to the UI thread so it can be called from any thread.
        runOnUiThread(() -> showAdHint(showHint, adHintText));
    }

    private void getAD() {
        ApiClient.getInstance().requestAdConfig("fullAD", 41, new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int errNo, String errMsg, int extra, boolean cached) {
                // The frame loads ads only for a status of 200 with at least one code in the
                // returned list.
                if (errNo == 200) {
                    TvADEntry.TablePlaque tablePlaque = JsonUtils.fromJson(result, TvADEntry.TablePlaque.class);
                    if (tablePlaque != null && tablePlaque.getCode_list().size() > 0) {
                        AdManager.getInstance().loadAd(ReadActivity.this, fram, tablePlaque.getCode_list(), 72);
                    }
                }
                return false;
            }
        });
        // Set right away, without waiting for the request; any later position change from the
        // frame goes to the loader.
        fram.setOnAdChangeListener(position -> onAdPositionChanged(position));
    }

    private void onAdPositionChanged(int position) {
        mPageLoader.setBottomAdPosition(position);
    }

    /**
     * Opens a book by id at its saved reading position; the callers pass 0 as type.
     */
    public static void startActivity(Context context, String bookId, int type) {
        // Opens a bare CollBookBean built from the id. It is not collected, has no jump, has an
        // empty cover URL and chapter count, and has is_end 0, so initData shows the ongoing
        // label; type is not read.
        startActivity(context, new CollBookBean(bookId), false, "", false, 0, "");
    }
}
