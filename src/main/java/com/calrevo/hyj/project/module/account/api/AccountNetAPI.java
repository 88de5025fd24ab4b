/*
 * Builds each account request as an ApiConnection from the shared factory, as a form POST, a GET
 * or a JSON body, and wraps it in an HYJObserver that delivers on the main thread. Requests made
 * for a signed-in user call setHeads on the connection before it is wrapped; setHeads prefers the
 * shared HttpSSLUtil.map and otherwise builds a Bearer header from a token. Replies typed as
 * String go through observeString, while login, profile and version replies are parsed into beans
 * by GearParser.
 */
package com.calrevo.hyj.project.module.account.api;

import com.google.gson.reflect.TypeToken;
import com.calrevo.hyj.api.HYJObserver;
import com.calrevo.hyj.bean.LogBean;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.bean.AccountBean;
import com.calrevo.hyj.module.accont.bean.UserBean;
import com.calrevo.hyj.module.accont.bean.VersionSdk;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.module.account.bean.MyDes;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.HttpSSLUtil;
import com.calrevo.hyj.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import per.sue.gear2.net.ApiConnection;
import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.net.parser.Gear2Parser;
import per.sue.gear2.net.parser.GearParser;
import per.sue.gear2.utils.JSONUtils;

import rx.Observable;

/**
 * Account requests on the apply server (BaseUrl.APPLY): login, SMS codes, registration,
 * passwords, profile, devices, WeChat binding, push id, login log and FDD verification. Most
 * replies are handed on as the raw "data" text. Sign-in requests go out without the stored
 * Authorization header, so an expired token cannot block a new login.
 */
public class AccountNetAPI {

    /**
     * 账号密码登录. A successful login keeps the account, from which HYJObserver.reLogin signs in
     * again when the token has expired.
     */
    public Observable<UserInfo> accountLogin(String mobile, String password) {
        String url = BaseUrl.APPLY.URL_ACCOUNT_LOGIN_APPLY;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        // doOnNext sits after observeOnMainThread, so it runs on the main thread and only for a
        // parsed user; a failed login emits no user and stores nothing.
        return new HYJObserver<UserInfo>(connection, new GearParser<>(UserInfo.class)).observeOnMainThread()
                .doOnNext(userInfo -> AccountDataRepository.instance().storeAccountBean(new AccountBean(mobile, password)));
    }

    /**
     * 发送短信验证码. type is login, register, bind, forgetPwd, changeMobile or logout. With
     * isCount true nothing is sent and the reply only tells how many codes went out, as
     * {"count":n}.
     */
    public Observable<String> sendCode(String mobile, String type, boolean isCount) {
        String url = BaseUrl.APPLY.URL_ACCOUNT_SEND_CODE;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", type);
        // For example isCount true is sent as isCount=1, false as isCount=0.
        params.put("isCount", isCount ? "1" : "0");
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        return observeString(connection);
    }

    /**
     * 验证短信验证码. For the login and bind types the reply is the signed-in user. equipNo is
     * "1" when the code signs a device in, "0" otherwise.
     */
    public Observable<String> verifyCode(String mobile, String type, String smsCode, String equipNo) {
        String url = BaseUrl.APPLY.URL_ACCOUNT_VERIFY_CODE;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", type);
        params.put("smsCode", smsCode);
        params.put("equipNo", equipNo);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        return observeString(connection);
    }

    /**
     * 手机号是否已注册
     */
    public Observable<String> isRegister(String mobile) {
        String url = BaseUrl.APPLY.URL_ACCOUNT_IS_REGISTER;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        return observeString(connection);
    }

    /**
     * 注册账号. type, openId and avatar carry the WeChat account to bind and may be empty. The
     * reply is the signed-in user.
     */
    public Observable<String> registAccount(String mobile, String password, String username, String type,
                                            String openId, String avatar) {
        String url = BaseUrl.APPLY.URL_ACCOUNT_REGIST;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("username", username);
        // The three WeChat fields are always put in the form, even when the caller passes them
        // empty.
        params.put("type", type);
        params.put("openId", openId);
        params.put("avatar", avatar);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        return observeString(connection);
    }

    /**
     * 忘记密码, after the forgetPwd code was verified
     */
    public Observable<String> forgetPassword(String mobile, String newPwd) {
        String url = BaseUrl.APPLY.URL_ACCOUNT_PASSWORD_FORGET;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("newPwd", newPwd);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        return observeString(connection);
    }

    /**
     * 修改密码
     */
    public Observable<String> resetPassword(String userId, String oldPwd, String newPwd) {
        String url = BaseUrl.APPLY.URL_ACCOUNT_PASSWORD_RESET;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("oldPwd", oldPwd);
        params.put("newPwd", newPwd);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        // Adds the common headers, or a Bearer header from the stored user's token.
        setHeads(connection);
        return observeString(connection);
    }

