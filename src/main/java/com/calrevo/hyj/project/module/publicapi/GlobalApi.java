package com.calrevo.hyj.project.module.publicapi;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.calrevo.hyj.api.HYJObserver;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.HttpSSLUtil;

import java.lang.reflect.Type;
import java.util.Map;

import per.sue.gear2.net.ApiConnection;
import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.net.parser.Gear2Parser;

import rx.Observable;

public class GlobalApi {

    public Observable<String> updateEventTracking(Map<String,
            String[]> params) {
        Type type = new TypeToken<String>() {
        }.getType();

        String BASEURL = BaseUrl.APPLY.URL_EVENT_TRACKING;
        String json = GsonUtil.GsonString(params);
        Log.d("xxxyyy", json);
        ApiConnection connection = ApiConnectionFactory.getInstance().createForJsonBody(BASEURL, json);
        connection.setTimeout(8000);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

}
