package com.calrevo.hyj.module.information.bean;

/**
 * One price row per muck type and vehicle capacity.
 */
public class CapacityPrices {
    /**
     * muckName : 粘性土
     * capacity : 大型运输车
     * price : 32元/方
     * createdDate : 1489468144000
     * updatedDate : 1489468144000
     * infoPriceId : 3
     */

    public String muckName;
    public String capacity;
    /**
     * Text with its unit, such as "32元/方", so it cannot be parsed as a number.
     */
    public String price;
    public long createdDate;
    public long updatedDate;
    public int infoPriceId;
}
