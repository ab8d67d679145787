/*
 * Binds a layout rooted at a ConstraintLayout and exposes fifteen of its descendants: three
 * ConstraintLayouts, six ImageViews and six TextViews. Both inflate overloads inflate the layout
 * and pass its root to bind, which can also be called directly on an existing tree. bind resolves
 * the ids in a fixed sequence and stops at the first one it cannot find, throwing with that id's
 * name. Only when all fifteen are found does the private constructor store them in final fields.
 */
package com.solritec.xgyd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solritec.xgyd.R;

/**
 * Only bind can create an instance, and it does so after every lookup succeeded, so every field is
 * non-null for the object's whole life.
 */
public final class SexCheckLayoutBinding implements ViewBinding {
    /**
     * The root given to bind, cast to ConstraintLayout there, so bind fails with
     * ClassCastException for a root of any other class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBoy;

    @NonNull
    public final ConstraintLayout clGirl;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView ivBoy;

    @NonNull
    public final ImageView ivBoySelect;

    @NonNull
    public final ImageView ivGirl;

    @NonNull
    public final ImageView ivGirlSelect;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    /**
     * Declared as ImageView, so the view carrying tv_content_1 in the layout must be an ImageView
     * or bind throws ClassCastException on assignment.
     */
    @NonNull
    public final ImageView tvContent1;

    @NonNull
    public final TextView tvContent2;

    @NonNull
    public final TextView tvEnter;

    @NonNull
    public final TextView tvOperation;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters arrive in the exact order bind looks them up.
     */
    private SexCheckLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBoy, @NonNull ConstraintLayout clGirl,
            @NonNull ConstraintLayout clTitle, @NonNull ImageView imgClose, @NonNull ImageView ivBoy,
            @NonNull ImageView ivBoySelect, @NonNull ImageView ivGirl,
            @NonNull ImageView ivGirlSelect, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull ImageView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvEnter,
            @NonNull TextView tvOperation, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clBoy = clBoy;
        this.clGirl = clGirl;
        this.clTitle = clTitle;
        this.imgClose = imgClose;
        this.ivBoy = ivBoy;
        this.ivBoySelect = ivBoySelect;
        this.ivGirl = ivGirl;
        this.ivGirlSelect = ivGirlSelect;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvEnter = tvEnter;
        this.tvOperation = tvOperation;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout params from the XML root are not applied and the returned
     * root is not attached anywhere.
     */
    @NonNull
    public static SexCheckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is given attachToRoot false, because true would return the parent and bind
     * would cast the parent rather than the layout root. Attaching happens by hand, and a true
     * attachToParent needs a non-null parent.
     */
    @NonNull
    public static SexCheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sex_check_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search the whole subtree under each child of rootView, so views nested inside cl_boy
     * or cl_girl are found the same way as direct children.
     */
    @NonNull
    public static SexCheckLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block keeps id at the lookup that failed, for the error built after
        // the block.
        missingId: {
            id = R.id.cl_boy;
            ConstraintLayout clBoy = ViewBindings.findChildViewById(rootView, id);
            if (clBoy == null) {
                break missingId;
            }

            id = R.id.cl_girl;
            ConstraintLayout clGirl = ViewBindings.findChildViewById(rootView, id);
            if (clGirl == null) {
                break missingId;
            }

            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.iv_boy;
            ImageView ivBoy = ViewBindings.findChildViewById(rootView, id);
            if (ivBoy == null) {
                break missingId;
            }

            id = R.id.iv_boy_select;
            ImageView ivBoySelect = ViewBindings.findChildViewById(rootView, id);
            if (ivBoySelect == null) {
                break missingId;
            }

            id = R.id.iv_girl;
            ImageView ivGirl = ViewBindings.findChildViewById(rootView, id);
            if (ivGirl == null) {
                break missingId;
            }

            id = R.id.iv_girl_select;
            ImageView ivGirlSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivGirlSelect == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_content_1;
            ImageView tvContent1 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent1 == null) {
                break missingId;
            }

            id = R.id.tv_content_2;
            TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent2 == null) {
                break missingId;
            }

            id = R.id.tv_enter;
            TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
            if (tvEnter == null) {
                break missingId;
            }

            id = R.id.tv_operation;
            TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
            if (tvOperation == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Six ImageViews and six TextViews share types, so a misordered argument among them
            // would compile. The order here must match the constructor's parameters.
            return new SexCheckLayoutBinding((ConstraintLayout) rootView, clBoy, clGirl, clTitle,
                    imgClose, ivBoy, ivBoySelect, ivGirl, ivGirlSelect, tv1, tv2, tvContent1,
                    tvContent2, tvEnter, tvOperation, tvTitle);
        }
        // Only the first missing id is reported. If tv_enter is absent, the twelve lookups before
        // it succeed and id holds R.id.tv_enter, while tv_operation and tv_title are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
