package com.calrevo.hyj.module.information.bean;

/**
 * Field names must match the JSON keys, or those values stay at their defaults.
 */
public class InformationCarouselBean {

    /**
     * img : img/ad_activity/carousel/test.jpg
     * sort : 0
     * updatedDate : 0
     * title : 轮播图测试
     * createdDate : 0
     * carouselUrl : www.baidu.com
     * carouselId : 4
     */

    public String img;
    /**
     * Ordering key for the carousel. The sample value is 0.
     */
    public int sort;
    public long updatedDate;
    public String title;
    public long createdDate;
    public String carouselUrl;
    public int carouselId;
}
