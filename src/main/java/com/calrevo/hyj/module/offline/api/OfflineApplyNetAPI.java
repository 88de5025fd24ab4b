/*
 * Builds Rx observables for calls to the apply backend: image upload, offline order upload,
 * web-shop order upload, print-count reporting and print-data lookup. Each method builds form
 * params or a JSON body, then sets headers. When the shared HttpSSLUtil.map is non-null it is used
 * as is; otherwise a map is built holding a Bearer Authorization header, added only when a token
 * is available. The connection is wrapped in HYJObserver with a Gear2Parser and observed on the
 * main thread. uploadnewOrderData turns long image strings into storage keys through updateImage,
 * which saves the bitmap locally and records it in the database.
 */
package com.calrevo.hyj.module.offline.api;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.calrevo.hyj.api.HYJObserver;
import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.offline.bean.OrderBean;
import com.calrevo.hyj.module.offline.bean.UPloadSuccessBean;
import com.calrevo.hyj.module.offline.bean.WebOfflineDataBean;
import com.calrevo.hyj.module.offline.manager.UploadDBMessage;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.utils.Constant;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.HttpSSLUtil;
import com.calrevo.hyj.utils.ImageFactory;
import com.calrevo.hyj.utils.StringUtil;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import per.sue.gear2.net.ApiConnection;
import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.net.parser.Gear2Parser;

import rx.Observable;

public class OfflineApplyNetAPI {
    /**
     * Prefixes the raw base64 string with a JPEG data URI before posting. The Bearer value comes
     * from the accessToken argument, but it is added only when the repository currently holds an
     * apply token bean; otherwise the header map is sent empty.
     */
    public Observable<String> getImage(int userId, String accessToken, String file) {
        Type type = new TypeToken<String>() {}.getType();

        String url = BaseUrl.APPLY.URL_IMAGE;
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("pic", "data:image/jpeg;base64," + file);

        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        // A non-null shared header map fully replaces the per-call headers, so no Bearer header
        // from this method is added in that branch.
        if (null != HttpSSLUtil.map) {
            connection.setHeads(HttpSSLUtil.map);
        } else {
            Map<String, String> headers = new HashMap<>();
            if (null != AccountDataRepository.instance().getApplyTokenBean()) {
                headers.put("Authorization", "Bearer " + accessToken);
            }
            connection.setHeads(headers);
        }
        return new HYJObserver(connection, new Gear2Parser<>(type)).observeOnMainThread();
    }

