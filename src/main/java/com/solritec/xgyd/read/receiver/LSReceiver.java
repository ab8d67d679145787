package com.solritec.xgyd.read.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.NetworkUtils;

public class LSReceiver extends BroadcastReceiver {
    private static int lastType;

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent == null){
            return;
        }
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            int netWorktype = NetworkUtils.getNetworkType().ordinal();//获取当前网络类型
            // Only a type that differs from lastType goes on, so repeated broadcasts for the same
            // network type send no event.
            if (lastType != netWorktype) {
                com.aldano.library.log.Logger.e("网络变化 = "+netWorktype);
                // notify listeners that the network type changed
                event.EventBusHelper.getInstance().post(4101,0,0,null);
                lastType = netWorktype;
            }
        }
    }
}
