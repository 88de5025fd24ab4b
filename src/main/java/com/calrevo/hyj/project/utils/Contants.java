/*
 * Groups the app's fixed settings into nested holder classes of static final values. These are
 * platform keys, storage paths, names of stored settings, names of calls that come from web pages,
 * device-role names for the config server, SMS purpose codes, and permission request codes with
 * their permission groups. LoadURL differs from the rest: its paths come from the application
 * context and Android storage calls, so they are worked out once, when LoadURL is first accessed,
 * rather than inlined at compile time. Any exception in that step surfaces on that first access
 * and makes every LoadURL field unavailable.
 */
package com.calrevo.hyj.project.utils;

import android.Manifest;
import android.os.Environment;

import com.calrevo.hyj.base.HYJApplicationLike;

/**
 *
 * 参数常量配置
 */
public class Contants {
    /**
     * 第三方平台 配置
     */
    public static class ConfigParty {
        /**
         * A plain string literal is a compile-time constant, so it is copied into each class that
         * reads it; a changed value takes effect only after those classes are recompiled.
         * SECRET_KEY below works the same way.
         */
        public static final String API_KEY = "YOUR_API_KEY";
        public static final String SECRET_KEY = "YOUR_SECRET_KEY";
        /**
         * AMap (高德) key of the maps, location and search SDKs.
         */
        public static final String AMAP_KEY = "YOUR_AMAP_KEY";
    }

    /**
     * HTML加载进入URL
     */
    public static class LoadURL {

        /**
         * 存放内容主地址 私有
         */
        public static final String PAGER = HYJApplicationLike.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();

        /**
         * 存放内容主地址
         */
        public static final String SD = Environment.getExternalStorageDirectory().toString();

        /**
         * 缓存内容主地址 私有 获取不了根目录
         */
        public static final String PAGER_SD = HYJApplicationLike.getContext().getExternalCacheDir().toString();

        /**
         * 数据库文件存放目录
         */
        public static final String DBPPATH = Environment.getExternalStorageDirectory().toString() + "/databases";

        /**
         * 图片存放目录
         */
        public static final String IMAGE_PATH = SD + "/HYJ/.Image/";

        /***** **** 拍个车 **** ******/
        /**
         * 拍个车 本地拍照 路径
         */
        public static final String LOCAL_PATH = SD + "/DCIM/local/";
        /**
         * 拍个车 下载图片 单元格内 绝对路径
         */
        public static final String DOWNLOAD_PATH = PAGER + "/DCIM/download/";

        /**
         * 拍个车 本地拍照 私有
         */
        public static final String PAGER_LOCAL_PATH = PAGER_SD + "/local/";

        /**
         * 挖掘机 本地文件，配置文件 路径
         */
        public static final String IMAGE_DIGGER_PATH = PAGER + "/.nomedia" + "/DCIM/digger/";

        /**
         * 拍个车 分享文件目录
         */
        public static final String SHARE_FILE_PATH = PAGER + "/DCIM/share/";

        /**
         * 个人 本地 html 文件
         */
        public static final String WEB_PATH_ONE = PAGER + "/web/one";

        /**
         * 企业 本地 html 文件
         */
        public static final String WEB_PATH_TWO = PAGER + "/web/two";

        /**
         * Third sibling of WEB_PATH_ONE and WEB_PATH_TWO under PAGER + "/web". Like them it has no
         * trailing slash, so callers must add "/" before a file name, unlike IMAGE_PATH or
         * SHARE_FILE_PATH.
         */
        public static final String WEB_PATH_ENV = PAGER + "/web/env";

        /**
         * Unlike the PAGER-based paths, this sits in the shared public DCIM directory, for example
         * "/storage/emulated/0/DCIM" + "/hyjvideo/". It ends with a slash, so a file name can be
         * appended directly.
         */
        public static final String SAVEfILE = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()+"/hyjvideo/";
    }

