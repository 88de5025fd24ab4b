/*
 * Carries the success flag, set in the constructor, that the recharge screens post after a
 * payment.
 */
package com.calrevo.hyj.event;

/**
 * Posted by the recharge screens after a successful payment so the balances are reloaded.
 */
public class PaySucceedEvent {

    public boolean isSucceed;

    public PaySucceedEvent(boolean isSucceed) {
        this.isSucceed = isSucceed;
    }
}
