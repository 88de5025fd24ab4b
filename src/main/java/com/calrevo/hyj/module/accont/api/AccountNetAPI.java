/*
 * Builds the account requests: login, SMS codes, passwords, profile, push binding, social login,
 * version checks, login logs and local server config. Each method puts its arguments into a string
 * map of form fields and asks the shared ApiConnectionFactory for a POST or GET connection. It
 * pairs that connection with a parser for the expected response type and wraps both in an
 * HYJObserver, whose observeOnMainThread result is returned. The class keeps no fields of its own.
 * Two methods read the static HttpSSLUtil.map to choose their request headers.
 */
package com.calrevo.hyj.module.accont.api;

import com.google.gson.reflect.TypeToken;
import com.calrevo.hyj.api.BaseURL;
import com.calrevo.hyj.api.HYJObserver;
import com.calrevo.hyj.bean.ConfigDataBean;
import com.calrevo.hyj.bean.ConfigMainNavBean;
import com.calrevo.hyj.bean.LogBean;
import com.calrevo.hyj.module.accont.bean.ApplyTokenBean;
import com.calrevo.hyj.module.accont.bean.SendSmsResponse;
import com.calrevo.hyj.module.accont.bean.SocialAccessToken;
import com.calrevo.hyj.module.accont.bean.TokenBean;
import com.calrevo.hyj.module.accont.bean.UserBean;
import com.calrevo.hyj.module.accont.bean.VersionSdk;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.utils.HttpSSLUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import per.sue.gear2.net.ApiConnection;
import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.net.parser.Gear2Parser;
import per.sue.gear2.net.parser.GearParser;
import per.sue.gear2.utils.JSONUtils;
import per.sue.gear2.utils.MD5Utils;

import rx.Observable;

/**
 * 登录接口
 *
 */
public class AccountNetAPI {
    /**
     * 获取环境
     *
     */
    public Observable<ConfigMainNavBean> getConfig() {
        //拿到Params
        Map<String, String> params = new HashMap<>();
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST("https://api.example:8082/app", params);

        // GearParser is built from a Class object. HYJObserver is created as a raw type, so the
        // compiler does not check that the parser's type matches ConfigMainNavBean.
        GearParser<ConfigMainNavBean> parser = new GearParser<>(ConfigMainNavBean.class);
        HYJObserver<ConfigMainNavBean> observable = new HYJObserver(apiConnection, parser);
        // No fields are sent here: the params map stays empty, so the body carries nothing for
        // this endpoint.
        return observable.observeOnMainThread();
    }
    /**
     * 登录
     *
     */
    public Observable<TokenBean> login(String mobile, String password) {
        //拿到Params
        Map<String, String> params = new HashMap<>();
        // The mobile number is sent as given, under the key the login endpoint reads.
        params.put("mobile", mobile);
        // Only this method passes the password through MD5Utils.encrypt before sending.
        // loginApply, forgetPassword, resetPassword and registAccount put their password values
        // into the map unchanged.
        params.put("password", MD5Utils.encrypt(password));
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST("https://api.example:8082/app/loginAuth", params);

        GearParser<TokenBean> parser = new GearParser<>(TokenBean.class);
        HYJObserver<TokenBean> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }
    /**
     * 获取打单人
     *
     */
    public Observable<ApplyTokenBean> loginApply(String mobile, String password) {
        // The address comes from the BaseURL constant rather than a literal, so it changes
        // wherever that constant is set.
        String url = BaseURL.URL_ACCOUNT_LOGIN_APPLY;
        //拿到Params
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The password goes out exactly as the caller passed it, without the MD5Utils step that
        // login applies.
        params.put("password", password);
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST(url, params);

        GearParser<ApplyTokenBean> parser = new GearParser<>(ApplyTokenBean.class);
        HYJObserver<ApplyTokenBean> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }

    /**
     * 获取打单人  本地服务器
     *
     */
    public Observable<ApplyTokenBean> localLoginApply(String url, String mobile) {
        //拿到Params
        Map<String, String> params = new HashMap<>();
        // The caller supplies the whole URL. Only the mobile number is sent, with no password or
        // code.
        params.put("mobile", mobile);
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST(url, params);

        GearParser<ApplyTokenBean> parser = new GearParser<>(ApplyTokenBean.class);
        HYJObserver<ApplyTokenBean> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }


