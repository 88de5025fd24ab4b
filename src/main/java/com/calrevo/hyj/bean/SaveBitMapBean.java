/*
 * Named byte array, exposed both as public fields and through getters and setters that read and
 * write those same fields.
 */
package com.calrevo.hyj.bean;

public class SaveBitMapBean {

    /**
     * Returns the stored array reference, so changes made by the caller show up in this bean.
     */
    public byte[] getMapContent() {
        return mapContent;
    }

    public void setMapContent(byte[] mapContent) {
        this.mapContent = mapContent;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public String mapName;
    public byte[] mapContent;

    public SaveBitMapBean(String mapName, byte[] mapContent) {
        this.mapName = mapName;
        this.mapContent = mapContent;
    }

    public SaveBitMapBean() {
    }
}
