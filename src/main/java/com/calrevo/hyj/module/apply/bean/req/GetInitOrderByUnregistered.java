package com.calrevo.hyj.module.apply.bean.req;

/**
 * Unlike GetInitOrder, this carries no driver, captain, car or company ids.
 */
public class GetInitOrderByUnregistered {
    public int userId;				//用户身份标识
    public String username;			//用户名称（登录用户）
    public String plateNumber;		//车牌号
    public String dumpCompany;		//外协公司
    public String imgPath;			//照片路径
    public int id;					//总包id
    public int projectId;			//工程id
    public String projectTitle;		//工程名称
    public int isLinshi;			//是否临时
}
