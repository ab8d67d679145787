/*
 * Shows a QR code for AppConfig.shareUrl and offers two actions: copying the URL to the clipboard,
 * and saving a JPEG of the whole window to external storage once storage permissions are granted,
 * then registering it with MediaStore. initView finds the views and wires the clicks. initData
 * builds the QR bitmap into img_erweima, which initView must already have assigned, and
 * qrCodeBitmap gates the save action. Each action, and each run of initView, sends a "share_click"
 * analytics event.
 */
package com.solritec.xgyd.read.acitivity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import config.AppConfig;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.aldano.library.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import utils.PermissionCallback;
import permission.PermissionHelper;
import utils.QrCodeUtils;
import utils.StatisticsUtils;
import p1.ToastUtils2;

import com.blankj.utilcode.util.SizeUtils;

public class ShareActivity extends BaseActivity {

    private ImageView img_close;
    private TextView tv_copy_url;
    private TextView tv_save_erweima;
    /**
     * Null while shareUrl is empty, in which case the save button only tracks the click.
     */
    private Bitmap qrCodeBitmap;

    private ImageView img_erweima;
    /**
     * Both storage permissions are requested together before any file is written.
     */
    private String[] mStore = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.share_layout;
    }

    public static void startShareActivity(Context c) {
        c.startActivity(new Intent(c, ShareActivity.class));
    }

    @Override
    public void initData() {
        super.initData();
        if (!TextUtils.isEmpty(AppConfig.shareUrl)) {
            Bitmap logo = BitmapFactory.decodeResource(this.getResources(), 0, null);
            qrCodeBitmap = QrCodeUtils.createQrCode("" + AppConfig.shareUrl, SizeUtils.dp2px(154.0F), SizeUtils.dp2px(154.0F),
                    "UTF-8", "H", "1", Color.BLACK, Color.WHITE,
                    logo, 0.2F);
            img_erweima.setImageBitmap(qrCodeBitmap);
        }
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        img_close = findViewById(R.id.img_close);
        tv_copy_url = findViewById(R.id.tv_copy_url);
        tv_save_erweima = findViewById(R.id.tv_save_erweima);
        img_erweima = findViewById(R.id.img_erweima);

        // The event is sent only after permission is granted; a denial shows a toast and writes
        // nothing.
        tv_save_erweima.setOnClickListener(view -> {
            if (qrCodeBitmap != null) {
                PermissionHelper.request(ShareActivity.this, mStore, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Map<String, String> params = new HashMap<>();
                        params.put("click", "点击保存本地");
                        StatisticsUtils.onEvent(ShareActivity.this, "share_click", params);
                        savePhotoAlbum(ShareActivity.this);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils2.show("暂无存储权限，无法保存");
                    }
                });

            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(view);
        });
        img_close.setOnClickListener(v -> {
            finish();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The URL is copied as plain text labelled "kl"; with an empty URL nothing is copied and
        // no event is sent.
        tv_copy_url.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(AppConfig.shareUrl)) {
                Map<String, String> params = new HashMap<>();
                params.put("click", "点击复制链接");
                StatisticsUtils.onEvent(ShareActivity.this, "share_click", params);
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("kl", AppConfig.shareUrl);
                myClipboard.setPrimaryClip(myClip);
                ToastUtils2.show("复制成功");
            } else {
                ToastUtils2.show("复制链接为空");
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Sent on every run of initView, so it counts screen openings rather than actions.
        Map<String, String> params = new HashMap<>();
        params.put("column", "分享点击总量");
        StatisticsUtils.onEvent(ShareActivity.this, "share_click", params);
    }

    /**
     * Saves a capture of the decor view's drawing cache, so the file holds the whole visible
     * window, not just qrCodeBitmap. The file goes into a "Boohee" folder at the external storage
     * root. If creating that folder fails, opening the stream fails and the FileNotFoundException
     * branch shows the failure toast.
     */
    public void savePhotoAlbum(Context c) {
        View dView = getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        Bitmap bmp = dView.getDrawingCache();
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Named by the current millisecond, so each save normally gets a new file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils2.show("保存失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils2.show("保存失败");
            return;
        }

        try {
            // c supplies only the content resolver here; a failed insert also returns before the
            // success toast.
            MediaStore.Images.Media.insertImage(c.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils2.show("保存失败");
            return;
        }
        ToastUtils2.show("已保存二维码");
    }

}
