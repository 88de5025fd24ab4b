/*
 * Creates one not-yet-uploaded ImageData row for a local image and inserts it through the caller's
 * session. It returns the generated upload path, or null when the insert reports no row id. Token
 * and user id come from the current account held by AccountDataManager.
 */
package com.calrevo.hyj.project.wt.newwt.cameradb;

import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.greendao.gen.DaoSession;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.StringUtil;

import java.text.ParseException;
import java.util.Date;

public class CameraImageUploadStore {
    public String enqueue(DaoSession session, String imagePath) throws ParseException {
        ImageData imageData = new ImageData();
        imageData.imagePath = imagePath;
        // A new upload path is generated on each call, so two enqueues of the same image give two
        // rows with different paths.
        imageData.path = StringUtil.getUploadPicPath();
        imageData.inTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
        // 0 marks the row as still waiting to be uploaded.
        imageData.isUpload = 0;
        imageData.token = AccountDataManager.getInstance().getUserInfo().getToken();
        imageData.userId = String.valueOf(AccountDataManager.getInstance().getUserInfo().getId());
        // insert returns the new row id; zero or less counts as failure and yields null, so the
        // caller keeps its previous image value.
        if (session.getImageDataDao().insert(imageData) > 0) {
            return imageData.getPath();
        }
        return null;
    }
}
