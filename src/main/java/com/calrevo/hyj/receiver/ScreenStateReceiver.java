/*
 * Turns three system broadcasts into ScreenStatusEvent posts on the default EventBus: screen off
 * as 0, screen on as 1 and close-system-dialogs as 2.
 */
package com.calrevo.hyj.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrevo.hyj.event.ScreenStatusEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 屏幕状态广播：亮屏、灭屏和关闭系统对话框（如按Home键），以 ScreenStatusEvent 发出。
 * Registered at run time for ACTION_SCREEN_OFF, ACTION_SCREEN_ON and ACTION_CLOSE_SYSTEM_DIALOGS.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or action returns without posting, because a switch on a null String would
        // throw.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case Intent.ACTION_SCREEN_OFF:
                EventBus.getDefault().post(new ScreenStatusEvent(0));
                break;
            case Intent.ACTION_SCREEN_ON:
                EventBus.getDefault().post(new ScreenStatusEvent(1));
                break;
            case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                EventBus.getDefault().post(new ScreenStatusEvent(2));
                break;
            // Other actions post nothing, so subscribers only ever receive 0, 1 or 2.
            default:
                break;
        }
    }
}
