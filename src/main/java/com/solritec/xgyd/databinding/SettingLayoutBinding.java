/*
 * Binds a layout whose root is a LinearLayout and exposes nine of its descendants as typed final
 * fields. Either inflate overload inflates the layout and hands its root to bind. bind looks up
 * the nine ids one after another and builds the object through the private constructor only if
 * none is missing; otherwise it throws, naming the first absent id.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solritec.xgyd.R;

/**
 * Instances come only from bind through the private constructor, so a held instance never has a
 * null field.
 */
public final class SettingLayoutBinding implements ViewBinding {
    /**
     * The root passed to bind; if that root is not a LinearLayout, the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout clearCache;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final RelativeLayout rlAboutUs;

    @NonNull
    public final RelativeLayout rlCodeAbout;

    @NonNull
    public final RelativeLayout rlPrivacy;

    @NonNull
    public final RelativeLayout rlThreeSdk;

    @NonNull
    public final RelativeLayout rlUserAgreement;

    @NonNull
    public final TextView txtCache;

    @NonNull
    public final TextView txtVersion;

    private SettingLayoutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout clearCache,
            @NonNull ImageView imgClose, @NonNull RelativeLayout rlAboutUs,
            @NonNull RelativeLayout rlCodeAbout, @NonNull RelativeLayout rlPrivacy,
            @NonNull RelativeLayout rlThreeSdk, @NonNull RelativeLayout rlUserAgreement,
            @NonNull TextView txtCache, @NonNull TextView txtVersion) {
        this.rootView = rootView;
        this.clearCache = clearCache;
        this.imgClose = imgClose;
        this.rlAboutUs = rlAboutUs;
        this.rlCodeAbout = rlCodeAbout;
        this.rlPrivacy = rlPrivacy;
        this.rlThreeSdk = rlThreeSdk;
        this.rlUserAgreement = rlUserAgreement;
        this.txtCache = txtCache;
        this.txtVersion = txtVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means the root's layout_ attributes from the XML are ignored until a caller
     * adds the view to a container.
     */
    @NonNull
    public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is given attachToRoot false because true would return the parent, not the
     * layout root, and bind would then search and cast the wrong view. Attaching happens by hand
     * afterwards, and a true flag needs a non-null parent.
     */
    @NonNull
    public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.setting_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block early keeps id at the value that failed, which the lines after it
        // report.
        missingId: {
            id = R.id.clear_cache;
            RelativeLayout clearCache = ViewBindings.findChildViewById(rootView, id);
            if (clearCache == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.rl_about_us;
            RelativeLayout rlAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (rlAboutUs == null) {
                break missingId;
            }

            id = R.id.rl_code_about;
            RelativeLayout rlCodeAbout = ViewBindings.findChildViewById(rootView, id);
            if (rlCodeAbout == null) {
                break missingId;
            }

            id = R.id.rl_privacy;
            RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (rlPrivacy == null) {
                break missingId;
            }

            id = R.id.rl_three_sdk;
            RelativeLayout rlThreeSdk = ViewBindings.findChildViewById(rootView, id);
            if (rlThreeSdk == null) {
                break missingId;
            }

            id = R.id.rl_user_agreement;
            RelativeLayout rlUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (rlUserAgreement == null) {
                break missingId;
            }

            // Lookups run in the order written. If both txt_cache and txt_version were absent, the
            // error would name txt_cache only.
            id = R.id.txt_cache;
            TextView txtCache = ViewBindings.findChildViewById(rootView, id);
            if (txtCache == null) {
                break missingId;
            }

            id = R.id.txt_version;
            TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
            if (txtVersion == null) {
                break missingId;
            }

            // Six of the arguments are RelativeLayouts, so swapping two of them would still
            // compile. The order has to match the constructor's parameter list by hand.
            return new SettingLayoutBinding((LinearLayout) rootView, clearCache, imgClose,
                    rlAboutUs, rlCodeAbout, rlPrivacy, rlThreeSdk, rlUserAgreement, txtCache,
                    txtVersion);
        }
        // getResourceName turns the integer id into its readable package:id/entry form for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
