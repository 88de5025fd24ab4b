package com.calrevo.hyj.project.module.setting.api;

import com.google.gson.reflect.TypeToken;
import com.calrevo.hyj.api.HYJObserver;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.setting.bean.ReqWebUpdate;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.HttpSSLUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import per.sue.gear2.net.ApiConnection;
import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.net.parser.Gear2Parser;
import per.sue.gear2.net.parser.GearParser;

import rx.Observable;

public class SettingApi {
    public Observable<String> getVersionInfo() {
        Type type = new TypeToken<String>() {
        }.getType();
        String BASEURL = BaseUrl.APPLY.UPDATE_WEB;
        ApiConnection connection = ApiConnectionFactory.getInstance().createGET(BASEURL);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    public Observable<String> getUpdateVersionInfo(int insideVersion, String version) {
        Type type = new TypeToken<String>() {
        }.getType();
        String BASEURL = BaseUrl.APPLY.URL_UPDATE_VERSION;
        Map<String, String> req = new HashMap<>();
        req.put("device", "1");
        req.put("channelNo", BaseUrl.CHANNEL_NO);
        req.put("insideVersion", String.valueOf(insideVersion));
        req.put("version", version);
        ApiConnection connection = ApiConnectionFactory.getInstance().createGET(BASEURL, req);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    public Observable<String> getUpdateWebVersion(ReqWebUpdate reqWebUpdate) {
        Type type = new TypeToken<String>() {
        }.getType();
        String BASEURL = BaseUrl.APPLY.URL_UPDATE_WEB_VERSION;
        String json = GsonUtil.GsonString(reqWebUpdate);
        ApiConnection connection = ApiConnectionFactory.getInstance().createForJsonBody(BASEURL, json);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        } else {
            Map<String, String> heard = new HashMap<>();
            if(AccountDataManager.getInstance().getUserInfo()!=null){
                String token = AccountDataManager.getInstance().getUserInfo().getToken();
                heard.put("Authorization","Bearer "+token);
                connection.setHeads(heard);
            }
        }
        return new HYJObserver(connection, new GearParser<>(String.class)).observeOnMainThread();
    }

    public Observable<String> getHorn() {
        Type type = new TypeToken<String>() {
        }.getType();
        String BASEURL = BaseUrl.APPLY.URL_HORN;
        HashMap<String, String> map = new HashMap<>();
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(BASEURL, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    public Observable<String> fddResultNotify(String url) {
        Type type = new TypeToken<String>() {}.getType();
        HashMap<String, String> map = new HashMap<>();
        ApiConnection connection = ApiConnectionFactory.getInstance().createGET(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }
}
