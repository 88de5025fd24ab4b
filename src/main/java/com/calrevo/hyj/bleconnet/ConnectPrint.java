/*
 * Sends print and connect calls to one of two printer back ends: PosPrint for POS mode (2) and
 * Tools for CPCL mode (1). The choice rests on the mode field and on the Bluetooth name and
 * address saved in AppInfo. The constructor loads the mode from FileUtil, and changePrintType
 * switches it and moves the Bluetooth link to the other back end. The single shared instance hands
 * its context to the chosen back end just before each call, so setContext must run first. Print
 * jobs run on new threads, so these methods return before printing finishes.
 */
package com.calrevo.hyj.bleconnet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.calrevo.hyj.bean.PrintBean;
import com.calrevo.hyj.bleconnet.activity.SearchBluetoothActivity;
import com.calrevo.hyj.project.bean.PrintWebBean;
import com.calrevo.hyj.utils.Constant;
import com.calrevo.hyj.utils.FileUtil;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

public class ConnectPrint {
    private static ConnectPrint install;
    /**
     * Mode selector. connectStatus, getBoothName, printType and nativePrint treat any value other
     * than 1 or 2 like 1, while getPrintStatus reports false for it.
     */
    private int connectIndex = 1;
    /**
     * This field is shared by every caller of the single instance, so whichever context was set
     * last is the one passed to the back ends.
     */
    public Context context;

    public static ConnectPrint getInstance() {
        if (install == null) {
            install = new ConnectPrint();
        }
        return install;
    }

    private ConnectPrint() {
        connectIndex = FileUtil.getPrintType();
    }

    public void setContext(Context mContext) {
        context = mContext;
    }

    public int getConnectIndex() {
        // The mode is reloaded from FileUtil on each call, so a value set by setConnectIndex or
        // changePrintType is replaced by the stored one whenever this is read.
        connectIndex = FileUtil.getPrintType();
        return connectIndex;
    }

    public void setConnectIndex(int connectIndex) {
        this.connectIndex = connectIndex;
    }


