/*
 * Receives the print outcome; onError hands back the failed job's elements, printTime, config and
 * labels together with the exception.
 */
package com.calrevo.hyj.btprint;

import com.calrevo.hyj.project.bean.Config;
import com.calrevo.hyj.project.bean.NewPrints;
import com.calrevo.hyj.project.bean.PrintWebBean;

import java.util.List;

public interface PrinterCallBack {
    void onSucceed();  //打印成功回调

    void onError(List<PrintWebBean> print, int printTime, Config config, List<NewPrints> newLabels, Exception e); //打印失败回调
}
