/*
 * Handles JPush broadcasts and logs each intent. For a received notification, it parses the extras
 * into a JPushBean, forwards the bean to a foreground MainActivity by local broadcast, and shows a
 * system notification. For an opened notification, it launches MainActivity with the original
 * extras. The bundle field carries the current intent's extras between these steps. A separate
 * helper picks one of two speech engines from a stored setting.
 */
package com.calrevo.hyj.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.bean.JPushBean;
import com.calrevo.hyj.manager.VoiceManager;
import com.calrevo.hyj.utils.FileUtil;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.voice.BaiduVoiceManager;

import org.json.JSONException;
import org.json.JSONObject;

import per.sue.gear2.utils.GearLog;

public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JIGUANG-Example";

    /**
     * Holds the extras of the intent being handled; each onReceive call overwrites it.
     */
    Bundle bundle;

    private final int NOTIFICATION_ID = 233;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        // Any exception raised while handling is caught and dropped. This includes a null extras
        // bundle reaching printBundle, so a bad intent ends the call silently.
        try {
            bundle = intent.getExtras();
            GearLog.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // 注册广播不做处理

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				GearLog.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				GearLog.e(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				// The extras are parsed once for the broadcast and again for the notification,
				// giving two separate bean objects.
				sendMessage(context, printBundle(bundle));
				JPushBean jPushBean = printBundle(bundle);
				notification(context, jPushBean.alerttitle, jPushBean.webContext);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                GearLog.e(TAG, "[MyReceiver] 用户点击打开了通知");
                //打开自定义的Activity
    			Intent i = new Intent(context, MainActivity.class);
    			i.putExtras(bundle);
    			// Starting an activity from a receiver's context, which is not an activity,
    			// requires a new task.
    			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			i.putExtra("message", printBundle(bundle));
    			context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				GearLog.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // The flag reads as false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				GearLog.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
				GearLog.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){

        }

    }

    // 解析 intent extra 数据
    private static  JPushBean printBundle(Bundle bundle) {

    	JPushBean jPushBean = new JPushBean();
    	StringBuilder sb = new StringBuilder();
    	// Only ALERT and EXTRA reach the returned bean. NOTIFICATION_ID and CONNECTION_CHANGE are
    	// read with their own typed getters, because getString returns null for non-string values.
    	for (String key : bundle.keySet()) {
    		if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
    			sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
      		} else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
      			sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
        	} else if (key.equals("cn.jpush.android.ALERT")) {
        		jPushBean.alerttitle = bundle.getString(key);
        	} else if(key.equals("cn.jpush.android.EXTRA")){
      			// A missing or empty EXTRA is skipped, leaving webContext null.
      			if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
    				GearLog.i(TAG, "This message has no Extra data");
    				continue;
    			}
    			try {
    				// Parsing and then calling toString re-serializes the JSON compactly, so { "a"
    				// : 1 } is stored as {"a":1}. Invalid JSON leaves webContext null.
    				JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
    				jPushBean.webContext = json.toString();
    			} catch (JSONException e) {
					GearLog.e(TAG, "Get message extra JSON error!");
                }
    		}else {
    			sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
    		}
    	}

    	return jPushBean;
    }

	/**
	 * 语音播报
	 * @param context
	 * @param message
	 */
	private void processVoiceMessage(Context context, String message) {
		// An empty setting, or exactly "百度语音", selects the Baidu engine. Any other value uses
		// VoiceManager with the application context.
		if (!StringUtil.isEmpty(FileUtil.getVoice())) {
			if (FileUtil.getVoice().equals("百度语音")) {
				//语音播报
				BaiduVoiceManager.getInstance().speak(context, message);
			} else {
				// 语音播报
				VoiceManager.getInstance().voice(context.getApplicationContext(), message);
			}
		} else {
			//默认使用百度语音
			//语音播报
			BaiduVoiceManager.getInstance().speak(context, message);
		}
	}

	/**
	 * 发送消息
	 * @param context
	 * @param message
	 */
	private void sendMessage(Context context, JPushBean message) {
		// Messages are passed on only while MainActivity reports being in the foreground;
		// otherwise they are dropped.
		if (MainActivity.isForeground) {
			Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
			msgIntent.putExtra("message", message);
			// A local broadcast stays inside this app's process.
			LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
		}
	}

	private void notification(Context context, String title, String content) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		final Notification notification;
		builder.setContentTitle(title)
				.setSmallIcon(R.mipmap.logo_zs)
				.setAutoCancel(false);
		//8.0 及以上需要通知渠道
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel("AppTestNotificationId", "AppTestNotificationName", NotificationManager.IMPORTANCE_DEFAULT);
			manager.createNotificationChannel(channel);
			builder.setChannelId("AppTestNotificationId");
		}
		notification = builder.build();
		// The fixed id 1 makes each new notification replace the previous one.
		manager.notify(1, notification);
	}

	private void SaveDB(Context context){
	}
}
