/*
 * Holds the Alipay order result; PaymentPresenter forwards only orderString.
 */
package com.calrevo.hyj.module.finance.bean;

public class ALIPayResultVO {
    public String orderString;
    public String author;
}
