/*
 * Sends locally stored records to the server through OrderApi: images, offline web orders,
 * diggers, SG orders and modification orders. Each upload subscribes to the Observable that
 * OrderApi returns. On success or on certain errors, it writes the outcome back through the
 * matching local DAO or manager, then calls the listener for that kind of upload. Listeners are
 * optional and checked for null at every call, so an upload still updates local data when no
 * listener is set. Error handlers cast the Throwable to GearException and branch on its code:
 * -3/-7 for web orders, -3/-4 for diggers and SG orders.
 */
package com.calrevo.hyj.project.module.order.presenter;

import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.project.bean.ModificationWebOrder;
import com.calrevo.hyj.project.bean.WebOrder;
import com.calrevo.hyj.project.module.excavator.bean.Digger;
import com.calrevo.hyj.project.module.excavator.dao.DiggerManager;
import com.calrevo.hyj.project.module.mock.bean.SGOrder;
import com.calrevo.hyj.project.module.mock.db.SGDao;
import com.calrevo.hyj.project.module.order.api.OrderApi;
import com.calrevo.hyj.project.module.order.bean.OrderResult;
import com.calrevo.hyj.project.module.order.dao.OrderManager;
import com.calrevo.hyj.utils.StringUtil;

import org.json.JSONObject;

import per.sue.gear2.exception.GearException;

import rx.Subscriber;

public class OrderPresenter{
    /**
     * Created once in the constructor and shared by every upload method.
     */
    OrderApi mOrderApi;
    /**
     * Each listener field holds one listener; setting a new one replaces the old. The remove
     * methods set it to null, so later results are dropped. mUploadListener is shared by both
     * offline web order uploads.
     */
    private UploadListener mUploadListener;
    private ImageDataUploadListener mImageDataUploadListener;
    private UploadDiggerListener mUploadDiggerListener;
    private UploadSGListener mUploadSGListener;
    private UploadModificationListener mUploadModificationListener;

    public OrderPresenter() {
        mOrderApi =new OrderApi();
    }

    public void setmUploadListener(UploadListener mUploadListener) {
        this.mUploadListener = mUploadListener;
    }

    public void removemUploadListener() {
        this.mUploadListener = null;
    }

    public void setmImageDataUploadListener(ImageDataUploadListener mImageDataUploadListener) {
        this.mImageDataUploadListener = mImageDataUploadListener;
    }

    public void removemImageDataUploadListener() {
        this.mImageDataUploadListener = null;
    }

    public void setmUploadDiggerListener(UploadDiggerListener mUploadDiggerListener) {
        this.mUploadDiggerListener = mUploadDiggerListener;
    }

    public void removemUploadDiggerListener() {
        this.mUploadDiggerListener = null;
    }

    public UploadSGListener getmUploadSGListener() {
        return mUploadSGListener;
    }

    public void setmUploadSGListener(UploadSGListener mUploadSGListener) {
        this.mUploadSGListener = mUploadSGListener;
    }

    public void setModificationWebOrderListener(UploadModificationListener listener){
        this.mUploadModificationListener = listener;
    }


