/*
 * Print toggles: five fields start at 1, while printTemplate starts at 0 by default.
 */
package com.calrevo.hyj.module.apply.bean;

public class PrintSetting {
    public int printInTime = 1;
    public int printDriver = 1;
    public int printCarhopper = 1;
    public int printInCaptain = 1;
    public int printInCompany = 1;
    public int printTemplate;
}