    /**
     * 获取打单人
     *
     */
    public Observable<ApplyTokenBean> loginSmsApply(String mobile, String smsCode, String bizId) {
        // Returns the same ApplyTokenBean as loginApply, but proves identity with an SMS code
        // instead of a password.
        String url = BaseURL.URL_POST_PRINT_WITHCODE;
        //拿到Params
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // smsCode and bizId use the same key names as in verifyCode, so the same pair of values
        // can feed either request.
        params.put("smsCode", smsCode);
        params.put("bizId", bizId);
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST(url, params);

        GearParser<ApplyTokenBean> parser = new GearParser<>(ApplyTokenBean.class);
        HYJObserver<ApplyTokenBean> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }

    /**
     * 发送短信验证码
     *
     */
    public Observable<SendSmsResponse> sendCode(String mobile) {
        //拿到Params
        Map<String, String> params = new HashMap<>();
        // sendCode, sendCodeLogin and sendCodeForget build identical bodies and differ only in the
        // endpoint path.
        params.put("mobile", mobile);
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST("https://api.example:8082/app/sendSMS", params);

        GearParser<SendSmsResponse> parser = new GearParser<>(SendSmsResponse.class);
        HYJObserver<SendSmsResponse> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }
    /**
     * 发送登录验证码
     *
     */
    public Observable<SendSmsResponse> sendCodeLogin(String mobile) {
        //拿到Params
        Map<String, String> params = new HashMap<>();
        // Same single mobile field as sendCode, sent to the login SMS endpoint.
        params.put("mobile", mobile);
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST("https://api.example:8082/app/sendLoginSMS", params);

        GearParser<SendSmsResponse> parser = new GearParser<>(SendSmsResponse.class);
        HYJObserver<SendSmsResponse> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }


    /**
     * 发送短信验证码 忘记密码
     *
     */
    public Observable<SendSmsResponse> sendCodeForget(String mobile) {
        //拿到Params
        Map<String, String> params = new HashMap<>();
        // Same single mobile field, sent to the forgotten-password SMS endpoint.
        params.put("mobile", mobile);
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST("https://api.example:8082/app/sendForgetSMS", params);

        GearParser<SendSmsResponse> parser = new GearParser<>(SendSmsResponse.class);
        HYJObserver<SendSmsResponse> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }

    /**
     * 验证短信验证码
     *
     */
    public Observable<UserBean> verifyCode(String mobile, String smsCode, String bizId) {
        //拿到Params
        Map<String, String> params = new HashMap<>();
        // The body matches loginSmsApply, but the reply is parsed into a UserBean rather than an
        // ApplyTokenBean.
        params.put("mobile", mobile);
        params.put("smsCode", smsCode);
        params.put("bizId", bizId);
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST("https://api.example:8082/app/authSMS", params);

        GearParser<UserBean> parser = new GearParser<>(UserBean.class);
        HYJObserver<UserBean> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }

    /**
     * 忘记密码
     *
     */
    public Observable<String> forgetPassword(String mobile, String newPwd) {
        //拿到Params
        Map<String, String> params = new HashMap<>();
        // The new password is sent unchanged under newPwd, with no code field in this body.
        params.put("mobile", mobile);
        params.put("newPwd", newPwd);
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST("https://api.example:8082/app/forgetPassword", params);

        // Passing String.class asks GearParser for the response as a String instead of a bean.
        GearParser<String> parser = new GearParser<>(String.class);
        HYJObserver<String> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }
    /**
     * 更改号码
     *
     */
    public Observable<String> updatePhoneNumber(String mobile,String Authorization,String userId,String smsCode,String bizId) {
        //拿到Params
        Map<String, String> params = new HashMap<>();
        // The Authorization value travels as a form field here, not as a request header as in
        // bindingRegistrationIdPHP and addLoginHistory.
        params.put("Authorization", Authorization);
        params.put("userId", userId);
        // The mobile argument is sent under the key newMobile, not mobile.
        params.put("newMobile", mobile);
        params.put("smsCode", smsCode);
        params.put("bizId", bizId);
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST("https://api.example:8082/app/api/user/modifyMobile", params);

        GearParser<String> parser = new GearParser<>(String.class);
        HYJObserver<String> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }

    /**
     * 重置密码
     *
     */
    public Observable<String> resetPassword(String userId, String oldPwd, String newPwd) {
        //拿到Params
        Map<String, String> params = new HashMap<>();
        // Both the old and the new password are sent unchanged, keyed by userId.
        params.put("userId", userId);
        params.put("oldPwd", oldPwd);
        params.put("newPwd", newPwd);
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST("https://api.example:8082/app/api/user/resetPassword", params);

        // The reply is read as a String, as in forgetPassword.
        GearParser<String> parser = new GearParser<>(String.class);
        HYJObserver<String> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }

