/*
 * Lets the user pick a reading gender, saved through AccountManager, in one of two modes chosen by
 * the "type" extra. With type 0 (cold start, per the field comment) a skip button shows, and a
 * card tap saves the choice and opens MainActivity at once; a non-empty bookid also opens
 * ReadActivity on top while a timer later rewrites the clipboard. Any other type shows close and
 * enter buttons, preselects the stored gender and saves only on enter. selectSex and isCheck are
 * shared by the click handlers, skip and onDestroy, which reports a "read_like" event through
 * checkSexUp when no choice was flagged.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.GameVideoApplication;
import com.aldano.library.base.BaseActivity;
import com.aldano.library.log.Logger;

import java.util.HashMap;
import java.util.Map;

import account.AccountManager;
import api.BookApi;
import utils.StatisticsUtils;

public class SexCheckActivity extends BaseActivity {

    private TextView tvOperation;
    private ImageView ivBoy;
    private ImageView ivGirl;
    private ImageView ivBoySelect;
    private ImageView ivGirlSelect;
    /**
     * Read in initView with default 1, so a missing extra behaves like any non-zero value: close
     * and enter buttons, and no skip.
     */
    private int type = 1; //默认显示右上角取消按钮，为0：冷启动，有跳转按钮
    /**
     * 1 means boy and 2 girl; in type 0 the tapped card always sets it before skip() saves it.
     */
    private int selectSex = 1; //默认选中1 ，男生
    /**
     * Set by a card tap or by skip(); if it is still false in onDestroy, an extra event is
     * reported.
     */
    private boolean isCheck = false; // 是否有选择
    /**
     * Kept so onDestroy can cancel the clipboard rewrite if the screen closes within its 300 ms.
     */
    private CountDownTimer countDownTimer;
    private ImageView img_close;
    private TextView tv_title;
    private TextView tvEnter;
    /**
     * Becomes null when the activity is started through the two-argument overload, since initView
     * assigns getStringExtra's result; getCopy handles that through TextUtils.isEmpty.
     */
    private String bookid = "";

    /**
     * Sends one "read_like" event whose sex_check label follows sex (1 boy, 2 girl). Type 0 adds a
     * sex_check_splash key and maps any other sex to the unselected label. Other types add
     * sex_check_mine and send nothing for a sex outside 1 and 2.
     */
    private void checkSexUp(int sex, int type) {
        // 上报性别选择
        // type 为0：冷启动，有跳转按钮

        if (type == 0) {
            if (sex == 1) {
                Map<String, String> params = new HashMap<>();
                params.put("column", "总量");
                params.put("sex_check", "男");
                params.put("sex_check_splash", "启动页_男");
                StatisticsUtils.onEvent(this, "read_like", params);
            } else if (sex == 2) {
                Map<String, String> params = new HashMap<>();
                params.put("column", "总量");
                params.put("sex_check", "女");
                params.put("sex_check_splash", "启动页_女");
                StatisticsUtils.onEvent(this, "read_like", params);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("column", "总量");
                params.put("sex_check", "未选择");
                params.put("sex_check_splash", "启动页_未选择");
                StatisticsUtils.onEvent(this, "read_like", params);
            }
        } else {
            if (sex == 1) {
                Map<String, String> params = new HashMap<>();
                params.put("column", "总量");
                params.put("sex_check", "男");
                params.put("sex_check_mine", "我的页面_男");
                StatisticsUtils.onEvent(this, "read_like", params);
            } else if (sex == 2) {
                Map<String, String> params = new HashMap<>();
                params.put("column", "总量");
                params.put("sex_check", "女");
                params.put("sex_check_mine", "我的页面_女");
                StatisticsUtils.onEvent(this, "read_like", params);
            }
        }
    }

    /**
     * Persists selectSex and saves the account before reporting, then opens MainActivity and
     * finishes. isCheck is set before finish() so onDestroy does not also report an unselected
     * choice.
     */
    private void skip() {
        BookApi.getInstance().report(2, 1, null);
        // 保存所选性别
        AccountManager.getInstance().setSex(selectSex);
        AccountManager.getInstance().save();
        isCheck = true;
        checkSexUp(selectSex, type);
        MainActivity.startMainActivity(this);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Used with type 0 and a book id, which initView then hands to ReadActivity.
     */
    public static void startSexCheckActivity(Context context, int showType, String bookid) {
        Intent intent = new Intent(context, SexCheckActivity.class);
        intent.putExtra("type", showType);
        intent.putExtra("bookid", bookid);
        context.startActivity(intent);
    }

    public static void startSexCheckActivity(Context context, int showType) {
        Intent intent = new Intent(context, SexCheckActivity.class);
        intent.putExtra("type", showType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sex_check_layout;
    }

    /**
     * A 300 ms timer whose tick interval equals its length, so onFinish runs once. It reads the
     * primary clip through the application context and sets it back; any exception from either
     * call is only logged.
     */
    public void clearClipboard() {
        countDownTimer = new CountDownTimer(300, 300) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                ClipboardManager cm = (ClipboardManager) GameVideoApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    try {
                        ClipData data = cm.getPrimaryClip();
                        cm.setPrimaryClip(data);
                    } catch (Exception c) {
                        Logger.e(c.getMessage());
                    }
                }
            }
        }.start();
    }

    /**
     * Called only by initView in type 0: opens the book first when one was passed, then always
     * schedules the clipboard rewrite.
     */
    public void getCopy() {
        if (!TextUtils.isEmpty(bookid))
            ReadActivity.startActivity(this, bookid, 0);

        clearClipboard();
    }


    @Override
    public void initView() {
        initStatusBar();
        tvOperation = findViewById(R.id.tv_operation);
        ConstraintLayout clBoy = findViewById(R.id.cl_boy);
        ConstraintLayout clGirl = findViewById(R.id.cl_girl);
        ivBoy = findViewById(R.id.iv_boy);
        ivGirl = findViewById(R.id.iv_girl);
        ivBoySelect = findViewById(R.id.iv_boy_select);
        ivGirlSelect = findViewById(R.id.iv_girl_select);
        img_close = findViewById(R.id.img_close);
        tv_title = findViewById(R.id.tv_title);
        tvEnter = findViewById(R.id.tv_enter);
        // Both extras are read here, before the branches below and before the handlers that depend
        // on type are set up.
        type = getIntent().getIntExtra("type", 1);
        bookid = getIntent().getStringExtra("bookid");
        if (type == 0) {
            img_close.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);
            // Only this branch shows tvOperation and gives it the text its click handler checks,
            // so skipping works in type 0 only.
            tvOperation.setVisibility(View.VISIBLE);
            tvOperation.setText("跳过");
            tvEnter.setVisibility(View.GONE);
            getCopy();
        } else {
            img_close.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            tvEnter.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the view's space in the layout while it takes no clicks.
            tvOperation.setVisibility(View.INVISIBLE);
        }

        // 如果已经选择了性别，则默认选择相应性别
        if (type != 0) {
            // 当选择了性别之后，重新打开，需要默认选中相应性别
            if (AccountManager.getInstance().getSex() == 1) {
                selectSex = 1;
                ivBoySelect.setSelected(true);
                ivGirlSelect.setSelected(false);
            } else {
                // Any stored value other than 1, including one never set, preselects girl, so
                // tapping enter without touching a card saves 2.
                selectSex = 2;
                ivBoySelect.setSelected(false);
                ivGirlSelect.setSelected(true);
            }
        }
        ivBoy.setBackgroundResource(R.drawable.select_sex_boy);
        ivGirl.setBackgroundResource(R.drawable.select_sex_girl);
        // Skipping reports (3, 1) rather than the (2, 1) of skip(). It leaves without saving a
        // gender or setting isCheck, so onDestroy then reports the unselected case.
        tvOperation.setOnClickListener(v -> {
            if ("跳过".equals(tvOperation.getText().toString())) {
                BookApi.getInstance().report(3, 1, null);
                MainActivity.startMainActivity(this);
                finish();
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        // In type 0 a tap saves and leaves at once; otherwise it only moves the selection until
        // enter is tapped.
        clBoy.setOnClickListener(v -> {


            selectSex = 1;
            ivBoySelect.setSelected(true);
            ivGirlSelect.setSelected(false);
            ivBoy.setBackgroundResource(R.drawable.select_sex_boy);
            ivGirl.setBackgroundResource(R.drawable.select_sex_girl);
            isCheck = true;
            if (type == 0) {
                skip();
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        clGirl.setOnClickListener(v -> {

            selectSex = 2;
            ivBoySelect.setSelected(false);
            ivGirlSelect.setSelected(true);
            ivBoy.setBackgroundResource(R.drawable.select_sex_boy);
            ivGirl.setBackgroundResource(R.drawable.select_sex_girl);
            isCheck = true;
            if (type == 0) {
                //上报性别
                skip();
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Leaves without saving; isCheck keeps whatever value earlier card taps gave it.
        img_close.setOnClickListener(v -> {
            MainActivity.startMainActivity(this);
            finish();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Saves whatever selectSex holds, which is the preselected stored gender if no card was
        // tapped.
        tvEnter.setOnClickListener(v -> {
            skip();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Cancels the pending clipboard timer so its onFinish cannot run after destruction. In type 0
     * it opens MainActivity whatever the exit route, back included, and it reports through
     * checkSexUp with sex 2 when isCheck is still false.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (type == 0) {
            MainActivity.startMainActivity(this);
        }
        if (!isCheck) {
            // 未选择性别，上报未选择
            checkSexUp(2, type);
        }
    }
}
