// Stand-in for the JPush SDK (not served by any registry): base receiver of push callbacks; the stand-in service sends none.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base class of the app's push receiver.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * Without a push service no JPush callback broadcast arrives, and the app's subclass
     * overrides no callback, so there is nothing to dispatch.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
