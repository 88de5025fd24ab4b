/*
 * Builds the apply-module network requests (project groups, orders, clock-in and clock-out, muck
 * types, fleet companies, printing and statistics) and returns each as an RxJava Observable. Most
 * methods follow one path: they move a BaseURL constant onto the configured apply host with
 * onApplyServer, then either put fields into a string map for a form POST or serialize a request
 * object to JSON. Next they attach the static HttpSSLUtil.map headers when that map is set, and
 * wrap the connection in an HYJObserver with a parser. Typed results go through GearParser with a
 * response class, while Gear2Parser with a String type hands back the response text for the caller
 * to interpret. Two RSA methods post to a fixed address instead, and addSimulate sends a blocking
 * OkHttp request through the shared static client.
 */
package com.calrevo.hyj.module.apply.api;

import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.calrevo.hyj.api.BaseURL;
import com.calrevo.hyj.api.HYJObserver;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.apply.bean.req.GetBossSetting;
import com.calrevo.hyj.module.apply.bean.req.GetCarCompany;
import com.calrevo.hyj.module.apply.bean.req.GetCarCount;
import com.calrevo.hyj.module.apply.bean.req.GetCarDriverList;
import com.calrevo.hyj.module.apply.bean.req.GetCarhopper;
import com.calrevo.hyj.module.apply.bean.req.GetDriverPlateNumber;
import com.calrevo.hyj.module.apply.bean.req.GetGoOffWork;
import com.calrevo.hyj.module.apply.bean.req.GetInitOrder;
import com.calrevo.hyj.module.apply.bean.req.GetInitOrderByUnregistered;
import com.calrevo.hyj.module.apply.bean.req.GetMuckPlace;
import com.calrevo.hyj.module.apply.bean.req.GetMuckType;
import com.calrevo.hyj.module.apply.bean.req.GetOrderListByProjectId;
import com.calrevo.hyj.module.apply.bean.req.GetOrderPlateNumber;
import com.calrevo.hyj.module.apply.bean.req.GetPriceCalculation;
import com.calrevo.hyj.module.apply.bean.req.GetProjectInfo;
import com.calrevo.hyj.module.apply.bean.req.GetRepealUndoneOrder;
import com.calrevo.hyj.module.apply.bean.req.GetUserRoleProject;
import com.calrevo.hyj.module.apply.bean.rsp.BossConfig;
import com.calrevo.hyj.module.apply.bean.rsp.BossSetting;
import com.calrevo.hyj.module.apply.bean.rsp.CarCompany;
import com.calrevo.hyj.module.apply.bean.rsp.CarDriverList;
import com.calrevo.hyj.module.apply.bean.rsp.CarOrderList;
import com.calrevo.hyj.module.apply.bean.rsp.Carhopper;
import com.calrevo.hyj.module.apply.bean.rsp.ComPlateOrder;
import com.calrevo.hyj.module.apply.bean.rsp.CreateOrder;
import com.calrevo.hyj.module.apply.bean.rsp.CreateOrderInfo;
import com.calrevo.hyj.module.apply.bean.rsp.GoOffWork;
import com.calrevo.hyj.module.apply.bean.rsp.MuckPlace;
import com.calrevo.hyj.module.apply.bean.rsp.MuckType;
import com.calrevo.hyj.module.apply.bean.rsp.MyProjectInfo;
import com.calrevo.hyj.module.apply.bean.rsp.OrderListProjectBean;
import com.calrevo.hyj.module.apply.bean.rsp.RecordOrder;
import com.calrevo.hyj.module.apply.bean.rsp.RoleBean;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.HttpSSLUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import per.sue.gear2.net.ApiConnection;
import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.net.parser.Gear2Parser;
import per.sue.gear2.net.parser.GearParser;

import rx.Observable;

/**
 * 应用权限网络API
 */

public class ApplyNetAPI {

