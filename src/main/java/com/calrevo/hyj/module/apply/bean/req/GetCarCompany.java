/*
 * Request parameters that carry only a project id, which defaults to 0.
 */
package com.calrevo.hyj.module.apply.bean.req;

public class GetCarCompany {
    public int projectId;

}
