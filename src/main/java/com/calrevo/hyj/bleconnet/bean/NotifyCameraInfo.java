/*
 * Holds a camera notification's type, status and error message, plus per-camera entries of uid,
 * type and connection.
 */
package com.calrevo.hyj.bleconnet.bean;

import java.util.List;

public class NotifyCameraInfo {


    public String type;
    public String status;
    public String errmsg;
    public List<CameraInfo> data;

    public class CameraInfo {
        public String uid;
        public String type;
        public String connect;

    }

}
