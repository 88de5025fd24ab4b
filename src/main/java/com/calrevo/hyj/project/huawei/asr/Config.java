/*
 * Holds the static project id, access and secret key strings and region name that SasrHttpManager
 * reads when it builds its SisClient.
 */
package com.calrevo.hyj.project.huawei.asr;

/**
 * 配置信息，内部包含华为云账号的AK/SK信息。
 */
public class Config {

    public static final String PROJECT_ID = "";

    public static final String AK = "";
    public static final String SK = "";

    // 创建SisClient需要使用的区域信息
    public static final String REGION = "cn-north-4";

}
