package com.calrevo.hyj.base;

/**
 * The action strings use the com.calrevo.haoyijian prefix, not this package's name. Senders
 * and receivers must use these exact constants or broadcasts won't match.
 */
public class BroadcastAction {
    /**
     * 登录成功广播返回
     */
    public static final String ACTION_LOGIN = "com.calrevo.haoyijian.ACTION_LOGIN";

    /**
     * 网页加载完成广播
     */
    public static final String ACTION_WEBPAGE_FINISHED = "com.calrevo.haoyijian.ACTION_WEBPAGE_FINISHED";

    /**
     * 登出广播
     */
    public static final String ACTION_LOGIN_OUT = "com.calrevo.haoyijian.ACTION_LOGIN_OUT";

    /**
     * 刷新登录
     */
    public static final String ACTION_REFRESH_LOGIN = "com.calrevo.haoyijian.ACTION_REFRESH_LOGIN";

    public static final String ACTION_CHANGE_THEME = "com.calrevo.haoyijian.ACTION_CHANGE_THEME";
}
