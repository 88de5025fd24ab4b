package com.calrevo.hyj.project.wagon;

/**
 * EventBus event carrying the raw scale message text as weight.
 */
public class WagonWeightBean {

    public String weight;
    public int type;//  1 接近地磅  6 土场地磅

    public int connect;//0 连接 1断开
}
