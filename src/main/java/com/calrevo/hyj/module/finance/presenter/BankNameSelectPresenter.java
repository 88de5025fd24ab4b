/*
 * Loads the selectable bank names from FinanceLocalAPI and relays the outcome to a GearResultView.
 * The list goes to onSuccess, and a failure goes to onError with code 0 and the exception message.
 */
package com.calrevo.hyj.module.finance.presenter;

import com.calrevo.hyj.module.finance.api.FinanceLocalAPI;
import com.calrevo.hyj.module.finance.api.IFinanceAPI;
import com.calrevo.hyj.module.finance.bean.BankNameBean;

import java.util.ArrayList;

import per.sue.gear2.presenter.AbsPresenter;
import per.sue.gear2.presenter.GearResultView;

import rx.Subscriber;

public class BankNameSelectPresenter extends AbsPresenter {
    private static final String TAG = "LoginPresenter";

    public interface View extends GearResultView< ArrayList<BankNameBean>> {
    }

    private View view;
    private IFinanceAPI financeAPI;

    /**
     * The data source is fixed to FinanceLocalAPI here; using a different IFinanceAPI means
     * changing this line.
     */
    public BankNameSelectPresenter(View view) {
        this.view = view;
        financeAPI = new FinanceLocalAPI();
    }

    /**
     * The returned Subscription is not stored. Each callback checks view for null, because
     * delivery comes about a second after the call and the field may be null.
     */
    public void queryBankNameList() {
        financeAPI.queryBankNameList().subscribe(new Subscriber<ArrayList<BankNameBean>>() {
            @Override
            public void onCompleted() {
                if (view != null) {
                    view.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onError(0, e.getMessage());
                }
            }

            @Override
            public void onNext( ArrayList<BankNameBean> bankNameBeen) {
                if (view != null) {
                    view.onSuccess(bankNameBeen);
                }
            }

        });
    }
}
