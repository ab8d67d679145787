/*
 * Builds the message as spannable text with two clickable spans. It then shows an AlertDialog
 * whose buttons forward to the PrivacyListener.Callback, and turns on link movement so the spans
 * answer taps.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solritec.xgyd.read.acitivity.MyVideoPlayActivity;

import common.PrivacyListener;
import l1.HttpClient;

/**
 * The privacy consent shown before anything else runs: agree or cancel, with links to the user
 * agreement and the privacy policy.
 */
public class PrivacyDialog {

    public static AlertDialog show(Activity activity, boolean cancelable, PrivacyListener.Callback callback) {
        SpannableStringBuilder content = new SpannableStringBuilder("欢迎使用！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读");
        // The URL is read from HttpClient when show runs, and the span keeps it. Tapping opens
        // MyVideoPlayActivity's web view with that title and URL.
        appendLink(content, "《用户协议》", activity, "用户服务协议", HttpClient.getInstance().getUserAgreementUrl());
        content.append("和");
        appendLink(content, "《隐私政策》", activity, "隐私政策", HttpClient.getInstance().getPrivacyUrl());
        content.append("，了解我们如何收集、使用和保护您的信息。点击“同意”即表示您已阅读并同意上述协议。");

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton("同意", (d, which) -> callback.onConfirm())
                .setNegativeButton("不同意", (d, which) -> callback.cancel())
                .show();
        // The message view exists only after show(), so link handling is set here. Without
        // LinkMovementMethod the spans would not respond to taps.
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return dialog;
    }

    private static void appendLink(SpannableStringBuilder content, String text, Activity activity, String title, String url) {
        // The start is taken before appending, so the span covers exactly the inserted text. With
        // 30 characters already present, the six-character link spans 30 to 36.
        int start = content.length();
        content.append(text);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MyVideoPlayActivity.startVideoWebView(activity, title, url);
            }
        }, start, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
