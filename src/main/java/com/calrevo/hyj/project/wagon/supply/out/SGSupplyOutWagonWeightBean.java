/*
 * Event posted by SGSupplyOutWagonSocket when its link drops: weight and connect flag.
 */
package com.calrevo.hyj.project.wagon.supply.out;

public class SGSupplyOutWagonWeightBean {
    public String weight;
    public int connect;
    public int type;
}
