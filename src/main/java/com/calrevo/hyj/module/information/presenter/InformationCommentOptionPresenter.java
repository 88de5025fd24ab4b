/*
 * Sends a new comment through the network API and reports the result to a view. The constructor
 * stores the view and reads the current user id from the account repository. addComment subscribes
 * to the API's observable, and each emitted comment or error is passed to the view when one is
 * set.
 */
package com.calrevo.hyj.module.information.presenter;

import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.information.api.InformationNetAPI;
import com.calrevo.hyj.module.information.bean.InformationCommentBean;
import com.calrevo.hyj.module.information.bean.InformationCommentParams;

import org.json.JSONException;

import per.sue.gear2.presenter.AbsPresenter;

import rx.Subscriber;

public class InformationCommentOptionPresenter extends AbsPresenter {
    private static final String TAG = "InformationCommentOptionPresenter";
    private InformationNetAPI informationNetAPI;
    private InformationCommentOptionPresenter.View view;

    String userId;

    public InformationCommentOptionPresenter(InformationCommentOptionPresenter.View view) {
        this.view = view;
        informationNetAPI = new InformationNetAPI();

        // userId stays null when the repository holds no token bean.
        if (AccountDataRepository.instance().getTokenBean() != null)
            userId = AccountDataRepository.instance().getTokenBean().userId;
    }

    public void addComment(InformationCommentParams informationCollectionParams) throws JSONException {
        // No scheduler is chosen here, so callbacks run on whatever threads the API observable
        // uses.
        informationNetAPI.addInformationComment(informationCollectionParams).subscribe(new Subscriber<InformationCommentBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // Every failure is reported with code 1 and the exception's message, which may
                    // be null.
                    view.onError(1, e.getMessage());
                }
            }

            @Override
            public void onNext(InformationCommentBean informationCollection) {
                if (view != null) {
                    view.onSuccessCommentAdd(informationCollection);
                }
            }
        });
    }


    /**
     * Callbacks that the caller implements to receive the result of addComment.
     */
    public interface View {
        void onError(int code, String message);

        void onSuccessCommentAdd(InformationCommentBean informationCommentBean);
    }
}
