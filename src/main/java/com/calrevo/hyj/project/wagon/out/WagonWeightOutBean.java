/*
 * Event posted by WagonOutSocket when its link drops: weight and connect flag.
 */
package com.calrevo.hyj.project.wagon.out;

public class WagonWeightOutBean {
    public String weight;
    public int connect;
    public int type;
}