    /**
     * 用户基础 配置信息
     */
    public static class Preferences {
        //登录类型 是否登录
        public static final String HYJ_LOGIN_TYPE = "HYJ_LOGIN_TYPE";

        // 当前用户信息
        public static final String HYJ_USER = "HYJ_USER_INFO";

        // 本地地址配置
        public static final String HYJ_LOCAL_ENV_URL = "localEnvUrl";

        // 是否更改地址
        public static final String HYJ_WEB_LOAD_URL = "webLoadUrl";

        // 是否更改WEB版本号
        public static final String HYJ_WEB_VERSION_INFO = "webVersionInfo";

        // 获取是否更改地址接口
        public static final String GET_ENV_INFO = "getENVInfo";

        //是否更改登录界面测试URL地址
        public static final String HYJ_TEST_APPLY_URL = "hyjTestApplyUrl";
        /**
         * Each of these keys names its own stored URL, alongside HYJ_TEST_APPLY_URL. The string
         * value, not the constant name, is the key text, so keep the literal unchanged if the
         * constant is renamed.
         */
        public static final String HYJ_TEST_INFO_URL = "hyjTestInfoUrl";
        /**
         * Value "hyjTestMineUrl", following the same "hyjTest...Url" pattern as its neighbours.
         */
        public static final String HYJ_TEST_MINE_URL = "hyjTestMineUrl";
        /**
         * Value "hyjTestMsgUrl", the last of the four page URL keys before the API, local server,
         * OCR and print-device keys.
         */
        public static final String HYJ_TEST_MSG_URL = "hyjTestMsgUrl";
        // API 服务地址（两个接口域名都指向它）
        public static final String HYJ_TEST_API_URL = "hyjTestApiUrl";
        // 本地服务器地址（本地放行）
        public static final String HYJ_LOCAL_SERVER_URL = "hyjLocalServerUrl";
        // 文字识别服务地址
        public static final String HYJ_OCR_URL = "hyjOcrUrl";
        // 打印机白名单地址
        public static final String HYJ_PRINT_DEVICE_URL = "hyjPrintDeviceUrl";

        // 隐私协议
        public static final String HYJ_PRIVACY = "privacy";

        // 是否自动播报语音
        public static final String HYJ_VOICE = "voice";

        // 热点 密码 厂商 IP
        public static final String HYJ_PRINT_DEVICE = "printDevice";

        // 首次安装提示更新
        public static final String CAUTION_UPDATE = "caution_update";

        // 摄像头监视打开状态
        public static final String HYJ_IS_CAMERA = "is_camera";
    }

    /**
     * 分享 http
     */
    public static class WebHelp {
        /**
         * An int, unlike the String constants in the other holders, so it compares by value with
         * ==. As a constant expression it can also serve as a switch case label.
         */
        public static final int HOST = 0;
    }

    /**
     * JS 调用接口提供常量判断
     */
    public static class JSRequest {
        /**
         * 最新打印 本地URL
         */
        public static final String NEW_PRINT = "NewPrint";

        /**
         * 调取打印
         */
        public static final String PRINT = "Print";

        /**
         * 显示底部菜单栏
         */
        public static final String SHOW_TAB_BAR = "showTabBar";

        /**
         * 返回
         */
        public static final String FINISH = "finish";

        /**
         * 选择地址
         */
        public static final String SELECT_ADDRESS = "selectAddress";

        /**
         * 挖掘机 派单软件 规则 ： 判断 1调用getData元素 查看是否存在 2 保存记录 removeData 3 清除
         */
        /**
         * 保存本地数据
         */
        public static final String SAVE_DATA = "saveData";

        /**
         * 删除本地数据
         */
        public static final String REMOVE_DATA = "removeData";

        /**
         * 获取本地数据
         */
        public static final String GET_DATA = "getData";

        /**
         * 验证摄像头权限
         */
        public static final String CAMERA_OPEN = "cameraOpen";

        /**
         * 语音转写文字
         */
        public static final String RECORDING_TEXT = "recordingText";

