/*
 * Recharge options from getRechargeConfig, held as a list of Recharge entries and handed to
 * RechargeConfigView.
 */
package com.calrevo.hyj.module.finance.bean;

import java.util.List;

public class RechargeConfig {

    public List<Recharge> config;

    public class Recharge{
        public int id;
        public int pay_balance;
        public int award_balance;
        public String pay_explain;
        public int status;
    }
}
