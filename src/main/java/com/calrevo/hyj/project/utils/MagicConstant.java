package com.calrevo.hyj.project.utils;

/**
 *
 * System MagicConstant
 */
public class MagicConstant {
    /**
     * Http响应码
     */
    public final static int HTTP_RESPONSE = 200;
}
