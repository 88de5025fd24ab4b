/*
 * Singleton that sends print jobs to a Bluetooth printer and picks the printer driver by matching
 * substrings of the stored printer name in AppInfo.btName. When no printer name is stored, print
 * requests instead open NewSearchBluetoothActivity with the job packed into Intent extras. The
 * shared error callback opens the same activity again with the failed job. One printOrder field
 * holds either a CPCLOrder or a POSOrder, and each entry point swaps it when the name needs the
 * other kind. setContext must be called first with an Activity, because POSOrder receives that
 * context and startActivity casts it to Activity. The remaining methods copy a WebOrder into the
 * PrintBean or PrintWeb shapes the print paths consume.
 */
package com.calrevo.hyj.btprint;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calrevo.hyj.bean.PrintBean;
import com.calrevo.hyj.bleconnet.AppInfo;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.bean.Config;
import com.calrevo.hyj.project.bean.NewPrints;
import com.calrevo.hyj.project.bean.PrintWeb;
import com.calrevo.hyj.project.bean.PrintWebBean;
import com.calrevo.hyj.project.bean.WebOrder;
import com.calrevo.hyj.utils.Constant;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.zhangke.zlog.ZLog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class BtManager {


    /**
     * Single shared instance, created on the first getInstance call and reused for the life of the
     * process.
     */
    private static BtManager instance;

    /**
     * Handed to each POSOrder and cast to Activity in startActivity, so it must be an Activity
     * whenever the search screen may be opened.
     */
    private Context context;
    /**
     * Set true only by printerCallBack.onSucceed and set false by disConnect, or directly through
     * setConnect; getStatus reports this flag rather than asking the printer.
     */
    private boolean isConnect = false;
    /**
     * Current driver, either CPCLOrder or POSOrder; it stays null until a printer name is known or
     * connect or print creates one.
     */
    private PrintOrder printOrder;
    private BluetoothDevice bluetoothDevice;
    /**
     * Passed to every printWEB and printNative call. On failure it reopens the search screen
     * carrying the failed list, print count, config and new-style prints, so the job can be resent
     * after choosing or reconnecting a printer.
     */
    PrinterCallBack printerCallBack = new PrinterCallBack() {
        @Override
        public void onError(List<PrintWebBean> strings, int printNumber, Config configs, List<NewPrints> printsWebs, Exception e) {
            ZLog.d("BtManager", "onError:" + printOrder, true);
            // The failed list always goes into the CPCL extra, even when it came from the POS
            // path, and posBeans and printBean are null; the message travels in the "log" extra.
            startActivity(strings, null, null, printNumber, configs, printsWebs, "打印机连接断开或异常!");
        }

        @Override
        public void onSucceed() {
            isConnect = true;
        }
    };


    /**
     * Chooses the first driver from the stored name: names containing "BM" or "HM" get CPCL, names
     * accepted by Constant.printName get POS, and all others get CPCL. With no stored name the
     * driver stays null. The context is still null here, so a POSOrder built now has a null
     * context until a later path sets it again.
     */
    private BtManager() {
        if (StringUtil.isEmpty(AppInfo.btName)) {
            if (printOrder == null) {
                ZLog.d("BtManager", "BtManager() 默认cpcl", true);
            }
        } else {
            ZLog.d("BtManager", "BtManager()" + AppInfo.btName, true);
            if (AppInfo.btName.contains("BM") || AppInfo.btName.contains("HM")) {
                printOrder = new CPCLOrder();
            } else if (Constant.printName(AppInfo.btName))//POS打印机
            {
                printOrder = new POSOrder();
                ((POSOrder) printOrder).setContext(context);
            } else {
                printOrder = new CPCLOrder();
            }
        }
    }

    /**
     * Double-checked creation, so only the first caller that finds instance null inside the lock
     * builds it.
     */
    public static BtManager getInstance() {
        if (instance == null) {
            synchronized (BtManager.class) {
                if (instance == null) {
                    instance = new BtManager();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bts) {
        this.bluetoothDevice = bts;
    }

    public boolean getStatus() {
        return isConnect;
    }

    /**
     * Makes sure printOrder matches the requested type, replacing it when it is null or of the
     * other kind, then returns the driver's own connect result for btName. Any other type returns
     * false and leaves the driver unchanged. The method is synchronized, so two connects cannot
     * replace the driver while one of them is running.
     */
    public synchronized boolean connect(PrintType type, String btName) {
        ZLog.d("BtManager", "BtManager()" + type + ":" + btName, true);
        if (PrintType.CPCL == type) {
            if (printOrder == null || printOrder instanceof POSOrder) {
                printOrder = new CPCLOrder();
            }
            return printOrder.connect(btName);
        } else if (PrintType.POS == type) {
            if (printOrder == null || printOrder instanceof CPCLOrder) {
                printOrder = new POSOrder();
                ((POSOrder) printOrder).setContext(context);
            }
            ((POSOrder) printOrder).setContext(context);
            return printOrder.connect(btName);
        }
        return false;
    }

    /**
     * Clearing the stored address and name sends later print and nativePrint calls down the
     * no-printer path, which opens the search screen. Nothing is cleared if no driver was ever
     * created.
     */
    public void disConnect() {
        if (printOrder != null) {
            AppInfo.btAddress = null;
            AppInfo.btName = null;
            printOrder.disConnect();
            isConnect = false;
        }
    }

    /**
     * The first matching substring wins, so a name such as "HM-XP" prints as BMTU32 and not XP.
     * Every CPCL branch prints only cpclList. Only the POS branch uses posList. newPrints and
     * config go to the driver in every case.
     */
    public void print(List<PrintWebBean> cpclList, List<PrintWebBean> posList, int printNumber, Config config, List<NewPrints> printsWebs) {
        if (StringUtil.isEmpty(AppInfo.btName)) {
            // With no printer stored, the search screen opens only if at least one list has
            // entries; all-null or all-empty input does nothing.
            if ((cpclList != null && cpclList.size() > 0) || (posList != null && posList.size() > 0) || (printsWebs != null && printsWebs.size() > 0))
                startActivity(cpclList, posList, null, printNumber, config, printsWebs, "");
        } else {
            // The BM/HM check comes first, matching the constructor, so these names always use
            // CPCL with the BMTU32 layout.
            if (AppInfo.btName.contains("BM") || AppInfo.btName.contains("HM")) {
                if (printOrder == null || printOrder instanceof POSOrder) {
                    printOrder = new CPCLOrder();
                }
                if (printerCallBack != null)
                    printOrder.printWEB(cpclList, printNumber, PrinterType.BMTU32, config, printsWebs, printerCallBack);
            }
            else if (AppInfo.btName.contains("XP") || AppInfo.btName.contains("QR")) {
                if (printOrder == null || printOrder instanceof POSOrder) {
                    printOrder = new CPCLOrder();
                }
                if (printerCallBack != null)
                    printOrder.printWEB(cpclList, printNumber, PrinterType.XP, config, printsWebs, printerCallBack);
            }
            else if (AppInfo.btName.contains("K329")) {
                if (printOrder == null || printOrder instanceof POSOrder) {
                    printOrder = new CPCLOrder();
                }
                if (printerCallBack != null)
                    printOrder.printWEB(cpclList, printNumber, PrinterType.K329, config, printsWebs, printerCallBack);
            }
            else if (AppInfo.btName.contains("XD105BT"))
            {
                if (printOrder == null || printOrder instanceof POSOrder) {
                    printOrder = new CPCLOrder();
                }
                if (printerCallBack != null)
                    printOrder.printWEB(cpclList, printNumber, PrinterType.XD105BT, config, printsWebs, printerCallBack);
            }  else if (AppInfo.btName.contains("XD100"))
            {
                if (printOrder == null || printOrder instanceof POSOrder) {
                    printOrder = new CPCLOrder();
                }
                if (printerCallBack != null)
                    printOrder.printWEB(cpclList, printNumber, PrinterType.XD100, config, printsWebs, printerCallBack);
            }
            else if (AppInfo.btName.contains("HYJ-E3"))
            {
                if (printOrder == null || printOrder instanceof POSOrder) {
                    printOrder = new CPCLOrder();
                }
                if (printerCallBack != null)
                    printOrder.printWEB(cpclList, printNumber, PrinterType.E3PLUS, config, printsWebs, printerCallBack);
            }else if (AppInfo.btName.contains("HYJ-E-"))
            {
                if (printOrder == null || printOrder instanceof POSOrder) {
                    printOrder = new CPCLOrder();
                }
                if (printerCallBack != null)
                    printOrder.printWEB(cpclList, printNumber, PrinterType.EPLUS, config, printsWebs, printerCallBack);
            }else {
                // Names that match none of the known substrings are split by Constant.printName:
                // accepted names use POS with the BTP_R580II layout, and the rest fall back to
                // CPCL with the UP321 layout.
                if (Constant.printName(AppInfo.btName))//POS打印机
                {
                    if (printOrder == null || printOrder instanceof CPCLOrder) {
                        printOrder = new POSOrder();
                        ((POSOrder) printOrder).setContext(context);
                    }
                    // POS output needs posList. If posList is null or empty, a toast is shown and
                    // nothing prints, even when cpclList has data.
                    if (posList != null && posList.size() > 0) {
                        ((POSOrder) printOrder).setContext(context);
                        printOrder.printWEB(posList, printNumber, PrinterType.BTP_R580II, config, printsWebs, printerCallBack);
                    } else {
                        ToastUtil.show(context, "数据错误", 0);

                    }
                } else {
                    // Fallback for unrecognised non-POS names.
                    if (printOrder == null || printOrder instanceof POSOrder) {
                        printOrder = new CPCLOrder();
                    }
                    if (printerCallBack != null)
                        printOrder.printWEB(cpclList, printNumber, PrinterType.UP321, config, printsWebs, printerCallBack);
                }

            }


        }
    }

    /**
     * Prints one locally built PrintBean. With no printer stored and a non-null bean, it wraps
     * bean.printConfig in a new Config and opens the search screen; with a null bean it does
     * nothing. Only BM/HM, POS and the UP321 fallback are told apart here, so a name like "XP" or
     * "K329" is printed with UP321 unless Constant.printName accepts it.
     */
    public void nativePrint(PrintBean bean, int printNumber) {
        if (StringUtil.isEmpty(AppInfo.btName)) {
            Config config = null;
            if (bean != null) {
                config = new Config();
                config.print = bean.printConfig;
                startActivity(null, null, bean, printNumber, config, null, "");
            }
        } else {
            ZLog.d("BtManager", "nativePrint" + AppInfo.btName, true);
            if (AppInfo.btName.contains("BM") || AppInfo.btName.contains("HM")) {
                if (printOrder == null || printOrder instanceof POSOrder) {
                    printOrder = new CPCLOrder();
                }
                if (printerCallBack != null)
                    printOrder.printNative(bean, printNumber, PrinterType.BMTU32, printerCallBack);
            }
            else {
                if (Constant.printName(AppInfo.btName))//POS打印机
                {
                    if (printOrder == null || printOrder instanceof CPCLOrder) {
                        printOrder = new POSOrder();
                        ((POSOrder) printOrder).setContext(context);
                    }
                    ((POSOrder) printOrder).setContext(context);
                    if (printerCallBack != null)
                        printOrder.printNative(bean, printNumber, PrinterType.BTP_R580II, printerCallBack);
                } else {
                    if (printOrder == null || printOrder instanceof POSOrder) {
                        printOrder = new CPCLOrder();
                    }
                    if (printerCallBack != null)
                        printOrder.printNative(bean, printNumber, PrinterType.UP321, printerCallBack);
                }

            }

        }
    }

    /**
     * Builds the PrintBean used by nativePrint. A missing driver or car company becomes "--". An
     * isAssign of 0 prints the self-dump label, and any other value prints the muck place name.
     * isSetting is set to 1 and printConfig is copied only when config has a print section.
     */
    public PrintBean copyToOrder(WebOrder order, Config config) {
        PrintBean printBean = new PrintBean();
        printBean.printId = order.getProjectId();
        printBean.title = order.getProjectTitle();
        printBean.ordernumber = order.getOrderSn();
        printBean.dumperCompany = order.getDumper_company();
        printBean.platenumber = order.getPlateNumber();
        printBean.carhopper = String.valueOf(order.getCarhopper());
        if (!StringUtil.isEmpty(order.getDriverName()))
            printBean.driver = order.getDriverName();
        else
            printBean.driver = ("--");
        printBean.releaseperson = order.getManageOutName();
        // For order number "A1" this yields BaseUrl.QR_APPLY + "/#/apply/downLoad/?s=1&o=A1&t=",
        // with the t parameter left empty.
        printBean.qrcode = BaseUrl.QR_APPLY + "/#/apply/downLoad/?s=1&o=" + order.getOrderSn() + "&t=";
        if (order.getIsAssign() == 0)
            printBean.Poursoiltype = "自倒";
        else printBean.Poursoiltype = order.getMuckplace();
        Log.d("aaaa", String.valueOf(order.getCaptainName()));
        if (!StringUtil.isEmpty(order.getCarCompany()))
            printBean.carCompanyInfo = order.getCarCompany();
        else
            printBean.carCompanyInfo = ("--");
        printBean.soiltype = order.getMucktype();
        printBean.amount = order.getAmount();
        printBean.outtime = order.getFinishTime();
        printBean.intime = order.getCreateTime();
        // Print time is the device clock at copy time, formatted with this pattern in the default
        // time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        printBean.printtime = sdf.format(new Date());
        printBean.isPrintPrice = 0;
        // When a work type is present, printWorkType is 0 and "0" means day shift while any other
        // value means night shift. When it is absent, printWorkType is 1 and workType is left
        // unset.
        if (!StringUtil.isEmpty(order.getWorkType())) {
            printBean.printWorkType = 0;
            if ("0".equals(order.getWorkType())) {
                printBean.workType = "白班";
            } else {
                printBean.workType = "晚班";
            }
        } else {
            printBean.printWorkType = 1;
        }
        if (config != null && config.print != null) {
            printBean.isSetting = 1;
            printBean.printConfig = config.print;
        }
        return printBean;
    }

    /**
     * Variant of copyToOrder with no printId, QR code or config. An assigned dump site is shown as
     * the assigned-site label followed by the place name in parentheses. The driver is copied as
     * is, with no "--" fallback. The captain name fills carCompanys.
     */
    public PrintBean copyToOrderNY(WebOrder order) {
        PrintBean printBean = new PrintBean();
        printBean.title = order.getProjectTitle();
        printBean.platenumber = order.getPlateNumber();
        printBean.dumperCompany = order.getDumper_company();
        printBean.ordernumber = order.getOrderSn();
        printBean.carhopper = (String.valueOf(order.getCarhopper()));
        printBean.releaseperson = order.getManageOutName();
        if (order.getIsAssign() == 0)
            printBean.Poursoiltype = "自倒";
        else printBean.Poursoiltype = "指定渣土场(" + order.getMuckplace() + ")";
        printBean.carCompanys = order.getCaptainName();
        printBean.driver = order.getDriverName();
        printBean.soiltype = order.getMucktype();
        printBean.amount = order.getAmount();
        printBean.outtime = order.getFinishTime();
        printBean.intime = order.getCreateTime();
        printBean.amount = order.getAmount();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        printBean.printtime = sdf.format(new Date());
        printBean.isPrintPrice = 0;
        if (!StringUtil.isEmpty(order.getWorkType())) {
            printBean.printWorkType = 0;
            if ("0".equals(order.getWorkType())) {
                printBean.workType = "白班";
            } else {
                printBean.workType = "晚班";
            }
        } else {
            printBean.printWorkType = 1;
        }
        return printBean;
    }

    /**
     * Flattens a WebOrder into the PrintWeb record. The amount is set to printNumber and not to
     * the order's own amount.
     */
    public PrintWeb copyToWebOrder(WebOrder order, int printNumber) {
        PrintWeb printWeb = new PrintWeb();
        printWeb.finish_time = order.getFinishTime();
        printWeb.project_id_FK = order.getProjectId();
        printWeb.project_title = order.getProjectTitle();
        printWeb.dump_company = order.getDumper_company();
        printWeb.mucktype = order.getMucktype();
        printWeb.carhopper = String.valueOf(order.getCarhopper());
        printWeb.is_assign = order.getIsAssign();
        printWeb.muckplace_id_FK = order.getMuckplaceId();
        printWeb.muckplace = order.getMuckplace();
        printWeb.price = order.getPrice();
        printWeb.index = order.getIndex();
        printWeb.pass = order.getPass();
        printWeb.ignoreNormal = order.getIgnoreNormal();
        printWeb.car_id_FK = order.getCarId();
        printWeb.car_plate_number = order.getPlateNumber();
        printWeb.driver_name = order.getDriverName();
        printWeb.captain_user_id_FK = order.getCaptainId();
        printWeb.captain_name = order.getCaptainName();
        printWeb.car_company = order.getCarCompany();
        printWeb.car_company_id_FK = order.getCarCompanyId();
        printWeb.loadingId = order.getLoadingId();
        printWeb.normal = order.getNormal();
        // A null or empty remark array leaves abnormal_remark unset; otherwise the array is joined
        // with Arrays.toString, so {"a","b"} becomes "[a, b]".
        if (order.getAbnormalRemark() != null && order.getAbnormalRemark().length > 0) {
            printWeb.abnormal_remark = Arrays.toString(order.getAbnormalRemark());
        }
        printWeb.manage_out_name = order.getManageOutName();
        // Both branches end with manager_out holding the order's out-manager name and id, whether
        // or not PrintWeb already created the nested object.
        if (printWeb.manager_out == null) {
            PrintWeb.ManagerOutBean managerOutBean = new PrintWeb.ManagerOutBean();
            managerOutBean.username = order.getManageOutName();
            managerOutBean.id = order.getManageOutId();
            printWeb.manager_out = managerOutBean;
        } else {
            printWeb.manager_out.username = order.getManageOutName();
            printWeb.manager_out.id = order.getManageOutId();
        }
        // The nested project and dumper company are only filled when absent, so an existing
        // buildingproject object is kept untouched.
        if (printWeb.buildingproject == null) {
            PrintWeb.BuildingprojectBean buildingprojectBean = new PrintWeb.BuildingprojectBean();
            buildingprojectBean.title = order.getProjectTitle();

            PrintWeb.BuildingprojectBean.DumperCompanyBean dumperCompanyBean = new PrintWeb.BuildingprojectBean.DumperCompanyBean();
            dumperCompanyBean.title = order.getDumper_company();

            buildingprojectBean.dumper_company = dumperCompanyBean;
            printWeb.buildingproject = buildingprojectBean;
        }

        printWeb.manage_out_user_id_FK = order.getManageOutId();
        printWeb.out_img_path = order.getOutImg();
        // A present work type is parsed with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException. When absent, the local hour picks 3 for 6 through 17 and 4
        // otherwise: 17:59 gives 3, 18:00 gives 4 and 05:59 gives 4.
        if (!StringUtil.isEmpty(order.getWorkType())) {
            printWeb.work_type = Integer.valueOf(order.getWorkType());
        } else {
            GregorianCalendar ca = new GregorianCalendar();
            int hour = ca.get(GregorianCalendar.HOUR_OF_DAY);
            if (hour >= 6 && hour < 18) {
                printWeb.work_type = 3;
            } else {
                printWeb.work_type = 4;
            }
        }
        printWeb.amount = printNumber;

        // out_weight uses plain String.valueOf, while in_weight goes through
        // StringUtil.formatDouble, so the two weights may be formatted differently.
        printWeb.out_weight = String.valueOf(order.getOutWeight());
        printWeb.status = order.getStatus();
        printWeb.order_sn = order.getOrderSn();
        printWeb.temp_create_time = order.getTempCreateTime();
        printWeb.order_remark = order.getOrderRemark();
        printWeb.digger_name = order.getDiggerName();
        printWeb.digger_id = order.getDiggerId();
        printWeb.uploaded = order.getUploaded();
        printWeb.in_weight = StringUtil.formatDouble(order.getInWeight());
        printWeb.extra_digger_info = order.getExtra_digger_info();
        printWeb.jsonstr = order.getJsonstr();

        return printWeb;
    }

    /**
     * Each non-null argument is put under a fixed extra key that the search activity reads back.
     * The lists are cast to Serializable, so a list type that is not Serializable fails with
     * ClassCastException. printNumber and log are always added. With a null context no screen
     * opens, and a context that is not an Activity fails at the cast.
     */
    public void startActivity(List<PrintWebBean> cpclBeans, List<PrintWebBean> posBeans, PrintBean printBean, int printNumber, Config config, List<NewPrints> printsWebs, String log) {
        Intent i = new Intent(context, NewSearchBluetoothActivity.class);
        if (cpclBeans != null)
            i.putExtra("printCPCLBean", (Serializable) cpclBeans);
        if (posBeans != null)
            i.putExtra("printPosBean", (Serializable) posBeans);
        if (printBean != null)
            i.putExtra("printBean", printBean);
        if (config != null)
            i.putExtra("config", config);
        if (printsWebs != null)
            i.putExtra("newPrints", (Serializable) printsWebs);
        i.putExtra("printNumber", printNumber);
        i.putExtra("log", log);
        if (context != null)
            ((Activity) context).startActivity(i);
    }

}
