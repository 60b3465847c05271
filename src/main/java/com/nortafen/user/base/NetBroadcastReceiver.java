/*
 * Receives connectivity broadcasts, works out whether an active network is connected, and passes
 * that result to the single listener kept in the static CommonActivity.netEvent, if one is set.
 */
package com.nortafen.user.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nortafen.user.common.CommonActivity;

/**
 * 网络变化时通知当前页面
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // With no connectivity service or no active network, the state counts as disconnected.
            boolean connected = info != null && info.isConnected();
            if (CommonActivity.netEvent != null) {
                CommonActivity.netEvent.onNetChange(connected);
            }
        }
    }

    public interface NetChangeListener {
        void onNetChange(boolean netWorkState);
    }
}
