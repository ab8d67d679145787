/*
 * Shows a DialogFragment with one OK button. Because it is a fragment, the FragmentManager can
 * recreate it, for example after a rotation, and onCreateView then builds its view again.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;

/**
 * Explains where an exchanged reading background is set.
 */
public class SetReadBackgroundHintDialog extends DialogFragment {

    /**
     * Each call adds a new instance; the tag alone does not stop a second copy from being shown.
     */
    public static void showDialog(FragmentManager fragmentManager) {
        new SetReadBackgroundHintDialog().show(fragmentManager, "SetReadBackgroundHintDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the DialogFragment puts the view into its dialog.
        View view = inflater.inflate(R.layout.dialog_set_read_background_hint, container, false);
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        return view;
    }
}
