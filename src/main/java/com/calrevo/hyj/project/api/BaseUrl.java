/*
 * Holds server and web-page addresses as mutable statics that are switched as a group by one of
 * three presets. Two nested tables of endpoint addresses are built by joining a host with fixed
 * paths. At start, initFromSettings applies the saved preset, lays any saved overrides on top and
 * rebuilds the tables. Everything is static, so code that reads the fields after a switch sees the
 * new hosts, while strings it copied earlier keep the old ones.
 */
package com.calrevo.hyj.project.api;

import com.calrevo.hyj.project.utils.Contants;
import com.calrevo.hyj.utils.SharedPreferencesUtils;

/**
 * Server addresses of the current environment (test, pre-release or online) and the endpoint
 * tables built on them: {@link APPLY} on URL_APPLY_PRE, {@link Information} on URL_PRE. Each
 * environment preset rebuilds the tables, so they always follow the current hosts.
 */
public class BaseUrl {
    //环境切换
    public static int ENV;

    //    环境切换URL
    public static String HYJ_APPLY = "http://front-app-test.vendor-test.example";//网页版本
    public static String LOC_WEB_VERSION = "webcs35";//archive-version
    public static String HYJ_MINE_URL = "http://front-app-test.vendor-test.example/#/userCenter";

    public static String HYJ_MSG_URL = "http://front-approval-test.vendor-test.example/#/home";
    public static String HYJ_INFO_MATION = "http://front-appinfo-test.vendor-test.example";


    /**
     * Host for APPLY. This starting value only matters for code that reads APPLY before any preset
     * or initFromSettings runs, since APPLY's static block builds from it.
     */
    public static String URL_APPLY_PRE = "http://api-app-test.vendor-test.example";
    /**
     * Host for Information, with the same start-up role as URL_APPLY_PRE.
     */
    public static String URL_PRE = "http://api-appinfo-test.vendor-test.example";


    //二维码通用
    public static String QR_APPLY = "http://front-app-test.vendor-test.example";

    //打印机白名单
    public static final String PRINT_DEVICE_DEFAULT = "https://cdn.example/ble.json";
    /**
     * Starts at PRINT_DEVICE_DEFAULT and goes back to it in initFromSettings when no override is
     * saved.
     */
    public static String PRINT_DEVICE_URL = PRINT_DEVICE_DEFAULT;

    //渠道号
    public static String CHANNEL_NO = "A10001";

    //本地服务器(场地局域网), 设置 hyjLocalServerUrl 可改
    private static final String LOCAL_SERVER = "http://192.168.3.11:8081";
    /**
     * Falls back to LOCAL_SERVER, not to its current value, so clearing the saved override
     * restores the constant.
     */
    public static String URL_LOCAL_SERVER = LOCAL_SERVER;
    //文字识别服务
    public static String OCR_HOST = "https://aip.baidubce.com";

    /**
     * Runs the online preset. initFromSettings uses it for any stored value other than 1, 2 and 3,
     * so code 1 and unknown codes end in the same preset.
     */
    public static void defaultENV() {
        onlineEnvironment();
    }

    //测试地址
    public static void testEnvironment() {
        // Presets switch the web version, channel and hosts together. They never touch
        // URL_LOCAL_SERVER, OCR_HOST or PRINT_DEVICE_URL, which only initFromSettings sets.
        LOC_WEB_VERSION = "webcs48";//archive-version
        // ENV numbers the presets 0 test, 1 pre-release, 2 online. The stored preset codes differ
        // (1 online, 3 test), so one cannot stand in for the other.
        ENV = 0;
        CHANNEL_NO = "A10001";

        // Unlike the other two presets, the test preset sets HYJ_APPLY and HYJ_MINE_URL directly,
        // without LOC_WEB_VERSION.
        HYJ_APPLY = "http://front-app-test.vendor-test.example";
        HYJ_INFO_MATION = "http://front-appinfo-test.vendor-test.example";
        HYJ_MSG_URL = "http://front-approval-test.vendor-test.example/#/home";
        URL_APPLY_PRE = "http://api-app-test.vendor-test.example";
        URL_PRE = "http://api-appinfo-test.vendor-test.example";
        HYJ_MINE_URL = "http://front-app-test.vendor-test.example/#/userCenter";
        QR_APPLY = "http://front-app-test.vendor-test.example";
        // Must come last, after both API hosts are set; otherwise the tables would keep the
        // previous environment's hosts.
        refreshEndpoints();
    }

