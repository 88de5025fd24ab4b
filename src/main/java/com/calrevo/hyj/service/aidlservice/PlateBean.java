/*
 * Plain public-field holder for one scanned plate: number, color, location strings and scan time.
 */
package com.calrevo.hyj.service.aidlservice;

public class PlateBean {
    public String plateNumber;
    public String plateColor;
    public String[] plateLocation;
    public String scanTime;
}
