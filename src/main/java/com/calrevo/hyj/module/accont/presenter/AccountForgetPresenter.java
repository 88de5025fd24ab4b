/*
 * Resets a password in two chained network steps. The SMS code is first verified for the given
 * peopleId, and only after that succeeds is the new password sent. The result goes to the view
 * given at construction.
 */
package com.calrevo.hyj.module.accont.presenter;

import android.content.Context;

import com.calrevo.hyj.module.accont.api.AccountNetAPI;
import com.calrevo.hyj.module.accont.bean.SendSmsResponse;
import com.calrevo.hyj.module.accont.bean.UserBean;

import per.sue.gear2.presenter.AbsPresenter;
import per.sue.gear2.presenter.GearResultView;

import rx.Observable;
import rx.functions.Func1;

public class AccountForgetPresenter extends AbsPresenter {

    private AccountNetAPI accountAPI;
    private Context context;
    private ForgetView forgetView;

    public AccountForgetPresenter(Context context, ForgetView forgetView) {
        this.context = context;
        this.forgetView = forgetView;
        accountAPI = new AccountNetAPI();
    }

    public void forget(final String peopleId, final String pasword, final String code,
                       SendSmsResponse response) {
        // Without a send-code response there is no bizId to verify against, so the call does
        // nothing and the view is never told.
        if (response!=null) {
            accountAPI.verifyCode(peopleId, code, response.bizId)
                    .flatMap(new Func1<UserBean, Observable<String>>() {
                        @Override
                        public Observable<String> call(UserBean userBean) {
                            if (accountAPI != null)
                                return accountAPI.forgetPassword(peopleId, pasword);
                            else
                                return null;
                        }
                    })
                    .subscribe(s -> forgetView.onSuccess(s),
                            e -> forgetView.onError(-1, e.getMessage()));
        }
    }

    public interface ForgetView extends GearResultView<String> {

    }
}
