/*
 * Wraps the account network API for password, SMS-code and WeChat login, verification codes,
 * registration, device logout, account clearing, binding, phone and profile updates, and
 * verification lookups. Each public method subscribes to an observable from its own AccountNetAPI
 * and forwards onError and onNext to a listener. Most listeners sit in mutable fields that the
 * caller sets before starting the request; the rest are passed in per call. Successful login and
 * register paths write the user info string and a login type into SharedPreferencesUtils and call
 * AccountDataManager.storeTokenBeans before notifying the listener.
 */
package com.calrevo.hyj.project.module.account.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.calrevo.hyj.project.module.account.api.AccountNetAPI;
import com.calrevo.hyj.project.module.account.bean.ApiResult;
import com.calrevo.hyj.project.module.account.bean.MyDes;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import per.sue.gear2.exception.GearException;

import rx.Subscriber;

public class AccountLoginPresenter {
    /**
     * Created in the constructor and used for every request, so all calls from one presenter share
     * one API object.
     */
    private AccountNetAPI accountAPI;
    private Context context;
    /**
     * Only the two-string password accountLogin reports here; results arriving while it is null
     * are dropped.
     */
    private OnAccountLoginCallback onAccountLoginCallback;
    private OnNewLoginApplyListener onNewLoginApplyListener;
    /**
     * Shared by sendCode and verifyCode for both failures and successes; the int type argument
     * tells the receiver which flow produced the result.
     */
    private onSMSCallback onErrorMSG;
    private OnIsRegister onIsRegister;
    private OnUserRegister register;
    /**
     * Used only by sendCodeUser, which never applies the send-count check.
     */
    private OnUserSendBind userSendBind;
    /**
     * Receives register results; the error path passes the code taken from the GearException.
     */
    private RegisterView registerView;
    /**
     * Receives clearAccount results.
     */
    private OnUserClearAccount clearAccount;
    private OnForget onForget;
    private OnUpdatePhone onUpdatePhone;
    private OnUpdateUser updateUser;

    public OnUpdateUser getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(OnUpdateUser updateUser) {
        this.updateUser = updateUser;
    }

    public onSMSCallback getOnErrorMSG() {
        return onErrorMSG;
    }

    public void setOnErrorMSG(onSMSCallback onErrorMSG) {
        this.onErrorMSG = onErrorMSG;
    }

    public OnUserSendBind getOnUserSendBind() {
        return userSendBind;
    }

    public void setOnUserSendBind(OnUserSendBind onUserSendBind) {
        this.userSendBind = onUserSendBind;
    }

    public OnNewLoginApplyListener getOnNewLoginApplyListener() {
        return onNewLoginApplyListener;
    }

    public void setOnNewLoginApplyListener(OnNewLoginApplyListener onNewLoginApplyListener) {
        this.onNewLoginApplyListener = onNewLoginApplyListener;
    }

    public OnIsRegister getOnIsRegister() {
        return onIsRegister;
    }

    public void setOnIsRegister(OnIsRegister onIsRegister) {
        this.onIsRegister = onIsRegister;
    }

    public OnUserRegister getUserRegister() {
        return register;
    }

    public void setOnUserRegister(OnUserRegister register) {
        this.register = register;
    }

    public OnAccountLoginCallback getOnAccountLoginCallback() {
        return onAccountLoginCallback;
    }

    public RegisterView getRegisterView() {
        return registerView;
    }

    public void setRegisterView(RegisterView registerView) {
        this.registerView = registerView;
    }

    public OnUserClearAccount getClearAccount() {
        return clearAccount;
    }

    public void setClearAccount(OnUserClearAccount clearAccount) {
        this.clearAccount = clearAccount;
    }

    public void setOnForget(OnForget onForget) {
        this.onForget = onForget;
    }

    /**
     * After this, forgetPassword still sends its request, but the result is dropped by the null
     * check in each callback.
     */
    public void removeOnForget() {
        this.onForget = null;
    }

    public OnUpdatePhone getOnUpdatePhone() {
        return onUpdatePhone;
    }

    public void setOnUpdatePhone(OnUpdatePhone onUpdatePhone) {
        this.onUpdatePhone = onUpdatePhone;
    }