    public static void preEnvironment() {
        LOC_WEB_VERSION = "webyfb54";//archive-version
        ENV = 1;
        CHANNEL_NO = "A20001";
        // LOC_WEB_VERSION is assigned above before this line because HYJ_APPLY and HYJ_MINE_URL
        // embed it in a local page path. Moving that assignment lower would put the previous
        // version into both.
        HYJ_APPLY = "http://localhost:9183/" + LOC_WEB_VERSION + "/index.html";
        HYJ_MSG_URL = "http://test-approval-front.vendor.example/#/home";//消息
        URL_APPLY_PRE = "http://test.vendor.example";
        URL_PRE = "https://test-info-api.vendor.example";
        HYJ_INFO_MATION = "http://test-info-front.vendor.example";
        HYJ_MINE_URL = "http://localhost:9183/" + LOC_WEB_VERSION + "/index.html#/userCenter";
        QR_APPLY = "http://test-apply-front.vendor.example";
        refreshEndpoints();
    }

    //正式环境
    public static void onlineEnvironment() {
        LOC_WEB_VERSION = "webzs35";//archive-version
        ENV = 2;
        CHANNEL_NO = "A30001";
        URL_APPLY_PRE = "https://api.vendor.example";
        URL_PRE = "http://info.vendor.example";
        // Same order rule as in preEnvironment: LOC_WEB_VERSION is already assigned above.
        HYJ_APPLY = "http://localhost:9183/" + LOC_WEB_VERSION + "/index.html";
        HYJ_MSG_URL = "http://approval-front.vendor.example/#/home";//消息链接
        HYJ_INFO_MATION = "http://wap.vendor.example";
        HYJ_MINE_URL = "http://localhost:9183/" + LOC_WEB_VERSION + "/index.html#/userCenter";
        QR_APPLY = "https://apply.vendor.example";
        refreshEndpoints();
    }

    /**
     * Rebuilds the endpoint tables from the current URL_APPLY_PRE and URL_PRE. The presets call
     * it.
     */
    public static void refreshEndpoints() {
        // Each build overwrites every field of its table, so repeated calls give the same result.
        // The first call also triggers each table's static block, which builds once from the same
        // host before build runs again.
        APPLY.build(URL_APPLY_PRE);
        Information.build(URL_PRE);
    }

    /**
     * Read at start: the preset saved under "getENVInfo" (1 online, 2 pre-release, 3 test, other
     * values the default, as AddressAccessAct picks it), then the address overrides saved in the
     * settings. A non-blank "hyjTestApiUrl" points both API hosts at one server, "hyjLocalServerUrl"
     * the local server, "hyjOcrUrl" the text-recognition service and "hyjPrintDeviceUrl" the
     * printer whitelist.
     */
    public static void initFromSettings() {
        SharedPreferencesUtils preferences = SharedPreferencesUtils.getInstance();
        // 0 is passed as the fallback for when nothing is stored, and it leads to defaultENV.
        int envType = (int) preferences.get(Contants.Preferences.GET_ENV_INFO, 0);
        if (1 == envType) {
            onlineEnvironment();
        } else if (2 == envType) {
            preEnvironment();
        } else if (3 == envType) {
            testEnvironment();
        } else {
            defaultENV();
        }
        // Overrides are applied after the preset so they win over its values; a blank or missing
        // setting keeps the preset's address.
        HYJ_APPLY = setting(Contants.Preferences.HYJ_TEST_APPLY_URL, HYJ_APPLY);
        HYJ_INFO_MATION = setting(Contants.Preferences.HYJ_TEST_INFO_URL, HYJ_INFO_MATION);
        HYJ_MSG_URL = setting(Contants.Preferences.HYJ_TEST_MSG_URL, HYJ_MSG_URL);
        HYJ_MINE_URL = setting(Contants.Preferences.HYJ_TEST_MINE_URL, HYJ_MINE_URL);
        // One key feeds both API hosts, so an override sends APPLY and Information requests to the
        // same server.
        URL_APPLY_PRE = setting(Contants.Preferences.HYJ_TEST_API_URL, URL_APPLY_PRE);
        URL_PRE = setting(Contants.Preferences.HYJ_TEST_API_URL, URL_PRE);
        // Here and for PRINT_DEVICE_URL the fallback is the constant, so removing the override
        // restores the default. OCR_HOST instead falls back to whatever value it already holds.
        URL_LOCAL_SERVER = setting(Contants.Preferences.HYJ_LOCAL_SERVER_URL, LOCAL_SERVER);
        OCR_HOST = setting(Contants.Preferences.HYJ_OCR_URL, OCR_HOST);
        PRINT_DEVICE_URL = setting(Contants.Preferences.HYJ_PRINT_DEVICE_URL, PRINT_DEVICE_DEFAULT);
        // Rebuilt after the overrides, because the preset's own rebuild above used the hosts as
        // they were before overriding.
        refreshEndpoints();
    }

