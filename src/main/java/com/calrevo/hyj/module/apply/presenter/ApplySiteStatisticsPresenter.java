/*
 * Request layer for the site statistics screens. Each query method subscribes to an ApplyNetAPI
 * observable and forwards the outcome to one listener field, which callers install and clear with
 * paired set/remove methods. Listeners are read only when a result arrives, so clearing one drops
 * later results without cancelling the request. Some responses are reshaped on the way: car orders
 * are grouped by plate number, calendar counts are parsed from JSON, and muck types, dump places
 * and carhopper data are also stored through Dates.getInstance(). A plate scan runs in two chained
 * requests, getDriverPlateNumber then getOrderPlateNumber, and the first step's outcome is carried
 * into the second step's listener.
 */
package com.calrevo.hyj.module.apply.presenter;

import android.util.Log;

import com.calrevo.hyj.module.apply.api.ApplyNetAPI;
import com.calrevo.hyj.module.apply.bean.req.GetBossSetting;
import com.calrevo.hyj.module.apply.bean.req.GetCarCount;
import com.calrevo.hyj.module.apply.bean.req.GetCarhopper;
import com.calrevo.hyj.module.apply.bean.req.GetDriverPlateNumber;
import com.calrevo.hyj.module.apply.bean.req.GetGoOffWork;
import com.calrevo.hyj.module.apply.bean.req.GetMuckPlace;
import com.calrevo.hyj.module.apply.bean.req.GetMuckType;
import com.calrevo.hyj.module.apply.bean.req.GetOrderListByProjectId;
import com.calrevo.hyj.module.apply.bean.req.GetOrderPlateNumber;
import com.calrevo.hyj.module.apply.bean.req.GetProjectInfo;
import com.calrevo.hyj.module.apply.bean.rsp.BossSetting;
import com.calrevo.hyj.module.apply.bean.rsp.CarOrderList;
import com.calrevo.hyj.module.apply.bean.rsp.Carhopper;
import com.calrevo.hyj.module.apply.bean.rsp.GoOffWork;
import com.calrevo.hyj.module.apply.bean.rsp.MuckPlace;
import com.calrevo.hyj.module.apply.bean.rsp.MuckType;
import com.calrevo.hyj.module.apply.bean.rsp.MyProjectInfo;
import com.calrevo.hyj.module.apply.bean.rsp.OrderListProjectBean;
import com.calrevo.hyj.module.apply.bean.rsp.PendingCount;
import com.calrevo.hyj.module.apply.dateutils.Dates;
import com.calrevo.hyj.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import per.sue.gear2.exception.GearException;

import rx.Subscriber;

public class ApplySiteStatisticsPresenter {
    /**
     * Owns its own ApplyNetAPI instance, which is the only source of the observables subscribed to
     * below.
     */
    ApplyNetAPI applyNetAPI = new ApplyNetAPI();
    /**
     * One listener field per request kind. Each is read inside the subscriber at delivery time,
     * and a null field means that result or error is discarded.
     */
    OrderListCallBack callBack;
    CarOrderListCallBack carCallBack;
    BossSettingCallBack settingCallBack;
    GoOffWorkCallBack workCallBack;
    MuckTypeCallBack muckTypeCallBack;
    MuckPlaceCallBack muckPlaceCallBack;
    CarhopperCallBack carhopperCallBack;
    ProjectInfoCallBack projectInfoCallBack;
    /**
     * Receives results from both getDeleteOrder and getRepealOrder, so a screen using either needs
     * this listener set.
     */
    DeleteOrderCallBack deleteOrderCallBack;
    RepealOrderCallBack repealOrderCallBack;
    CalenDarCallBack calenDarCallBack;
    HistoryChoiceCallBack historyChoiceCallBack;
    PlateNumberInfoCallBack numberInfoCallBack;
    /**
     * Receives the final outcome of the two-step plate scan that getDriverPlateNumber starts.
     */
    OrderNumberInfoCallBack orderNumberInfoCallBack;

