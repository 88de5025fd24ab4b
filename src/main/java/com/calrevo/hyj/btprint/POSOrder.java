/*
 * Drives a Bluetooth receipt printer through the POSAPI and POSSDK libraries, for both web orders
 * and locally built orders. connect opens or switches the Bluetooth link and builds the POSSDK_2
 * wrapper that hyjWebPageNumber needs. hyjWebPageNumber then sends each copy as one page of
 * positioned text and QR items, and it reconnects through AppInfo.btAddress when the link is
 * missing or a write fails. hyjApplyOffline turns a PrintBean into the same kind of positioned
 * items, stacking rows in 80-unit steps, and hands them to hyjWebPageNumber. setContext must be
 * called before connect, because connect returns false while context is null and is the only place
 * the device fields are set.
 */
package com.calrevo.hyj.btprint;

import POSAPI.POSBluetoothAPI;
import POSAPI.POSInterfaceAPI;

import POSSDK.POSSDK_2;

import android.content.Context;

import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.bean.PrintBean;
import com.calrevo.hyj.bleconnet.AppInfo;
import com.calrevo.hyj.project.bean.Config;
import com.calrevo.hyj.project.bean.NewPrints;
import com.calrevo.hyj.project.bean.PrintWebBean;
import com.calrevo.hyj.utils.Constant;
import com.calrevo.hyj.utils.StringUtil;
import com.zhangke.zlog.ZLog;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description pos机打印订单
 */


public class POSOrder implements PrintOrder {

    /**
     * Needed by connect to obtain the Bluetooth API. The reconnect path in hyjWebPageNumber's
     * catch block posts the "state" event only when this is a MainActivity.
     */
    public Context context;



    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Used for address and connection-state queries and for closing. status() reads its state, so
     * status() stays false until connect has run.
     */
    private POSBluetoothAPI mBluetoothManager;

    /**
     * Channel for opening, closing and raw byte writes. The page-end bytes and the QR blocks are
     * written here directly, outside POSSDK_2.
     */
    POSInterfaceAPI interface_blue;

    /**
     * Rebuilt around interface_blue after every successful open. While it is null,
     * hyjWebPageNumber connects before printing anything.
     */
    POSSDK_2 pos_blue = null;

    private int error_code = 0;

    /**
     * Set only around the nested reprint call, so a reprint that fails again reports onError
     * instead of reconnecting and recursing without end.
     */
    private boolean retrying = false;

    /**
     * Passed to systemSelectPaperType at the start of every copy, together with PRINT_MODE_PAGE
     * for systemSelectPrintMode.
     */
    protected final static int PaperTypeMarked = 1;

    private final static int PRINT_MODE_PAGE = 1;

    /**
     * POS_SUCCESS is compared with OpenDevice results. All three codes are returned by
     * barcodePrintQR, whose result hyjWebPageNumber does not inspect.
     */
    public final static int POS_SUCCESS = 1000;
    public final static int ERR_PROCESSING = 1001;
    public final static int ERR_PARAM = 1002;
    //字符格式
    public final static int FONT_TYPE_STANDARD = 0x00;
    public final static int FONT_STYLE_NORMAL = 0x00;


