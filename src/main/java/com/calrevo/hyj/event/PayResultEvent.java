/*
 * Carries one flag telling whether a WeChat or Alipay payment succeeded.
 */
package com.calrevo.hyj.event;

/**
 * Result of a WeChat or Alipay payment, posted by the payment callback.
 */
public class PayResultEvent {

    public boolean isPaySuccess;
}
