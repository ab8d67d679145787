/*
 * A bottom-anchored reading-settings dialog. It loads stored settings from ReadSettingManager,
 * colors its controls from the current PageStyle, and passes the user's choices on. Brightness
 * goes to BrightnessUtils and is saved at once; font size, page mode and page style go to the
 * PageLoader. onCreate fixes the order: bind views, place the window, load settings and colors,
 * give widgets their values and build the background adapter, then attach listeners. initClick
 * needs the adapter that setUpAdapter creates. Each page-mode button follows one pattern:
 * setBgColor dims all five buttons, then the chosen one is highlighted with fontColor. Touches
 * outside the window are reported to a caller-supplied OutsideTouchListener.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.DialogReadSettingBinding;
import com.solritec.xgyd.read.adapter.PageStyleAdapter;
import com.solritec.xgyd.read.widget.PageMode;
import com.solritec.xgyd.read.widget.PageStyle;
import com.aldano.library.widget.RoundView.RoundRelativeLayout;

import com.aldano.library.log.Logger;
import app.book.reader.core.model.local.ReadSettingManager;
import app.book.reader.core.page.PageLoader;
import app.book.reader.core.utils.BrightnessUtils;
import utils.StatisticsUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 阅读界面配置Dialog
 */

public class ReadSettingDialog extends Dialog {
    private static final String TAG = "ReadSettingDialog";
    /**
     * Size applied by the default-size button; it lies inside the 15..120 range that the minus and
     * plus buttons enforce.
     */
    private static final int DEFAULT_TEXT_SIZE = 66;
    /**
     * The public view fields are assigned in initView, so they stay null until onCreate has run;
     * isBrightFollowSystem guards against that for the checkbox.
     */
    public SeekBar mSbBrightness;
    public CheckBox mCbBrightnessAuto;
    public TextView mTvFontMinus;
    public TextView mTvFont;
    public TextView mTvFontPlus;
    public TextView mCbFontDefault;
    public LinearLayout mRgPageMode;
    public TextView mRbSimulation;
    public TextView mRbCover;
    public TextView mRbSlide;
    public TextView mRbScroll;
    public TextView mRbNone;
    public RecyclerView mRvBg;
    public TextView mTvMore;
    private ReadSettingManager mSettingManager;
    private PageLoader mPageLoader;
    private Activity mActivity;
    /**
     * Snapshot of the stored settings filled by initSteUi; it is re-read only when initSteUi runs
     * again after a background click.
     */
    private boolean isBrightnessAuto;
    private boolean isTextDefault;
    private PageMode mPageMode;
    private PageStyle mPageStyle;
    private PageStyleAdapter mPageStyleAdapter;
    private DialogReadSettingBinding mViewBinding;

    private int mBrightness;
    private int mTextSize;
    /**
     * Set through setOnClickListener; onTouchEvent calls it for any touch outside the window, so
     * it must be set before the dialog is shown.
     */
    private OutsideTouchListener mOnClickListener;
    /**
     * Resolved ARGB color ints, not resource ids, derived from mPageStyle in initSteUi; setBgColor
     * and every mode handler paint with them.
     */
    private int dialogBgColor;
    private int dialogBgBtnColor;
    private int fontColor;
    /**
     * Rounded containers behind the buttons; their delegate background switches between
     * dialogBgBtnColor when idle and fontColor when their page mode is selected.
     */
    private RoundRelativeLayout rl_scroll_none;
    private RoundRelativeLayout rl_scroll;
    private RoundRelativeLayout rl_slide;
    private RoundRelativeLayout rl_cover;
    private RoundRelativeLayout rl_simulation;
    private RoundRelativeLayout rl_font_default;
    private RoundRelativeLayout rl_font_l;
    private RoundRelativeLayout rl_font_r;
    private TextView tvBrightnessLabel;
    private TextView tvFontSizeLabel;
    private TextView tvBgLabel;
    private TextView tvPageModeLabel;
    /**
     * The menu of this dialog, set in its initView.
     */
    public LinearLayout read_setting_ll_menu;

