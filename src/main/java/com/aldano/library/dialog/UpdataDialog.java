package com.aldano.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.aldano.library.R;
import com.aldano.library.databinding.DialogNormalBinding;

import config.AppConfig;

/**
 * New-version dialog: title with the version name, the change notes, an update button and a
 * "later" (or, for a forced update, "exit") button. A button callback that returns false lets the
 * dialog close itself.
 */
public class UpdataDialog extends Dialog {

    public interface ButtonCallback {
        boolean onClick();
    }

    private final Activity activity;
    private final String downloadUrl;
    private final DialogNormalBinding binding;
    private boolean force;

    public UpdataDialog(Activity activity, String downloadUrl) {
        super(activity, R.style.NormalDialog);
        this.activity = activity;
        // Without a url in the update reply, the download address from the config is used.
        this.downloadUrl = TextUtils.isEmpty(downloadUrl) ? AppConfig.downloadUrl : downloadUrl;
        binding = DialogNormalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btn1.setText("立即更新");
        binding.btn2.setText("以后再说");
    }

    public void setTextDes(String content, String versionName) {
        binding.tvPromptTitle.setText("发现新版本 " + (versionName == null ? "" : versionName));
        binding.tvDes.setText(content);
    }

    public void setButton1(ButtonCallback callback) {
        binding.btn1.setOnClickListener(v -> {
            if (!callback.onClick()) {
                dismiss();
            }
        });
    }

    public void setButton2(boolean force, ButtonCallback callback) {
        this.force = force;
        binding.btn2.setText(force ? "退出应用" : "以后再说");
        binding.btn2.setOnClickListener(v -> {
            if (!callback.onClick()) {
                dismiss();
            }
        });
    }

    /**
     * Hands the download url to the system (browser / downloader). An optional update closes the
     * dialog; a forced one stays up.
     */
    public void updata() {
        if (!TextUtils.isEmpty(downloadUrl)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
        }
        if (!force) {
            dismiss();
        }
    }
}
