/*
 * Plain holder for one wagon weight, kept as an unparsed string.
 */
package com.calrevo.hyj.socket;

public class WagonWeightBean {

    public String weight;
}
