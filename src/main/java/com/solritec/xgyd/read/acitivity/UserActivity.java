/*
 * Shows the signed-in user's profile and routes each row to an edit action. The getuserinfo
 * response fills the avatar, nickname, sex, id and masked phone, and also refreshes the cached uid
 * and token used by the later requests. Sex edits and avatar uploads call the server directly and
 * then post event 8193 with arg1 1. A listener registered in initView and unregistered in
 * onDestroy refetches the profile only when 8193 arrives with arg1 0, as posted after a phone
 * change or logout. Nickname, phone and cancellation edits open separate activities and pass them
 * the current values as extras.
 */
package com.solritec.xgyd.read.acitivity;

import result.OnResultCallback;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import config.AppConfig;

import com.luck.picture.lib.entity.LocalMedia;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.UserInfoBean;
import com.solritec.xgyd.read.ui.dialog.ExitAccountDialog;
import com.solritec.xgyd.read.ui.dialog.UpdUserDataDialog;
import com.aldano.library.base.BaseActivity;
import com.aldano.library.dialog.LoadingDialog;
import com.aldano.library.log.Logger;

import account.AccountManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import l1.HttpClient;

import callback.ResponseCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import util.ImageLoader;
import p1.ToastUtils2;

import utils.PermissionCallback;
import permission.PermissionHelper;

import selector.PictureSelectorHelper;

import picture.PictureConfig;

import event.EventBusHelper;
import event.EventListener;

import json.JsonUtils;

