/*
 * Request parameters that name the user, the order and its project.
 */
package com.calrevo.hyj.module.apply.bean.req;

public class GetRepealUndoneOrder {
    public int userId;
    public int orderId;
    public int projectId;
}