    /**
     * Unlike the other overload, pic is sent unchanged with no data URI prefix, path and token
     * travel as form fields, and the fallback header always uses data.token without checking the
     * repository.
     */
    public Observable<String> getImage(ImageData data) {
        Type type = new TypeToken<String>() {}.getType();

        String url = BaseUrl.APPLY.URL_IMAGE;
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(data.userId));
        params.put("pic", data.pic);
        params.put("path", data.path);
        params.put("token", data.token);

        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        if (null != HttpSSLUtil.map) {
            connection.setHeads(HttpSSLUtil.map);
        } else {
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + data.token);
            connection.setHeads(headers);
        }
        return new HYJObserver(connection, new Gear2Parser<>(type)).observeOnMainThread();
    }

    public Observable<UPloadSuccessBean> uploadOrderData(OrderBean orderBean) {
        Type type = new TypeToken<String>() {}.getType();

        String url = BaseUrl.APPLY.URL_OFFLINE_APPLY_UPLOADDATA;

        // A non-empty adminName overwrites both inName and outName before serialization.
        if (!StringUtil.isEmpty(orderBean.adminName)) {
            orderBean.inName = orderBean.adminName;
            orderBean.outName = orderBean.adminName;
        }
        
        // Builds extraImgPath from whichever path fields are non-empty, in order. For example,
        // with only the second path set, the result is a one-element array holding that path. When
        // both are empty, extraImgPath is left as it was.
        if(!StringUtil.isEmpty(orderBean.cameriImageonepath) && !StringUtil.isEmpty(orderBean.cameraimagetwopath)){
            orderBean.extraImgPath = new String[2];
            orderBean.extraImgPath[0] = orderBean.cameriImageonepath;
            orderBean.extraImgPath[1] = orderBean.cameraimagetwopath;
        }else if(!StringUtil.isEmpty(orderBean.cameriImageonepath) && (StringUtil.isEmpty(orderBean.cameraimagetwopath))){
            orderBean.extraImgPath = new String[1];
            orderBean.extraImgPath[0] = orderBean.cameriImageonepath;

        }else if(StringUtil.isEmpty(orderBean.cameriImageonepath) && (!StringUtil.isEmpty(orderBean.cameraimagetwopath))){
            orderBean.extraImgPath = new String[1];
            orderBean.extraImgPath[0] = orderBean.cameraimagetwopath;
        }

        // Fields named saveImgDate, cameraimageone or cameraimagetwo are skipped in every
        // serialized class, so image contents stay out of the body and only the paths in
        // extraImgPath are sent. The non-short-circuit | gives the same result as ||.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return (f.getName().equals("saveImgDate")|f.getName().equals("cameraimageone")) | (f.getName().equals("cameraimagetwo"));
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();

        String json = gson.toJson(orderBean);
        ApiConnection connection = ApiConnectionFactory.getInstance().createForJsonBody(url, json);
        if (null != HttpSSLUtil.map) {
            connection.setHeads(HttpSSLUtil.map);
        } else {
            Map<String, String> header = new HashMap<>();
            if (null != (AccountDataRepository.instance().getApplyTokenBean())) {
                // Reads the token bean a second time; the null check just above guards this
                // dereference.
                header.put("Authorization", "Bearer " + (AccountDataRepository.instance().getApplyTokenBean().access_token_apply));
            }
            connection.setHeads(header);
        }
        // The response is parsed into UPloadSuccessBean, not the String type built at the top.
        return new HYJObserver(connection, new Gear2Parser<>(UPloadSuccessBean.class)).observeOnMainThread();
    }


    /**
     * Takes image contents from cameraimageone and cameraimagetwo rather than the path fields.
     * When order is null, the mutation block is skipped and Gson serializes the null order as the
     * text "null".
     */
    public Observable<UPloadSuccessBean> uploadnewOrderData(OrderBean order) {
        Type type = new TypeToken<String>() {}.getType();
        String url = BaseUrl.APPLY.URL_OFFLINE_APPLY_UPLOADDATA;

        if(order != null) {
            if (!StringUtil.isEmpty(order.adminName)) {
                order.inName = order.adminName;
                order.outName = order.adminName;
            }
            // The int user id is turned into a string with "" + userid when passed to updateImage.
            int userid = order.userid;
            if (!StringUtil.isEmpty(order.cameraimageone) && !StringUtil.isEmpty(order.cameraimagetwo)) {
                order.extraImgPath = new String[2];
                // Values shorter than 100 characters are taken as already-usable paths; longer
                // ones go through updateImage and are replaced by the key it returns. A key it
                // builds is 9 + 8 + 1 + 13 + 4 = 35 characters, under the threshold. When both
                // images are set, only the first image's length decides the branch for both.
                if (order.cameraimageone.length() < 100){
                    order.extraImgPath[0] = order.cameraimageone;
                    order.extraImgPath[1] = order.cameraimagetwo;
                } else {
                    // updateImage runs synchronously here, so file writing and the database insert
                    // happen on the calling thread before the request Observable is even built.
                    order.extraImgPath[0] = updateImage("" + userid, order.cameraimageone);
                    order.extraImgPath[1] = updateImage("" + userid, order.cameraimagetwo);
                }
            } else if (!StringUtil.isEmpty(order.cameraimageone) && StringUtil.isEmpty(order.cameraimagetwo)) {
                order.extraImgPath = new String[1];
                if (order.cameraimageone.length() < 100){
                    order.extraImgPath[0] = order.cameraimageone;
                } else {
                    order.extraImgPath[0] = updateImage("" + userid, order.cameraimageone);
                }
            } else if (StringUtil.isEmpty(order.cameraimageone) && !StringUtil.isEmpty(order.cameraimagetwo)) {
                order.extraImgPath = new String[1];
                if (order.cameraimagetwo.length() < 100){
                    order.extraImgPath[0] = order.cameraimagetwo;
                } else {
                    order.extraImgPath[0] = updateImage("" + userid, order.cameraimagetwo);
                }
            }
        }
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return (f.getName().equals("saveImgDate") | f.getName().equals("cameraimageone")) | (f.getName().equals("cameraimagetwo"));
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();

        String json = gson.toJson(order);
        // Guards createForJsonBody against an empty serialization result by passing an empty
        // string.
        if(StringUtil.isEmpty(json)){
            json="";
        }
        ApiConnection connection = ApiConnectionFactory.getInstance().createForJsonBody(url, json);
        if (null != HttpSSLUtil.map) {
            connection.setHeads(HttpSSLUtil.map);
        } else {
            Map<String, String> header = new HashMap<>();
            if (null != (AccountDataRepository.instance().getApplyTokenBean())) {
                header.put("Authorization", "Bearer " + (AccountDataRepository.instance().getApplyTokenBean().access_token_apply));
            }
            connection.setHeads(header);
        }

        return new HYJObserver(connection, new Gear2Parser<>(UPloadSuccessBean.class)).observeOnMainThread();
    }


    //上传订单数据到网店
    public Observable<String> uploadWebOrderData(WebOfflineDataBean offlineDataBean) {
        Type type = new TypeToken<String>() {}.getType();

        String url = BaseUrl.APPLY.URL_POST_UPLOAD_WEB_ORDER;
        String json = GsonUtil.GsonString(offlineDataBean);
        ApiConnection connection = ApiConnectionFactory.getInstance().createForJsonBody(url, json);
        if (null != HttpSSLUtil.map) {
            connection.setHeads(HttpSSLUtil.map);
        } else {
            Map<String, String> header = new HashMap<>();
            if (null != (AccountDataRepository.instance().getApplyTokenBean())) {
                header.put("Authorization", "Bearer " + (AccountDataRepository.instance().getApplyTokenBean().access_token_apply));
            }
            connection.setHeads(header);
        }
        return new HYJObserver(connection, new Gear2Parser<>(type)).observeOnMainThread();
    }

    //上传打印次数到网店
    public Observable<String> uploadPrintCount(String userId, String orderId,String url) {
        Type type = new TypeToken<String>() {}.getType();

        String posrUlr = BaseUrl.APPLY.URL_POST_PRINT_COUNT;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("orderId", orderId);
        params.put("printType", "2");
        params.put("amount", "0");
        params.put("printContent", url);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(posrUlr, params);
        if (null != HttpSSLUtil.map) {
            connection.setHeads(HttpSSLUtil.map);
        } else {
            Map<String, String> headers = new HashMap<>();
            if (null != AccountDataRepository.instance().getApplyTokenBean()) {
                headers.put("Authorization", "Bearer " + AccountDataRepository.instance().getApplyTokenBean().access_token_apply);
            }
            connection.setHeads(headers);
        }
        return new HYJObserver(connection, new Gear2Parser<>(String.class)).observeOnMainThread();
    }

    /**
     * 获取线下订单单条数据的打印数据
     */
    public Observable<String> getPrintData(String orderId, String projectId) {
        Type type = new TypeToken<String>() {}.getType();

        String url = BaseUrl.APPLY.URL_GET_ORDERINFO_ORDERID;
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("projectId", projectId);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, params);
        if (null != HttpSSLUtil.map) {
            connection.setHeads(HttpSSLUtil.map);
        } else {
            Map<String, String> headers = new HashMap<>();
            if (null != AccountDataRepository.instance().getApplyTokenBean()) {
                headers.put("Authorization", "Bearer " + AccountDataRepository.instance().getApplyTokenBean().access_token_apply);
            }
            connection.setHeads(headers);
        }
        return new HYJObserver(connection, new Gear2Parser<>(String.class)).observeOnMainThread();
    }
    /**
     * 保存图片到本地文件，结构信息保存到数据库，返回图片的上传路径
     */
    public String updateImage(String userId, String value) {
        // If date formatting throws, inDate stays empty and the key becomes "uploader//<id>.png".
        String inDate = "";
        try {
            inDate = DateUtils.dateFormat(new Date(), "yyyyMMdd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The key uses the first 13 hex characters of a dash-free random UUID and always ends in
        // .png.
        String key = "uploader/" + inDate + "/" + UUID.randomUUID().toString().replace("-","").substring(0,13) + ".png";

        ImageData imageData = new ImageData();
        imageData.path = key;
        imageData.userId = userId;
        imageData.token = (AccountDataRepository.instance().getApplyTokenBean().access_token_apply);
        imageData.isUpload = 0;

        try {
            imageData.inTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Receives the value wrapped in the same JPEG data URI prefix the first getImage adds.
        String path = ImageFactory.saveBitmap(Constant.IMAGE_PATH, "data:image/jpeg;base64," + value);
        // On an empty saved path, the key is still returned, but no database row is written, so
        // nothing records that image locally.
        if (StringUtil.isEmpty(path)) {
            return key;
        }

        imageData.imagePath = path;
        // Only the file path is stored; pic is nulled, so the row holds no base64 content.
        imageData.pic = null;

        UploadDBMessage.getInstance().insertImageData(imageData);

        return key;
    }
}
