package com.calrevo.hyj.module.apply.bean.req;

public class GetGoOffWork {
    /*
    RoleId* 1（工程经理）
    UserId* 当前登录的ID
    ProjectId* 工程ID
    isAuto  1  默认
     */
    public int userId;
    public int roleId;
    public int projectId;
    /**
     * The field notes give 1 as the default, but the int itself starts at 0 unless set.
     */
    public int isAuto;
}