        /**
         * 本地 文件发送
         */
        public static final String SEND_FILE = "sendFile";

        /**
         * 本地 文件分享 到 微信
         */
        public static final String SHARE_WX = "sendFileToWX";

        /**
         * 打开URL
         */
        public static final String OPEN_URL = "openurl";

        /**
         * 查看是否需要登录
         */
        public static final String NEED_LOGIN = "needLogin";

        /**
         * 用户登录
         */
        public static final String BACK_TO_MEMBER = "BackToMember";

        /**
         * 用户退出
         */
        public static final String LOGIN_OUT = "loginout";

        /**
         * pacelback 打开摄像头 路由规则
         */
        public static final String OPEN_CAMERA = "opencamera";

        /**
         * 扫描车牌
         */
        public static final String SCAN_PLATE = "ScanPlate";

        /**
         * 扫描二维码
         */
        public static final String SCAN_QR_CODE = "ScanQrCode";

        /**
         * 关闭WEBVIEW 缓存
         */
        public static final String CLEAR_WEBVIEW = "clearCache";

        /**
         * 派单系统 分页
         * compot 解禁
         */

        /* 根据车辆状态 执行分页
         */
        public static final String OFFLINE_CAR_COUNT_BY_PAGE = "carCountByPage";

        /* 消息系统 车辆总数
         */
        public static final String OFFLINE_CAR_COUNT = "carCount";

        /* 挖掘机 车辆总数
         */
        public static final String DIGGER_ORDER_COUNT = "DiggerCount";

        /* 盾构机 车辆总数
         */
        public static final String DIGGER_ORDER_DETAIL_COUNT = "DiggerDetailCount";

        /* 根据车辆序列号获取信息
         */
        public static final String CAR_COUNT_INFO_FORM_SN = "carCountInfoFromSn";

        /* 获取拍摄照片 地址
         */
        public static final String OFFLINE_CAR_IMG = "getPic";

        /* 车辆待进场 待离场 信息
         */
        public static final String OFFLINE_CAR_COUNT_INFO = "carCountInfo";

        /* 自动连接摄像头
         */
        public static final String WT_IS_CONNECT_CAMERA = "WT_isConnectCamera";

        /* 数据库保存locationId
         */
        public static final String SAVE_COUNT = "saveCount";

        /* 派单系统 状态
         */
        public static final String GET_ORDER_HISTORY = "getOrderHistory";

        /* 图片上传
         */
        public static final String UPLOAD_PIC = "uploadPic";

        /**
         * 挖掘机 派单系统
         */

        /* 查询盾构 订单号
         */
        public static final String DIGGER_ORDER_NUMBER = "DiggerNumber";

        /* 查询挖掘机绑定人员
         */
        public static final String GET_DIGGER_LIST = "GetDiggerList";

        /* 上传考勤规则
         */
        public static final String DIGGER_UPLOAD_ATTENDANCE = "uploadAttendance";

        /* 上传派单订单
         */
        public static final String DIGGER_UPLOAD_ORDER = "uploadDiggerOrder";

        /* 图片地址 base64 转码
         */
        public static final String DOWNLOAD_BASE64 = "downloadBase64";

        /* 获取图片后写入水印
         */
        public static final String DRAW_WATERMARK = "drawWatermark";


        /* 读取合同左上角栏目
         */
        public static final String GET_APPLY_TOKEN_INFO = "GetApplyTokenInfo";

        /* 相册选取图片
         */
        public static final String PIC_PHOTO = "pickPhoto";

        /**
         * 蓝牙打印
         */
        /* 开启蓝牙
         */
        public static final String OPEN_BLUETOOTH = "openBluetooth";

        /* 获取蓝牙进度
         */
        public static final String LOADING_COM_PLATED = "LoadingCompleted";

        /* 雷达打印
         */
        public static final String SCAN_SIMULATION = "Scan_Simulation";

        /* 获取蓝牙状态
         */
        public static final String GET_BLUETOOTH_STATE = "getBluetoothState";