    /**
     * Takes one of three paths. If mac is already the connected address, the link is kept and a
     * wrapper is created only if missing. If another device is connected, the link is closed and
     * the open is tried twice. Otherwise the open is tried once. Each success marks BtManager
     * connected and posts "state".
     */
    @Override
    public boolean connect(String mac) {
        ZLog.d("BtManager","pos连接",true);

        if(context == null)
            return false;
        mBluetoothManager = POSBluetoothAPI.getInstance(context);
        mBluetoothManager.getConnectState();
        interface_blue = POSBluetoothAPI.getInstance(context);

        // 203：已连接
        if(mac.equalsIgnoreCase(mBluetoothManager.getAddress()) && mBluetoothManager.getConnectState()==203) {
            if (pos_blue == null)
                pos_blue = new POSSDK_2(interface_blue);
            BtManager.getInstance().setConnect(true);
            EventBus.getDefault().post("state");
            return true;
        }
        // Another address is live, so both handles are closed before the requested mac is opened.
        if(!mac.equalsIgnoreCase(mBluetoothManager.getAddress()) && mBluetoothManager.getConnectState()==203) {
            mBluetoothManager.CloseDevice();
            interface_blue.CloseDevice();
            int result = interface_blue.OpenDevice(mac);
            if (result == POS_SUCCESS) {
                pos_blue = new POSSDK_2(interface_blue);
                BtManager.getInstance().setConnect(true);
                EventBus.getDefault().post("state");
                return true;
            }else {
                // A second close-and-open attempt, made before false is returned.
                interface_blue.CloseDevice();
                int results = interface_blue.OpenDevice(mac);
                if (results == POS_SUCCESS) {
                    pos_blue = new POSSDK_2(interface_blue);
                    BtManager.getInstance().setConnect(true);
                    EventBus.getDefault().post("state");
                    return true;
                }else {
                    return false;
                }
            }
        }
        // Reached when nothing is connected. A failed open returns false with no retry and leaves
        // pos_blue unchanged.
        int result = interface_blue.OpenDevice(mac);
        if (result == POS_SUCCESS) {
            pos_blue = new POSSDK_2(interface_blue);
            BtManager.getInstance().setConnect(true);
            EventBus.getDefault().post("state");
        }else {
            return false;
        }

        return true;
    }
    /**
     * Either handle may still be null if connect never got past the context check, hence the
     * separate checks.
     */
    @Override
    public void disConnect() {
        if(mBluetoothManager != null)
            mBluetoothManager.CloseDevice();
        if(interface_blue != null)
            interface_blue.CloseDevice();
    }

    @Override
    public boolean printName() {
        return false;
    }

    /**
     * True only when a manager exists and it reports the connected state 203.
     */
    @Override
    public boolean status(){
        if(mBluetoothManager!= null && mBluetoothManager.getConnectState()==203){
            return true;
        }else {
            return false;
        }
    }


    /**
     * printType and newPrintList are not used. Layout depends only on data and on the printer
     * name.
     */
    @Override
    public void printWEB(List<PrintWebBean> data, int copy, PrinterType printType, Config config, List<NewPrints> newPrintList, PrinterCallBack callBack) {
        hyjWebPageNumber(data, copy, config, callBack);
    }

    /**
     * printType is not used. The bean is converted into positioned items by hyjApplyOffline.
     */
    @Override
    public void printNative(PrintBean data, int copy, PrinterType printType, PrinterCallBack callBack) {
        hyjApplyOffline(data, copy, callBack);
    }

