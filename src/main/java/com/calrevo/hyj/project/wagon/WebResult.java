package com.calrevo.hyj.project.wagon;

/**
 * Public string fields with no logic; each starts null until assigned.
 */
public class WebResult {
    public String license;
    public String platecolor;
    public String imageFile;
    public String imageFragmentFile;
    public String recotime;
}
