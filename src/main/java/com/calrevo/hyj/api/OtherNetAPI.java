/*
 * Builds the app's miscellaneous requests: file uploads, feedback, server time, the main
 * navigation config and user GPS reports. Each method fills a parameter map and has
 * ApiConnectionFactory create a POST or multipart POST connection. It then picks a parser for the
 * expected data and wraps both in an HYJObserver whose main-thread observable it returns, so
 * results and errors pass through that observer's envelope handling. Only config adds a cache
 * layer, keyed by its URL.
 */
package com.calrevo.hyj.api;

import com.google.gson.reflect.TypeToken;
import com.calrevo.hyj.bean.ConfigMainNavBean;
import com.calrevo.hyj.project.api.BaseUrl;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import per.sue.gear2.net.ApiCache;
import per.sue.gear2.net.ApiConnection;
import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.net.bean.InputFile;
import per.sue.gear2.net.parser.Gear2Parser;
import per.sue.gear2.net.parser.GearParser;
import per.sue.gear2.net.parser.Parser;
import per.sue.gear2.net.parser.StringParser;
import per.sue.gear2.net.progress.ProgressRequestListener;
import per.sue.gear2.presenter.GearFileUploadPresenter;
import per.sue.gear2.utils.GearLog;

import rx.Observable;

/**
 * The two uploadFile overrides let GearFileUploadPresenter upload through this class.
 */
public class OtherNetAPI implements GearFileUploadPresenter.IFileUploadApi {


    @Override
    public Observable<String> uploadFile(File file, ProgressRequestListener listener) {
        String url = BaseUrl.Information.URL_FILE_UPLOAD;
        ArrayList<InputFile> imagesToUpload = new ArrayList<>();
        // The size is in whole kilobytes by integer division: 1536 bytes logs "1k", and files
        // under 1024 bytes log "0k".
        GearLog.e("OtherNetAPI", "upload file size = " + (file.length() / 1024) + "k");
        // The file goes under the multipart part name uploadfile.
        imagesToUpload.add(new InputFile("uploadfile", file));
        // No form fields are sent with the file.
        Map<String, String> map = new HashMap<String, String>();
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOSTFile(url, map, imagesToUpload, listener);
        GearParser parser = new GearParser(String.class);
        return (new HYJObserver(apiConnection, parser)).observeOnMainThread();
    }

    @Override
    public Observable<String> uploadFile(List<File> fileList, ProgressRequestListener listener) {
        String url = BaseUrl.Information.URL_FILE_UPLOAD_MUL;
        ArrayList<InputFile> imagesToUpload = new ArrayList<>();
        // Every file uses the same part name, so the request carries repeated uploadfile parts; an
        // empty list sends a request with no files.
        for (File file : fileList) {
            imagesToUpload.add(new InputFile("uploadfile", file));
        }
        Map<String, String> map = new HashMap<String, String>();
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOSTFile(url, map, imagesToUpload, listener);
        GearParser parser = new GearParser(String.class);
        return (new HYJObserver(apiConnection, parser)).observeOnMainThread();
    }

    public Observable<String> feedback(String userId, String content, String url) {
        Type type = new TypeToken<String>() {
        }.getType();
        String url1 = BaseUrl.Information.URL_FEEDBACK;
        Map<String, String> params = new HashMap<>();
        // The img parameter carries the url argument, not the feedback endpoint held in url1.
        params.put("user.userId", userId);
        params.put("content", content);
        params.put("img", url);
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST(url1, params);
        // The data field comes back as a plain string through StringParser.
        Parser parser = new StringParser();
        return (new HYJObserver(apiConnection, parser)).observeOnMainThread();
    }

    /**
     * 获取时间
     */
    public Observable<String> getTime() {
        Type type = new TypeToken<String>() {
        }.getType();
        String url = BaseUrl.Information.URL_OTHER_GET_TIME;

        Map<String, String> params = new HashMap<>();
        // The request is sent with an empty parameter map.
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST(url, params);
        Parser parser = new StringParser();
        return (new HYJObserver(apiConnection, parser)).observeOnMainThread();
    }


    /**
     * 获取配置文件
     */

    public Observable<ArrayList<ConfigMainNavBean>> config() {
        Type type = new TypeToken<String>() {
        }.getType();
        String url = BaseUrl.Information.URL_CONFIG_NOAUTH;
        Map<String, String> params = new HashMap<>();
        // The platform parameter is fixed at "2".
        params.put("platform", "2");

        ApiCache apiCache = ApiCache.getInstance();
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST(url, params);
        GearParser parser = new GearParser(ConfigMainNavBean.class);
        // The cache key is the endpoint URL, which is the same for every call because the
        // parameters never change.
        return apiCache.cache(url, new HYJObserver(apiConnection, parser).observeOnMainThread());
    }

    public Observable<String> addGpsForUser(String userId, String latitudeLongitude) {
        Type type = new TypeToken<String>() {
        }.getType();
        String url = BaseUrl.Information.URL_GPS_USER_LOCATIONM;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("latitudeLongitude", latitudeLongitude);
        ApiConnection apiConnection = ApiConnectionFactory.getInstance().createPOST(url, params);
        // Unlike the other requests here, this one parses with a Gear2Parser built from the String
        // type token above.
        Parser parser = new Gear2Parser(type);
        return (new HYJObserver(apiConnection, parser)).observeOnMainThread();
    }
}
