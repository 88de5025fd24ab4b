package com.calrevo.hyj.module.apply.bean.req;

/**
 * The field notes mark all three as required. The int ids default to 0.
 */
public class GetCarDriverList {
    /**
     * projectId	是	int	工程ID
     * plateNumber	是	string	车牌号
     * userId	是	int	操作人id
     */
    public int projectId;
    public int userId;
    public String plateNumber;
}
