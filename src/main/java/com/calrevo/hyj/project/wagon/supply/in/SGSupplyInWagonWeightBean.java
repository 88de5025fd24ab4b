/*
 * Event posted by SGSupplyInWagonSocket when its link drops: weight and connect flag.
 */
package com.calrevo.hyj.project.wagon.supply.in;

public class SGSupplyInWagonWeightBean {
    public String weight;
    public int connect;
    public int type;
}
