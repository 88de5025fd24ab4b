/*
 * Sends stored image records to the server one at a time, as a chain driven by presenter
 * callbacks. uploadImage drains the in-memory queue or refills it from the image table. upload
 * takes the head, reads its image file as base64, fills in missing credentials and hands it to the
 * presenter, whose onSuccess marks the record uploaded and continues the chain. The static
 * isupload flag and the startupload marker work as they do in UpdateOrderInfoSerice, so repeated
 * start commands do not run two chains.
 */
package com.calrevo.hyj.module.offline.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;

import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.offline.manager.UploadDBMessage;
import com.calrevo.hyj.module.offline.presenter.AdditionalRecordingPresenter;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.ImageFactory;
import com.calrevo.hyj.utils.StringUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class UploadSerice extends Service implements AdditionalRecordingPresenter.ImageDataUploadListener{
    private AdditionalRecordingPresenter presenter;
    /**
     * Records waiting to be sent; copyDate and addImageData append to the tail, and upload takes
     * the head.
     */
    private LinkedList<ImageData> mUploadImage = new LinkedList<>();
    ImageData poll;
    private static boolean isupload;
    private int count;
    public static int startupload = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        startupload = 1;
        presenter = new AdditionalRecordingPresenter();
        presenter.setmImageDataUploadListener(this);

        List<ImageData> mImageData = UploadDBMessage.getInstance().getImageData();
        // The cast requires getImageData to return an ArrayList; records are queued in the order
        // it returns them.
        copyDate((ArrayList<ImageData>) mImageData);

        if (mUploadImage == null) {
            mUploadImage = new LinkedList<>();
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
        // onCreate already began the chain, so only later start commands call uploadImage, and
        // only while no chain is running.
        if(startupload == 1){
            startupload = 0;
        } else {
            if(!isupload) uploadImage();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void uploadImage() {
        if(mUploadImage == null){
            mUploadImage = new LinkedList<>();
        }

        if(mUploadImage.size() > 0){
            upload();
        } else {
            List<ImageData> mImageData = UploadDBMessage.getInstance().getImageData();
            if(mImageData.size() > 0){
                mUploadImage.addAll(mImageData);
                upload();
            } else {
                UploadDBMessage.getInstance().deleteImageData();
                isupload = false;
            }
        }
    }

    public void upload(){
        poll = mUploadImage.poll();
        if (poll!=null){
            isupload = true;
            // pic is read from the local file at send time, so storage only needs the path; a
            // record with an empty path keeps whatever pic it already had.
            if (!StringUtil.isEmpty(poll.imagePath))
                poll.pic = ImageFactory.getBaseBitmap(poll.imagePath);

            // A record with no readable image is deleted from the table and skipped, and upload
            // recurses to the next head.
            if (poll!=null&&poll.pic!=null&&!(poll.pic.length()<=0)) {
                // Records stored without a token receive the current account's user id and token
                // here.
                if (StringUtil.isEmpty(poll.token)) {
                    if (AccountDataRepository.instance()!=null&&AccountDataRepository.instance().getApplyTokenBean() != null){
                        poll.userId = "" + AccountDataRepository.instance().getApplyTokenBean().user_id;
                        poll.token = AccountDataRepository.instance().getApplyTokenBean().access_token_apply;
                        presenter.uploadImg(poll);
                    } else {
                        // With no token bean, the record leaves the queue but stays in the table,
                        // so it is picked up again once the queue empties and uploadImage reloads
                        // from storage.
                        upload();
                    }
                } else {
                    presenter.uploadImg(poll);
                }
            } else {
                if (poll!=null)
                    UploadDBMessage.getInstance().deleteImageDataDao(poll);
                upload();
            }
        } else {
            isupload = false;
        }
    }

    public void addImageData(ImageData imageData){
        if (mUploadImage != null) {
            mUploadImage.offer(imageData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        startupload = 0;
    }

    @Override
    public void onError(Throwable e, ImageData data) {
        // The failed record is not requeued. After a first or second consecutive failure the chain
        // moves on to the next record; at the third it stops with isupload cleared until a later
        // start command or clearRepetition restarts it. Only onSuccess resets count.
        count ++ ;
        if(count > 2){
            isupload = false;
        } else {
            uploadImage();
        }
    }

    @Override
    public void onSuccess(String url, ImageData data) {
        count = 0;
        // pic is cleared before the update so the base64 content is not written back to the table,
        // and isUpload 1 marks the record as done.
        data.pic = null;
        data.isUpload = 1;
        try {
            data.updateTime = DateUtils.dateFormat(new Date(),"yyyy-MM-dd HH:mm:ss");
            UploadDBMessage.getInstance().update(data);
            uploadImage();
        } catch (ParseException e) {
            // If time formatting fails, the record is still saved without a new updateTime and the
            // chain continues.
            UploadDBMessage.getInstance().update(data);
            uploadImage();
            e.printStackTrace();
        }
    }

    /**
     * Merges the table's records into the queue, skipping any already queued or currently in
     * flight as judged by ImageData.equals; when the queue is empty, all of them are added. If no
     * chain is running, deleteImageData runs and uploadImage restarts sending.
     */
    public void clearRepetition(){
        List<ImageData> mImageData = UploadDBMessage.getInstance().getImageData();
        if(mUploadImage.size() > 0){
            for (int i = 0; i <mImageData.size(); i++) {
                ImageData imageData = mImageData.get(i);

                // queue only entries that are neither pending nor currently uploading
                if(!mUploadImage.contains(imageData) && !imageData.equals(poll)){
                    addImageData(imageData);
                }
            }
        } else {
            mUploadImage.addAll(mImageData);
        }

        if(!isupload){
            UploadDBMessage.getInstance().deleteImageData();
            uploadImage();
        }
    }

    public void copyDate(ArrayList<ImageData> imageDatas){
        if (mUploadImage == null) {
            mUploadImage = new LinkedList<>();
        }

        for (ImageData imageData : imageDatas) {
            mUploadImage.offer(imageData);
        }
    }
}
