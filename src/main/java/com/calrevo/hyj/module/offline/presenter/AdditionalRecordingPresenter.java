/*
 * Uploads records that were kept offline through OfflineApplyNetAPI and reports each outcome to
 * one of three listener fields. The caller sets or clears each listener, and every callback checks
 * it for null when a result arrives. Order uploads run as a chain: uploadImgOrder sends one
 * picture, stores its path on the order, then calls itself for the next picture still missing a
 * path, and ends in uploadOrderData. An accepted order is saved with status 1 through
 * OfflinDateManager before its listener hears of it. No scheduler is chosen here, so callbacks run
 * on whatever thread the API observables emit on.
 */
package com.calrevo.hyj.module.offline.presenter;

import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.module.offline.api.OfflineApplyNetAPI;
import com.calrevo.hyj.module.offline.bean.OrderBean;
import com.calrevo.hyj.module.offline.bean.UPloadSuccessBean;
import com.calrevo.hyj.module.offline.bean.WebOfflineDataBean;
import com.calrevo.hyj.module.offline.manager.OfflinDateManager;
import com.calrevo.hyj.utils.StringUtil;

import per.sue.gear2.exception.GearException;
import per.sue.gear2.presenter.AbsPresenter;

import rx.Observable;
import rx.Subscriber;

public class AdditionalRecordingPresenter extends AbsPresenter {


  private OfflineApplyNetAPI mOfflineApplyNetAPI = new OfflineApplyNetAPI();
  private ImageDataUploadListener mImageDataUploadListener;

  /**
   * Shared by uploadImgOrder failures and uploadOrder results; the int passed back is the caller's
   * row index, not a server code.
   */
  private UploadListener mUploadListener;

  private WebDataUploadListener mWebDataUploadListener;
  private NewOrderUploadListener newOrderUploadListener;


  /**
   * 图片回调
   */
  public void setmImageDataUploadListener(ImageDataUploadListener imageDataUploadListener) {
    mImageDataUploadListener = imageDataUploadListener;
  }

  /**
   * 注销监听器
   */
  public void removemImageDataUploadListener() {
    mImageDataUploadListener = null;
  }


  public void setmUploadListener(UploadListener uploadListener) {
    mUploadListener = uploadListener;
  }

  public void removemUploadListener() {
    // Clearing does not stop a request in flight: its order is still saved as uploaded, and only
    // the report is dropped.
    mUploadListener = null;
  }

  public void setmWebDataUploadListener(WebDataUploadListener webDataUploadListener) {
    mWebDataUploadListener = webDataUploadListener;
  }

