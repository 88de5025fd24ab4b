/*
 * Uploads locally recorded images through OssManager, one queued ImageData at a time, and writes
 * each result back through UploadDBMessage. The in-memory queue is filled from the database.
 * upload() deletes rows whose image file is missing or empty, fills in the user id and token, and
 * hands the row to OssManager, whose callbacks continue the chain. Before each upload, the row's
 * updateTime and its file modification time are recorded. A success is rejected if either changed
 * during the upload. Start requests that arrive during a chain set pendingRescan, so the database
 * is read again once the queue drains.
 */
package com.calrevo.hyj.project.module.order.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.module.offline.manager.UploadDBMessage;
import com.calrevo.hyj.module.offline.presenter.AdditionalRecordingPresenter;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.oss.OssManager;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.StringUtil;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class UploadSerice extends Service implements AdditionalRecordingPresenter.ImageDataUploadListener {
    public static int startupload;//首次启动标记，onCreate 之后的第一次 onStartCommand 不再重复上传
    /**
     * Static and shared across instances. It is true while a row is being sent, and false once the
     * chain stops.
     */
    private static boolean isupload = false;//标识上传操作
    private AdditionalRecordingPresenter presenter;
    ImageData poll;
    private LinkedList<ImageData> mUploadImage = new LinkedList<>();
    /**
     * Counts failures in a row since the last success. The third failure in a row stops the chain.
     */
    private int count;
    // 上传进行中收到新的启动请求时置位，队列跑空后重新扫描数据库
    private boolean pendingRescan = false;
    /**
     * Time the current upload began. A file modified after this moment marks the result as stale.
     */
    private long currentUploadStartMs;
    /**
     * File modification time when the upload began, or 0 if the file was missing.
     */
    private long currentUploadFileMtimeSnapshot;
    /**
     * Row updateTime when the upload began. Null means the row had none.
     */
    private String currentUploadUpdateTimeSnapshot;

    @Override
    public void onCreate() {
        super.onCreate();
        startupload = 1;
        presenter = new AdditionalRecordingPresenter();
        presenter.setmImageDataUploadListener(this);
        // The cast needs getImageData to return an ArrayList. An empty list leaves the queue
        // empty, and uploadImage then queries again.
        ArrayList<ImageData> imageData = (ArrayList<ImageData>) UploadDBMessage.getInstance().getImageData();
        copyDate(imageData);
        if (mUploadImage == null) {
            mUploadImage = new LinkedList<>();
        }
        uploadImage();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The first call after onCreate only clears the flag. Later calls start a chain when idle.
        // Otherwise they set pendingRescan, so the running chain reads the database again when it
        // drains, and no second chain starts.
        if (startupload == 1) {
            startupload = 0;
        } else {
            if (!isupload) {
                uploadImage();
            } else {
                // 正在上传，记下待重新扫描
                pendingRescan = true;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void uploadImage() {
        if (mUploadImage == null) {
            mUploadImage = new LinkedList<>();
        }
        if (mUploadImage.size() > 0) {
            upload();
        } else {
            ArrayList<ImageData> imageData = (ArrayList<ImageData>) UploadDBMessage.getInstance().getImageData();
            if (imageData.size() > 0) {
                mUploadImage.addAll(imageData);
                upload();
            } else {
                isupload = false;
                // 数据库中已无待上传数据时，处理一次待重新扫描的请求
                if (pendingRescan) {
                    pendingRescan = false;
                    // A second read picks up rows saved since the read just above. If none appear,
                    // the service stays idle.
                    ArrayList<ImageData> later = (ArrayList<ImageData>) UploadDBMessage.getInstance().getImageData();
                    if (later != null && later.size() > 0) {
                        mUploadImage.addAll(later);
                        upload();
                    }
                }
            }
        }
    }

    public void upload() {
        // Each path below either hands the row to OssManager or recurses to the next row, so the
        // chain keeps moving without waiting for a callback.
        poll = mUploadImage.poll();
        if (poll != null) {
            isupload = true;
            //在此调用上传接口
            boolean exists = false;

            // 本地图片已不存在/为空，直接从上传队列移除并跳过，避免无限重试
            if (!StringUtil.isEmpty(poll.imagePath)) {
                File imageFile = new File(poll.imagePath);
                if (imageFile.exists() && imageFile.length() > 0) {
                    exists = true;
                }
            }

            if (exists) {
                // The snapshot is taken just before the request, so any change during the upload
                // is measured against this moment.
                poll.pic = null;
                snapshotUploadVersion(poll);
                // A row without a token gets the current user's id and token. With no logged-in
                // user, the row is skipped in memory but stays in the database.
                if (StringUtil.isEmpty(poll.token)) {
                    if (AccountDataManager.getInstance() != null) {
                        if (AccountDataManager.getInstance().getUserInfo() != null) {
                            String id = String.valueOf(AccountDataManager.getInstance().getUserInfo().getId()) ;
                            poll.userId = id;
                            poll.token = AccountDataManager.getInstance().getUserInfo().getToken();
                            ossUploadImg(poll);
                        } else {
                            upload();
                        }
                    } else {
                        upload();
                    }
                } else {
                    ossUploadImg(poll);
                }
            } else {
                //从数据库移除此条记录并继续下一条，避免无限重试
                UploadDBMessage.getInstance().deleteImageDataDao(poll);
                upload();
            }
        } else {
            // Queue empty: the service goes idle. The chain continues only if a rescan was
            // requested while it ran.
            isupload = false;
            // 队列跑空，处理待重新扫描的请求
            if (pendingRescan) {
                pendingRescan = false;
                uploadImage();
            }
        }
    }

    /**
     * Records the upload start time, the row's updateTime and its file modification time, which
     * isStaleAfterWatermark compares against later.
     */
    private void snapshotUploadVersion(ImageData task) {
        currentUploadStartMs = System.currentTimeMillis();
        currentUploadUpdateTimeSnapshot = task != null ? task.updateTime : null;
        currentUploadFileMtimeSnapshot = 0;
        if (task != null && !StringUtil.isEmpty(task.imagePath)) {
            File file = new File(task.imagePath);
            if (file.exists()) {
                currentUploadFileMtimeSnapshot = file.lastModified();
            }
        }
    }

    /**
     * A changed file counts only if its modification time is newer than both the snapshot and the
     * start time. For example, with a snapshot of 1000 and a start of 5000, an mtime of 6000 is
     * stale and an mtime of 4000 is not. Next, the row is looked up by path. A missing path, row
     * or updateTime counts as unchanged. A null snapshot against a present updateTime counts as
     * changed.
     */
    private boolean isStaleAfterWatermark(ImageData task) {
        if (task == null) {
            return false;
        }

        if (!StringUtil.isEmpty(task.imagePath)) {
            File file = new File(task.imagePath);
            if (file.exists()) {
                long currentMtime = file.lastModified();
                if (currentMtime > currentUploadFileMtimeSnapshot && currentMtime > currentUploadStartMs) {
                    return true;
                }
            }
        }

        if (StringUtil.isEmpty(task.path)) {
            return false;
        }

        List<ImageData> currentRows = UploadDBMessage.getInstance().queryONE(task.path);
        if (currentRows == null || currentRows.isEmpty()) {
            return false;
        }

        String currentUpdateTime = currentRows.get(0).getUpdateTime();
        if (StringUtil.isEmpty(currentUpdateTime)) {
            return false;
        }

        if (currentUploadUpdateTimeSnapshot == null) {
            return true;
        }

        return !currentUpdateTime.equals(currentUploadUpdateTimeSnapshot);
    }

    /**
     * Uses the current database row, or the completed task if no row matches its path. It marks
     * that row not uploaded with a fresh updateTime, then sets pendingRescan so the database is
     * read again once the queue drains.
     */
    private void rejectStaleSuccess(ImageData completedTask) {
        ImageData currentDbRow = completedTask;
        if (!StringUtil.isEmpty(completedTask.path)) {
            List<ImageData> currentRows = UploadDBMessage.getInstance().queryONE(completedTask.path);
            if (currentRows != null && !currentRows.isEmpty()) {
                currentDbRow = currentRows.get(0);
            }
        }
        currentDbRow.pic = null;
        currentDbRow.isUpload = 0;
        try {
            currentDbRow.updateTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            // ignore
        }

        UploadDBMessage.getInstance().update(currentDbRow);
        pendingRescan = true;
        uploadImage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        startupload = 0;
    }

    @Override
    public void onError(Throwable theme, ImageData imageData) {
        // The first and second failures in a row each move on to the next queued row. The third
        // failure stops the chain unless a rescan is pending. The failed row is not put back into
        // the queue.
        count++;
        if (count > 2) {
            isupload = false;
            // 失败次数超过 2 次后不再重试，只处理待重新扫描的请求
            if (pendingRescan) {
                pendingRescan = false;
                uploadImage();
            }
        } else {
            uploadImage();
        }
    }

    public void copyDate(ArrayList<ImageData> list) {
        if (mUploadImage == null) {
            mUploadImage = new LinkedList<>();
        }
        for (ImageData imageData : list) {
            mUploadImage.offer(imageData);
        }
    }

    public void ossUploadImg(ImageData imageData) {
        // OssManager is obtained through init on every upload. This service is the listener, so
        // the result arrives in onSuccess or onError.
        OssManager manager =
                OssManager.getInstance().init(getApplicationContext(), "oss-cn-shenzhen.aliyuncs.com", "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", "");
        manager.upload(imageData, this);
    }


    /**
     * Resets the failure count, then either rejects a stale result or marks the row uploaded and
     * continues with the next row.
     */
    @Override
    public void onSuccess(String string, ImageData imageData) {

        count = 0;
        // 上传完成后清空内存中的 pic 字段
        if (imageData != null) {
            imageData.pic = null;
        }

        if (isStaleAfterWatermark(imageData)) {
            rejectStaleSuccess(imageData);
            return;
        }

        imageData.isUpload = 1;
        ImageData completedTask = imageData;
        try {
            String lastDateString =  DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
            // updateTime is set only after formatting succeeds. On ParseException, the row is
            // still saved with isUpload 1 and its earlier updateTime, and the chain continues.
            completedTask.updateTime = lastDateString;
            UploadDBMessage.getInstance().update(completedTask);
            uploadImage();
        } catch (ParseException e) {
            UploadDBMessage.getInstance().update(completedTask);
            uploadImage();
            e.printStackTrace();
        }
    }
}
