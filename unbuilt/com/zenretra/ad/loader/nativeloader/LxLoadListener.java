/*
 * Receives the SDK's native render-data callbacks and routes the first item of a non-empty list by
 * adConfig.adType. When adConfig.downloadConfirm is 1, it also puts a confirmation dialog in front
 * of app downloads. The first item is stored as the loader's render data for every type, so the
 * later confirm flow always works on that item. NOFILL then posts it to the loader's handler;
 * other types also store it as ad data and set the ad state ready. Empty lists and failures go to
 * the listener for NOFILL and mark other types failed.
 */
package com.zenretra.ad.loader.nativeloader;

import static com.zenretra.ad.nativeloader.NativeAdLoader.*;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

import com.lenovo.sdk.ads.LXError;
import com.lenovo.sdk.ads.compliance.LXApkDownloadConfirmListener;
import com.lenovo.sdk.ads.compliance.LXApkInfo;
import com.lenovo.sdk.ads.compliance.LXApkInfoCallBack;
import com.lenovo.sdk.ads.compliance.LXDownloadConfirmCallBack;
import com.lenovo.sdk.ads.nativ.LXNativeLoadListener;
import com.lenovo.sdk.ads.nativ.LXNativeRenderData;

import com.zenretra.ad.config.AdConfig;

import java.util.List;

final class LxLoadListener implements LXNativeLoadListener {
    private final NativeAdLoader loader;
    private final AdConfig adConfig;

    LxLoadListener(NativeAdLoader loader, AdConfig adConfig) {
        this.loader = loader;
        this.adConfig = adConfig;
    }

    @Override
    public void onADLoaded(List<LXNativeRenderData> list) {
        if (list != null && !list.isEmpty() && list.size() > 0) {
            reportUrls(adConfig.trackingUrls);
            markInited(loader);
            // Stored before the branch so the download-confirm block below finds it whatever the
            // adType.
            setLxRenderData(loader, list.get(0));
            if (adConfig.adType == AdConfig.AdType.NOFILL.value) {
                Message msg = Message.obtain();
                msg.what = 311;
                setLxRenderData(loader, list.get(0));
                msg.obj = getLxRenderData(loader);
                loader.handler.sendMessage(msg);
            } else {
                setLxAdData(loader, list.get(0));
                setAdStateReady(loader, adConfig);
            }
            // The confirm listener is attached after the ad has already been posted or marked
            // ready.
            if (adConfig.downloadConfirm == 1) {
                // ask the user before the app download starts
                getLxRenderData(loader).setDownloadConfirmListener(new LXApkDownloadConfirmListener() {
                    @Override
                    public void onDownloadConfirm(Context context, LXDownloadConfirmCallBack callBack) {
                        getLxRenderData(loader).fetchApkDownloadInfo(new LXApkInfoCallBack() {
                            @Override
                            public void onApkInfo(LXApkInfo apkInfo) {
                                try {
                                    // If building or showing the dialog throws, the download is
                                    // cancelled.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(loader), android.R.style.Theme_DeviceDefault_Light_Dialog); //创建AlertDialog对象
                                    builder.setIcon(null);
                                    builder.setTitle("下载确认信息：" + apkInfo);
                                    builder.setMessage("点击确定");
                                    // Confirm calls onConfirm and cancel calls onCancel on the SDK
                                    // callback; dismissing the dialog another way calls neither.
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            callBack.onConfirm();
                                        }
                                    });
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            callBack.onCancel();
                                        }
                                    });
                                    builder.show();
                                } catch (Exception | Error e) {
                                    callBack.onCancel();
                                }
                            }
                        });
                    }
                });
            }
        } else {
            // With no listener, an empty NOFILL result is dropped.
            if (adConfig.adType != AdConfig.AdType.NOFILL.value) {
                markAdFailed(loader, adConfig);
            } else if (getListener(loader) != null) {
                getListener(loader).onAdFailed("Request error 8206");
            }
        }

    }

    @Override
    public void onFailed(LXError lxError) {
        // Non-NOFILL types mark the ad failed on the loader. NOFILL reports to the listener, with
        // the SDK code and message inside the 8207 text.
        if (adConfig.adType != AdConfig.AdType.NOFILL.value) {
            markAdFailed(loader, adConfig);
        } else if (getListener(loader) != null) {
            getListener(loader).onAdFailed("Request error 8207[" + lxError.getErrorCode() + " ," + lxError.getErrorMsg() + "]");
        }
    }
}
