package com.calrevo.hyj.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One picture waiting for, or done with, upload to the file server. The row keeps the
 * local file (imagePath) and the remote key it is uploaded under (path); UploadSerice works
 * through the rows whose isUpload is 0.
 */
@Entity
public class ImageData {
    @Id(autoincrement = true)
    public Long id;
    /**
     * Base64 picture data, as sent by the web page. Callers save it to a file and clear it
     * before the row is stored, and UploadSerice fills it from imagePath just before upload.
     */
    public String pic;
    /** Local file of the picture. */
    public String imagePath;
    /** Remote key (object path) the picture is uploaded under. */
    public String path;
    public String token;
    public String userId;
    /** "yyyy-MM-dd HH:mm:ss" time the row was made. */
    public String inTime;
    /** 0 while waiting for upload, 1 once uploaded. */
    public int isUpload;
    /**
     * Set when the picture file is replaced, so an upload that started earlier is
     * not taken as done.
     */
    public String updateTime;

    public ImageData(Long id, String pic, String imagePath, String path, String token,
            String userId, String inTime, int isUpload, String updateTime) {
        this.id = id;
        this.pic = pic;
        this.imagePath = imagePath;
        this.path = path;
        this.token = token;
        this.userId = userId;
        this.inTime = inTime;
        this.isUpload = isUpload;
        this.updateTime = updateTime;
    }

    public ImageData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
