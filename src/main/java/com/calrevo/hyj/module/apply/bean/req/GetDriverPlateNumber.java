/*
 * Request parameters that pair a project id with a plate number string.
 */
package com.calrevo.hyj.module.apply.bean.req;

public class GetDriverPlateNumber {
    public int projectId;
    public String plateNumber;
}
