/*
 * Runs the insert path for camera plate rows. copyCameraPlateNumber builds a row, stamps its time
 * and records it in a weak set. insertPlateNumber later checks for duplicates, enqueues the image
 * if the row is in that set, and inserts the row, all in one transaction on one session. The
 * result is -1, -2, -3 or the new row id, and the weak set lets rows that are built but never
 * inserted be dropped without explicit cleanup.
 */
package com.calrevo.hyj.project.wt.newwt.cameradb;

import com.calrevo.hyj.greendao.gen.DaoSession;
import com.calrevo.hyj.project.wt.bean.WebPlateNumber;
import com.calrevo.hyj.project.wt.cameradb.CameraPlateNumber;
import com.calrevo.hyj.project.wt.newwt.core.RateLimitedLogger;
import com.calrevo.hyj.utils.DateUtils;

import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

public class CameraPlateNumberService {
    private static final String TAG = "NewWtPlateService";
    /**
     * A row whose plate was last stored at most this many minutes earlier is rejected as a
     * duplicate.
     */
    private static final int DUPLICATE_INTERVAL_MINUTES = 5;

    private final CameraPlateNumberRepository repository;
    private final CameraPlateNumberMapper mapper;
    private final CameraImageUploadStore imageUploadStore;
    /**
     * Weak keys drop an entry once its row is no longer referenced elsewhere; the synchronized
     * wrapper guards adds and removes made from different calls.
     */
    private final Set<CameraPlateNumber> pendingImageUploads =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<CameraPlateNumber, Boolean>()));

    public CameraPlateNumberService(CameraPlateNumberRepository repository,
                             CameraPlateNumberMapper mapper,
                             CameraImageUploadStore imageUploadStore) {
        this.repository = repository;
        this.mapper = mapper;
        this.imageUploadStore = imageUploadStore;
    }

    public long insertPlateNumber(final CameraPlateNumber cameraPlateNumber) throws ParseException {
        final DaoSession session = repository.getSession();
        if (session == null) {
            return -1;
        }
        try {
            // callInTx runs the callable inside one database transaction, so the image row and the
            // plate row are committed together or not at all.
            long result = session.callInTx(new Callable<Long>() {
                @Override
                public Long call() throws Exception {
                    return insertInTransaction(session, cameraPlateNumber);
                }
            });
            // Removed only after success, so a repeated insert of the same object does not enqueue
            // its image again, while a failed attempt keeps the entry for a retry.
            pendingImageUploads.remove(cameraPlateNumber);
            return result;
        } catch (ParseException exception) {
            throw exception;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (Exception exception) {
            throw new IllegalStateException("camera plate transaction failed", exception);
        }
    }

    private long insertInTransaction(DaoSession session, CameraPlateNumber cameraPlateNumber) throws ParseException {
        // -2 while the same plate still has an unprocessed row; an empty plate makes the finder
        // return null, so this check is passed.
        List<CameraPlateNumber> pendingMatches = repository.findPendingByPlate(session, cameraPlateNumber.plateNumber);
        if (pendingMatches != null && pendingMatches.size() > 0) {
            return -2;
        }

        // For example, if getDateMinutes gives 4 for the new and latest insert times, 4 <= 5
        // returns -3, while 6 goes on to insert.
        CameraPlateNumber latestPlate = repository.findLatestByPlate(session, cameraPlateNumber.plateNumber);
        if (latestPlate != null
                && DateUtils.getDateMinutes(cameraPlateNumber.getInsertData(), latestPlate.insertData)
                <= DUPLICATE_INTERVAL_MINUTES) {
            return -3;
        }

        // The image is enqueued before the insert so the stored row already carries the upload
        // path.
        enqueueImageIfRequired(session, cameraPlateNumber);
        return repository.insert(session, cameraPlateNumber);
    }

    private void enqueueImageIfRequired(DaoSession session, CameraPlateNumber cameraPlateNumber) {
        // Only rows built by this service's copyCameraPlateNumber and not yet inserted get an
        // image row.
        if (!pendingImageUploads.contains(cameraPlateNumber)) {
            return;
        }
        try {
            String imagePath = imageUploadStore.enqueue(session, cameraPlateNumber.pic);
            if (imagePath != null) {
                cameraPlateNumber.image = imagePath;
            }
        } catch (Exception exception) {
            RateLimitedLogger.error(TAG, "newwt.image.enqueue", "enqueue camera image failed", exception);
        }
    }

    /**
     * 拷贝车牌数据
     *
     * @param webPlateNumber webPlateNumber
     * @return CameraPlateNumber
     */
    public CameraPlateNumber copyCameraPlateNumber(WebPlateNumber webPlateNumber) throws ParseException {
        // The insert time is stamped here at copy time, and the duplicate window in
        // insertInTransaction compares against it.
        CameraPlateNumber cameraPlateNumber = mapper.createBase(webPlateNumber);
        cameraPlateNumber.insertData = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
        mapper.copyRecognition(webPlateNumber, cameraPlateNumber);
        pendingImageUploads.add(cameraPlateNumber);
        return cameraPlateNumber;
    }
}
