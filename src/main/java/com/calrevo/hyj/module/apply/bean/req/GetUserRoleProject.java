/*
 * Request parameters: user and role ids, a date range and workType.
 */
package com.calrevo.hyj.module.apply.bean.req;

public class GetUserRoleProject {
    public int userId;
    public int roleId;
    public String startDate;
    public String endDate;
    public int workType;
}
