/*
 * Builds and sends order-related HTTP requests and returns each reply as an RxJava Observable.
 * Each method picks a BaseUrl.APPLY endpoint and builds either a JSON body or a form POST map. It
 * attaches the static HttpSSLUtil.map headers when present, then wraps the connection and a
 * Gear2Parser in HYJObserver and returns its observeOnMainThread stream. Most replies parse as
 * String; the two offline uploads parse OrderResult. The class keeps no state of its own, so calls
 * can be made in any order.
 */
package com.calrevo.hyj.project.module.order.api;

import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.calrevo.hyj.api.HYJObserver;
import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.bean.ModificationWebOrder;
import com.calrevo.hyj.project.bean.WebOrder;
import com.calrevo.hyj.project.module.excavator.bean.Digger;
import com.calrevo.hyj.project.module.mock.bean.SGOrder;
import com.calrevo.hyj.project.module.order.bean.OrderResult;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.HttpSSLUtil;
import com.calrevo.hyj.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import per.sue.gear2.net.ApiConnection;
import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.net.parser.Gear2Parser;

import rx.Observable;

public class OrderApi {

    /**
     * 上传订单
     */
    public Observable<String> updateOrder(WebOrder order) {
        // The TypeToken supplies the runtime Type for String so Gear2Parser can turn the reply
        // body into a String.
        Type type = new TypeToken<String>() {
        }.getType();
        String path = BaseUrl.APPLY.URL_UPLOAD_ORDER;
        String jsonStr = "";
        // An empty abnormalRemark array is left out of the JSON entirely; a null or non-empty one
        // goes through GsonUtil instead. Example: a remark array of length 0 takes this branch,
        // and the body has no abnormalRemark key.
        if (order.getAbnormalRemark() != null && order.getAbnormalRemark().length <= 0) {
            // A one-off Gson that skips any field named abnormalRemark, in whatever class it
            // appears, and never skips a whole class.
            Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getName().equals("abnormalRemark");
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            }).create();
            jsonStr = gson.toJson(order);
        } else {
            jsonStr = GsonUtil.GsonString(order);
        }
        Log.d("xxx", jsonStr);
        ApiConnection connection = ApiConnectionFactory.getInstance().createForJsonBody(path, jsonStr);
        // Only this upload and updateOfflineOrder set a timeout of 8000; the other requests keep
        // the connection's default.
        connection.setTimeout(8000);
        // Headers come from the static HttpSSLUtil.map shared by every method here; when it is
        // null the request goes out with no extra headers, so it has to be filled before calling
        // if headers are needed.
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        // The parsed String arrives through an Observable that delivers on the main thread, so
        // subscribers can update UI directly.
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    /**
     * 删除订单
     */
    public Observable<String> deleteOrder(int orderId, int userId, String remark) {
        Type type = new TypeToken<String>() {
        }.getType();
        String path = BaseUrl.APPLY.URL_DELETE_ORDER;
        // Sent as form fields: both ids become decimal strings and remark is passed as given.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(orderId));
        map.put("userId", String.valueOf(userId));
        map.put("remark", remark);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(path, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    /**
     * 上传离线记录表
     */
    public Observable<OrderResult> updateOfflineOrder(WebOrder order) {
        Type type = new TypeToken<String>() {
        }.getType();
        String path = BaseUrl.APPLY.URL_UPLOAD_ORDER;
        // A record that already carries a stored JSON string is sent unchanged; only when
        // StringUtil.isEmpty reports it empty is the order serialized now.
        String jsonStr = order.getJsonstr();
        if (StringUtil.isEmpty(jsonStr)) {
            jsonStr = GsonUtil.GsonString(order);
        }
        Log.d("xxxyyy", "...." + jsonStr);
        ApiConnection connection = ApiConnectionFactory.createForJsonBody(path, jsonStr);
        connection.setTimeout(8000);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        // Unlike updateOrder, the reply is parsed into OrderResult, which gives the server's
        // order_sn and id for the uploaded record.
        return new HYJObserver(connection, new Gear2Parser<>(OrderResult.class)).observeOnMainThread();
    }

    /**
     * 上传离线记录表
     */
    public Observable<OrderResult> updateOfflineInOrder(WebOrder order) {
        Type type = new TypeToken<String>() {
        }.getType();
        // Same body rule as updateOfflineOrder, but posted to the init-order endpoint and with no
        // explicit timeout.
        String path = BaseUrl.APPLY.URL_UPLOAD_INIT_ORDER;
        String jsonStr = order.getJsonstr();
        if (StringUtil.isEmpty(jsonStr)) {
            jsonStr = GsonUtil.GsonString(order);
        }
        Log.d("xxxyyy", jsonStr);
        ApiConnection connection = ApiConnectionFactory.createForJsonBody(path, jsonStr);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<>(OrderResult.class)).observeOnMainThread();
    }

    public Observable<String> modificationWebOrder(ModificationWebOrder order) {
        Type type = new TypeToken<String>() {
        }.getType();
        String path = "";
        // The form fields and endpoint depend on order.type, so both path and map are filled in
        // the branch below.
        Map map = new HashMap<>();
        // 重打流水修改记录
        if (order.type == 1) {
            // Type 1 posts a reprint record: order number, amount, user, print count and creation
            // time.
            path = BaseUrl.APPLY.URL_RECORD_PRINT;
            map.put("orderSn", order.getOrderSn());
            map.put("amount", String.valueOf(order.amount));
            map.put("userId", String.valueOf(order.userId));
            map.put("printCount", String.valueOf(order.printCount));
            map.put("create_time", order.create_time);
        } else {
            // Any other type posts an edit history; the before and after states are each
            // serialized to a JSON string and sent under the keys before and update.
            path = BaseUrl.APPLY.URL_RECORD_ORDER_HISTORY;
            map.put("orderSn", order.getOrderSn());
            map.put("before", GsonUtil.GsonString(order.getBefore()));
            map.put("update", GsonUtil.GsonString(order.getAfter()));
            map.put("operationTime", order.insertTime);
            map.put("operationUserId", order.operationUserId);
            // Concatenating with an empty string turns operationType into its text form for the
            // form map.
            map.put("operationType", "" + order.operationType);
            map.put("operationRemark", order.operationRemark);
        }
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(path, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    public Observable<String> getImage(ImageData imageData) {
        Type type = new TypeToken<String>() {
        }.getType();
        // The image request is a form POST of userId, pic, path and token, and the reply is read
        // as a String.
        String path = BaseUrl.APPLY.URL_IMAGE;
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(imageData.userId));
        map.put("pic", imageData.pic);
        map.put("path", imageData.path);
        map.put("token", imageData.token);

        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(path, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        } else {
            Map<String, String> heade = new HashMap<>();
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    public Observable<String> updateDigger(Digger digger) {
        Type type = new TypeToken<String>() {
        }.getType();
        String path = BaseUrl.APPLY.URL_UPLOAD_DIGGER;
        String jsonStr = "";
        // The whole Digger object is serialized with GsonUtil and sent as the JSON body.
        jsonStr = GsonUtil.GsonString(digger);

        Log.d("xxxyyy", jsonStr);
        ApiConnection connection = ApiConnectionFactory.getInstance().createForJsonBody(path, jsonStr);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    public Observable<String> uploadSGINOrder(SGOrder order) {
        Type type = new TypeToken<String>() {
        }.getType();
        String path = BaseUrl.APPLY.URL_SG_IN_ORDER;
        String json = GsonUtil.GsonString(order);
        Log.d("xxxyyy", order.date);
        // The body is the prebuilt string held in order.date, the same value logged above. The
        // four SG uploads differ only in their endpoint.
        ApiConnection connection = ApiConnectionFactory.getInstance().createForJsonBody(path, order.date);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    public Observable<String> uploadSGOutOrder(SGOrder order) {
        Type type = new TypeToken<String>() {
        }.getType();
        String path = BaseUrl.APPLY.URL_SG_OUT_ORDER;
        String json = GsonUtil.GsonString(order);
        Log.d("xxxyyy", order.date);
        ApiConnection connection = ApiConnectionFactory.getInstance().createForJsonBody(path, order.date);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    public Observable<String> uploadSGInSupplyINfo(SGOrder order) {
        Type type = new TypeToken<String>() {
        }.getType();
        String path = BaseUrl.APPLY.URL_SG_IN_SUPPLY_INFO;
        String json = GsonUtil.GsonString(order);
        Log.d("xxxyyy", order.date);
        ApiConnection connection = ApiConnectionFactory.getInstance().createForJsonBody(path, order.date);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    public Observable<String> uploadSGOutInSupplyINfo(SGOrder order) {
        Type type = new TypeToken<String>() {
        }.getType();
        String path = BaseUrl.APPLY.URL_SG_OUT_SUPPLY_INFO;
        String json = GsonUtil.GsonString(order);
        Log.d("xxxyyy", order.date);
        ApiConnection connection = ApiConnectionFactory.getInstance().createForJsonBody(path, order.date);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

}
