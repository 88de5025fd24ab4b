/*
 * Holds process-wide endpoint settings as mutable static fields. They start with test values and
 * are rewritten as a group by one of three environment methods. Each method assigns the same
 * fields, so whichever ran last decides every value. ENV records that choice as 0 for test, 1 for
 * pre-release and 2 for online.
 */
package com.calrevo.hyj.project.api;

public class ApiConfig {
    //环境切换
    public static int ENV;

    //    环境切换URL
    public static String VERSION = "测试包";
    public static String HYJ_APPLY = "http://front-app-test.vendor-test.example";//网页版本
    /**
     * Field initializers apply only until an environment method runs; testEnvironment, for
     * example, changes this value to webcs48.
     */
    public static String LOC_WEB_VERSION = "webcs35";//archive-version
    public static String HYJ_MINE_URL = "http://front-app-test.vendor-test.example/#/userCenter";

    public static String HYJ_MSG_URL = "http://front-approval-test.vendor-test.example/#/home";
    public static String HYJ_INFO_MATION = "http://front-appinfo-test.vendor-test.example";


    public static String URL_APPLY_PRE = "http://api-app-test.vendor-test.example";
    public static String URL_PRE = "http://api-appinfo-test.vendor-test.example";


    //二维码通用
    public static String QR_APPLY = "http://front-app-test.vendor-test.example";

    //上传素材图片
    public static String URL_SG = "http://203.0.113.10:8101";

    //渠道号
    public static String CHANNEL_NO = "A10001";

    /**
     * Goes straight to the online settings, so calling it overwrites anything that a test or
     * pre-release call set.
     */
    public static void defaultENV() {
        onlineEnvironment();
    }

    //测试地址
    public static void testEnvironment() {
        LOC_WEB_VERSION = "webcs48";//archive-version
        ENV = 0;
        CHANNEL_NO = "A10001";

        HYJ_APPLY = "http://front-app-test.vendor-test.example";
        HYJ_INFO_MATION = "http://front-appinfo-test.vendor-test.example";
        HYJ_MSG_URL = "http://front-approval-test.vendor-test.example/#/home";
        URL_SG = "http://203.0.113.10:8101";
        URL_APPLY_PRE = "http://api-app-test.vendor-test.example";
        URL_PRE = "http://api-appinfo-test.vendor-test.example";
        HYJ_MINE_URL = "http://front-app-test.vendor-test.example/#/userCenter";
        QR_APPLY = "http://front-app-test.vendor-test.example";
        VERSION = "测试包";
    }

    public static void preEnvironment() {
        // Assigned first because HYJ_APPLY and HYJ_MINE_URL below are built from it. Moving it
        // after them would leave those URLs pointing at the previous version's folder.
        LOC_WEB_VERSION = "webyfb54";//archive-version
        ENV = 1;
        CHANNEL_NO = "A20001";
        HYJ_APPLY = "http://localhost:9183/" + LOC_WEB_VERSION + "/index.html";
        HYJ_MSG_URL = "http://test-approval-front.vendor.example/#/home";//消息
        URL_SG = "http://test-material.vendor.example";
        URL_APPLY_PRE = "http://test.vendor.example";
        URL_PRE = "https://test-info-api.vendor.example";
        HYJ_INFO_MATION = "http://test-info-front.vendor.example";
        HYJ_MINE_URL = "http://localhost:9183/" + LOC_WEB_VERSION + "/index.html#/userCenter";
        QR_APPLY = "http://test-apply-front.vendor.example";
        VERSION = "预发布包";
    }

    //正式环境
    public static void onlineEnvironment() {
        LOC_WEB_VERSION = "webzs35";//archive-version
        ENV = 2;
        CHANNEL_NO = "A30001";
        URL_SG = "http://test-material.vendor.example";
        URL_APPLY_PRE = "https://api.vendor.example";
        URL_PRE = "http://info.vendor.example";
        // With LOC_WEB_VERSION set to webzs35, this path ends in /webzs35/index.html on local port
        // 9183. HYJ_MINE_URL adds the #/userCenter route to the same path.
        HYJ_APPLY = "http://localhost:9183/" + LOC_WEB_VERSION + "/index.html";
        HYJ_MSG_URL = "http://approval-front.vendor.example/#/home";//消息链接
        HYJ_INFO_MATION = "http://wap.vendor.example";
        HYJ_MINE_URL = "http://localhost:9183/" + LOC_WEB_VERSION + "/index.html#/userCenter";
        QR_APPLY = "https://apply.vendor.example";
        VERSION = "正式包";
    }
}
