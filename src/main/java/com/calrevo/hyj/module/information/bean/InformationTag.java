/*
 * Serializable tag record; InformationBean.tags() joins the name fields of its tag list into one
 * comma-ended string.
 */
package com.calrevo.hyj.module.information.bean;

import java.io.Serializable;

public class InformationTag implements Serializable {
    /**
     * status : 0
     * createdDate : 1492682897000
     * name : 一级
     * updatedDate : 1492682897000
     * tagId : 1
     * sort : 0
     */
    public Integer status;
    public Long createdDate;
    public String name;
    public Long updatedDate;
    public Integer tagId;
    public Integer sort;

}