    /**
     * Each setter replaces any earlier listener, because only one listener per request kind is
     * held at a time.
     */
    public void setOrderListCallBack(OrderListCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Each remove method nulls its field. Requests already in flight still complete, but their
     * results are then dropped.
     */
    public void removeOrderListCallBack() {
        this.callBack = null;
    }

    public void setCarOrderListCallBack(CarOrderListCallBack callBack) {
        this.carCallBack = callBack;
    }

    public void removeCarOrderListCallBack() {
        this.carCallBack = null;
    }

    public void setBossSettingCallBack(BossSettingCallBack callBack) {
        this.settingCallBack = callBack;
    }

    public void removeBossSettingCallBack() {
        this.settingCallBack = null;
    }

    public void setOffWorkCallBack(GoOffWorkCallBack callBack) {
        this.workCallBack = callBack;
    }

    public void removeOffWorkCallBack() {
        this.workCallBack = null;
    }

    public void setMuckTypeCallBack(MuckTypeCallBack muckTypeCallBack) {
        this.muckTypeCallBack = muckTypeCallBack;
    }

    public void removeMuckTypeCallBack() {
        this.muckTypeCallBack = null;
    }

    public void setMuckPlaceCallBack(MuckPlaceCallBack muckPlaceCallBack) {
        this.muckPlaceCallBack = muckPlaceCallBack;
    }

    public void removePlaceCallBack() {
        this.muckPlaceCallBack = null;
    }

    public void setCarHopperCallBack(CarhopperCallBack carhopperCallBack) {
        this.carhopperCallBack = carhopperCallBack;
    }

    public void removeCarHopperCallBack() {
        this.carhopperCallBack = null;
    }

    public void setNumberInfoCallBack(PlateNumberInfoCallBack callBack) {
        this.numberInfoCallBack = callBack;
    }

    public void removeNumberInfoCallBack() {
        this.numberInfoCallBack = null;
    }

    public void setOrderInfoCallBack(OrderNumberInfoCallBack callBack) {
        this.orderNumberInfoCallBack = callBack;
    }

    public void removeOrderInfoCallBack() {
        this.orderNumberInfoCallBack = null;
    }

    public void setProjectInfoCallBack(ProjectInfoCallBack projectInfoCallBack) {
        this.projectInfoCallBack = projectInfoCallBack;
    }

    public void removeProjectInfoCallBack() {
        this.projectInfoCallBack = null;
    }


    public void setDeleteOrderCallBack(DeleteOrderCallBack deleteOrderCallBack) {
        this.deleteOrderCallBack = deleteOrderCallBack;
    }

    public void removeDeleteOrderCallBack() {
        this.deleteOrderCallBack = null;
    }

    public void setRepealOrderCallBack(RepealOrderCallBack repealOrderCallBack) {
        this.repealOrderCallBack = repealOrderCallBack;
    }

    public void removeRepealOrderCallBack() {
        this.repealOrderCallBack = null;
    }

    public void removeCalenDarCallBack() {
        this.calenDarCallBack = null;
    }

    public void setCalenDarCallBack(CalenDarCallBack calenDarCallBack) {
        this.calenDarCallBack = calenDarCallBack;
    }


    public void removehistoryChoiceDarCallBack() {
        this.historyChoiceCallBack = null;
    }

    public void sethistoryChoiceCallBack(HistoryChoiceCallBack historyChoiceCallBack) {
        this.historyChoiceCallBack = historyChoiceCallBack;
    }


    /**
     * 获取项目的订单列表
     *
     * @param getOrderListByProjectId
     */
    public void getOrderList(GetOrderListByProjectId getOrderListByProjectId) {

        // callBack is checked in each callback rather than when the call starts, so it may be
        // swapped or cleared while the request is pending.
        applyNetAPI.getOrderList(getOrderListByProjectId)
                .subscribe(new Subscriber<OrderListProjectBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null) {
                            callBack.onError(e);
                        }

                    }

                    @Override
                    public void onNext(OrderListProjectBean info) {
                        if (callBack != null) {
                            callBack.onSuccess(info);
                        }
                    }
                });

    }


    /**
     * 根据条件查询车辆订单列表，并按车牌号分组
     *
     * @param getCarCount
     */
    public void getCarCount(GetCarCount getCarCount) {
        applyNetAPI.getCarCountList(getCarCount)
                .subscribe(new Subscriber<List<CarOrderList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.d("xxxsss", "失败了:" + e.getMessage());
                        if (carCallBack != null) {
                            carCallBack.onError(e);
                        }

                    }

                    @Override
                    public void onNext(List<CarOrderList> carOrderLists) {
                        // Grouping and logging run only when a listener is registered; with none,
                        // the list is discarded untouched.
                        if (carCallBack != null) {
                            Log.d("xxxsss", "成功返回:");
                            // Listeners receive the map keyed by plate number rather than the flat
                            // list, as built by groupCarOrderList.
                            Map<String, List<CarOrderList>> carListMap = groupCarOrderList(carOrderLists);
                            carCallBack.onSuccess(carListMap);
                            Log.d("xxxsss", "carListMap:" + carListMap.size());
                        }
                    }
                });
    }

    /**
     * 获取项目对应的老板设置信息
     *
     * @param getBossSetting
     */
    public void getBossSettingByProject(GetBossSetting getBossSetting) {
        applyNetAPI.getBossSetting(getBossSetting)
                .subscribe(new Subscriber<BossSetting>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (settingCallBack != null) {
                            settingCallBack.onError(e);
                        }
                    }

                    @Override
                    public void onNext(BossSetting bossSetting) {
                        if (settingCallBack != null) {
                            settingCallBack.onSuccess(bossSetting);
                        }

                    }
                });
    }


    /**
     * 上下班查询
     *
     * @param bean
     */
    public void getOffWork(final GetGoOffWork bean) {
        // Errors go straight to workCallBack here, with no resend to a go-to-work request on any
        // error code.
        applyNetAPI.getGoOffWork(bean).subscribe(new Subscriber<GoOffWork>() {
            @Override
            public void onError(Throwable e) {
                if (workCallBack != null) {
                    workCallBack.onError(e);
                }
            }

            @Override
            public void onNext(GoOffWork goOffWork) {
                if (workCallBack != null) {
                    workCallBack.onSuccess(goOffWork);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    // 获取工地渣土类型
    public void getMuckType(GetMuckType getMuckType) {
        applyNetAPI.getMuckType(getMuckType)
                .subscribe(new Subscriber<List<MuckType>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (muckTypeCallBack != null) {
                            muckTypeCallBack.onError(e);
                        }

                    }

                    @Override
                    public void onNext(List<MuckType> muckTypes) {

                        // The list is stored through Dates.getInstance() whether or not a listener
                        // is set, and before the listener runs, so a listener reading it from
                        // there sees this result.
                        if (Dates.getInstance() != null) {
                            Dates.getInstance().setMuckTypes(muckTypes);
                        }

                        if (muckTypeCallBack != null) {
                            muckTypeCallBack.onSuccess(muckTypes);
                        }

                    }
                });
    }


    // 获取工地渣土接土类型
    public void getCarhoppe(GetCarhopper getCarhopper) {
        applyNetAPI.getCarhopperId(getCarhopper)
                .subscribe(new Subscriber<Carhopper>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (carhopperCallBack != null) {
                            carhopperCallBack.onError(e);
                        }

                    }

                    @Override
                    public void onNext(Carhopper carhopper) {

                        // Follows the same order as the muck-type query: store through
                        // Dates.getInstance() first, then notify any listener.
                        if (Dates.getInstance() != null) {
                            Dates.getInstance().setCarhoppes(carhopper);
                        }
                        if (carhopperCallBack != null) {
                            carhopperCallBack.onSuccess(carhopper);
                        }

                    }
                });
    }


    // 获取工地渣土倾倒位置
    public void getMuckPlace(GetMuckPlace getMuckPlace) {
        applyNetAPI.getMuckPlace(getMuckPlace)
                .subscribe(new Subscriber<List<MuckPlace>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (muckPlaceCallBack != null) {
                            muckPlaceCallBack.onError(e);
                        }

                    }

                    @Override
                    public void onNext(List<MuckPlace> muckPlaces) {

                        // The dump places are stored before notifying, and independently of
                        // whether muckPlaceCallBack is set.
                        if (Dates.getInstance() != null) {
                            Dates.getInstance().setMuckPlaces(muckPlaces);
                        }
                        if (muckPlaceCallBack != null) {
                            muckPlaceCallBack.onSuccess(muckPlaces);
                        }

                    }
                });
    }


    /**
     * 车牌号扫描的时候需要判断是车还是司机，通过这个进行分别
     *
     * @param bean
     */
    public void getDriverPlateNumber(final GetDriverPlateNumber bean) {
        // Both outcomes continue into getOrderPlateNumber with a fresh request that copies only
        // plateNumber and projectId. No listener is called by this step itself, so callers hear
        // only through orderNumberInfoCallBack.
        applyNetAPI.getDriverPlateNumber(bean)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Casts the error to GearException to read its code. Code -1 passes
                        // e1.getJson() on as driverInfo, and any other code passes null. Example:
                        // code -1 with a JSON body leads to getOrderPlateNumber(-1, bean1, json),
                        // and a later success arrives as onSuccess(-1, wallet, json).
                        GearException e1 = (GearException) e;
                        GetOrderPlateNumber bean1 = new GetOrderPlateNumber();
                        bean1.plateNumber = bean.plateNumber;
                        bean1.projectId = bean.projectId;
                        if (e1.getCode() == -1) {
                            getOrderPlateNumber(e1.getCode(), bean1, e1.getJson());
                        } else {
                            getOrderPlateNumber(e1.getCode(), bean1, null);
                        }
                    }

                    @Override
                    public void onNext(String driver) {
                        GetOrderPlateNumber bean1 = new GetOrderPlateNumber();
                        bean1.plateNumber = bean.plateNumber;
                        bean1.projectId = bean.projectId;
                        // A successful driver lookup is marked with code 0 and passes the driver
                        // string as driverInfo, so listeners tell the two paths apart by the code.
                        getOrderPlateNumber(0, bean1, driver);
                    }
                });

    }


    /**
     * 根据车牌号的查询车的状态
     *
     * @param bean
     */
    public void getOrderPlateNumber(final int code, GetOrderPlateNumber bean, final String driverInfo) {
        // code and driverInfo come from the first step and reach the listener unchanged alongside
        // this step's result. An error here still reports the first step's code, not one taken
        // from this error.
        applyNetAPI.getOrderPlateNumber(bean).subscribe(new Subscriber<String>() {
            @Override
            public void onError(Throwable e) {
                if (orderNumberInfoCallBack != null) {
                    orderNumberInfoCallBack.onError(code, e);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(String wallet) {
                if (orderNumberInfoCallBack != null) {
                    orderNumberInfoCallBack.onSuccess(code, wallet, driverInfo);
                }
            }
        });
    }


    /**
     * 获取项目的信息
     *
     * @param bean
     */
    public void getProjectInfo(final GetProjectInfo bean) {
        applyNetAPI.getProjectInfo(bean).subscribe(new Subscriber<MyProjectInfo>() {
            @Override
            public void onError(Throwable e) {
                if (projectInfoCallBack != null) {
                    projectInfoCallBack.onError(e);
                }
            }

            @Override
            public void onNext(MyProjectInfo info) {
                if (projectInfoCallBack != null) {
                    projectInfoCallBack.onSuccess(info);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    /**
     * 删除订单
     */
    public void getDeleteOrder(int project_id,
                               int order_id,
                               int order_state,
                               final String order_remark) {
        // The four arguments go to the API as given, and the listener receives the raw response
        // string.
        applyNetAPI.getDeleteOrder(project_id, order_id, order_state, order_remark)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (deleteOrderCallBack != null) {
                            deleteOrderCallBack.onError(e);
                        }

                    }

                    @Override
                    public void onNext(String s) {
                        if (deleteOrderCallBack != null) {
                            deleteOrderCallBack.onSuccess(s);
                        }
                    }
                });
    }


    /**
     * 撤销订单，结果通过删除订单的回调返回
     */
    public void getRepealOrder(int project_id,
                               int order_id,
                               int order_state,
                               final String order_remark) {
        applyNetAPI.getRepealOrder(project_id, order_id, order_state, order_remark)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (deleteOrderCallBack != null) {
                            deleteOrderCallBack.onError(e);
                        }

                    }

                    @Override
                    public void onNext(String s) {
                        if (deleteOrderCallBack != null) {
                            deleteOrderCallBack.onSuccess(s);
                        }
                    }
                });
    }

    /**
     * 获取订单状态，根据时间查询
     */
    public void getCalendarOrder(final int order_state,
                                 String stights_start_dt,
                                 String stights_end_dt) {
        // order_state and the two date strings are forwarded to getTongjiCalendar without any
        // format check here.
        applyNetAPI.getTongjiCalendar(order_state, stights_start_dt, stights_end_dt)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (calenDarCallBack != null) {
                            calenDarCallBack.onError(e);
                        }

                    }

                    @Override
                    public void onNext(String s) {
                        if (calenDarCallBack != null) {
                            // The response string is parsed with GsonUtil.jsonToList into
                            // PendingCount items, and only when a listener exists to receive them.
                            List<PendingCount> counts = GsonUtil.jsonToList(s, PendingCount.class);
                            calenDarCallBack.onSuccess(counts);
                        }
                    }
                });
    }


    /**
     * 通过传入对应日期value，查询历史日期的数据
     *
     * @param timeValue
     */
    public void getHistoryChoice(String timeValue) {
        // timeValue is forwarded as is, and the listener receives the unparsed response string,
        // unlike getCalendarOrder, which parses its response.
        applyNetAPI.getHistoryChoice(timeValue)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (historyChoiceCallBack != null) {
                            historyChoiceCallBack.onError(e);
                        }

                    }

                    @Override
                    public void onNext(String s) {
                        if (historyChoiceCallBack != null) {
                            historyChoiceCallBack.onSuccess(s);
                        }
                    }
                });
    }


    /**
     * Builds a map from car_plate_number to that plate's orders, keeping input order within each
     * list. Example: orders with plates A, B, A give {A: [first, third], B: [second]}. Key order
     * is not kept because the map is a HashMap. An empty input gives an empty map, orders with a
     * null plate number share the null key, and the list itself must not be null.
     */
    public Map<String, List<CarOrderList>> groupCarOrderList(List<CarOrderList> list) {
        Map<String, List<CarOrderList>> carListMap = new HashMap<String, List<CarOrderList>>();
        List<CarOrderList> list1;
        for (CarOrderList carOrderList : list) {
            list1 = carListMap.get(carOrderList.car_plate_number);
            // The first order for a plate creates its list and puts it in the map. Later orders
            // append to that same list object, so no second put is needed.
            if (list1 == null) {
                list1 = new ArrayList<CarOrderList>();
                list1.add(carOrderList);
                carListMap.put(carOrderList.car_plate_number, list1);
            } else {
                list1.add(carOrderList);
            }
        }

        return carListMap;
    }


    /**
     * 获取订单列表的回调
     */
    public interface OrderListCallBack {
        void onSuccess(OrderListProjectBean bean);

        void onError(Throwable e);
    }


    /**
     * 获取车的订单列表的回调
     */
    public interface CarOrderListCallBack {
        /**
         * Keys are plate numbers and values are that plate's orders, as produced by
         * groupCarOrderList.
         */
        void onSuccess(Map<String, List<CarOrderList>> carorderlist);

        void onError(Throwable e);
    }

    /**
     * 获取老板权限设置的回调
     */
    public interface BossSettingCallBack {
        void onSuccess(BossSetting bossSetting);

        void onError(Throwable e);
    }

    /**
     * 上下班打卡的回调
     */
    public interface GoOffWorkCallBack {
        void onSuccess(GoOffWork goOffWork);

        void onError(Throwable e);
    }


    /**
     * 查询渣土类型的回调
     */
    public interface MuckTypeCallBack {
        void onSuccess(List<MuckType> muckTypes);

        void onError(Throwable e);
    }

    /**
     * 查询渣土倾倒位置的回调
     */
    public interface MuckPlaceCallBack {
        void onSuccess(List<MuckPlace> muckPlaces);

        void onError(Throwable e);
    }

    /**
     * 查询工地接土类型的回调
     */
    public interface CarhopperCallBack {
        void onSuccess(Carhopper carhopper);

        void onError(Throwable e);
    }

    /**
     * 主要对车牌号进行验证的回调
     */
    public interface PlateNumberInfoCallBack {
        void onSuccess(String wallet);

        void onError(int code, String json);
    }

    /**
     * 根据车牌号的查询车的状态
     */
    public interface OrderNumberInfoCallBack {
        /**
         * code is 0 when the driver lookup succeeded, otherwise the first step's GearException
         * code. driverInfo is the driver string, the error JSON for code -1, or null.
         */
        void onSuccess(int code, String wallet, String driverInfo);

        /**
         * code is still the first step's code, while e is the error from the car-status request.
         */
        void onError(int code, Throwable e);
    }


    /**
     * 查询工地项目信息回调
     */
    public interface ProjectInfoCallBack {
        void onSuccess(MyProjectInfo myProjectInfo);

        void onError(Throwable e);
    }


    /**
     * 删除订单信息
     */
    public interface DeleteOrderCallBack {
        void onSuccess(String info);

        void onError(Throwable e);
    }

    /**
     * 撤销订单信息
     */
    public interface RepealOrderCallBack {
        void onSuccess(String info);

        void onError(Throwable e);
    }


    /**
     * 案件统计，根据日历查询返回的情况
     */
    public interface CalenDarCallBack {
        /**
         * Receives the list already parsed from JSON in getCalendarOrder.
         */
        void onSuccess(List<PendingCount> pendingCounts);

        void onError(Throwable e);
    }


    /**
     * 历史日期查询的回调
     */
    public interface HistoryChoiceCallBack {
        /**
         * Receives the raw response string from getHistoryChoice, not parsed PendingCount items.
         */
        void onSuccess(String pendingCounts);

        void onError(Throwable e);
    }


}
