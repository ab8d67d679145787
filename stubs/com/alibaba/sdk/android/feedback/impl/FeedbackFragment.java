// Stand-in for the Alibaba Cloud feedback SDK's feedback page (not served): a text box and a submit
// button; the text is posted to the app's server as action "feedback" (param "content").
package com.alibaba.sdk.android.feedback.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import callback.ResponseCallback;
import l1.HttpClient;

public class FeedbackFragment extends Fragment {

    private EditText contentEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        contentEdit = new EditText(getContext());
        contentEdit.setHint("请输入您的意见或建议");
        contentEdit.setGravity(Gravity.TOP);
        contentEdit.setMinLines(5);
        layout.addView(contentEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button submit = new Button(getContext());
        submit.setText("提交");
        submit.setOnClickListener(v -> submit());
        layout.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private void submit() {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        // This stub sends the text to the app's own server as action "feedback", whereas the
        // Alibaba Cloud feedback SDK sends feedback to its own service.
        HttpClient.getInstance().post("feedback", params, new ResponseCallback() {
            @Override
            public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
                if (getContext() == null) {
                    return false;
                }
                if (code == 200) {
                    contentEdit.setText("");
                    Toast.makeText(getContext(), "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }
}
