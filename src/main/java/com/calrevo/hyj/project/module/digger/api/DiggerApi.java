/*
 * Builds RxJava Observables that POST JSON to the server: one for loading-order records and one
 * for attendance records. Each request gets a timeout of 8000 and carries the shared headers in
 * HttpSSLUtil.map when that map is set. The response body is parsed as a plain String by
 * Gear2Parser. The Observable is delivered on the main thread through HYJObserver.
 */
package com.calrevo.hyj.project.module.digger.api;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.calrevo.hyj.api.HYJObserver;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.module.digger.bean.Attendance;
import com.calrevo.hyj.project.module.digger.bean.DiggerOrder;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.HttpSSLUtil;
import com.calrevo.hyj.utils.StringUtil;

import java.lang.reflect.Type;

import per.sue.gear2.net.ApiConnection;
import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.net.parser.Gear2Parser;

import rx.Observable;

public class DiggerApi {
    public Observable<String> updateDiggerOrder(DiggerOrder diggerOrder) {
        Type type = new TypeToken<String>() {
        }.getType();
        ApiConnection apiConnection ;
        // A non-empty jsonstr is sent exactly as given. Otherwise the whole order is serialized
        // with Gson. jsonstr is @Transient, so an order reloaded from the database takes the Gson
        // path.
        if(diggerOrder!=null&&!StringUtil.isEmpty(diggerOrder.getJsonstr())){
            apiConnection =  ApiConnectionFactory.createForJsonBody(BaseUrl.APPLY.URL_DIGGER_IN,diggerOrder.getJsonstr());
        }else {
            String jsonstr = GsonUtil.GsonString(diggerOrder);
            apiConnection =  ApiConnectionFactory.createForJsonBody(BaseUrl.APPLY.URL_DIGGER_IN,jsonstr);
        }
        apiConnection.setTimeout(8000);
        if (HttpSSLUtil.map != null) {
            apiConnection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver<String>(apiConnection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    public Observable<String> updateAttendance(Attendance attendance){
        Type type = new TypeToken<String>() {
        }.getType();
        String url = null;
        // Type "1" selects the up endpoint and "2" the down endpoint. The content field is sent as
        // the request body unchanged.
        if(attendance!=null&&attendance.type.equals("1")){
            url = BaseUrl.APPLY.URL_DIGGER_UP_ATTENDANCE;
        }else if(attendance.type.equals("2")){
            url = BaseUrl.APPLY.URL_DIGGER_DOWN_ATTENDANCE;
        }
        Log.d("xxxyyy",attendance.content);
        ApiConnection apiConnection =  ApiConnectionFactory.getInstance().createForJsonBody(url,attendance.content);
        apiConnection.setTimeout(8000);
        if (HttpSSLUtil.map != null) {
            apiConnection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver<String>(apiConnection, new Gear2Parser<String>(type)).observeOnMainThread();
    }
}
