/*
 * Report form for one book, identified by the book_id passed to start. initView fetches the report
 * configuration, which provides the book title and a list of violation types. The user picks one
 * type, which is stored as mPosition, and writes a description. The submit button is enabled only
 * while a type is chosen and the description is non-empty. Both the text watcher and
 * selectPosition re-apply this rule, so whichever happens last decides the button's state.
 * Submitting sends the report and closes the screen on code 200.
 */
package com.solritec.xgyd.read.acitivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import api.BookApi;

import callback.ResponseCallback;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.ActivityJubaoBinding;
import com.solritec.xgyd.read.adapter.ScreenItemAdapter;
import com.solritec.xgyd.read.bean.ReportConfigData;
import com.aldano.library.base.BaseActivity;
import com.solritec.xgyd.read.widget.FlexboxLayoutManagerCustom;

import java.util.List;

import json.JsonUtils;

import p1.ToastUtils2;

public class JubaoActivity extends BaseActivity  implements View.OnClickListener{
    private FlexboxLayoutManagerCustom flexboxLayoutManager;
    private ScreenItemAdapter screenItemAdapter;
    private String book_id;
    @NonNull
    private   ActivityJubaoBinding vb;
    /**
     * Index of the chosen violation type in the config's list, or -1 before any choice; it is sent
     * to the server as is.
     */
    private int mPosition=-1;
    private LinearLayout.LayoutParams layoutParams;
    public static void start(Activity activity,String book_id){
        Intent intent=new Intent(activity,JubaoActivity.class);
        intent.putExtra("book_id",book_id);
        activity.startActivity(intent);
    }




    @NonNull
    @Override
    public View getContentView() {
        // vb is only assigned here, so every later use of vb depends on this call having run
        // first.
        vb= ActivityJubaoBinding.inflate(getLayoutInflater());
        return vb.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        book_id=getIntent().getStringExtra("book_id");
        // Both the submit button and the close icon are handled by onClick, which tells them apart
        // by identity.
        vb.tvOk.setOnClickListener(this::onClick);
        vb.imgClose.setOnClickListener(this);
        vb.tvOk.setBackgroundResource(R.drawable.shape_d9_radius_25);
        vb.tvOk.setTextColor(getResources().getColor(R.color.white));
        // On Android, setOnClickListener makes a view clickable, so this must come after the
        // listener is set or the button would start out enabled.
        vb.tvOk.setClickable(false);
        initScreen();
        vb.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter updates only up to 500 characters; past that it keeps the last value
                // shown, for example 500/500.
                int num=charSequence.toString().length();
                if (num<=500){
                    vb.tvContentNum.setText(num+"/500");
                }
                // Both conditions are needed; for example, text "a" with mPosition -1 keeps the
                // button grey and unclickable.
                if (vb.etContent.getText().length()>0&&mPosition>=0){
                    vb.tvOk.setBackgroundResource(R.drawable.shape_gradient_7ee2f7_b7f5b0_radius_25);
                    vb.tvOk.setTextColor(getResources().getColor(R.color.color_31373d));
                    vb.tvOk.setClickable(true);
                }else{
                    vb.tvOk.setBackgroundResource(R.drawable.shape_d9_radius_25);
                    vb.tvOk.setTextColor(getResources().getColor(R.color.white));
                    vb.tvOk.setClickable(false);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v==vb.imgClose){
            finish();
        }else if (v==vb.tvOk){
            // The phone field is sent even when empty. desc is toasted for every reply, and only
            // code 200 closes the screen, so the form stays filled in after a failure.
            BookApi.getInstance().bookReport("book_report", book_id, mPosition, vb.etContent.getText().toString(), vb.etPhone.getText().toString(), new ResponseCallback() {
                @Override
                public boolean onResponse(String data, int code, String desc, int extra, boolean cached) {
                    ToastUtils2.show(desc);
                    if (code==200){
                        finish();
                    }

                    return false;
                }
            });

        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * 筛选项
     */
    private void initScreen() {

        // Nothing is built unless the reply is code 200 and parses. In that case no types can be
        // chosen, mPosition stays -1 and submit stays disabled.
        BookApi.getInstance().getReportConfig("get_report_config", book_id, new ResponseCallback() {
            /**
             * 选中筛选子项
             */
            private void selectPosition(int position) {
                // Stores the choice, then applies the same enable rule as the text watcher.
                mPosition=position;
                if (vb.etContent.getText().length()>0){
                    vb.tvOk.setBackgroundResource(R.drawable.shape_gradient_7ee2f7_b7f5b0_radius_25);
                    vb.tvOk.setTextColor(getResources().getColor(R.color.color_31373d));
                    vb.tvOk.setClickable(true);
                }else{
                    vb.tvOk.setBackgroundResource(R.drawable.shape_d9_radius_25);
                    vb.tvOk.setTextColor(getResources().getColor(R.color.white));
                    vb.tvOk.setClickable(false);
                }
            }

            @Override
            public boolean onResponse(String data, int code, String desc, int extra, boolean cached) {
                if (code==200){
                    ReportConfigData reportConfigData= JsonUtils.fromJson(data,ReportConfigData.class);
                    if (reportConfigData!=null){
                        List<String> violationTypes=reportConfigData.getViolation_type();
                        ReportConfigData.BookInfoBean bookInfoBean=reportConfigData.getBook_info();
                        if(bookInfoBean!=null){
                            String bookName=bookInfoBean.getTitle();
                            // The title stays as the layout has it when the reply has no
                            // book_info.
                            vb.tvTitle.setText("举报《"+bookName+"》");
                        }
                        //RecyclerView
                        flexboxLayoutManager=new FlexboxLayoutManagerCustom(JubaoActivity.this);
                        vb.recy.setLayoutManager(flexboxLayoutManager);
                        // Positions reported by this adapter index into violationTypes and become
                        // mPosition.
                        screenItemAdapter=new ScreenItemAdapter(JubaoActivity.this, violationTypes);
                        vb.recy.setAdapter(screenItemAdapter);
                        screenItemAdapter.setOnItemClickListener(position -> selectPosition(position));
                    }
                }
                return false;
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
