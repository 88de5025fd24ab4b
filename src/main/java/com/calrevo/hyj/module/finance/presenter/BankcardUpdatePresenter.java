/*
 * Submits a bank card through FinanceLocalAPI.addBank and tells the view when it succeeds. A
 * failure goes to the view's onError with code 0.
 */
package com.calrevo.hyj.module.finance.presenter;

import com.calrevo.hyj.module.finance.api.FinanceLocalAPI;
import com.calrevo.hyj.module.finance.api.IFinanceAPI;
import com.calrevo.hyj.module.finance.bean.BankCardBean;

import per.sue.gear2.presenter.AbsPresenter;
import per.sue.gear2.ui.IBaseView;

import rx.Subscriber;

public class BankcardUpdatePresenter extends AbsPresenter {
    private static final String TAG = "LoginPresenter";

    public interface View extends IBaseView {
        void onSuccessAdddBankCard();
    }

    private View view;
    private IFinanceAPI financeAPI;

    /**
     * A null view is allowed: every callback below checks it before use.
     */
    public BankcardUpdatePresenter(View view) {
        this.view = view;
        financeAPI = new FinanceLocalAPI();
    }

    /**
     * The bean is forwarded as is; nothing is validated before the call.
     */
    public void addBank(BankCardBean bankCardBeen) {
        financeAPI.addBank(bankCardBeen).subscribe(new Subscriber<String>() {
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

            // The emitted message is discarded: any emitted value counts as success and triggers
            // onSuccessAdddBankCard.
            @Override
            public void onNext(String result) {
                if (view != null) {
                    view.onSuccessAdddBankCard();
                }
            }

        });
    }
}
