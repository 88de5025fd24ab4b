/*
 * Drives payment and recharge requests through PaymentNetAPI. The user id is read once from
 * AccountDataManager in the constructor and reused for the WeChat and Alipay calls, so a presenter
 * built before login sends a null id. Payment results go to an optional PaymentView, and recharge
 * settings go to a RechargeConfigView. Both views are supplied through setters after construction.
 */
package com.calrevo.hyj.module.finance.presenter;

import com.calrevo.hyj.module.finance.api.PaymentNetAPI;
import com.calrevo.hyj.module.finance.bean.ALIPayResultVO;
import com.calrevo.hyj.module.finance.bean.DoPayResultVO;
import com.calrevo.hyj.module.finance.bean.RechargeConfig;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;

import per.sue.gear2.presenter.AbsPresenter;

import rx.Subscriber;

public class PaymentPresenter extends AbsPresenter {

    public static final String TAG = PaymentPresenter.class.getName();
    private PaymentNetAPI paymentAPI = new PaymentNetAPI();
    private PaymentView paymentView;
    private RechargeConfigView rechargeConfigView;
    /**
     * The user's id as a decimal string, or null when there was no user info at construction.
     */
    private String userId;

    public interface PaymentView {
        void onGetPayParams(DoPayResultVO vo);
        void onError(int code, String errMessage);
        void onSuccessAliPay(String orderstring);
    }

    public void setPaymentView(PaymentView paymentView) {
        this.paymentView = paymentView;
    }

    public PaymentPresenter() {
        UserInfo info = AccountDataManager.getInstance().getUserInfo();
        if (info != null) {
            userId = String.valueOf(info.getId());
        }
    }

    public void setRechargeConfigView(RechargeConfigView rechargeConfigView) {
        this.rechargeConfigView = rechargeConfigView;
    }

    public void payByWeixin(String totalFee) {
        // The empty string fills nonceStr, which PaymentNetAPI does not send. Errors reach the
        // view with code -1, and completion is ignored.
        paymentAPI.playByWX(userId, totalFee,"").subscribe(new Subscriber<DoPayResultVO>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (paymentView != null) {
                    paymentView.onError(-1, e.getMessage());
                }
            }

            @Override
            public void onNext(DoPayResultVO vo) {
                if (paymentView!=null){
                    paymentView.onGetPayParams(vo);
                }
            }
        });
    }

    public void playByALI(String totalFee){
        paymentAPI.playByALI(userId, totalFee,"").subscribe(new Subscriber<ALIPayResultVO>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (paymentView != null) {
                    paymentView.onError(-1, e.getMessage());
                }
            }

            @Override
            public void onNext(ALIPayResultVO vo) {
                if (paymentView!=null){
                    // Only the order string is passed on; the author field is dropped.
                    paymentView.onSuccessAliPay(vo.orderString);
                }
            }
        });
    }

    /**
     * This parameter shadows the userId field, so the caller's value is sent, not the stored one.
     * All three callbacks are empty, so both the result and any error are dropped.
     */
    public void updateTuPiao(int userId) {
        paymentAPI.updateTuPiao(userId).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String result) {

            }
        });
    }

    public void getRechargeConfig() {
        paymentAPI.getRechargeConfig().subscribe(new Subscriber<RechargeConfig>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // rechargeConfigView is used here without a null check, as is onNext below.
                // setRechargeConfigView must therefore be called before a result arrives, or a
                // NullPointerException is thrown.
                rechargeConfigView.onConfigError();
            }

            @Override
            public void onNext(RechargeConfig config) {
                rechargeConfigView.onConfigSuccess(config);
            }

        });
    }

    public interface RechargeConfigView {
        void onConfigSuccess(RechargeConfig config);
        void onConfigError();
    }
}
