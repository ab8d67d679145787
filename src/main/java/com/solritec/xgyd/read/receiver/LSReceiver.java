package com.solritec.xgyd.read.receiver;

import a2.b_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import z2.l_2;

public class LSReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent == null){
            return;
        }
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            int netWorktype = l_2.c(context);//获取当前网络类型
            // Only a type that differs from b_2.d goes on, so repeated broadcasts for the same
            // network type send no event.
            if (b_2.d != netWorktype) {
                com.aldano.library.log.b_2.e("网络变化 = "+netWorktype);
                // notify listeners that the network type changed
                x2.b_2.f().l(4101,0,0,null);
                // Stored after the send, so the next broadcast compares against this type.
                b_2.d = netWorktype;
            }
        }
    }
}