    /**
     * Returns the saved text with surrounding spaces removed, or value when nothing usable is
     * saved. For example, "  x " gives "x", while an empty or all-space entry gives value.
     */
    private static String setting(String key, String value) {
        String saved = (String) SharedPreferencesUtils.getInstance().get(key, "");
        return saved == null || saved.trim().isEmpty() ? value : saved.trim();
    }

    /**
     * Endpoints of the apply server (URL_APPLY_PRE): orders, images, excavator and material
     * uploads, versions, payments config and the account.
     */
    public static class APPLY {
        //web包版本信息
        public static String UPDATE_WEB;
        //app版本更新
        public static String URL_UPDATE_VERSION;
        //web包版本更新
        public static String URL_UPDATE_WEB_VERSION;
        //消息角标
        public static String URL_HORN;
        //下载页, 后接安装包地址
        public static String URL_DOWNLOAD;
        //埋点
        public static String URL_EVENT_TRACKING;

        //上传运输单
        public static String URL_UPLOAD_ORDER;
        //上传初始化运输单
        public static String URL_UPLOAD_INIT_ORDER;
        //删除运输单
        public static String URL_DELETE_ORDER;
        //重打记录
        public static String URL_RECORD_PRINT;
        //运输单修改记录
        public static String URL_RECORD_ORDER_HISTORY;
        //上传图片
        public static String URL_IMAGE;
        //离线上传数据
        public static String URL_OFFLINE_APPLY_UPLOADDATA;
        //外部接口上传订单
        public static String URL_POST_UPLOAD_WEB_ORDER;
        //根据订单id获取订单信息
        public static String URL_GET_ORDERINFO_ORDERID;
        //记录打印数量
        public static String URL_POST_PRINT_COUNT;

        //挖机
        public static String URL_UPLOAD_DIGGER;
        public static String URL_DIGGER_IN;
        public static String URL_DIGGER_UP_ATTENDANCE;
        public static String URL_DIGGER_DOWN_ATTENDANCE;

        //砂石进出场
        public static String URL_SG_IN_ORDER;
        public static String URL_SG_OUT_ORDER;
        public static String URL_SG_IN_SUPPLY_INFO;
        public static String URL_SG_OUT_SUPPLY_INFO;

        //更新是否推票的设置
        public static String URL_UPDATE_TUPIAO;
        //查询充值配置
        public static String URL_GET_RECHARGE_CONFIG;

        //账号
        public static String URL_ACCOUNT_LOGIN_APPLY;
        public static String URL_ACCOUNT_SEND_CODE;
        public static String URL_ACCOUNT_VERIFY_CODE;
        public static String URL_ACCOUNT_IS_REGISTER;
        public static String URL_ACCOUNT_REGIST;
        public static String URL_ACCOUNT_PASSWORD_FORGET;
        public static String URL_ACCOUNT_PASSWORD_RESET;
        public static String URL_ACCOUNT_MOBILE;
        public static String URL_ACCOUNT_UPDATE_USER;
        public static String URL_ACCOUNT_USER_INFO;
        public static String URL_ACCOUNT_USER_UPDATE;
        public static String URL_ACCOUNT_GET_DRIVER_INFO;
        public static String URL_ACCOUNT_GET_DEVICES;
        public static String URL_ACCOUNT_LOGIN_OUT;
        public static String URL_ACCOUNT_CLEAR_ACCOUNT;
        public static String URL_REGISTRATIONID;
        public static String URL_ACCOUNT_WX_LOGIN;
        public static String URL_ACCOUNT_BIND_WX_LOGIN;
        public static String URL_ACCOUNT_IS_BIND_WX;
        public static String URL_ACCOUNT_UN_BIND_WX;
        public static String URL_ACCOUNT_APPLY_LOG;
        public static String URL_DOWNLOAD_VERSION;
        public static String URL_GET_NEW;

