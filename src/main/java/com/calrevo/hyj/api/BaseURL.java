/*
 * Holds the addresses of the app's remote endpoints as static string fields, with no methods and
 * no instances needed. Most fields append a route path to one of two prefixes: URL_PRE for the
 * main service, and URL_APPLY_PRE for the outsourced service. A few hosts stand alone. Callers
 * read these fields when they build requests, and they send credentials under the header name in
 * HEAD_KEY_AUTHORIZATION. URL_PRE is final and URL_APPLY_PRE is not, so the two families of fields
 * get their values at different times. Anyone changing either prefix has to account for that.
 */
package com.calrevo.hyj.api;

/**
 * Every member is a static field, so the class is only used through its name. Creating an instance
 * would add no state.
 */
public class BaseURL {

	/**
	 * Nothing in this class builds on this value. The outsourced routes below write the "/apiv2"
	 * segment into their own literals, so changing this constant leaves them as they are.
	 */
	public static final String API_VERSION = "/apiv2";

	/**
	 * This field is public, static and not final, so any code can reassign it at runtime. No other
	 * field here is derived from it, so a reassignment affects only code that reads it directly.
	 */
	public static String APPLY_URL = "https://apply2.company.example/v8";

	/**
	 * This is a final field set from a literal, so every "URL_PRE + path" field below is a
	 * compile-time constant. Java inlines those strings into each class that reads them. After
	 * changing this prefix, callers must be recompiled, or they keep the old full address.
	 */
	public static final String URL_PRE = "https://www.company.example:8082/haoyijian";

	/**
	 * This host stands alone: no field here is built from it. It ends with "/", unlike URL_PRE and
	 * URL_APPLY_PRE. A path appended to it should therefore omit the leading slash, because
	 * appending "/x" would produce a double slash.
	 */
	public static final String BASE_ZTC_URL="http://203.0.113.37:8085/";

	/** 外包接口的前缀 */
	public static String URL_APPLY_PRE = "https://api5.company.example";

    /**
     * No other field is derived from this domain. Unlike BASEIMAGE just below, it has no trailing
     * slash, so paths joined to it need their own leading "/".
     */
    public static final String DOMAIN = "https://wap.company.example";
	/** 基图片路径 */
	 public static final String BASEIMAGE = "https://source.company.example/";

	/** http请求头 -- 授权信息 */
	public static final String HEAD_KEY_AUTHORIZATION = "Authorization";
	
	// ********************************* common start *********************************/
	/**
	 * 获取省列表
	 */
	public static final String URL_ADDRESS_PROVINCE_LIST = URL_PRE + "/api/other/findProvince";

	/**
	 * 获取城市列表
	 */
	public static final String URL_ADDRESS_CITY_LIST = URL_PRE + "/api/other/findCity";

	/** 获取区列表 */
	public static final String URL_ADDRESS_AREA_LIST = URL_PRE + "/api/other/findArea";

	/** 上传单个图片 */
	public static final String URL_IMG_UPLOAD = URL_PRE + "/img/upload";

	/** 上传用户反馈 */
	public static final String URL_FEEDBACK = URL_PRE + "/api/other/addFeedback";
	
	/**
	 * 修改个人信息, GPS定位
	 */
	public static final String URL_GPS_USER_LOCATIONM = URL_PRE + "/api/user/updatePosition";

	/**
	 * This route sits under "/api/". The file's own comment on URL_INFORMATION_LIST marks that
	 * segment as needing authentication. A request to this address is therefore expected to carry
	 * the HEAD_KEY_AUTHORIZATION header.
	 */
	public static final String URL_CONFIG = URL_PRE + "/api/funcConfig/findFunc";
	/**
	 * This field has the same "funcConfig/findFunc" route as URL_CONFIG, but under "/unAuth/"
	 * instead of "/api/". It is the variant without the authentication requirement. Keeping the
	 * two in step matters: renaming the route on one side only would split them.
	 */
	public static final String URL_CONFIG_NOAUTH = URL_PRE + "/unAuth/funcConfig/findFunc";

	/**
	 * Like the other "/unAuth/" routes, this one does not carry the authorization requirement.
	 * Because URL_PRE is a constant, the value resolves to the prefix followed by
	 * "/unAuth/funcConfig/findVersionByPlatform" at compile time.
	 */
	public static final String URL_DOWNLOAD_VERSION = URL_PRE + "/unAuth/funcConfig/findVersionByPlatform";


	/** 获取服务器时间 */
	public static final String URL_OTHER_GET_TIME = URL_PRE + "/api/other/getTime ";
	
	// ********************************* common end **********************************/

	

