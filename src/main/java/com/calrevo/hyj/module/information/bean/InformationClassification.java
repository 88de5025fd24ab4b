/*
 * Serializable classification record carried by an InformationBean; its boxed fields let any value
 * the server omits stay null.
 */
package com.calrevo.hyj.module.information.bean;

import java.io.Serializable;

public class InformationClassification implements Serializable {
    /**
     * status : 0
     * name : 资讯类型
     * sort : 0
     * updatedDate : 0
     * createdDate : 0
     * classificationId : 2
     */

    public Integer status;
    public String name;
    public Integer sort;
    public Long updatedDate;
    public Long createdDate;
    public Integer classificationId;
}
