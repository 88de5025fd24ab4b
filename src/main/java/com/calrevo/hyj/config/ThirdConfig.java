package com.calrevo.hyj.config;

/**
 * Keys of the third-party sign-in services.
 */
public class ThirdConfig {

    /**
     * QQ Connect app id used for QQ sign-in: blanked like the project's other third-party keys.
     */
    public static final String QQ_API_ID = "YOUR_QQ_APP_ID";
}
