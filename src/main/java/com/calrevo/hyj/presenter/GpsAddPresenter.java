/*
 * Sends the user's latitude and longitude to the server through OtherNetAPI.addGpsForUser in two
 * ways. One way reports the answer or the failure to a View set beforehand. The other fires the
 * request on the IO scheduler and ignores the outcome.
 */
package com.calrevo.hyj.presenter;

import com.calrevo.hyj.api.OtherNetAPI;

import per.sue.gear2.presenter.AbsPresenter;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class GpsAddPresenter extends AbsPresenter {

  private static final String TAG = "LoginPresenter";

  private OtherNetAPI commentAPI = new OtherNetAPI();

  /**
   * Kept until replaced; each callback checks it, so a null view just drops the result.
   */
  private GpsAddPresenter.View view;

  public void setView(View view) {
    this.view = view;
  }

  public void reportUserGps(String latitude, String longitude) {
    commentAPI.addGpsForUser(latitude, longitude)
        .subscribe(new Subscriber<String>() {
          @Override public void onError(Throwable e) {

            if (view != null) {
              // A failure reaches the view as request code 1 with the exception's message, which
              // may be null.
              view.onError(1, e.getMessage());
            }

          }

          @Override public void onNext(String s) {
            if (view != null) {
              view.onSuccessGpsAddForUser(s);
            }
          }

          @Override public void onCompleted() {

          }
        });
  }

  /**
   * 上传位置信息，不关心是咋样
   */
  public void reportUserGpsAndNoSubscriber(String latitude, String longitude) {
    // Subscribing and observing on the IO scheduler keeps the request off the calling thread. The
    // empty onError swallows failures, so RxJava raises no error-not-implemented exception.
    commentAPI.addGpsForUser(latitude, longitude)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(new Subscriber<String>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {

          }

          @Override public void onNext(String s) {

          }
        });
  }

  public interface View {

    void onSuccessGpsAddForUser(String msg);

    void onError(int requestCode, String msg);
  }
}
