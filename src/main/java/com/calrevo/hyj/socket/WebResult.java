/*
 * Plain holder for one recognition result: license, plate colour, time and image paths.
 */
package com.calrevo.hyj.socket;

public class WebResult {
    public String license;
    public String imageFile;
    public String imageFragmentFile;
    public String platecolor;
    public String recotime;
}
