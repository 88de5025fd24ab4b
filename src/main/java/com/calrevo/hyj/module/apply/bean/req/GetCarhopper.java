/*
 * Request parameters that pair a project id with a user id.
 */
package com.calrevo.hyj.module.apply.bean.req;

public class GetCarhopper {
    public int projectId;
    public int userId;
}
