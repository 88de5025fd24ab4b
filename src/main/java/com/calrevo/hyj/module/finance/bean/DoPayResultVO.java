/*
 * Payment parameters parsed from the playByWX response and passed whole to
 * PaymentView.onGetPayParams.
 */
package com.calrevo.hyj.module.finance.bean;

public class DoPayResultVO {
    public String timestamp;
    public String totalFee;
    public String appid;
    public String paySign;
    public String nonceStr;
    public String prepayId;
    public String partnerId;
    public String packages;
    public String signType;
    public String orderNo;
}