    /**
     * 线上订单
     */
    public void hyjWebPageNumber(List<PrintWebBean> data, int copy, Config config, PrinterCallBack callBack) {
        // With no wrapper, it connects to the stored address and then re-enters itself. The
        // wrapper is non-null after a successful connect, so the nested call goes on to print. An
        // empty address, or a failed connect, ends in onError.
        if(pos_blue == null||interface_blue==null) {
            if (StringUtil.isEmpty(AppInfo.btAddress)) {
                if (callBack != null) {
                    callBack.onError(data, copy, config, null, new Exception());
                }
            } else {
                if (connect(AppInfo.btAddress)) {
                    hyjWebPageNumber(data, copy, config, callBack);
                    EventBus.getDefault().post("state");
                } else {
                    if (callBack != null) {
                        callBack.onError(data, copy, config, null, new Exception());
                    }
                }
            }
            return;
        }
        try {
        if(data!=null) {
            // The printer name chooses between two layouts. Both use a 750-wide, 1440-high page
            // area, but they differ in x offset, in the order of the font calls and in the
            // page-end bytes.
            if(Constant.printName(AppInfo.btName)) {
                // Every copy resets the printer and rebuilds the whole page. The copy index j,
                // counted from 1 in the output, is written into QR and type-3 content.
                for (int j = 0; j < copy; j++) {
                    pos_blue.systemReset();
                    pos_blue.systemSelectPaperType(PaperTypeMarked);
                    pos_blue.systemSelectPrintMode(PRINT_MODE_PAGE);
                    // 850-100 is 750, the same width the other layout sets directly.
                    pos_blue.pageModeSetPrintArea(0, 0, 850-100, 1440, 0);
                    if (data.size() > 0) {
                        for (final PrintWebBean dataItem : data) {
                            // Items whose y is beyond the 1440-high print area are skipped, not
                            // clipped.
                            if (dataItem.y <= 1440) {
                                switch (dataItem.type) {
                                    case 1:
                                        pos_blue.pageModeSetStartingPosition(dataItem.x, dataItem.y);
                                        byte[] textContent = (dataItem.printContent).getBytes("GB18030");
                                        pos_blue.textSelectFontMagnifyTimes(dataItem.sizeHorizontal, dataItem.sizeVertical);
                                        pos_blue.textStandardModeRotate(dataItem.Rotation);
                                        pos_blue.textPrint(textContent, textContent.length);
                                        break;
                                    case 2:
                                        pos_blue.pageModeSetStartingPosition(dataItem.x, dataItem.y);
                                        // The copy number is appended to the QR payload. For copy
                                        // 2, "X" becomes "X&i=2&z=".
                                        barcodePrintQR(4, dataItem.printContent + "&i=" + (j + 1) + "&z=");
                                        break;
                                    case 3:
                                        pos_blue.pageModeSetStartingPosition(dataItem.x, dataItem.y);
                                        // Type-3 text gets a copy label prefix, so copy 1 of "ABC"
                                        // prints "第1联ABC". The font is reset to standard before
                                        // scaling.
                                        byte[] textContentBury = ("第" + (j + 1) + "联" + dataItem.printContent).getBytes("GB18030");
                                        pos_blue.textSelectFont(FONT_TYPE_STANDARD, FONT_STYLE_NORMAL);
                                        pos_blue.textStandardModeRotate(dataItem.Rotation);
                                        pos_blue.textSelectFontMagnifyTimes(dataItem.sizeHorizontal, dataItem.sizeVertical);
                                        pos_blue.textPrint(textContentBury, textContentBury.length);
                                        break;
                                }
                            }
                        }
                        // The page-end bytes are written raw, once per copy, after all items of
                        // that copy.
                        byte[] byteResult = {0x0C,0x1D, 0x56, 0x42,0x00};
                        int iResult = interface_blue.WriteBuffer(byteResult, 0, 5, 9000);
                        // A write count of 0 is taken as a lost link. The method reconnects and
                        // re-enters itself once, which starts again from copy 1, so pages that were
                        // already sent print again.
                        if (iResult == 0) {
                            if (StringUtil.isEmpty(AppInfo.btAddress)) {
                                if (callBack != null) {
                                    callBack.onError(data, copy, config, null, new Exception());
                                }
                            } else {
                                if (!retrying && connect(AppInfo.btAddress)) {
                                    retrying = true;
                                    try {
                                        hyjWebPageNumber(data, copy, config, callBack);
                                    } finally {
                                        retrying = false;
                                    }
                                    EventBus.getDefault().post("state");
                                } else {
                                    if (callBack != null) {
                                        callBack.onError(data, copy, config, null, new Exception());
                                    }
                                }
                            }
                            return;
                        }
                    }
                }
            }else {

                for (int j = 0; j < copy; j++) {
                    pos_blue.systemReset();
                    pos_blue.systemSelectPaperType(PaperTypeMarked);
                    pos_blue.systemSelectPrintMode(PRINT_MODE_PAGE);
                    // Same page setup as the named layout, except that every item below is shifted
                    // right by 35.
                    pos_blue.pageModeSetPrintArea(0, 0, 750, 1440, 0);
                    if (data.size() > 0) {
                        for (final PrintWebBean dataItem : data) {
                            if (dataItem.y <= 1440) {
                                switch (dataItem.type) {
                                    case 1:
                                        pos_blue.pageModeSetStartingPosition(dataItem.x+35, dataItem.y);
                                        byte[] textContent = (dataItem.printContent).getBytes("GB18030");
                                        pos_blue.textStandardModeRotate(dataItem.Rotation);
                                        pos_blue.textSelectFontMagnifyTimes(dataItem.sizeHorizontal, dataItem.sizeVertical);
                                        pos_blue.textPrint(textContent, textContent.length);
                                        break;
                                    case 2:
                                        pos_blue.pageModeSetStartingPosition(dataItem.x+35, dataItem.y);
                                        barcodePrintQR(4, dataItem.printContent + "&i=" + (j + 1) + "&z=");
                                        break;
                                    case 3:
                                        pos_blue.pageModeSetStartingPosition(dataItem.x+35, dataItem.y);
                                        byte[] textContentBury = ("第" + (j + 1) + "联" + dataItem.printContent).getBytes("GB18030");
                                        pos_blue.textSelectFont(FONT_TYPE_STANDARD, FONT_STYLE_NORMAL);
                                        pos_blue.textStandardModeRotate(dataItem.Rotation);
                                        pos_blue.textSelectFontMagnifyTimes(dataItem.sizeHorizontal, dataItem.sizeVertical);
                                        pos_blue.textPrint(textContentBury, textContentBury.length);
                                        break;
                                }
                            }
                        }
                        // This layout ends each page with a single byte rather than the five used
                        // above.
                        byte[] byteResult = {0x0C};
                        int iResult = interface_blue.WriteBuffer(byteResult, 0, 1, 9000);
                        // The same lost-link handling as the other layout: reconnect, reprint all
                        // copies once, otherwise onError.
                        if (iResult == 0) {
                            if (StringUtil.isEmpty(AppInfo.btAddress)) {
                                if (callBack != null) {
                                    callBack.onError(data, copy, config, null, new Exception());
                                }
                            } else {
                                if (!retrying && connect(AppInfo.btAddress)) {
                                    retrying = true;
                                    try {
                                        hyjWebPageNumber(data, copy, config, callBack);
                                    } finally {
                                        retrying = false;
                                    }
                                    EventBus.getDefault().post("state");
                                } else {
                                    if (callBack != null) {
                                        callBack.onError(data, copy, config, null, new Exception());
                                    }
                                }
                            }
                            return;
                        }
                    }
                }
            }
        }
        } catch (Exception e) {
            // Any exception raised while building or sending pages lands here, including an
            // encoding failure. It gets the same single reconnect-and-reprint attempt as a zero
            // write count.
            if (StringUtil.isEmpty(AppInfo.btAddress)) {
                if (callBack != null) {
                    callBack.onError(data, copy, config, null, new Exception());
                }
            } else {
                if (!retrying && connect(AppInfo.btAddress)) {
                    retrying = true;
                    try {
                        hyjWebPageNumber(data, copy, config, callBack);
                    } finally {
                        retrying = false;
                    }
                    // The "state" event from this path goes out only when context is a
                    // MainActivity, unlike the other reconnect paths.
                    if (context instanceof MainActivity) {
                        EventBus.getDefault().post("state");
                    }
                } else {
                    if (callBack != null) {
                        callBack.onError(data, copy, config, null, new Exception());
                    }
                }
            }
        }
    }


