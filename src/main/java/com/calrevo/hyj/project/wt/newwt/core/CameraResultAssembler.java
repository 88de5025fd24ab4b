/*
 * Collects the plate JSON, small image and full image that one camera pushes separately, and emits
 * one WebPlateNumber to the callback when a full image arrives. The plate and small image are
 * stored under the object lock. A snapshot copies them, and acceptFullImage pairs that snapshot
 * with the full image and the direction's result type.
 */
package com.calrevo.hyj.project.wt.newwt.core;

import com.calrevo.hyj.project.wt.bean.PlateNumber;
import com.calrevo.hyj.project.wt.bean.WebPlateNumber;
import com.calrevo.hyj.project.wt.cameradb.CallBackCamera;
import com.calrevo.hyj.utils.GsonUtil;

/**
 * 把摄像头推送的识别结果拼装成最终的车牌记录。
 * <p>车牌、小图与全图分次推送，<b>全图到达时触发回调</b>，此时尚未收到的部分为 null。</p>
 */
public class CameraResultAssembler {

    /** 不可变的识别快照，线程安全地传递到回调触发时刻。 */
    public static final class RecognitionSnapshot {
        private final PlateNumber plateNumber;
        private final String smallImage;

        private RecognitionSnapshot(PlateNumber plateNumber, String smallImage) {
            this.plateNumber = plateNumber;
            this.smallImage = smallImage;
        }
    }

    private final CameraDirection direction;
    /**
     * Volatile so a callback set from any thread is seen by the thread that fires the result; with
     * no callback set, results are built and dropped.
     */
    private volatile CallBackCamera callback;

    // 该相机两类推送的累积；所有访问均在对象锁内完成。
    private PlateNumber latestPlate;
    private String latestSmallImage;

    public CameraResultAssembler(CameraDirection direction) {
        this.direction = direction;
    }

    public void setCallback(CallBackCamera callback) {
        this.callback = callback;
    }

    /** 接收并累积摄像头推来的相机数据（车牌 JSON / 全图 / 小图）。 */
    public void accept(String result, int type) {
        switch (type) {
            case 1: {
                // 车牌识别结果 JSON
                PlateNumber plate = GsonUtil.GsonToBean(result.trim(), PlateNumber.class);
                synchronized (this) {
                    latestPlate = plate;
                }
                break;
            }
            case 2:
                // 全图抓拍：完成一次识别，触发业务回调
                acceptFullImage(result, captureSnapshot());
                break;
            case 3: {
                // 小图
                synchronized (this) {
                    latestSmallImage = result;
                }
                break;
            }
            default:
                break;
        }
    }

    public synchronized RecognitionSnapshot captureSnapshot() {
        return new RecognitionSnapshot(latestPlate, latestSmallImage);
    }

    /**
     * 处理全图抓拍：与快照拼装成 WebPlateNumber 后触发业务回调。
     * 快照为 null 时按空快照处理。
     */
    public void acceptFullImage(String pic, RecognitionSnapshot snapshot) {
        if (snapshot == null) {
            snapshot = new RecognitionSnapshot(null, null);
        }

        WebPlateNumber plateNumber = new WebPlateNumber();
        plateNumber.plateDate = snapshot.plateNumber;
        plateNumber.image = snapshot.smallImage;
        plateNumber.pic = pic;
        plateNumber.type = direction.getResultType();

        CallBackCamera cb = this.callback;
        if (cb != null) {
            cb.sendWebPlateNumber(plateNumber);
        }
    }
}
