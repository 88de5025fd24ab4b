package com.calrevo.hyj.base;

/**
 * 跳转requestCode定义
 */

public class ActivityRequestCode {

    /**
     * 随行车辆 签约车辆
     */
    public static final int REQUEST_CODE_CONTRACT = 120001;

}
