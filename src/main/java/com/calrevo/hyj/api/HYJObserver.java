/*
 * Turns the HTTP status code and JSON body of a request into Rx events for one subscriber. On code
 * 200 it accepts three envelope shapes, keyed by response_code, status or ret. It emits the parsed
 * data field on success and an error carrying the server message otherwise. On 401 with
 * response_code 1008 it posts an event, broadcasts a login refresh and calls reLogin, which logs
 * in again with the stored account, resets the connection headers and replays the request to the
 * kept subscriber. Other codes become errors, and the relogin budget belongs to each observer
 * instance.
 */
package com.calrevo.hyj.api;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.calrevo.hyj.base.HYJApplicationLike;
import com.calrevo.hyj.bean.HTTPEvent;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.bean.AccountBean;
import com.calrevo.hyj.project.module.account.api.AccountNetAPI;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.utils.HttpSSLUtil;
import com.calrevo.hyj.utils.SharedPreferencesUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import per.sue.gear2.exception.GearException;
import per.sue.gear2.net.APIObserver;
import per.sue.gear2.net.ApiConnection;
import per.sue.gear2.net.exception.ParseException;
import per.sue.gear2.net.parser.Parser;
import per.sue.gear2.utils.GearLog;

import rx.Subscriber;

public class HYJObserver<T> extends APIObserver<T> {

    private static final String TAG = "JIANObserver";
    /**
     * Holds the subscriber that waits on a token refresh; reLogin's success path subscribes it
     * again.
     */
    protected Subscriber currentSubscriber;
    /**
     * Decremented once per login attempt, so one observer tries at most three times before reLogin
     * reports failure.
     */
    private int maxRelogin=3;

    public HYJObserver(ApiConnection api, Parser parser) {
        super(api, parser);
    }

    @Override
    public void dealSubscriber(int code, Subscriber subscriber, String json, Parser parser) throws
            IOException, JSONException, ParseException {
        if (TextUtils.isEmpty(json)) {
            // The message is "404" followed by the code, so code 500 gives "404500", with error
            // code -1.
            subscriber.onError(new GearException(-1, "404" + code));
            subscriber.onCompleted();
            return;
        }
        // A non-JSON body throws JSONException to the caller.
        JSONObject obj = new JSONObject(json);
        if (code == 200) {
            if (obj.has("response_code")) {
                int response_code = obj.getInt("response_code");
                if (200 == response_code) {
                    // A parse exception here propagates out of the method instead of reaching the
                    // subscriber.
                    subscriber.onNext(parser.parse(obj.getString("data")));
                } else {
                    subscriber.onError(new GearException(response_code, obj.getString("msg")));
                }
            } else if (obj.has("status")) {
                int status = obj.getInt("status");
                // In this shape, both 0 and 200 count as success.
                if (status == 0 || 200 == status) {
                    if (obj.has("data")) {
                        String data = obj.getString("data");
                        try {
                            Object parse = parser.parse(data);
                            // A null parse result or a parse exception falls back to emitting the
                            // raw data string, so a subscriber may receive a String instead of the
                            // parsed type.
                            if (parse == null) {
                                subscriber.onNext(data);
                            } else {
                                subscriber.onNext(parse);
                            }
                        } catch (Exception e) {
                            Log.d("onErrorJson", e.getMessage());
                            subscriber.onNext(data);
                        }
                    } else {
                        // With no data field, the success value is an empty string.
                        subscriber.onNext("");
                    }
                } else {
                    // An error is sent for each of errmsg and msg that the body contains; the data
                    // field, if present, travels as the exception's JSON.
                    if (obj.has("errmsg")) {
                        GearException gearException = new GearException(status, obj.getString("errmsg"));
                        if (obj.has("data")) {
                            gearException.setJson(obj.getString("data"));
                        }
                        subscriber.onError(gearException);
                    }
                    if (obj.has("msg")) {
                        GearException gearException = new GearException(status, obj.getString("msg"));
                        if (obj.has("data")) {
                            gearException.setJson(obj.getString("data"));
                        }
                        subscriber.onError(gearException);
                    }
                }
            }else if(obj.has("ret")){
                int retCode= obj.getInt("ret");
                if (200 == retCode) {
                    subscriber.onNext(parser.parse(obj.getString("data")));
                } else {
                    subscriber.onError(new GearException(retCode, obj.getString("msg")));
                }
            }
        } else if (401 == code) {
            // Posted on every 401, whether or not a relogin follows.
            EventBus.getDefault().post(new HTTPEvent(401));
            // getInt throws JSONException if a 401 body lacks response_code.
            if (1008 == obj.getInt("response_code")) { // token失效
                this.currentSubscriber = subscriber;
                // Without an application context no broadcast is sent.
                if (HYJApplicationLike.getContext() != null) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("com.calrevo.haoyijian.ACTION_REFRESH_LOGIN");
                    HYJApplicationLike.getContext().sendBroadcast(intent);
                }
                // Not completed here: reLogin replays the request to the kept subscriber.
                reLogin(subscriber);
                return;
            } else {
                subscriber.onError(new GearException(-1, obj.getString("msg")));
            }
        } else {
            // Any code other than 200 and 401 ends here with a fixed message and the HTTP code.
            subscriber.onError(new GearException(code, "请求服务器失败。"));
        }
        // Every other path past the empty-body check ends here, including the ones that already
        // called onError.
        subscriber.onCompleted();
    }


    /**
     * Fails with error -1 when no account is stored or no attempts remain; otherwise it logs in
     * asynchronously with the stored account and password.
     */
    public void reLogin(Subscriber subscriber) {
        if(null==AccountDataRepository.instance().getAccountBean()||maxRelogin<=0){
            subscriber.onError(new GearException(-1, "认证失败, 请重新登录"));
            return;
        }
        AccountBean accountBean = AccountDataRepository.instance().getAccountBean();
        GearLog.e(TAG, " reset login");
            // The attempt is counted before the login result is known, so a failed login also uses
            // one up.
            maxRelogin--;
            (new AccountNetAPI()).accountLogin(accountBean.account,accountBean.password).subscribe(userInfo -> {
                // The returned user info is saved as JSON under HYJ_USER_INFO before the tokens
                // are stored and the headers are rebuilt.
                SharedPreferencesUtils.getInstance().set("HYJ_USER_INFO", new Gson().toJson
                        (userInfo));
                AccountDataManager.getInstance().storeTokenBeans();
                // The replay carries the new token.
                connection.setHeads(HttpSSLUtil.getHttpCommonHeads(HYJApplicationLike.getContext(), true));
                // currentSubscriber was set in dealSubscriber just before reLogin was called, so
                // the replayed result goes to the subscriber of the original request.
                this.observeOnMainThread().subscribe(currentSubscriber);
            }, throwable -> {
                // A failed login reports the same error as running out of attempts.
                subscriber.onError(new GearException(-1, "认证失败, 请重新登录"));
            });

    }
}