    /**
     * Builds the order slip as a list of positioned items and prints it through hyjWebPageNumber.
     * It writes defaults such as empty strings back into incomeOrderInfo, so the caller's bean is
     * changed. The variables a, b, c, d, e and j are vertical adjustments, in steps of 80, that
     * close gaps left by omitted rows or make room for extra ones.
     */
    public void hyjApplyOffline(PrintBean incomeOrderInfo, int copy, PrinterCallBack callBack) {
        List<PrintWebBean> data = new ArrayList<>();
        //标题
        if (StringUtil.isEmpty(incomeOrderInfo.title)) {
            incomeOrderInfo.title = "";
        }
        // Titles longer than 10 characters become 10 characters plus "...". XForTitle therefore
        // sees at most 13 characters.
        if (!StringUtil.isEmpty(incomeOrderInfo.title) && incomeOrderInfo.title.length() > 10) {
            incomeOrderInfo.title = incomeOrderInfo.title.substring(0, 10) + "...";
        }
        int length = XForTitle(incomeOrderInfo.title);
        data.add(new PrintWebBean(1, length, 100, incomeOrderInfo.title, 2, 2));                      //标题（调小字体：2，2）
        //二维码
        if (StringUtil.isEmpty(incomeOrderInfo.qrcode)) {
            incomeOrderInfo.qrcode = "";
        }
        // The QR row uses type 2, so hyjWebPageNumber appends the copy number to this payload.
        data.add(new PrintWebBean(2, 0, 440, incomeOrderInfo.qrcode, 1, 1));
        if (incomeOrderInfo.index == 0) {
            incomeOrderInfo.index = 1;
        }
        data.add(new PrintWebBean(3, 145, 240, "(电子联单)", 1, 1));                             //电子联单（调小字体：1，1）
        //工单号
        if (StringUtil.isEmpty(incomeOrderInfo.ordernumber)) {
            incomeOrderInfo.ordernumber = "";
        }
        data.add(new PrintWebBean(1, 145, 340, "工单:" + incomeOrderInfo.ordernumber, 1, 1));          //工单号（调小字体：1，1）
        //土方单位
        String unitLast = "";
        if (!StringUtil.isEmpty(incomeOrderInfo.dumperCompany)) {
            // Names over 10 characters print their first 10 after the label, and the rest on a
            // second, indented row.
            if (incomeOrderInfo.dumperCompany.length() > 10) {
                unitLast = incomeOrderInfo.dumperCompany.substring(0, 10);
                data.add(new PrintWebBean(1, 145, 440, "土方单位:" + unitLast, 1, 1));                  //土方单位（调小字体：1，1）
                String unitNext = incomeOrderInfo.dumperCompany.substring(10);
                data.add(new PrintWebBean(1, 255, 500, unitNext, 1, 1));                               //公司名（调小字体：1，1）
            } else {
                data.add(new PrintWebBean(1, 145, 440, "土方单位:" + incomeOrderInfo.dumperCompany, 1, 1)); //土方单位（调小字体：1，1）
            }
        } else {
            // With no name, an empty text row is still added.
            incomeOrderInfo.dumperCompany = "";
            data.add(new PrintWebBean(1, 180, 440, incomeOrderInfo.dumperCompany, 1, 1));               //公司名（调小字体：1，1）
        }
        //泥头车车牌号
        if (StringUtil.isEmpty(incomeOrderInfo.platenumber)) {
            incomeOrderInfo.platenumber = "";
        }
        if (!StringUtil.isEmpty(incomeOrderInfo.carhopper)) {
            data.add(new PrintWebBean(1, 0, 550, "泥头车牌: " + incomeOrderInfo.platenumber + "(" + incomeOrderInfo.carhopper + "方)", 1, 1));    //车牌（调小字体：1，1）
        } else {
            data.add(new PrintWebBean(1, 0, 550, "泥头车牌: " + incomeOrderInfo.platenumber, 1, 1));                 //车牌（调小字体：1，1）
        }
        //所属单位
        int a = 0;
        // a adds 80 when a fleet or company name wraps onto a second row, and is set to -80
        // further down when no fleet row exists and the company fits on one row.
        if (!StringUtil.isEmpty(incomeOrderInfo.carCompanys)) {
            if (incomeOrderInfo.carCompanys.length() > 16) {                                                                                            //公司名字太长换行打印
                String superiorCar = incomeOrderInfo.carCompanys.substring(0, 16);
                data.add(new PrintWebBean(1, 0, 630, "所属车队: " + superiorCar, 1, 1));                               //出车单位（调小字体：1，1）
                String subordinateCar = incomeOrderInfo.carCompanys.substring(16);
                data.add(new PrintWebBean(1, 120, 710, subordinateCar, 1, 1));                                         //换行车队（调小字体：1，1）
                a = 80;
            } else {                                                                                                                                                    //公司名字不超过16个打印一行
                data.add(new PrintWebBean(1, 0, 630, "所属车队: " + incomeOrderInfo.carCompanys, 1, 1));               //出车单位（调小字体：1，1）
            }
        }
        int b = 0;
        if (!StringUtil.isEmpty(incomeOrderInfo.carCompanyInfo)) {
            // The company line moves down below the fleet lines that sit above it from 630.
            b = StringUtil.isEmpty(incomeOrderInfo.carCompanys) ? 0 : (incomeOrderInfo.carCompanys.length() > 16 ? 160 : 80);
            if (incomeOrderInfo.carCompanyInfo.length() > 16) {                                                                                                     //公司名字太长换行打印
                String carCompany = incomeOrderInfo.carCompanyInfo.substring(0, 16);
                data.add(new PrintWebBean(1, 0, b + 630, "所属公司: " + carCompany, 1, 1));                                        //出车单位（调小字体：1，1）
                String carCompanyInfo = incomeOrderInfo.carCompanyInfo.substring(16);
                data.add(new PrintWebBean(1, 120, b + 630 + 80, carCompanyInfo, 1, 1));                                                         //换行公司（调小字体：1，1）
                a = 80;
            } else {                                                                                                                                                                //公司名字不超过16个打印一行
                data.add(new PrintWebBean(1, 0, b + 630, "所属公司: " + incomeOrderInfo.carCompanyInfo, 1, 1));          //出车单位（调小字体：1，1）
                // After a one-row company line, b becomes the 80 that row occupies. Example: a
                // 20-character fleet name gives fleet rows at 630 and 710 and the company at
                // 160+630=790. b then becomes 80 and a is 80, so the driver lands at
                // 710+80+80=870.
                b = 80;
            }
        }
        //判断没有所属公司的情况
        if (incomeOrderInfo.carCompanyInfo != null ? (StringUtil.isEmpty(incomeOrderInfo.carCompanys) && incomeOrderInfo.carCompanyInfo.length() < 17) : (StringUtil.isEmpty(incomeOrderInfo.carCompanys))) {
            // Example: no fleet and a 10-character company gives the company at 630, b=80 and
            // a=-80, so the driver lands at 710. With no fleet and no company, b=0, so the driver
            // moves up to 630.
            a = -80;
        }

        int j = 0;
        if (StringUtil.isEmpty(incomeOrderInfo.driver)) {
            // With no driver row, j pulls every later row up by 80.
            j = 80;
        } else {
            data.add(new PrintWebBean(1, 0, 710 + a + b, "驾驶司机: " + incomeOrderInfo.driver, 1, 1));      //驾驶人员（调小字体：1，1）
        }

        if (!StringUtil.isEmpty(incomeOrderInfo.remark)) {
            // With a remark, the print count sits in a frame: underscore rows above and below it,
            // and bars at x 252 and 488.
            data.add(new PrintWebBean(1, 260, 780 + a + b - j, "第" + incomeOrderInfo.amount + "次打印", 2, 2));
            data.add(new PrintWebBean(1, 260, 670 + a + b - j, "__________", 2, 2));//电子签章
            data.add(new PrintWebBean(1, 252, 710 + a + b - j + 50, "|", 2, 2));//电子签章
            data.add(new PrintWebBean(1, 252, 710 + a + b - j + 70, "|", 2, 2));//电子签章
            data.add(new PrintWebBean(1, 260, 790 + a + b - j, "__________", 2, 2));//电子签章
            data.add(new PrintWebBean(1, 488, 710 + a + b - j + 50, "|", 2, 2));//电子签章
            data.add(new PrintWebBean(1, 488, 710 + a + b - j + 70, "|", 2, 2));//电子签章
        }
        //放行人员
        data.add(new PrintWebBean(1, 0, 790 + a + b - j, "放行人员: " + incomeOrderInfo.releaseperson, 1, 1));         //放行人员（调小字体：1，1）
        //倒土方式
        if (incomeOrderInfo.Poursoiltype.length() > 16) {
            // The pour type is cut to 16 characters and is not wrapped.
            incomeOrderInfo.Poursoiltype = incomeOrderInfo.Poursoiltype.substring(0, 16);
        }
        data.add(new PrintWebBean(1, 0, 870 + a + b - j, "倒土方式: " + incomeOrderInfo.Poursoiltype, 1, 1));      //倒土方式（调小字体：1，1）
        //渣土类型
        data.add(new PrintWebBean(1, 0, 950 + a + b - j, "渣土类型: " + incomeOrderInfo.soiltype, 1, 1));          //渣土类型（调小字体：1，1）
        //单价
        int c = 0;
        if (incomeOrderInfo.isPrintPrice != 0) {
            if (StringUtil.isEmpty(incomeOrderInfo.price)) {
                incomeOrderInfo.price = "0";
            }
            data.add(new PrintWebBean(1, 0, 1030 + a + b - j, "价    格: " + incomeOrderInfo.price + "元", 1, 1));           //单价（调小字体：1，1）
        } else {
            // Without a price row, c pulls the shift and time rows up by 80.
            c =  -80;
        }
        //班次--时间
        int d = 0;
        if (incomeOrderInfo.printWorkType == 1) {
            // d makes room for the shift row, 80 below where the price row would be.
            d = 80;
            data.add(new PrintWebBean(1, 0, 1030 + a + c + b - j + 80, "班    次: " + incomeOrderInfo.workType + "(" + incomeOrderInfo.workTypeDate + ")", 1, 1));       //班次（调小字体：1，1）
        }
        //入场时间
        int e = 0;
        if (!StringUtil.isEmpty(incomeOrderInfo.intime)) {
            if(!incomeOrderInfo.intime.equals(incomeOrderInfo.outtime)) {
                data.add(new PrintWebBean(1, 0, 1100 + a + c + b - j + d, "入场时间: " + incomeOrderInfo.intime, 1, 1));  //入场时间（调小字体：1，1）
                // The entry time is printed only when it differs from the exit time. e then pushes
                // the exit-time row down by 80.
                e = 80;
            }
        }
        //出场时间
        if (incomeOrderInfo.printWorkType == 1) {
            // The shift name goes into the exit-time row only when no separate shift row was
            // printed.
            data.add(new PrintWebBean(1, 0, 1100 + a + c + b - j + d + e, "出场时间: " + incomeOrderInfo.outtime, 1, 1));             //出场时间（调小字体：1，1）
        } else {
            data.add(new PrintWebBean(1, 0, 1100 + a + c + b - j + d + e, "出场时间: " + incomeOrderInfo.outtime + "(" + incomeOrderInfo.workType + ")", 1, 1));             //出场时间（调小字体：1，1）
        }

        //打印时间
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (!StringUtil.isEmpty(incomeOrderInfo.remark)) {
            data.add(new PrintWebBean(1, 0, 1180 + a + c + b - j + d + e, "打印时间: " + time, 1, 1));            //打印时间（调小字体：1，1）
        } else {
            // Without a remark, the print count is appended to the print time, unless amount is 0.
            if (incomeOrderInfo.amount == 0) {
                data.add(new PrintWebBean(1, 0, 1180 + a + c + b - j + d + e, "打印时间: " + time, 1, 1));            //打印时间（调小字体：1，1）
            } else {
                data.add(new PrintWebBean(1, 0, 1180 + a + c + b - j + d + e, "打印时间: " + time + "(第" + incomeOrderInfo.amount + "次)", 1, 1));            //打印时间（调小字体：1，1）
            }
        }
        // Only the print setting from the bean is carried into the Config that hyjWebPageNumber
        // passes to onError.
        Config config = new Config();
        config.print = incomeOrderInfo.printConfig;
        hyjWebPageNumber(data, copy, config, callBack);
    }

