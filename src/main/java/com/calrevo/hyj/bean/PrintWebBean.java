/*
 * Serializable holder for one element sent to printing: a type code from 1 to 5 (per the comment
 * on type), a position, content and rotation, plus shape fields used only by some types. The three
 * constructors fill different subsets of the fields. Fields a constructor does not set keep the
 * Java defaults: 0, null or false. toString writes every field, which is useful for logging a
 * whole layout.
 */
package com.calrevo.hyj.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's structure; adding,
 * removing or retyping a field makes data serialized earlier fail to deserialize.
 */
public class PrintWebBean implements Serializable{
    //1:字符 、2:二维码、 3:线、4条形码、5:五图
    public int type;

    public int x;

    public int y;


    //字体大小，
    public String txtSize;

    /**
     *二维码:二维码生存内容
     *字符：文本内容
     *条形码：条形码信息（手动切割数组）
     **/
    public String printContent;

    /**
     * 旋转角度
     * */
    public int Rotation;

    /**
     * 以下为二维码独有
     * */
    public int sizeHorizontal;

    public int sizeVertical;

    public String id;

    public String level;

    public int qrMode;

    public int i4;

    public int num;

    public int lineWidth;

    public int end_x;

    public int end_y;

    public boolean fullline;

    /**
     * Leaves level, qrMode, i4, num, lineWidth, end_x, end_y and fullline at their defaults.
     */
    public PrintWebBean(int type, int x, int y, String txtSize, String printContent, int rotation, int sizeHorizontal, int sizeVertical) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.txtSize = txtSize;
        this.printContent = printContent;
        this.Rotation = rotation;
        this.sizeHorizontal = sizeHorizontal;
        this.sizeVertical = sizeVertical;
    }

    /**
     * Sets no txtSize or rotation, so txtSize stays null and Rotation stays 0.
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
     * Full form: sets every field, including those the other constructors skip.
     */
    public PrintWebBean(int type, int x, int y, String txtSize, String printContent, int rotation, int sizeHorizontal, int sizeVertical, String level, int qrMode, int i4, int num, int lineWidth, int end_x, int end_y, boolean fullline) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.txtSize = txtSize;
        this.printContent = printContent;
        this.Rotation = rotation;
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
        // String fields are wrapped in single quotes, so an unset txtSize or level prints as
        // 'null'.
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
