/*
 * Turns a WebPlateNumber into an unsaved CameraPlateNumber in two steps. createBase copies plate,
 * picture and type and marks the row not executed. copyRecognition then overlays recognition time,
 * the first recognized plate and its box where those parts are present. The service calls them in
 * that order, so a recognized license replaces the plate number set by createBase.
 */
package com.calrevo.hyj.project.wt.newwt.cameradb;

import com.calrevo.hyj.project.wt.bean.WebPlateNumber;
import com.calrevo.hyj.project.wt.cameradb.CameraPlateNumber;

public class CameraPlateNumberMapper {
    public CameraPlateNumber createBase(WebPlateNumber webPlateNumber) {
        CameraPlateNumber cameraPlateNumber = new CameraPlateNumber();
        cameraPlateNumber.plateNumber = webPlateNumber.plateNumber;
        cameraPlateNumber.pic = webPlateNumber.pic;
        // 0 is the pending state that the repository's IsExecute = 0 queries select.
        cameraPlateNumber.isExecute = 0;
        cameraPlateNumber.type = webPlateNumber.type;
        return cameraPlateNumber;
    }

    public void copyRecognition(WebPlateNumber webPlateNumber, CameraPlateNumber cameraPlateNumber) {
        // Without recognition data, the base values from createBase are kept unchanged.
        if (webPlateNumber.plateDate == null) {
            return;
        }
        if (webPlateNumber.plateDate.rec_time != null) {
            cameraPlateNumber.y = webPlateNumber.plateDate.rec_time.y;
            cameraPlateNumber.m = webPlateNumber.plateDate.rec_time.m;
            cameraPlateNumber.d = webPlateNumber.plateDate.rec_time.d;
            cameraPlateNumber.hh = webPlateNumber.plateDate.rec_time.hh;
            cameraPlateNumber.mm = webPlateNumber.plateDate.rec_time.mm;
            cameraPlateNumber.ss = webPlateNumber.plateDate.rec_time.ss;
        }
        // Only the first recognized item is used; item must be non-null and non-empty, or indexing
        // it throws.
        if (webPlateNumber.plateDate.item[0] != null) {
            cameraPlateNumber.license = webPlateNumber.plateDate.item[0].license;
            cameraPlateNumber.color = webPlateNumber.plateDate.item[0].color;
            // Replaces the plate number with the recognized license, which is the value the
            // service's duplicate checks search by.
            cameraPlateNumber.plateNumber = webPlateNumber.plateDate.item[0].license;
            // Box fields keep their defaults when no location came with the item.
            if (webPlateNumber.plateDate.item[0].rcLocation != null) {
                cameraPlateNumber.l = webPlateNumber.plateDate.item[0].rcLocation.l;
                cameraPlateNumber.t = webPlateNumber.plateDate.item[0].rcLocation.t;
                cameraPlateNumber.r = webPlateNumber.plateDate.item[0].rcLocation.r;
                cameraPlateNumber.b = webPlateNumber.plateDate.item[0].rcLocation.b;
            }
        }
    }
}
