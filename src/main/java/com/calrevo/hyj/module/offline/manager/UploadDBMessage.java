/*
 * Provides one shared access point to the local greenDAO tables IMAGE_DATA and order beans through
 * DaoManager's session. Each database method first checks for a session and, without one, returns
 * null, an empty list, -1 or nothing. The IsUpload flag splits image rows: 0 marks pending rows
 * read by getImageData, and 1 marks sent rows that querySendImage reads and deleteImageData
 * removes. Image bytes are kept out of the table: inserts and updates null out pic, and the read
 * methods first clear the PIC column for every row.
 */
package com.calrevo.hyj.module.offline.manager;

import android.os.Environment;

import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.greendao.gen.ImageDataDao;
import com.calrevo.hyj.greendao.gen.OrderBeanDao;
import com.calrevo.hyj.module.offline.bean.OrderBean;
import com.calrevo.hyj.project.module.db.manager.DaoManager;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.FileUtil;
import com.calrevo.hyj.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UploadDBMessage {

    private static UploadDBMessage instance;

    private UploadDBMessage() {
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from each creating one.
     */
    public static UploadDBMessage getInstance() {
        if (instance == null) {
            synchronized (UploadDBMessage.class) {
                if (instance == null) {
                    instance = new UploadDBMessage();
                }
            }
        }
        return instance;
    }
    /**
     * Clears PIC on every row of the table, not only on the rows a caller is about to read; a
     * failure is printed and swallowed, so callers carry on either way.
     */
    public void clearPicColumn() {
        if (DaoManager.getInstance().getSession() == null) {
            return;
        }

        try {
            String sql = "UPDATE IMAGE_DATA SET PIC = NULL WHERE PIC IS NOT NULL";
            DaoManager.getInstance().getSession().getDatabase().execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns an empty list, not null, when there is no session, and sorts pending rows newest id
     * first.
     */
    public List<ImageData> getImageData() {
        if (DaoManager.getInstance().getSession() == null) {
            return new ArrayList<>();
        }
        // 查询前清空存储的图片字节数据
        clearPicColumn();
        return DaoManager.getInstance().getSession()
                .getImageDataDao().queryBuilder().where(ImageDataDao.Properties.IsUpload.eq(0)).
                        orderDesc(ImageDataDao.Properties.Id).list();
    }

    /**
     * synchronized, so inserts through this instance run one at a time. It clears pic on the
     * caller's own object before writing, so the caller loses those bytes too, and it returns
     * greenDAO's row id, or -1 without a session.
     */
    public synchronized long insertImageData(ImageData imageData) {
        if (DaoManager.getInstance().getSession() == null) {
            return -1L;
        }
        if (imageData != null) {
            imageData.pic = null;
        }
        return DaoManager.getInstance().getSession().getImageDataDao().insert(imageData);
    }
    /**
     * Like insertImageData, it nulls pic on the passed object before writing, so the stored row
     * never keeps image bytes.
     */
    public void update(ImageData imageData) {
        if (DaoManager.getInstance().getSession() == null) {
            return;
        }
        if (imageData != null) {
            imageData.pic = null;
        }
        DaoManager.getInstance().getSession().getImageDataDao().update(imageData);
    }
    /**
     * It reads the sent rows' file paths before the SQL delete, because those paths are lost once
     * the rows are gone. File cleanup errors are swallowed, so the row delete below still runs.
     */
    public void deleteImageData() {
        if (DaoManager.getInstance().getSession() == null) {
            return;
        }
        DaoManager.getInstance().getSession()
                .getImageDataDao().loadAll();
        DateUtils.getBeforeDate();
        try {
            List<ImageData> imageDatas = querySendImage();
            for (int i = 0; i < imageDatas.size(); i++) {
                if (!StringUtil.isEmpty(imageDatas.get(i).imagePath)) {
                    FileUtil.deleteFile(imageDatas.get(i).imagePath);
                }
            }
            // Every entry listed under HYJ/.Image on external storage goes to
            // FileUtil.deleteNullFiles, whether or not a table row refers to it.
            List<String> imagePaths = FileUtil.getFilesAllName(Environment.getExternalStorageDirectory().toString() + "/HYJ/.Image/");
            for (String imagePath : imagePaths){
                FileUtil.deleteNullFiles(imagePath);
            }
        } catch (Exception e) {
        }
        String temp = "delete from IMAGE_DATA where IS_UPLOAD = 1";
        DaoManager.getInstance().getSession().getDatabase().execSQL(temp);
    }


    public void deleteImageDataDao(ImageData imageData) {
        if (DaoManager.getInstance().getSession() == null) {
            return;
        }
        DaoManager.getInstance().getSession().getImageDataDao().delete(imageData);

    }
     /**
     * 清空orderBean
     */
    public void deleteOrderAll() {
        if (DaoManager.getInstance().getSession() == null) {
            return;
        }
        // Removes every order row, whatever its status.
        DaoManager.getInstance().getSession().getOrderBeanDao().deleteAll();
    }

    /**
     * 删除传入的imagedata
     */
    public void deleteImages(List<ImageData> imageData) {
        if (DaoManager.getInstance().getSession() == null) {
            return;
        }
        // A null or empty list does nothing; otherwise there is one delete call per element.
        if (imageData != null && imageData.size() > 0) {
            for (int i = 0; i < imageData.size(); i++) {
                DaoManager.getInstance().getSession().getImageDataDao().delete(imageData.get(i));
            }
        }

    }
    /**
     * 查询数据库中存储的OrderBean
     *
     * @return 返回状态为0的OrderBean
     */
    public List<OrderBean> queryOrders() {
        // Returns null rather than an empty list when there is no session, so callers must check
        // for null; only rows with status 0 are returned.
        if (DaoManager.getInstance().getSession() == null) {
            return null;
        }
        return DaoManager.getInstance().getSession().getOrderBeanDao().queryBuilder().where(OrderBeanDao.Properties.Status.eq(0)).list();
    }

    public List<ImageData> querySendImage() {
        if (DaoManager.getInstance().getSession() == null) {
            return null;
        }
        return DaoManager.getInstance().getSession().getImageDataDao().queryBuilder().where(ImageDataDao.Properties.IsUpload.eq(1)).orderDesc(ImageDataDao.Properties.Id).list();
    }

    /**
     * Matches Path exactly and may return several rows, newest first; like getImageData, it clears
     * PIC across the whole table first.
     */
    public List<ImageData> queryONE(String path) {
        if (DaoManager.getInstance().getSession() == null) {
            return null;
        }
        clearPicColumn();
        return DaoManager.getInstance().getSession().getImageDataDao().queryBuilder().where(ImageDataDao.Properties.Path.eq(path)).orderDesc(ImageDataDao.Properties.Id).list();
    }
}
