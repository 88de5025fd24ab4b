/*
 * Sits between screens and ApplyNetAPI for the car in/out order flow. Eleven request methods
 * subscribe to an API observable and pass each emitted value to the matching callback field's
 * onSuccess and any error to its onError, ignoring completion. Callbacks are registered and
 * cleared through set/remove pairs; every delivery checks for null, so a result that arrives after
 * removal is dropped. The callback field is read when the result arrives, not when the request is
 * made, so swapping listeners in between changes who receives it. addHistoryChoice, sendPublicKey
 * and getRsaCallback report to no callback.
 */
package com.calrevo.hyj.module.apply.presenter;

import android.util.Log;

import com.calrevo.hyj.module.apply.api.ApplyNetAPI;
import com.calrevo.hyj.module.apply.bean.req.GetCarCompany;
import com.calrevo.hyj.module.apply.bean.req.GetCarDriverList;
import com.calrevo.hyj.module.apply.bean.req.GetInitOrder;
import com.calrevo.hyj.module.apply.bean.req.GetInitOrderByUnregistered;
import com.calrevo.hyj.module.apply.bean.req.GetPriceCalculation;
import com.calrevo.hyj.module.apply.bean.req.GetRepealUndoneOrder;
import com.calrevo.hyj.module.apply.bean.rsp.CarCompany;
import com.calrevo.hyj.module.apply.bean.rsp.CarDriverList;
import com.calrevo.hyj.module.apply.bean.rsp.ComPlateOrder;
import com.calrevo.hyj.module.apply.bean.rsp.CreateOrder;
import com.calrevo.hyj.module.apply.bean.rsp.CreateOrderInfo;
import com.calrevo.hyj.module.apply.bean.rsp.RecordOrder;

import java.util.List;

import rx.Observer;
import rx.Subscriber;

public class ApplyComeOutCarPresenter {

    /**
     * A single API instance per presenter that all request methods share.
     */
    ApplyNetAPI applyNetAPI = new ApplyNetAPI();
    /**
     * Each callback field holds at most one listener; calling a setter replaces the previous one.
     */
    CarCompanyCallBack carCompanyCallBack;
    DriverCallBack driverCallBack;
    OutCarCallBack carCallBack;
    ComPlateOrderCallBack comPlateOrderCallBack;
    InitOrderCallBack initOrderCallBack;
    GetPriceCallBack getPrinceCallBack;
    GetClearOrderCallBack clearOrderCallBack;
    AddCompanyCallBack companyCallBack;
    CarLinshiCallBack linshiCallBack;
    PrintOrderInfoCallBack printOrderInfoCallBack;
    RecordOrderInfoCallBack recordOrderInfoCallBack;

    public void setcarCompanyCallBack(CarCompanyCallBack carCompanyCallBack) {
        this.carCompanyCallBack = carCompanyCallBack;
    }

    /**
     * Clearing sets the field to null, and the delivery code then skips the call, so a request
     * still in flight ends silently instead of reaching a listener that is gone.
     */
    public void removecarCompanyCallBack() {
        carCompanyCallBack = null;
    }

    public void setDriverCallBack(DriverCallBack driverCallBack) {
        this.driverCallBack = driverCallBack;
    }

    public void removeDriverCallBack() {
        driverCallBack = null;
    }

    public void setOutCarCallBack(OutCarCallBack carCallBack) {
        this.carCallBack = carCallBack;
    }

    public void removeOutCarCallBack() {
        carCallBack = null;
    }

    public void setComPlateCallBack(ComPlateOrderCallBack comPlateOrderCallBack) {
        this.comPlateOrderCallBack = comPlateOrderCallBack;
    }

    public void removeComPlateCallBack() {
        comPlateOrderCallBack = null;
    }

    public void setInitCallBack(InitOrderCallBack initOrderCallBack) {
        this.initOrderCallBack = initOrderCallBack;
    }

    public void removeInitCallBack() {
        initOrderCallBack = null;
    }

    public void setGetPrinceCallBack(GetPriceCallBack getPrinceCallBack) {
        this.getPrinceCallBack = getPrinceCallBack;
    }

    public void removeGetPrinceCallBack() {
        getPrinceCallBack = null;
    }

    public void setClearOrderCallBack(GetClearOrderCallBack clearOrderCallBack) {
        this.clearOrderCallBack = clearOrderCallBack;
    }

    public void removeClearOrderCallBack() {
        clearOrderCallBack = null;
    }

    public void setAddCompanyCallBack(AddCompanyCallBack companyCallBack) {
        this.companyCallBack = companyCallBack;
    }

