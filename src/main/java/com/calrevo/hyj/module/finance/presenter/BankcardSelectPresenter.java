/*
 * Fetches the bank cards for a user id from FinanceLocalAPI and hands the list to a
 * GearResultView. Errors are reported through onError as code 0 with the exception message.
 */
package com.calrevo.hyj.module.finance.presenter;

import com.calrevo.hyj.module.finance.api.FinanceLocalAPI;
import com.calrevo.hyj.module.finance.api.IFinanceAPI;
import com.calrevo.hyj.module.finance.bean.BankCardBean;

import java.util.ArrayList;

import per.sue.gear2.presenter.AbsPresenter;
import per.sue.gear2.presenter.GearResultView;

import rx.Subscriber;

public class BankcardSelectPresenter extends AbsPresenter {
    private static final String TAG = "LoginPresenter";

    public interface View extends GearResultView< ArrayList<BankCardBean>> {
    }

    private View view;
    private IFinanceAPI financeAPI;

    public BankcardSelectPresenter(View view) {
        this.view = view;
        financeAPI = new FinanceLocalAPI();
    }

    /**
     * userId is passed through unchanged. FinanceLocalAPI does not read it, so every id yields the
     * same two cards.
     */
    public void queryBankCardList(String userId) {
        financeAPI.queryBankCardList(userId).subscribe(new Subscriber<ArrayList<BankCardBean>>() {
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
            public void onNext( ArrayList<BankCardBean> bankCardBeens) {
                // The list arrives on the main thread after the API's one-second delay, so the
                // view is checked at delivery time rather than once at subscribe.
                if (view != null) {
                    view.onSuccess(bankCardBeens);
                }
            }

        });
    }
}
