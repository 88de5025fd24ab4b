/*
 * A plain data holder with no behaviour: an id, an image path, a RecTime of six int fields, a
 * count and an Item array, where each Item holds strings, int codes and an RcLocation of four
 * ints.
 */
package com.calrevo.hyj.socket;

public class PlateNumberResult {

    public int id;
    public String imagePath;
    public RecTime rec_time;
    public int count;
    public Item[] items;

    /**
     * RecTime, Item and RcLocation are non-static inner classes, so each instance is tied to an
     * enclosing PlateNumberResult.
     */
    public class RecTime {
        public int y;
        public int m;
        public int d;
        public int hh;
        public int mm;
        public int ss;
    }

    public class Item {
        public String license;
        public String color;
        public int nColor;
        public int nCountry;
        public int nCarModel;
        public int nCarBright;
        public int nCarColor;
        public int nCarLogo;
        public int nTime;
        public RcLocation rcLocation;
        public int nConfidence;
        public int nCarType;
        public String reserved;
    }

    public class RcLocation {
        public int l;
        public int r;
        public int t;
        public int b;
    }
}
