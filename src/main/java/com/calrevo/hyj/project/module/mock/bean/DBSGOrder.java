/*
 * Plain data holder for an order record, with public fields for plate number, in and out weights,
 * material, project, unit, car type and remarks, plus a nested image bean.
 */
package com.calrevo.hyj.project.module.mock.bean;

import com.google.gson.Gson;

import java.util.List;

public class DBSGOrder {

    public int localType;
    public String plateNumber;
    public String weightOut;
    public String weightIn;
    public int carTypeId;
    public String projectTitle;
    public ImgBean img;
    public int materialId;
    public String volume;
    public String remark;
    public int unitId;
    public int localUpload;
    public int normal;
    public String settlement;
    public int weightId;
    public String materialTitle;
    public String muckOrderId;
    public String abnormalRemark;
    public String sn;
    public int projectId;
    public String carTypeTilte;
    public int checkOut;
    public String unitTitle;
    public String inOut;
    public int workType;

    /**
     * Image paths split into out and in lists, plus extra paths. objectFromData builds the bean
     * from a JSON string with Gson, which leaves fields missing from the JSON as null.
     */
    public static class ImgBean {
        public List<String> out;
        public List<String> in;
        public List<?> extraImgPath;

        public static ImgBean objectFromData(String str) {
            return new Gson().fromJson(str, ImgBean.class);
        }
    }
}
