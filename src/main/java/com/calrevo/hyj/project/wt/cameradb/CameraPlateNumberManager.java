/*
 * Stores camera plate-number records through the shared DaoManager session, and tracks with
 * isExecute whether each one has been handled: 0 means pending and 1 means done.
 * copyCameraPlateNumber turns a WebPlateNumber into a pending record and registers its picture for
 * upload. insertPlateNumber then rejects repeats before writing. The query methods pick records
 * out, and updateCameraData and deleteCamera mark processed ones and purge them. Every method
 * checks for a session first and turns most failures into null, an empty list or a negative code
 * instead of throwing.
 */
package com.calrevo.hyj.project.wt.cameradb;

import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.greendao.gen.CameraPlateNumberDao;
import com.calrevo.hyj.module.offline.manager.UploadDBMessage;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.db.manager.DaoManager;
import com.calrevo.hyj.project.module.order.dao.OrderManager;
import com.calrevo.hyj.project.wt.bean.WebPlateNumber;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.StringUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CameraPlateNumberManager {

    /**
     * Created lazily in getInstance with a double check, locking on OrderManager.class.
     */
    public static CameraPlateNumberManager instance;

    private CameraPlateNumberManager() {

    }

    public static CameraPlateNumberManager getInstance() {
        if (instance == null)
            synchronized (OrderManager.class) {
                if (instance == null)
                    instance = new CameraPlateNumberManager();
            }
        return instance;
    }


    /**
     * 插入车牌数据
     */
    public long insertPlateNumber(CameraPlateNumber cameraPlateNumber) throws ParseException {

        // Returns -1 with no session, -2 when a pending record with the same plate exists, and -3
        // when the newest record with that plate was inserted within five minutes. Otherwise it
        // returns the new row id; a plate last stored 6 minutes ago is inserted, one stored 3
        // minutes ago gives -3.
        if (DaoManager.getInstance().getSession() == null)
            return -1;

        // An empty plate makes queryCameraPlate return null, which passes this check.
        List<CameraPlateNumber> plateList = queryCameraPlate(cameraPlateNumber.plateNumber);
        if (plateList != null && plateList.size() > 0)
            return -2;

        CameraPlateNumber getBean = getCameraPlateNumber(cameraPlateNumber.plateNumber);
        if (getBean != null) {

            long date = DateUtils.getDateMinutes(cameraPlateNumber.getInsertData(), getBean.insertData);

            if (date > 5) {
                long id = DaoManager.getInstance().getSession().getCameraPlateNumberDao().insert(cameraPlateNumber);
                return id;
            } else {
                return -3;
            }


        } else {
            long id = DaoManager.getInstance().getSession().getCameraPlateNumberDao().insert(cameraPlateNumber);
            return id;
        }
    }


    /**
     * 根据车牌号，查询是否属于未处理的车牌记录
     *
     * @param plateNumber
     */
    public List<CameraPlateNumber> queryCameraPlate(String plateNumber) {
        // An empty plate gives null, while a missing session or a failed query gives an empty
        // list; matches are pending rows, newest id first.
        try {
            if (DaoManager.getInstance().getSession() == null)
                return new ArrayList<>();

            if (!StringUtil.isEmpty(plateNumber)) {
                List<CameraPlateNumber> plateList = DaoManager.getInstance().getSession().getCameraPlateNumberDao().queryBuilder().
                        where(CameraPlateNumberDao.Properties.PlateNumber.eq(plateNumber),
                                CameraPlateNumberDao.Properties.IsExecute.eq(0)).orderDesc(CameraPlateNumberDao.Properties.Id).list();
                return plateList;
            } else {
                return null;
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 根据图片路径查询车牌记录
     *
     * @param imagaPath
     */
    public List<CameraPlateNumber> queryCameraList(String imagaPath) {
        // Matches the upload path stored in image, not pic.
        try {
            if (DaoManager.getInstance().getSession() == null)
                return new ArrayList<>();

            if (!StringUtil.isEmpty(imagaPath)) {
                List<CameraPlateNumber> plateList = DaoManager.getInstance().getSession().getCameraPlateNumberDao().queryBuilder().
                        where(CameraPlateNumberDao.Properties.Image.eq(imagaPath)).orderDesc(CameraPlateNumberDao.Properties.Id).list();
                return plateList;
            } else {
                return null;
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 查询所有未处理的车牌数据
     */
    public List<CameraPlateNumber> queryAll() {
        try {
            if (DaoManager.getInstance().getSession() == null)
                return new ArrayList<>();

            return DaoManager.getInstance().getSession().getCameraPlateNumberDao().queryBuilder()
                    .where(CameraPlateNumberDao.Properties.IsExecute.eq(0)).list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 查询最早的一条未处理车牌
     */
    public CameraPlateNumber queryCameraPlate() {
        // Oldest pending row by ascending id, or null when there is none or the query fails.
        try {
            if (DaoManager.getInstance().getSession() == null)
                return null;

            CameraPlateNumber plateNumber = DaoManager.getInstance().getSession().getCameraPlateNumberDao()
                    .queryBuilder().where(CameraPlateNumberDao.Properties.IsExecute.eq(0))
                    .orderAsc(CameraPlateNumberDao.Properties.Id).limit(1).unique();
            return plateNumber;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 删除已执行的数据
     */
    public void deleteCamera() {
        try {
            if (DaoManager.getInstance().getSession() == null)
                return;

            // Raw SQL, so the table and column names must match the generated schema; errors are
            // ignored.
            DaoManager.getInstance().getSession().getDatabase().execSQL("delete from " + "CAMERA_PLATE_NUMBER where isExecute = 1");
        } catch (Exception e) {

        }
    }

    public void updateCameraData(long id) {

        try {
            if (DaoManager.getInstance().getSession() == null)
                return;

            // Only a pending row with this id is selected; if there is none, the exception that
            // follows is swallowed and nothing changes.
            CameraPlateNumber plateNumber = DaoManager.getInstance().getSession()
                    .getCameraPlateNumberDao().queryBuilder().where(CameraPlateNumberDao.Properties.Id.eq(id), CameraPlateNumberDao.Properties.IsExecute.eq(0)).unique();
            plateNumber.isExecute = 1;
            DaoManager.getInstance().getSession().getCameraPlateNumberDao().update(plateNumber);
        } catch (Exception e) {

        }
    }

    /**
     * 查询相同车牌号中最新插入的一条
     */
    public CameraPlateNumber getCameraPlateNumber(String plateNumber) {

        try {
            if (DaoManager.getInstance().getSession() == null)
                return null;

            // Covers processed rows too; sorting this text column is chronological because
            // insertData uses the yyyy-MM-dd HH:mm:ss format set in copyCameraPlateNumber.
            CameraPlateNumber plate = DaoManager.getInstance().getSession()
                    .getCameraPlateNumberDao().queryBuilder().where(CameraPlateNumberDao.Properties.PlateNumber.eq(plateNumber)).orderDesc(CameraPlateNumberDao.Properties.InsertData).limit(1).unique();
            return plate;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 将WEB转换成DB
     *
     * @param webNumber
     */
    public CameraPlateNumber copyCameraPlateNumber(WebPlateNumber webNumber) throws ParseException {

        CameraPlateNumber plateNumber = new CameraPlateNumber();
        plateNumber.plateNumber = webNumber.plateNumber;
        plateNumber.pic = webNumber.pic;
        plateNumber.isExecute = 0;
        plateNumber.type = webNumber.type;

        /**
         * 插入图片上传数据，成功则记录图片路径
         */
        try {
            // image gets the upload path only when the insert returns a positive id; any failure
            // here, such as missing user info, leaves image unset without stopping the copy.
            ImageData imageData = new ImageData();
            imageData.imagePath = plateNumber.pic;
            imageData.path = StringUtil.getUploadPicPath();
            imageData.inTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
            imageData.isUpload = 0;
            imageData.token = AccountDataManager.getInstance().getUserInfo().getToken();
            imageData.userId = String.valueOf(AccountDataManager.getInstance().getUserInfo().getId());

            long id = UploadDBMessage.getInstance().insertImageData(imageData);
            if (id > 0) {
                plateNumber.image = imageData.getPath();
            }
        } catch (Exception e) {

        }

        plateNumber.insertData = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");

        if (webNumber.plateDate != null) {

            if (webNumber.plateDate.rec_time != null) {
                plateNumber.y = webNumber.plateDate.rec_time.y;
                plateNumber.m = webNumber.plateDate.rec_time.m;
                plateNumber.d = webNumber.plateDate.rec_time.d;
                plateNumber.hh = webNumber.plateDate.rec_time.hh;
                plateNumber.mm = webNumber.plateDate.rec_time.mm;
                plateNumber.ss = webNumber.plateDate.rec_time.ss;
            }

            // Only the first recognized item is used; its license replaces the plateNumber taken
            // from the web field.
            if (webNumber.plateDate.item[0] != null) {

                plateNumber.license = webNumber.plateDate.item[0].license;
                plateNumber.color = webNumber.plateDate.item[0].color;
                plateNumber.plateNumber = webNumber.plateDate.item[0].license;

                if (webNumber.plateDate.item[0].rcLocation != null) {
                    plateNumber.l = webNumber.plateDate.item[0].rcLocation.l;
                    plateNumber.t = webNumber.plateDate.item[0].rcLocation.t;
                    plateNumber.r = webNumber.plateDate.item[0].rcLocation.r;
                    plateNumber.b = webNumber.plateDate.item[0].rcLocation.b;
                }
            }


        }

        return plateNumber;
    }
}
