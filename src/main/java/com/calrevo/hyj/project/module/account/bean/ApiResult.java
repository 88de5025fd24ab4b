/*
 * Callback contract that receives either a string result on success or the failure's Throwable.
 */
package com.calrevo.hyj.project.module.account.bean;

public interface ApiResult {
    void onSucceed(String result);
    void onError(Throwable e);
}
