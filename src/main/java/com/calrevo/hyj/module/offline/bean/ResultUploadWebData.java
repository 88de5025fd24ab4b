/*
 * Holds a single int userId and nothing else.
 */
package com.calrevo.hyj.module.offline.bean;

public class ResultUploadWebData {

    public int userId;
}
