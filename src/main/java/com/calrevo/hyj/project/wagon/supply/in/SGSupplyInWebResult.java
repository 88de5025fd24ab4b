/*
 * Holder for recognition time, plate color, license and two image file fields.
 */
package com.calrevo.hyj.project.wagon.supply.in;

public class SGSupplyInWebResult {
    public String recotime;
    public String platecolor;
    public String license;
    public String imageFile;
    public String imageFragmentFile;
}
