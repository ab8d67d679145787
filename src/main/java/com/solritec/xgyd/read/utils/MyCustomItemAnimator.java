package com.solritec.xgyd.read.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Default add/remove/move animations, without the cross-fade on item changes, so a row refreshed
 * with notifyItemChanged does not flicker.
 */
public class MyCustomItemAnimator extends DefaultItemAnimator {

    public MyCustomItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