    /**
     * Only forwards the result; the stored ImageData is not changed here, so the caller must
     * record the upload itself.
     */
    public void uploadImg(final ImageData imageData) {
        mOrderApi.getImage(imageData).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                if (mImageDataUploadListener != null) {
                    mImageDataUploadListener.onError(e, imageData);
                }
            }
            @Override
            public void onNext(String s) {
                if (mImageDataUploadListener != null) {
                    mImageDataUploadListener.onSuccess(s, imageData);
                }
            }
        });
    }


    /**
     * On success the order is saved as status 1 and uploaded 1. On error, codes -3 and -7 save a
     * status but never set uploaded.
     */
    public void uploadOfflineOrder(final WebOrder webOrder) {
        mOrderApi.updateOfflineOrder(webOrder).subscribe(new Subscriber<OrderResult>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // The cast throws if the error is not a GearException. The catch below then still
                // reports the error, without saving any status.
                try {
                    // Any other code leaves the stored order untouched.
                    if (((GearException) e).getCode() == -3 ||
                            ((GearException) e).getCode() == -7) {
                        String json = ((GearException) e).getJson();
                        // Only a -7 with a non-empty JSON body can give status 3, when its
                        // "status" field is -1. For example, {"status":-1} gives 3, while
                        // {"status":0}, a body without status, or code -3 gives 1. A non-numeric
                        // status throws and skips the save.
                        if (((GearException) e).getCode() == -7 && !StringUtil.isEmpty(json)) {
                            JSONObject result = new JSONObject(json);
                            if (result.has("status")) {
                                if (result.getInt("status") == -1) {
                                    webOrder.setStatus(3);
                                } else {
                                    webOrder.setStatus(1);
                                }
                            } else {
                                webOrder.setStatus(1);
                            }
                        } else {
                            webOrder.setStatus(1);
                        }
                        // The order is saved before the listener hears about the error.
                        OrderManager.getInstance().updateOrderBean(webOrder);
                    }
                    if (mUploadListener != null) {
                        mUploadListener.onError(e, webOrder);
                    }

                } catch (Exception e1) {
                    if (mUploadListener != null) {
                        mUploadListener.onError(e, webOrder);
                    }
                }
            }
            @Override
            public void onNext(OrderResult result) {
                // This is the only path that sets uploaded to 1.
                webOrder.setStatus(1);
                webOrder.setUploaded(1);
                OrderManager.getInstance().updateOrderBean(webOrder);
                if (mUploadListener != null) {
                    mUploadListener.onSuccess(result);
                }
            }
        });
    }

    /**
     * 上传离线情况下的订单信息
     */
    public void uploadOfflineInOrder(final WebOrder webOrder) {
        // Same status handling as uploadOfflineOrder, but through updateOfflineInOrder. Both
        // methods report to mUploadListener, and onSuccess does not say which order succeeded.
        mOrderApi.updateOfflineInOrder(webOrder).subscribe(new Subscriber<OrderResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    if (((GearException) e).getCode() == -3 || ((GearException) e).getCode() == -7) {
                        String json = ((GearException) e).getJson();
                        if (((GearException) e).getCode() == -7 && !StringUtil.isEmpty(json)) {
                            JSONObject result = new JSONObject(json);
                            if (result.has("status")) {
                                if (result.getInt("status") == -1) {
                                    webOrder.setStatus(3);
                                } else {
                                    webOrder.setStatus(1);
                                }
                            } else {
                                webOrder.setStatus(1);
                            }
                        } else {
                            webOrder.setStatus(1);
                        }
                        OrderManager.getInstance().updateOrderBean(webOrder);
                    }
                    if (mUploadListener != null) {
                        mUploadListener.onError(e, webOrder);
                    }
                } catch (Exception e1) {
                    if (mUploadListener != null) {
                        mUploadListener.onError(e, webOrder);
                    }
                }
            }

            @Override
            public void onNext(OrderResult result) {
                webOrder.setStatus(1);
                webOrder.setUploaded(1);
                OrderManager.getInstance().updateOrderBean(webOrder);
                if (mUploadListener != null) {
                    mUploadListener.onSuccess(result);
                }
            }
        });
    }

    /**
     * Both callbacks get the ImageData that was sent, so the caller can match each response to its
     * record.
     */
    public interface ImageDataUploadListener {
        public void onSuccess(String s, ImageData mImage);

        public void onError(Throwable e, ImageData mImage);
    }

    /**
     * onError gets the order after its status may already have been changed and saved.
     */
    public interface UploadListener {
        public void onSuccess(OrderResult result);

        public void onError(Throwable e, WebOrder webOrder);
    }

    /**
     * Success and error codes -3 or -4 both store the digger with isUpload 1. Other codes leave it
     * unchanged.
     */
    public void uploadDigger(final Digger digger){
        mOrderApi.updateDigger(digger).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                GearException gearException = (GearException) e;
                if (gearException.getCode() == -3
                        || gearException.getCode() == -4) {
                    digger.setIsUpload(1);
                    DiggerManager.getInstance().updateDiggerData(digger);
                }
                if (mUploadDiggerListener != null) {
                    mUploadDiggerListener.onError(e, digger);
                }

            }

            @Override
            public void onNext(String s) {
                digger.setIsUpload(1);
                DiggerManager.getInstance().updateDiggerData(digger);
                if (mUploadDiggerListener != null) {
                    mUploadDiggerListener.onSuccess(s);
                }
            }
        });
    }

    /**
     * onSuccess receives only the server string, not the Digger.
     */
    public interface UploadDiggerListener {
        public void onSuccess(String s);

        public void onError(Throwable e, Digger digger);
    }

    /**
     * Chooses the endpoint from type 1 to 4. A null order or any other type sends nothing and
     * calls no listener.
     */
    public void uploadSG(final SGOrder sgOrder) {
        if (sgOrder != null) {
            if (sgOrder.type == 1) {
                // Type 1 goes to uploadSGINOrder.
                mOrderApi.uploadSGINOrder(sgOrder).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        GearException gearException = (GearException) e;
                        // Other error codes leave isUpload as it was. Only -3 and -4 are saved,
                        // and neither equals the success value 1.
                        if (gearException.getCode() == -3
                                || gearException.getCode() == -4) {
                            sgOrder.setIsUpload(gearException.getCode());//把上传标志改为异常码
                            SGDao.getInstance().updateSGOrder(sgOrder);
                        }
                        if (mUploadSGListener != null) {
                            mUploadSGListener.onError(e, sgOrder);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // Success stores 1 even if an earlier attempt stored an error code.
                        sgOrder.setIsUpload(1);
                        SGDao.getInstance().updateSGOrder(sgOrder);
                        if (mUploadSGListener != null) {
                            mUploadSGListener.onSuccess(s);
                        }
                    }
                });
            } else if (sgOrder.type == 2) {
                // Type 2 goes to uploadSGOutOrder, with the same flag handling as type 1.
                mOrderApi.uploadSGOutOrder(sgOrder).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        GearException gearException = (GearException) e;
                        if (gearException.getCode() == -3
                                || gearException.getCode() == -4) {
                            sgOrder.setIsUpload(gearException.getCode());//把上传标志改为异常码
                            SGDao.getInstance().updateSGOrder(sgOrder);
                        }
                        if (mUploadSGListener != null) {
                            mUploadSGListener.onError(e, sgOrder);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        sgOrder.setIsUpload(1);
                        SGDao.getInstance().updateSGOrder(sgOrder);
                        if (mUploadSGListener != null) {
                            mUploadSGListener.onSuccess(s);
                        }
                    }
                });
            } else if (sgOrder.type == 3) {

                // Type 3 goes to uploadSGInSupplyINfo, with the same flag handling.
                mOrderApi.uploadSGInSupplyINfo(sgOrder).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        GearException gearException = (GearException) e;
                        if (gearException.getCode() == -3
                                || gearException.getCode() == -4) {
                            sgOrder.setIsUpload(gearException.getCode());//把上传标志改为异常码
                            SGDao.getInstance().updateSGOrder(sgOrder);
                        }
                        if (mUploadSGListener != null) {
                            mUploadSGListener.onError(e, sgOrder);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        sgOrder.setIsUpload(1);
                        SGDao.getInstance().updateSGOrder(sgOrder);
                        if (mUploadSGListener != null) {
                            mUploadSGListener.onSuccess(s);
                        }
                    }
                });
            } else if (sgOrder.type == 4) {
                // Type 4 goes to uploadSGOutInSupplyINfo, with the same flag handling.
                mOrderApi.uploadSGOutInSupplyINfo(sgOrder).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        GearException gearException = (GearException) e;
                        if (gearException.getCode() == -3
                                || gearException.getCode() == -4) {
                            sgOrder.setIsUpload(gearException.getCode());//把上传标志改为异常码
                            SGDao.getInstance().updateSGOrder(sgOrder);
                        }
                        if (mUploadSGListener != null) {
                            mUploadSGListener.onError(e, sgOrder);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        sgOrder.setIsUpload(1);
                        SGDao.getInstance().updateSGOrder(sgOrder);
                        if (mUploadSGListener != null) {
                            mUploadSGListener.onSuccess(s);
                        }
                    }
                });
            }

        }
    }

    /**
     * A null argument sends nothing. Errors leave the stored record unchanged; only success sets
     * isUpload to 1 and passes the record to OrderManager.getModificationWebOrderIsUpload.
     */
    public void uploadModificationWebOrder(final ModificationWebOrder modificationWebOrder){
        if (modificationWebOrder != null) {
            mOrderApi.modificationWebOrder(modificationWebOrder).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (mUploadModificationListener != null) {
                        mUploadModificationListener.onError(e, modificationWebOrder);
                    }
                }

                @Override
                public void onNext(String s) {
                    if(modificationWebOrder!=null){
                        modificationWebOrder.setIsUpload(1);
                        OrderManager.getInstance().getModificationWebOrderIsUpload(modificationWebOrder);
                    }

                    if (mUploadModificationListener != null) {
                        mUploadModificationListener.onSuccess(s);
                    }
                }
            });
        }
    }

    /**
     * onError gets the SGOrder after its isUpload may have been changed to the error code.
     */
    public interface UploadSGListener {
        public void onSuccess(String s);

        public void onError(Throwable e, SGOrder sgOrder);
    }

    /**
     * onSuccess receives only the server string; onError gets the record that was sent.
     */
    public interface UploadModificationListener{
        public void onSuccess(String s);
        public void onError(Throwable e,ModificationWebOrder modificationWebOrder);
    }
}
