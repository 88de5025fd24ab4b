/*
 * Request parameters that pair a project id with a plate number string.
 */
package com.calrevo.hyj.module.apply.bean.req;

public class GetOrderPlateNumber {
    public int projectId;
    public String plateNumber;
}
