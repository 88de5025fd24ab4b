/*
 * Links a social account to a mobile number by checking an SMS code first and only then sending
 * the bind request. The outcome goes to an optional view that is attached through a setter after
 * construction; while no view is set, both the result and any error are dropped.
 */
package com.calrevo.hyj.module.accont.presenter;

import android.content.Context;

import com.calrevo.hyj.module.accont.api.AccountNetAPI;
import com.calrevo.hyj.module.accont.bean.SendSmsResponse;
import com.calrevo.hyj.module.accont.bean.SocialAccessToken;
import com.calrevo.hyj.module.accont.bean.SocialParams;
import com.calrevo.hyj.module.accont.bean.UserBean;

import per.sue.gear2.presenter.AbsPresenter;

import rx.Observable;
import rx.functions.Func1;

public class AccountBindSocialPresenter extends AbsPresenter {

    private AccountNetAPI accountAPI;
    private Context context;
    private BindSocialView bindSocialView;

    public AccountBindSocialPresenter() {
        accountAPI = new AccountNetAPI();
    }

    /**
     * The bind request runs only after verifyCode emits a UserBean, whose content is ignored. The
     * bizId from the earlier send-code response goes to verifyCode along with the mobile and code.
     * An error from either step reaches the single error handler below.
     */
    public void bindSocial(final SocialParams socialParams, String code, SendSmsResponse response) {
        accountAPI.verifyCode(socialParams.mobile, code, response.bizId)
                .flatMap(new Func1<UserBean, Observable<SocialAccessToken>>() {
                    @Override
                    public Observable<SocialAccessToken> call(UserBean userBean) {
                        return accountAPI.bindSocial(socialParams.openId, socialParams.mobile, socialParams.name, socialParams.avatar);
                    }
                })
                .subscribe(socialAccessToken -> {
                    // The view is read when the result arrives, not when the request starts, so a
                    // view set or cleared in between is the one that counts.
                    if (bindSocialView != null) {
                        bindSocialView.onSuccessBind(socialAccessToken);
                    }
                }, e -> {
                    if (bindSocialView != null) {
                        bindSocialView.onError(e.getMessage());
                    }
                });
    }

    public void setBindSocialView(BindSocialView bindSocialView) {
        this.bindSocialView = bindSocialView;
    }

    public interface BindSocialView {
        void onSuccessBind(SocialAccessToken socialAccessToken);
        void onError(String msg);
    }
}