    /**
     * 计算居中X
     */
    int XForTitle(String text) {
        // Integer halving drops the remainder. A 4-character title gives 250 - 2*50 = 150, and a
        // 13-character title gives 250 - 6*50 = -50, which is raised to 0.
        int indexY = text.length() / 2;
        int indexX = 250 - indexY * 50;
        return Math.max(0, indexX);
    }

    /**
     * Sends a QR code as three raw writes: a size block, the payload bytes and a print block. It
     * stops at the first write whose count differs from the bytes sent, so later blocks are not
     * sent.
     */
    private int barcodePrintQR(int cellSize, String dataContent)
    {
        byte pLen_L;
        byte pArgument[] = new byte[16];

        byte[] BUFFER_P = null;

        // Cell sizes must be between 0 and 0x64. Both callers pass 4.
        if ((cellSize < 0) || (cellSize > 0x64)) //二维码单位
        {
            return ERR_PARAM;
        }

        if (0 >= dataContent.length()) //长度不对
        {
            return ERR_PARAM;
        }

        Arrays.fill(pArgument, (byte)0);
        //设置二维码的尺寸
        pArgument[0] = 0x1D;
        pArgument[1] = 0x28;
        pArgument[2] = 0x6B;
        pArgument[3] = 0x03;
        pArgument[4] = 0x00;
        pArgument[5] = 0x31;
        pArgument[6] = 0x43;
        pArgument[7] = (byte)cellSize;

        //将数据放进二维码中
        int qrLen = dataContent.getBytes(Charset.forName("GB18030")).length + 3;
        // The count covers the GB18030 payload bytes plus 3, split into a low and a high byte.
        // Example: a 300-byte payload gives 303, so the low byte is 47 and the high byte is 1.
        pLen_L=(byte)(qrLen & 0xFF);
        pArgument[8] = 0x1D;
        pArgument[9] = 0x28;
        pArgument[10] = 0x6B;
        pArgument[11] = pLen_L;
        pArgument[12] = (byte)((qrLen >> 8) & 0xFF);
        pArgument[13] = 0x31;
        pArgument[14] = 0x50;
        pArgument[15] = 0x30;
        // The 16-byte block must be written in full before the payload follows.
        int iResult = interface_blue.WriteBuffer(pArgument, 0, pArgument.length, 9000);
        if(iResult != pArgument.length)
        {
            return ERR_PROCESSING;
        }
        try {
            BUFFER_P = dataContent.getBytes("GB18030");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The payload is encoded in GB18030, the same encoding used for the length above, so the
        // two byte counts agree.
        iResult = interface_blue.WriteBuffer(BUFFER_P, 0, BUFFER_P.length, 9000);
        if(iResult != BUFFER_P.length)
        {
            return ERR_PROCESSING;
        }
        //发送打印指令
        Arrays.fill(pArgument,(byte)0);
        pArgument[0]= 0x1D;
        pArgument[1]= 0x28;
        pArgument[2]= 0x6B;
        pArgument[3]= 0x03;
        pArgument[4]= 0x00;
        pArgument[5]= 0x31;
        pArgument[6]= 0x51;
        pArgument[7]= 0x30;
        // Only the first 8 bytes of the re-filled buffer make up this block.
        iResult = interface_blue.WriteBuffer(pArgument,0,8,9000);
        if(iResult != 8)
        {
            return ERR_PROCESSING;
        }
        return POS_SUCCESS;
    }

}