  /**
   * Uploads one stored picture record as it is; the listener gets the answered URL and the same
   * record back.
   */
  public void uploadImg(final ImageData imageData) {
    mOfflineApplyNetAPI.getImage(imageData).subscribe(new Subscriber<String>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
        // The listener is read when the answer comes, so whichever listener is set at that moment
        // gets the result.
        if (mImageDataUploadListener != null) {
          mImageDataUploadListener.onError(e, imageData);
        }
      }

      @Override
      public void onNext(String url) {
        if (mImageDataUploadListener != null) {
          mImageDataUploadListener.onSuccess(url, imageData);
        }
      }
    });
  }

  /**
   * Uploads one picture of an order (type 1 the exit photo, 2 and 3 the camera photos), keeps its
   * answered path on the order, then sends the order's next picture still without a path, or the
   * order itself once all have one. A failure goes to the upload listener with the row index.
   */
  public void uploadImgOrder(final int userId, final String accessToken, String base64, final OrderBean orderBean, final int index, final int type) {
    mOfflineApplyNetAPI.getImage(userId, accessToken, base64).subscribe(new Subscriber<String>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
        if (mUploadListener != null) {
          // A failed picture stops the chain, so the order itself is not sent.
          mUploadListener.onError(index, e);
        }
      }

      @Override
      public void onNext(String path) {
        // Any type other than 1 or 2 is treated as the second camera photo.
        if (type == 1) {
          orderBean.outImgPath = path;
        } else if (type == 2) {
          orderBean.cameriImageonepath = path;
        } else {
          orderBean.cameraimagetwopath = path;
        }
        // Saved after every picture, so paths already answered stay on the stored order even if a
        // later upload fails.
        OfflinDateManager.getInstance().updateOrderBean(orderBean);
        // Only the camera photos are checked here, never the exit photo. For example, take an
        // order with a first camera photo and no second one: the type 1 call stores outImgPath,
        // this check finds cameriImageonepath empty and sends type 2, and on the next pass
        // cameraimagetwo is null, so the order is sent.
        if (orderBean.cameraimageone != null && StringUtil.isEmpty(orderBean.cameriImageonepath)) {
          uploadImgOrder(userId, accessToken, orderBean.cameraimageone, orderBean, index, 2);
        } else if (orderBean.cameraimagetwo != null && StringUtil.isEmpty(orderBean.cameraimagetwopath)) {
          uploadImgOrder(userId, accessToken, orderBean.cameraimagetwo, orderBean, index, 3);
        } else {
          uploadOrderData(index, orderBean);
        }
      }
    });
  }

  /** Sends an order whose pictures are uploaded already (their paths are on the order). */
  public void uploadOrderData(int index, OrderBean orderBean) {
    uploadOrder(mOfflineApplyNetAPI.uploadOrderData(orderBean), index, orderBean);
  }

  /**
   * Sends an order whose pictures are queued for UploadSerice (their keys are on the order, see
   * UpdateOrderInfoSerice.updateImage).
   */
  public void uploadReleaseOrderData(int index, OrderBean orderBean) {
    uploadOrder(mOfflineApplyNetAPI.uploadnewOrderData(orderBean), index, orderBean);
  }

  /** An accepted order is stored as uploaded (status 1), so it is not sent again. */
  private void uploadOrder(Observable<UPloadSuccessBean> request, final int index, final OrderBean orderBean) {
    request.subscribe(new Subscriber<UPloadSuccessBean>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
        if (mUploadListener != null) {
          mUploadListener.onError(index, e);
        }
      }

      @Override
      public void onNext(UPloadSuccessBean uPloadSuccessBean) {
        // Set and saved before the listener check, so the order counts as uploaded even when no
        // listener is set.
        orderBean.status = 1;
        OfflinDateManager.getInstance().updateOrderBean(orderBean);
        if (mUploadListener != null) {
          mUploadListener.onSuccess(index, uPloadSuccessBean);
        }
      }
    });
  }

  /**
   * Sends a stored web record; an error passes on the server's code (GearException), or -1.
   */
  public void uploadWebOrderData(final Long recordId, final WebOfflineDataBean webOfflineDataBean) {
    mOfflineApplyNetAPI.uploadWebOrderData(webOfflineDataBean).subscribe(new Subscriber<String>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
        if (mWebDataUploadListener != null) {
          // A GearException carries the server's code; any other throwable gives -1.
          mWebDataUploadListener.onError(e instanceof GearException ? ((GearException) e).getCode() : -1, webOfflineDataBean);
        }
      }

      @Override
      public void onNext(String s) {
        if (mWebDataUploadListener != null) {
          // The record id reaches only onSuccess; onError gets the bean alone.
          mWebDataUploadListener.onSuccess(recordId, webOfflineDataBean);
        }
      }
    });
  }

  public interface ImageDataUploadListener {
    /**
     * The first argument is the URL answered by the upload, as uploadImg passes it, not a type.
     */
    void onSuccess(String type, ImageData imageData);

    void onError(Throwable e, ImageData imageData);
  }



  public interface WebDataUploadListener {
    void onSuccess(long record_id, WebOfflineDataBean webOfflineDataBean);

    void onError(int reqCode, WebOfflineDataBean webOfflineDataBean);
  }


  public interface UploadListener {
    /**
     * requestcode is the row index given to the upload methods, echoed back on both success and
     * failure.
     */
    void onSuccess(int requestcode, UPloadSuccessBean uPloadSuccessBean);

    void onError(int requestcode, Throwable throwable);
  }

  //------------------上传数据
  public interface NewOrderUploadListener {

    void onSuccess(UPloadSuccessBean uPloadSuccessBean);

    void onError(Throwable e);
  }



}