    /**
     * The activity is kept because BrightnessUtils, StatisticsUtils and the stored-brightness
     * lookup all take it. The loader receives font size, page mode and page style changes.
     */
    public ReadSettingDialog(@NonNull Activity activity, PageLoader pageLoader) {
        super(activity, R.style.ReadSettingDialog);
        this.mActivity = activity;
        this.mPageLoader = pageLoader;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before initView reads its fields.
        mViewBinding = DialogReadSettingBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        initView();
        setUpWindow();
        initData();
        initWidget();
        initClick();
    }

    private void initView() {

        mSbBrightness = mViewBinding.readSettingSbBrightness;
        mCbBrightnessAuto = mViewBinding.readSettingCbBrightnessAuto;
        mTvFontMinus = mViewBinding.readSettingTvFontMinus;
        mTvFont = mViewBinding.readSettingTvFont;
        mTvFontPlus = mViewBinding.readSettingTvFontPlus;
        mCbFontDefault = mViewBinding.readSettingCbFontDefault;
        mRgPageMode = mViewBinding.readSettingRgPageMode;
        mRbSimulation = mViewBinding.readSettingRbSimulation;
        mRbCover = mViewBinding.readSettingRbCover;
        mRbSlide = mViewBinding.readSettingRbSlide;
        mRbScroll = mViewBinding.readSettingRbScroll;
        mRbNone = mViewBinding.readSettingRbNone;
        mRvBg = mViewBinding.readSettingRvBg;
        mTvMore = mViewBinding.readSettingTvMore;

        rl_scroll_none = mViewBinding.rlScrollNone;
        rl_scroll = mViewBinding.rlScroll;
        rl_slide = mViewBinding.rlSlide;
        rl_cover = mViewBinding.rlCover;
        rl_simulation = mViewBinding.rlSimulation;
        rl_font_default = mViewBinding.rlFontDefault;
        rl_font_l = mViewBinding.rlFontL;
        rl_font_r = mViewBinding.rlFontR;

        tvBrightnessLabel = mViewBinding.tv1;
        tvFontSizeLabel = mViewBinding.tv2;
        tvBgLabel = mViewBinding.tv3;
        tvPageModeLabel = mViewBinding.tv4;
        read_setting_ll_menu = mViewBinding.readSettingLlMenu;
    }