	// ********************************* fix start ***********************************/
	/** 获取标签列表 */
	public static final String URL_INFORMATION_TAG_LIST = URL_PRE + "/api/information/findAllTag";

	/** 添加标签 */
	public static final String URL_INFORMATION_TAG_ADD = URL_PRE + "/api/information/addTag";

	/** 获取分类列表 */
	public static final String URL_INFORMATION_CLASSIFICATION_LIST = URL_PRE + "/api/information/findAllClassification";
	
	/** 发布资讯分类 */
	public static final String URL_INFORMATION_CLASSIFICATION_ADD = URL_PRE + "/api/information/addClassification";

	/** 获取轮播图列表 */
	public static final String URL_INFORMATION_CONTROLLER_CAROUSEL = URL_PRE + "/unAuth/information/findAllCarousel";
	
	/** 根据参数获取资讯列表*/
	public static final String URL_INFORMATION_CONTROLLER_CONDITIONS = URL_PRE + "/unAuth/information/findByConditions";

    /** 查询所有资讯列表（需要auth认证） */
    public static final String URL_INFORMATION_LIST = URL_PRE + "/api/information/findAll";

	/** 查询我的收藏资讯列表 */
	public static final String URL_INFORMATION_COLLECT_LIST = URL_PRE + "/api/information/findCollectionByUserId";
	
	
	/** 发布我的文章 */
	public static final String URL_INFORMATION_PUBLISH = URL_PRE + "/api/information/add";

	/** 查询我的发布的文章 */
	public static final String URL_INFORMATION_PUBLISH_LIST = URL_PRE + "/api/information/findInformationByUserId";
	
	/** 文章评论列表 */
	public static final String URL_INFORMATION_COMMENT_LIST = URL_PRE + "/api/information/findCommentByInformationId";
	
	/** 添加评论 */
	public static final String URL_INFORMATION_COMMENT_ADD = URL_PRE + "/api/information/addComment";
	
	/** 删除文章 */
	public static final String URL_INFORMATION_DELETE = URL_PRE + "/api/information/delete";
	
	/** 添加收藏 */
	public static final String URL_INFORMATION_COLLECT_ADD = URL_PRE + "/api/information/addCollection";
	
	/** 取消收藏 */
	public static final String URL_INFORMATION_COLLECT_CANCEL = URL_PRE + "/api/information/cancelCollection";

	/** 获取检测登录状态值 */
	public static final String URL_ACCOUNT_CHECK_TOKEN = URL_PRE + "/check_token";

	/** 发送短信(注册) */
	public static final String URL_ACCOUNT_SEND_CODE = URL_PRE + "/sendSMS";

	/** 发送短信(登陆) */
	public static final String URL_ACCOUNT_SEND_CODE_LOGIN = URL_PRE + "/sendLoginSMS";

	/** 获取本地文件配置接口 */
	public static final String URL_LOCAL_CONFIG = "http://192.168.3.11:8081/apiv2/localConfig/getConfig";

	/** 发送短信(找回密码) */
	public static final String URL_ACCOUNT_SEND_CODE_FORGET = URL_PRE + "/sendForgetSMS";

	/** 注册 */
	public static final String URL_ACCOUNT_REGIST =  URL_PRE + "/register" ;

	/** 验证短信验证码 (注册、找回密码) */
	public static final String URL_ACCOUNT_VERIFY_CODE = URL_PRE + "/authSMS";

	/** 用户登陆 */
	public static final String URL_ACCOUNT_LOGIN = URL_PRE + "/loginAuth";
	/** 绑定registrationId */
	public static final String URL_ACCOUNT_BIND_JP = URL_PRE + "/api/user/bindingRegistrationId";
	/** 第三方登陆 */
	public static final String URL_ACCOUNT_LOGIN_WITH_OPEN = URL_PRE + "/social/loginWithOpenId";
	/** 绑定third id*/
	public static final String URL_ACCOUNT_BIND_SOCIAL = URL_PRE + "/social/bindSocial";
	/** 修改用户接口 */
	public static final String URL_ACCOUNT_USER_UPDATE =  URL_PRE + "/api/user/modifyMoreInf";

	/** 获取用户详情 */
	public static final String URL_ACCOUNT_USER_INFO = URL_PRE + "/api/user/findMoreInf";

	/** 重设密码 */
	public static final String URL_ACCOUNT_PASSWORD_RESET = URL_PRE + "/api/user/resetPassword";

	/** 忘记密码 */
	public static final String URL_ACCOUNT_PASSWORD_FORGET = URL_PRE + "/forgetPassword";

	/** 修改手机号 */
	public static final String URL_ACCOUNT_MOBILE = URL_PRE + "/api/user/modifyMobile";


