/*
 * Shows the re-login dialog whenever its broadcast arrives, using the receiving context; a null
 * context is ignored.
 */
package com.calrevo.hyj.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrevo.hyj.diolog.RefreshLoginDialog;

/**
 * 用于接收刷新登录广播
 */
public class RefreshLoginReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (context != null) {
            RefreshLoginDialog.showLogin(context);
        }
    }
}
