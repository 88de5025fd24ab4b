package com.calrevo.hyj.module.apply.bean.rsp;

/**
 * date is kept as a raw string. Nothing here parses it.
 */
public class GoOffWork {
    /**
     * date	string	日期
     */
    public String date;
}