	/** 文件上传 */
	public static final String URL_FILE_UPLOAD = URL_PRE + "/api/upload/uploadFile";

	/** 文件（多个）上传 */
	public static final String URL_FILE_UPLOAD_MUL = URL_PRE + "/api/upload/uploadFiles";

	/** 支付宝支付 */
	public static final String URL_PAY_BY_ALI = URL_PRE + "/api/pay/alipay/apppay";
	
	/** 微信支付 */
	public static final String URL_PAY_BY_WX = URL_PRE + "/api/pay/weixin/app/dopay";


	// ********************************* fix end *************************************/
	
	

	
	//===============================================外包=========================================
	public static final String URL_ACCOUNT_LOGIN_APPLY = URL_APPLY_PRE + "/apiv2/user/login";
	//添加登录记录
	public static final String URL_ACCOUNT_APPLY_LOG = URL_APPLY_PRE + "/apiv2/user/addLoginHistory";

	/** 下载离线数据 */
	public static final String URL_OFFLINE_APPLY_DATA = URL_APPLY_PRE + "/apiv2/Manager/getProjectInfoByManagerId";

	/** 离线登录图片上传时用的接口*/
	public static final String URL_IMAGE_OFFLINE = URL_APPLY_PRE + "/apiv2/uploader/base64_uploader";

	/** 上传时小图片的接口*/
	public static final String URL_IMAGE_MIN_IMAGE = URL_APPLY_PRE + "/apiv2/MuckorderExtra/uploadToLocal";

	/** 离线上传数据接口*/
	public static final String URL_OFFLINE_APPLY_UPLOADDATA = URL_APPLY_PRE + "/apiv2/Muckorder/initOrderByOffline";
	/** 版本更新*/
	public static final String URL_VERSION = URL_APPLY_PRE + "/apiv2/getSysConfig";
	/** 更新registrationId*/
	public static final String URL_REGISTRATIONID = URL_APPLY_PRE + "/apiv2/user/updateRegistrationId";
	/*更新是否推票的设置*/
	public static final String URL_UPDATE_TUPIAO = URL_APPLY_PRE + "/apiv2/user/updateTupiao";
	/** 查询充值配置*/
	public static final String URL_GET_RECHARGE_CONFIG = URL_APPLY_PRE + "/apiv2/getRechargeConfig";
	/** 外部接口上传订单*/
	public static final String URL_POST_UPLOAD_WEB_ORDER = URL_APPLY_PRE + "/apiv2/Muckorder/completeOrder";
	/** 根据订单id获取订单信息*/
	public static final String URL_GET_ORDERINFO_ORDERID = URL_APPLY_PRE + "/apiv2/Muckorder/getOrderInfoByOrderId";
	/** 记录打印数量*/
	public static final String URL_POST_PRINT_COUNT= URL_APPLY_PRE + "/apiv2/Muckorder/recordOrderPrint";
	/** 验证码登录*/
	public static final String URL_POST_PRINT_WITHCODE = URL_APPLY_PRE + "/apiv2/user/loginWithCode";
	/** 获取站点列表*/
	public static final String URL_POST_SITE_LIST = URL_APPLY_PRE + "/apiv2/SiteTask/get_user_role_project";
	/** 获取运输单列表 */
	public static final String URL_POST_MUCKORDER_ORDERS =  URL_APPLY_PRE + "/apiv2/Muckorder/getOrderListByProjectId";
	/** 获取工程车数量*/
	public static final String URL_POST_CAR_COUNT = URL_APPLY_PRE + "/apiv2/ProjectBoss/car_count";
	/** 下载工程配置文件*/
	public static final String URL_POST_BOSS_SETTING = URL_APPLY_PRE + "/apiv2/Manager/getBossSettingByProjectId";