public class UserActivity extends BaseActivity implements View.OnClickListener {
    private ImageView img_back;
    private LinearLayout ll_pic;
    private LinearLayout ll_nickname;
    private LinearLayout ll_sex;
    private LinearLayout ll_id;
    private LinearLayout ll_phone;
    private LinearLayout ll_phone_clear;
    private LinearLayout ll_out_to_login;
    private ImageView img_pic;
    private TextView tv_nickname;
    private TextView tv_sex;
    private TextView tv_id;
    private TextView tv_phone;
    /**
     * Reset from AccountManager on every updUserData call, so later requests use the most recently
     * stored credentials.
     */
    private String getUserInfo_uid;
    private String getUserInfo_token;
    /**
     * Requested before opening the gallery. The gallery opens only when every permission in this
     * array is granted.
     */
    private static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
    };
    private String nickname;
    /**
     * Both fields stay null until getuserinfo succeeds, and are passed as extras to the phone and
     * cancellation screens.
     */
    private String mobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        // Loads the profile as soon as the screen starts. The same call also fills getUserInfo_uid
        // and getUserInfo_token, which the sex, upload and logout requests read.
        updUserData();
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        img_back = findViewById(R.id.img_back);
        ll_pic = findViewById(R.id.ll_pic);
        ll_nickname = findViewById(R.id.ll_nickname);
        ll_sex = findViewById(R.id.ll_sex);
        ll_id = findViewById(R.id.ll_id);
        ll_phone = findViewById(R.id.ll_phone);
        ll_phone_clear = findViewById(R.id.ll_phone_clear);
        ll_out_to_login = findViewById(R.id.ll_out_to_login);
        img_pic = findViewById(R.id.img_pic);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_sex = findViewById(R.id.tv_sex);
        tv_id = findViewById(R.id.tv_id);
        tv_phone = findViewById(R.id.tv_phone);
        img_back.setOnClickListener(this);
        ll_pic.setOnClickListener(this);
        ll_nickname.setOnClickListener(this);
        ll_sex.setOnClickListener(this);
        ll_id.setOnClickListener(this);
        ll_phone.setOnClickListener(this);
        ll_phone_clear.setOnClickListener(this);
        ll_out_to_login.setOnClickListener(this);
        // From this point, event 8193 with arg1 0 from any sender triggers a profile reload.
        EventBusHelper.getInstance().register(listener);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.ll_pic) {
            // The first option takes a photo with the camera and the second picks an image from
            // local storage. Each option is gated by its own permission request.
            UpdUserDataDialog userDataDialog = new UpdUserDataDialog(UserActivity.this, "拍照", "本地上传");
            userDataDialog.show();
            userDataDialog.setOnClickListener(new UpdUserDataDialog.OptionCallback() {
                @Override
                public void onFirst() {
                    PermissionHelper.with(UserActivity.this).permission(Manifest.permission.CAMERA).request(new PermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> granted, boolean all) {
                            // A partial grant returns without opening the camera.
                            if (!all) {
                                return;
                            } else {
                                takePhoto();
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> denied, boolean never) {
                            // Only a permanent denial is handled, with a toast and a jump to the
                            // app's system settings. An ordinary denial does nothing, so the user
                            // can tap again.
                            if (never) {
                                ToastUtils2.show("被永久拒绝授权，请手动授予相机权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                PermissionHelper.openSettings(UserActivity.this, denied);
                            }
                        }
                    });
                }

                @Override
                public void onSecond() {
                    PermissionHelper.with(UserActivity.this).permission(STORAGE_PERMISSIONS).request(new PermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> granted, boolean all) {
                            if (!all) {
                                return;
                            } else {
                                takePic();
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> denied, boolean never) {
                            // Unlike the camera path, a permanent denial here opens the settings
                            // page without showing a toast.
                            if (never) {
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                PermissionHelper.openSettings(UserActivity.this, denied);
                            }
                        }
                    });
                }
            });
        } else if (view.getId() == R.id.ll_nickname) {
            Intent intent = new Intent(UserActivity.this, UpdNickNameActivity.class);
            // Passes the nickname as currently displayed, which is empty until the profile has
            // loaded.
            intent.putExtra("upd_nickname", tv_nickname.getText().toString());
            startActivity(intent);
        } else if (view.getId() == R.id.ll_sex) {
            UpdUserDataDialog sexDialog = new UpdUserDataDialog(UserActivity.this, "男", "女");
            sexDialog.show();
            sexDialog.setOnClickListener(new UpdUserDataDialog.OptionCallback() {
                @Override
                public void onFirst() {
                    // The server receives "1" for the first option and "2" for the second.
                    // updUserDataSex maps "1" back to 男生 and any other value to 女生.
                    updUserDataSex("1");
                }

                @Override
                public void onSecond() {
                    updUserDataSex("2");
                }
            });
        } else if (view.getId() == R.id.ll_id) {
            // Copies the displayed id only when it is non-empty, so a tap before the profile loads
            // does nothing.
            if (!TextUtils.isEmpty(tv_id.getText().toString())) {
                ClipboardManager mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                mClipboard.setText(tv_id.getText().toString());
                ToastUtils2.show("已复制到剪贴板");
            }
        } else if (view.getId() == R.id.ll_phone) {
            Intent intent = new Intent(UserActivity.this, UpdUserPhoneActivity.class);
            // mobile is the unmasked number from the last successful load, and is null if no load
            // has succeeded yet.
            intent.putExtra("upd_user_phone", mobile);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_phone_clear) {
            Intent intent = new Intent(UserActivity.this, CancellationPhoneActivity.class);
            intent.putExtra("outlogin_name", nickname);
            intent.putExtra("outlogin_mobile", mobile);
            startActivity(intent);

        } else if (view.getId() == R.id.ll_out_to_login) {
            ExitAccountDialog.showDialog(UserActivity.this, new ExitAccountDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    exitAccount();
                }

                @Override
                public void onCancel() {

                }
            });
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
    }

    //退出登录
    private void exitAccount() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", getUserInfo_uid);
        params.put("token", getUserInfo_token);
        HttpClient.getInstance().post("exitAccount", params, new ResponseCallback() {
            @Override
            public boolean onResponse(String response, int postCode, String msg, int extra, boolean cached) {
                if (postCode == 200) {
                    // The local session is cleared only after the server confirms. Any other code
                    // leaves the user signed in and shows the server message.
                    AccountManager.getInstance().logout();
                    // Because arg1 is 0, this screen's own listener also matches the event and
                    // calls updUserData before MainActivity opens.
                    EventBusHelper.getInstance().post(8193, 0, 0, null);
                    MainActivity.startMainActivity(UserActivity.this);
                } else {
                    ToastUtils2.show(msg);
                }
                return false;
            }
        });
    }

    //拍照
    private void takePhoto() {
        PictureSelectorHelper.create(this).camera(PictureConfig.getConfig()).onResult(new OnResultCallback<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                LoadingDialog dialog = new LoadingDialog(UserActivity.this);
                dialog.show();
                // Only the first selected item is uploaded, through the path returned by
                // getRealPath.
                File file = new File(result.get(0).getRealPath());
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
                HashMap<String, Object> params = new HashMap<>();
                params.put("uid", getUserInfo_uid);
                params.put("token", getUserInfo_token);
                // The file is sent together with the uid and token cached by the latest
                // updUserData call.
                HttpClient.getInstance().upload("editUserInfo2", params, file, new ResponseCallback() {
                    @Override
                    public boolean onResponse(String response, int postCode, String msg, int extra, boolean cached) {
                        if (postCode == 200) {
                            // arg1 1 does not trigger this screen's listener, so the profile
                            // reload is done by the direct updUserData call below.
                            EventBusHelper.getInstance().post(8193, 1, 0, null);
                            updUserData();
                        } else {
                            ToastUtils2.show(msg);
                        }
                        // The dialog is dismissed on both the success and the error path, so a
                        // failed upload does not leave the loading overlay on screen.
                        dialog.dismiss();
                        return false;
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    //本地
    private void takePic() {
        PictureSelectorHelper.create(this).gallery(PictureConfig.getConfig()).onResult(new OnResultCallback<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                LoadingDialog dialog = new LoadingDialog(UserActivity.this);
                dialog.show();
                // Same upload flow as takePhoto, except the image comes from the gallery instead
                // of the camera.
                File file = new File(result.get(0).getRealPath());
                HashMap<String, Object> params = new HashMap<>();
                params.put("uid", getUserInfo_uid);
                params.put("token", getUserInfo_token);
                HttpClient.getInstance().upload("editUserInfo2", params, file, new ResponseCallback() {
                    @Override
                    public boolean onResponse(String response, int postCode, String msg, int extra, boolean cached) {
                        if (postCode == 200) {
                            EventBusHelper.getInstance().post(8193, 1, 0, null);
                            updUserData();
                        } else {
                            ToastUtils2.show(msg);
                        }
                        dialog.dismiss();
                        return false;
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public EventListener listener = new EventListener() {
        @Override
        public void onEvent(int event, int arg1, int arg2, Object obj) {
            Logger.log("打印讯息--"+event);
            // Only event 8193 with arg1 0 causes a refetch. Posts with arg1 1, as sent after this
            // screen's own edits, are only logged.
            if (event == 8193) {
                if (arg1 == 0) {
                    updUserData();
                }
            }
        }
    };

    //性别修改
    private void updUserDataSex(String sex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", getUserInfo_uid);
        params.put("token", getUserInfo_token);
        params.put("sex", sex);
        HttpClient.getInstance().post("editUserInfo", params, new ResponseCallback() {
            @Override
            public boolean onResponse(String response, int postcode, String msg, int extra, boolean cached) {
                if (postcode == 200) {
                    // The label is updated locally from the value sent, without refetching the
                    // profile.
                    if (TextUtils.equals("1", sex)) {
                        tv_sex.setText("男生");
                    } else {
                        tv_sex.setText("女生");
                    }
                    // arg1 1 tells listeners about the change without making this screen reload,
                    // since its label is already updated.
                    EventBusHelper.getInstance().post(8193, 1, 0, null);
                } else {
                    ToastUtils2.show(msg);
                }
                return false;
            }
        });
    }

    //加载用户信息
    private void updUserData() {
        AccountManager userInfo = AccountManager.getInstance();
        // The token and uid are refreshed before the request, so this call and every later request
        // use what AccountManager currently holds.
        getUserInfo_token = userInfo.getToken();
        getUserInfo_uid = userInfo.getUid();
        HttpClient.getInstance().getUserInfo("getuserinfo", getUserInfo_token, getUserInfo_uid, new ResponseCallback() {
            @Override
            public boolean onResponse(String response, int postcode, String msg, int extra, boolean cached) {
                // An empty body or a non-200 code leaves every view and field as it was, with no
                // toast.
                if (!TextUtils.isEmpty(response) && postcode == 200) {
                    // The raw response is stored before parsing, and the avatar placeholder choice
                    // below reads AccountManager.getSex() after this save.
                    AccountManager.getInstance().saveUserInfo(response);
                    UserInfoBean userInfoBean = JsonUtils.fromJson(response, UserInfoBean.class);
                    UserInfoBean.UserinfoBean userinfoBean = userInfoBean.getUserinfo();
                    if (userinfoBean != null) {
                        nickname = userinfoBean.getNickname();
                        String headerimage = userinfoBean.getHeaderimage();
                        String uid = userinfoBean.getUid();
                        String sex = userinfoBean.getSex();
                        mobile = userinfoBean.getMobile();
                        tv_nickname.setText(nickname);
                        // When the image cannot be loaded, a sex value of 1 gets the boy
                        // placeholder and any other value gets the girl placeholder.
                        if (AccountManager.getInstance().getSex() == 1) {
                            ImageLoader.getInstance().load(UserActivity.this, headerimage, R.mipmap.head_default_boy, img_pic);
                        } else {
                            ImageLoader.getInstance().load(UserActivity.this, headerimage, R.mipmap.head_default_girl, img_pic);
                        }
                        tv_id.setText(uid);
                        if (TextUtils.equals("1", sex)) {
                            tv_sex.setText("男生");
                        } else {
                            tv_sex.setText("女生");
                        }
                        if (userinfoBean.getShare_info() != null) {
                            // Updates a static shared URL used app-wide, and only when share_info
                            // is present.
                            AppConfig.shareUrl = userinfoBean.getShare_info().getShare_url();
                        }
                        // The first three characters and characters 7 to 10 are kept, so
                        // "12345678901" displays as "123****8901". A null or shorter number leaves
                        // tv_phone unchanged.
                        if (mobile != null && mobile.length() >= 11) {
                            String start = mobile.substring(0,3);
                            String end = mobile.substring(7,11);
                            tv_phone.setText(start + "****" + end);
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in initView so a destroyed screen gets no further events.
        EventBusHelper.getInstance().unregister(listener);
    }
}
