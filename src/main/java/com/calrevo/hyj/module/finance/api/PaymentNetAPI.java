/*
 * Builds POST requests for the payment and recharge endpoints and turns each into an Observable of
 * a parsed result. Every method follows the same steps: put form parameters in a map, create the
 * connection through ApiConnectionFactory, attach headers, then wrap the connection and a parser
 * in HYJObserver and call observeOnMainThread. Headers come from HttpSSLUtil.map when it is
 * non-null. Otherwise a Bearer Authorization header is built from the logged-in user's token, and
 * no header is set when there is no user info. PaymentPresenter is the caller.
 */
package com.calrevo.hyj.module.finance.api;

import com.google.gson.reflect.TypeToken;
import com.calrevo.hyj.api.HYJObserver;
import com.calrevo.hyj.module.finance.bean.ALIPayResultVO;
import com.calrevo.hyj.module.finance.bean.DoPayResultVO;
import com.calrevo.hyj.module.finance.bean.RechargeConfig;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.utils.HttpSSLUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import per.sue.gear2.net.ApiConnection;
import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.net.parser.Gear2Parser;
import per.sue.gear2.net.parser.GearParser;

import rx.Observable;

public class PaymentNetAPI {
    /**
     * nonceStr is accepted but never put in the request; only userId and totalFee are sent. A null
     * userId from PaymentPresenter goes into the map as a null value.
     */
    public Observable<DoPayResultVO> playByWX(String userId, String totalFee, String nonceStr){
        String url = BaseUrl.Information.URL_PAY_BY_WX;
        Map<String, String> params = new HashMap<>();
        params.put("userId",userId);
        params.put("totalFee",totalFee);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        // The shared header map takes priority. The token branch runs only when it is null, and
        // with no user info the connection gets no headers at all.
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        } else {
            Map<String, String> map = new HashMap<String, String>();
            if (AccountDataManager.getInstance().getUserInfo() != null) {
                map.put("Authorization", "Bearer " + AccountDataManager.getInstance().getUserInfo().getToken());
                connection.setHeads(map);
            }
        }
        // GearParser is given DoPayResultVO.class as the type of the value it produces.
        Observable<DoPayResultVO> mObservable = new HYJObserver(connection,new GearParser<DoPayResultVO>(DoPayResultVO.class)).observeOnMainThread();

        return mObservable;
    }


    /**
     * Same request shape as playByWX, sent to the Alipay URL. The parsed ALIPayResultVO carries
     * the order string that the presenter passes on.
     */
    public Observable<ALIPayResultVO> playByALI(String userId, String totalFee, String nonceStr){
        String url = BaseUrl.Information.URL_PAY_BY_ALI;
        Map<String, String> params = new HashMap<>();
        params.put("userId",userId);
        params.put("totalFee",totalFee);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        } else {
            Map<String, String> map = new HashMap<String, String>();
            if (AccountDataManager.getInstance().getUserInfo() != null) {
                map.put("Authorization", "Bearer " + AccountDataManager.getInstance().getUserInfo().getToken());
                connection.setHeads(map);
            }
        }
        Observable<ALIPayResultVO> mObservable = new HYJObserver(connection,new GearParser<ALIPayResultVO>(ALIPayResultVO.class)).observeOnMainThread();

        return mObservable;
    }


    public Observable<String> updateTuPiao(int userId) {
        // The anonymous TypeToken subclass yields the reflective Type for String, which
        // Gear2Parser takes instead of a Class.
        Type type = new TypeToken<String>() {}.getType();
        String url = BaseUrl.APPLY.URL_UPDATE_TUPIAO;

        Map<String, String> params = new HashMap<String, String>();
        // The int id is sent as its decimal string, so 42 becomes "42".
        params.put("userId", String.valueOf(userId));
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        } else {
            Map<String, String> map = new HashMap<String, String>();
            if (AccountDataManager.getInstance().getUserInfo() != null) {
                map.put("Authorization", "Bearer " + AccountDataManager.getInstance().getUserInfo().getToken());
                connection.setHeads(map);
            }
        }
        Observable<String> mObservable = new HYJObserver(connection,new Gear2Parser<String>(type)).observeOnMainThread();

        return mObservable;
    }

    public Observable<RechargeConfig> getRechargeConfig() {

        String url = BaseUrl.APPLY.URL_GET_RECHARGE_CONFIG;

        // This endpoint takes no parameters, so an empty map is passed to createPOST.
        HashMap<String,String> params = new HashMap<>();

        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        } else {
            Map<String, String> map = new HashMap<String, String>();
            if (AccountDataManager.getInstance().getUserInfo() != null) {
                map.put("Authorization", "Bearer " + AccountDataManager.getInstance().getUserInfo().getToken());
                connection.setHeads(map);
            }
        }
        Observable<RechargeConfig> mObservable = new HYJObserver(connection, new Gear2Parser<RechargeConfig>(RechargeConfig.class)).observeOnMainThread();

        return mObservable;

    }

}