        //法大大实名认证
        public static String URL_FDD_VERIFY;
        public static String URL_FDD_VERIFY_INFO;
        public static String URL_FDD_CHECK_VERIFY;

        static {
            // Builds once from URL_APPLY_PRE as it stands when APPLY is first used, so the table
            // is filled even before any preset runs.
            build(URL_APPLY_PRE);
        }

        /**
         * Appends each fixed path to pre, which must not end in a slash because every path starts
         * with one; pre becomes pre + "/apiv2/horn" for URL_HORN. The account paths sit under
         * different prefixes (/apiv2/user, /api/user, none), so each address has to be edited on
         * its own.
         */
        static void build(String pre) {
            UPDATE_WEB = pre + "/apiv2/updateWeb";
            URL_UPDATE_VERSION = pre + "/apiv2/updateVersion";
            URL_UPDATE_WEB_VERSION = pre + "/apiv2/updateWebVersion";
            URL_HORN = pre + "/apiv2/horn";
            URL_DOWNLOAD = pre + "/apiv2/download?url=";
            URL_EVENT_TRACKING = pre + "/apiv2/eventTracking";

            URL_UPLOAD_ORDER = pre + "/apiv2/uploadOrder";
            URL_UPLOAD_INIT_ORDER = pre + "/apiv2/uploadInitOrder";
            URL_DELETE_ORDER = pre + "/apiv2/deleteOrder";
            URL_RECORD_PRINT = pre + "/apiv2/recordPrint";
            URL_RECORD_ORDER_HISTORY = pre + "/apiv2/recordOrderHistory";
            URL_IMAGE = pre + "/apiv2/image";
            URL_OFFLINE_APPLY_UPLOADDATA = pre + "/apiv2/Muckorder/initOrderByOffline";
            URL_POST_UPLOAD_WEB_ORDER = pre + "/apiv2/Muckorder/completeOrder";
            URL_GET_ORDERINFO_ORDERID = pre + "/apiv2/Muckorder/getOrderInfoByOrderId";
            URL_POST_PRINT_COUNT = pre + "/apiv2/Muckorder/recordOrderPrint";

            URL_UPLOAD_DIGGER = pre + "/apiv2/uploadDigger";
            URL_DIGGER_IN = pre + "/apiv2/diggerIn";
            URL_DIGGER_UP_ATTENDANCE = pre + "/apiv2/diggerUpAttendance";
            URL_DIGGER_DOWN_ATTENDANCE = pre + "/apiv2/diggerDownAttendance";

            URL_SG_IN_ORDER = pre + "/apiv2/sgInOrder";
            URL_SG_OUT_ORDER = pre + "/apiv2/sgOutOrder";
            URL_SG_IN_SUPPLY_INFO = pre + "/apiv2/sgInSupplyInfo";
            URL_SG_OUT_SUPPLY_INFO = pre + "/apiv2/sgOutSupplyInfo";

            URL_UPDATE_TUPIAO = pre + "/apiv2/user/updateTupiao";
            URL_GET_RECHARGE_CONFIG = pre + "/apiv2/getRechargeConfig";

            URL_ACCOUNT_LOGIN_APPLY = pre + "/apiv2/user/login";
            URL_ACCOUNT_SEND_CODE = pre + "/sendSMS";
            URL_ACCOUNT_VERIFY_CODE = pre + "/authSMS";
            URL_ACCOUNT_IS_REGISTER = pre + "/apiv2/user/isRegister";
            URL_ACCOUNT_REGIST = pre + "/register";
            URL_ACCOUNT_PASSWORD_FORGET = pre + "/forgetPassword";
            URL_ACCOUNT_PASSWORD_RESET = pre + "/api/user/resetPassword";
            URL_ACCOUNT_MOBILE = pre + "/api/user/modifyMobile";
            URL_ACCOUNT_UPDATE_USER = pre + "/apiv2/user/updateUser";
            URL_ACCOUNT_USER_INFO = pre + "/api/user/findMoreInf";
            URL_ACCOUNT_USER_UPDATE = pre + "/api/user/modifyMoreInf";
            URL_ACCOUNT_GET_DRIVER_INFO = pre + "/apiv2/user/getDriverInfo";
            URL_ACCOUNT_GET_DEVICES = pre + "/apiv2/user/getDevices";
            URL_ACCOUNT_LOGIN_OUT = pre + "/apiv2/user/loginOut";
            URL_ACCOUNT_CLEAR_ACCOUNT = pre + "/apiv2/user/clearAccount";
            URL_REGISTRATIONID = pre + "/apiv2/user/updateRegistrationId";
            URL_ACCOUNT_WX_LOGIN = pre + "/apiv2/user/wxLogin";
            URL_ACCOUNT_BIND_WX_LOGIN = pre + "/apiv2/user/bindWXLogin";
            URL_ACCOUNT_IS_BIND_WX = pre + "/apiv2/user/isBindWX";
            URL_ACCOUNT_UN_BIND_WX = pre + "/apiv2/user/unBindWX";
            URL_ACCOUNT_APPLY_LOG = pre + "/apiv2/user/addLoginHistory";
            URL_DOWNLOAD_VERSION = pre + "/unAuth/funcConfig/findVersionByPlatform";
            URL_GET_NEW = pre + "/apiv2/getNew";

            URL_FDD_VERIFY = pre + "/apiv2/fdd/verify";
            URL_FDD_VERIFY_INFO = pre + "/apiv2/fdd/verifyInfo";
            URL_FDD_CHECK_VERIFY = pre + "/apiv2/fdd/checkVerify";
        }
    }

