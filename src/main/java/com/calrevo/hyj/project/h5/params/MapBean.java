package com.calrevo.hyj.project.h5.params;

import java.io.Serializable;

public class MapBean implements Serializable {
    public double latitude;//纬度
    public double longitude;//经度
    public String province;//省
    public String city;//市
    public String area;//区县
    public String township;//街道
    public String address;//地址

}
