/*
 * Shows the reader's settings panel as a dialog pinned to the bottom of the screen, covering
 * brightness, font size, page background theme and page-turn animation. Each control both applies
 * its change at once, to the window, the reader view or the shared reader text elements, and
 * persists it through the ReadSettingManager singleton. The settings are read back from that
 * singleton whenever the panel is drawn. Every time the dialog starts, onStart configures the
 * window, then colors the panel for the saved theme, loads the saved values into the controls, and
 * only then attaches the listeners. The companion creates the dialog with its reader view and
 * callback, and toggles it between shown and dismissed.
 */
package com.solritec.xgyd.ireader.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import cn.thinkingdata.android.aop.FragmentTrackHelper
import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper

import com.solritec.xgyd.R
import com.solritec.xgyd.databinding.DialogReadSettingBinding
import com.solritec.xgyd.ireader.ReadActivity
import com.solritec.xgyd.ireader.utils.FragmentBindingDelegate
import com.solritec.xgyd.ireader.widget.ReadController
import com.zalratec.core.util.ScreenUtils
import com.zalratec.core.view.IReaderView

import element.TextElement

import config.ReaderElementManager

import brightness.BrightnessUtils

import setting.ReadSettingManager

/**
 * The public no-arg constructor lets the fragment framework re-create the dialog, but that path
 * leaves readerView and callback unset. Both are set only through the secondary constructor.
 */
class ReadSettingDialog() : DialogFragment() {
    /**
     * Used by the page-mode listener and changePageStyle. Reading it before the secondary
     * constructor has set it throws UninitializedPropertyAccessException.
     */
    private lateinit var readerView: IReaderView
    /**
     * Notified by changeFontSize after a new text size is applied and saved.
     */
    private lateinit var callback: ReadController.Callback

    /**
     * Fills the two lateinit fields. newInstance goes through this constructor.
     */
    constructor(readerView: IReaderView, callback: ReadController.Callback) : this() {
        this.readerView = readerView
        this.callback = callback
    }
    
    private val bindingDelegate = FragmentBindingDelegate(DialogReadSettingBinding::class.java)
    /**
     * Every use of binding goes through bindingDelegate. applyColorScheme reads it once into a
     * local.
     */
    private val binding by bindingDelegate
    private val settingManager = ReadSettingManager.getInstance()

    /**
     * Persists the auto flag first. When the box is checked, brightness is handed back to the
     * system. When it is unchecked, the seek bar's current progress is applied so the screen
     * matches the slider.
     */
    private val checkedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            ReadSettingManager.getInstance().setAutoBrightness(isChecked)
            if (isChecked) {
                BrightnessUtils.useSystemBrightness(activity)
            } else {
                BrightnessUtils.setBrightness(activity, binding.readSettingSbBrightness.progress)
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

    /**
     * Reacts to every progress change without looking at fromUser. Each change sets the window
     * brightness, saves it, switches auto brightness off and unchecks the system box. Example:
     * dragging to 120 while auto is on sets brightness 120 and unchecks the box. That fires
     * checkedChangeListener with false, which applies 120 again and saves auto=false again.
     */
    private val brightnessChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            val value = seekBar.progress
            BrightnessUtils.setBrightness(activity, value)
            ReadSettingManager.getInstance().setBrightness(value)
            ReadSettingManager.getInstance().setAutoBrightness(false)
            binding.systemBrightness.isChecked = false
        }

