/*
 * Request parameters: role and project ids, workType, and start and end dates.
 */
package com.calrevo.hyj.module.apply.bean.req;

public class GetProjectInfo {
    public int roleId;
    public int projectId;
    public int workType;
    public String startDate;
    public String endDate;
}
