/*
 * Describes one element placed on a printed page: a kind code, an x/y position, text or code
 * content, and options for each kind such as QR level, line lengths and a barcode underline. There
 * are three constructors: text with a size string and rotation, a short form without those two,
 * and a full form. Any field a constructor skips keeps its default of null, 0 or false. The class
 * is Serializable, so lists of these elements can travel inside NewPrints.
 */
package com.calrevo.hyj.project.bean;

import java.io.Serializable;

public class PrintWebBean implements Serializable {
    public int num;//结束条
    /**
     * type : PrintTextType
     * x : 400
     * y : 300
     * txtSize : 24*24
     * printContent : /nr
     * Rotation : 0
     * sizeHorizontal : 1
     * sizeVertical : 1
     * level : h
     * qrMode : 2
     * i4 : 5
     * num : 1
     * lineWidth : 1
     * end_x : 400
     * end_y : 300
     * fullline : true
     */

    public String id;//PrintText  PrintImg  PrintTableType
    public int type;//PrintText=2  PrintQR=4 PrintBarCode =1  PrintImg =5 PrintDashLine=9
    public int x;
    public int y;
    public String txtSize;  //28*28 24*24 20*20 16*16  12*12 用x_y表示
    public String printContent;
    /**
     * Written as Rotation = rotation without this., which works because the parameter's lowercase
     * name does not shadow the field.
     */
    public int Rotation;
    public int sizeHorizontal;  //宽: num：1-8
    public int sizeVertical; //高：num：1-8
    public String level;// "h"  "l"   "m"   "q"
    public int qrMode;// 1 2 3 //网页传回的  打印二维码类型(标准或增强型） 2为增强型
    public int i4;//网页传回的  i4 :1-5 （，1：半高，2：固定高度，3：32点，4：24点，5：字宽，字高都是24点）
    public int lineWidth;//短线长度
    public int end_x; //虚线长度
    public int end_y; //竖线长度
    public boolean fullline;//条形码下边线
    public int codeOption;//文字样式，原样交给打印机


    /**
     * Text form: level, qrMode, i4, num, lineWidth, end_x, end_y, fullline, id and codeOption all
     * stay at their defaults.
     */
    public PrintWebBean(int type, int x, int y, String txtSize, String printContent, int rotation, int sizeHorizontal, int sizeVertical) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.txtSize = txtSize;
        this.printContent = printContent;
        Rotation = rotation;
        this.sizeHorizontal = sizeHorizontal;
        this.sizeVertical = sizeVertical;
    }

    /**
     * Short form: txtSize and level stay null and Rotation stays 0, so anything that reads the
     * size string must allow for null.
     */
    public PrintWebBean(int type, int x, int y, String printContent, int sizeHorizontal, int sizeVertical) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.printContent = printContent;
        this.sizeHorizontal = sizeHorizontal;
        this.sizeVertical = sizeVertical;
    }

    /**
     * Sets every field that toString prints, in the same order, and leaves id and codeOption
     * unset.
     */
    public PrintWebBean(int type, int x, int y, String txtSize, String printContent, int rotation, int sizeHorizontal, int sizeVertical, String level, int qrMode, int i4, int num, int lineWidth, int end_x, int end_y, boolean fullline) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.txtSize = txtSize;
        this.printContent = printContent;
        Rotation = rotation;
        this.sizeHorizontal = sizeHorizontal;
        this.sizeVertical = sizeVertical;
        this.level = level;
        this.qrMode = qrMode;
        this.i4 = i4;
        this.num = num;
        this.lineWidth = lineWidth;
        this.end_x = end_x;
        this.end_y = end_y;
        this.fullline = fullline;
    }

    @Override
    public String toString() {
        return "PrintWebBean{" +
                "type=" + type +
                ", x=" + x +
                ", y=" + y +
                ", txtSize='" + txtSize + '\'' +
                ", printContent='" + printContent + '\'' +
                ", Rotation=" + Rotation +
                ", sizeHorizontal=" + sizeHorizontal +
                ", sizeVertical=" + sizeVertical +
                ", level='" + level + '\'' +
                ", qrMode=" + qrMode +
                ", i4=" + i4 +
                ", num=" + num +
                ", lineWidth=" + lineWidth +
                ", end_x=" + end_x +
                ", end_y=" + end_y +
                ", fullline=" + fullline +
                '}';
    }
}