    /**
     * 查询打印机连接状态（2 为 POS 打印，1 为 CPCL 打印）
     */
    public boolean getPrintStatus() {
        // Reads the cached field without reloading it. In CPCL mode a non-null device from Tools
        // counts as connected.
        if (connectIndex == 2) {
            if (PosPrint.getInstance().isConnect()) {
                return true;
            } else {
                return false;
            }
        } else if (connectIndex == 1) {
            if (Tools.getInstan().getDeviceConnectt() != null) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    //连接打印机
    public boolean connectStatus() {
        // With no saved address no back end is tried, and the result is false.
        if (StringUtil.isEmpty(AppInfo.btAddress)) {
            return false;
        }

        if (connectIndex == 2) {
            PosPrint.getInstance().setContext(context);
            return PosPrint.getInstance().connect(AppInfo.btAddress);
        } else if (connectIndex == 1) {
            Tools.getInstan().setContext(context);
            return Tools.getInstan().connect(AppInfo.btAddress);
        } else {
            Tools.getInstan().setContext(context);
            return Tools.getInstan().connect(AppInfo.btAddress);
        }
    }


    //-----打印机名称查询------------
    public String getBoothName() {
        if (connectIndex == 2) {
            return PosPrint.getInstance().getBoothName();
        } else if (connectIndex == 1) {
            return Tools.getInstan().getBoothName();
        } else {
            return Tools.getInstan().getBoothName();
        }
    }


    //-----------------------------------连接打印------------------------------------------
    public void printType(List<PrintWebBean> mPrintWebBean, List<PrintWebBean> mPrintPosWebBean, int mPrintNumber) {
        // The checks run in a fixed order and the first match wins. No saved name, or a name equal
        // to BMTU32 or containing HM, prints through printCpcl2. A name accepted by
        // Constant.printName forces POS. Only after those does the mode decide. For example, a
        // printer named "HM-A300" still prints through printCpcl2 while in POS mode.
        if (StringUtil.isEmpty(AppInfo.btName)) {
            printCpcl2(mPrintWebBean, mPrintNumber);
            return;
        }
        if ("BMTU32".equals(AppInfo.btName) || AppInfo.btName.contains("HM")) {
            printCpcl2(mPrintWebBean, mPrintNumber);
            return;
        }
        if (Constant.printName(AppInfo.btName)) {
            if (mPrintPosWebBean != null && mPrintPosWebBean.size() > 0) {
                printPos(mPrintPosWebBean, mPrintNumber);
            } else {
                // POS-only printers get no CPCL fallback. An empty or null POS list ends with a
                // short toast and nothing is printed.
                ToastUtil.show(context, "数据错误", Toast.LENGTH_SHORT);
            }
            return;
        }
        if (connectIndex == 2) {
            if (mPrintPosWebBean != null && mPrintPosWebBean.size() > 0) {
                printPos(mPrintPosWebBean, mPrintNumber);
            } else {
                // In POS mode with no POS data, the mode is switched to CPCL before the job
                // starts, which also moves the Bluetooth link to Tools. The mode stays at 1
                // afterwards.
                changePrintType(1);
                printCpcl(mPrintWebBean, mPrintNumber);
            }
        } else if (connectIndex == 1) {
            printCpcl(mPrintWebBean, mPrintNumber);
        } else {
            printCpcl(mPrintWebBean, mPrintNumber);
        }
    }


    //-----------------------------------离线打印------------------------------------------
    public void nativePrint(PrintBean bean, int printNumber) {
        // Offline printing uses the same name checks as printType. With no saved name, the job
        // goes to Tools.startActivityApply instead of a print method.
        if (StringUtil.isEmpty(AppInfo.btName)) {
            Tools.getInstan().setContext(context);
            Tools.getInstan().startActivityApply(bean, printNumber);
            return;
        }
        if ("BMTU32".equals(AppInfo.btName) || AppInfo.btName.contains("HM")) {
            Tools.getInstan().setContext(context);
            Tools.getInstan().getPrintApplyOffline2(bean, printNumber);
            return;
        }
        if (Constant.printName(AppInfo.btName)) {
            PosPrint.getInstance().setContext(context);
            PosPrint.getInstance().hyjApplyOffline(bean, printNumber);
            return;
        }
        if (connectIndex == 1) {
            Tools.getInstan().setContext(context);
            Tools.getInstan().getPrintApplyOffline(bean, printNumber);
        } else if (connectIndex == 2) {
            PosPrint.getInstance().setContext(context);
            PosPrint.getInstance().hyjApplyOffline(bean, printNumber);
        } else {
            Tools.getInstan().setContext(context);
            Tools.getInstan().getPrintApplyOffline(bean, printNumber);
        }
    }

    //-----------------------------------CPCL 打印------------------------------------------
    public void printCpcl(final List<PrintWebBean> mPrintWebBean, final int mPrintNumber) {
        // Runs on a new thread, so the caller is not held while Tools prints. The context is read
        // when the thread runs, so a later setContext call can change which context is used.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Tools.getInstan().setContext(context);
                Tools.getInstan().getPrintWeb(mPrintWebBean, mPrintNumber);
            }
        }).start();
    }

    //----------------CPCL 打印（BMTU32 / HM 机型）-----
    public void printCpcl2(final List<PrintWebBean> mPrintWebBean, final int mPrintNumber) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Tools.getInstan().setContext(context);
                Tools.getInstan().getPrintWeb2(mPrintWebBean, mPrintNumber);
            }
        }).start();
    }

    //----------------POS 打印-----
    public void printPos(final List<PrintWebBean> mPrintWebBean, final int mPrintNumber) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                PosPrint.getInstance().setContext(context);
                PosPrint.getInstance().hyjWebPageNumber(mPrintWebBean, mPrintNumber);
            }
        }).start();
    }


    /**
     * 打印机切换
     */
    public void changePrintType(int type) {
        // Switching to the current mode does nothing, so no reconnect happens.
        if (connectIndex == type) {
            return;
        }
        // The mode is stored before any connect attempt and stays set even if the connect fails. A
        // type other than 1 or 2 only changes this field.
        connectIndex = type;
        if (type == 2) {
            // Only one back end holds the link at a time. The CPCL link is closed before PosPrint
            // connects to the same address, and the reverse happens below.
            if (Tools.getInstan().queryConnectStatus()) {
                Tools.getInstan().disconnect();
            }
            PosPrint.getInstance().setContext(context);
            if (!StringUtil.isEmpty(AppInfo.btAddress)) {
                PosPrint.getInstance().connect(AppInfo.btAddress);
            }
        } else if (type == 1) {
            if (PosPrint.getInstance().isConnect()) {
                PosPrint.getInstance().disConnect();
            }
            Tools.getInstan().setContext(context);
            if (!StringUtil.isEmpty(AppInfo.btAddress)) {
                Tools.getInstan().connect(AppInfo.btAddress);
            }
        }

    }

    /***
     * 打开蓝牙打印机搜索页面
     */
    public void startActivity(List<PrintWebBean> mPrintWebBean, List<PrintWebBean> mPrintPosWebBean, int mPrintNumber) {
        // context must be an Activity, since it is cast to start the search screen for a result
        // with request code 10013. Both lists must be Serializable to go into the extras.
        Intent i = new Intent(context, SearchBluetoothActivity.class);
        i.putExtra("print", (Serializable) mPrintWebBean);
        i.putExtra("printPos", (Serializable) mPrintPosWebBean);
        i.putExtra("printNumber", mPrintNumber);
        i.putExtra("back", "result");
        ((Activity) context).startActivityForResult(i, 10013);
    }

}