    /**
     * 更换手机号, after the changeMobile code of the new number was verified
     */
    public Observable<String> updatePhoneNumber(String newMobile, String mobile) {
        String url = BaseUrl.APPLY.URL_ACCOUNT_MOBILE;
        Map<String, String> params = new HashMap<>();
        params.put("newMobile", newMobile);
        params.put("mobile", mobile);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        setHeads(connection);
        return observeString(connection);
    }

    /**
     * 修改个人简介, sent as JSON: {"extInfo":{"des":...},"mobile":...}
     */
    public Observable<String> updateUser(MyDes myDes) {
        String url = BaseUrl.APPLY.URL_ACCOUNT_UPDATE_USER;
        ApiConnection connection = ApiConnectionFactory.createForJsonBody(url, GsonUtil.GsonString(myDes));
        setHeads(connection);
        return observeString(connection);
    }

    /**
     * 修改个人信息, with every field of the bean as a form field
     */
    public Observable<UserBean> updateUserInfo(UserBean bean) {
        String url = BaseUrl.APPLY.URL_ACCOUNT_USER_UPDATE;
        Map<String, String> params = new HashMap<>();
        // If the bean cannot be turned into a map the error is only printed, params stays the
        // empty map, and the request still goes out without fields.
        try {
            params = JSONUtils.beanToMap(bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        setHeads(connection);
        // Unlike most requests here, the reply is parsed into a UserBean rather than handed on as
        // text.
        return new HYJObserver<UserBean>(connection, new GearParser<>(UserBean.class)).observeOnMainThread();
    }

    /**
     * 获取用户信息
     */
    public Observable<UserBean> getUserInfo(String userId) {
        String url = BaseUrl.APPLY.URL_ACCOUNT_USER_INFO;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        setHeads(connection);
        return new HYJObserver<UserBean>(connection, new GearParser<>(UserBean.class)).observeOnMainThread();
    }

    /**
     * 获取资讯地址; the reply is the URL of the information pages
     */
    public Observable<String> getNew() {
        String url = BaseUrl.APPLY.URL_GET_NEW;
        // Sent without headers, so it works before any sign-in.
        ApiConnection connection = ApiConnectionFactory.getInstance().createGET(url);
        return observeString(connection);
    }

    /**
     * 获取当前用户的司机认证信息
     */
    public Observable<String> getDriverInfo() {
        String url = BaseUrl.APPLY.URL_ACCOUNT_GET_DRIVER_INFO;
        // A GET with no parameters; the headers are all the request carries.
        ApiConnection connection = ApiConnectionFactory.getInstance().createGET(url);
        setHeads(connection);
        return observeString(connection);
    }

    /**
     * 获取已登录设备列表
     */
    public Observable<String> getDevices() {
        String url = BaseUrl.APPLY.URL_ACCOUNT_GET_DEVICES;
        ApiConnection connection = ApiConnectionFactory.getInstance().createGET(url);
        setHeads(connection);
        return observeString(connection);
    }

    /**
     * 退出登录, sent as JSON {"ids":[...]}. The ids are the devices to sign out; an empty list
     * signs out this device.
     */
    public Observable<String> loginOut(List<?> ids) {
        String url = BaseUrl.APPLY.URL_ACCOUNT_LOGIN_OUT;
        Map<String, Object> body = new HashMap<>();
        // The map holds Object values so the list becomes a JSON array; ids [3, 5] gives
        // {"ids":[3,5]}, an empty list gives {"ids":[]}.
        body.put("ids", ids);
        ApiConnection connection = ApiConnectionFactory.createForJsonBody(url, GsonUtil.GsonString(body));
        setHeads(connection);
        return observeString(connection);
    }

    /**
     * 注销账号
     */
    public Observable<String> clearAccount(String mobile) {
        String url = BaseUrl.APPLY.URL_ACCOUNT_CLEAR_ACCOUNT;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        setHeads(connection);
        return observeString(connection);
    }

    /**
     * 绑定推送注册id. token is used only while no common headers exist yet.
     */
    public Observable<String> bindingRegistrationIdPHP(String userId, String registrationId, String token) {
        String url = BaseUrl.APPLY.URL_REGISTRATIONID;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("registrationId", registrationId);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        // The passed token is the fallback used when no common headers have been set.
        setHeads(connection, token);
        return observeString(connection);
    }

    /**
     * 第三方登录. type "3" is WeChat. The reply is the signed-in user.
     */
    public Observable<String> wxLogin(String type, String openId) {
        String url = BaseUrl.APPLY.URL_ACCOUNT_WX_LOGIN;
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("openId", openId);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        return observeString(connection);
    }

    /**
     * 绑定第三方账号到手机号
     */
    public Observable<String> bindWXLogin(String type, String openId, String mobile, String nickname) {
        String url = BaseUrl.APPLY.URL_ACCOUNT_BIND_WX_LOGIN;
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("openId", openId);
        params.put("mobile", mobile);
        params.put("nickname", nickname);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        setHeads(connection);
        return observeString(connection);
    }

    /**
     * 是否绑定第三方, asked by user id or by mobile (either may be empty); the reply holds the
     * binding
     */
    public Observable<String> isBindWX(String type, String userId, String mobile) {
        String url = BaseUrl.APPLY.URL_ACCOUNT_IS_BIND_WX;
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("userId", userId);
        params.put("mobile", mobile);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        setHeads(connection);
        return observeString(connection);
    }

    /**
     * 解除第三方绑定
     */
    public Observable<String> unBindWX(String type, String userId) {
        String url = BaseUrl.APPLY.URL_ACCOUNT_UN_BIND_WX;
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("userId", userId);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        setHeads(connection);
        return observeString(connection);
    }

    /**
     * 账号登录日志提交. The bean's token is used only while no common headers exist yet.
     */
    public Observable<String> addLoginHistory(LogBean bean) {
        String url = BaseUrl.APPLY.URL_ACCOUNT_APPLY_LOG;
        Map<String, String> params = new HashMap<>();
        params.put("userId", bean.userId);
        params.put("registrationId", bean.registrationId);
        // Numbers are sent as their String.valueOf text, for example platform 2 becomes "2".
        params.put("platform", String.valueOf(bean.platform));
        params.put("account", bean.account);
        params.put("lat", String.valueOf(bean.lat));
        params.put("lon", String.valueOf(bean.lon));
        params.put("address", bean.address);
        params.put("appVersion", bean.appVersion);
        params.put("sysVersion", bean.sysVersion);
        params.put("mobileVersion", bean.mobileVersion);
        params.put("network", bean.network);
        params.put("login_ip", bean.login_ip);
        params.put("login_type", String.valueOf(bean.login_type));
        params.put("machine_uuid", bean.machine_uuid);
        params.put("machine_detail", bean.machine_detail);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        // bean.toker is the token tried before the stored user's.
        setHeads(connection, bean.toker);
        return observeString(connection);
    }

    /**
     * 版本更新, for platform 2 (Android)
     */
    public Observable<VersionSdk> updateVersion(int platform) {
        String url = BaseUrl.APPLY.URL_DOWNLOAD_VERSION;
        Map<String, String> params = new HashMap<>();
        // For example platform 2 is sent as platform=2.
        params.put("platform", String.valueOf(platform));
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        // No headers, so an update check works while signed out.
        return new HYJObserver<VersionSdk>(connection, new GearParser<>(VersionSdk.class)).observeOnMainThread();
    }

    /**
     * 法大大实名认证. type 1 is a person, 2 a company. The reply holds a Base64 "url" of the
     * verification page.
     */
    public Observable<String> FDDVerify(int type, int userId, int companyPrincipalType) {
        String url = BaseUrl.APPLY.URL_FDD_VERIFY;
        Map<String, String> params = new HashMap<>();
        // The int arguments are sent as decimal text, for example type 2 as "2".
        params.put("type", String.valueOf(type));
        params.put("userId", String.valueOf(userId));
        params.put("companyPrincipalType", String.valueOf(companyPrincipalType));
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        setHeads(connection);
        return observeString(connection);
    }

    /**
     * 获取实名认证信息. type 1 is a person, 2 a company.
     */
    public Observable<String> FDDVerifyInfo(int type, int userId) {
        String url = BaseUrl.APPLY.URL_FDD_VERIFY_INFO;
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("userId", String.valueOf(userId));
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        setHeads(connection);
        return observeString(connection);
    }

    /**
     * 查询实名认证状态; the reply holds the booleans isPerson and isCompany
     */
    public Observable<String> FDDCheckVerify(int userId) {
        String url = BaseUrl.APPLY.URL_FDD_CHECK_VERIFY;
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        setHeads(connection);
        return observeString(connection);
    }

    private Observable<String> observeString(ApiConnection connection) {
        // TypeToken<String> gives Gear2Parser the String type, so every request sharing this path
        // delivers its reply as text on the main thread and leaves any JSON parsing to the
        // subscriber.
        Type type = new TypeToken<String>() {
        }.getType();
        return new HYJObserver<String>(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    private void setHeads(ApiConnection connection) {
        // No explicit token, so the fallback is the stored user's token.
        setHeads(connection, null);
    }

    /**
     * Attaches the common headers; while there are none, a Bearer header from the given token,
     * or else from the stored user.
     */
    private void setHeads(ApiConnection connection, String token) {
        // The early return keeps a Bearer header from being set on top of the common headers; any
        // passed token is then ignored.
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
            return;
        }
        // A null or empty token falls back to the stored user; with no stored user token stays
        // null.
        if (StringUtil.isEmpty(token)) {
            UserInfo userInfo = AccountDataManager.getInstance().getUserInfo();
            token = userInfo != null ? userInfo.getToken() : null;
        }
        // With no token from either source, the request goes out with no Authorization header at
        // all.
        if (!StringUtil.isEmpty(token)) {
            Map<String, String> heads = new HashMap<>();
            // For example a token abc becomes the header value "Bearer abc".
            heads.put("Authorization", "Bearer " + token);
            connection.setHeads(heads);
        }
    }
}