        /*
         * 地图导航搜索地址
         */
        public static final String MAP_NAVIGATION = "Mapnavigation";

        /*
         * 搜索Address
         */
        public static final String LOCAL_INFO= "GetLocationInfo";

        /*
         * 获取电子合同APP 配置
         */
        public static final String DRIVER_CONFIG= "device";

        /**
         * 显示角标
         */
        public static final String SHOW_BADGE = "showbadge";


        /* 隐藏角标
         */
        public static final String HIDE_BADGE = "hidebadge";

        /* 获取供应商名单
         */
        public static final String GET_SUPPLY_LIST = "GetSupplyList";

        /**
         * Sits with GET_SUPPLY_LIST. Values in JSRequest follow no single casing style (compare
         * "GetStaffList", "getData" and "openurl"), so when adding or comparing an entry, copy the
         * literal exactly rather than deriving it from the constant name.
         */
        public static final String GET_STAFF_LIST = "GetStaffList";

        /*
         * 提供更改供应商 函数能力
         */
        public static final String SG_UPDATE = "updateSupplyByid";

        /*
         * 从服务器获取供应商内容
         */
        public static final String SG_QUERY_BY_ID = "GetSupplybyid";

        /**
         * SG 进场 场内 离场
         */
        /* 获取进场列表
         */
        public static final String SG_IN_SUPPLY_INFO = "sgInSupplyInfo";

        /* 获取场内列表
         */
        public static final String SG_OUT_SUPPLY_INFO = "sgOutSupplyInfo";

        /* 打印结果后，进场 离场 站位
         */
        public static final String SG_IN_ORDER = "sgInOrder";

        /* SG 打印结果后，进出场 站位
         */
        public static final String SG_OUT_ORDER = "sgOutOrder";

        /* SG轮询 车辆进场信息
         */
        public static final String IN_ORDER = "inOrder";

        /* SG轮询 车辆离场信息
         */
        public static final String OUT_ORDER = "outOrder";

        /* 更改表单
         */
        public static final String MODIFY_ORDER = "modifyOrder";

        /**
         * 素质项目 自定义方法
         */

        /* 查询派单信息
         */
        public static final String QUERY_LXD_DATA = "queryLXDData";

        /* 更新派单信息
         */
        public static final String UPDATE_LXD_IS_UPLOAD = "updateLXDIsUpload";

        /* 查询订单状态
         */
        public static final String QUERY_ORDER_STATUS = "queryOrderStatus";

        /* 上传派单信息
         */
        public static final String UPLOAD_ORDER = "uploadOrder";

        /* 查询单个派单信息
         */
        public static final String QUERY_LXD_ORDER_ONLY = "queryLXDOrderOnly";

        /* 删除派单记录
         */
        public static final String DELETE_CAMERA_DATA = "deleteCameraData";

        /**
         * 查询缓存序列号
         */
        public static final String WAGON_CONNECT = "WagonConnect";


        /**
         * Value "getCurrentUserInfo" keeps the "get" prefix that the constant name drops.
         */
        public static final String CURRENT_USER_INFO = "getCurrentUserInfo";

        /**
         * Differs from CURRENT_USER_INFO only in the last word of its value. Both are plain
         * Strings, so the compiler cannot catch one used in place of the other.
         */
        public static final String CURRENT_USER_ID = "getCurrentUserId";

        /**
         * The name and the value share the spelling "chage". The value is the text that gets
         * compared, so keep it exactly as it stands.
         */
        public static final String CHAGE_STATUS_BAR_COLOR = "chageStatusBarColor";

        /**
         * Value "showShareMenu" is camel case, unlike SHOW_BADGE, whose value is the all-lowercase
         * "showbadge".
         */
        public static final String SHOW_SHARE_MENU = "showShareMenu";

        /**
         * Differs from OPEN_URL ("openurl") in both wording and casing; the two values are not
         * interchangeable.
         */
        public static final String OPEN_NEW_WEBVIEW = "openNewWebview";

