/*
 * Shows a centered, wrap-content message dialog with a title, a description, a clickable image and
 * a button. The constructor inflates the layout and finds the views, so callers can fill the
 * dialog before showing it. setTextDes sets the text and sizes the image; tapping the image opens
 * a URL, opens a book detail screen or does neither, depending on the LaterInfo route type, and
 * then dismisses. setButton1 routes the button to a caller callback, and the getters expose the
 * image and a container frame.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.acitivity.BookDetailActivity;
import com.solritec.xgyd.read.bean.LaterInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import com.blankj.utilcode.util.SizeUtils;

public class LaterDialog extends Dialog implements View.OnClickListener {

    /**
     * Route type and book id are read from this object at click time, not when the dialog is
     * built.
     */
    private LaterInfo laterInfo;
    private ImageView letterImage;
    private TextView tv_des;
    private TextView btn;
    private Context context;
    private TextView tv_title;
    private FrameLayout adview;

    public LaterDialog(final Context context, LaterInfo laterInfo) {
        super(context, R.style.NormalDialog);
        this.laterInfo = laterInfo;
        setCanceledOnTouchOutside(true);
        // 设置窗口大小
        getWindow().getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置窗口位置
        getWindow().getAttributes().y = 0;
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // Writing the attributes back applies the size, offset and gravity changes to the window.
        getWindow().setAttributes(getWindow().getAttributes());
        // Only an Activity context becomes the owner activity; any other context leaves the owner
        // unset.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        this.context = context;
        setContentView(R.layout.dialog_letter);
        letterImage = findViewById(R.id.znx);
        tv_des = findViewById(R.id.tv_des);
        btn = findViewById(R.id.iv_close);
        tv_title = findViewById(R.id.tv_title);
        adview = findViewById(R.id.adview);
    }

    /**
     * Makes the button visible; a click calls the callback and then records the click, and the
     * dialog is not dismissed by this handler.
     */
    public void setButton1(final ClickCallback callback) {
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(this);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
    }

    public void setTextDes(String text_title, String text_des, final String url) {

        this.tv_des.setText(text_des);
        tv_des.setTextColor(ContextCompat.getColor(context, R.color.black0));
        tv_title.setText(text_title + "");
        letterImage.getLayoutParams().width = SizeUtils.dp2px(252);
        // Height keeps a 117:702 ratio to the width, and multiplying before dividing keeps integer
        // precision. For example, a 756 px width gives 756 * 117 / 702 = 126 px.
        letterImage.getLayoutParams().height = SizeUtils.dp2px(252) * 117 / 702;
        letterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> ma = new HashMap<>();
                // TextUtils.equals accepts a null route type. A null or any unmatched value takes
                // neither branch and only dismisses.
                if(TextUtils.equals("1",laterInfo.getRoute_type())){
                    ma.put("type", "点击链接");
                    if (!TextUtils.isEmpty(url)) {
                        // Any exception from parsing the URL or starting the view intent is
                        // caught, so the tap still reaches the dismiss below.
                        try {
                            HashMap<String, String> map_click = new HashMap<>();
                            map_click.put("source", "zhanneixin");
                            MobclickAgent.onEvent(context, "click_later_url", map_click);
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }else if(TextUtils.equals("2",laterInfo.getRoute_type())){
                    //跳转书籍详情
                    BookDetailActivity.startBookDetailActivity(context,laterInfo.getBook_id());
                }
                // Runs for every route type, after any navigation has been started.
                if (isShowing()) {
                    dismiss();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
    }



    /**
     * Exposes the layout's container frame so callers can add their own views.
     */
    public ViewGroup getViewGroup() {
        return adview;
    }

    public ImageView getZnxView() {
        return letterImage;
    }



    public interface ClickCallback {
        public void onClick();
    }


    /**
     * Only records the click.
     */
    @Override
    public void onClick(View v) {
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }
}