    /**
     * The endpoint on the app's apply server: BaseURL's fixed host is replaced by
     * BaseUrl.URL_APPLY_PRE, which follows the API setting (BaseUrl.initFromSettings).
     */
    private static String onApplyServer(String url) {
        // Cuts as many characters off url as BaseURL.URL_APPLY_PRE has and puts the configured
        // prefix in front. For example, with a 20-character BaseURL prefix and url equal to that
        // prefix plus "order/create", substring(20) leaves "order/create", which is then appended
        // to BaseUrl.URL_APPLY_PRE. The precondition is that url really starts with
        // BaseURL.URL_APPLY_PRE. A URL with another prefix loses the wrong characters, and one
        // shorter than the prefix throws StringIndexOutOfBoundsException.
        return BaseUrl.URL_APPLY_PRE + url.substring(BaseURL.URL_APPLY_PRE.length());
    }

    //    获取项目组列表
    public Observable<List<RoleBean>> getRoleProject(GetUserRoleProject body) {
        // Shows the form-POST pattern that most methods below repeat: resolve the endpoint, fill a
        // String-to-String map, create the connection, add the shared headers and pick a parser.
        String url = onApplyServer(BaseURL.URL_POST_SITE_LIST);
        Map<String, String> map = new HashMap<>();
        // Appending "" turns each id into its text form through string concatenation, so the map
        // holds only strings. The two date strings are stored as they are.
        map.put("userId", body.userId + "");
        map.put("roleId", body.roleId + "");
        map.put("workType", body.workType + "");
        map.put("startDate", body.startDate);
        map.put("endDate", body.endDate);
        // createPOST receives the map as the request fields. The map is built fresh on each call,
        // so no state is shared between requests.
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        // When HttpSSLUtil.map has not been set, the request goes out without these extra headers.
        // Only getCreateOrder has a fallback for that case.
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        // HYJObserver is used as a raw type, so the compiler does not check the parser's result
        // against the declared List<RoleBean>. GearParser is given only the element class.
        return new HYJObserver(connection, new GearParser<>(RoleBean.class)).observeOnMainThread();
    }