        /**
         * Value "isGranted", one of two entries whose value starts with "is"; the other is IS_BACK
         * further down.
         */
        public static final String IS_GRANTED = "isGranted";

        /**
         * Value "speak", separate from RECORDING_TEXT above, whose value is "recordingText".
         */
        public static final String SPEAK = "speak";

        /**
         * Value "UMStatistics"; the constant name UM is kept as it stands.
         */
        public static final String UM = "UMStatistics";

        /**
         * GATE_ROAD_OPEN, GATE_ROAD_CLOSE and GATE_ROAD_CONNECT form a group whose values reverse
         * the word order of the names. For example, GATE_ROAD_OPEN holds "openRoadgate", with a
         * lowercase g in "gate".
         */
        public static final String GATE_ROAD_OPEN = "openRoadgate";

        /**
         * Value "closeRoadgate", with the same lowercase "gate" as the open value.
         */
        public static final String GATE_ROAD_CLOSE = "closeRoadgate";

        /**
         * Value "RoadgateConnect" begins with a capital letter, unlike its two siblings above.
         */
        public static final String GATE_ROAD_CONNECT = "RoadgateConnect";

        //获取版本号
        public static final String GET_VERSION = "getVersion";

        /**
         * Value "call". Short lowercase values like this one, PAY and PING differ from each other
         * only by their text, so exact whole-string comparison is the only safe way to tell them
         * apart.
         */
        public static final String CALL = "call";

        /**
         * GET_LOCATION ("GetLocation") and LOCAL_INFO ("GetLocationInfo") share a prefix, so a
         * prefix or contains test would confuse them; compare whole values.
         */
        public static final String GET_LOCATION = "GetLocation";

        /**
         * Value "getConfigServer"; not to be confused with DRIVER_CONFIG, whose value is "device".
         */
        public static final String GET_CONFIG_SERVER = "getConfigServer";

        /**
         * FINISH_WEB_VIEW holds "finshWebview" and FINISH holds "finish". They are separate
         * values, and this one's spelling must be kept exactly.
         */
        public static final String FINISH_WEB_VIEW="finshWebview";

        /**
         * Value "openWXApp", separate from SHARE_WX, whose value is "sendFileToWX".
         */
        public static final String OPEN_WX_APP="openWXApp";

        public static final String PAY="pay";

        /**
         * Value "loginDevice". It is distinct from NEED_LOGIN, BACK_TO_MEMBER and LOGIN_OUT, which
         * carry "needLogin", "BackToMember" and "loginout".
         */
        public static final String LOGIN_DEVICE="loginDevice";

        /**
         * Value "gohome", all lowercase with no separator.
         */
        public static final String GO_HOME = "gohome";

        public static final String PING="ping";

        /**
         * Value "UrlInfo" begins with a capital letter, like "GetLocation" above.
         */
        public static final String URL_INFO = "UrlInfo";

        public static final String IS_BACK = "isBack";

        /**
         * Last entry of JSRequest. Its value "rePrintBySn" is separate from PRINT ("Print") and
         * NEW_PRINT ("NewPrint").
         */
        public static final String RE_PRINT_BY_SN = "rePrintBySn";
    }

    /**
     * file服务器 接口类型
     */
    public static class ConfigServer {
        /**** **** 拍个车 **** ******/
        /**
         * 接近 接近司磅 一补 门岗
         */
        public static final String ROACH_ROAD_GATE = "approachRoadGate";
        /**
         * 接近 接近司磅 一补摄像头
         */
        public static final String APPROACH_CAMERA = "approachCamera";
        /**
         * 接近 接近司磅 一补地磅
         */
        public static final String APPROACH_BRIDGE = "approachBridge";
        /**
         * 接近 离开司磅 摄像头
         */
        public static final String EXIT_CAMERA = "exitCamera";

        /**
         * 接近 离开司磅 一补地磅
         */
        public static final String EXIT_BRIDGE = "exitBridge";
        /**
         * 接近 离开司磅 出门石碑
         */
        public static final String EXIT_ROAD_GATE = "exitRoadGate";

