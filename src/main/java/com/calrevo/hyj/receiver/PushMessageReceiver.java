package com.calrevo.hyj.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 用于接收设备消息推送
 */
public class PushMessageReceiver extends JPushMessageReceiver {

}
