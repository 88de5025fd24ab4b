package com.calrevo.hyj.module.offline.presenter;

import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.module.offline.api.OfflineApplyNetAPI;
import com.calrevo.hyj.module.offline.bean.UPloadSuccessBean;
import com.calrevo.hyj.module.offline.bean.WebOfflineDataBean;

import per.sue.gear2.presenter.AbsPresenter;

public class AdditionalRecordingPresenter extends AbsPresenter {


  private OfflineApplyNetAPI mOfflineApplyNetAPI = new OfflineApplyNetAPI();
  private ImageDataUploadListener mImageDataUploadListener;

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

  public interface ImageDataUploadListener {
    void onSuccess(String type, ImageData imageData);

    void onError(Throwable e, ImageData imageData);
  }



  public interface WebDataUploadListener {
    void onSuccess(long record_id, WebOfflineDataBean webOfflineDataBean);

    void onError(int reqCode, WebOfflineDataBean webOfflineDataBean);
  }


  public interface UploadListener {
    void onSuccess(int requestcode, UPloadSuccessBean uPloadSuccessBean);

    void onError(int requestcode, Throwable throwable);
  }

  //------------------上传数据
  public interface NewOrderUploadListener {

    void onSuccess(UPloadSuccessBean uPloadSuccessBean);

    void onError(Throwable e);
  }



}
