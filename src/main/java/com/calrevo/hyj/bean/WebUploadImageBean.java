/*
 * Wraps a list of ImageData entries under a data field.
 */
package com.calrevo.hyj.bean;

import java.util.List;

public class WebUploadImageBean {
    public List<ImageData> data;
}