        // Records one tracking event per drag instead of one per progress step.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(seekBar, "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the framework without the reader view and callback, so it closes itself.
        if (!::readerView.isInitialized) dismiss()
    }

    /**
     * Passes attachToRoot=false so the dialog, not the inflater, attaches the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_read_setting, container, false)
    }

    /**
     * This override and the four lifecycle overrides below run the normal fragment behavior first,
     * then report the same event to FragmentTrackHelper for analytics.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    /**
     * Runs on every start of the dialog, so the window setup and the control state below are
     * reapplied each time it is shown.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)

        val layoutParams = window?.attributes
        
        // Enter and exit animations come from the ReadSettingDialog style.
        layoutParams?.windowAnimations = R.style.ReadSettingDialog
        
        // A dim of 0.1 lets the page behind stay almost fully visible.
        layoutParams?.dimAmount = 0.1f
        layoutParams?.gravity = Gravity.BOTTOM
        
        // 设置窗口宽度为全屏
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        
        // Edits to the attributes object take effect only after it is assigned back to the window.
        window?.attributes = layoutParams
        // A transparent window background leaves only the layout's own menu background visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        
        // 保持沉浸式状态栏
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        
        // 系统栏重新显示时恢复沉浸式
        window?.decorView?.setOnSystemUiVisibilityChangeListener {
            // The listener receives the new visibility flags. A cleared FULLSCREEN bit means the
            // system bars have come back, so the full immersive flag set is applied again.
            if ((it and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            }
        }
        // Hides the status bar for the dialog's own window as well.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        
        // The panel is colored before values are loaded. Values are loaded before listeners are
        // attached, so on the first start the programmatic checks and progress below do not
        // trigger the listeners' side effects.
        refreshThemeResources()
        syncViewState()
        setupListeners()
    }

    /**
     * Copies the persisted settings into the controls without applying anything to the reader.
     */
    private fun syncViewState() {
        binding.readSettingSbBrightness.progress = settingManager.getBrightness(activity)
        val sysCheck = ReadSettingManager.getInstance().isAutoBrightness()
        binding.systemBrightness.isChecked = sysCheck

        binding.fontSize.text = settingManager.getTextSize().toString()

        // Theme BG_n checks radio button readerBg(n+1). A style outside BG_0..BG_4 leaves the
        // group as it is.
        when (settingManager.getPageStyle()) {
            ReadTheme.BG_0 -> binding.readerBg1.isChecked = true
            ReadTheme.BG_1 -> binding.readerBg2.isChecked = true
            ReadTheme.BG_2 -> binding.readerBg3.isChecked = true
            ReadTheme.BG_3 -> binding.readerBg4.isChecked = true
            ReadTheme.BG_4 -> binding.readerBg5.isChecked = true
            else -> {}
        }

        // Any animation style other than these four leaves the page-mode group unchanged.
        when (settingManager.getPageMode()) {
            IReaderView.AnimationStyle.Simulation -> binding.pageModeSimulation.isChecked = true
            IReaderView.AnimationStyle.CoverHorizontal -> binding.pageModeCoverHorizontal.isChecked =
                true

            IReaderView.AnimationStyle.SlidePager -> binding.pageModeSlidePager.isChecked = true
            IReaderView.AnimationStyle.NoneAnimation -> binding.pageModeNoneAnimation.isChecked =
                true
            else -> {}
        }
    }

    /**
     * Font size changes in steps of 2, starting from the persisted size rather than the number on
     * screen.
     */
    private fun setupListeners() {
        binding.readSettingSbBrightness.setOnSeekBarChangeListener(brightnessChangeListener)
        binding.systemBrightness.setOnCheckedChangeListener(checkedChangeListener)
        // Lower limit: a result below 15 is rejected. From 16 the result 14 is refused, but from
        // 17 the result 15 is accepted. A refused click is still tracked.
        binding.fontSizeMinus.setOnClickListener {
            var fontSize = settingManager.getTextSize()
            fontSize -= 2
            if (fontSize < 15) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            binding.fontSize.text = fontSize.toString()
            changeFontSize(requireContext(), fontSize.toFloat())
            ThinkingDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Upper limit: a result above 39 is rejected. From 38 the result 40 is refused, but from
        // 37 the result 39 is accepted.
        binding.fontSizePlus.setOnClickListener {
            var fontSize = settingManager.getTextSize()
            fontSize += 2
            if (fontSize > 39) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            binding.fontSize.text = fontSize.toString()
            changeFontSize(requireContext(), fontSize.toFloat())
            ThinkingDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.readerBg.setOnCheckedChangeListener { group, checkedId ->
            val button = group.findViewById<View>(checkedId)
            // A check set from code, as in syncViewState, happens without the button being
            // pressed. Such a change is only tracked and not applied as a new theme.
            if (!button.isPressed) {
                ThinkingDataAutoTrackHelper.trackRadioGroup(group, checkedId)
                return@setOnCheckedChangeListener
            }
            // Picks the theme by its position in ReadTheme.values(). syncViewState maps by name,
            // so the two agree only while BG_0..BG_4 are the first five entries in that order. An
            // unknown id falls back to the first entry.
            val style = when(checkedId) {
                R.id.readerBg1 -> ReadTheme.values()[0]
                R.id.readerBg2 -> ReadTheme.values()[1]
                R.id.readerBg3 -> ReadTheme.values()[2]
                R.id.readerBg4 -> ReadTheme.values()[3]
                R.id.readerBg5 -> ReadTheme.values()[4]
                else -> ReadTheme.values()[0]
            }
            // changePageStyle saves the style before refreshThemeResources and nightOrDayMode run.
            // Both of those read the saved style, so this order matters.
            changePageStyle(requireContext(), style)
            refreshThemeResources()
            (activity as? ReadActivity)?.nightOrDayMode(settingManager.getPageStyle())
            ThinkingDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }

        // Unlike the theme group, this listener has no pressed check. Any check change applies the
        // animation to the reader view and saves it, and an unknown id falls back to Simulation.
        binding.pageMode.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.pageModeSimulation -> {
                    readerView.setAnimationStyle(IReaderView.AnimationStyle.Simulation)
                    settingManager.setPageMode(IReaderView.AnimationStyle.Simulation)
                }

                R.id.pageModeCoverHorizontal -> {
                    readerView.setAnimationStyle(IReaderView.AnimationStyle.CoverHorizontal)
                    settingManager.setPageMode(IReaderView.AnimationStyle.CoverHorizontal)
                }

                R.id.pageModeSlidePager -> {
                    readerView.setAnimationStyle(IReaderView.AnimationStyle.SlidePager)
                    settingManager.setPageMode(IReaderView.AnimationStyle.SlidePager)
                }

                R.id.pageModeNoneAnimation -> {
                    readerView.setAnimationStyle(IReaderView.AnimationStyle.NoneAnimation)
                    settingManager.setPageMode(IReaderView.AnimationStyle.NoneAnimation)
                }

                else -> {
                    readerView.setAnimationStyle(IReaderView.AnimationStyle.Simulation)
                    settingManager.setPageMode(IReaderView.AnimationStyle.Simulation)
                }
            }
            ThinkingDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
    }

    /**
     * Recolors each shared reader element that is a TextElement with the theme's font color; other
     * element types are skipped. It then paints the reader background with the theme's bgColor and
     * saves the style. It needs readerView to be set.
     */
    fun changePageStyle(context: Context, pageStyle: ReadTheme) {
        val elementManager = ReaderElementManager.getInstance()
        val contentElement = elementManager.getElements().getContentElement()
        val titleElement = elementManager.getElements().getTitleElement()
        val headerElement = elementManager.getElements().getHeaderElement()
        val chapterTitleElement = elementManager.getElements().getChapterTitleElement()
        val paragraphElement = elementManager.getElements().getParagraphElement()
        val footerElement = elementManager.getElements().getFooterElement()

        if (contentElement is TextElement) {
            contentElement.setTextColor(ContextCompat.getColor(context, pageStyle.fontColor))
        }
        if (headerElement is TextElement) {
            headerElement.setTextColor(ContextCompat.getColor(context, pageStyle.fontColor))
        }
        if (titleElement is TextElement) {
            titleElement.setTextColor(ContextCompat.getColor(context, pageStyle.fontColor))
        }
        if (chapterTitleElement is TextElement) {
            chapterTitleElement.setTextColor(ContextCompat.getColor(context, pageStyle.fontColor))
        }
        if(paragraphElement is TextElement){
            paragraphElement.setTextColor(ContextCompat.getColor(context, pageStyle.fontColor))
        }
        if(footerElement is TextElement){
            footerElement.setTextColor(ContextCompat.getColor(context, pageStyle.fontColor))
        }
        readerView.setReaderBackground(
            ColorDrawable(
                ContextCompat.getColor(context, pageStyle.bgColor)
            )
        )
        settingManager.setPageStyle(pageStyle)
    }

    /**
     * Body and header text use size sp. Title and chapter title use size+2 sp. Line spacing is 1.7
     * times the text size in dp. Example: size 18 gives paragraph text 18sp with 30.6dp spacing,
     * and chapter title 20sp with 34dp spacing.
     */
    private fun changeFontSize(context: Context,size: Float) {
        val elementManager = ReaderElementManager.getInstance()
        val contentElement = elementManager.getElements().getContentElement()
        val titleElement = elementManager.getElements().getTitleElement()
        val headerElement = elementManager.getElements().getHeaderElement()
        val chapterTitleElement = elementManager.getElements().getChapterTitleElement()
        val paragraphElement = elementManager.getElements().getParagraphElement()

        if (contentElement is TextElement) {
            contentElement.setTextSize(ScreenUtils.spToPx(context,size))
        }
        if (headerElement is TextElement) {
            headerElement.setTextSize(ScreenUtils.spToPx(context,size))
        }
        if (titleElement is TextElement) {
            titleElement.setTextSize(ScreenUtils.spToPx(context,size + 2))
        }
        if (chapterTitleElement is TextElement) {
            chapterTitleElement.setTextSize(ScreenUtils.spToPx(context,size + 2))
            chapterTitleElement.setLineSpacing(ScreenUtils.dpToPx(context,(size + 2) * 1.7f))
        }
        if (paragraphElement is TextElement) {
            paragraphElement.setTextSize(ScreenUtils.spToPx(context,size))
            paragraphElement.setLineSpacing(ScreenUtils.dpToPx(context,size * 1.7f))
        }
        // The size always comes in as a whole number from the +/- handlers, so toInt loses
        // nothing.
        settingManager.setTextSize(size.toInt())
        // The callback runs after the elements and the saved size are updated.
        callback.onTextSizeChanged()
    }

    /**
     * Chooses the panel's resource set from the persisted style: theme BG_n uses the resources
     * numbered n+1. An unknown style leaves the panel's current colors in place.
     */
    private fun refreshThemeResources() {
        when (settingManager.getPageStyle()) {
            ReadTheme.BG_0 -> {
                applyColorScheme(
                    R.color.nb_read_dialog_bg_1,
                    R.color.nb_read_font_1,
                    R.color.nb_read_font_1_0D,
                    R.drawable.checkbox_select_bg1,
                    R.drawable.abc_reader_bg_a_1,
                    R.drawable.abc_reader_bg_b_1,
                    R.drawable.abc_reader_bg_c_1,
                    R.drawable.abc_reader_bg_d_1,
                    R.drawable.abc_reader_bg_e_1,
                    R.drawable.reader_page_mode_1,
                    R.drawable.reader_page_mode_textcolor_1,
                    R.drawable.seekbar_thumb_1,
                    R.drawable.seekbar_bg_1
                )
            }
            ReadTheme.BG_1 -> {
                applyColorScheme(
                    R.color.nb_read_dialog_bg_2,
                    R.color.nb_read_font_2,
                    R.color.nb_read_font_2_0D,
                    R.drawable.checkbox_select_bg2,
                    R.drawable.abc_reader_bg_a_2,
                    R.drawable.abc_reader_bg_b_2,
                    R.drawable.abc_reader_bg_c_2,
                    R.drawable.abc_reader_bg_d_2,
                    R.drawable.abc_reader_bg_e_2,
                    R.drawable.reader_page_mode_2,
                    R.drawable.reader_page_mode_textcolor_2,
                    R.drawable.seekbar_thumb_2,
                    R.drawable.seekbar_bg_2
                )
            }
            ReadTheme.BG_2 -> {
                applyColorScheme(
                    R.color.nb_read_dialog_bg_3,
                    R.color.nb_read_font_3,
                    R.color.nb_read_font_3_0D,
                    R.drawable.checkbox_select_bg3,
                    R.drawable.abc_reader_bg_a_3,
                    R.drawable.abc_reader_bg_b_3,
                    R.drawable.abc_reader_bg_c_3,
                    R.drawable.abc_reader_bg_d_3,
                    R.drawable.abc_reader_bg_e_3,
                    R.drawable.reader_page_mode_3,
                    R.drawable.reader_page_mode_textcolor_3,
                    R.drawable.seekbar_thumb_3,
                    R.drawable.seekbar_bg_3
                )
            }
            ReadTheme.BG_3 -> {
                applyColorScheme(
                    R.color.nb_read_dialog_bg_4,
                    R.color.nb_read_font_4,
                    R.color.nb_read_font_4_0D,
                    R.drawable.checkbox_select_bg4,
                    R.drawable.abc_reader_bg_a_4,
                    R.drawable.abc_reader_bg_b_4,
                    R.drawable.abc_reader_bg_c_4,
                    R.drawable.abc_reader_bg_d_4,
                    R.drawable.abc_reader_bg_e_4,
                    R.drawable.reader_page_mode_4,
                    R.drawable.reader_page_mode_textcolor_4,
                    R.drawable.seekbar_thumb_4,
                    R.drawable.seekbar_bg_4
                )
            }
            //夜间
            ReadTheme.BG_4 -> {
                // The night theme takes its seek bar thumb and track from the night drawables
                // instead of numbered ones.
                applyColorScheme(
                    R.color.nb_read_dialog_bg_5,
                    R.color.nb_read_font_5,
                    R.color.nb_read_font_5_0D,
                    R.drawable.checkbox_select_bg5,
                    R.drawable.abc_reader_bg_a_5,
                    R.drawable.abc_reader_bg_b_5,
                    R.drawable.abc_reader_bg_c_5,
                    R.drawable.abc_reader_bg_d_5,
                    R.drawable.abc_reader_bg_e_5,
                    R.drawable.reader_page_mode_5,
                    R.drawable.reader_page_mode_textcolor_5,
                    R.drawable.seekbar_thumb_night,
                    R.drawable.seekbar_bg_night
                )
            }
            else -> {}
        }
    }

    /**
     * Colors are resource ids resolved against the context. The other parameters are drawable ids.
     * iconBrightness becomes the end-side icon of the system-brightness check box.
     */
    private fun applyColorScheme(
        menuBgColor: Int,
        titleColor: Int,
        fontBtnBgColor: Int,
        iconBrightness: Int,
        readerBg1Button: Int,
        readerBg2Button: Int,
        readerBg3Button: Int,
        readerBg4Button: Int,
        readerBg5Button: Int,
        pageModeBg: Int,
        pageModeTextColor: Int,
        seekThumb: Int,
        seekBg: Int
    ) {
        // Reads the delegated property once, so every line below uses the same binding object.
        val binding = binding

        binding.readSettingLlMenu.setBackgroundColor(
            ContextCompat.getColor(requireContext(), menuBgColor)
        )
        binding.titleBrightness.setTextColor(
            ContextCompat.getColor(requireContext(), titleColor)
        )
        // Section titles use the title color at 59% opacity. The same alpha is set for the
        // font-size, theme and page-mode titles.
        binding.titleBrightness.alpha = 0.59f
        binding.readSettingSbBrightness.thumb = resources.getDrawable(seekThumb)
        val seekBgTmp = resources.getDrawable(seekBg)
        // The new track drawable takes over the old one's bounds so it draws in the same rectangle
        // at once.
        val bounds = binding.readSettingSbBrightness.progressDrawable.bounds
        binding.readSettingSbBrightness.progressDrawable = seekBgTmp
        binding.readSettingSbBrightness.progressDrawable.bounds = bounds
        binding.systemBrightness.setTextColor(
            ContextCompat.getColor(requireContext(), titleColor)
        )
        val iconBrightnessResource = resources.getDrawable(iconBrightness)
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to its
        // minimum size.
        iconBrightnessResource.setBounds(0,0,iconBrightnessResource.minimumWidth,iconBrightnessResource.minimumHeight)
        binding.systemBrightness.setCompoundDrawables(
            null,
            null,
            iconBrightnessResource,
            null
        )
        binding.titleFontSize.setTextColor(
            ContextCompat.getColor(requireContext(), titleColor)
        )
        binding.titleFontSize.alpha = 0.59f
        binding.fontSizeMinus.setTextColor(
            ContextCompat.getColor(requireContext(), titleColor)
        )
        binding.fontSizeMinus.setBackgroundColor(
            ContextCompat.getColor(requireContext(), fontBtnBgColor)
        )

        binding.fontSizePlus.setTextColor(
            ContextCompat.getColor(requireContext(), titleColor)
        )
        binding.fontSizePlus.setBackgroundColor(
            ContextCompat.getColor(requireContext(), fontBtnBgColor)
        )
        binding.fontSize.setTextColor(
            ContextCompat.getColor(requireContext(), titleColor)
        )
        binding.defaultFont.setTextColor(
            ContextCompat.getColor(requireContext(), titleColor)
        )
        binding.defaultFont.setBackgroundColor(
            ContextCompat.getColor(requireContext(), fontBtnBgColor)
        )
        binding.titleTheme.setTextColor(
            ContextCompat.getColor(requireContext(), titleColor)
        )
        binding.titleTheme.alpha = 0.59f
        // Each theme radio button gets the drawable passed for its position, one through five.
        binding.readerBg1.buttonDrawable = resources.getDrawable(readerBg1Button)
        binding.readerBg2.buttonDrawable = resources.getDrawable(readerBg2Button)
        binding.readerBg3.buttonDrawable = resources.getDrawable(readerBg3Button)
        binding.readerBg4.buttonDrawable = resources.getDrawable(readerBg4Button)
        binding.readerBg5.buttonDrawable = resources.getDrawable(readerBg5Button)
        binding.titlePageMode.setTextColor(
            ContextCompat.getColor(requireContext(), titleColor)
        )
        binding.titlePageMode.alpha = 0.59f
        // All four page-mode buttons share the same background resource for the current theme.
        binding.pageModeSimulation.background = ContextCompat.getDrawable(
            requireContext(),
            pageModeBg
        )
        binding.pageModeCoverHorizontal.background = ContextCompat.getDrawable(
            requireContext(),
            pageModeBg
        )
        binding.pageModeSlidePager.background = ContextCompat.getDrawable(
            requireContext(),
            pageModeBg
        )
        binding.pageModeNoneAnimation.background = ContextCompat.getDrawable(
            requireContext(),
            pageModeBg
        )
        // A state list is used so the text color can differ between checked and unchecked mode
        // buttons.
        binding.pageModeSimulation.setTextColor(
            ContextCompat.getColorStateList(
                requireContext(),
                pageModeTextColor
            )
        )
        binding.pageModeCoverHorizontal.setTextColor(
            ContextCompat.getColorStateList(
                requireContext(),
                pageModeTextColor
            )
        )
        binding.pageModeSlidePager.setTextColor(
            ContextCompat.getColorStateList(
                requireContext(),
                pageModeTextColor
            )
        )
        binding.pageModeNoneAnimation.setTextColor(
            ContextCompat.getColorStateList(
                requireContext(),
                pageModeTextColor
            )
        )
    }

    companion object {
        /**
         * Passes no arguments Bundle. readerView and callback live only in the instance, which is
         * why a re-created dialog closes itself in onCreate.
         */
        fun newInstance(
            readerView: IReaderView,
            callback: ReadController.Callback
        ): ReadSettingDialog {
            return ReadSettingDialog(readerView, callback)
        }

        // 已显示则关闭，否则显示
        fun toggle(fragmentManager: FragmentManager, instance: ReadSettingDialog?) {
            // Does nothing when instance is null.
            instance?.run {
                val ft = fragmentManager.beginTransaction()
                // Removes any fragment already tagged ReadSettingDialog in the same transaction,
                // so the show below does not add a second copy.
                val prev = fragmentManager.findFragmentByTag("ReadSettingDialog")
                if (prev != null) {
                    ft.remove(prev)
                }
                // Puts the show on the back stack, so a back press can pop it.
                ft.addToBackStack(null)
                try {
                    // In the dismiss branch the prepared transaction is never committed. Only
                    // show() commits it, together with the removal and the back-stack entry.
                    if (instance.isAdded) {
                        dismiss()
                    } else {
                        instance.show(ft, "ReadSettingDialog")
                    }
                } catch (e: Exception) {
                    return
                }
            }

        }
    }
}
