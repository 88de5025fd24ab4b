package com.calrevo.hyj.project.wt.bean;

public class WebPlateNumber {

    public long id;
    public int type;        //0 进场友好提示   1 进场车牌识别结果  2 进场语音提示
    public String plateNumber;//车牌  合证场以外的上传   上面plateDate 用到里面车牌做判断  判断是否在白名单
    public String path;
    public String pic;
    public String image;
    public PlateNumber plateDate;
}
