/*
 * Keeps one Bluetooth label-printer link on a single shared instance and lays out and prints the
 * app's ticket labels through the printer SDK's label editor. Public print entry points reuse the
 * stored connection or first call connect with AppInfo.btAddress. They then hand the SDK printer
 * object and the job to a private layout method, which sizes the label, draws text, QR codes,
 * lines and rectangles, writes a form terminator on the link and starts printing. When no address
 * is stored or connecting fails, most paths open the Bluetooth search screen with the job packed
 * into the Intent, using the Activity stored by setContext. The fields connect, pt, context,
 * boothName and retrying are shared by every path, and retrying lets a failed layout reconnect and
 * rerun itself once before it falls back to the search screen.
 */
package com.calrevo.hyj.bleconnet;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.snbc.sdk.barcode.BarInstructionImpl.BarPrinter;
import com.snbc.sdk.barcode.IBarInstruction.ILabelEdit;
import com.snbc.sdk.barcode.enumeration.InstructionType;
import com.snbc.sdk.barcode.enumeration.PrinterDirection;
import com.snbc.sdk.barcode.enumeration.QRLevel;
import com.snbc.sdk.barcode.enumeration.QRMode;
import com.snbc.sdk.barcode.enumeration.Rotation;
import com.snbc.sdk.connect.IConnect.DeviceConnect;
import com.snbc.sdk.connect.connectImpl.BluetoothConnect;
import com.tencent.mobileqq.webviewplugin.util.LogUtil;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.bean.PrintBean;
import com.calrevo.hyj.bleconnet.activity.SearchBluetoothActivity;
import com.calrevo.hyj.project.bean.PrintWebBean;
import com.calrevo.hyj.utils.StringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * All state lives on the one instance held in instan, since the constructor is private;
 * connect(String) is the only synchronized method.
 */
public class Tools {

    /**
     * 实例生成
     */
    public static Tools instan = new Tools();
    /**
     * 声明打印机连接对象
     */
    private DeviceConnect connect;
    /**
     * 打印机对象
     */
    private BarPrinter pt;
    /**
     * Must be an Activity, because the startActivity helpers pass it to the Intent constructor and
     * cast it to Activity for startActivityForResult; the web layouts also check whether it is a
     * MainActivity before posting an extra "state" event.
     */
    private Context context;

    /**
     * Set while a layout reruns after a reconnect, so a second failure falls back to the search
     * screen instead of reconnecting again.
     */
    private boolean retrying = false;

    /** Runs a layout again after a reconnect, with retrying set while it runs. */
    private void rerunOnce(Runnable layout) {
        retrying = true;
        try {
            layout.run();
        } finally {
            // Cleared in finally so an unchecked exception escaping the rerun cannot leave the
            // flag set, which would send every later failure straight to the search screen without
            // a reconnect.
            retrying = false;
        }
    }

    /**
     * 隐藏的构造方法
     */
    private Tools() {
    }

    /**
     * 实例化方法
     *
     * @return
     */
    public static Tools getInstan() {
        // Print entry points read the stored connection through this getter rather than the field,
        // so the getter and the field must refer to the same object.
        return instan;
    }

    /**
     * 此方法功能说明: 连接打印机
     *
     * @param address
     * @return
     */
    public synchronized boolean connect(String address) {
        // Each call builds a fresh BluetoothConnect, and pt and connect are replaced only after
        // connect() and the builder succeed. If the link cannot be opened, the catch returns false
        // and the previously stored objects stay in place. Any exception, checked or not, ends in
        // that catch.
        try {
            BluetoothConnect connect = new BluetoothConnect(BluetoothAdapter.getDefaultAdapter(), address);
            /**
             * 构造获取BluetoothConnect连接对象
             */
            connect.DecodeType("GB18030");
            /**
             * 构造设置与打印机通讯解码格式
             */
            connect.connect();
            /**
             * 构造连接打印机
             */
            BarPrinter.BarPrinterBuilder builder = new BarPrinter.BarPrinterBuilder();
            // The builder ties the SDK printer object to this exact connection, which is why pt
            // and connect are stored together below: label editing goes through pt, while the
            // layout methods write the terminator through connect.
            builder.buildDeviceConnenct(connect);
            // valueOf throws IllegalArgumentException for a name that is not a constant of
            // InstructionType, and that would also end in the catch with false.
            builder.buildInstruction(InstructionType.valueOf("BPLC"));
            setPt(builder.getBarPrinter());
            // Takes the name of the phone's own default adapter, not of the device at address;
            // getBoothName returns it.
            boothName = BluetoothAdapter.getDefaultAdapter().getName();
            setDeviceConnect(connect);
            // The index is set to 1 here and again in the catch, so both outcomes leave it at 1.
            ConnectPrint.getInstance().setConnectIndex(1);
            // Subscribers to String events on the default EventBus receive "state" after each
            // successful connect. Several print paths post it again right after, so a subscriber
            // can get it twice for one reconnect.
            EventBus.getDefault().post("state");
            return true;
        } catch (Exception e) {
            ConnectPrint.getInstance().setConnectIndex(1);
            // Cleared so getBoothName reports an empty string after a failed attempt.
            boothName = null;
            return false;
        }
    }

