/*
 * One price row tying project, muckplace and mucktype ids and titles to a carhopper and a double
 * price.
 */
package com.calrevo.hyj.module.offline.bean;

public class PriceBean {

    public int muckplace_id_FK;
    public int priceid;
    public int project_id_FK;
    public String mucktype_title;
    public String muckplace_title;
    public int mucktype_id_FK;
    public String carhopper;
    public int status;
    public double price;
}
