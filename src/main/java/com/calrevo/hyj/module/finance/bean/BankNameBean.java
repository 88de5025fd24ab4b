/*
 * One bank name entry, the element type of the bank name list.
 */
package com.calrevo.hyj.module.finance.bean;

import java.io.Serializable;

public class BankNameBean implements Serializable {
    public String bankName;
}
