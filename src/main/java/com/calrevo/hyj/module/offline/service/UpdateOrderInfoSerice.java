/*
 * Uploads the logged-in user's offline orders one at a time, as a chain driven by presenter
 * callbacks. onCreate and onStartCommand feed uploadImage, which drains the in-memory queue or
 * refills it from offline storage. upload takes the head order, moves any inline image data into
 * separately stored image records via updateImage, then sends the order. onSuccess and onError
 * both call back into uploadImage, so the next order starts only after the previous one has
 * answered, and a success also starts UploadSerice. The static isupload flag marks a running chain
 * so that a new start command does not begin a second one.
 */
package com.calrevo.hyj.module.offline.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import androidx.annotation.Nullable;
import android.util.Log;

import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.offline.bean.OrderBean;
import com.calrevo.hyj.module.offline.bean.UPloadSuccessBean;
import com.calrevo.hyj.module.offline.manager.OfflinDateManager;
import com.calrevo.hyj.module.offline.manager.UploadDBMessage;
import com.calrevo.hyj.module.offline.presenter.AdditionalRecordingPresenter;
import com.calrevo.hyj.utils.Constant;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.ImageFactory;
import com.calrevo.hyj.utils.StringUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class UpdateOrderInfoSerice extends Service implements AdditionalRecordingPresenter.UploadListener{
    private AdditionalRecordingPresenter presenter;
    /**
     * Pending orders, taken from the head by upload; an order that cannot be prepared is put back
     * at the head with addFirst.
     */
    private LinkedList<OrderBean> mUploadOrder = new LinkedList<>();
    /**
     * The order currently being sent, held in a field because upload fills it and the next poll
     * replaces it.
     */
    OrderBean poll;
    /**
     * Static, so every instance shares it: true while an order is in flight, false once the queue
     * and storage are both empty or a chain pauses.
     */
    private static boolean isupload;
    /**
     * Consecutive failures; onSuccess resets it, and once it is above 2 every further failure
     * waits five seconds before retrying.
     */
    private int count;
    /**
     * Set to 1 in onCreate so that the onStartCommand which follows creation does not start a
     * second chain on top of the one onCreate already began.
     */
    public static int startupload = 0;

    @Override
    public void onCreate() {
        startupload = 1;
        presenter = new AdditionalRecordingPresenter();
        // The listener must be registered before any upload, because the chain only advances
        // through onSuccess and onError.
        presenter.setmUploadListener(this);
        super.onCreate();
        try {
            if (OfflinDateManager.getInstance()!=null&&OfflinDateManager.getInstance().getApplyBean() != null) {
                int user_id = OfflinDateManager.getInstance().getApplyBean().user_id;

                if (AccountDataRepository.instance().isLogin()) {
                    List<OrderBean> uploadOrderBeen =  OfflinDateManager.getInstance().getAdminUploadOrderBean(user_id);

                    if(uploadOrderBeen.size() > 0){
                        copyDate((ArrayList<OrderBean>) uploadOrderBeen);
                    }
                }
            }

        }catch (Exception e){
            // Matches when toString begins with the 49-character class name of
            // SQLiteBlobTooBigException followed by a message; the length check keeps substring
            // from throwing on shorter strings, and in that case every stored order is deleted.
            if(!StringUtil.isEmpty(e.toString()) && e.toString().length() > 49 && "android.database.sqlite.SQLiteBlobTooBigException".equals(e.toString().substring(0,49))){
                UploadDBMessage.getInstance().deleteOrderAll();
            }
        }

        if (mUploadOrder == null) {
            mUploadOrder = new LinkedList<>();
        }
        uploadImage();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The first start after onCreate only clears the marker, since onCreate already called
        // uploadImage; later starts begin a chain only while none is running.
        if(startupload == 1){
            startupload = 0;
        } else {
            Log.d("xxxsss",isupload + ":当前上传状态");
            if(!isupload) uploadImage();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void uploadImage() {
        if(mUploadOrder == null){
            mUploadOrder = new LinkedList<>();
        }

        // Queued orders go first; storage is read only once the queue is empty, so orders loaded
        // earlier are not queued twice.
        if(mUploadOrder.size() > 0){
            upload();
        } else {
            List<OrderBean> uploadOrderBeen = null;
            try {
                if (OfflinDateManager.getInstance()!=null&&OfflinDateManager.getInstance().getApplyBean() != null) {
                    int user_id = OfflinDateManager.getInstance().getApplyBean().user_id;

                    if (AccountDataRepository.instance().isLogin()) {
                        uploadOrderBeen =  OfflinDateManager.getInstance().getAdminUploadOrderBean(user_id);

                        if (!(uploadOrderBeen.size() > 0)) {
                            uploadOrderBeen = null;
                        }
                    }
                }
            }catch (Exception e){
                if(!StringUtil.isEmpty(e.toString()) && e.toString().length() > 49 && "android.database.sqlite.SQLiteBlobTooBigException".equals(e.toString().substring(0,49))){
                    UploadDBMessage.getInstance().deleteOrderAll();
                }
            }

            if(uploadOrderBeen != null && uploadOrderBeen.size() > 0){
                mUploadOrder.addAll(uploadOrderBeen);
                upload();
            } else {
                // Nothing is left to send, so deleteImageData runs on the image table and the
                // chain ends with isupload cleared.
                UploadDBMessage.getInstance().deleteImageData();
                isupload = false;
            }
        }
    }

    public void upload(){
        poll = mUploadOrder.poll();
        if (poll !=null){
            isupload = true;
            // An order with no outImgPath but a saveImgDate longer than 200 characters still
            // carries its image inline; those images are stored as ImageData records first, and
            // the fields are replaced with the generated server paths before the order is sent.
            if (StringUtil.isEmpty(poll.outImgPath)&&poll.saveImgDate!=null&&  poll.saveImgDate.length()>200){
                if (OfflinDateManager.getInstance() != null && OfflinDateManager.getInstance().getApplyBean() != null) 	{
                    int user_id = OfflinDateManager.getInstance().getApplyBean().user_id;
                    poll.outImgPath = updateImage(String.valueOf(user_id), poll.saveImgDate);

                    // inImgPath reuses the same path, so both fields refer to the single image
                    // saved from saveImgDate.
                    poll.inImgPath = poll.outImgPath;
                    if (poll.cameraimageone != null && poll.cameraimageone.length()>200) {
                        poll.cameraimageone = updateImage(String.valueOf(user_id), poll.cameraimageone);
                    }
                    if (poll.cameraimagetwo != null && poll.cameraimagetwo.length()>200) {
                        poll.cameraimagetwo = updateImage(String.valueOf(user_id), poll.cameraimagetwo);
                    }

                    if (poll!=null){
                        // Saving the rewritten order keeps storage holding the short paths;
                        // because outImgPath is now set, a reload does not store the images again.
                        OfflinDateManager.getInstance().updateOrderBean(poll);
                        presenter.uploadReleaseOrderData(0,poll);
                    } else {
                        isupload = false;
                    }
                } else {
                    // Without the apply bean there is no user id to tag the images with, so the
                    // order returns to the head and the chain pauses until the next start command.
                    mUploadOrder.addFirst(poll);
                    isupload = false;
                }
            } else {
                if (poll!=null){
                    // Orders that already hold a path, or whose saveImgDate is 200 characters or
                    // shorter, are sent unchanged.
                    presenter.uploadReleaseOrderData(0,poll);
                } else {
                    isupload = false;
                }
            }
        } else {
            isupload = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        startupload = 0;
    }

    public void copyDate(ArrayList<OrderBean> imageDatas){
        if (mUploadOrder == null) {
            mUploadOrder = new LinkedList<>();
        }

        for (OrderBean imageData : imageDatas) {
            mUploadOrder.offer(imageData);
        }
    }

    @Override
    public void onError(int index, Throwable e) {
        // The failed order was polled and is not put back; uploadImage moves on to the next queued
        // order, and the failed one returns only if a later reload from storage lists it again. At
        // count 1 and 2 the retry is immediate; from the third consecutive failure on, each retry
        // waits 5000 ms.
        Log.d("xxxsss",isupload + ":上传失败");
        count ++ ;
        if(count > 2){
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Log.d("xxxsss",isupload + ":再次上传");
                    uploadImage();
                }
            }, 5000);
        } else {
            uploadImage();
        }
    }

    @Override
    public void onSuccess(int index, UPloadSuccessBean pUPloadSuccessBean) {
        Log.d("xxxsss",isupload + ":上传成功");
        count = 0;
        uploadImage();
        // Starting UploadSerice pushes the image records written by updateImage; if it is already
        // running, its onStartCommand starts a chain only when its own isupload is false.
        startService(new Intent(UpdateOrderInfoSerice.this,UploadSerice.class));
    }

    /**
     * Saves one base64 image to a local file, records it in the image table for UploadSerice, and
     * returns the server path the order should use. The path is "uploader/", the current date as
     * yyyyMMdd, "/", then the first 13 of the 32 hex characters of a random UUID with its hyphens
     * removed, then ".png"; if date formatting throws, the date part stays empty and the path
     * becomes "uploader//<13 chars>.png".
     */
    public String updateImage(String userId, String data) {
        String dirNode = "";
        try {
            dirNode = DateUtils.dateFormat(new Date(), "yyyyMMdd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String imgPath = "uploader/" + dirNode + "/" + UUID.randomUUID().toString().replace("-", "").substring(0, 13) + ".png";
        ImageData imd = new ImageData();
        imd.path = imgPath;
        data = "data:image/jpeg;base64," + data;
        String url = ImageFactory.saveBitmap(Constant.IMAGE_PATH, data);
        imd.userId = userId;
        imd.imagePath = url;
        // The token stays null when there is no token bean; UploadSerice.upload fills in a missing
        // token when it sends the record.
        if(AccountDataRepository.instance() != null && AccountDataRepository.instance().getApplyTokenBean() != null){
            imd.token = AccountDataRepository.instance().getApplyTokenBean().access_token_apply;
        }
        try {
            imd.inTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        UploadDBMessage.getInstance().insertImageData(imd);
        return imgPath;
    }
}
