/*
 * Handles the reply to a meal-benefit claim. On a 200 code with a body it parses the coin award
 * and has the activity, reached through the held MealListCallback, show the coin dialog; otherwise
 * it toasts the response body.
 */
package com.solritec.xgyd.read.activity;

import com.google.gson.Gson;
import com.solritec.xgyd.read.bean.AddBookShelfCoinBean;

import callback.ResponseCallback;

import p1.ToastUtils2;

public class CoinAwardCallback extends ResponseCallback {
    public CoinAwardCallback(MealListCallback callback) {
        this.callback = callback;
    }

    public final MealListCallback callback;

    @Override
    public boolean onResponse(String json, int code, String msg, int extra, boolean cached) {
        if (code == 200 && json != null) {
            AddBookShelfCoinBean coinBean = new Gson().fromJson(json, AddBookShelfCoinBean.class);
            callback.activity.showSignGoldCoinDialog(coinBean.getAward());
        } else {
            ToastUtils2.show(json);
        }
        return false;
    }
}