    /**
     * Endpoints of the information server (URL_PRE): files, feedback, position, config, server
     * time, favourites and payment.
     */
    public static class Information {
        //文件上传
        public static String URL_FILE_UPLOAD;
        //文件(多个)上传
        public static String URL_FILE_UPLOAD_MUL;
        //上传用户反馈
        public static String URL_FEEDBACK;
        //获取服务器时间
        public static String URL_OTHER_GET_TIME;
        //功能配置(无需登录)
        public static String URL_CONFIG_NOAUTH;
        //修改个人信息, GPS定位
        public static String URL_GPS_USER_LOCATIONM;
        //添加收藏
        public static String URL_INFORMATION_COLLECT_ADD;
        //取消收藏
        public static String URL_INFORMATION_COLLECT_CANCEL;
        //发表评论
        public static String URL_INFORMATION_COMMENT_ADD;
        //支付宝支付
        public static String URL_PAY_BY_ALI;
        //微信支付
        public static String URL_PAY_BY_WX;

        static {
            // Same one-time build as in APPLY, from URL_PRE.
            build(URL_PRE);
        }

        /**
         * Same rules as APPLY.build: pre has no trailing slash, and every field is overwritten on
         * each call.
         */
        static void build(String pre) {
            URL_FILE_UPLOAD = pre + "/api/upload/uploadFile";
            URL_FILE_UPLOAD_MUL = pre + "/api/upload/uploadFiles";
            URL_FEEDBACK = pre + "/api/other/addFeedback";
            URL_OTHER_GET_TIME = pre + "/api/other/getTime";
            URL_CONFIG_NOAUTH = pre + "/unAuth/funcConfig/findFunc";
            URL_GPS_USER_LOCATIONM = pre + "/api/user/updatePosition";
            URL_INFORMATION_COLLECT_ADD = pre + "/api/information/addCollection";
            URL_INFORMATION_COLLECT_CANCEL = pre + "/api/information/cancelCollection";
            URL_INFORMATION_COMMENT_ADD = pre + "/api/information/addComment";
            URL_PAY_BY_ALI = pre + "/api/pay/alipay/apppay";
            URL_PAY_BY_WX = pre + "/api/pay/weixin/app/dopay";
        }
    }
}
