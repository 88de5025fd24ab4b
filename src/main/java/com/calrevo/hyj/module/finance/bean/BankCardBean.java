/*
 * A bank card record with a short display label.
 */
package com.calrevo.hyj.module.finance.bean;

import java.io.Serializable;

public class BankCardBean implements Serializable {
    public String id;
    public String bankName, bankAccount,userName,mobile;

    /**
     * Returns the name with the last four account characters. For example, 1567788978 shows as
     * bankName(8978), and accounts of four or fewer characters are shown whole. bankAccount must
     * be non-null.
     */
    public String show() {
        String account = bankAccount;
        if (account.length() > 4) {
            account = account.substring(account.length() - 4,account.length());
        }
        return String.format("%s(%s)", bankName, account);
    }

}
