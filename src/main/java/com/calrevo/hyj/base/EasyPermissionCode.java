package com.calrevo.hyj.base;

/**
 * 权限申请请求码
 */
public class EasyPermissionCode {

    /**
     * 相机权限请求码
     */
    public static final int RC_CAMERA_PERM_CONTRACT = 1017;

    /**
     * 相机权限请求码
     */
    public static final int RC_CAMERA_PERM_TO_TEL = 1018;
}
