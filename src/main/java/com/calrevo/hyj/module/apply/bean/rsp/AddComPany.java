package com.calrevo.hyj.module.apply.bean.rsp;

/**
 * newId is 0, the int default, if never assigned.
 */
public class AddComPany {
    /**
     * newId	int	新建公司id
     */
    public int newId;
}