    /**
     * 注册账号
     *
     */
    public Observable<String> registAccount(String mobile, String password, String code, String name) {
        //拿到Params
        Map<String, String> params = new HashMap<>();
        // The four arguments map one-to-one to the keys mobile, password, code and name.
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", code);
        params.put("name", name);
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST("https://api.example:8082/app/register",
                params);

        // Parsed as a String, so callers get no user bean back from registration.
        GearParser<String> parser = new GearParser<>(String.class);
        HYJObserver<String> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }

    /**
     * 获取用户信息
     *
     */
    public Observable<UserBean> getUserInfo(String id) {
        //拿到Params
        Map<String, String> params = new HashMap<>();
        // The parameter id is sent under the key userId.
        params.put("userId", id);
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST("https://api.example:8082/app/api/user/findMoreInf",
                params);

        // Reuses the same UserBean type that updateUserInfo sends and receives.
        GearParser<UserBean> parser = new GearParser<>(UserBean.class);
        HYJObserver<UserBean> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }

    /**
     * 修改个人信息
     *
     */
    public Observable<UserBean> updateUserInfo(UserBean bean) {
        //拿到Params
        Map<String, String> params = new HashMap<>();
        // JSONUtils.beanToMap replaces the empty map with one built from the bean's fields.
        try {
            params = JSONUtils.beanToMap(bean);
        } catch (JSONException e) {
            // If beanToMap throws JSONException, the trace is printed and params keeps the empty
            // map made above. The POST below then still goes out with no fields.
            e.printStackTrace();
        }
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST("https://api.example:8082/app/api/user/modifyMoreInf",
                params);

        // The reply is parsed into a UserBean, the same type that was sent.
        GearParser<UserBean> parser = new GearParser<>(UserBean.class);
        HYJObserver<UserBean> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }

    /**
     * 绑定推送注册id
     *
     */
    public Observable<UserBean> bindingRegistrationId(String userId, String registrationId) {
        //拿到Params
        Map<String, String> params = new HashMap<>();
        // The body holds only the two ids. Unlike bindingRegistrationIdPHP, no Authorization
        // header is set.
        params.put("userId", userId);
        params.put("registrationId", registrationId);
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST("https://api.example:8082/app/api/user/bindingRegistrationId",
                params);

        // The reply is parsed as a UserBean.
        GearParser<UserBean> parser = new GearParser<>(UserBean.class);
        HYJObserver<UserBean> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }

    /**
     * 绑定推送注册id PHP版
     *
     */
    public Observable<String> bindingRegistrationIdPHP(String user_id,String registrationId,String token) {
        // An anonymous TypeToken subclass captures String as a reflected Type, which Gear2Parser
        // takes instead of a Class.
        Type type = new TypeToken<String>(){}.getType();
        String url = BaseURL.URL_REGISTRATIONID;
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        params.put("registrationId", registrationId);
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST(url, params);
        // When HttpSSLUtil.map is non-null, that shared header map is used and the token argument
        // is ignored. Otherwise a single header is sent: token "abc" gives Authorization "Bearer
        // abc". A null token gives "Bearer null", since string concatenation renders null that
        // way.
        if (HttpSSLUtil.map != null) {
            apiConnection.setHeads(HttpSSLUtil.map);
        }else{
            Map<String, String> body = new HashMap<>();
            body.put("Authorization", "Bearer " + token);
            apiConnection.setHeads(body);
        }

        // Gear2Parser is used raw here and passed to a raw HYJObserver, so the String result type
        // is not checked at compile time.
        Gear2Parser parser = new Gear2Parser(type);
        HYJObserver<String> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }

    /**
     * OpenId 登录
     *
     */
    public Observable<TokenBean> loginWhiteOpenId(String openid) {
        // Unlike login, which parses TokenBean with GearParser, this method parses the same type
        // through Gear2Parser with a TypeToken-derived Type.
        Type type = new TypeToken<TokenBean>(){}.getType();
        //拿到Params
        Map<String, String> params = new HashMap<>();
        // The openid argument is sent under the key openId, with no password or code.
        params.put("openId", openid);
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST("https://api.example:8082/app/social/loginWithOpenId", params);

        Gear2Parser parser = new Gear2Parser(type);
        HYJObserver<TokenBean> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }

