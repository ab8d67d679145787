/*
 * Shows the user's reading history, loaded synchronously from ReadHistoryManager, and lets them
 * tick entries and delete them. The label in txt_editor toggles between a view mode ("管理") and an
 * edit mode ("完成"). setData stores that mode in isDelete and re-runs initData, which rebuilds the
 * adapter with the new mode. beans holds the same entry objects as historyBeans, so checks made
 * through the adapter or "select all" are seen by the delete handler, which scans historyBeans.
 * onResume, pull-to-refresh and deletion all reload through initData.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.db.bean.ReadHistoryDBBean;
import com.solritec.xgyd.read.adapter.BookHistoryAdapter;
import com.solritec.xgyd.read.ui.dialog.BookHistoryDelDialog;
import com.aldano.library.base.BaseActivity;
import com.solritec.xgyd.read.utils.MyCustomItemAnimator;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import readhistory.ReadHistoryManager;

import p1.ToastUtils2;

public class HistoryActivity extends BaseActivity{

    private WrapRecyclerView rey_history;
    private SmartRefreshLayout smart_refresh;
    private BookHistoryAdapter adapter;
    private ImageView img_close;
    private LinearLayout ll_editor;
    private TextView tv_all_check,tv_delete;
    /**
     * Edit-mode flag handed to every new BookHistoryAdapter; it is true while the label reads "完成"
     * and false while it reads "管理".
     */
    private boolean isDelete=false;
    private TextView txt_editor;
    /**
     * List last returned by getAllHistory; the delete handler reads the check flags from these
     * objects.
     */
    private List<ReadHistoryDBBean> historyBeans=new ArrayList<>();
    /**
     * List the adapter displays; addAll copies references, so its entries are the very objects in
     * historyBeans.
     */
    private List<ReadHistoryDBBean> beans=new ArrayList<>();

    public static void startHistoryActivity(Context context){
        Intent intent=new Intent(context,HistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.history_layout;
    }

    @Override
    public void initData() {
        historyBeans= ReadHistoryManager.getInstance().getAllHistory();
        // With no history, only smart_refresh is hidden; beans and the current adapter are left as
        // they were.
        if (historyBeans.size()>0) {
            beans.clear();
            beans.addAll(historyBeans);
            rey_history.setLayoutManager(new LinearLayoutManager(this));
            // A new adapter is built on each load, so it picks up the current isDelete and any
            // change to beans.
            adapter = new BookHistoryAdapter(this, beans,isDelete,1);
            rey_history.setAdapter(adapter);
            smart_refresh.setVisibility(View.VISIBLE);
        }else {
            smart_refresh.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the adapter over the in-memory beans without reading the store, so checks just set
     * are shown; it does nothing when beans is empty.
     */
    private void notifyData(){
        if (beans.size()>0) {
            rey_history.setLayoutManager(new LinearLayoutManager(this));
            adapter = new BookHistoryAdapter(this, beans,isDelete,1);
            rey_history.setAdapter(adapter);
        }
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        rey_history = findViewById(R.id.rv_community);
        smart_refresh = findViewById(R.id.smart_refresh);
        img_close=findViewById(R.id.img_close);
        ll_editor=findViewById(R.id.ll_editor);

        rey_history.setHasFixedSize(false);
        rey_history.setOverScrollMode(View.OVER_SCROLL_NEVER);

        ll_editor=findViewById(R.id.ll_editor);
        tv_all_check=findViewById(R.id.tv_all_check);
        tv_delete=findViewById(R.id.tv_delete);
        txt_editor=findViewById(R.id.txt_editor);
        rey_history.setItemAnimator(new MyCustomItemAnimator());
        smart_refresh.setEnableLoadMore(false);
        rey_history.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // initData is synchronous, so the refresh spinner can be closed right after it returns.
        smart_refresh.setOnRefreshListener(refreshLayout -> {

            initData();

            refreshLayout.finishRefresh();

        });
        // Only sets checks to true; there is no matching "unselect all" here.
        tv_all_check.setOnClickListener(view -> {
            if (beans.size()>0){
                for (int i=0;i<beans.size();i++){
                    beans.get(i).setCheck(true);
                }
                notifyData();
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(view);
        });
        tv_delete.setOnClickListener(view -> {

            // The deletion work lives in the callback given to setOnClickListener; this handler
            // itself only shows the dialog.
            BookHistoryDelDialog bookHistoryDelDialog=new BookHistoryDelDialog(HistoryActivity.this);
            // deleted becomes true once any checked entry has been deleted. If nothing was
            // checked, the list and the mode stay as they were.
            bookHistoryDelDialog.setOnClickListener(() -> {
                boolean deleted=false;
                for (int i=0;i<historyBeans.size();i++){
                    if (historyBeans.get(i).isCheck()){
                        ReadHistoryManager.getInstance().deleteHistory(historyBeans.get(i).getBook_id());
                        deleted=true;
                    }
                }
                if (!deleted){
                    return;
                }
                // beans is emptied before reloading so entries removed from the store do not
                // linger in the shown list.
                beans.clear();
                initData();
                // From "完成" this switches to "管理" and leaves edit mode; from "管理" it enters edit
                // mode. Both paths go through setData, which reloads once more.
                if (TextUtils.equals(txt_editor.getText(),"管理")){
                    txt_editor.setText("完成");
                    setData(true);
                }else{
                    txt_editor.setText("管理");
                    setData(false);
                }
            });
            bookHistoryDelDialog.show();
            ThinkingDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Entering edit mode re-reads the store; with no history it only shows a toast, and the
        // label and mode stay unchanged.
        txt_editor.setOnClickListener(view -> {

            if (TextUtils.equals(txt_editor.getText(),"管理")){
                List<ReadHistoryDBBean> list= ReadHistoryManager.getInstance().getAllHistory();
                if (list==null||list.size()==0){
                    ToastUtils2.show("无可管理内容");
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                txt_editor.setText("完成");
                setData(true);
            }else{
                txt_editor.setText("管理");
                setData(false);
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(view);
        });
        img_close.setOnClickListener(view -> {
            finish();
            ThinkingDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so history changed by other screens is shown.
        initData();
    }

    //完成 true
    //管理 false
    public void setData(boolean isDelete){
        // The mode is stored before initData so the adapter built there receives it; the bar
        // holding "select all" and "delete" is visible only in edit mode.
        this.isDelete=isDelete;
        initData();
        if (isDelete){
            ll_editor.setVisibility(View.VISIBLE);
        }else{
            ll_editor.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
