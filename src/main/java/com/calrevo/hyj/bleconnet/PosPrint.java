/*
 * Drives a Bluetooth receipt printer through the POSAPI and POSSDK classes: one shared instance
 * opens the link, keeps the SDK handle in pos_blue, and renders ticket layouts in page mode.
 * hyjApplyOffline turns a PrintBean into a list of positioned PrintWebBean rows, and
 * hyjWebPageNumber prints that list once per copy, so a caller that already has a list can skip
 * the first step. setContext must come first: connect returns false without a context, and
 * startActivity casts it to an Activity to open SearchBluetoothActivity when a print cannot reach
 * a printer. connect and the print paths share the retrying flag, the handles and the "state"
 * EventBus posts, because a failed write reconnects to AppInfo.btAddress and re-enters printing
 * once.
 */
package com.calrevo.hyj.bleconnet;

import POSAPI.POSBluetoothAPI;
import POSAPI.POSInterfaceAPI;

import POSSDK.POSSDK_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.bean.PrintBean;
import com.calrevo.hyj.bleconnet.activity.SearchBluetoothActivity;
import com.calrevo.hyj.project.bean.PrintWebBean;
import com.calrevo.hyj.utils.Constant;
import com.calrevo.hyj.utils.StringUtil;
import com.zhangke.zlog.ZLog;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PosPrint {

    public static final String TAG = PosPrint.class.getName();

    /**
     * Set by setContext. connect needs it to get the Bluetooth API, and startActivity casts it to
     * an Activity, so it must be an Activity before any print can fall back to the device picker.
     */
    private Context context;

    /**
     * Result codes. POS_SUCCESS is compared with the value OpenDevice returns, and barcodePrintQR
     * returns it or one of the two error codes.
     */
    public static final int ERR_PROCESSING = 1001;
    public static final int ERR_PARAM = 1002;
    public static final int POS_SUCCESS = 1000;

    public static final int FONT_STYLE_NORMAL = 0;
    public static final int FONT_TYPE_STANDARD = 0;

    /**
     * SDK wrapper over interface_blue, created by connect. disConnect leaves it in place, so a
     * non-null value means a link was opened at some point, not that it is still up.
     */
    POSSDK_2 pos_blue = null;
    private POSBluetoothAPI mBluetoothManager;
    POSInterfaceAPI interface_blue;

    private int error_code = 0;

    /**
     * True only while hyjWebPageNumber is inside its single reconnect-and-re-enter call. It stops
     * a second reconnect from nesting any deeper.
     */
    private boolean retrying = false;

    /**
     * Filled lazily by getInstance. Every caller shares this one object, and with it the
     * connection handles and the retrying flag.
     */
    public static PosPrint instance;
    /**
     * Passed to the SDK's print-mode and paper-type selectors before each page is laid out.
     */
    private static final int PRINT_MODE_PAGE = 1;
    protected static final int PaperTypeMarked = 0x01;

    private PosPrint() {

    }

    /**
     * Returns the same PosPrint on every call after the first.
     */
    public static PosPrint getInstance() {
        if (instance == null) {
            instance = new PosPrint();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Opens or reuses the link to address and returns true once pos_blue can be used. It picks one
     * of three cases from the manager's current address and state: the same printer is already
     * connected, a different printer is connected (close, reopen, and one more attempt on
     * failure), or nothing is connected (one attempt). Each success records index 2 on
     * ConnectPrint and posts "state". A false result means no link was opened.
     */
    public boolean connect(String address) {
        if (context == null) {
            return false;
        }
        mBluetoothManager = POSBluetoothAPI.getInstance(context);
        mBluetoothManager.getConnectState();
        interface_blue = POSBluetoothAPI.getInstance(context);
        // 203: connected
        if (address.equalsIgnoreCase(mBluetoothManager.getAddress())
                && mBluetoothManager.getConnectState() == 203) {
            // The same printer is still connected, so the existing SDK wrapper is kept and only a
            // missing one is built.
            if (pos_blue == null)
                pos_blue = new POSSDK_2(interface_blue);
            ConnectPrint.getInstance().setConnectIndex(2);
            EventBus.getDefault().post("state");
            return true;
        } else if (!address.equalsIgnoreCase(mBluetoothManager.getAddress()) && mBluetoothManager.getConnectState() == 203) {
            // Both handles are closed before the new address is opened. If the open fails, they
            // are closed again and the open is tried a second time.
            mBluetoothManager.CloseDevice();
            interface_blue.CloseDevice();
            int connect = interface_blue.OpenDevice(address);
            if (connect == POS_SUCCESS) {
                pos_blue = new POSSDK_2(interface_blue);
                ConnectPrint.getInstance().setConnectIndex(2);
                EventBus.getDefault().post("state");
                return true;
            } else {
                interface_blue.CloseDevice();
                connect = interface_blue.OpenDevice(address);
                if (connect == POS_SUCCESS) {
                    pos_blue = new POSSDK_2(interface_blue);
                    ConnectPrint.getInstance().setConnectIndex(2);
                    EventBus.getDefault().post("state");
                    return true;
                }
            }
        } else {
            // No live link, so there is a single open attempt with no retry.
            int connect = interface_blue.OpenDevice(address);
            if (connect == POS_SUCCESS) {
                pos_blue = new POSSDK_2(interface_blue);
                ConnectPrint.getInstance().setConnectIndex(2);
                EventBus.getDefault().post("state");
                return true;
            }
        }
        // Reached after any failed open, including the second attempt in the switch case.
        return false;
    }

    /**
     * Closes both handles but keeps pos_blue and interface_blue. hyjWebPageNumber called after
     * this goes straight to printing and depends on its write-failure recovery to reconnect.
     */
    public void disConnect() {
        if (mBluetoothManager != null) {
            mBluetoothManager.CloseDevice();
        }
        if (interface_blue != null) {
            interface_blue.CloseDevice();
        }
    }

    /**
     * Looks only at the manager's link state. Unlike isConnect, it does not check pos_blue or
     * interface_blue.
     */
    public boolean posConnect() {
        if (mBluetoothManager != null && mBluetoothManager.getConnectState() == 203)
            return true;
        return false;
    }

    /**
     * Prints a fixed sample ticket. It does nothing unless both handles exist, and any exception
     * is only printed to the stack trace.
     */
    public void posTest() {
        if (pos_blue != null && interface_blue != null) {
            pos_blue.systemReset();
            try {
                pos_blue.systemSelectPaperType(PaperTypeMarked);
                pos_blue.systemSelectPrintMode(PRINT_MODE_PAGE);
                // The same reset, paper, mode and 750 by 1440 area sequence that hyjWebPageNumber
                // repeats for every copy.
                pos_blue.pageModeSetPrintArea(0, 0, 750, 1440, 0);

                pos_blue.pageModeSetStartingPosition(100, 30);
                // Text is sent as GB18030 bytes with the byte length, not the char count, because
                // each Chinese character encodes to more than one byte.
                byte[] codes = "粤B88888".getBytes("GB18030");
                pos_blue.textSelectFont(2, 0);
                // The 2×2 magnification applies to this first line only; every later block sets
                // 1×1 before it prints.
                pos_blue.textSelectFontMagnifyTimes(2, 2);
                pos_blue.systemFeedLine(2);
                pos_blue.textPrint(codes, codes.length);

                pos_blue.pageModeSetStartingPosition(35, 440);
                // The QR code is placed at the start position set just above. barcodePrintQR
                // writes to interface_blue directly, and its result is ignored here.
                barcodePrintQR(4, "http://print.example/apply/down Load/?isScan=1&orderNum=hyj06342019011553300");

                pos_blue.pageModeSetStartingPosition(180, 240);
                byte[] temp = "第1联（电子联单）".getBytes("GB18030");
                pos_blue.textSelectFontMagnifyTimes(1, 1);
                pos_blue.textPrint(temp, temp.length);

                pos_blue.systemFeedLine(1);
                pos_blue.pageModeSetStartingPosition(180, 340);
                byte[] temp1 = "工单：hyj0274201808220001".getBytes("GB18030");
                pos_blue.textSelectFontMagnifyTimes(1, 1);
                pos_blue.textPrint(temp1, temp1.length);

                pos_blue.systemFeedLine(1);
                pos_blue.pageModeSetStartingPosition(180, 440);
                byte[] temp2 = "土方单位:示例工程公司".getBytes("GB18030");
                pos_blue.textSelectFontMagnifyTimes(1, 1);
                pos_blue.textPrint(temp2, temp2.length);

                pos_blue.systemFeedLine(1);
                pos_blue.pageModeSetStartingPosition(35, 550);
                byte[] temp4 = "_____________________".getBytes("GB18030");
                // This rule line selects a different font. The rows after it keep that font,
                // because none of them selects a font again.
                pos_blue.textSelectFont(3, 8);
                pos_blue.textSelectFontMagnifyTimes(1, 1);
                pos_blue.textPrint(temp4, temp4.length);

                pos_blue.systemFeedLine(1);
                pos_blue.pageModeSetStartingPosition(35, 630);
                byte[] temp5 = "驾驶司机：粤B3219S1".getBytes("GB18030");
                pos_blue.textSelectFontMagnifyTimes(1, 1);
                pos_blue.textPrint(temp5, temp5.length);

                pos_blue.systemFeedLine(1);
                pos_blue.pageModeSetStartingPosition(35, 710);
                byte[] temp6 = "所属车队：临时车".getBytes("GB18030");
                pos_blue.textSelectFontMagnifyTimes(1, 1);
                pos_blue.textPrint(temp6, temp6.length);

                pos_blue.systemFeedLine(1);
                pos_blue.pageModeSetStartingPosition(35, 790);
                byte[] temp7 = "旅行人员：张三".getBytes("GB18030");
                pos_blue.textSelectFontMagnifyTimes(1, 1);
                pos_blue.textPrint(temp7, temp7.length);

                pos_blue.systemFeedLine(1);
                pos_blue.pageModeSetStartingPosition(35, 870);
                byte[] temp8 = "今日车次：1".getBytes("GB18030");
                pos_blue.textSelectFontMagnifyTimes(1, 1);
                pos_blue.textPrint(temp8, temp8.length);

                pos_blue.systemFeedLine(1);
                pos_blue.pageModeSetStartingPosition(35, 950);
                byte[] temp9 = "倒土方式：自倒".getBytes("GB18030");
                pos_blue.textSelectFontMagnifyTimes(1, 1);
                pos_blue.textPrint(temp9, temp9.length);

                pos_blue.systemFeedLine(1);
                pos_blue.pageModeSetStartingPosition(35, 1030);
                byte[] temp10 = "渣土类型：好土".getBytes("GB18030");
                pos_blue.textSelectFontMagnifyTimes(1, 1);
                pos_blue.textPrint(temp10, temp10.length);

                pos_blue.systemFeedLine(1);
                pos_blue.pageModeSetStartingPosition(35, 1110);
                byte[] temp11 = "价    格：1元".getBytes("GB18030");
                pos_blue.textSelectFontMagnifyTimes(1, 1);
                pos_blue.textPrint(temp11, temp11.length);

                pos_blue.systemFeedLine(1);
                pos_blue.pageModeSetStartingPosition(35, 1190);
                byte[] temp12 = "入场时间：2018-08-22  15:39:53".getBytes("GB18030");
                pos_blue.textSelectFontMagnifyTimes(1, 1);
                pos_blue.textPrint(temp12, temp12.length);

                pos_blue.systemFeedLine(1);
                pos_blue.pageModeSetStartingPosition(35, 1270);
                byte[] temp13 = "出场时间：2018-08-22  15:40:05（白班）".getBytes("GB18030");
                pos_blue.textSelectFontMagnifyTimes(1, 1);
                pos_blue.textPrint(temp13, temp13.length);

                pos_blue.systemFeedLine(1);
                // The same five-byte trailer as the matched-printer branch of hyjWebPageNumber,
                // with the same 9000 argument. Its return value is not checked here.
                byte[] data = new byte[]{0x0C, 0x1D, 0x56, 0x42, 0x00};
                interface_blue.WriteBuffer(data, 0, 5, 9000);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 当前蓝牙是否已连接
     *
     * @return
     */
    public boolean isConnect() {
        // Unlike posConnect, this also needs the SDK handles that connect creates.
        if (pos_blue != null && interface_blue != null && mBluetoothManager != null && mBluetoothManager.getConnectState() == 203)
            return true;
        return false;
    }

    /**
     * 打印Web打印的联单
     *
     * @param wList 打印内容
     * @param page  打印联数
     */
    public void hyjWebPageNumber(List<PrintWebBean> wList, int page)  {

        // Not yet connected. With no saved address the picker opens. Otherwise a successful
        // connect re-enters this method, which then takes the printing path because connect has
        // just set both handles.
        if (pos_blue == null || interface_blue == null) {
            if (StringUtil.isEmpty(AppInfo.btAddress)) {
                startActivity(wList, page);
            } else {
                if (connect(AppInfo.btAddress)) {
                    hyjWebPageNumber(wList, page);
                    // Posted after the re-entered print returns, on top of the post that connect
                    // has already made.
                    EventBus.getDefault().post("state");
                } else {
                    startActivity(wList, page);
                }
            }
            return;
        }

        // A null list prints nothing and opens nothing.
        if (wList != null){
            // 按 Constant.printName 匹配的打印机
            if (Constant.printName(AppInfo.btName)) {
                try {
                    // Each copy is a full page: reset, paper type, page mode and a 750 by 1440
                    // area, then every row placed by absolute coordinates. Rows with y above 1440
                    // would fall outside this area.
                    for (int i = 0; i < page; i++) {
                        pos_blue.systemReset();
                        pos_blue.systemSelectPaperType(PaperTypeMarked);
                        pos_blue.systemSelectPrintMode(PRINT_MODE_PAGE);
                        pos_blue.pageModeSetPrintArea(0, 0, 750, 1440, 0);

                        // An empty list still resets the printer for each copy, but sends no
                        // trailer and runs no failure check.
                        if (wList.size() > 0) {
                            for (PrintWebBean bean : wList) {
                                // 超过1440打印y轴数据 过滤
                                if (bean.y > 1440) {

                                } else {
                                    // Row types: 1 is plain text, 2 is a QR code with printContent
                                    // as its payload, and 3 is a copy label. A copy label is
                                    // prefixed with 第<copy number>联, so the third of three copies
                                    // prints 第3联 before the text. Any other type is skipped but
                                    // still logged.
                                    switch (bean.type) {
                                        case 1:
                                            pos_blue.pageModeSetStartingPosition(bean.x, bean.y);

                                            byte[] temp = bean.printContent.getBytes("GB18030");
                                            // Here magnification is set before rotation; the other
                                            // printer branch sets rotation first. Text rows never
                                            // select a font themselves.
                                            pos_blue.textSelectFontMagnifyTimes(bean.sizeHorizontal, bean.sizeVertical);
                                            pos_blue.textStandardModeRotate(bean.Rotation);
                                            pos_blue.textPrint(temp, temp.length);
                                            break;
                                        case 2:

                                            pos_blue.pageModeSetStartingPosition(bean.x, bean.y);
                                            barcodePrintQR(4, bean.printContent);
                                            break;
                                        case 3:
                                            pos_blue.pageModeSetStartingPosition(bean.x, bean.y);

                                            byte[] temp_seq = ("第" + (i + 1) + "联" + bean.printContent).getBytes("GB18030");
                                            // Only copy labels reset the font to standard and
                                            // normal. A text row after a copy label keeps this
                                            // font.
                                            pos_blue.textSelectFont(FONT_TYPE_STANDARD, FONT_STYLE_NORMAL);
                                            pos_blue.textStandardModeRotate(bean.Rotation);
                                            pos_blue.textSelectFontMagnifyTimes(bean.sizeHorizontal, bean.sizeVertical);
                                            pos_blue.textPrint(temp_seq, temp_seq.length);
                                            break;
                                    }
                                }
                                // Logged for every row, including rows skipped for their y value.
                                ZLog.d(TAG, bean.toString());
                            }

                            // Written once per copy after its rows. b is the count that the
                            // interface reports as written.
                            byte[] data = new byte[]{0x0C, 0x1D, 0x56, 0x42, 0x00};
                            int b = interface_blue.WriteBuffer(data, 0, 5, 9000);

                            // A zero write count is treated as a lost link. The code reconnects
                            // and re-enters once, which sends every copy again from the first.
                            if (b == 0) {
                                if (StringUtil.isEmpty(AppInfo.btAddress)) {
                                    startActivity(wList, page);
                                } else {
                                    // While retrying is set, a zero write during the re-entry
                                    // opens the picker instead of reconnecting again. This caps
                                    // recovery at one nested call.
                                    if (!retrying && connect(AppInfo.btAddress)) {
                                        retrying = true;
                                        hyjWebPageNumber(wList, page);
                                        retrying = false;
                                        EventBus.getDefault().post("state");
                                    } else {
                                        startActivity(wList, page);
                                    }
                                }
                                // Returning here also drops the remaining copies of this pass; the
                                // nested call or the picker takes over.
                                return;
                            }
                        }

                    }
                } catch (Exception e) {
                    // Same recovery as a zero write, but "state" is posted only when the context
                    // is a MainActivity. An error during that single re-entry is only logged.
                    if (retrying) {
                        e.printStackTrace();
                        return;
                    }
                    if (StringUtil.isEmpty(AppInfo.btAddress)) {
                        startActivity(wList, page);
                    } else {
                        if (connect(AppInfo.btAddress)) {
                            retrying = true;
                            hyjWebPageNumber(wList, page);
                            retrying = false;
                            if (context instanceof MainActivity) {
                                EventBus.getDefault().post("state");
                            }
                        } else {
                            startActivity(wList, page);
                        }
                    }
                }
            } else {
                // 其他打印机: x 轴右移35, 只送走纸指令
                try {
                    for (int i = 0; i < page; i++) {
                        pos_blue.systemReset();
                        pos_blue.systemSelectPaperType(PaperTypeMarked);
                        pos_blue.systemSelectPrintMode(PRINT_MODE_PAGE);
                        pos_blue.pageModeSetPrintArea(0, 0, 750, 1440, 0);

                        if (wList.size() > 0) {
                            for (PrintWebBean bean : wList) {
                                if (bean.y > 1440) {

                                } else {
                                    switch (bean.type) {
                                        case 1:
                                            // Example: a title row that hyjApplyOffline places at
                                            // x 100 starts at x 135 here.
                                            pos_blue.pageModeSetStartingPosition(35 + bean.x, bean.y);

                                            byte[] temp = bean.printContent.getBytes("GB18030");
                                            pos_blue.textStandardModeRotate(bean.Rotation);
                                            pos_blue.textSelectFontMagnifyTimes(bean.sizeHorizontal, bean.sizeVertical);
                                            pos_blue.textPrint(temp, temp.length);
                                            break;
                                        case 2:

                                            pos_blue.pageModeSetStartingPosition(35 + bean.x, bean.y);
                                            barcodePrintQR(4, bean.printContent);
                                            break;
                                        case 3:
                                            pos_blue.pageModeSetStartingPosition(35 + bean.x, bean.y);

                                            byte[] temp_seq = ("第" + (i + 1) + "联" + bean.printContent).getBytes("GB18030");
                                            pos_blue.textSelectFont(FONT_TYPE_STANDARD, FONT_STYLE_NORMAL);
                                            pos_blue.textStandardModeRotate(bean.Rotation);
                                            pos_blue.textSelectFontMagnifyTimes(bean.sizeHorizontal, bean.sizeVertical);
                                            pos_blue.textPrint(temp_seq, temp_seq.length);
                                            break;
                                    }
                                }
                                ZLog.d(TAG, bean.toString());
                            }

                            byte[] data = new byte[]{0x0C};
                            // Only b == 0 triggers recovery. A short but non-zero write counts as
                            // success.
                            int b = interface_blue.WriteBuffer(data, 0, 1, 9000);

                            if (b == 0) {
                                if (StringUtil.isEmpty(AppInfo.btAddress)) {
                                    startActivity(wList, page);
                                } else {
                                    if (!retrying && connect(AppInfo.btAddress)) {
                                        retrying = true;
                                        hyjWebPageNumber(wList, page);
                                        retrying = false;
                                        EventBus.getDefault().post("state");
                                    } else {
                                        startActivity(wList, page);
                                    }
                                }
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Same single-re-entry rule as the catch in the matched-printer branch.
                    if (retrying) {
                        e.printStackTrace();
                        return;
                    }
                    if (StringUtil.isEmpty(AppInfo.btAddress)) {
                        startActivity(wList, page);
                    } else {
                        if (connect(AppInfo.btAddress)) {
                            retrying = true;
                            hyjWebPageNumber(wList, page);
                            retrying = false;
                            if (context instanceof MainActivity) {
                                EventBus.getDefault().post("state");
                            }
                        } else {
                            startActivity(wList, page);
                        }
                    }
                }
            }
        }
    }

    /**
     * 联单蓝牙打印
     *
     * @param bean 联单内容信息
     * @param page 联单打印联数
     */
    public void hyjApplyOffline(PrintBean bean, int page)  {

        // Rows are collected in an ArrayList, which startActivity later casts to Serializable when
        // printing falls back to the picker.
        List<PrintWebBean> list = new ArrayList<>();
        // Fields are normalised in place, so the caller's PrintBean is changed. Values that
        // StringUtil.isEmpty reports as empty become "", and long values are cut.
        if (StringUtil.isEmpty(bean.title)) {
            bean.title = "";
        }
        // A title over 10 chars keeps its first 10 and gains "...", so it always ends at 13 chars
        // and XForTitle places it at x 0.
        if (!StringUtil.isEmpty(bean.title) && bean.title.length() > 10) {
            bean.title = bean.title.substring(0, 10) + "...";
        }
        list.add(new PrintWebBean(1, XForTitle(bean.title), 100, bean.title, 2, 2));

        // An empty QR string still adds a type 2 row. barcodePrintQR then rejects it with
        // ERR_PARAM and writes nothing.
        if (StringUtil.isEmpty(bean.qrcode)) {
            bean.qrcode = "";
        }
        list.add(new PrintWebBean(2, 0, 440, bean.qrcode, 1, 1));


        if (bean.index == 0) {
            bean.index = 1;
        }
        // A type 3 row, so hyjWebPageNumber prefixes it with the copy number of each printed copy.
        list.add(new PrintWebBean(3, 145, 240, "(电子联单)", 1, 1));

        if (StringUtil.isEmpty(bean.ordernumber)) {
            bean.ordernumber = "";
        }
        list.add(new PrintWebBean(1, 145, 340, "工单:" + bean.ordernumber, 1, 1));

        // A name over 10 chars splits at char 10. The head follows the label at (145, 440), and
        // the rest goes to (255, 500). An empty name still adds an empty text row at x 180.
        if (!StringUtil.isEmpty(bean.dumperCompany)) {
            if (bean.dumperCompany.length() > 10) {
                String Company1 = bean.dumperCompany.substring(0, 10);
                list.add(new PrintWebBean(1, 145, 440, "土方单位:" + Company1, 1, 1));

                String Company2 = bean.dumperCompany.substring(10);
                list.add(new PrintWebBean(1, 255, 500, Company2, 1, 1));
            } else {
                list.add(new PrintWebBean(1, 145, 440, "土方单位:" + bean.dumperCompany, 1, 1));
            }
        } else {
            bean.dumperCompany = "";
            list.add(new PrintWebBean(1, 180, 440, bean.dumperCompany, 1, 1));
        }


        // The row pitch used for every shifted slot below.
        int width = 80;


        if (StringUtil.isEmpty(bean.platenumber)) {
            bean.platenumber = "";
        }
        // When a hopper volume is given, it is appended in parentheses after the plate number.
        if (!StringUtil.isEmpty(bean.carhopper)) {
            list.add(new PrintWebBean(1, 0, 550, "泥头车牌: " + bean.platenumber + "(" + bean.carhopper + "方)", 1, 1));
        } else {
            list.add(new PrintWebBean(1, 0, 550, "泥头车牌: " + bean.platenumber, 1, 1));
        }

        int Company = 0;
        if (!StringUtil.isEmpty(bean.carCompanys)) {
            // A fleet name over 16 chars splits at char 16, and the rest goes one slot lower at x
            // 120.
            if (bean.carCompanys.length() > 16) {
                String Company1 = bean.carCompanys.substring(0, 16);
                list.add(new PrintWebBean(1, 0, 630, "所属车队: " + Company1, 1, 1));

                String Company2 = bean.carCompanys.substring(16);
                list.add(new PrintWebBean(1, 120, 630+width, Company2, 1, 1));
                Company = width;
            } else {
                list.add(new PrintWebBean(1, 0, 630, "所属车队: " + bean.carCompanys, 1, 1));
            }
        }

        // Company1 becomes 80 whenever a company row is printed, pushing later rows down one slot.
        // It is also 80 when a fleet name precedes a wrapping company name, or 160 when that
        // fleet name wraps too.
        int Company1 = 0;
        if (!StringUtil.isEmpty(bean.carCompanyInfo)) {
            if (!StringUtil.isEmpty(bean.carCompanys)) {
                // With a fleet row, the company starts below it: 80 lower, or 160 lower if the
                // fleet name wrapped. Without one, it takes the fleet slot at 630. On the short
                // path Company1 is then reset to 80. A wrapped company instead sets Company to 80.
                Company1 = width + Company;
            }
            if (bean.carCompanyInfo.length() > 16) {
                String Companys1 = bean.carCompanyInfo.substring(0, 16);
                list.add(new PrintWebBean(1, 0, 630 + Company1, "所属公司: " + Companys1, 1, 1));
                String Companys2 = bean.carCompanyInfo.substring(16);
                list.add(new PrintWebBean(1, 120, 630 + Company1 + width, Companys2, 1, 1));
                Company = width;
            } else {
                list.add(new PrintWebBean(1, 0, 630 + Company1, "所属公司: " + bean.carCompanyInfo, 1, 1));
                Company1 = width;
            }
        }

        // With no fleet name, Company becomes -80 unless the company name wraps. This pulls later
        // rows up into the unused fleet slot.
        if (bean.carCompanyInfo != null) {
            if (StringUtil.isEmpty(bean.carCompanys) && bean.carCompanyInfo.length() < 17) {
                Company = -width;
            }
        } else {
            if (StringUtil.isEmpty(bean.carCompanys)) {
                Company = -width;
            }
        }

        // personLine is 80 when no driver row is printed. Every later row subtracts it to close
        // that gap.
        int personLine = 0;
        if (StringUtil.isEmpty(bean.driver)) {
            personLine = width;
        } else {
            // At this point Company + Company1 equals 80 × (fleet and company rows printed − 1).
            // No rows gives -80, one row gives 0, one row each gives 80, and both wrapped gives
            // 240. So the driver lands at 630, 710, 790 or 950 in those cases.
            list.add(new PrintWebBean(1, 0, 710 + Company + Company1, "驾驶司机: " + bean.driver, 1, 1));
        }


        int top = 50;
        // With a remark, a double-size mark is drawn between x 252 and 488, where B is Company +
        // Company1 − personLine. The rules sit at 670 + B and 790 + B, the bars at 760 + B and 780
        // + B, and the print count text at 780 + B. The remark's own text is not printed; it only
        // switches this mark on and changes the print-time format.
        if (!StringUtil.isEmpty(bean.remark)) {
            list.add(new PrintWebBean(1, 260, 780 + Company + Company1 - personLine, "第" + bean.amount + "次打印", 2, 2));

            list.add(new PrintWebBean(1, 260, 670 + Company + Company1 - personLine, "__________", 2, 2));

            int yLeft1 = 710 + Company + Company1 - personLine + top;
            int yLeft2 = yLeft1 + 20;
            list.add(new PrintWebBean(1, 252, yLeft1, "|", 2, 2));
            list.add(new PrintWebBean(1, 252, yLeft2, "|", 2, 2));

            list.add(new PrintWebBean(1, 260, 790 + Company + Company1 - personLine, "__________", 2, 2));

            int yRight1 = 710 + Company + Company1 - personLine + top;
            int yRight2 = yLeft2;
            list.add(new PrintWebBean(1, 488, yRight1, "|", 2, 2));
            list.add(new PrintWebBean(1, 488, yRight2, "|", 2, 2));

        }

        list.add(new PrintWebBean(1, 0, 790 + Company + Company1 - personLine, "放行人员: " + bean.releaseperson, 1, 1));

        // The pour type is cut to its first 16 chars, with no ellipsis.
        if (bean.Poursoiltype.length() > 16) {
            bean.Poursoiltype = bean.Poursoiltype.substring(0, 16);
        }
        list.add(new PrintWebBean(1, 0, 870 + Company + Company1 - personLine, "倒土方式: " + bean.Poursoiltype, 1, 1));
        list.add(new PrintWebBean(1, 0, 950 + Company + Company1 - personLine, "渣土类型: " + bean.soiltype, 1, 1));

        // 不打印价格时, 后续各行上移一行
        int priceLine = -80;
        // isPrintPrice 0 means no price row. Any other value prints the price at 1030 + B.
        if (bean.isPrintPrice != 0) {
            priceLine = 0;
            list.add(new PrintWebBean(1, 0, 1030 + Company + Company1 - personLine, "价    格: " + bean.price + "元", 1, 1));
        }

        int worktypeTop = 0;
        // With printWorkType 1, the shift row goes one slot below the price slot, at 1110 + B +
        // priceLine. worktypeTop then pushes the time rows 80 lower.
        if (bean.printWorkType == 1) {
            list.add(new PrintWebBean(1, 0, 1030 + Company + Company1 + priceLine - personLine + width, "班    次: " + bean.workType + "(" + bean.workTypeDate + ")", 1, 1));
            worktypeTop = width;
        }
        int intime = 0;
        // Entry time is printed only when it is present and differs from the exit time, and intime
        // then moves the exit row 80 lower. These rows start from 1100 rather than the 80 pitch.
        // For example, with the price shown and no shift row, entry sits 70 below the price.
        if (!StringUtil.isEmpty(bean.intime)) {
            if (!bean.intime.equals(bean.outtime)) {
                intime = 80;
                list.add(new PrintWebBean(1, 0, 1100 + Company + Company1 + +priceLine - personLine + worktypeTop, "入场时间: " + bean.intime, 1, 1));
            }
        }

        // The shift appears in parentheses after the exit time only when it has no row of its own.
        if (bean.printWorkType == 1) {
            list.add(new PrintWebBean(1, 0, 1100 + Company + Company1 + +priceLine + intime - personLine + worktypeTop, "出场时间: " + bean.outtime, 1, 1));
        } else {
            list.add(new PrintWebBean(1, 0, 1100 + Company + Company1 + +priceLine + intime - personLine + worktypeTop, "出场时间: " + bean.outtime + "(" + bean.workType + ")", 1, 1));
        }

        // The print time is the device's clock at the moment the list is built.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String print_time = format.format(new Date());

        // A remark or a zero amount gives the bare time; otherwise the print count is appended.
        // Example: price, shift and entry rows, a driver, and both names wrapped put this row at
        // 1180 + 240 + 80 + 80 = 1580. That is above 1440, so hyjWebPageNumber skips it.
        if (!StringUtil.isEmpty(bean.remark)) {
            list.add(new PrintWebBean(1, 0, 1180 + Company + Company1 + +priceLine + intime - personLine + worktypeTop, "打印时间: " + print_time, 1, 1));
        } else {
            if (bean.amount == 0) {
                list.add(new PrintWebBean(1, 0, 1180 + Company + Company1 + +priceLine + intime - personLine + worktypeTop, "打印时间: " + print_time, 1, 1));
            } else {
                list.add(new PrintWebBean(1, 0, 1180 + Company + Company1 + priceLine + intime - personLine + worktypeTop, "打印时间: " + print_time + "(第" + bean.amount + "次)", 1, 1));

            }
        }
        // The copies go through the same path as web layouts, including its reconnect and picker
        // fallback.
        hyjWebPageNumber(list, page);
    }

    /**
     * 获取连接的蓝牙名
     *
     * @return 蓝牙名
     */
    public String getBoothName() {
        // Returns "" until connect has created the manager.
        if (mBluetoothManager == null) {
            return "";
        }
        return mBluetoothManager.getName();
    }

    /**
     * @param str 要打印的字符串
     * @return 该字符串打印所在的x轴位置
     */
    int XForTitle(String str) {
        // Centres by char count with integer halving. For example, 7 chars gives 250 - 3*50 = 100,
        // and 13 chars gives 250 - 6*50 = -50, which is raised to 0.
        return Math.max(0, 250 - (str.length() / 2) * 50);
    }


    /**
     * Opens SearchBluetoothActivity with the rows, the copy count, "back" set to "result" and
     * "type" set to 2 as extras, using request code 10013. The list must be Serializable and the
     * context an Activity, since both are cast.
     */
    public void startActivity(List<PrintWebBean> printWebBeanList, int printCount) {
        Intent mIntent = new Intent(context, SearchBluetoothActivity.class);
        mIntent.putExtra("printPos", (Serializable) printWebBeanList);
        mIntent.putExtra("printNumber", printCount);
        mIntent.putExtra("back", "result");
        mIntent.putExtra("type", 2);
        ((Activity) context).startActivityForResult(mIntent, 10013);
    }


    /**
     * Sends a QR code to interface_blue in three writes: a 16-byte header carrying Model and the
     * data length, then the GB18030 content, then an 8-byte trailer. Each stage runs only if the
     * previous write reported its full length; otherwise it returns ERR_PROCESSING and sends
     * nothing more. A Model outside 0 to 100 or empty text returns ERR_PARAM before any write.
     * interface_blue must be set, and every caller in this class ignores the result.
     */
    public int barcodePrintQR(int Model, String QR) {

        if (Model < 0 || Model > 100) {
            return ERR_PARAM;
        }

        if (QR.length() <= 0) {
            return ERR_PARAM;
        }

        byte[] command1 = new byte[16];
        Arrays.fill(command1, (byte) 0x00);
        command1[0] = 0x1D;
        command1[1] = 0x28;
        command1[2] = 0x6B;
        command1[3] = 0x03;
        command1[4] = 0x00;
        command1[5] = 0x31;
        command1[6] = 0x43;
        // Model goes unchanged into byte 7; the callers here pass 4.
        command1[7] = (byte) Model;
        command1[8] = 0x1D;
        command1[9] = 0x28;
        command1[10] = 0x6B;
        // Holds the GB18030 byte count + 3, low byte then high byte. For example, a 20-char ASCII
        // string gives 23 and 0.
        int qrLen = QR.getBytes(Charset.forName("GB18030")).length + 3;
        command1[11] = (byte) qrLen;
        // Only the low 16 bits of qrLen are sent, so the field is exact for up to 65532 content
        // bytes.
        command1[12] = (byte) (qrLen >> 8);
        command1[13] = 0x31;
        command1[14] = 0x50;
        command1[15] = (byte) 0x30;

        int result = interface_blue.WriteBuffer(command1, 0, command1.length, 9000);
        if (result == command1.length) {
            byte[] QRPrint = null;
            try {
                QRPrint = QR.getBytes("GB18030");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The content bytes come from the same encoding as qrLen, so the header's length
            // matches the data written here.
            result = interface_blue.WriteBuffer(QRPrint, 0, QRPrint.length, 9000);
            if (result == QRPrint.length) {
                byte[] command2 = new byte[8];
                Arrays.fill(command2, (byte) 0x00);
                command2[0] = 0x1D;
                command2[1] = 0x28;
                command2[2] = 0x6B;
                command2[3] = 0x03;
                command2[4] = 0x00;
                command2[5] = 0x31;
                command2[6] = 0x51;
                command2[7] = 0x30;

                result = interface_blue.WriteBuffer(command2, 0, command2.length, 9000);
                if (result == command2.length) {
                    return POS_SUCCESS;
                } else {
                    return ERR_PROCESSING;
                }

            } else {
                return ERR_PROCESSING;
            }

        } else {
            return ERR_PROCESSING;
        }
    }

}
