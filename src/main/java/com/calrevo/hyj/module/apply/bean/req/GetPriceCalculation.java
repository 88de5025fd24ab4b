/*
 * Request parameters: project, muckplace and mucktype ids, a fractional carhopper and an isAssign
 * flag.
 */
package com.calrevo.hyj.module.apply.bean.req;

public class GetPriceCalculation {
    public int projectId;
    public int muckplaceId;
    public int mucktype;
    public double carhopper;
    public int isAssign;
}
