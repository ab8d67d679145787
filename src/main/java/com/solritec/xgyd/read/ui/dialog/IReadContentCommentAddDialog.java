/*
 * Bottom sheet for writing a comment on a chapter (type 1) or on a paragraph (type 2, showing the
 * quoted segment). onCreateView builds the view, focuses the input and opens the keyboard. A text
 * watcher enables submit only while the input is non-empty. Submitting requires a logged-in
 * session, otherwise the login flow starts. The post uses AddCommentCallback, which reports the
 * new count to listener and dismisses this sheet.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import utils.StringUtils;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.DialogIreadChapterCommentAddBinding;

import app.sdk.OneKeyLoginHelper;
import app.sdk.UserSession;

import api.ApiClient;

import q2.ViewClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import p1.ToastUtils2;

public class IReadContentCommentAddDialog extends BottomSheetDialogFragment {

    public DialogIreadChapterCommentAddBinding binding;
    public final String bookId;
    public final String chapterId;
    public final String segmentText;
    public final int segmentIndex;
    public final int type;
    public final CommentCountListener listener;

    public interface CommentCountListener {
        void onCountChanged(int count);
    }

    // Constructor for Chapter Mode
    public IReadContentCommentAddDialog(String bookId, String chapterId, CommentCountListener listener) {
        // Chapter mode sends segmentIndex 0 with the post. The null segmentText hides the quoted
        // block in initViews.
        this.type = 1;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.segmentText = null;
        this.segmentIndex = 0;
        this.listener = listener;
    }

    // Constructor for Paragraph Mode
    public IReadContentCommentAddDialog(String bookId, String chapterId, String segmentText, int segmentIndex, CommentCountListener listener) {
        this.type = 2;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.segmentText = segmentText;
        this.segmentIndex = segmentIndex;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogIreadChapterCommentAddBinding.inflate(getLayoutInflater(), container, false);
        // Views are wired here. binding must be assigned before initViews because initViews reads
        // its fields.
        initViews();
        setupImmersionBar();
        return binding.getRoot();
    }

    public final void setupImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    public final void initViews() {
        // Setup mode specific views
        if (StringUtils.isNotEmpty(segmentText)) {
            binding.llSegmentContent.setVisibility(View.VISIBLE);
            binding.tvSegmentContent.setText(segmentText);
        } else {
            binding.llSegmentContent.setVisibility(View.GONE);
        }

        // Setup edit text
        binding.etContent.setFocusable(true);
        binding.etContent.requestFocus();
        KeyboardUtils.showSoftInput(binding.etContent);

        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit state is first set here after an edit; nothing calls
                // updateSubmitState during setup.
                updateSubmitState();
            }
        });

        // Setup submit button
        ViewClickUtils.setOnClickListener(binding.tvSubmit, v -> onSubmitClicked(v));
    }

    public final void updateSubmitState() {
        Editable editable = binding.etContent.getText();
        // Example: typing one character enables submit at full opacity, and deleting it back to
        // empty disables it at 0.5.
        if (editable != null && StringUtils.isNotEmpty(editable.toString())) {
            binding.tvSubmit.setEnabled(true);
            binding.tvSubmit.setAlpha(1.0f);
        } else {
            binding.tvSubmit.setEnabled(false);
            binding.tvSubmit.setAlpha(0.5f);
        }
    }

    private void onSubmitClicked(View view) {

        // A logged-out user is sent to the pre-login flow and nothing is posted. The click is
        // tracked either way.
        if (UserSession.getInstance().isLoggedIn()) {

            Editable editable = binding.etContent.getText();

            // Checked again because the enabled state of submit is only updated after the text
            // changes.
            if (editable == null || StringUtils.isEmpty(editable.toString())) {
                ToastUtils2.show("请输入评论内容～");
            } else {

                // type selects chapter or paragraph, followed by a fixed 1, the chapter id and
                // segment index. The two 0s sit where the reply dialog passes the comment and
                // reply ids.
                ApiClient.getInstance().addComment(bookId, editable.toString(), type, 1, chapterId, segmentIndex, 0, 0, new AddCommentCallback(this));

            }

        } else OneKeyLoginHelper.preLogin(getContext());
        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismiss, including the one AddCommentCallback triggers, so focus and the
        // keyboard never outlive the sheet.
        super.onDismiss(dialog);
        // Cleanup
        binding.etContent.clearFocus();
        KeyboardUtils.hideSoftInput(binding.etContent);
    }
}
