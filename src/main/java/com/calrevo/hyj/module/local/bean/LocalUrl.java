/*
 * Holds several address strings as public fields, with no logic of its own.
 */
package com.calrevo.hyj.module.local.bean;

public class LocalUrl {

    public String localUrl;
    public String apiUrl;
    public String outHopperVideoIp;
    public String weightIp;
    public String outVideoIp;
    public String inVideoIp;
    public String inHopperVideoIp;

}
