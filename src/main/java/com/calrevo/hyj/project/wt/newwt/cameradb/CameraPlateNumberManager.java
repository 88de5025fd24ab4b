/*
 * Singleton facade for the camera plate table. Inserts and copies go to CameraPlateNumberService,
 * while reads, marking and deletes go straight to CameraPlateNumberRepository. Each repository
 * call is wrapped so that an exception is logged through RateLimitedLogger under its own key and
 * replaced by an empty list, null or no action. insertPlateNumber and copyCameraPlateNumber are
 * not wrapped and let their exceptions reach the caller.
 */
package com.calrevo.hyj.project.wt.newwt.cameradb;

import com.calrevo.hyj.project.module.order.dao.OrderManager;
import com.calrevo.hyj.project.wt.bean.WebPlateNumber;
import com.calrevo.hyj.project.wt.cameradb.CameraPlateNumber;
import com.calrevo.hyj.project.wt.newwt.core.RateLimitedLogger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CameraPlateNumberManager {
    private static final String TAG = "NewWtPlateManager";

    /**
     * The same repository is handed to the service, so reads here and inserts there find the
     * session the same way.
     */
    private final CameraPlateNumberRepository repository;
    private final CameraPlateNumberService service;

    public static volatile CameraPlateNumberManager instance;

    /**
     * Private: getInstance is the only way to obtain the manager and its single service, whose
     * pending-image set must be shared between copy and insert.
     */
    private CameraPlateNumberManager() {
        repository = new CameraPlateNumberRepository();
        service = new CameraPlateNumberService(repository, new CameraPlateNumberMapper(), new CameraImageUploadStore());
    }

    /**
     * Double-checked locking on the volatile field, so at most one manager is built.
     */
    public static CameraPlateNumberManager getInstance() {
        if (instance == null) {
            synchronized (OrderManager.class) {
                if (instance == null) {
                    instance = new CameraPlateNumberManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns -1 with no session, -2 when a pending row with the same plate exists, -3 when the
     * latest row for the plate is within the duplicate window, and otherwise the new row id.
     */
    public long insertPlateNumber(CameraPlateNumber cameraPlateNumber) throws ParseException {
        return service.insertPlateNumber(cameraPlateNumber);
    }

    /**
     * Yields an empty list on error or without a session, but null when the plate is empty, so
     * callers must handle both.
     */
    public List<CameraPlateNumber> queryCameraPlate(String plateNumber) {
        try {
            return repository.findPendingByPlate(plateNumber);
        } catch (Exception exception) {
            RateLimitedLogger.error(TAG, "newwt.db.queryByPlate", "queryCameraPlate failed", exception);
            return new ArrayList<>();
        }
    }

    public List<CameraPlateNumber> queryCameraList(String path) {
        try {
            return repository.findByImagePath(path);
        } catch (Exception exception) {
            RateLimitedLogger.error(TAG, "newwt.db.queryByImage", "queryCameraList failed", exception);
            return new ArrayList<>();
        }
    }

    /**
     * Pending rows in no set order; an empty list on error.
     */
    public List<CameraPlateNumber> queryAll(){
        try {
            return repository.findAllPending();
        } catch (Exception exception) {
            RateLimitedLogger.error(TAG, "newwt.db.queryAll", "queryAll failed", exception);
            return new ArrayList<>();
        }
    }

    /**
     * The pending row with the lowest id, or null when none exists or the query fails.
     */
    public CameraPlateNumber queryCameraPlate(){
        try {
            return repository.findOldestPending();
        } catch (Exception exception) {
            RateLimitedLogger.error(TAG, "newwt.db.queryFirst", "queryCameraPlate first failed", exception);
            return null;
        }
    }

    /**
     * Removes every row already marked executed; rows still pending are kept.
     */
    public void deleteCamera(){
        try {
            repository.deleteExecutedWithLegacySql();
        } catch (Exception exception) {
            RateLimitedLogger.error(TAG, "newwt.db.deleteExecuted", "deleteCamera failed", exception);
        }
    }

    /**
     * Any exception, including one raised when no pending row has this id, is logged and
     * swallowed.
     */
    public void updateCameraData(long id){
        try {
            repository.markExecuted(id);
        } catch (Exception exception) {
            RateLimitedLogger.error(TAG, "newwt.db.markExecuted", "updateCameraData failed, id=" + id, exception);
        }
    }

    /**
     * The newest row for the plate by InsertData, whether pending or executed; null on error.
     */
    public CameraPlateNumber getCameraPlateNumber(String plateNumber){
        try {
            return repository.findLatestByPlate(plateNumber);
        } catch (Exception exception) {
            RateLimitedLogger.error(TAG, "newwt.db.queryLatest", "getCameraPlateNumber failed", exception);
            return null;
        }
    }


    /**
     * 拷贝车牌数据
     *
     * @param webPlateNumber webPlateNumber
     * @return CameraPlateNumber
     */
    public CameraPlateNumber copyCameraPlateNumber(WebPlateNumber webPlateNumber) throws ParseException {
        // The returned row is not saved, but the service records it so that passing it to
        // insertPlateNumber on this same singleton also enqueues its image.
        return service.copyCameraPlateNumber(webPlateNumber);
    }

}
