/*
 * Bridges the account network API's open-ID login to a screen: the caller registers an
 * AccountThirdView, then calls loginWhiteOpenId, whose Rx subscription hands the token bean or the
 * error message back to that view.
 */
package com.calrevo.hyj.module.accont.presenter;

import android.content.Context;

import com.calrevo.hyj.module.accont.api.AccountNetAPI;
import com.calrevo.hyj.module.accont.bean.TokenBean;

import per.sue.gear2.presenter.AbsPresenter;

import rx.functions.Action1;

public class AccountThirdPresenter extends AbsPresenter{
    private AccountNetAPI accountNetAPI;

    private Context context;
    private AccountThirdView accountThirdView;


    public AccountThirdPresenter(){
        this.accountNetAPI= new AccountNetAPI();
    }


    /**
     * Subscribing starts the request at once; results arrive later through the two callbacks, on
     * whatever thread the API's observable delivers them.
     */
    public void loginWhiteOpenId(String openId){
        accountNetAPI.loginWhiteOpenId(openId).subscribe(new Action1<TokenBean>() {
            @Override
            public void call(TokenBean tokenBean) {
                // The view is optional, so if setAccountThirdView was not called first, the result
                // is dropped.
                if (accountThirdView!=null){
                    accountThirdView.onSuccessLoginWithOpenId(tokenBean);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (accountThirdView!=null){
                    accountThirdView.onError(throwable.getMessage());
                }
            }
        });
    }

    public void setAccountThirdView(AccountThirdView accountThirdView) {
        this.accountThirdView = accountThirdView;
    }

    public interface AccountThirdView{
        void onSuccessLoginWithOpenId(TokenBean tokenBean);
        void onError(String msg);
    }
}