    public void setOnAccountLoginCallback(OnAccountLoginCallback onAccountLoginCallback) {
        this.onAccountLoginCallback = onAccountLoginCallback;
    }

    /**
     * Each presenter builds its own AccountNetAPI, so listeners set on one presenter never see
     * requests made through another.
     */
    public AccountLoginPresenter(Context context) {
        this.context = context;
        accountAPI = new AccountNetAPI();
    }

    /**
     * Password login; login type 2 marks this path, against 1 for SMS-code login or bind and 3 for
     * WeChat login.
     */
    public void accountLogin(String mobile, String newPassword) {
        accountAPI.accountLogin(mobile, newPassword).subscribe(new Subscriber<UserInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (onAccountLoginCallback != null) {
                    // Only the message text reaches the listener; any error code the Throwable
                    // carries is lost.
                    onAccountLoginCallback.onError(e.getMessage());
                }
            }

            @Override
            public void onNext(UserInfo userInfo) {
                // The parsed UserInfo is turned back into JSON with Gson, then the token beans are
                // stored and the login type is set, all before the listener runs, so the listener
                // sees the persisted state.
                SharedPreferencesUtils.getInstance().set("HYJ_USER_INFO", new Gson().toJson(userInfo));
                AccountDataManager.getInstance().storeTokenBeans();
                SharedPreferencesUtils.getInstance().set("HYJ_LOGIN_TYPE", 2);
                if (onAccountLoginCallback != null) {
                    onAccountLoginCallback.onSuccess(userInfo);
                }
            }
        });
    }

    /**
     * Sends an SMS code; with isCount true the response is read as a send count before a real
     * send. Example: type "login", count 2 leads to a second sendCode call with isCount false,
     * whose success gives no callback. With count 3, onSucceed(mobile, 1) fires and no second
     * request is made.
     */
    public void sendCode(String mobile, String type, boolean isCount) {
        accountAPI.sendCode(mobile, type, isCount).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (onErrorMSG != null) {
                    // The error must be a GearException so its code can be read; the type argument
                    // is 0 for send failures.
                    onErrorMSG.onError(((GearException) e).getCode(), e.getMessage(), 0);
                }
            }

            @Override
            public void onNext(String s) {
                // When isCount is false, a successful send produces no callback at all; only
                // errors reach onErrorMSG.
                if (isCount) {
                    try {
                        JsonObject count = new Gson().fromJson(s, JsonObject.class);
                        // The response must be a JSON object with an integer "count"; a missing
                        // field or a non-JSON body throws, and the catch below only prints it, so
                        // the listener hears nothing.
                        if (count.get("count").getAsInt() >= 3) {
                            // Type codes are 1 for login, 2 for register and 10 for forgetPwd; any
                            // other type with count at or above 3 gets no callback.
                            if ("login".equals(type)) {
                                if (onErrorMSG != null) {
                                    onErrorMSG.onSucceed(mobile, 1);
                                }
                            } else if ("register".equals(type)) {
                                if (onErrorMSG != null) {
                                    onErrorMSG.onSucceed(mobile, 2);
                                }
                            } else if ("forgetPwd".equals(type)) {
                                if (onErrorMSG != null) {
                                    onErrorMSG.onSucceed(mobile, 10);
                                }
                            }
                        } else {
                            // Recursive retry with isCount false, so the next response skips the
                            // count check and cannot loop again.
                            sendCode(mobile, type, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Like sendCode without the count check: any successful response reports 1 for "login" or 2
     * for "register", and other types give no success callback. isCount is only forwarded to the
     * API.
     */
    public void sendCodeUser(String mobile, String type, boolean isCount) {
        accountAPI.sendCode(mobile, type, isCount).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (userSendBind != null) {
                    // Same GearException requirement as sendCode; failures are reported with type
                    // 0.
                    userSendBind.onError(((GearException) e).getCode(), e.getMessage(), 0);
                }
            }

            @Override
            public void onNext(String s) {
                if ("login".equals(type)) {
                    if (userSendBind != null) {
                        userSendBind.onSucceed(mobile, 1);
                    }
                } else if ("register".equals(type)) {
                    if (userSendBind != null) {
                        userSendBind.onSucceed(mobile, 2);
                    }
                }
            }
        });
    }

    /**
     * The result listener is called without a null check, so callers must pass a non-null
     * OnResult; the devices list is handed to the API unchanged.
     */
    public void loginOut(List devices, OnResult result) {
        accountAPI.loginOut(devices).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                result.onError(e);

            }

            @Override
            public void onNext(String s) {
                result.onSuccess(s);
            }
        });
    }

    /**
     * Same contract as loginOut: onResult must be non-null and gets the raw response string.
     */
    public void getDevices(OnResult onResult) {
        accountAPI.getDevices().subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                onResult.onError(e);
            }

            @Override
            public void onNext(String s) {
                onResult.onSuccess(s);
            }
        });
    }

    /**
     * Reports to the onIsRegister field and passes the mobile back so the receiver can match the
     * answer to its request.
     */
    public void isRegister(String mobile) {
        accountAPI.isRegister(mobile).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (onIsRegister != null) {
                    onIsRegister.onError(mobile, e);
                }
            }

            @Override
            public void onNext(String s) {
                if (onIsRegister != null) {
                    onIsRegister.onSuccess(mobile, s);
                }
            }
        });
    }

    /**
     * Overload that reports to the given listener only and leaves the onIsRegister field
     * untouched; a null listener makes the request fire and forget.
     */
    public void isRegister(final String mobile, final OnIsRegister isRegister) {
        accountAPI.isRegister(mobile).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isRegister != null) {
                    isRegister.onError(mobile, e);
                }
            }

            @Override
            public void onNext(String s) {
                if (isRegister != null) {
                    isRegister.onSuccess(mobile, s);
                }
            }
        });
    }


    /**
     * Checks an SMS code and routes the result by type. Failures for login, logout, bind and
     * changeMobile go to onNewLoginApplyListener; register and forgetPwd failures go to
     * onErrorMSG. changeMobile reports success to onErrorMSG but failure elsewhere, so both
     * listeners must be set for that flow. Unknown types get no callback either way.
     */
    public void verifyCode(final String mobile, final String type, String code, String equipNo) {
        accountAPI.verifyCode(mobile, type, code, equipNo).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if ("login".equals(type) || "logout".equals(type)) {
                    if (onNewLoginApplyListener != null) {
                        onNewLoginApplyListener.onError(e.getMessage());
                    }
                } else if ("register".equals(type)) {
                    if (onErrorMSG != null) {
                        // Register failures pass 2 as both error code and type, and forgetPwd
                        // below uses 4, so receivers must not read this as a server error code.
                        onErrorMSG.onError(2, e.getMessage(), 2);
                    }
                } else if ("bind".equals(type)) {
                    if (onNewLoginApplyListener != null) {
                        onNewLoginApplyListener.onError(e.getMessage());
                    }
                } else if ("forgetPwd".equals(type)) {
                    if (onErrorMSG != null) {
                        onErrorMSG.onError(4, e.getMessage(), 4);
                    }
                } else if ("changeMobile".equals(type)) {
                    if (onNewLoginApplyListener != null) {
                        onNewLoginApplyListener.onError(e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(String s) {
                // Login and bind answers are stored as the user info string, then the token beans
                // are stored and login type 1 is set, before the listener runs.
                if ("login".equals(type) || "bind".equals(type)) {
                    // The raw response string is stored as-is, unlike the password login, which
                    // re-serializes the parsed UserInfo.
                    SharedPreferencesUtils.getInstance().set("HYJ_USER_INFO", s);
                    AccountDataManager.getInstance().storeTokenBeans();
                    SharedPreferencesUtils.getInstance().set("HYJ_LOGIN_TYPE", 1);
                    if (onNewLoginApplyListener != null) {
                        onNewLoginApplyListener.onSucceed(s);
                    }
                } else if ("register".equals(type)) {
                    if (onErrorMSG != null) {
                        onErrorMSG.onSucceed(mobile, 2);
                    }
                } else if ("forgetPwd".equals(type)) {
                    if (onErrorMSG != null) {
                        onErrorMSG.onSucceed(mobile, 4);
                    }
                } else if ("changeMobile".equals(type)) {
                    if (onErrorMSG != null) {
                        onErrorMSG.onSucceed(mobile, 5);
                    }
                } else {
                    // Logout success notifies the listener without touching stored user info or
                    // the login type.
                    if ("logout".equals(type)) {
                        if (onNewLoginApplyListener != null) {
                            onNewLoginApplyListener.onSucceed(s);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends any type to the API, but only "register" results reach the register listener; other
     * types are checked with no callback.
     */
    public void verifyCodeUser(String mobile, final String type, String code, String equipNo) {
        accountAPI.verifyCode(mobile, type, code, equipNo).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if ("register".equals(type)) {
                    if (register != null) {
                        // Uses the GearException's own code with type 2, unlike verifyCode, which
                        // reports fixed numbers.
                        register.onError(((GearException) e).getCode(), e.getMessage(), 2);
                    }
                }
            }

            @Override
            public void onNext(String s) {
                if ("register".equals(type)) {
                    if (register != null) {
                        register.onSucceed(mobile, 2);
                    }
                }
            }
        });
    }

    /**
     * Registers and, on success, stores the response as user info, stores the token beans and sets
     * login type 2, the same as password login.
     */
    public void register(String mobile, String code, String pwd, String realName, String inviteCode,
                         String companyId) {
        accountAPI.registAccount(mobile, code, pwd, realName, inviteCode, companyId).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (registerView != null) {
                    // The error must be a GearException; its code lets the view tell failure
                    // causes apart.
                    GearException registerError = (GearException) e;
                    registerView.onError(registerError.getCode(), e.getMessage());
                }
            }

            @Override
            public void onNext(String s) {
                SharedPreferencesUtils.getInstance().set("HYJ_USER_INFO", s);
                AccountDataManager.getInstance().storeTokenBeans();
                SharedPreferencesUtils.getInstance().set("HYJ_LOGIN_TYPE", 2);
                if (registerView != null) {
                    registerView.onSuccess(s);
                }
            }
        });
    }

    public void clearAccount(String companyId) {
        // Clears the account for the given companyId and reports through the clearAccount field;
        // errors must be GearException to supply a code.
        accountAPI.clearAccount(companyId).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (clearAccount != null) {
                    GearException registerError = (GearException) e;
                    clearAccount.onError(registerError.getCode(), e.getMessage());
                }
            }

            @Override
            public void onNext(String s) {
                if (clearAccount != null) {
                    clearAccount.onSuccess(s);
                }
            }
        });
    }

    /**
     * 微信登录
     *
     * @param openId
     * @param unionId
     */
    public void wxLogin(String openId, String unionId, final ApiResult apiResult) {
        accountAPI.wxLogin(openId, unionId).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (null != apiResult) {
                    apiResult.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                // WeChat login persists the response, stores the token beans and sets login type 3
                // before apiResult is told.
                SharedPreferencesUtils.getInstance().set("HYJ_USER_INFO", s);
                AccountDataManager.getInstance().storeTokenBeans();
                SharedPreferencesUtils.getInstance().set("HYJ_LOGIN_TYPE", 3);
                if (null != apiResult) {
                    apiResult.onSucceed(s);
                }
            }
        });
    }

    /**
     * Calls the same WeChat login endpoint as wxLogin but saves nothing, so no user info, token
     * beans or login type change; the three-argument signature is what selects this overload.
     */
    public void accountLogin(String openId, String unionId, final ApiResult apiResult) {
        accountAPI.wxLogin(openId, unionId).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (null != apiResult) {
                    apiResult.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                if (null != apiResult) {
                    apiResult.onSucceed(s);
                }
            }
        });
    }

    /**
     * 第三方绑定账号
     *
     * @param openId
     * @param unionId
     */
    public void bindWXLogin(String openId, String unionId, String mobile, String code, final ApiResult apiResult) {
        // Binds the WeChat ids to the mobile after code checking on the server; the response goes
        // straight to apiResult and nothing is persisted here.
        accountAPI.bindWXLogin(openId, unionId, mobile, code).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (null != apiResult) {
                    apiResult.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                if (null != apiResult) {
                    apiResult.onSucceed(s);
                }
            }
        });
    }

    /**
     * 解除第三方绑定
     *
     * @param openId
     * @param unionId
     */
    public void unBindWX(String openId, String unionId, final ApiResult apiResult) {
        // Unbinds the WeChat ids; apiResult is optional, and without it the request runs with no
        // feedback.
        accountAPI.unBindWX(openId, unionId).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (null != apiResult) {
                    apiResult.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                if (null != apiResult) {
                    apiResult.onSucceed(s);
                }
            }
        });
    }

    /**
     * 是否绑定第三方
     *
     * @param openId
     * @param unionId
     */
    public void isBindWX(String openId, String unionId, String type, final ApiResult apiResult) {
        // Asks whether the ids are bound for the given type and passes the raw response string to
        // apiResult.
        accountAPI.isBindWX(openId, unionId, type).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (null != apiResult) {
                    apiResult.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                if (null != apiResult) {
                    apiResult.onSucceed(s);
                }
            }
        });
    }

    /**
     * 获取绑定信息
     *
     * @param openId
     * @param unionId
     * @param type
     */
    public void getBindInfo(String openId, String unionId, String type, final ApiResult apiResult) {
        // Uses the same isBindWX endpoint and arguments as isBindWX, so both methods return the
        // same response for the same inputs.
        accountAPI.isBindWX(openId, unionId, type).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (null != apiResult) {
                    apiResult.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                if (null != apiResult) {
                    apiResult.onSucceed(s);
                }
            }
        });
    }

    /**
     * Sets a new password for the mobile and reports through onForget, which removeOnForget can
     * detach.
     */
    public void forgetPassword(String mobile, String newPassword) {
        accountAPI.forgetPassword(mobile, newPassword).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (onForget != null) {
                    onForget.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                if (onForget != null) {
                    onForget.onSuccess(s);
                }
            }
        });
    }

    public void updatePhoneNumber(final String newMobile, String verCode) {
        accountAPI.updatePhoneNumber(newMobile, verCode).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (onUpdatePhone != null) {
                    onUpdatePhone.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                // newMobile must be a decimal number that fits in a long; only the in-memory user
                // info from AccountDataManager is updated, not the stored HYJ_USER_INFO string,
                // and this happens before onUpdatePhone hears of success.
                AccountDataManager.getInstance().getUserInfo().setMobile(Long.parseLong(newMobile));
                if (onUpdatePhone != null) {
                    onUpdatePhone.onSuccess(s);
                }
            }
        });
    }

    /**
     * Sends the profile object and reports through the updateUser field.
     */
    public void updateUser(MyDes myDes) {
        accountAPI.updateUser(myDes).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (updateUser != null) {
                    updateUser.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                if (updateUser != null) {
                    updateUser.onSuccess(s);
                }
            }
        });
    }

    /**
     * Fire-and-forget: both the response and any error are ignored, so callers get no sign of
     * failure.
     */
    public void bindingRegistrationIdPHP(String clientId, String companyId, String appId) {
        accountAPI.bindingRegistrationIdPHP(clientId, companyId, appId).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {

            }
        });
    }

    /**
     * Fetches the current info URL and decides whether cached content may be used; errors are
     * ignored and leave the stored values as they were.
     */
    public void getNew() {
        accountAPI.getNew().subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(java.lang.String s) {
                // Earlier value, with "" as default, so a first run counts as empty and never
                // posts the change event.
                String str = (String) SharedPreferencesUtils.getInstance().get("infoUrl", "");
                // Empty stored or empty new value sets isLoadCache false with no event. Example:
                // stored "a", new "b" posts "infoUrl" and sets false; a later "b" then sets true.
                if (StringUtil.isEmpty(str) || StringUtil.isEmpty(s)) {
                    SharedPreferencesUtils.getInstance().set("isLoadCache", false);
                } else {
                    if (!str.equals(s)) {
                        // The event payload is the plain string "infoUrl" on the default EventBus,
                        // so subscribers must accept a String.
                        EventBus.getDefault().post("infoUrl");
                        SharedPreferencesUtils.getInstance().set("isLoadCache", false);
                    } else {
                        SharedPreferencesUtils.getInstance().set("isLoadCache", true);
                    }
                }
                // Written on every successful response, including an empty one, so the next
                // comparison uses the latest value.
                SharedPreferencesUtils.getInstance().set("infoUrl", s);
            }
        });
    }

    public interface OnUpdateUser {
        void onError(Throwable e);

        void onSuccess(String s);
    }

    public interface OnUpdatePhone {
        void onError(Throwable e);

        void onSuccess(String s);
    }

    public interface OnForget {
        void onError(Throwable e);

        void onSuccess(String s);
    }

    /**
     * The mobile is echoed back with each result so one listener can serve several lookups.
     */
    public interface OnIsRegister {
        void onError(String mobile, Throwable e);

        void onSuccess(String mobile, String s);
    }

    /**
     * Type codes follow the callers: sendCode uses 0 for errors and 1, 2 or 10 on success, and
     * verifyCode uses 2, 4 or 5.
     */
    public interface onSMSCallback {
        void onError(int errorCode, String message, int type);

        void onSucceed(String phoneNumber, int type);
    }

    public interface OnAccountLoginCallback {
        void onError(String message);

        void onSuccess(UserInfo loginInfo);
    }

    /**
     * Gets only message text on failure and the raw response on success, for login, logout, bind
     * and changeMobile codes.
     */
    public interface OnNewLoginApplyListener {
        void onError(String message);

        void onSucceed(String s);
    }

    /**
     * Fed only by verifyCodeUser for the register type, with type 2.
     */
    public interface OnUserRegister {
        void onError(int errorCode, String message, int type);

        void onSucceed(String phoneNumber, int type);
    }

    /**
     * Fed only by sendCodeUser: type 0 on error, 1 or 2 on success.
     */
    public interface OnUserSendBind {
        void onError(int errorCode, String message, int type);

        void onSucceed(String phoneNumber, int type);
    }

    public interface RegisterView {
        void onError(int errorCode, String message);

        void onSuccess(String s);

    }

    public interface OnUserClearAccount {
        void onError(int errorCode, String message);

        void onSuccess(String s);
    }

    /**
     * Shared by loginOut and getDevices, neither of which null-checks it.
     */
    public interface OnResult {
        void onError(Throwable e);

        void onSuccess(String s);
    }

    /**
     * Shared by FDDVerify, FDDVerifyInfo and FDDCheckVerify.
     */
    public interface OnFDDVerify {
        void onError(Throwable e);

        void onSuccess(String s);
    }

    public interface OnDriverInfo{
        void onError(Throwable e);

        void onSuccess(String s);
    }

    /**
     * The listener is called without a null check in both paths, so it must be non-null; the three
     * ints are passed to the API unchanged.
     */
    public void FDDVerify(int equipmentId, int channel, int courts, final OnFDDVerify onFDDVerify) {
        accountAPI.FDDVerify(equipmentId, channel, courts).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                onFDDVerify.onError(e);
            }

            @Override
            public void onNext(String s) {
                onFDDVerify.onSuccess(s);
            }
        });
    }

    /**
     * Same non-null listener rule as FDDVerify; ucode and channel go to the API unchanged.
     */
    public void FDDVerifyInfo(int ucode, int channel, final OnFDDVerify onFDDVerify) {
        accountAPI.FDDVerifyInfo(ucode, channel).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                onFDDVerify.onError(e);
            }

            @Override
            public void onNext(String s) {
                onFDDVerify.onSuccess(s);
            }
        });
    }

    /**
     * Same non-null listener rule; only ucode is sent.
     */
    public void FDDCheckVerify(int ucode, final OnFDDVerify onFDDVerify) {
        accountAPI.FDDCheckVerify(ucode).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                onFDDVerify.onError(e);
            }

            @Override
            public void onNext(String s) {
                onFDDVerify.onSuccess(s);
            }
        });
    }

    /**
     * Takes no arguments; onDriverInfo must be non-null because both callbacks use it directly.
     */
    public void getDriverInfo(final OnDriverInfo onDriverInfo){
        accountAPI.getDriverInfo().subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                onDriverInfo.onError(e);
            }

            @Override
            public void onNext(String s) {
                onDriverInfo.onSuccess(s);
            }
        });
    }
}