    /**
     * 绑定手机
     *
     */
    public Observable<SocialAccessToken> bindSocial(String openId, String mobile, String name, String avatar) {
        // The reply type is SocialAccessToken, captured as a reflected Type for Gear2Parser.
        Type type = new TypeToken<SocialAccessToken>(){}.getType();
        //拿到Params
        Map<String, String> params = new HashMap<>();
        // The four arguments go out under keys of the same names.
        params.put("openId", openId);
        params.put("mobile", mobile);
        params.put("name", name);
        params.put("avatar", avatar);
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST("https://api.example:8082/app/social/bindSocial", params);

        Gear2Parser parser = new Gear2Parser(type);
        HYJObserver<SocialAccessToken> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }


    /**
     * 版本更新
     *
     */
    public Observable<VersionSdk> updateVersion(int platform) {
        //拿到Params
        Map<String, String> params = new HashMap<>();
        // The int platform is turned into text, since the params map holds only strings; platform
        // 2 is sent as "2".
        params.put("platform", String.valueOf(platform));
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST("https://api.example:8082/app/unAuth/funcConfig/findVersionByPlatform",params);

        // Same endpoint family as getVersion, but parsed into a VersionSdk.
        GearParser<VersionSdk> parser = new GearParser<>(VersionSdk.class);
        HYJObserver<VersionSdk> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }

    /**
     * 版本判断
     *
     */
    public Observable<ConfigDataBean> getVersion(int platform, int build) {
        // The address is read from BaseURL rather than written inline.
        String url = BaseURL.URL_VERSION;
        //拿到Params
        Map params = new HashMap();
        // The map is raw here, so any value type would compile. Both values are still turned into
        // strings before being put.
        params.put("platform", String.valueOf(platform));
        // Concatenating with an empty string gives the same text as String.valueOf; build 42 is
        // sent as "42".
        params.put("build", "" + build);
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST(url, params);

        // A raw GearParser is created, so its element type is unchecked against ConfigDataBean.
        GearParser<ConfigDataBean> parser = new GearParser(ConfigDataBean.class);
        HYJObserver<ConfigDataBean> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }

    /**
     * 账号登录 日志提交
     *
     */
    public Observable<String> addLoginHistory(LogBean bean) {
        // The reply is read as a String through a TypeToken Type, as in bindingRegistrationIdPHP.
        Type type = new TypeToken<String>(){}.getType();
        String url = BaseURL.URL_ACCOUNT_APPLY_LOG;
        //拿到Params
        Map<String, String> params = new HashMap<>();
        // Fields are copied from LogBean by hand, so a new bean field is not sent until a line is
        // added here.
        params.put("userId", bean.userId);
        params.put("registrationId", bean.registrationId);
        // platform, account, lat and lon go through String.valueOf. The other fields are put as
        // they are, so they must already be strings.
        params.put("platform", String.valueOf(bean.platform));
        params.put("account", String.valueOf(bean.account));
        params.put("lat", String.valueOf(bean.lat));
        params.put("lon", String.valueOf(bean.lon));
        params.put("appVersion", bean.appVersion);
        params.put("sysVersion", bean.sysVersion);
        params.put("mobileVersion", bean.mobileVersion);
        params.put("network", bean.network);
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST(url, params);
        // Same header rule as bindingRegistrationIdPHP: the shared HttpSSLUtil.map wins. Only when
        // it is null is a Bearer header built from bean.toker.
        if (HttpSSLUtil.map != null) {
            apiConnection.setHeads(HttpSSLUtil.map);
        }else{
            Map<String, String> body = new HashMap<>();
            body.put("Authorization", "Bearer " + bean.toker);
            apiConnection.setHeads(body);
        }

        // Gear2Parser with the String type built at the start of the method.
        Gear2Parser parser = new Gear2Parser(type);
        HYJObserver<String> observable = new HYJObserver(apiConnection, parser);
        return observable.observeOnMainThread();
    }

    /**
     * 获取本地服务器配置
     *
     */
    public Observable<String> getLocalUrl() {
        // The reply is read as a plain String through a TypeToken Type.
        Type type = new TypeToken<String>(){}.getType();
        // The address is BaseUrl.URL_LOCAL_SERVER from com.calrevo.hyj.project.api with a fixed
        // path appended. That is a different class from the BaseURL used elsewhere in this file.
        String url = BaseUrl.URL_LOCAL_SERVER + "/apiv2/localConfig/getConfig";
        //交给Connection
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createGET(url);

        // Gear2Parser and HYJObserver are paired as in the other String-returning methods.
        Gear2Parser parser = new Gear2Parser(type);
        HYJObserver<String> observable = new HYJObserver(apiConnection, parser);

        // The observable comes from HYJObserver.observeOnMainThread, the same return path as every
        // other method.
        return observable.observeOnMainThread();
    }

}
