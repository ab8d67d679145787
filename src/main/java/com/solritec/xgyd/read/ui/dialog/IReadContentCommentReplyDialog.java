/*
 * Bottom sheet for replying to an existing comment. The hint names the person being answered, and
 * the input gets focus and the keyboard on creation. Submit is enabled only while the text is
 * non-empty. The post uses the same addComment call as new comments, carrying commentId and
 * replyId. ReplyCommentCallback then notifies listener and dismisses the sheet whatever the
 * result. No login check is made before posting.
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
import com.solritec.xgyd.databinding.DialogIreadContentCommentReplyBinding;

import api.ApiClient;

import q2.ViewClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import p1.ToastUtils2;

public class IReadContentCommentReplyDialog extends BottomSheetDialogFragment {

    public DialogIreadContentCommentReplyBinding binding;
    public final String bookId;
    public final String replyToName;
    public final int commentId;
    public final int replyId;
    public final int chapterId;
    public final String quoteText;
    public final int paragraphIndex;
    public final ReplyListener listener;

    public interface ReplyListener {

        void onReplied();

    }

    // Constructor
    public IReadContentCommentReplyDialog(String bookId, String replyToName, int commentId, int replyId, int chapterId, String quoteText, int paragraphIndex, ReplyListener listener) {

        this.bookId = bookId;
        this.replyToName = replyToName;
        this.commentId = commentId;
        this.replyId = replyId;
        this.chapterId = chapterId;
        this.quoteText = quoteText;
        this.paragraphIndex = paragraphIndex;
        this.listener = listener;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogIreadContentCommentReplyBinding.inflate(getLayoutInflater(), container, false);
        initViews();
        setupImmersionBar();
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to come before dialog creation, so it sits in onCreate rather than
        // onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialog);
    }

    public final void setupImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    public final void initViews() {
        // Set hint
        binding.etContent.setHint("回复  " + replyToName);

        // Setup edit text
        binding.etContent.setFocusable(true);
        binding.etContent.requestFocus();
        KeyboardUtils.showSoftInput(binding.etContent);

        // Submit state is recomputed after each edit; before the first edit this class does not
        // set it.
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });

        // Setup submit button
        ViewClickUtils.setOnClickListener(binding.tvSubmit, v -> onSubmitClicked(v));
    }

    public final void updateSubmitState() {
        Editable editable = binding.etContent.getText();
        if (editable != null && StringUtils.isNotEmpty(editable.toString())) {
            binding.tvSubmit.setEnabled(true);
            binding.tvSubmit.setAlpha(1.0f);
        } else {
            binding.tvSubmit.setEnabled(false);
            binding.tvSubmit.setAlpha(0.5f);
        }
    }

    private void onSubmitClicked(View view) {
        Editable editable = binding.etContent.getText();

        if (editable == null || StringUtils.isEmpty(editable.toString())) {
            ToastUtils2.show("请输入回复内容～");
        } else {
            // The argument order differs from the add dialog. chapterId sits where that dialog
            // passes type, and 2 where it passes 1. Then come quoteText and paragraphIndex.
            // commentId and replyId fill the two slots the add dialog sets to 0.
            ApiClient.getInstance().addComment(bookId, editable.toString(), chapterId, 2, quoteText, paragraphIndex, commentId, replyId, new ReplyCommentCallback(this));

        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleanup
        binding.etContent.clearFocus();
        KeyboardUtils.hideSoftInput(binding.etContent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