    //    根据项目组id获取项目id列表
    public Observable<MyProjectInfo> getProjectInfo(GetProjectInfo body) {
        // Uses the same form-POST path as getRoleProject, but sends projectId in place of userId,
        // together with the role, work type and date range.
        String url = onApplyServer(BaseURL.URL_POST_SITETASK_PROJECT_INFO);
        Map<String, String> map = new HashMap<>();
        map.put("roleId", body.roleId + "");
        map.put("projectId", body.projectId + "");
        map.put("workType", body.workType + "");
        map.put("startDate", body.startDate);
        map.put("endDate", body.endDate);

        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new GearParser<>(MyProjectInfo.class)).observeOnMainThread();
    }

    //    根据项目id获取订单列表
    public Observable<OrderListProjectBean> getOrderList(GetOrderListByProjectId body) {
        // Filters the order list by project, date range and work type. No user or role field is
        // sent.
        String url = onApplyServer(BaseURL.URL_POST_MUCKORDER_ORDERS);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", body.projectId + "");
        map.put("startDate", body.startDate);
        map.put("endDate", body.endDate);
        map.put("workType", body.workType + "");
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new GearParser<>(OrderListProjectBean.class)).observeOnMainThread();
    }

    //    获取车次数量列表信息
    public Observable<List<CarOrderList>> getCarCountList(GetCarCount body) {
        // Sends the same four fields as getOrderList to a different endpoint. The result is parsed
        // with the CarOrderList element class.
        String url = onApplyServer(BaseURL.URL_POST_CAR_COUNT);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", body.projectId + "");
        map.put("startDate", body.startDate);
        map.put("endDate", body.endDate);
        map.put("workType", body.workType + "");
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new GearParser<>(CarOrderList.class)).observeOnMainThread();
    }

    //  登录初始进入设置信息列表
    public Observable<BossSetting> getBossSetting(GetBossSetting body) {
        // Only projectId and userId are sent.
        String url = onApplyServer(BaseURL.URL_POST_BOSS_SETTING);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", body.projectId + "");
        map.put("userId", body.userId + "");
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new GearParser<>(BossSetting.class)).observeOnMainThread();
    }

    //    老板设置-获取默认配置信息
    public Observable<BossConfig> getBossConfig(int id) {
        // The int parameter id is sent under the field name bossId, for example id 7 becomes
        // bossId=7.
        String url = onApplyServer(BaseURL.URL_POST_GET_BOSS_CONFIG);
        Map<String, String> map = new HashMap<>();
        map.put("bossId", id + "");
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new GearParser<>(BossConfig.class)).observeOnMainThread();
    }

    //  获取下班打卡消息
    public Observable<GoOffWork> getGoOffWork(GetGoOffWork body) {
        // isAuto is sent in its string-concatenated text form, next to the project, user and role
        // ids.
        String url = onApplyServer(BaseURL.URL_POST_OFF_WORK);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", body.projectId + "");
        map.put("userId", body.userId + "");
        map.put("roleId", body.roleId + "");
        map.put("isAuto", body.isAuto + "");
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new GearParser<>(GoOffWork.class)).observeOnMainThread();
    }


    //  上班打卡
    public Observable<String> getGoToWork(GetGoOffWork body) {
        // The anonymous TypeToken subclass captures the type String. Gear2Parser therefore yields
        // the response as text rather than a bean.
        Type type = new TypeToken<String>() {
        }.getType();
        // Reuses the GetGoOffWork request type but leaves out isAuto, so only the project, user
        // and role ids are posted.
        String url = onApplyServer(BaseURL.URL_POST_GOTO_WORK);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", body.projectId + "");
        map.put("userId", body.userId + "");
        map.put("roleId", body.roleId + "");
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    //    根据项目id获取渣块列表
    public Observable<List<MuckType>> getMuckType(GetMuckType body) {
        // Sends only projectId and parses each element as MuckType.
        String url = onApplyServer(BaseURL.URL_POST_MUCK_TYPE_LIST);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", body.projectId + "");
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new GearParser<>(MuckType.class)).observeOnMainThread();
    }

    //    获取车斗id
    public Observable<Carhopper> getCarhopperId(GetCarhopper body) {
        // The result is parsed as a single Carhopper object, not a list.
        String url = onApplyServer(BaseURL.URL_POST_CAR_CARHOPPER);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", body.projectId + "");
        map.put("userId", body.userId + "");
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new GearParser<>(Carhopper.class)).observeOnMainThread();
    }

    //    获取排渣point
    public Observable<List<MuckPlace>> getMuckPlace(GetMuckPlace body) {
        // Sends only projectId. The result is parsed with the MuckPlace element class.
        String url = onApplyServer(BaseURL.URL_POST_MUCK_PLACE);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", body.projectId + "");
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new GearParser<>(MuckPlace.class)).observeOnMainThread();
    }

    //    获取上次车辆选择的司机接口
    public Observable<List<CarDriverList>> getManagerDriver(GetCarDriverList body) {
        String url = onApplyServer(BaseURL.URL_POST_MANAGER_DRIVERS);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", body.projectId + "");
        map.put("userId", body.userId + "");
        map.put("plateNumber", body.plateNumber + "");
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new GearParser<>(CarDriverList.class)).observeOnMainThread();
    }

    //    获取车队公司列表接口
    public Observable<List<CarCompany>> getCarCompanys(GetCarCompany body) {
        // Sends only projectId and parses each element as CarCompany.
        String url = onApplyServer(BaseURL.URL_POST_CAR_COMPANYS);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", body.projectId + "");
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new GearParser<>(CarCompany.class)).observeOnMainThread();
    }

    /**
     * 正式创建订单
     *
     * @param body
     * @return
     */
    public Observable<CreateOrderInfo> getCreateOrder(CreateOrder body) {
        // Unlike the form methods above, this one sends the whole CreateOrder object as a JSON
        // body.
        String url = onApplyServer(BaseURL.URL_POST_CREATE_ORDER);
        String json = "";
        // 未指定司机时不提交 driverName 字段
        if (body.driverId == 0) {
            // A new Gson is built on every call that has no driver. The exclusion strategy decides
            // per field as the object is serialized.
            Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // Matches by name alone, so a field called driverName is also skipped in any
                    // nested object that is serialized along with body.
                    return (f.getName().equals("driverName"));
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    // Whole classes are never excluded, so every field except driverName is still
                    // written.
                    return false;
                }
            }).create();
            json = gson.toJson(body);
        } else {
            // With a driver chosen, the body is serialized by the project's GsonUtil helper with
            // driverName included.
            json = GsonUtil.GsonString(body);
        }
        // createForJsonBody sends the JSON string as the request body instead of form fields.
        ApiConnection connection = ApiConnectionFactory.getInstance().createForJsonBody(url, json);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        } else {
            Map<String, String> map = new HashMap<>();
            // If no apply token bean is stored, no headers are set and the request is sent without
            // Authorization.
            if (AccountDataRepository.instance().getApplyTokenBean() != null) {
                // Forms the standard bearer scheme: a token value abc becomes the header value
                // "Bearer abc".
                map.put("Authorization", "Bearer " + AccountDataRepository.instance().getApplyTokenBean().access_token_apply);
                connection.setHeads(map);
            }
        }
        return new HYJObserver(connection, new GearParser<>(CreateOrderInfo.class)).observeOnMainThread();
    }

    //   司机选择车牌时，判断车牌是否为当前司机的车
    public Observable<String> getDriverPlateNumber(GetDriverPlateNumber body) {
        Type type = new TypeToken<String>() {
        }.getType();
        // Posts projectId and plateNumber as form fields and returns the response text for the
        // caller to interpret.
        String url = onApplyServer(BaseURL.URL_POST_DRIVER_PLATE_NUMBER);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", body.projectId + "");
        map.put("plateNumber", body.plateNumber);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    //    打鸡订单输入车牌号码时，判断是否存在该车牌号
    public Observable<String> getOrderPlateNumber(GetOrderPlateNumber body) {
        Type type = new TypeToken<String>() {
        }.getType();
        // Sends the same two fields as getDriverPlateNumber but to the order plate-number
        // endpoint.
        String url = onApplyServer(BaseURL.URL_POST_ORDER_PLATE_NUMBER);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", body.projectId + "");
        map.put("plateNumber", body.plateNumber);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    /**
     * 打鸡订单创建提交信息
     *
     * @param body
     * @return response
     */
    public Observable<String> getInitOrder(GetInitOrder body) {
        Type type = new TypeToken<String>() {
        }.getType();
        String url = onApplyServer(BaseURL.URL_POST_INIT_ORDER_CREATE);
        String json = "";
        // The empty string assigned above is always overwritten here. The whole GetInitOrder
        // object becomes the JSON body.
        json = GsonUtil.GsonString(body);
        ApiConnection connection = ApiConnectionFactory.getInstance().createForJsonBody(url, json);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }


    /**
     * 完成订单
     *
     * @param body
     * @return
     */
    public Observable<String> getComPlateOrder(ComPlateOrder body) {
        Type type = new TypeToken<String>() {
        }.getType();
        // Uses the same driverName exclusion as getCreateOrder, keyed on driverId 0, but has no
        // Authorization fallback when HttpSSLUtil.map is null.
        String url = onApplyServer(BaseURL.URL_POST_COMPLATE_ORDER);
        String json = "";
        // 未指定司机时不提交 driverName 字段
        if (body.driverId == 0) {
            Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // The name-only match works as in getCreateOrder and also applies to nested
                    // objects.
                    return (f.getName().equals("driverName"));
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            }).create();
            json = gson.toJson(body);
        } else {
            json = GsonUtil.GsonString(body);
        }
        ApiConnection connection = ApiConnectionFactory.getInstance().createForJsonBody(url, json);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    //    无牌车扫描登记创建提交
    public Observable<String> getInOrderLinshi(GetInitOrderByUnregistered body) {
        Type type = new TypeToken<String>() {
        }.getType();
        // Sends the GetInitOrderByUnregistered object as JSON to its own endpoint and returns the
        // response text.
        String url = onApplyServer(BaseURL.URL_POST_LINSHI_INIT_ORDER);
        String json = "";
        json = GsonUtil.GsonString(body);
        ApiConnection connection = ApiConnectionFactory.getInstance().createForJsonBody(url, json);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    //    建筑项目-计件-根据前端显示价格列表的选择，返回对应规格价格值
    public Observable<String> getPriceCalculation(GetPriceCalculation body) {
        Type type = new TypeToken<String>() {
        }.getType();
        // Serializes the price-selection request to JSON. The same text is written to the debug
        // log before it is sent.
        String url = onApplyServer(BaseURL.URL_POST_BUILDING_PRICEBY);
        String json = "";
        json = GsonUtil.GsonString(body);
        Log.d("xxxbbb", json);
        ApiConnection connection = ApiConnectionFactory.getInstance().createForJsonBody(url, json);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    //    司机撤销无效订单
    public Observable<String> getClearOrder(GetRepealUndoneOrder body) {
        Type type = new TypeToken<String>() {
        }.getType();
        // Sends the GetRepealUndoneOrder object as a JSON body and returns the response text.
        String url = onApplyServer(BaseURL.URL_POST_REPEALUNDONE_ORDER);
        String json = "";
        json = GsonUtil.GsonString(body);
        Log.d("xxxbbb", json);
        ApiConnection connection = ApiConnectionFactory.getInstance().createForJsonBody(url, json);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    //   添加车队公司接口
    public Observable<String> getAddCarComPany(int projectId, String title) {
        Type type = new TypeToken<String>() {
        }.getType();
        // Both values come straight from the parameters. title is stored as it is, without string
        // conversion.
        String url = onApplyServer(BaseURL.URL_POST_CAR_COMPANY);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", projectId + "");
        map.put("title", title);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    //    删除订单
    public Observable<String> getDeleteOrder(int orderId, int projectId, int userId, String remark) {
        Type type = new TypeToken<String>() {
        }.getType();
        // getDeleteOrder and getRepealOrder send the same four fields and differ only in the
        // endpoint they resolve.
        String url = onApplyServer(BaseURL.URL_POST_DELETE_ORDER);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", projectId + "");
        map.put("userId", userId + "");
        map.put("remark", remark);
        map.put("orderId", orderId + "");
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    //    撤销订单
    public Observable<String> getRepealOrder(int orderId, int projectId, int userId, String remark) {
        Type type = new TypeToken<String>() {
        }.getType();
        // The orderId, projectId, userId and remark fields have the same layout as in
        // getDeleteOrder.
        String url = onApplyServer(BaseURL.URL_POST_REPEAL_ORDER);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", projectId + "");
        map.put("userId", userId + "");
        map.put("remark", remark);
        map.put("orderId", orderId + "");
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    //    点击打印标签按钮,当记录已存在时，再次返回
    public Observable<String> getRecordOrderPrint(RecordOrder body) {
        Type type = new TypeToken<String>() {
        }.getType();
        // A RecordOrder object from the response-bean package serves as the JSON request body
        // here.
        String url = onApplyServer(BaseURL.URL_POST_RECORD_ORDER_PRINT);
        String json = "";
        json = GsonUtil.GsonString(body);
        Log.d("xxxbbb", json);
        ApiConnection connection = ApiConnectionFactory.getInstance().createForJsonBody(url, json);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    //    点击打印标签按钮
    public Observable<String> getOrderPrintInfo(int orderId, int projectId) {
        Type type = new TypeToken<String>() {
        }.getType();
        // Sends only orderId and projectId as form fields and returns the print data as text.
        String url = onApplyServer(BaseURL.URL_POST_ORDER_INFO_PRINT);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", projectId + "");
        map.put("orderId", orderId + "");
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    //    获取详细信息以及日历统计
    public Observable<String> getTongjiCalendar(int projectId, String startDate, String endDate) {
        Type type = new TypeToken<String>() {
        }.getType();
        // The statistics request is filtered by project and a start and end date string. The dates
        // are stored as they are.
        String url = onApplyServer(BaseURL.URL_POST_TONGJI_CALENDAR);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", projectId + "");
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }


    //获取车辆历史选择信息
    public Observable<String> getHistoryChoice(String plateNumber) {
        Type type = new TypeToken<String>() {
        }.getType();
        // Only plateNumber is sent, so the lookup is not tied to a project or user.
        String url = onApplyServer(BaseURL.URL_POST_MANAGER_CHOICE);
        Map<String, String> map = new HashMap<>();
        map.put("plateNumber", plateNumber);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    //    添加车辆历史选择
    public Observable<String> addHistoryChoice(int outMuckstyle, String carhopper, String plateNumber) {
        Type type = new TypeToken<String>() {
        }.getType();
        String url = onApplyServer(BaseURL.URL_POST_MANAGER_ADD_CHOICE);
        Map<String, String> map = new HashMap<>();
        // The parameter carhopper is sent under the key outCarhopper, and outMuckstyle is
        // converted to its decimal text.
        map.put("outMuckstyle", outMuckstyle + "");
        map.put("outCarhopper", carhopper + "");
        map.put("plateNumber", plateNumber + "");
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    //    发送给车斗 rsa公钥
    public Observable<String> sendPublicKey(String pub) {
        Type type = new TypeToken<String>() {
        }.getType();
        // The address is a fixed literal instead of going through onApplyServer, so the configured
        // API host does not change where the public key is sent.
        String url = "http://192.168.3.106:85/api/setPublicKey";
        Map<String, String> map = new HashMap<>();
        map.put("publicKey", pub);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    //    车斗回调rsa 确认字符串
    public Observable<String> sendRsaCallback(String msg) {
        Type type = new TypeToken<String>() {
        }.getType();
        // Like sendPublicKey, this posts to a fixed address that the API setting does not
        // redirect.
        String url = "http://192.168.3.106:85/api/rsa";
        Map<String, String> map = new HashMap<>();
        map.put("signMsg", msg);
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST(url, map);
        if (HttpSSLUtil.map != null) {
            connection.setHeads(HttpSSLUtil.map);
        }
        return new HYJObserver(connection, new Gear2Parser<String>(type)).observeOnMainThread();
    }

    //    向指定地址同步发送手动触发请求
    public void addSimulate(String msg) {
        // The form always carries the single pair key=manual_trigger_info. The msg parameter is
        // used only as the target URL.
        FormBody formBody = new FormBody.Builder().add("key", "manual_trigger_info").build();
        // OkHttp's url(String) throws IllegalArgumentException for text that is not an http or
        // https URL. That exception is not caught below.
        Request request = new Request.Builder().url(msg).post(formBody).build();
        try {
            // execute() blocks the calling thread until the response arrives or a 5-second timeout
            // expires, so this must not run on the Android main thread. Closing the body lets the
            // connection return to the pool, and the response status is never looked at.
            client.newCall(request).execute().body().close();
        } catch (IOException e) {
            // Only IOException is caught. It is printed and swallowed, so the caller gets no sign
            // that the request failed.
            e.printStackTrace();
        }

    }

    /**
     * The client is static, so every instance of this class shares it, and within this class only
     * addSimulate uses it. The pool keeps up to 100 idle connections, each for up to 10 minutes.
     */
    private final static OkHttpClient client = new OkHttpClient.Builder().connectionPool(new ConnectionPool(100, 10, TimeUnit.MINUTES))
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS).build();


    private ApiConnection post;

}
