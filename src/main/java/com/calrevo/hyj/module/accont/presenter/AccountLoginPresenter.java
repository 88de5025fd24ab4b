/*
 * Runs several login flows against AccountNetAPI and records what they return: password login,
 * SMS-code login, token application, and a local token application kept apart from the live
 * session. The password, SMS and token-application flows store the token in the
 * AccountDataRepository singleton and set the Authorization header on the shared
 * ApiConnectionFactory, so later requests carry it. Each flow reports to its own callback:
 * LoginView for password login, OnNewLoginApplyListener for SMS login and applied tokens,
 * OnLocalLoginApplyListener for the local token, and CodeView for SMS code requests. Listeners and
 * the code view are set after construction. Success callbacks are skipped while the matching
 * callback is null.
 */
package com.calrevo.hyj.module.accont.presenter;

import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.api.AccountNetAPI;
import com.calrevo.hyj.module.accont.bean.ApplyTokenBean;
import com.calrevo.hyj.module.accont.bean.SendSmsResponse;
import com.calrevo.hyj.module.accont.bean.TokenBean;
import com.calrevo.hyj.module.accont.bean.UserBean;

import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.presenter.AbsPresenter;
import per.sue.gear2.presenter.GearResultView;

import rx.Subscriber;
import rx.functions.Action1;

public class AccountLoginPresenter extends AbsPresenter {
    private static final String TAG = "LoginPresenter";

    private AccountNetAPI accountAPI;
    private LoginView loginView;
    /**
     * Receives getCode results. It is set with setmCodeView and cleared with removeCodeView, after
     * which results are dropped.
     */
    private CodeView mCodeView;

    /**
     * This instance is created in the constructor, but the flows below write through
     * AccountDataRepository.instance() instead.
     */
    public AccountDataRepository mAccountDataRepository;
    public OnNewLoginApplyListener onLoginApplyListener;
    public OnLocalLoginApplyListener onLocalLoginApplyListener;

    /**
     * The view passed here must be non-null, because every login flow calls its onCompleted
     * without a check.
     */
    public AccountLoginPresenter(LoginView loginView) {
        this.loginView = loginView;
        accountAPI = new AccountNetAPI();
        mAccountDataRepository = new AccountDataRepository();
    }

    public void setOnNewLoginApplyListener(OnNewLoginApplyListener onLoginApplyListener) {
        this.onLoginApplyListener = onLoginApplyListener;
    }

    public void setLocalLoginApplyListener(OnLocalLoginApplyListener onLocalLoginApplyListener) {
        this.onLocalLoginApplyListener = onLocalLoginApplyListener;
    }

    public void setmCodeView(CodeView codeView) {
        mCodeView = codeView;
    }

    public void removeCodeView() {
        mCodeView = null;
    }

    public void login(final String account, final String password) {
        // On success the token is stored before the header is set, and the view is told last. The
        // header value joins tokenType and accessToken with one space: type Bearer and token abc
        // give "Bearer abc".
        accountAPI.login(account, password).subscribe(new Subscriber<TokenBean>() {
            @Override
            public void onCompleted() {
                loginView.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                if (loginView != null) {
                    loginView.onError(0, e.getMessage());
                }
            }

            @Override
            public void onNext(TokenBean tokenBean) {
                AccountDataRepository.instance().storeTokenBean(tokenBean);
                String acToken = "" + tokenBean.tokenType + " " + tokenBean.accessToken;
                ApiConnectionFactory.getInstance().addHead("Authorization", acToken);
                if (loginView != null) {
                    // The account and password are copied onto the token only when a view will
                    // receive it, and only in this flow.
                    tokenBean.account=account;
                    tokenBean.password=password;
                    loginView.onSuccess(tokenBean);
                }
            }
        });
    }

