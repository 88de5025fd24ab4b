/*
 * Holds one recognition result that MyTcpCamera and MyTcpCameraV2 parse with GsonUtil from the
 * camera's code 1 text. It has an id, a count, a timestamp split into six ints, and an array of
 * per-plate items. Each item carries a license string, numeric attributes and an RcLocation
 * rectangle.
 */
package com.calrevo.hyj.project.wt.bean;

/**
 * 进场扫车车牌扫描器
 */
public class PlateNumber {


    public int id;
    public int count;
    public RecTime rec_time;
    public Item[] item;

    public class RecTime {
        public int y;
        public int m;
        public int d;
        public int hh;
        public int mm;
        public int ss;
    }

    public class Item {
        public String license;  //车牌号
        public String color;
        public int nCarType;
        public int nCarColor;
        public int nCarLogo;
        public int nConfidence;
        public int nType;
        public int nCountry;
        public int nCarBright;
        public int nTime;  //车牌识别耗时
        public RcLocation rcLocation;
    }


    public class RcLocation {
        public int l;
        public int t;
        public int r;
        public int b;

    }

}