	/**
	 * URL_APPLY_PRE is not final, so this field and every other outsourced address are computed
	 * once, when BaseURL is first initialized, rather than inlined at compile time. If code later
	 * reassigns URL_APPLY_PRE to a new prefix, this field still holds the old prefix followed by
	 * "/apiv2/bossConfig/get". Only code that concatenates URL_APPLY_PRE itself at call time sees
	 * the change.
	 */
	public static final String URL_POST_GET_BOSS_CONFIG =  URL_APPLY_PRE + "/apiv2/bossConfig/get";
 	/**.员工下班*/
 	public static final String URL_POST_OFF_WORK = URL_APPLY_PRE + "/apiv2/Manager/go0ffWork";
	/**. 员工上班*/
	public static final String URL_POST_GOTO_WORK= URL_APPLY_PRE + "/apiv2/Manager/goToWork";
	/**. 配置文件中的土石方类型*/
	public static final String URL_POST_MUCK_TYPE_LIST= URL_APPLY_PRE + "/apiv2/mucktype_new/list";
	/**消纳点*/
	public static final String URL_POST_CAR_CARHOPPER= URL_APPLY_PRE + "/apiv2/Car/getCarhopperByprojectId";
	/**卸土点*/
	public static final String URL_POST_MUCK_PLACE = URL_APPLY_PRE + "/apiv2/muckplace_new/list";
	/**
	 * .配置文件获取司机信息 URL_POST_MANAGER_DRIVERS
	 */
	public static final String URL_POST_MANAGER_DRIVERS= URL_APPLY_PRE + "/apiv2/Manager/getCarDriverList";
	/***配置文件车公司*/
	public static final String URL_POST_CAR_COMPANYS= URL_APPLY_PRE + "/apiv2/Car/getCarCompanyList";
	/** 司机 ：创建运输单 manager ：创建运输单 boss ：创建运输单 */
	public static final String URL_POST_CREATE_ORDER= URL_APPLY_PRE + "/apiv2/Muckorder/createOrder";
	/**
	 * .通过车牌号查询司机信息 URL_POST_DRIVER_PLATE_NUMBER
	 */
	public static final String URL_POST_DRIVER_PLATE_NUMBER = URL_APPLY_PRE
			+ "/apiv2/Driver/getDriverInfoByPlateNumber2";

	/**
	 * .运输单 获取运输单地址 URL_POST_ORDER_PLATE_NUMBER
	 */
	public static final String URL_POST_ORDER_PLATE_NUMBER = URL_APPLY_PRE
			+ "/apiv2/Muckorder/getOrderInfoByPlateNumber";

	/**
	 * .站点，获取站点配置文件 URL_POST_SITETASK_PROJECT_INFO
	 */
	public static final String URL_POST_SITETASK_PROJECT_INFO = URL_APPLY_PRE
			+ "/apiv2/SiteTask/get_project_info";

	/**
	 * .员工 创建运输单（初始化运输单） URL_POST_INIT_ORDER_CREATE
	 */
	public static final String URL_POST_INIT_ORDER_CREATE=URL_APPLY_PRE
			+ "/apiv2/Muckorder/initOrder";

	/**
	 * .员工 创建运输单（完善运输单） 修改运输单 URL_POST_COMPLATE_ORDER
	 */
	public static final String URL_POST_COMPLATE_ORDER=URL_APPLY_PRE
			+ "/apiv2/Muckorder/completeOrder";
	/** .获取工程收费信息 */
	public static final String URL_POST_BUILDING_PRICEBY=URL_APPLY_PRE
			+ "/apiv2/BuildingProject/getBuildingProjectPriceBy";
	/** .删除未完成的运输单 */
	public static final String URL_POST_REPEALUNDONE_ORDER=URL_APPLY_PRE
			+ "/apiv2/Muckorder/repealUndoneOrder";
	/** .添加运输公司 */
	public static final String URL_POST_CAR_COMPANY=URL_APPLY_PRE
			+ "/apiv2/Car/addCarCompany";
	/** .员工 创建运输单（通过station去初始化运输单） URL_POST_LINSHI_INIT_ORDER */
	public static final String URL_POST_LINSHI_INIT_ORDER = URL_APPLY_PRE
			+ "/apiv2/Muckorder/initOrderByUnregistered";

	/** .删除运输单(撤销) URL_POST_DELETE_ORDER */
	public static final String URL_POST_DELETE_ORDER = URL_APPLY_PRE
			+ "/apiv2/Muckorder/repealUndoneOrder";

	/** .撤销运输单 URL_POST_REPEAL_ORDER */
	public static final String URL_POST_REPEAL_ORDER = URL_APPLY_PRE
			+ "/apiv2/Muckorder/repealOrder";

	/** .记录打印信息 */
	public static final String URL_POST_RECORD_ORDER_PRINT = URL_APPLY_PRE
			+ "/apiv2/Muckorder/recordOrderPrint";
	/** .打印运输单 */
	public static final String URL_POST_ORDER_INFO_PRINT = URL_APPLY_PRE
			+ "/apiv2/Muckorder/getOrderInfoByOrderId";
	/** .日历运输单数量 */
	public static final String URL_POST_TONGJI_CALENDAR = URL_APPLY_PRE
			+ "/apiv2/tongji/calendarOrderCount";

	/** .获取历史设置单子 */
	public static final String URL_POST_MANAGER_CHOICE = URL_APPLY_PRE
			+ "/apiv2/Manager/getHistoryChoice";

	/** .添加历史设置 */
	public static final String URL_POST_MANAGER_ADD_CHOICE = URL_APPLY_PRE
			+ "/apiv2/Manager/addHistoryChoice";


}
