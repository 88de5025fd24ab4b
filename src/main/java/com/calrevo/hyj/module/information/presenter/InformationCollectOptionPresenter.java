/*
 * Lets a screen add or remove a collection entry for the logged-in user. The constructor reads the
 * user id once from AccountDataRepository. addCollect and cancelCollect each subscribe to the
 * matching InformationNetAPI call and forward either the parsed reply or the error message to the
 * View. The PublishAllView and CarouselView interfaces are declared here, but no method of this
 * class calls them.
 */
package com.calrevo.hyj.module.information.presenter;

import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.information.api.InformationNetAPI;
import com.calrevo.hyj.module.information.bean.InformationCarouselBean;
import com.calrevo.hyj.module.information.bean.InformationCollection;
import com.calrevo.hyj.module.information.bean.InformationContent;

import java.util.List;

import per.sue.gear2.presenter.AbsPresenter;

import rx.Subscriber;

/**
 * 资讯收藏与取消收藏
 */

public class InformationCollectOptionPresenter extends AbsPresenter {
    private final static String TAG = "InformationOptionPresenter";
    private View view;
    private InformationNetAPI informationNetAPI;
    /**
     * Stays null when no token was stored at construction; this class reads the id only in the
     * constructor, so a login after the presenter is built is not seen.
     */
    String userId;

    public InformationCollectOptionPresenter(View view) {
        this.view = view;
        informationNetAPI = new InformationNetAPI();
        if (AccountDataRepository.instance().getTokenBean() != null) {
            userId = AccountDataRepository.instance().getTokenBean().userId;
        }
    }

    public void addCollect(String informationId) {
        informationNetAPI.addInformationCollect(userId, informationId).subscribe(new Subscriber<InformationCollection>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                if (view != null) {
                    // Both failure paths report code 1 with the exception's message, so the View
                    // cannot tell an add failure from a cancel failure by code.
                    view.onError(1, e.getMessage());
                }
            }

            @Override
            public void onNext(InformationCollection informationCollection) {
                if (view != null) {
                    view.onSuccessCollectAdd(informationCollection);
                }
            }
        });
    }

    public void cancelCollect(String informationId) {
        informationNetAPI.cancelInformationCollect(userId, informationId).subscribe(new Subscriber<InformationCollection>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onError(1, e.getMessage());
                }
            }

            @Override
            public void onNext(InformationCollection informationCollection) {
                if (view != null) {
                    view.onSuccessCollectCancel(informationCollection);
                }
            }
        });
    }


    public interface View {
        void onError(int code, String message);

        void onSuccessCollectAdd(InformationCollection informationCollection);

        void onSuccessCollectCancel(InformationCollection informationCollection);
    }

    /**
     * 发布信息界面
     */
    public interface PublishAllView {
        void onError(int code, Throwable e);

        void onSuccessCollectAdd(int code, List<InformationContent> content);

    }

    /**
     * 轮播图
     */
    public interface CarouselView {
        void onError(int code, Throwable e);

        void onSuccess(List<InformationCarouselBean> informationCarouselBeen);
    }
}
