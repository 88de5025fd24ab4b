/*
 * One sub-entry of an InformationMenu, holding a name, an id and a selection flag.
 */
package com.calrevo.hyj.module.information.bean;

public class InformationMenuDetails {
    public String name;
    public int id;
    public boolean ischeck;//是否选中
}