    /**
     * 此方法功能说明:断开打印机
     */
    public void disconnect() {
        // Both fields are cleared only when disconnect() returns normally. After an IOException
        // they still hold the old objects, so the next print job uses that link instead of
        // connecting first.
        if (getDeviceConnectt() != null) {
            try {
                getDeviceConnectt().disconnect();
                setPt(null);
                setDeviceConnect(null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 此方法功能说明:对打印机对象的设置
     *
     * @param pt
     */
    public void setPt(BarPrinter pt) {
        this.pt = pt;
    }

    /**
     * 此方法功能说明:打印机对象的获取
     *
     * @return
     */
    public BarPrinter getBarPrinterr() {
        // Null until the first successful connect and again after disconnect. The print entry
        // points pass this value to the layout methods after checking only that the connection is
        // non-null.
        return pt;
    }

    /**
     * 此方法功能说明:打印机与手机连接对象的获取
     *
     * @return
     */
    public DeviceConnect getDeviceConnectt() {
        // The print entry points treat a non-null value as connected; getPrint is the only one
        // that also asks the printer through queryStatus.
        return connect;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Must be called with an Activity before any path that can open the search screen.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 此方法功能说明: 对打印机与手机连接对象的设置
     *
     * @param connect
     */
    public void setDeviceConnect(DeviceConnect connect) {
        this.connect = connect;
    }

    /**
     * 打印的方法
     */
    public boolean getPrint(PrintBean printBean) {
        // 101 means the status exchange failed, so the link is rebuilt before printing. Status 0
        // and 2 print straight away. The result is true only when the label went to the printer:
        // it is false when connecting fails or the layout throws.
        if (getInstan().getDeviceConnectt() != null) {
            // Status 1 also takes the else branch and prints at once, so only a failed status
            // exchange leads to a reconnect.
            if (101 == queryStatus()) {
                // When the rebuild fails, control falls out of both ifs to the final return false,
                // and no search screen is opened.
                if (connect(AppInfo.btAddress)) {
                    return hyjPageNumber(getBarPrinterr(), printBean);
                }
            } else {
                return hyjPageNumber(getBarPrinterr(), printBean);
            }
        } else {
            if (connect(AppInfo.btAddress)) {
                return hyjPageNumber(getBarPrinterr(), printBean);
            } else {
                return false;
            }

        }
        // Reached only when the status was 101 and the reconnect failed.
        return false;
    }

    /**
     * 打印的方法
     */
    public boolean getPrintWeb(List<PrintWebBean> webBeanList, int copyNumber) {
        // The result is true whenever a layout was started, since hyjWebPageNumber returns
        // nothing. A failure inside it still gives true here, after the layout has reconnected and
        // rerun the job or opened the search screen itself.
        if (getInstan().getDeviceConnectt() != null) {
            hyjWebPageNumber(getBarPrinterr(), webBeanList, copyNumber);
        } else {
            // With no stored address nothing is printed; the list and copy count are passed to the
            // search screen instead.
            if (StringUtil.isEmpty(AppInfo.btAddress)) {
                startActivity(webBeanList, copyNumber);
                return false;
            } else {
                if (connect(AppInfo.btAddress)) {
                    // connect has already posted "state" on success, so this is a second post of
                    // the same event.
                    EventBus.getDefault().post("state");
                    hyjWebPageNumber(getBarPrinterr(), webBeanList, copyNumber);
                } else {
                    // A failed connect with a stored address also opens the search screen, and
                    // false tells the caller nothing was sent.
                    startActivity(webBeanList, copyNumber);
                    return false;
                }
            }

        }
        return true;
    }


    /**
     * 打印的方法
     */
    public boolean getPrintWeb2(List<PrintWebBean> webBeanList, int copyNumber) {
        // Same control flow and results as getPrintWeb, but the layout is hyjWebPageNumber2: a
        // 740-dot label with every element 10 dots lower, font "2", and no print-direction call.
        if (getInstan().getDeviceConnectt() != null) {
            hyjWebPageNumber2(getBarPrinterr(), webBeanList, copyNumber);
        } else {
            if (StringUtil.isEmpty(AppInfo.btAddress)) {
                startActivity(webBeanList, copyNumber);
                return false;
            } else {
                if (connect(AppInfo.btAddress)) {
                    EventBus.getDefault().post("state");
                    hyjWebPageNumber2(getBarPrinterr(), webBeanList, copyNumber);
                } else {
                    startActivity(webBeanList, copyNumber);
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * 打印的方法
     */
    public boolean getPrintOffline(PrintBean printBean) {
        // There is no fallback screen here. Connecting is tried even with an empty address, and
        // false comes when connecting fails or the layout throws.
        if (getInstan().getDeviceConnectt() != null) {
            // The stored link is used as it is; unlike getPrint there is no status query, so a
            // broken link only shows up as a layout exception and false.
            return hyjPageOffline(getBarPrinterr(), printBean);
        } else {
            if (connect(AppInfo.btAddress)) {
                return hyjPageOffline(getBarPrinterr(), printBean);
            } else {
                return false;
            }
        }
    }

    /**
     * 打印的方法   web端调用打印
     */
    public boolean getPrintWebOffline(PrintBean printBean, int printNumber) {
        // true comes back whenever the layout was called, whatever happened inside it, because
        // hyjWebUploadOffline handles its own failure by reconnecting or opening the search
        // screen.
        if (getInstan().getDeviceConnectt() != null) {
            hyjWebUploadOffline(getBarPrinterr(), printBean, printNumber);
        } else {
            if (StringUtil.isEmpty(AppInfo.btAddress)) {
                // This early fallback sends the bean under the Intent extra webOfflinPrintBean,
                // the same key the layout's own catch uses.
                startActivity(printBean, printNumber);
                return false;
            } else {
                if (connect(AppInfo.btAddress)) {
                    EventBus.getDefault().post("state");
                    hyjWebUploadOffline(getBarPrinterr(), printBean, printNumber);
                } else {
                    startActivity(printBean, printNumber);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 打印的方法   web端调用打印
     */
    public boolean getPrintApplyOffline(PrintBean printBean, int printNumber) {
        // Prints printNumber copies through hyjApplyOffline. The fallbacks here use startActivity,
        // whose Intent carries the bean as webOfflinPrintBean, whereas a failure inside
        // hyjApplyOffline opens the screen through startActivityApply with the key PrintBeanApply.
        if (getInstan().getDeviceConnectt() != null) {
            hyjApplyOffline(getBarPrinterr(), printBean, printNumber);
        } else {
            if (StringUtil.isEmpty(AppInfo.btAddress)) {
                startActivity(printBean, printNumber);
                return false;
            } else {
                if (connect(AppInfo.btAddress)) {
                    EventBus.getDefault().post("state");
                    hyjApplyOffline(getBarPrinterr(), printBean, printNumber);
                } else {
                    startActivity(printBean, printNumber);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 打印的方法   web端调用打印
     */
    public boolean getPrintApplyOffline2(PrintBean printBean, int printNumber) {
        // Same flow as getPrintApplyOffline, using the layout hyjApplyOffline2 on a 700-dot label
        // in the smaller font. Here the early fallbacks and the layout's catch both use
        // startActivityApply, so every fallback of this call sends the bean as PrintBeanApply.
        if (getInstan().getDeviceConnectt() != null) {
            hyjApplyOffline2(getBarPrinterr(), printBean, printNumber);
        } else {
            if (StringUtil.isEmpty(AppInfo.btAddress)) {
                startActivityApply(printBean, printNumber);
                return false;
            } else {
                if (connect(AppInfo.btAddress)) {
                    EventBus.getDefault().post("state");
                    hyjApplyOffline2(getBarPrinterr(), printBean, printNumber);
                } else {
                    startActivityApply(printBean, printNumber);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 打印的方法
     */
    public boolean getPrintApply(PrintBean printBean, int printNumber) {
        // Differs from getPrintApplyOffline only in its fallback, which opens the search screen
        // through startActivityApply, so the bean is sent under the PrintBeanApply key on this
        // path too.
        if (getInstan().getDeviceConnectt() != null) {
            hyjApplyOffline(getBarPrinterr(), printBean, printNumber);
        } else {
            if (StringUtil.isEmpty(AppInfo.btAddress)) {
                startActivityApply(printBean, printNumber);
                return false;
            } else {
                if (connect(AppInfo.btAddress)) {
                    EventBus.getDefault().post("state");
                    hyjApplyOffline(getBarPrinterr(), printBean, printNumber);
                } else {
                    startActivityApply(printBean, printNumber);
                    return false;
                }
            }
        }
        return true;
    }


    public boolean queryConnectStatus() {
        // True only when an address is stored but no connection object is held. AppInfo.btAddress
        // must be non-null here because isEmpty is called on it directly.
        if (!AppInfo.btAddress.isEmpty() && getInstan().getDeviceConnectt() == null)
            return true;
        else return false;
    }

    /**
     * 字体居中
     */
    int XForTitle(String title) {
        // Uses integer division, so odd lengths round down. A 9-character title gives 9 / 2 = 4, 4
        // * 25 = 100 and x = 280 - 100 = 180, and an empty title gives 280. From 24 characters on
        // the result is negative: 24 / 2 * 25 = 300, so x = -20.
        int titleLength = title.length() / 2 * 25;
        int x = 280 - titleLength;
        return x;
    }

    /**
     * 查询打印机状态: 101 通讯失败, 2 状态字节0x20置位, 0 状态位0x0C未全置位, 否则 1
     */
    public int queryStatus() {
        StringBuilder sMsg = new StringBuilder();
        try {
            // Writes the three bytes set here and reads one reply into a 64-byte buffer. Only
            // bytes 0 and 2 of that reply are examined, and any bytes the read leaves untouched
            // stay zero.
            byte[] cmd = new byte[3];
            cmd[0] = 0x1D;
            int status = 1;
            cmd[1] = 0x61;
            cmd[2] = 15;
            byte[] readbuf = new byte[64];
            try {
                // Uses the field directly, so with no connection the NullPointerException reaches
                // the outer catch and also yields 101.
                this.connect.write(cmd);
                this.connect.read(readbuf);
            } catch (SocketTimeoutException e1) {
                e1.printStackTrace();
                return 101;
            } catch (IOException e) {
                e.printStackTrace();
                return 101;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return 101;
            }

            // This runs before the 0x20 test, so that test wins. For example, byte 0 = 0x20 with
            // byte 2 = 0x00 first sets 0, then 2, and 2 is returned. A reply shorter than three
            // bytes leaves byte 2 at zero and gives 0, unless byte 0 has 0x20 set.
            if ((readbuf[2] & 0x0C) != 0x0C) {
                status = 0;
            }
            if ((readbuf[0] & 0x20) == 0x20) {
                status = 2;
            }
            sMsg.append("是否缺纸").append(status == 2 ? "YES" : "NO").append("\r\n").toString();
            return status;
        } catch (Exception ex) {
            ex.printStackTrace();
            return 101;
        }
    }



    /**
     * 模板排版的标签
     */
    private boolean hyjPageNumber(BarPrinter pt, PrintBean printBean) {
        // Empty fields on the bean are replaced with "" and index 0 becomes 1, so callers see
        // these changes afterwards. The label is 570 by 720 dots. An SDK exception is logged and
        // gives false, with no reconnect.
        if (printBean == null)
            return false;
        try {
            // Direction and editor come from the pt passed in, which callers take from
            // getBarPrinterr just after the connection check or a reconnect.
            pt.labelConfig().setPrintDirection(PrinterDirection.Normal);
            ILabelEdit labelEdit = pt.labelEdit();
            labelEdit.setColumn(1, 0);
            labelEdit.setLabelSize(570, 720);
            int x, y, xPos;
            if (StringUtil.isEmpty(printBean.title)) {
                printBean.title = "";
            }
            // The title row uses font "2" at y 0, the only row on this label not in font "3";
            // XForTitle derives its x from the title length.
            x = XForTitle(printBean.title);
            y = 0;
            String s = "2";
            labelEdit.printText(x, y, s, printBean.title, Rotation.Rotation0, 1, 1, 0);
            x = 30;
            y = 80;
            if (StringUtil.isEmpty(printBean.qrcode)) {
                printBean.qrcode = "";
            }
            // The QR code sits at (30, 80) on the left, while the copy number and order number
            // start at x 170 beside it; an empty qrcode string is still passed to the SDK.
            labelEdit.printBarcodeQR(x, y, Rotation.Rotation0, printBean.qrcode, QRLevel.QR_LEVEL_L.getLevel(),
                    4, QRMode.QR_MODE_ENHANCED.getMode());
            xPos = 170;
            y = 80;
            if (printBean.index == 0) {
                printBean.index = 1;
            }
            // Unlike the apply layouts, which number copies from their loop counter, the number
            // here is the bean's index.
            labelEdit.printText(xPos, y, "3", "第" + printBean.index + "联(电子联单)", Rotation.Rotation0, 1, 1, 0);
            y = 130;
            if (StringUtil.isEmpty(printBean.ordernumber)) {
                printBean.ordernumber = "";
            }

            labelEdit.printText(xPos, y, "3", printBean.ordernumber, Rotation.Rotation0, 1, 1, 0);
            // Company names longer than 12 characters wrap: the first 12 follow the caption at
            // (170, 180) and the rest goes to (280, 205). For example, a 15-character name prints
            // 12 characters, then 3; a longer remainder is not split again.
            if (!StringUtil.isEmpty(printBean.dumperCompany)) {
                if (printBean.dumperCompany.length() > 12) {
                    labelEdit.printText(170, 180, "3", "土方单位:" + printBean.dumperCompany.substring(0, 12), Rotation.Rotation0, 1, 1, 0);
                    labelEdit.printText(280, 205, "3", printBean.dumperCompany.substring(12), Rotation.Rotation0, 1, 1, 0);
                } else {
                    labelEdit.printText(170, 180, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0, 1, 1, 0);
                }
            } else {
                printBean.dumperCompany = "";
                labelEdit.printText(170, 180, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0, 1, 1, 0);
            }
            if (StringUtil.isEmpty(printBean.platenumber)) {
                printBean.platenumber = "";
            }
            // carhopper is added in parentheses, followed by 方, after the plate number only when
            // it is set; the plate itself may be the blank string put in above.
            if (!StringUtil.isEmpty(printBean.carhopper)) {
                labelEdit.printText(30, 240, "3", printBean.platenumber + "(" + printBean.carhopper + "方)", Rotation.Rotation0, 1, 1, 0);
            } else {
                labelEdit.printText(30, 240, "3", printBean.platenumber, Rotation.Rotation0, 1, 1, 0);
            }
            if (StringUtil.isEmpty(printBean.captain)) {
                printBean.captain = "";
            }
            labelEdit.printText(30, 280, "3", "所属车队 : " + printBean.captain, Rotation.Rotation0, 1, 1, 0);
            if (StringUtil.isEmpty(printBean.driver)) {
                printBean.driver = "";
            }
            labelEdit.printText(30, 320, "3", "驾驶司机 : " + printBean.driver, Rotation.Rotation0, 1, 1, 0);
            if (StringUtil.isEmpty(printBean.releaseperson)) {
                printBean.releaseperson = "";
            }
            // From here each field prints as its raw value with no caption, one per 40-dot row,
            // from y 360 for releaseperson down to 520 for price.
            labelEdit.printText(30, 360, "3", printBean.releaseperson, Rotation.Rotation0, 1, 1, 0);
            if (StringUtil.isEmpty(printBean.order_count)) {
                printBean.order_count = "";
            }
            labelEdit.printText(30, 400, "3", printBean.order_count, Rotation.Rotation0, 1, 1, 0);
            if (StringUtil.isEmpty(printBean.Poursoiltype)) {
                printBean.Poursoiltype = "";
            }
            labelEdit.printText(30, 440, "3", printBean.Poursoiltype, Rotation.Rotation0, 1, 1, 0);
            if (StringUtil.isEmpty(printBean.soiltype)) {
                printBean.soiltype = "";
            }
            labelEdit.printText(30, 480, "3", printBean.soiltype, Rotation.Rotation0, 1, 1, 0);
            if (StringUtil.isEmpty(printBean.price)) {
                printBean.price = "";
            }
            labelEdit.printText(30, 520, "3", printBean.price, Rotation.Rotation0, 1, 1, 0);
            // With intime set, intime, outtime and a timestamp fill rows 560, 600 and 640. Without
            // it, outtime moves up to 560 and the timestamp to 600. amount is appended straight
            // after the formatted current time with no separator, and intime, outtime and amount
            // are not replaced with "" like the fields above.
            if (!StringUtil.isEmpty(printBean.intime)) {
                labelEdit.printText(30, 560, "3", printBean.intime, Rotation.Rotation0, 1, 1, 0);
                labelEdit.printText(30, 600, "3", printBean.outtime, Rotation.Rotation0, 1, 1, 0);
                labelEdit.printText(30, 640, "3",
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + printBean.amount, Rotation.Rotation0, 1, 1, 0);
            } else {
                labelEdit.printText(30, 560, "3", printBean.outtime, Rotation.Rotation0, 1, 1, 0);
                labelEdit.printText(30, 600, "3",
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + printBean.amount, Rotation.Rotation0, 1, 1, 0);
            }
            String labelData = "FORM\r\n";
            if (TextUtils.isEmpty(labelData)) {
                return false;
            }
            try {
                // The form terminator is written straight onto the link, between building the
                // label and calling print; a failure here is only logged, so print still runs.
                getDeviceConnectt().write(labelData.getBytes("GB18030"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            /**
             * 	启动打印
             */
            pt.labelControl().print(1, 1);
        } catch (Exception e) {
            // Only a fixed tag and message are logged; the caught exception itself is not.
            LogUtil.d("ccmprint", "报错了");
            return false;
        }
        return true;
    }


    /**
     * 模板排版不含有线的标签
     */
    private boolean hyjPageOffline(BarPrinter pt, PrintBean printBean) {
        // Shares hyjPageNumber's contract: blank fields on the bean become "", index 0 becomes 1,
        // and an SDK exception gives false with no reconnect. Rows here carry captions and move
        // with the optional captain, carCompanys and price values.
        if (printBean == null)
            return false;
        try {
            pt.labelConfig().setPrintDirection(PrinterDirection.Normal);
            ILabelEdit labelEdit = pt.labelEdit();
            labelEdit.setColumn(1, 0);
            labelEdit.setLabelSize(570, 720);
            int x, y, xPos;
            if (StringUtil.isEmpty(printBean.title)) {
                printBean.title = "";
            }
            x = XForTitle(printBean.title);
            y = 0;
            String s = "2";
            labelEdit.printText(x, y, s, printBean.title, Rotation.Rotation0, 1, 1, 0);
            x = 30;
            y = 80;
            if (StringUtil.isEmpty(printBean.qrcode)) {
                printBean.qrcode = "";
            }
            labelEdit.printBarcodeQR(x, y, Rotation.Rotation0, printBean.qrcode, QRLevel.QR_LEVEL_L.getLevel(),
                    4, QRMode.QR_MODE_ENHANCED.getMode());
            // The number and order rows start at x 180, ten dots further right than in
            // hyjPageNumber, and the company name wraps after 11 characters instead of 12.
            xPos = 180;
            y = 80;
            if (printBean.index == 0) {
                printBean.index = 1;
            }
            labelEdit.printText(xPos, y, "3", "第" + printBean.index + "联(电子联单)", Rotation.Rotation0, 1, 1, 0);
            y = 130;
            if (StringUtil.isEmpty(printBean.ordernumber)) {
                printBean.ordernumber = "";
            }

            labelEdit.printText(xPos, y, "3", "工单:" + printBean.ordernumber, Rotation.Rotation0, 1, 1, 0);
            if (!StringUtil.isEmpty(printBean.dumperCompany)) {
                if (printBean.dumperCompany.length() > 11) {
                    labelEdit.printText(180, 180, "3", "土方单位:" + printBean.dumperCompany.substring(0, 11), Rotation.Rotation0, 1, 1, 0);
                    labelEdit.printText(280, 205, "3", printBean.dumperCompany.substring(11), Rotation.Rotation0, 1, 1, 0);
                } else {
                    labelEdit.printText(180, 180, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0, 1, 1, 0);
                }
            } else {
                printBean.dumperCompany = "";
                labelEdit.printText(180, 180, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0, 1, 1, 0);
            }
            if (StringUtil.isEmpty(printBean.platenumber)) {
                printBean.platenumber = "";
            }
            if (!StringUtil.isEmpty(printBean.carhopper)) {
                labelEdit.printText(30, 240, "3", "泥头车牌 : " + printBean.platenumber + "(" + printBean.carhopper + "方)", Rotation.Rotation0, 1, 1, 0);
            } else {
                labelEdit.printText(30, 240, "3", "泥头车牌 : " + printBean.platenumber, Rotation.Rotation0, 1, 1, 0);
            }
            if (StringUtil.isEmpty(printBean.captain)) {
                printBean.captain = "";
            }
            // lastNumber pulls later rows up one 40-dot row while no carCompanys line has been
            // printed; intervalLine pushes them down for the captain row and a wrapped company
            // name. With captain set and a 20-character carCompanys, captain prints at 280, the
            // company at 320 and 360, and the driver at 320 - 0 + 80 = 400. With neither set, the
            // driver row moves up to 320 - 40 + 0 = 280.
            int lastNumber = 40;
            int intervalLine = 0;
            if (!StringUtil.isEmpty(printBean.captain)) {
                labelEdit.printText(30, 280 + intervalLine, "3", "所属车队 : " + printBean.captain, Rotation.Rotation0, 1, 1, 0);
                intervalLine = 40;
            }
            if (!StringUtil.isEmpty(printBean.carCompanys)) {
                // Names longer than 17 characters wrap after the 17th, with the rest indented to x
                // 160 on the next row.
                if (printBean.carCompanys.length() > 17) {
                    labelEdit.printText(30, 280 + intervalLine, "3", "所属公司 : " + printBean.carCompanys.substring(0, 17), Rotation.Rotation0, 1, 1, 0);
                    intervalLine += 40;
                    labelEdit.printText(160, 280 + intervalLine, "3", printBean.carCompanys.substring(17), Rotation.Rotation0, 1, 1, 0);
                } else {
                    labelEdit.printText(30, 280 + intervalLine, "3", "所属公司 : " + printBean.carCompanys, Rotation.Rotation0, 1, 1, 0);
                }
                lastNumber = 0;
            }
            if (StringUtil.isEmpty(printBean.driver)) {
                // With no driver, the driver row shows the plate number, and only then is driver
                // set to "" on the bean.
                labelEdit.printText(30, 320 - lastNumber + intervalLine, "3", "驾驶司机 : " + printBean.platenumber, Rotation.Rotation0, 1, 1, 0);
                printBean.driver = "";
            } else {
                labelEdit.printText(30, 320 - lastNumber + intervalLine, "3", "驾驶司机 : " + printBean.driver, Rotation.Rotation0, 1, 1, 0);
            }

            if (StringUtil.isEmpty(printBean.releaseperson)) {
                printBean.releaseperson = "";
            }
            labelEdit.printText(30, 360 - lastNumber + intervalLine, "3", "放行人员 : " + printBean.releaseperson, Rotation.Rotation0, 1, 1, 0);

            if (StringUtil.isEmpty(printBean.Poursoiltype)) {
                printBean.Poursoiltype = "";
            }
            labelEdit.printText(30, 400 - lastNumber + intervalLine, "3", "倒土方式 : " + printBean.Poursoiltype, Rotation.Rotation0, 1, 1, 0);

            if (StringUtil.isEmpty(printBean.soiltype)) {
                printBean.soiltype = "";
            }
            labelEdit.printText(30, 440 - lastNumber + intervalLine, "3", "渣土类型 : " + printBean.soiltype, Rotation.Rotation0, 1, 1, 0);

            // The price row subtracts whatever offset the bean carries on entry, which is 40 if an
            // earlier call on the same bean had isPrintPrice 0; offset is then reset to 0. Without
            // a price, offset becomes 40 and the three time rows move up one row. For example,
            // intime lands at 520 - 40 - 40 + 0 = 440 when captain and carCompanys are empty.
            if (printBean.isPrintPrice != 0) {
                if (StringUtil.isEmpty(printBean.price)) {
                    printBean.price = "";
                }
                labelEdit.printText(30, 480 - printBean.offset - lastNumber + intervalLine, "3", "价    格 : " + printBean.price, Rotation.Rotation0, 1, 1, 0);
                printBean.offset = 0;
            } else {
                printBean.offset = 40;
            }
            labelEdit.printText(30, 520 - printBean.offset - lastNumber + intervalLine, "3", "入场时间 : " + printBean.intime, Rotation.Rotation0, 1, 1, 0);
            // intime, outtime and workType are not replaced with "", and workType is added in
            // parentheses after outtime.
            labelEdit.printText(30, 560 - printBean.offset - lastNumber + intervalLine, "3", "出场时间 : " + printBean.outtime + "(" + printBean.workType + ")", Rotation.Rotation0, 1, 1, 0);
            labelEdit.printText(30, 600 - printBean.offset - lastNumber + intervalLine, "3", "打印时间 : "
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), Rotation.Rotation0, 1, 1, 0);
            String labelData = "FORM\r\n";
            if (TextUtils.isEmpty(labelData)) {
                return false;
            }
            try {
                getDeviceConnectt().write(labelData.getBytes("GB18030"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            /**
             * 	启动打印
             */
            pt.labelControl().print(1, 1);
        } catch (Exception e) {
            LogUtil.d("ccmprint", "报错了");
            return false;
        }
        return true;
    }


    /**
     * web模板排版的标签
     */
    private void hyjWebPageNumber2(BarPrinter pt, List<PrintWebBean> webBeans, int copyNumber) {
        if (webBeans == null)
            return;
        // A copyNumber of 0 or less prints nothing. Each pass rebuilds the whole label from the
        // list and prints it once, so the copies differ only in the type-3 copy number.
        for (int j = 0; j < copyNumber; j++) {
            try {
                ILabelEdit labelEdit = pt.labelEdit();
                labelEdit.setColumn(1, 0);
                labelEdit.setLabelSize(570, 740);
                // An empty list skips drawing, the terminator write and print, so the loop runs
                // its passes without output.
                if (webBeans.size() > 0) {
                    for (PrintWebBean printBean : webBeans) {
                        int x, y;
                        // Every element prints 10 dots below the bean's y; the bean is left as it
                        // is, so each copy and each later call prints at the same place.
                        // Type 1 is text, 2 is a QR code, 3 is text prefixed with the 1-based copy
                        // number, and 5 is a rectangle. Type 4 and unknown types draw nothing
                        // here. Rotation values other than 0 or 180 skip the element.
                        switch (printBean.type) {
                            case 1:
                                x = printBean.x;
                                y = printBean.y + 10;
                                if (printBean.Rotation == 0) {
                                    // Only the value "7" in txtSize changes anything: it selects
                                    // magnification 3 by 3 instead of 0 by 0. Font "2" is passed
                                    // either way, and the last argument is 1 for type 1 but 0 for
                                    // type 3.
                                    if ("7".equals(printBean.txtSize)) {
                                        labelEdit.printText(x, y, "2", printBean.printContent, Rotation.Rotation0, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(x, y, "2", printBean.printContent, Rotation.Rotation0, 0, 0, 1);
                                    }
                                } else if (printBean.Rotation == 180) {
                                    if ("7".equals(printBean.txtSize)) {
                                        labelEdit.printText(x, y, "2", printBean.printContent, Rotation.Rotation180, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(x, y, "2", printBean.printContent, Rotation.Rotation180, 0, 0, 1);
                                    }
                                }
                                break;
                            case 2:
                                x = printBean.x;
                                y = printBean.y + 10;
                                // The QR level, size and mode come from the bean unchanged, unlike
                                // the fixed values used by the PrintBean layouts.
                                labelEdit.printBarcodeQR(x, y, Rotation.Rotation0, printBean.printContent, printBean.level, printBean.num, printBean.qrMode);
                                break;
                            case 3:
                                x = printBean.x;
                                y = printBean.y + 10;
                                if (printBean.Rotation == 0) {
                                    String type = "第" + (j + 1) + "联" + printBean.printContent;
                                    labelEdit.printText(x, y, "2", type, Rotation.Rotation0, 0, 0, 0);
                                } else if (printBean.Rotation == 180) {
                                    String type = "第" + (j + 1) + "联" + printBean.printContent;
                                    labelEdit.printText(x, y, "2", type, Rotation.Rotation180, 0, 0, 0);
                                }
                                break;
                            case 4:
                                break;
                            case 5:
                                //画矩型
                                x = printBean.x;
                                y = printBean.y + 10;
                                labelEdit.printRectangle(x, y, printBean.end_x, printBean.end_y, printBean.lineWidth);
                                break;
                        }
                    }
                    // A failure writing the terminator is only logged, and print still runs for
                    // this copy.
                    String labelData = "FORM\r\n";
                    try {
                        getDeviceConnectt().write(labelData.getBytes("GB18030"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    /**
                     * 	启动打印
                     */
                    pt.labelControl().print(1, 1);
                }
            } catch (Exception e) {
                // Any exception ends this loop at the current copy. With no stored address the
                // search screen opens. Otherwise one reconnect and rerun is tried, and when
                // retrying is already set or connect fails, the search screen opens instead.
                if (StringUtil.isEmpty(AppInfo.btAddress)) {
                    startActivity(webBeans, copyNumber);
                    break;
                }
                // The rerun passes getBarPrinterr(), the printer object built by the successful
                // connect, not the pt argument that just failed.
                if (!retrying && connect(AppInfo.btAddress)) {
                    rerunOnce(() -> hyjWebPageNumber2(getBarPrinterr(), webBeans, copyNumber));
                    // The extra "state" post happens only when the stored context is a
                    // MainActivity, after the rerun has returned.
                    if (context instanceof MainActivity) {
                        EventBus.getDefault().post("state");
                    }
                } else {
                    startActivity(webBeans, copyNumber);
                }
                // Leaves the copy loop so the remaining copies of this call are not attempted; the
                // rerun or the search screen has taken over the job.
                break;
            }
        }
    }


    /**
     * 模板排版含有线的标签 web
     */
    private void hyjWebPageNumber(BarPrinter pt, List<PrintWebBean> webBeans, int copyNumber) {
        if (webBeans == null)
            return;
        for (int j = 0; j < copyNumber; j++) {
            try {
                // Direction and label size are set again at the start of every copy.
                pt.labelConfig().setPrintDirection(PrinterDirection.Normal);
                ILabelEdit labelEdit = pt.labelEdit();
                labelEdit.setColumn(1, 0);
                labelEdit.setLabelSize(570, 720);
                if (webBeans.size() > 0) {
                    for (PrintWebBean printBean : webBeans) {
                        int x, y;
                        int x2, y2;
                        // Coordinates are used exactly as given, and font and magnification come
                        // from txtSize, sizeHorizontal, sizeVertical and codeOption on the bean.
                        // Type 4 draws a line from (x, y) to (end_x, end_y), type 3 prefixes the
                        // 1-based copy number, text with a Rotation other than 0 or 180 is
                        // skipped, and unknown types draw nothing.
                        switch (printBean.type) {
                            case 1:
                                x = printBean.x;
                                y = printBean.y;
                                if (printBean.Rotation == 0) {
                                    labelEdit.printText(x, y, printBean.txtSize, printBean.printContent, Rotation.Rotation0,
                                            printBean.sizeHorizontal, printBean.sizeVertical, printBean.codeOption);
                                } else if (printBean.Rotation == 180) {
                                    labelEdit.printText(x, y, printBean.txtSize, printBean.printContent, Rotation.Rotation180,
                                            printBean.sizeHorizontal, printBean.sizeVertical, printBean.codeOption);
                                }
                                break;
                            case 2:
                                x = printBean.x;
                                y = printBean.y;
                                labelEdit.printBarcodeQR(x, y, Rotation.Rotation0, printBean.printContent,
                                        printBean.level, printBean.num, printBean.qrMode);
                                break;
                            case 3:
                                x = printBean.x;
                                y = printBean.y;
                                if (printBean.Rotation == 0) {
                                    String type = "第" + (j + 1) + "联" + printBean.printContent;
                                    labelEdit.printText(x, y, printBean.txtSize, type, Rotation.Rotation0, printBean.sizeHorizontal, printBean.sizeVertical, printBean.codeOption);
                                } else if (printBean.Rotation == 180) {
                                    String type = "第" + (j + 1) + "联" + printBean.printContent;
                                    labelEdit.printText(x, y, printBean.txtSize, type, Rotation.Rotation180,
                                            printBean.sizeHorizontal, printBean.sizeVertical, printBean.codeOption);
                                }
                                break;
                            case 4:
                                // 打印直线
                                x = printBean.x;
                                y = printBean.y;
                                x2 = printBean.end_x;
                                y2 = printBean.end_y;
                                labelEdit.printLine(x, y, x2, y2, printBean.lineWidth);
                                break;
                            case 5:
                                //画矩型
                                x = printBean.x;
                                y = printBean.y;
                                labelEdit.printRectangle(x, y, printBean.end_x, printBean.end_y, printBean.lineWidth);
                                break;
                        }
                    }
                    String labelData = "FORM\r\n";
                    try {
                        getDeviceConnectt().write(labelData.getBytes("GB18030"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    /**
                     * 	启动打印
                     */
                    pt.labelControl().print(1, 1);
                }
            } catch (Exception e) {
                // Any failure in a copy ends this loop. With no stored address the search screen
                // opens. Otherwise the printer is reconnected and the whole job runs again with
                // the full copyNumber, so copies already printed come out again. A repeated
                // failure after a good reconnect opens the search screen.
                if (StringUtil.isEmpty(AppInfo.btAddress)) {
                    startActivity(webBeans, copyNumber);
                    break;
                }
                if (!retrying && connect(AppInfo.btAddress)) {
                    // As in hyjWebPageNumber2, the rerun gets the fresh printer object from
                    // getBarPrinterr and runs with retrying set, so a failure inside it reaches
                    // the else branch below.
                    rerunOnce(() -> hyjWebPageNumber(getBarPrinterr(), webBeans, copyNumber));
                    if (context instanceof MainActivity) {
                        EventBus.getDefault().post("state");
                    }
                } else {
                    startActivity(webBeans, copyNumber);
                }
                break;
            }
        }
    }

    /**
     * web记录单标签排版
     */
    private void hyjWebUploadOffline(BarPrinter pt, PrintBean printBean, int printNumber) {
        // printNumber is only handed on to the search screen. A call prints exactly one label,
        // also when it reruns once after a failure and a successful reconnect.
        if (printBean == null)
            return;
        try {
            pt.labelConfig().setPrintDirection(PrinterDirection.Normal);
            ILabelEdit labelEdit = pt.labelEdit();
            labelEdit.setColumn(1, 0);
            labelEdit.setLabelSize(570, 720);
            // A 5-dot line across the full 570-dot width at the top of the label, drawn before the
            // title; hyjApplyOffline draws the same line.
            labelEdit.printLine(0, 0, 570, 0, 5);
            int x, y, xPos;
            if (StringUtil.isEmpty(printBean.title)) {
                printBean.title = "";
            }
            x = XForTitle(printBean.title);
            y = 0;
            String s = "2";
            labelEdit.printText(x, y, s, printBean.title, Rotation.Rotation0, 1, 1, 0);
            x = 30;
            y = 80;
            if (StringUtil.isEmpty(printBean.qrcode)) {
                printBean.qrcode = "";
            }
            labelEdit.printBarcodeQR(x, y, Rotation.Rotation0, printBean.qrcode, QRLevel.QR_LEVEL_L.getLevel(),
                    4, QRMode.QR_MODE_ENHANCED.getMode());
            // The number comes from printBean.index, set to 1 when it is 0, so repeated calls on
            // the same bean print the same copy number.
            xPos = 170;
            y = 80;
            if (printBean.index == 0) {
                printBean.index = 1;
            }
            labelEdit.printText(xPos, y, "3", "第" + printBean.index + "联(电子联单)", Rotation.Rotation0, 1, 1, 0);
            y = 130;
            if (StringUtil.isEmpty(printBean.ordernumber)) {
                printBean.ordernumber = "";
            }
            labelEdit.printText(xPos, y, "3", "工单:" + printBean.ordernumber, Rotation.Rotation0, 1, 1, 0);
            if (!StringUtil.isEmpty(printBean.dumperCompany)) {
                if (printBean.dumperCompany.length() > 12) {
                    labelEdit.printText(170, 180, "3", "土方单位:" + printBean.dumperCompany.substring(0, 12), Rotation.Rotation0, 1, 1, 0);
                    labelEdit.printText(280, 205, "3", printBean.dumperCompany.substring(12), Rotation.Rotation0, 1, 1, 0);
                } else {
                    labelEdit.printText(170, 180, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0, 1, 1, 0);
                }
            } else {
                printBean.dumperCompany = "";
                labelEdit.printText(170, 180, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0, 1, 1, 0);
            }
            if (StringUtil.isEmpty(printBean.platenumber)) {
                printBean.platenumber = "";
            }
            if (!StringUtil.isEmpty(printBean.carhopper)) {
                labelEdit.printText(30, 240, "3", "泥头车牌 : " + printBean.platenumber + "(" + printBean.carhopper + "方)", Rotation.Rotation0, 1, 1, 0);
            } else {
                labelEdit.printText(30, 240, "3", "泥头车牌 : " + printBean.platenumber, Rotation.Rotation0, 1, 1, 0);
            }
            // firstNumber and lastNumber shift the driver row and everything below it to make room
            // for the optional carCompanys and carCompanyInfo lines. A carCompanys longer than 17
            // characters prints as its first 12 characters and the rest on the next row, and sets
            // lastNumber to 40.
            int lastNumber = 0;
            int firstNumber = 40;
            if (!StringUtil.isEmpty(printBean.carCompanys)) {
                if (printBean.carCompanys.length() > 17) {
                    labelEdit.printText(30, 280, "3", "所属车队:" + printBean.carCompanys.substring(0, 12), Rotation.Rotation0, 1, 1, 0);
                    labelEdit.printText(150, 320, "3", printBean.carCompanys.substring(12), Rotation.Rotation0, 1, 1, 0);
                    lastNumber = 40;
                } else {
                    labelEdit.printText(30, 280, "3", "所属车队 : " + printBean.carCompanys, Rotation.Rotation0, 1, 1, 0);
                }
            }
            if (!StringUtil.isEmpty(printBean.carCompanyInfo)) {
                // xie places the company info line below the carCompanys line: 0 when carCompanys
                // is empty, 40 below a one-row name, 80 below a wrapped one.
                int xie = 0; // 斜
                if (!StringUtil.isEmpty(printBean.carCompanys)) {
                    xie = lastNumber == 40 ? 80 : 40;
                } else {
                    xie = 0;
                }
                if (printBean.carCompanyInfo.length() > 17) {
                    labelEdit.printText(30, 280 + xie, "3", "所属公司 :" + printBean.carCompanyInfo.substring(0, 12), Rotation.Rotation0, 1, 1, 0);
                    labelEdit.printText(150, 320 + xie, "3", printBean.carCompanyInfo.substring(12), Rotation.Rotation0, 1, 0, 0);
                    firstNumber = xie;
                    lastNumber = 40;
                } else {
                    labelEdit.printText(30, 280 + xie, "3", "所属公司 : " + printBean.carCompanyInfo, Rotation.Rotation0, 1, 1, 0);
                }
            } else {
                firstNumber = 0;
            }
            // Traced cases for the driver row at 320 + lastNumber + firstNumber: with neither
            // value set, the offsets are -40 and 0, giving 280, directly under the plate row at
            // 240. With both short, they are 0 and 40, giving 360, under carCompanys at 280 and
            // the info line at 320. With only a short info line, they are -40 and 40, giving 320.
            if (printBean.carCompanyInfo != null) {
                if (StringUtil.isEmpty(printBean.carCompanys) && printBean.carCompanyInfo.length() < 17) {
                    lastNumber = -40;
                }
            } else {
                if (StringUtil.isEmpty(printBean.carCompanys)) {
                    lastNumber = -40;
                }
            }
            int zxjg = 0; //中现价格
            // The price row is placed below the soil type row at 480 + lastNumber + firstNumber,
            // even though it is drawn first; without a price, zxjg is -40 and the three time rows
            // move up one row.
            if (printBean.isPrintPrice != 0) {
                labelEdit.printText(30, 480 + lastNumber + firstNumber, "3", "价    格 : " + printBean.price + "元", Rotation.Rotation0, 1, 1, 0);
                zxjg = 0;
            } else {
                zxjg = -40;
            }
            if (StringUtil.isEmpty(printBean.driver)) {
                // The plate number stands in for an empty driver and is written back to the bean.
                printBean.driver = printBean.platenumber;
            }
            labelEdit.printText(30, 320 + lastNumber + firstNumber, "3", "驾驶司机 : " + printBean.driver, Rotation.Rotation0, 1, 1, 0);
            // releaseperson, Poursoiltype, soiltype, intime and outtime are printed as they are;
            // unlike the fields above they are not replaced with "".
            labelEdit.printText(30, 360 + firstNumber + lastNumber, "3", "放行人员 : " + printBean.releaseperson, Rotation.Rotation0, 1, 1, 0);
            labelEdit.printText(30, 400 + firstNumber + lastNumber, "3", "倒土方式 : " + printBean.Poursoiltype, Rotation.Rotation0, 1, 1, 0);
            labelEdit.printText(30, 440 + firstNumber + lastNumber, "3", "渣土类型 : " + printBean.soiltype, Rotation.Rotation0, 1, 1, 0);
            labelEdit.printText(30, 520 + lastNumber + firstNumber + zxjg, "3", "入场时间 : " + printBean.intime, Rotation.Rotation0, 1, 1, 0);
            labelEdit.printText(30, 560 + lastNumber + firstNumber + zxjg, "3", "出场时间 : " + printBean.outtime + "(" + printBean.workType + ")", Rotation.Rotation0, 1, 0, 0);
            // The print-time row ends with the fixed suffix (第1次); printBean.amount is not used on
            // this label.
            labelEdit.printText(30, 600 + lastNumber + firstNumber + zxjg, "3", "打印时间 : "
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "(第1次)", Rotation.Rotation0, 1, 1, 0);
            try {
                getDeviceConnectt().write("FORM\r\n".getBytes("GB18030"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            /**
             * 	启动打印
             */
            pt.labelControl().print(1, 1);
        } catch (Exception e) {
            // With no stored address, the search screen gets the bean and printNumber. Otherwise
            // one reconnect and rerun is tried with retrying set, and a second failure or a failed
            // connect opens the search screen. The extra "state" post depends on context being a
            // MainActivity.
            if (StringUtil.isEmpty(AppInfo.btAddress)) {
                startActivity(printBean, printNumber);
            } else {
                if (!retrying && connect(AppInfo.btAddress)) {
                    rerunOnce(() -> hyjWebUploadOffline(getBarPrinterr(), printBean, printNumber));
                    if (context instanceof MainActivity) {
                        EventBus.getDefault().post("state");
                    }
                } else {
                    startActivity(printBean, printNumber);
                }

            }
        }
    }


    /**
     * web记录单标签排版
     */
    private void hyjApplyOffline(BarPrinter pt, PrintBean printBean, int printNumber) {
        if (printBean == null)
            return;
        // The try wraps the whole copy loop, so a failure at copy j drops the remaining copies,
        // and the rerun after a reconnect starts again from copy 1 and prints all printNumber
        // copies. A printNumber of 0 or less prints nothing but still posts the bean.
        try {
            for (int j = 0; j < printNumber; j++) {
                pt.labelConfig().setPrintDirection(PrinterDirection.Normal);
                ILabelEdit labelEdit = pt.labelEdit();
                labelEdit.setColumn(1, 0);
                labelEdit.setLabelSize(570, 720);
                labelEdit.printLine(0, 0, 570, 0, 5);
                int x, y, xPos;
                if (StringUtil.isEmpty(printBean.title)) {
                    printBean.title = "";
                }
                x = XForTitle(printBean.title);
                // The title sits at y 10 here rather than at 0 as in hyjWebUploadOffline.
                y = 10;
                String s = "2";
                labelEdit.printText(x, y, s, printBean.title, Rotation.Rotation0, 1, 1, 0);

                x = 30;
                y = 80;
                if (StringUtil.isEmpty(printBean.qrcode)) {
                    printBean.qrcode = "";
                }
                labelEdit.printBarcodeQR(x, y, Rotation.Rotation0, printBean.qrcode, QRLevel.QR_LEVEL_L.getLevel(),
                        4, QRMode.QR_MODE_ENHANCED.getMode());
                xPos = 170;
                y = 80;
                // Copies are numbered 1 to printNumber from the loop counter; printBean.index is
                // not read here.
                labelEdit.printText(xPos, y, "3", "第" + (j + 1) + "联(电子联单)", Rotation.Rotation0, 1, 1, 0);
                y = 130;
                if (StringUtil.isEmpty(printBean.ordernumber)) {
                    printBean.ordernumber = "";
                }

                labelEdit.printText(xPos, y, "3", "工单:" + printBean.ordernumber, Rotation.Rotation0, 1, 1, 0);
                if (!StringUtil.isEmpty(printBean.dumperCompany)) {
                    if (printBean.dumperCompany.length() > 12) {
                        labelEdit.printText(170, 180, "3", "土方单位:" + printBean.dumperCompany.substring(0, 12), Rotation.Rotation0, 1, 1, 0);
                        labelEdit.printText(280, 205, "3", printBean.dumperCompany.substring(12), Rotation.Rotation0, 1, 1, 0);
                    } else {
                        labelEdit.printText(170, 180, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0, 1, 1, 0);
                    }
                } else {
                    printBean.dumperCompany = "";
                    labelEdit.printText(170, 180, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0, 1, 1, 0);
                }

                if (StringUtil.isEmpty(printBean.platenumber)) {
                    printBean.platenumber = "";
                }
                if (!StringUtil.isEmpty(printBean.carhopper)) {
                    labelEdit.printText(30, 240, "3", "泥头车牌: " + printBean.platenumber + "(" + printBean.carhopper + "方)", Rotation.Rotation0, 1, 1, 0);
                } else {
                    labelEdit.printText(30, 240, "3", "泥头车牌: " + printBean.platenumber, Rotation.Rotation0, 1, 1, 0);
                }

                int lastNumber = 0;
                int firstNumber = 40;
                if (!StringUtil.isEmpty(printBean.carCompanys)) {
                    // Unlike hyjWebUploadOffline, a long carCompanys or carCompanyInfo here wraps
                    // after the 17th character.
                    if (printBean.carCompanys.length() > 17) {
                        labelEdit.printText(30, 280, "3", "所属车队: " + printBean.carCompanys.substring(0, 17), Rotation.Rotation0, 1, 1, 0);
                        labelEdit.printText(150, 320, "3", printBean.carCompanys.substring(17), Rotation.Rotation0, 1, 1, 0);
                        lastNumber = 40;
                    } else {
                        labelEdit.printText(30, 280, "3", "所属车队: " + printBean.carCompanys, Rotation.Rotation0, 1, 1, 0);
                    }
                }
                if (!StringUtil.isEmpty(printBean.carCompanyInfo)) {
                    int xie = 0; // 斜
                    if (!StringUtil.isEmpty(printBean.carCompanys)) {
                        xie = lastNumber == 40 ? 80 : 40;
                    }
                    if (printBean.carCompanyInfo.length() > 17) {
                        labelEdit.printText(30, 280 + xie, "3", "所属公司: " + printBean.carCompanyInfo.substring(0, 17), Rotation.Rotation0, 1, 1, 0);
                        labelEdit.printText(150, 320 + xie, "3", printBean.carCompanyInfo.substring(17), Rotation.Rotation0, 1, 0, 0);
                        firstNumber = xie;
                        lastNumber = 40;
                    } else {
                        labelEdit.printText(30, 280 + xie, "3", "所属公司: " + printBean.carCompanyInfo, Rotation.Rotation0, 1, 1, 0);
                    }
                } else {
                    firstNumber = 0;
                }
                if (printBean.carCompanyInfo != null) {
                    if (StringUtil.isEmpty(printBean.carCompanys) && printBean.carCompanyInfo.length() < 17) {
                        lastNumber = -40;
                    }
                } else {
                    if (StringUtil.isEmpty(printBean.carCompanys)) {
                        lastNumber = -40;
                    }
                }
                // lessFirstNumber is 40 while no driver row is printed, and it moves the remark
                // box and every later row up one row; it drops to 0 once the driver row is drawn.
                int lessFirstNumber = 40;
                if (!StringUtil.isEmpty(printBean.driver)) {
                    labelEdit.printText(30, 320 + lastNumber + firstNumber, "3", "驾驶司机: " + printBean.driver, Rotation.Rotation0, 1, 1, 0);
                    lessFirstNumber = 0;
                }

                // With a remark, a rectangle and the text 第 amount 次打印 in font "7" are drawn at x
                // 310 and 380, level with the driver row, and the count is then left off the
                // print-time row below.
                if (!StringUtil.isEmpty(printBean.remark)) {
                    labelEdit.printRectangle(310, 320 + lastNumber + firstNumber - lessFirstNumber, 235, 70, 4);
                    labelEdit.printText(380, 340 + lastNumber + firstNumber - lessFirstNumber, "7", "第" + printBean.amount + "次打印", Rotation.Rotation0, 1, 1, 0);
                }
                labelEdit.printText(30, 360 + firstNumber + lastNumber - lessFirstNumber, "3", "放行人员: " + printBean.releaseperson, Rotation.Rotation0, 1, 1, 0);
                labelEdit.printText(30, 400 + firstNumber + lastNumber - lessFirstNumber, "3", "倒土方式: " + printBean.Poursoiltype, Rotation.Rotation0, 1, 1, 0);
                labelEdit.printText(30, 440 + firstNumber + lastNumber - lessFirstNumber, "3", "渣土类型: " + printBean.soiltype, Rotation.Rotation0, 1, 1, 0);
                // offsetPrice pulls the shift and time rows up one row when no price is printed,
                // and workLine pushes the time rows down one row when the shift row is printed.
                // For example, with a driver, a price, a shift, intime set and no company lines,
                // firstNumber is 0, lastNumber -40 and lessFirstNumber 0. That places release at
                // 320, price at 440, shift at 480, intime at 520, outtime at 560 and the print
                // time at 600.
                int offsetPrice = -40;
                if (printBean.isPrintPrice != 0) {
                    labelEdit.printText(30, 480 + firstNumber + lastNumber - lessFirstNumber, "3", "价    格: " + printBean.price + "元", Rotation.Rotation0, 1, 1, 0);
                    offsetPrice = 0;
                }
                int workLine = 0;
                // printWorkType 1 shows workType and workTypeDate on their own row, so outtime
                // then prints without the workType suffix.
                if (printBean.printWorkType == 1) {
                    workLine = 40;
                    labelEdit.printText(30, 480 + firstNumber + lastNumber + offsetPrice - lessFirstNumber + workLine, "3", "班    次: " + printBean.workType + "(" + printBean.workTypeDate + ")", Rotation.Rotation0, 1, 1, 0);
                }
                int lastInfo = 0; // 入场时间所占行高
                // lastInfo reserves the intime row; without intime, outtime and the print time
                // move up into its place.
                if (!StringUtil.isEmpty(printBean.intime)) {
                    labelEdit.printText(30, 520 + lastNumber + offsetPrice + firstNumber - lessFirstNumber + workLine, "3", "入场时间: " + printBean.intime, Rotation.Rotation0, 1, 1, 0);
                    lastInfo = 40;
                } else {
                    lastInfo = 0;
                }

                if (printBean.printWorkType == 1) {
                    labelEdit.printText(30, 520 + lastNumber + offsetPrice + firstNumber + lastInfo - lessFirstNumber + workLine, "3", "出场时间: " + printBean.outtime, Rotation.Rotation0, 1, 0, 0);
                } else {
                    labelEdit.printText(30, 520 + lastNumber + offsetPrice + firstNumber + lastInfo - lessFirstNumber + workLine, "3", "出场时间: " + printBean.outtime + "(" + printBean.workType + ")", Rotation.Rotation0, 1, 0, 0);
                }


                String strhhh = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                // The count suffix (第n次) is added only when there is no remark and amount is not
                // 0; with a remark, the count is already in the box.
                if (!StringUtil.isEmpty(printBean.remark)) {
                    labelEdit.printText(30, 560 + lastNumber + offsetPrice + firstNumber + lastInfo - lessFirstNumber + workLine, "3", "打印时间: "
                            + strhhh, Rotation.Rotation0, 1, 1, 0);
                } else {
                    if (printBean.amount == 0) {
                        labelEdit.printText(30, 560 + lastNumber + offsetPrice + firstNumber + lastInfo - lessFirstNumber + workLine, "3", "打印时间: "
                                + strhhh, Rotation.Rotation0, 1, 1, 0);
                    } else {
                        labelEdit.printText(30, 560 + lastNumber + offsetPrice + firstNumber + lastInfo - lessFirstNumber + workLine, "3", "打印时间: "
                                + strhhh + "(第" + printBean.amount + "次)", Rotation.Rotation0, 1, 1, 0);
                    }
                }


                String labelData = "FORM\r\n";
                try {
                    getDeviceConnectt().write(labelData.getBytes("GB18030"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                /**
                 * 	启动打印
                 */
                pt.labelControl().print(1, 1);
            }
            // The bean is posted on the default EventBus once, after all copies were sent; on the
            // failure path it is posted only by a rerun that completes.
            EventBus.getDefault().post(printBean);
        } catch (Exception e) {
            if (StringUtil.isEmpty(AppInfo.btAddress)) {
                startActivityApply(printBean, printNumber);
            } else if (!retrying && connect(AppInfo.btAddress)) {
                rerunOnce(() -> hyjApplyOffline(getBarPrinterr(), printBean, printNumber));
                // Unlike the web layouts, "state" is posted after the rerun whatever the type of
                // context.
                EventBus.getDefault().post("state");
            } else {
                startActivityApply(printBean, printNumber);

            }
        }
    }


    /**
     * web记录单标签排版
     */
    private void hyjApplyOffline2(BarPrinter pt, PrintBean printBean, int printNumber) {
        // Same layout logic and failure handling as hyjApplyOffline, on a 700-dot label with no
        // print-direction call and no top line. Text uses font "2" at magnification 0, the title
        // sits at y 30, and the QR code and rows are 20 dots lower than there.
        if (printBean == null)
            return;
        try {
            for (int j = 0; j < printNumber; j++) {
                ILabelEdit labelEdit = pt.labelEdit();
                labelEdit.setColumn(1, 0);
                labelEdit.setLabelSize(570, 700);
                int x, y, xPos;
                x = 30;
                y = 30;
                String s = "2";
                if (StringUtil.isEmpty(printBean.title)) {
                    printBean.title = "";
                }
                labelEdit.printText(XForTitle(printBean.title), y, s, printBean.title, Rotation.Rotation0, 1, 1, 0);

                x = 30;
                y = 100;
                if (StringUtil.isEmpty(printBean.qrcode)) {
                    printBean.qrcode = "";
                }
                labelEdit.printBarcodeQR(x, y, Rotation.Rotation0, printBean.qrcode, QRLevel.QR_LEVEL_L.getLevel(),
                        4, QRMode.QR_MODE_ENHANCED.getMode());
                xPos = 170;
                y = 100;
                labelEdit.printText(xPos, y, "2", "第" + (j + 1) + "联(电子联单)", Rotation.Rotation0, 0, 0, 0);
                y = 150;
                if (StringUtil.isEmpty(printBean.ordernumber)) {
                    printBean.ordernumber = "";
                }
                labelEdit.printText(xPos, y, "2", "工单:" + printBean.ordernumber, Rotation.Rotation0, 0, 0, 0);

                if (!StringUtil.isEmpty(printBean.dumperCompany)) {
                    if (printBean.dumperCompany.length() > 12) {
                        labelEdit.printText(170, 200, "2", "土方单位:" + printBean.dumperCompany.substring(0, 12), Rotation.Rotation0, 0, 0, 0);
                        labelEdit.printText(280, 225, "2", printBean.dumperCompany.substring(12), Rotation.Rotation0, 0, 0, 0);
                    } else {
                        labelEdit.printText(170, 200, "2", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0, 0, 0, 0);
                    }
                } else {
                    printBean.dumperCompany = "";
                    labelEdit.printText(170, 200, "2", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0, 0, 0, 0);
                }

                if (StringUtil.isEmpty(printBean.platenumber)) {
                    printBean.platenumber = "";
                }
                if (!StringUtil.isEmpty(printBean.carhopper)) {
                    labelEdit.printText(30, 260, "2", "泥头车牌: " + printBean.platenumber + "(" + printBean.carhopper + "方)", Rotation.Rotation0, 0, 0, 0);
                } else {
                    labelEdit.printText(30, 260, "2", "泥头车牌: " + printBean.platenumber, Rotation.Rotation0, 0, 0, 0);
                }

                int lastNumber = 0;
                int firstNumber = 40;
                if (!StringUtil.isEmpty(printBean.carCompanys)) {
                    if (printBean.carCompanys.length() > 17) {
                        labelEdit.printText(30, 300, "2", "所属车队: " + printBean.carCompanys.substring(0, 17), Rotation.Rotation0, 0, 0, 0);
                        labelEdit.printText(150, 340, "2", printBean.carCompanys.substring(17), Rotation.Rotation0, 0, 0, 0);
                        lastNumber = 40;
                    } else {
                        labelEdit.printText(30, 300, "2", "所属车队: " + printBean.carCompanys, Rotation.Rotation0, 0, 0, 0);
                    }
                }
                if (!StringUtil.isEmpty(printBean.carCompanyInfo)) {
                    int xie = 0; // 斜
                    if (!StringUtil.isEmpty(printBean.carCompanys)) {
                        xie = lastNumber == 40 ? 80 : 40;
                    }
                    if (printBean.carCompanyInfo.length() > 17) {
                        // The extra 20 keeps the info line in step with the carCompanys rows at
                        // 300 and 340.
                        labelEdit.printText(30, 280 + xie + 20, "2", "所属公司: " + printBean.carCompanyInfo.substring(0, 17), Rotation.Rotation0, 0, 0, 0);
                        labelEdit.printText(150, 320 + xie + 20, "2", printBean.carCompanyInfo.substring(17), Rotation.Rotation0, 0, 0, 0);
                        firstNumber = xie;
                        lastNumber = 40;
                    } else {
                        labelEdit.printText(30, 280 + xie + 20, "2", "所属公司: " + printBean.carCompanyInfo, Rotation.Rotation0, 0, 0, 0);
                    }
                } else {
                    firstNumber = 0;
                }
                if (printBean.carCompanyInfo != null) {
                    if (StringUtil.isEmpty(printBean.carCompanys) && printBean.carCompanyInfo.length() < 17) {
                        lastNumber = -40;
                    }
                } else {
                    if (StringUtil.isEmpty(printBean.carCompanys)) {
                        lastNumber = -40;
                    }
                }
                int lessFirstNumber = 40;
                if (!StringUtil.isEmpty(printBean.driver)) {
                    labelEdit.printText(30, 320 + lastNumber + firstNumber + 20, "2", "驾驶司机: " + printBean.driver, Rotation.Rotation0, 0, 0, 0);
                    lessFirstNumber = 0;
                }

                if (!StringUtil.isEmpty(printBean.remark)) {
                    labelEdit.printRectangle(310, 320 + lastNumber + firstNumber - lessFirstNumber + 20, 235, 70, 4);
                    // The print count in the remark box uses font "3" at magnification 1, larger
                    // than the rest of this label.
                    labelEdit.printText(380, 340 + lastNumber + firstNumber - lessFirstNumber + 20, "3", "第" + printBean.amount + "次打印", Rotation.Rotation0, 1, 1, 0);
                }
                labelEdit.printText(30, 360 + firstNumber + lastNumber - lessFirstNumber + 20, "2", "放行人员: " + printBean.releaseperson, Rotation.Rotation0, 0, 0, 0);
                labelEdit.printText(30, 400 + firstNumber + lastNumber - lessFirstNumber + 20, "2", "倒土方式: " + printBean.Poursoiltype, Rotation.Rotation0, 0, 0, 0);
                labelEdit.printText(30, 440 + firstNumber + lastNumber - lessFirstNumber + 20, "2", "渣土类型: " + printBean.soiltype, Rotation.Rotation0, 0, 0, 0);
                int offsetPrice = -40;
                if (printBean.isPrintPrice != 0) {
                    labelEdit.printText(30, 480 + firstNumber + lastNumber - lessFirstNumber + 20, "2", "价    格: " + printBean.price + "元", Rotation.Rotation0, 0, 0, 0);
                    offsetPrice = 0;
                }
                int workLine = 0;
                if (printBean.printWorkType == 1) {
                    workLine = 40;
                    labelEdit.printText(30, 480 + firstNumber + lastNumber + offsetPrice - lessFirstNumber + workLine + 20, "2", "班    次: " + printBean.workType + "(" + printBean.workTypeDate + ")", Rotation.Rotation0, 0, 0, 0);
                }
                int lastInfo = 0; // 入场时间所占行高
                if (!StringUtil.isEmpty(printBean.intime)) {
                    // intime gets its own row only when it differs from outtime; when they are
                    // equal, the row is dropped and outtime moves up.
                    if (!printBean.intime.equals(printBean.outtime)) {
                        labelEdit.printText(30, 520 + lastNumber + offsetPrice + firstNumber - lessFirstNumber + workLine + 20, "2", "入场时间: " + printBean.intime, Rotation.Rotation0, 0, 0, 0);
                        lastInfo = 40;
                    } else {
                        lastInfo = 0;
                    }
                } else {
                    lastInfo = 0;
                }

                if (printBean.printWorkType == 1) {
                    labelEdit.printText(30, 520 + lastNumber + offsetPrice + firstNumber + lastInfo - lessFirstNumber + workLine + 20, "2", "出场时间: " + printBean.outtime, Rotation.Rotation0, 0, 0, 0);
                } else {
                    labelEdit.printText(30, 520 + lastNumber + offsetPrice + firstNumber + lastInfo - lessFirstNumber + workLine + 20, "2", "出场时间: " + printBean.outtime + "(" + printBean.workType + ")", Rotation.Rotation0, 0, 0, 0);
                }


                String strhhh = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                if (!StringUtil.isEmpty(printBean.remark)) {
                    labelEdit.printText(30, 560 + lastNumber + offsetPrice + firstNumber + lastInfo - lessFirstNumber + workLine + 20, "2", "打印时间: "
                            + strhhh, Rotation.Rotation0, 0, 0, 0);
                } else {
                    if (printBean.amount == 0) {
                        labelEdit.printText(30, 560 + lastNumber + offsetPrice + firstNumber + lastInfo - lessFirstNumber + workLine + 20, "2", "打印时间: "
                                + strhhh, Rotation.Rotation0, 0, 0, 0);
                    } else {
                        labelEdit.printText(30, 560 + lastNumber + offsetPrice + firstNumber + lastInfo - lessFirstNumber + workLine + 20, "2", "打印时间: "
                                + strhhh + "(第" + printBean.amount + "次)", Rotation.Rotation0, 0, 0, 0);
                    }
                }


                String labelData = "FORM\r\n";
                try {
                    getDeviceConnectt().write(labelData.getBytes("GB18030"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                /**
                 * 	启动打印
                 */
                pt.labelControl().print(1, 1);
            }
            // Posted only after the loop finishes, as in hyjApplyOffline.
            EventBus.getDefault().post(printBean);
        } catch (Exception e) {
            if (StringUtil.isEmpty(AppInfo.btAddress)) {
                startActivityApply(printBean, printNumber);

            } else if (!retrying && connect(AppInfo.btAddress)) {
                rerunOnce(() -> hyjApplyOffline2(getBarPrinterr(), printBean, printNumber));
                EventBus.getDefault().post("state");
            } else {
                startActivityApply(printBean, printNumber);

            }
        }
    }

    /**
     * Returns the local adapter name recorded by the last successful connect, or "" before any
     * connect and after a failed one.
     */
    public String getBoothName() {
        return boothName != null ? boothName : "";
    }


    public void printGS() {

    }
    /**
     * Set only by connect: the adapter name on success, null on failure.
     */
    private String boothName;

    /**
     * Requires context to be an Activity and the list to be Serializable, for example an
     * ArrayList, or the casts throw. All three helpers use request code 10013 and the extras
     * printNumber, back and type. They differ only in the key that carries the job: print,
     * webOfflinPrintBean or PrintBeanApply.
     */
    public void startActivity(List<PrintWebBean> printWeb, int printNumber) {
        Intent intent = new Intent(context, SearchBluetoothActivity.class);
        intent.putExtra("print", (Serializable) printWeb);
        intent.putExtra("printNumber", printNumber);
        intent.putExtra("back", "result");
        intent.putExtra("type", 1);
        ((Activity) context).startActivityForResult(intent, 10013);
    }

    /**
     * This putExtra call compiles only because PrintBean is Serializable or Parcelable; the bean
     * travels under the key webOfflinPrintBean.
     */
    public void startActivity(PrintBean printBean, int printNumber) {
        Intent intent = new Intent(context, SearchBluetoothActivity.class);
        intent.putExtra("webOfflinPrintBean", printBean);
        intent.putExtra("printNumber", printNumber);
        intent.putExtra("back", "result");
        intent.putExtra("type", 1);
        if (context != null)
            ((Activity) context).startActivityForResult(intent, 10013);
    }

    /**
     * Called by the apply paths and the apply layouts' catch blocks; the job travels under
     * PrintBeanApply with the same request code as the other two helpers.
     */
    public void startActivityApply(PrintBean printBean, int printNumber) {
        Intent intent = new Intent(context, SearchBluetoothActivity.class);
        intent.putExtra("PrintBeanApply", printBean);
        intent.putExtra("printNumber", printNumber);
        intent.putExtra("back", "result");
        intent.putExtra("type", 1);
        if (context != null)
            ((Activity) context).startActivityForResult(intent, 10013);
    }


    private void hyjBTMPrint() {
    }
}