    //验证码快捷登录
    public void loginSms(String mobile, String code, String bizId) {
        // Follows the same store-then-header order as login, but success goes to
        // onLoginApplyListener while errors go to loginView.
        accountAPI.loginSmsApply(mobile, code, bizId).subscribe(new Subscriber<ApplyTokenBean>() {
            @Override
            public void onCompleted() {
                loginView.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                if (loginView != null) {
                    loginView.onError(0, e.getMessage());
                }
            }

            @Override
            public void onNext(ApplyTokenBean applyTokenBean) {
                AccountDataRepository.instance().storeApplyTokenBean(applyTokenBean);
                // The applied token is copied by hand into the TokenBean form that storeTokenBean
                // and the listeners take. Note that accessToken comes from access_token. A new
                // field on ApplyTokenBean must be copied here and in the two methods below.
                TokenBean tokenBean = new TokenBean();
                tokenBean.userId = applyTokenBean.userId;
                tokenBean.user = applyTokenBean.user;
                tokenBean.accessToken = applyTokenBean.access_token;
                tokenBean.tokenType = applyTokenBean.tokenType;
                tokenBean.expiresIn = applyTokenBean.expiresIn;
                tokenBean.name = applyTokenBean.name;
                tokenBean.userSig = applyTokenBean.userSig;
                AccountDataRepository.instance().storeTokenBean(tokenBean);
                String acToken = "" + tokenBean.tokenType + " " + tokenBean.accessToken;
                ApiConnectionFactory.getInstance().addHead("Authorization", acToken);
                if (onLoginApplyListener != null) {
                    onLoginApplyListener.onSucceed(applyTokenBean, tokenBean);
                }
            }
        });

    }

    //申请Token并设置为当前登录凭证
    public void loginApply(String account, String password) {
        // Both network errors and a null token go to onLoginApplyListener.onError. On success the
        // token is stored, the header is set, and then the listener is told.
        accountAPI.loginApply(account, password).subscribe(new Subscriber<ApplyTokenBean>() {
            @Override
            public void onCompleted() {
                loginView.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                if (onLoginApplyListener != null) {
                    onLoginApplyListener.onError(e.getMessage());
                }
            }

            @Override
            public void onNext(ApplyTokenBean applyTokenBean) {
                if (applyTokenBean != null) {
                    AccountDataRepository.instance().storeApplyTokenBean(applyTokenBean);
                    TokenBean tokenBean = new TokenBean();
                    tokenBean.userId = applyTokenBean.userId;
                    tokenBean.user = applyTokenBean.user;
                    tokenBean.accessToken = applyTokenBean.access_token;
                    tokenBean.tokenType = applyTokenBean.tokenType;
                    tokenBean.expiresIn = applyTokenBean.expiresIn;
                    tokenBean.name = applyTokenBean.name;
                    tokenBean.userSig = applyTokenBean.userSig;
                    AccountDataRepository.instance().storeTokenBean(tokenBean);
                    String acToken = "" + tokenBean.tokenType + " " + tokenBean.accessToken;
                    ApiConnectionFactory.getInstance().addHead("Authorization", acToken);
                    if (onLoginApplyListener != null) {
                        onLoginApplyListener.onSucceed(applyTokenBean, tokenBean);
                    }
                } else {
                    if (onLoginApplyListener != null) {
                        // This fixed message is sent for a null token, through the same callback
                        // that network errors use.
                        onLoginApplyListener.onError("applyTokenBean\u8fd4\u56de\u5931\u8d25\u4e3a\u7a7a\u503c");
                    }
                }
            }
        });
    }

