/*
 * One menu category with its sub-entries, a selection flag that starts false, and both an image
 * address string and an int local image reference.
 */
package com.calrevo.hyj.module.information.bean;

import java.util.List;

public class InformationMenu {
    public String type;//类型名称
    public String image;//图片地址
    public List<InformationMenuDetails> menuDetails;//小类的信息
    public boolean ischeck = false;//是否选中
    public int mipmapImage;//本地图片的地址
    public int typeid;
}
