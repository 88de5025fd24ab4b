/*
 * Contract for a printer backend. It can connect by MAC address, report status and disconnect. It
 * prints either a native PrintBean or a list of web-defined elements for a given PrinterType, and
 * reports the outcome through PrinterCallBack.
 */
package com.calrevo.hyj.btprint;

import com.calrevo.hyj.bean.PrintBean;
import com.calrevo.hyj.project.bean.Config;
import com.calrevo.hyj.project.bean.NewPrints;
import com.calrevo.hyj.project.bean.PrintWebBean;

import java.util.List;

public interface PrintOrder {

    //连接设备
    boolean connect(String macAddress);

    //设备状态
    boolean status();

    //断开设备
    void disConnect();

    boolean printName();

    //打印原生数据
    void printNative(PrintBean printBean, int printTime, PrinterType deviceType, PrinterCallBack callBack);

    //打印web数据
    void printWEB(List<PrintWebBean> print, int printTime, PrinterType deviceType, Config config, List<NewPrints> newLabels, PrinterCallBack callBack);
}