    //申请本地Token，只保存不设置请求头
    public void localLoginApply(String account, String password) {
        // The applied token is stored under the key local_token, and a TokenBean is built only for
        // the listener. Neither storeTokenBean nor the Authorization header is touched, so the
        // current session stays unchanged.
        accountAPI.localLoginApply(account, password).subscribe(new Subscriber<ApplyTokenBean>() {
            @Override
            public void onCompleted() {
                loginView.onCompleted();
            }
            @Override
            public void onError(Throwable e) {
                if (onLocalLoginApplyListener != null) {
                    onLocalLoginApplyListener.onError(e.getMessage());
                }
            }
            @Override
            public void onNext(ApplyTokenBean applyTokenBean) {
                if (applyTokenBean != null) {
                    AccountDataRepository.instance().storeApplyTokenBean("local_token", applyTokenBean);
                    TokenBean tokenBean = new TokenBean();
                    tokenBean.userId = applyTokenBean.userId;
                    tokenBean.user = applyTokenBean.user;
                    tokenBean.accessToken = applyTokenBean.access_token;
                    tokenBean.tokenType = applyTokenBean.tokenType;
                    tokenBean.expiresIn = applyTokenBean.expiresIn;
                    tokenBean.name = applyTokenBean.name;
                    tokenBean.userSig = applyTokenBean.userSig;
                    if (onLocalLoginApplyListener != null) {
                        onLocalLoginApplyListener.onSucceed(applyTokenBean, tokenBean);
                    }
                } else {
                    if (onLocalLoginApplyListener != null) {
                        onLocalLoginApplyListener.onError("applyTokenBean\u8fd4\u56de\u5931\u8d25\u4e3a\u7a7a\u503c");
                    }
                }
            }
        });
    }

    //获取验证码
    public void getCode(final String phone) {
        // There are three outcomes. A null response and a response without a bizId each send a
        // fixed message to onErrorMSG. Only a response that carries a bizId reaches onCode,
        // together with the phone number that was asked for.
        accountAPI.sendCodeLogin(phone).subscribe(new Action1<SendSmsResponse>() {
            @Override
            public void call(SendSmsResponse sendSmsResponse) {
                if (sendSmsResponse != null) {
                    if (sendSmsResponse.bizId == null) {
                        if (mCodeView != null) {
                            mCodeView.onErrorMSG(0, "\u9a8c\u8bc1\u7801\u83b7\u53d6\u592a\u9891\u7e41\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                        }
                    } else {
                        if (mCodeView != null) {
                            mCodeView.onCode(phone, sendSmsResponse);
                        }
                    }
                } else {
                    if (mCodeView != null) {
                        mCodeView.onErrorMSG(0, "\u670d\u52a1\u5668\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5!");
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mCodeView != null) {
                    mCodeView.onErrorMSG(0, throwable.getMessage());
                }
            }
        });
    }

    //绑定RegistrationId
    public void bindingRegistrationId(String userId, String registrationId) {
        // Completion, result and errors are all ignored, so the caller gets no feedback.
        accountAPI.bindingRegistrationId(userId, registrationId)
                .subscribe(new Subscriber<UserBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UserBean bean) {
                    }
                });
    }

    //绑定RegistrationId --- 发送请求到PHP
    public void bindingRegistrationIdPHP(String registrationId, String userName, String appWellUrl) {
        // As above, but for the second endpoint: the result string and any error are discarded.
        accountAPI.bindingRegistrationIdPHP(registrationId, userName, appWellUrl)
                .subscribe(new Subscriber<String>() {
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

    /**
     * Besides the password-login result, this view's onCompleted is called when any of the login,
     * SMS or apply requests completes.
     */
    public interface LoginView extends GearResultView<TokenBean> {

    }

    public interface ApplyLogin {
        void applyLoginRefersh();
    }

    //申请Token之后回调
    public interface OnNewLoginApplyListener {
        /**
         * Receives both the raw applied token and the TokenBean built from it.
         */
        void onSucceed(ApplyTokenBean applyTokenBean, TokenBean tokenBean);

        void onError(String msg);
    }

    //申请本地Token之后回调
    public interface OnLocalLoginApplyListener {
        void onSucceed(ApplyTokenBean applyTokenBean, TokenBean tokenBean);

        void onError(String msg);
    }

    // 验证码通用接口(登录)
    public interface CodeView {
        /**
         * peopleId is the phone number that was passed to getCode.
         */
        void onCode(String peopleId, SendSmsResponse sendSmsResponse);

        /**
         * getCode always passes 0 as the code, whether the failure is a network error or a
         * rejected response.
         */
        void onErrorMSG(int code, String msg);
    }
}
