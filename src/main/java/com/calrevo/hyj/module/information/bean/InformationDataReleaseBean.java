package com.calrevo.hyj.module.information.bean;

import java.util.List;

/**
 * One list item for released data. Price and releaseTime arrive as display text, such as "200元/时"
 * and "02-09 14:12".
 */
public class InformationDataReleaseBean {

    /**
     * id : 10
     * title : 挖掘机-南京
     * tally : 1
     * releaseTime : 02-09 14:12
     * price : 200元/时
     * imageUrl : http://203.0.113.10:11001/imgs/information/201709012257452602.jpg
     * labile : [{"id":4,"name":"二手"},{"id":5,"name":"8成新"},{"id":6,"name":"全天"},{"id":7,"name":"租赁"}]
     * userName : admin
     * address : 南京
     */

    public int id;
    public String title;
    public String tally;
    public String releaseTime;
    public String price;
    public String imageUrl;
    public String userName;
    public String address;
    /**
     * id : 4
     * name : 二手
     */

    public List<LabileType> labile;

    /**
     * A non-static inner class, so every instance is tied to an enclosing
     * InformationDataReleaseBean.
     */
    public class LabileType {
        public int id;
        public String name;
    }

}
