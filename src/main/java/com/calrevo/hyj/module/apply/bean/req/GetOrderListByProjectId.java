/*
 * Request parameters that scope a list to a project, a date range and workType.
 */
package com.calrevo.hyj.module.apply.bean.req;

public class GetOrderListByProjectId {
    public int projectId;
    public String startDate;
    public String endDate;
    public int workType;
}
