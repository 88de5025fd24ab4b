/*
 * Callback through which a WebPlateNumber is handed to a listener.
 */
package com.calrevo.hyj.project.wt.cameradb;

import com.calrevo.hyj.project.wt.bean.WebPlateNumber;

public interface CallBackCamera {

    void sendWebPlateNumber(WebPlateNumber webPlateNumber);

}
