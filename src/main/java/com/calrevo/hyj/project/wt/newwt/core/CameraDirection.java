/*
 * Names the two plate-scanning camera roles, entry and exit. Each role carries a numeric result
 * type used to tag results and to match stored camera settings, plus a device type code and a
 * title used in status events.
 */
package com.calrevo.hyj.project.wt.newwt.core;

/**
 * 摄像头方向类型。入场代表进场扫车牌相机，出场代表出场扫车牌相机。
 */
public enum CameraDirection {
    ENTRY(1, "1", "进场扫车牌摄像头"),
    EXIT(2, "2", "出场扫车牌摄像头");

    private final int resultType;
    private final String deviceType;
    private final String deviceTitle;

    CameraDirection(int resultType, String deviceType, String deviceTitle) {
        this.resultType = resultType;
        this.deviceType = deviceType;
        this.deviceTitle = deviceTitle;
    }

    /** 业务上游使用的结果类型编号。 */
    public int getResultType() {
        return resultType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceTitle() {
        return deviceTitle;
    }
}