    public void removeAddCompanyCallBack() {
        companyCallBack = null;
    }

    public void setLinshiCallBack(CarLinshiCallBack linshiCallBack) {
        this.linshiCallBack = linshiCallBack;
    }

    public void removeLinshiCallBack() {
        linshiCallBack = null;
    }

    public void setPrintOrderInfoCallBack(PrintOrderInfoCallBack printOrderInfoCallBack) {
        this.printOrderInfoCallBack = printOrderInfoCallBack;
    }

    public void removePrintOrderInfoCallBack() {
        printOrderInfoCallBack = null;
    }

    public void setRecordOrderInfoCallBack(RecordOrderInfoCallBack recordOrderInfoCallBack) {
        this.recordOrderInfoCallBack = recordOrderInfoCallBack;
    }

    public void removeRecordOrderInfoCallBack() {
        recordOrderInfoCallBack = null;
    }

    public void getCarCompany(GetCarCompany getCarCompany) {
        // Each list the observable emits goes to onSuccess; onCompleted is empty, so the end of
        // the stream produces no signal.
        applyNetAPI.getCarCompanys(getCarCompany).subscribe(new Subscriber<List<CarCompany>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (carCompanyCallBack != null) {
                    carCompanyCallBack.onError(e);
                }
            }

            @Override
            public void onNext(List<CarCompany> carCompanies) {
                if (carCompanyCallBack != null) {
                    carCompanyCallBack.onSuccess(carCompanies);
                }

            }
        });
    }

    public void getDrivers(GetCarDriverList getCarDriverList) {
        // Same pattern as getCarCompany, delivering the driver list to driverCallBack.
        applyNetAPI.getManagerDriver(getCarDriverList).subscribe(new Subscriber<List<CarDriverList>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (driverCallBack != null) {
                    driverCallBack.onError(e);
                }
            }

            @Override
            public void onNext(List<CarDriverList> carDriverLists) {
                if (driverCallBack != null) {
                    driverCallBack.onSuccess(carDriverLists);
                }

            }
        });
    }

    public void GetOutCar(CreateOrder createOrder) {

        // Unlike most methods here, the result is a parsed CreateOrderInfo object rather than a
        // raw string, and it goes to carCallBack.
        applyNetAPI.getCreateOrder(createOrder).subscribe(new Subscriber<CreateOrderInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (carCallBack != null) {
                    carCallBack.onError(e);
                }
            }

            @Override
            public void onNext(CreateOrderInfo createOrderInfos) {
                if (carCallBack != null) {
                    carCallBack.onSuccess(createOrderInfos);
                }
            }
        });
    }

    public void GetInitOrder(GetInitOrder getInitOrder) {
        // The raw string response goes to initOrderCallBack unparsed; the listener has to
        // interpret it.
        applyNetAPI.getInitOrder(getInitOrder).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (initOrderCallBack != null) {
                    initOrderCallBack.onError(e);
                }
            }

            @Override
            public void onNext(String info) {
                if (initOrderCallBack != null) {
                    initOrderCallBack.onSuccess(info);
                }
            }
        });
    }

    public void getInitOrderLinShi(GetInitOrderByUnregistered getInitOrderByUnregistered) {
        // Reports through the same initOrderCallBack as GetInitOrder, so if both requests are
        // running the listener cannot tell which one a result or error came from.
        applyNetAPI.getInOrderLinshi(getInitOrderByUnregistered).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (initOrderCallBack != null) {
                    initOrderCallBack.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                if (initOrderCallBack != null) {
                    initOrderCallBack.onSuccess(s);
                }
            }
        });
    }

    public void getComPlateOrder(ComPlateOrder comPlateOrder) {
        // Delivers the raw string response to comPlateOrderCallBack.
        applyNetAPI.getComPlateOrder(comPlateOrder).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (comPlateOrderCallBack != null) {
                    comPlateOrderCallBack.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                if (comPlateOrderCallBack != null) {
                    comPlateOrderCallBack.onSuccess(s);
                }
            }
        });
    }

    public void getPlaceCalculation(GetPriceCalculation calculation) {
        // The price comes back as an unparsed string and goes to getPrinceCallBack.
        applyNetAPI.getPriceCalculation(calculation).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (getPrinceCallBack != null) {
                    getPrinceCallBack.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                if (getPrinceCallBack != null) {
                    getPrinceCallBack.onSuccess(s);
                }
            }
        });
    }

    public void getClearOrder(GetRepealUndoneOrder getRepealUndoneOrder) {
        // Delivers the raw string response to clearOrderCallBack.
        applyNetAPI.getClearOrder(getRepealUndoneOrder).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (clearOrderCallBack != null) {
                    clearOrderCallBack.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                if (clearOrderCallBack != null) {
                    clearOrderCallBack.onSuccess(s);
                }
            }
        });
    }

    public void getAddCompany(int projectId, String content) {
        // projectId and content go straight to the API without any checks here; the string result
        // goes to companyCallBack.
        applyNetAPI.getAddCarComPany(projectId, content).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (companyCallBack != null) {
                    companyCallBack.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                if (companyCallBack != null) {
                    companyCallBack.onSuccess(s);
                }
            }
        });
    }

    public void getOrderPrintInfo(int type, int projectId) {
        // The type and projectId are passed through unchanged; the string result goes to
        // printOrderInfoCallBack.
        applyNetAPI.getOrderPrintInfo(type,projectId).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (printOrderInfoCallBack != null) {
                    printOrderInfoCallBack.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                if (printOrderInfoCallBack != null) {
                    printOrderInfoCallBack.onSuccess(s);
                }
            }
        });
    }

    public void getRecordOrderPrint(RecordOrder recordOrder) {
        // Delivers the string result to recordOrderInfoCallBack.
        applyNetAPI.getRecordOrderPrint(recordOrder).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (recordOrderInfoCallBack != null) {
                    recordOrderInfoCallBack.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                if (recordOrderInfoCallBack != null) {
                    recordOrderInfoCallBack.onSuccess(s);
                }
            }
        });
    }

    public void addHistoryChoice(int oderId, String chioceName, String chioceContent) {
        // Fire-and-forget: both the result and any error are discarded, so the caller gets no
        // signal either way.
        applyNetAPI.addHistoryChoice(oderId, chioceName, chioceContent).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {

            }
        });
    }


    public void sendPublicKey(String publicKey){
        // Uses a plain Observer with no callback field; both outcomes are only written to the
        // debug log under the tag "sssxxx".
        applyNetAPI.sendPublicKey(publicKey).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                Log.d("sssxxx","公告发送成功");
            }

            @Override
            public void onNext(String s) {
                Log.d("sssxxx","sendPublicKey" + s);
            }
        });
    }
    public void getRsaCallback(String str){
        // Same shape as sendPublicKey: the response and any error only reach the debug log.
        applyNetAPI.sendRsaCallback(str).subscribe(new Observer<String>() {

            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                Log.d("sssxxx","发送成功");
            }

            @Override
            public void onNext(String s) {
                Log.d("sssxxx","getRsaCallback" + s);
            }
        });
    }
    //获取车辆所属企业
    public interface CarCompanyCallBack {
        /**
         * Receives the list emitted by getCarCompany, once per emission.
         */
        void onSuccess(List<CarCompany> carCompanyList);

        void onError(Throwable e);
    }

    /**
     * Receives the raw string result of getAddCompany.
     */
    public interface AddCompanyCallBack {
        void onSuccess(String status);

        void onError(Throwable e);
    }

    public interface CarLinshiCallBack {
        void onSuccess(String status);

        void onError(Throwable e);
    }

    //获取车布司机
    public interface DriverCallBack {
        /**
         * Receives the list emitted by getDrivers.
         */
        void onSuccess(List<CarDriverList> carDriverLists);

        void onError(Throwable e);
    }

    /**
     * Receives the parsed CreateOrderInfo from GetOutCar.
     */
    public interface OutCarCallBack {
        void onSuccess(CreateOrderInfo orderList);

        void onError(Throwable e);
    }

    /**
     * Receives the raw string result of getComPlateOrder.
     */
    public interface ComPlateOrderCallBack {
        void onSuccess(String status);

        void onError(Throwable e);
    }

    /**
     * Shared by GetInitOrder and getInitOrderLinShi, so one listener gets results from both
     * requests.
     */
    public interface InitOrderCallBack {
        void onSuccess(String status);

        void onError(Throwable e);
    }

    /**
     * Receives the unparsed price string from getPlaceCalculation.
     */
    public interface GetPriceCallBack {
        void onSuccess(String price);

        void onError(Throwable e);
    }

    /**
     * Receives the raw string result of getClearOrder.
     */
    public interface GetClearOrderCallBack {
        void onSuccess(String clearOrder);

        void onError(Throwable e);
    }

    /**
     * Receives the raw string result of getOrderPrintInfo.
     */
    public interface PrintOrderInfoCallBack{
        void onSuccess(String info);

        void onError(Throwable e);
    }
    /**
     * Receives the raw string result of getRecordOrderPrint.
     */
    public interface RecordOrderInfoCallBack{
        void onSuccess(String info);

        void onError(Throwable e);
    }
}
