package com.calrevo.hyj.project.wagon.muck;

/**
 * Public fields only; connect 0 means connected and 1 means disconnected.
 */
public class MuckWagonWeightBean {

    public String weight;
    public int type;

    public int connect;//0 连接 1断开
}