    /**
     * The dialog spans the full screen width, is only as tall as its content, and sits at the
     * bottom of the screen.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void initData() {
        mSettingManager = ReadSettingManager.getInstance();
        initSteUi();


    }

    /**
     * Reads every stored setting and repaints the dialog from the current PageStyle. It also runs
     * after each background click to re-theme. It ends with setBgColor, so every mode button is
     * dimmed; initPageMode must follow to highlight the stored mode.
     */
    private void initSteUi() {
        isBrightnessAuto = mSettingManager.isBrightnessAuto();
        mBrightness = mSettingManager.getBrightness(mActivity);

        mTextSize = mSettingManager.getTextSize();
        isTextDefault = mSettingManager.isDefaultTextSize();
        mPageMode = mSettingManager.getPageMode();
        mPageStyle = mSettingManager.getPageStyle();

        // PageStyle supplies color resource ids, which are resolved here to actual colors for the
        // current context.
        fontColor = ContextCompat.getColor(getContext(), mPageStyle.getFontColor());
        dialogBgBtnColor = ContextCompat.getColor(getContext(), mPageStyle.getDialogBgBtnColor());
        dialogBgColor = ContextCompat.getColor(getContext(), mPageStyle.getDialogBgColor());
        read_setting_ll_menu.setBackgroundColor(dialogBgColor);
        rl_font_default.getDelegate().setBackgroundColor(dialogBgBtnColor);
        rl_font_l.getDelegate().setBackgroundColor(dialogBgBtnColor);
        rl_font_r.getDelegate().setBackgroundColor(dialogBgBtnColor);
        rl_scroll_none.getDelegate().setBackgroundColor(dialogBgBtnColor);
        rl_scroll.getDelegate().setBackgroundColor(dialogBgBtnColor);
        rl_cover.getDelegate().setBackgroundColor(dialogBgBtnColor);
        rl_slide.getDelegate().setBackgroundColor(dialogBgBtnColor);
        rl_simulation.getDelegate().setBackgroundColor(dialogBgBtnColor);

        tvBrightnessLabel.setTextColor(fontColor);
        // Section labels use the font color at 59% opacity so that they read softer than the
        // controls.
        tvBrightnessLabel.setAlpha(0.59F);

        tvFontSizeLabel.setTextColor(fontColor);
        tvFontSizeLabel.setAlpha(0.59F);

        tvBgLabel.setTextColor(fontColor);
        tvBgLabel.setAlpha(0.59F);

        tvPageModeLabel.setTextColor(fontColor);
        tvPageModeLabel.setAlpha(0.59F);

        mCbBrightnessAuto.setTextColor(fontColor);
        // colorType picks the checkbox's right-hand drawable. Types 1 to 4 each have their own
        // drawable, and any other value falls back to xg_a37.
        switch (mPageStyle.getColorType()) {
            case 1:
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.xg_a33);
                mCbBrightnessAuto.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                break;
            case 2:
                Drawable drawable2 = ContextCompat.getDrawable(getContext(), R.drawable.xg_a34);
                mCbBrightnessAuto.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
                break;
            case 3:
                Drawable drawable3 = ContextCompat.getDrawable(getContext(), R.drawable.xg_a35);
                mCbBrightnessAuto.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable3, null);
                break;
            case 4:
                Drawable drawable4 = ContextCompat.getDrawable(getContext(), R.drawable.xg_a36);
                mCbBrightnessAuto.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable4, null);
                break;
            default:
                Drawable drawable5 = ContextCompat.getDrawable(getContext(), R.drawable.xg_a37);
                mCbBrightnessAuto.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable5, null);
                break;
        }


        mTvFontMinus.setTextColor(fontColor);
        mTvFontPlus.setTextColor(fontColor);
        mTvFont.setTextColor(fontColor);
        mCbFontDefault.setTextColor(fontColor);

        // The seek bar thumb and track are tinted with the font color so they match the chosen
        // page style.
        mSbBrightness.getThumb().setTint(fontColor);
        mSbBrightness.getProgressDrawable().setTint(fontColor);

        setBgColor();
    }

    private void initWidget() {
        mSbBrightness.setProgress(mBrightness);
        // The label text is the dialog's record of the current size: the minus and plus handlers
        // parse it back instead of using mTextSize.
        mTvFont.setText(mTextSize + "");

        // This runs before initClick attaches the listener, so restoring the stored state neither
        // fires onBrightnessAutoCheckedChanged nor logs a statistic event.
        mCbBrightnessAuto.setChecked(isBrightnessAuto);
        initPageMode();

        setUpAdapter();
    }

    private void initClick() {
        // 亮度调节
        mSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Brightness is applied only on release, because onProgressChanged is empty. If
                // auto was checked, unchecking it first fires
                // onBrightnessAutoCheckedChanged(false), which applies this progress and saves
                // auto as false. The lines below then apply the progress again and store it.
                int progress = seekBar.getProgress();
                if (mCbBrightnessAuto.isChecked()) {
                    mCbBrightnessAuto.setChecked(false);
                }

                // 设置当前 Activity 的亮度
                BrightnessUtils.setBrightness(mActivity, progress);

                // 存储亮度的进度条
                ReadSettingManager.getInstance().setBrightness(progress);
            }
        });

        // 亮度跟随系统
        mCbBrightnessAuto.setOnCheckedChangeListener(this::onBrightnessAutoCheckedChanged);

        // 字体大小调节
        mTvFontMinus.setOnClickListener(this::onFontMinusClick);
        mTvFontPlus.setOnClickListener(this::onFontPlusClick);

        // 恢复默认字体大小
        mCbFontDefault.setOnClickListener(this::onFontDefaultClick);

        // 翻页效果
        mRbCover.setOnClickListener(this::onCoverModeClick);
        mRbSlide.setOnClickListener(this::onSlideModeClick);
        mRbScroll.setOnClickListener(this::onScrollModeClick);
        mRbNone.setOnClickListener(this::onNoneModeClick);
        mRbSimulation.setOnClickListener(this::onSimulationModeClick);

        // 点击背景
        mPageStyleAdapter.setOnItemClickListener(this::onPageStyleClick);

        // 更多设置
        mTvMore.setOnClickListener(this::onMoreClick);
    }

    /**
     * Highlights the stored mode and logs a book_setting_click event with that mode's label. This
     * happens on every call, including onCreate and each background click, not only on user
     * clicks. It assumes setBgColor has already dimmed the other buttons. A mode outside these
     * five cases leaves every button dimmed.
     */
    private void initPageMode() {
        switch (mPageMode) {
            case SIMULATION:
                Map<String, String> map = new HashMap<>();
                map.put("setting_click", "仿真");
                StatisticsUtils.onEvent(mActivity, "book_setting_click", map);

                mRbSimulation.setTextColor(fontColor);
                mRbSimulation.setAlpha(1F);
                rl_simulation.getDelegate().setBackgroundColor(fontColor);
                break;
            case COVER:
                Map<String, String> map2 = new HashMap<>();
                map2.put("setting_click", "覆盖");
                StatisticsUtils.onEvent(mActivity, "book_setting_click", map2);


                mRbCover.setTextColor(fontColor);
                mRbCover.setAlpha(1F);
                rl_cover.getDelegate().setBackgroundColor(fontColor);
                break;
            case SLIDE:
                Map<String, String> map3 = new HashMap<>();
                map3.put("setting_click", "平移");
                StatisticsUtils.onEvent(mActivity, "book_setting_click", map3);


                mRbSlide.setTextColor(fontColor);
                mRbSlide.setAlpha(1F);
                rl_slide.getDelegate().setBackgroundColor(fontColor);
                break;
            case NONE:
                Map<String, String> map4 = new HashMap<>();
                map4.put("setting_click", "无");
                StatisticsUtils.onEvent(mActivity, "book_setting_click", map4);


                mRbNone.setTextColor(fontColor);
                mRbNone.setAlpha(1F);
                rl_scroll_none.getDelegate().setBackgroundColor(fontColor);
                break;
            case SCROLL:
                Map<String, String> map5 = new HashMap<>();
                map5.put("setting_click", "滚动");
                StatisticsUtils.onEvent(mActivity, "book_setting_click", map5);


                mRbScroll.setTextColor(fontColor);
                mRbScroll.setAlpha(1F);
                rl_scroll.getDelegate().setBackgroundColor(fontColor);
                break;
        }
    }

    /**
     * Event coordinates are relative to the dialog window, and the touch slop widens its bounds on
     * every side. Example: with a slop of 24 and a decor width of 1080, x = -25 or x = 1105 counts
     * as outside, while x = -24 does not.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decor = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decor.getWidth() + slop))
                || (y > (decor.getHeight() + slop));
    }


    /**
     * 判断是否亮度跟随系统
     */
    public boolean isBrightFollowSystem() {
        // Null before onCreate has bound the views; in that case the result is reported as not
        // following the system.
        if (mCbBrightnessAuto == null) {
            return false;
        }
        return mCbBrightnessAuto.isChecked();
    }


    ////////////////////////////////////////////////////////////////////////
    ///////////////////////////// Event ///////////////////////////////////
    //////////////////////////////////////////////////////////////////////


    private void onBrightnessAutoCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Logged on every change, including the automatic uncheck made when the brightness seek
        // bar is released.
        Map<String, String> map2 = new HashMap<>();
        map2.put("setting_click", "默认亮度");
        StatisticsUtils.onEvent(mActivity, "book_setting_click", map2);

        // Checked applies the screen's current system brightness; unchecked falls back to the seek
        // bar's value. Either way the choice is saved below.
        if (isChecked) {
            // 获取屏幕的亮度
            BrightnessUtils.setBrightness(mActivity, BrightnessUtils.getScreenBrightness(mActivity));
        } else {
            // 获取这前进度条的亮度
            BrightnessUtils.setBrightness(mActivity, mSbBrightness.getProgress());
        }

        // 保存当前选择
        ReadSettingManager.getInstance().setAutoBrightness(isChecked);
    }

    private void onFontMinusClick(View view) {
        // The displayed size is parsed and decremented, and results below 15 are ignored. Example:
        // at 15 the result is 14, the method returns, and the label and loader keep 15, so 15 is
        // the minimum.
        int fontSize = Integer.valueOf(mTvFont.getText().toString()) - 1;
        if (fontSize < 15) {
            return;
        }

        mTvFont.setText(fontSize + "");

        // 更新文字大小
        mPageLoader.setTextSize(fontSize);
    }

    private void onFontPlusClick(View view) {
        // Mirror of the minus handler with a maximum of 120. Example: at 120 the result is 121,
        // which is rejected, so the size stays 120.
        int fontSize = Integer.valueOf(mTvFont.getText().toString()) + 1;
        if (fontSize > 120) {
            return;
        }
        mTvFont.setText(fontSize + "");

        // 更新文字大小
        mPageLoader.setTextSize(fontSize);
    }

    private Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    /**
     * Resets both the label and the loader to 66 even when the size is already 66, and logs a
     * statistic event each time.
     */
    private void onFontDefaultClick(View view) {
        Map<String, String> map2 = new HashMap<>();
        map2.put("setting_click", "默认字体");
        StatisticsUtils.onEvent(mActivity, "book_setting_click", map2);
        mTvFont.setText(DEFAULT_TEXT_SIZE + "");
        mPageLoader.setTextSize(DEFAULT_TEXT_SIZE);
    }


    /**
     * Every mode handler dims all five buttons, highlights its own, and applies the mode through
     * the PageLoader. mPageMode is not changed here; a later background click re-reads it from
     * ReadSettingManager in initSteUi.
     */
    private void onCoverModeClick(View view) {
        setBgColor();
        PageMode pageMode = PageMode.COVER;
        mRbCover.setTextColor(fontColor);
        mRbCover.setAlpha(1F);
        rl_cover.getDelegate().setBackgroundColor(fontColor);
        mPageLoader.setPageMode(pageMode);
    }

    private void onSlideModeClick(View view) {
        setBgColor();
        PageMode pageMode = PageMode.SLIDE;
        mRbSlide.setTextColor(fontColor);
        mRbSlide.setAlpha(1F);
        rl_slide.getDelegate().setBackgroundColor(fontColor);
        mPageLoader.setPageMode(pageMode);
    }

    private void onScrollModeClick(View view) {
        setBgColor();
        PageMode pageMode = PageMode.SCROLL;
        mRbScroll.setTextColor(fontColor);
        mRbScroll.setAlpha(1F);
        rl_scroll.getDelegate().setBackgroundColor(fontColor);
        mPageLoader.setPageMode(pageMode);
    }

    private void onNoneModeClick(View view) {
        setBgColor();
        PageMode pageMode = PageMode.NONE;
        mRbNone.setTextColor(fontColor);
        mRbNone.setAlpha(1F);
        rl_scroll_none.getDelegate().setBackgroundColor(fontColor);
        mPageLoader.setPageMode(pageMode);
    }

    private void onSimulationModeClick(View view) {
        setBgColor();
        PageMode pageMode = PageMode.SIMULATION;
        mRbSimulation.setTextColor(fontColor);
        mRbSimulation.setAlpha(1F);
        rl_simulation.getDelegate().setBackgroundColor(fontColor);
        mPageLoader.setPageMode(pageMode);
    }

    /**
     * Returns all five mode buttons to idle: text at 49% opacity over dialogBgBtnColor. The text
     * color stays fontColor, so only the alpha and background mark the selection.
     */
    private void setBgColor() {
        mRbSimulation.setTextColor(fontColor);
        mRbSimulation.setAlpha(0.49F);
        rl_simulation.getDelegate().setBackgroundColor(dialogBgBtnColor);

        mRbCover.setTextColor(fontColor);
        mRbCover.setAlpha(0.49F);
        rl_cover.getDelegate().setBackgroundColor(dialogBgBtnColor);

        mRbNone.setTextColor(fontColor);
        mRbNone.setAlpha(0.49F);
        rl_scroll_none.getDelegate().setBackgroundColor(dialogBgBtnColor);

        mRbScroll.setTextColor(fontColor);
        mRbScroll.setAlpha(0.49F);
        rl_scroll.getDelegate().setBackgroundColor(dialogBgBtnColor);

        mRbSlide.setTextColor(fontColor);
        mRbSlide.setAlpha(0.49F);
        rl_slide.getDelegate().setBackgroundColor(dialogBgBtnColor);
    }

    private void setUpAdapter() {
        // Five background swatches. Their order must match PageStyle.values(), because
        // onPageStyleClick turns the clicked position into an enum index. PageStyle therefore
        // needs at least five constants.
        Integer[] pageStyle_nb = new Integer[]{R.color.nb_read_bg_1, R.color.nb_read_bg_2, R.color.nb_read_bg_3,
                R.color.nb_read_bg_4, R.color.nb_read_bg_night};
        mPageStyleAdapter = new PageStyleAdapter(mActivity);
        mRvBg.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvBg.setAdapter(mPageStyleAdapter);
        mPageStyleAdapter.setData(Arrays.asList(pageStyle_nb));
        // Marks the stored style as selected so the adapter can show which swatch is current.
        mPageStyleAdapter.setSelectedStyle(mPageStyle);
    }

    private void onPageStyleClick(View view, int pos) {
        Logger.debug(TAG, "背景的点击事件 pos == " + pos);
        // Position maps straight to the enum index. Example: pos 4, the night swatch, selects the
        // fifth PageStyle constant.
        mPageLoader.setPageStyle(PageStyle.values()[pos]);
        // initSteUi re-reads the style from ReadSettingManager, so the dialog recolors to the new
        // style only if the loader's setPageStyle has stored it. initSteUi then dims every mode
        // button, and initPageMode re-highlights the stored mode and logs another event.
        initSteUi();
        initPageMode();
    }

    private void onMoreClick(View view) {
        // The More button only closes the dialog; nothing else happens here.
        dismiss();
    }


    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {

        // Outside touches are reported to the listener first, then the touch still goes to the
        // Dialog's default handling.
        if (isOutOfBounds(getContext(), event)) {
            mOnClickListener.onOutsideTouch();
        }

        return super.onTouchEvent(event);
    }

    /**
     * Returns the dialog so that the call can be chained after the constructor.
     */
    public ReadSettingDialog setOnClickListener(OutsideTouchListener l) {
        mOnClickListener = l;
        return this;
    }

    /**
     * Callback for touches that land outside the dialog window, by more than the touch slop as
     * measured in isOutOfBounds.
     */
    public interface OutsideTouchListener {
        void onOutsideTouch();
    }
}
