/*
 * Request parameters that pair a user id with a project id.
 */
package com.calrevo.hyj.module.apply.bean.req;

public class GetBossSetting {
    public int userId;
    public int projectId;
}
