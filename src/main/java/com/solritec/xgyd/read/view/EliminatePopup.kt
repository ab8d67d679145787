/*
 * Shows a confirm dialog that clears the app cache and reports the result. The constructor
 * inflates the layout, sets this class as the click listener for both buttons, and installs the
 * inflated view as the dialog body. onClick then either dismisses, or hides the message, shows the
 * progress view and calls clearCache. It toasts success or failure, runs the callback only on
 * success, and then dismisses.
 */
package com.solritec.xgyd.read.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper
import com.solritec.xgyd.R
import p1.CacheCleanUtil
import p1.ToastUtils2

class EliminatePopup(context: Activity, clearedCallback: ClearedCallback) : AlertDialog(context),
    View.OnClickListener {


    private val inflate: View
    private val mContext: Context
    private val mClearedCallback: ClearedCallback
    private val tv_content: TextView
    private val pb_schedule: View


    init {
        mContext = context
        mClearedCallback = clearedCallback
        inflate = LayoutInflater.from(context).inflate(R.layout.eliminate_dialog, null)
        inflate.findViewById<View>(R.id.bt_cancel).setOnClickListener(this)
        inflate.findViewById<View>(R.id.bt_confirm).setOnClickListener(this)
        tv_content = inflate.findViewById(R.id.tv_content)
        pb_schedule = inflate.findViewById(R.id.pb_schedule)
        setView(inflate)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_cancel -> {
                dismiss()
            }

            R.id.bt_confirm -> {
                tv_content.visibility = View.INVISIBLE
                pb_schedule.visibility = View.VISIBLE
                if (CacheCleanUtil.clearCache(mContext)) {
                    ToastUtils2.show("清除成功")
                    mClearedCallback.onCleared()
                    if (isShowing) {
                        dismiss()
                    }
                } else {
                    ToastUtils2.show("清除失败")
                    if (isShowing) {
                        dismiss()
                    }
                }
            }
        }
        // Every click is passed to the tracking helper with an empty label, including cancel,
        // clicks with an unmatched id and a null view.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "")
    }

    /**
     * The caller implements this; onCleared fires only after clearCache returns true, just before
     * the dialog is dismissed.
     */
    interface ClearedCallback {
        fun onCleared()
    }
}
