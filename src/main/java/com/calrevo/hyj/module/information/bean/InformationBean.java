/*
 * Serializable model of one information item as received from the server, whose imgs field packs
 * image URLs into one comma-separated string. cover and imagesList unpack that string, and tags
 * flattens the tag list into one string.
 */
package com.calrevo.hyj.module.information.bean;

import android.text.TextUtils;

import com.calrevo.hyj.module.accont.bean.UserBean;

import java.io.Serializable;
import java.util.ArrayList;

public class InformationBean implements Serializable {
    public Integer informationId;
    public String title;
    public String content;
    public String imgs;//逗号分隔, 需要解析
    public Integer viewNumber;//查看量

    public String summary;

    public Integer start;//单价

    /**
     * 资讯等级
     */
    public Integer level;

    public String city;
    public String area;
    public Integer topLev; // 0为否 ,1为是  是否置顶
    public Integer type;  // 1.系统发布 2.用户发布 3.爬虫抓取  默认为1
    public InformationClassification classification;

    public ArrayList<InformationTag> tags; //标签
    public String cycle; //发布时长
    public Long createdDate; //发布时间
    public Long updatedDate; //修改时间
    public UserBean user;  //发布的人
    public String province; //省
    public String address; //地址
    public String latitudeLongitude;//经纬度
    public Double price;
    public boolean collection;

    public String cover() {
        if (!TextUtils.isEmpty(imgs)) {
            // Takes the text before the first comma, so "a.jpg,b.jpg" gives "a.jpg", while
            // ",b.jpg" gives an empty string.
            return imgs.split(",")[0];
        }
        return "";
    }

    public ArrayList<String> imagesList() {

        ArrayList<String> imgs = new ArrayList<>();
        if (!TextUtils.isEmpty(this.imgs)) {
            String[] imgsArray = this.imgs.split(",");
            for (String img : imgsArray) {
                // Skips empty pieces, so "a.jpg,,b.jpg," gives [a.jpg, b.jpg]; split already drops
                // the trailing empty piece, and this check drops the inner one.
                if (!TextUtils.isEmpty(img)) {
                    imgs.add(img);
                }
            }
            return imgs;
        } else {
            return imgs;
        }
    }

    public String tags() {
        StringBuilder stringBuilder = new StringBuilder();
        if (tags != null)
            for (InformationTag tag : tags) {
                stringBuilder.append(tag.name);
                // Every name, the last included, is followed by a comma: tags named A and B give
                // "A,B,", and a null or empty list gives "".
                stringBuilder.append(",");
            }
        return stringBuilder.toString();
    }
}
