/*
 * Wraps the greenDAO session from DaoManager to read, update and delete image upload records, and
 * to clear the web order table. Each method first checks that the session exists; if it does not,
 * it does nothing, returns an empty list (getImageData) or returns null (querySendImage). The
 * IsUpload column separates pending images (0) from uploaded ones (1). deleteImageData combines
 * querySendImage, file removal under the HYJ/.Image folder and a raw SQL delete of uploaded rows.
 */
package com.calrevo.hyj.project.module.order.dao;

import android.os.Environment;

import com.baidubce.util.StringUtils;
import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.greendao.gen.ImageDataDao;
import com.calrevo.hyj.project.module.db.manager.DaoManager;
import com.calrevo.hyj.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class UploadDBMessage {
    private static UploadDBMessage instance;

    private UploadDBMessage() {
    }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both saw null from each creating an object.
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

    public void update(ImageData image_data) {
        if (DaoManager.getInstance().getSession() == null) {
            return;
        }
        DaoManager.getInstance().getSession().getImageDataDao().update(image_data);
    }


    /**
     * 读取需要上传的图片信息
     */
    public List<ImageData> getImageData() {
        if (DaoManager.getInstance().getSession() == null) {
            return new ArrayList<ImageData>();
        }
        // Pending rows are returned sorted by Id, largest first.
        return DaoManager.getInstance().getSession().getImageDataDao().queryBuilder().where(ImageDataDao.Properties.IsUpload.eq(0)).orderDesc(ImageDataDao.Properties.Id).list();
    }

    /**
     * 删除上传图片信息
     * 记录大于30条时才会删除已上传过的图片
     * 对删除后的目录进行垃圾文件清扫
     */
    public void deleteImageData() {
        if (DaoManager.getInstance().getSession() == null) {
            return;
        }
        List<ImageData> list = DaoManager.getInstance().getSession().getImageDataDao().loadAll();
        // The threshold counts all rows, uploaded or not. With 31 rows of which 5 are uploaded, 5
        // files and 5 rows are removed; with exactly 30 rows nothing happens.
        if (list != null && list.size() > 30) {
            // Any failure while deleting files is swallowed, so the SQL delete below still runs.
            try {
                List<ImageData> deleteList = querySendImage();
                for (int i = 0; i < deleteList.size(); i++) {
                    if (!StringUtils.isEmpty(deleteList.get(i).imagePath)) {
                        FileUtil.deleteFile(deleteList.get(i).imagePath);
                    }
                }
                // Each entry found under this external storage folder is passed to
                // deleteNullFiles.
                String path_one = Environment.getExternalStorageDirectory().toString() + "/HYJ/.Image/";
                List<String> path = FileUtil.getFilesAllName(path_one);
                for (String aPath : path) {
                    FileUtil.deleteNullFiles(aPath);
                }
            } catch (Exception e) {

            }
            // Removes every uploaded row in one statement rather than one entity at a time.
            String sqlDelete = "delete from IMAGE_DATA where IS_UPLOAD = 1";
            DaoManager.getInstance().getSession().getDatabase().execSQL(sqlDelete);
        }
    }

    public void deleteImageDataDao(ImageData image_data) {
        if (DaoManager.getInstance().getSession() == null) {
            return;
        }
        DaoManager.getInstance().getSession().getImageDataDao().delete(image_data);
    }

    public void deleteOrderAll() {
        if (DaoManager.getInstance().getSession() == null) {
            return;
        }
        DaoManager.getInstance().getSession().getWebOrderDao().deleteAll();
    }

    /**
     * Returns null, not an empty list, when there is no session, so callers must check for null.
     */
    public List<ImageData> querySendImage() {
        if (DaoManager.getInstance().getSession() == null) {
            return null;
        }
        return DaoManager.getInstance().getSession().getImageDataDao().queryBuilder().where(ImageDataDao.Properties.IsUpload.eq(1)).orderDesc(ImageDataDao.Properties.Id).list();
    }


}
