package com.calrevo.hyj.module.information.bean;

import android.text.TextUtils;

import com.calrevo.hyj.module.accont.bean.UserBean;

import java.util.ArrayList;

/**
 * Request body for creating or editing information. It mirrors InformationBean, but price is text
 * here.
 */
public class InformationParams {
    public Integer informationId;//资讯的ID,如果是修改该字段必传，新增该字段不传

    public String title;//标题
    public String content;//富文本内容
    public String imgs; //图片的url, 使用逗号分隔。“，”, 需要解析
    public Integer viewNumber;//查看量

    public String summary;//简介
    public Integer start;//单价 	不传


    public Integer level; //资讯等级

    public String city; //城市
    public String area;
    public Integer topLev; // 0为否 ,1为是  是否置顶
    /**
     * Preset to 1, so a caller that never sets type still sends a value.
     */
    public Integer type = 1;  // 1.系统发布 2.用户发布 3.爬虫抓取 默认为1
    public InformationClassification classification; //资讯分类

    public ArrayList<InformationTag> tags; //标签
    public String cycle; //发布时长
    public UserBean user;  //发布的人

    public String province; //省
    public String address; //地址 详细
    public String latitudeLongitude;//经纬度
    public String price;//单位价格 start
    public Long updatedDate; //更新时间

    /**
     * Same rule as InformationBean.cover(). For example, "a.jpg,b.jpg" gives "a.jpg".
     */
    public String cover() {
        if (!TextUtils.isEmpty(imgs)) {
            return imgs.split(",")[0];
        }
        return "";
    }

    /**
     * Every name is followed by a trailing comma, so [x, y] gives "x,y,". A null tags list gives
     * "".
     */
    public String tags() {
        StringBuilder stringBuilder = new StringBuilder();
        if (tags != null)
            for (InformationTag tag : tags) {
                stringBuilder.append(tag.name);
                stringBuilder.append(",");
            }
        return stringBuilder.toString();
    }
}