        /**** **** 挖运处置 **** ******/
        /**
         * 挖运处置 密闭站进口 车辆检测
         */
        public static final String CAR_CAMERA_ONE = "carCameraOne";

        /**
         * 挖运处置 密闭站出口 车辆检测
         */
        public static final String CAR_CAMERA_TWO = "carCameraTwo";

        /**
         * 土石方上料区电子地磅摄像头
         */
        public static final String EXCAVA_TO_CAMERA = "excavatoCamera";

        /**
         * 土石方上料区电子地磅
         */
        public static final String EXCAVA_TO_PEDAL = "excavatoPedal";
        /**
         * SG拍照无人值守标准渣土/大车/里吨
         */
        public static final String SG_OUT_WAGON_BALANCE = "SGOutWagonBalance";

        /**
         * SG拍照有人值守标准渣土/大车/里吨
         */
        public static final String SG_IN_WAGON_BALANCE = "SGInWagonBalance";

        /**
         * 消纳场 位置信息
         */
        public static final String MUCK_SITE = "muckSite";
    }

    /**
     * 短信验证码 需理类型
     */
    public static class SMSVerify {
        /**
         * 登录
         */
        public static final String LOGIN = "login";

        /**
         * 注册
         */
        public static final String REGISTER = "register";

        /**
         * 绑定车辆
         */
        public static final String BIND = "bind";

        /**
         * 忘记密码
         */
        public static final String FORGET_PWD = "forgetPwd";

        /**
         * 修改密码
         */
        public static final String CHANGE_PWD = "changePwd";

        /**
         * 修改绑定手机号
         */
        public static final String CHANGE_MOBILE = "changeMobile";

        /**
         * 注销
         */
        public static final String LOGOUT = "logout";
    }

    /**
     * 权限 请求码与权限组
     */
    public static class PermissionsUtils {
        /**
         * 权限判断
         */
        public static final String[] PLATE_PERMISSION =
                {
                        Manifest.permission.READ_PHONE_STATE,
                };
        /**
         * 权限判断
         */
        public static final int READ_PHONE_STATE = 10125;
        /**
         * android 11 读取
         */
        public static final int WR_EXTERNAL_PERMISSION_X = 10121;

        /**
         * 定位权限
         */
        public static final int LOCATION_PERMISSION = 10122;

        /**
         * 外部存储器权限
         */
        public static final int WR_EXTERNAL_PERMISSION = 10123;

        /**
         * 相机权限 & 地址权限
         */
        public static final int RC_CAMERA_PERM_LOCATION = 10124;

        /**
         * The int request codes above run from 10121 to 10125 with no repeats, so a permission
         * result can be told apart by its code; a new code needs a value outside that set. This
         * array and those below are final references only, and their elements can still be
         * reassigned, so treat them as read-only.
         */
        public static final String[] READ_CONTACTS = {
                Manifest.permission.READ_CONTACTS
        };
        /**
         * Contains READ_EXTERNAL_STORAGE only. The ints WR_EXTERNAL_PERMISSION and
         * WR_EXTERNAL_PERMISSION_X are separate values and are not tied to this array here.
         */
        public static final String[] WR_EXTERNAL_STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE};
        /**
         * CAMERA and FDD_VERIFY hold the same single permission but are separate array objects, so
         * comparing them with == gives false; compare their contents instead.
         */
        public static final String[] CAMERA = {Manifest.permission.CAMERA};
        /**
         * Asks for both precisions together, ACCESS_COARSE_LOCATION and then ACCESS_FINE_LOCATION,
         * in this order.
         */
        public static final String[] LOCATION = {
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        };
        /**
         * Single-permission group holding RECORD_AUDIO.
         */
        public static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO};

        /**
         * Same content as CAMERA, kept as its own array so the two can change independently.
         */
        public static final String[] FDD_VERIFY = {Manifest.permission.CAMERA};

    }

}
