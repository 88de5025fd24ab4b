/*
 * Drives Bluetooth label printers through the snbc barcode SDK: connect() opens the link and
 * builds a BarPrinter, and both are kept in fields that every print routine reads. printWEB and
 * printNative each start a new thread that picks one layout routine by PrinterType. Each routine
 * walks a list of PrintWebBean elements per sheet, switches on each element's type, ends the sheet
 * with a print command and calls onSucceed once per sheet, or onError on failure. Most layouts use
 * the SDK's ILabelEdit plus raw LEFT, CENTER, SETMAG and FORM writes on the link, while the
 * XD105BT and XD100 layouts assemble TEXT, QRCODE and BOX command text and send it through
 * CPCLManager. printNative first turns a PrintBean into such an element list and then reuses the
 * UP321 or BMTU32 layout. The print routines are synchronized on the instance, so jobs from
 * different threads run one at a time, and connect() must have succeeded first because the
 * routines use the stored link and printer directly.
 */
package com.calrevo.hyj.btprint;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.snbc.sdk.barcode.BarInstructionImpl.BarPrinter;
import com.snbc.sdk.barcode.IBarInstruction.ILabelEdit;
import com.snbc.sdk.barcode.enumeration.InstructionType;
import com.snbc.sdk.barcode.enumeration.PrinterDirection;
import com.snbc.sdk.barcode.enumeration.QRLevel;
import com.snbc.sdk.barcode.enumeration.QRMode;
import com.snbc.sdk.barcode.enumeration.Rotation;
import com.snbc.sdk.connect.IConnect.DeviceConnect;
import com.snbc.sdk.connect.connectImpl.BluetoothConnect;
import com.snbc.sdk.exception.BarFunctionNoSupportException;
import com.calrevo.hyj.R;
import com.calrevo.hyj.bean.PrintBean;
import com.calrevo.hyj.bean.SaveWebBean;
import com.calrevo.hyj.bleconnet.AppInfo;
import com.calrevo.hyj.manager.SaveWebManager;
import com.calrevo.hyj.project.bean.Config;
import com.calrevo.hyj.project.bean.NewPrints;
import com.calrevo.hyj.project.bean.PrintWebBean;
import com.calrevo.hyj.utils.ImageViewTool;
import com.calrevo.hyj.utils.StringUtil;
import com.zhangke.zlog.ZLog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CPCLOrder implements PrintOrder {

    /**
     * Log tag made from the fully qualified class name; in this class it is used only when the SDK
     * builder hands back a null printer.
     */
    private static final String TAG = CPCLOrder.class.getName();

    /**
     * Bluetooth link stored by a successful connect() and cleared by disConnect(). The layout
     * routines write raw commands straight to it, and status() treats a non-null value as
     * connected, so this field is the single source of truth for the connection state inside this
     * class.
     */
    private DeviceConnect connect;


    /**
     * Returns the stored link, or null before any successful connect() and after disConnect(). The
     * print routines call write() on the result directly, so a print started without a prior
     * successful connect() ends in their catch blocks with an exception rather than printing.
     */
    public DeviceConnect getDeviceConnectt() {

        return connect;
    }

    /**
     * Written by connect() on success and set to null by disConnect(); no other method in this
     * class changes the link.
     */
    public void setDeviceConnect(DeviceConnect connect) {
        this.connect = connect;
    }

    /**
     * SDK printer object built around the same link in connect(). The label-editor layouts get
     * their ILabelEdit, label configuration and label control from it, so it must belong to the
     * link stored in the connect field for raw writes and editor output to reach the same device.
     */
    BarPrinter printer;

    /**
     * Set together with the link in connect() and cleared together with it in disConnect(), which
     * keeps the two fields pointing at the same device.
     */
    public void setPt(BarPrinter printer){
        this.printer = printer;
    }


    /**
     * Read when a print thread starts or, for the XD105BT and XD100 retries, when the timer task
     * runs, so a retry picks up the printer stored by the reconnect rather than the one in use
     * when the first attempt failed.
     */
    public BarPrinter getBarPrinterr(){

        return  printer;
    }



    /**
     * Opens a Bluetooth link to the given MAC address, wraps it in a BarPrinter and, only when the
     * builder returns a printer, stores both fields, marks BtManager connected and posts the
     * string "state" on the default EventBus. A null printer returns false without touching the
     * fields or BtManager. Any exception, from the adapter, the link or the builder, sets
     * BtManager's flag to false and returns false, leaving the fields as they were before the
     * call.
     */
    @Override
    public boolean connect(String mac) {
        ZLog.d("BtManager", "cpcl连接", true);
        try {
            // getDefaultAdapter() is read on every attempt, so a reconnect from hyjWebPageNumber5
            // or hyjWebPageNumber7 builds a fresh adapter reference and a fresh link rather than
            // reusing the stored one.
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothConnect connect = new BluetoothConnect(bluetoothAdapter, mac);
            // GB18030 is set on the link before connecting; every raw command and every
            // CPCLManager send in this class also encodes its text as GB18030, so the two sides
            // use one charset for Chinese text.
            connect.DecodeType("GB18030");
            connect.connect();

            BarPrinter.BarPrinterBuilder builder = new BarPrinter.BarPrinterBuilder();
            builder.buildDeviceConnenct(connect);
            // The instruction type is looked up by enum name; a name missing from InstructionType
            // throws IllegalArgumentException, which the catch below turns into a false return
            // with BtManager marked disconnected.
            builder.buildInstruction(InstructionType.valueOf("BPLC"));
            BarPrinter printer = builder.getBarPrinter();

            if (printer == null) {
                ZLog.d(TAG, "printer为空", true);
                return false;
            }

            // The fields are replaced only after the null check, so a failed attempt keeps
            // whatever link and printer were stored before, and status() keeps reporting on the
            // old link.
            setPt(printer);
            setDeviceConnect(connect);

            // BtManager's flag and the EventBus post come last, so listeners reacting to "state"
            // already find the new link and printer stored in this object.
            BtManager.getInstance().setConnect(true);
            EventBus.getDefault().post("state");
        } catch (Exception e) {
            BtManager.getInstance().setConnect(false);
            return false;
        }
        return true;
    }

    /**
     * Closes the stored link if there is one and then clears both fields. Because the fields are
     * cleared after disconnect() returns, an IOException from disconnect() leaves the old link and
     * printer stored, and status() still reports true. BtManager's connected flag is not changed
     * here.
     */
    @Override
    public void disConnect() {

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
     * Reports connected whenever a link object is stored; it does not ask the device or BtManager,
     * so a link that dropped on the device side still counts until disConnect() clears it.
     */
    @Override
    public boolean status() {

        if (getDeviceConnectt() != null) {
            return true;
        }


        return false;
    }

    /**
     * Starts the web layout on a new thread and returns at once; the caller learns the outcome
     * only through callBack. Each listed PrinterType maps to one hyjWebPageNumber routine, and a
     * type without a case here ends the thread with no print and no callback. Since every routine
     * is synchronized on this object, two calls made in quick succession print one after the
     * other.
     */
    @Override
    public void printWEB(final List<PrintWebBean> printWebBeans, final int printNumber, final PrinterType devicePrinter, final Config config, final List<NewPrints> newPrints, final PrinterCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Mapping of printer model to layout: UP321 to the label editor at 570 by 720, XP,
                // BMTU32, K329, E3PLUS and EPLUS to label-editor layouts at 570 by 740 with fixed
                // fonts, and XD105BT and XD100 to the command-text layouts that retry once after
                // reconnecting.
                switch (devicePrinter) {
                    case UP321:
                        hyjWebPageNumber(printWebBeans, printNumber, config, newPrints, callBack);
                        break;
                    case XP:
                        hyjWebPageNumber3(printWebBeans, printNumber, config, newPrints, callBack);
                        break;
                    case BMTU32:
                        hyjWebPageNumber2(printWebBeans, printNumber, config, newPrints, callBack);
                        break;
                    case K329:
                        hyjWebPageNumber4(printWebBeans, printNumber, config, newPrints, callBack);
                        break;
                    case XD105BT:
                        hyjWebPageNumber5(printWebBeans, printNumber, config, newPrints, callBack);
                        break;
                    case E3PLUS:
                        hyjWebPageNumber6(printWebBeans, printNumber, config, newPrints, callBack);
                        break;
                    case XD100:
                        hyjWebPageNumber7(printWebBeans, printNumber, config, newPrints, callBack);
                        break;
                    case EPLUS:
                        hyjWebPageNumber8(printWebBeans, printNumber, config,newPrints, callBack);
                        break;
                }


            }
        }).start();
    }

    /**
     * Offline print: on a new thread, builds an element list from the PrintBean and prints it with
     * the UP321 or BMTU32 layout. Any other PrinterType does nothing and calls no callback. The
     * printer is read once when the thread starts and passed down, unlike the web routines, which
     * read it inside their wrappers.
     */
    @Override
    public void printNative(final PrintBean printBean, final int printNumber,  final PrinterType isPrinter, final PrinterCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (isPrinter){
                    case UP321:
                        hyjApplyOffline(getBarPrinterr(), printBean, printNumber, callBack);
                        break;
                    case BMTU32:
                        hyjApplyOffline2(getBarPrinterr(), printBean, printNumber, callBack);
                        break;


                }
            }
        }).start();
    }

    /**
     * This implementation always answers false.
     */
    @Override
    public boolean printName() {
        return false;
    }


    /**
     * UP321 entry. When either list is present it prints through printUP321XBY; when both are null
     * it reports a 没有数据 error to the callback instead. Any exception from printing, whether IO,
     * interruption or an SDK exception, is passed to onError with the original arguments and
     * copyCount, and nothing is rethrown to the thread.
     */
    private synchronized void hyjWebPageNumber(final List<PrintWebBean> webBeans, final int copyCount, final Config config, final List<NewPrints> newPrints, final PrinterCallBack back) {

        try {

            if (webBeans != null || newPrints != null) {

                printUP321XBY(getBarPrinterr(), webBeans, copyCount, config,newPrints, back);

            } else {
                if (back != null) {
                    back.onError(webBeans, copyCount, config,newPrints, new Exception("没有数据"));
                }

            }

        } catch (Exception e) {
            if (back != null) {
                back.onError(webBeans, copyCount, config,newPrints, e);
            }
        }

    }


    /**
     * Label-editor layout for UP321, also used by hyjApplyOffline. When newPrints has entries, the
     * copy count becomes its size and sheet i draws newPrints.get(i).newdata; otherwise every
     * sheet redraws webBeans. Each sheet sets print direction, column and a 570 by 720 label size,
     * draws every element by type, then writes FORM and calls print(1, 1), and reports onSucceed
     * once per printed sheet, so a three-sheet job calls onSucceed three times.
     */
    private synchronized void printUP321XBY(final BarPrinter printer, List<PrintWebBean> webBeans, int copyCount, Config config, final List<NewPrints> newPrints, PrinterCallBack back) throws InterruptedException, IOException, BarFunctionNoSupportException {


        // With both lists null the method returns without printing or calling back; the UP321
        // wrapper has already checked this, but hyjApplyOffline calls in with a non-null list
        // only.
        if (webBeans != null || newPrints != null) {

            // Example: a requested copyCount of 1 with a newPrints of 3 entries prints 3 sheets,
            // and the part counter on each reads 共3联. An empty newPrints leaves copyCount as
            // passed.
            if (newPrints != null && newPrints.size() > 0) {
                copyCount = newPrints.size();
            }

            // Starts as webBeans and is reassigned per sheet only when newPrints has entries; the
            // list must be non-null by the time beans.size() is read below.
            List<PrintWebBean> beans = webBeans;
            for (int i = 0; i < copyCount; i++) {
                // Setup runs inside the loop, so every sheet starts from the same direction,
                // column and label size, whatever the previous sheet's elements did.
                printer.labelConfig().setPrintDirection(PrinterDirection.Normal);
                ILabelEdit labelEdit = printer.labelEdit();
                labelEdit.setColumn(1, 0);
                labelEdit.setLabelSize(570, 720);
                if (newPrints != null && newPrints.size() > 0) {

                    beans = newPrints.get(i).newdata;
                }



                // A sheet whose element list is empty is skipped entirely: no FORM, no print call
                // and no onSucceed for it, while later sheets still print.
                if (beans.size() > 0) {


                    for (PrintWebBean printWebBean : beans) {


                        // Element codes handled here: 1 and 10 left text, 2 QR code, 3 part
                        // counter, 5 rectangle, 6 and 9 centred text, 8 base64 image. Any other
                        // type draws nothing. Unlike the BMTU32 and later layouts, types 9 and 10
                        // are not cut to lineWidth in this routine.
                        switch (printWebBean.type) {

                            case 1:
                                //文字
                            case 10:
                                //单独制定-自定义内容

                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));

                                // Only Rotation values 0 and 180 draw; any other value skips the
                                // element silently. The bean's own txtSize, size and codeOption
                                // fields are passed through unchanged, unlike the fixed fonts in
                                // the other label-editor layouts.
                                if (printWebBean.Rotation == 0) {
                                    labelEdit.printText(printWebBean.x, printWebBean.y, printWebBean.txtSize, printWebBean.printContent, Rotation.Rotation0, printWebBean.sizeHorizontal, printWebBean.sizeVertical, printWebBean.codeOption);
                                } else if (printWebBean.Rotation == 180) {
                                    labelEdit.printText(printWebBean.x, printWebBean.y, printWebBean.txtSize, printWebBean.printContent, Rotation.Rotation180, printWebBean.sizeHorizontal, printWebBean.sizeVertical, printWebBean.codeOption);
                                }

                                break;
                            case 2:
                                //二维码

                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                                // The QR payload gets &i= and the 1-based sheet number appended,
                                // so sheet index 0 encodes content&i=1 and index 2 encodes
                                // content&i=3; each sheet's code therefore differs even when all
                                // sheets share one element list.
                                labelEdit.printBarcodeQR(printWebBean.x, printWebBean.y, Rotation.Rotation0, printWebBean.printContent + "&i=" + (i + 1), printWebBean.level, printWebBean.num, printWebBean.qrMode);
                                // Pauses 200 ms after each QR element. The method is synchronized,
                                // so the lock stays held during the pause and any other print job
                                // waits for it.
                                Thread.sleep(200);
                                break;
                            case 3:
                                //单独制定-联单打印
                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                                // Part-counter text. When the config chain down to printAllot.a1
                                // is non-null, sheets 0, 1 and 2 append a1, a2 or a3 in brackets
                                // if that entry is non-empty, and sheet 3 onward gets the bare
                                // counter. Example: sheet index 1 of 3 with a2 set to X gives
                                // 第2联,共3联(X). A null a1 sends every sheet to the fallback below,
                                // even when a2 or a3 is set.
                                String content1 = "";

                                if (config != null && config.print != null && config.print.printAllot != null && config.print.printAllot.a1 != null) {


                                    if (i == 0) {
                                        if (!StringUtil.isEmpty(config.print.printAllot.a1)) {
                                            content1 = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a1 + ")";
                                        } else {
                                            content1 = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }


                                    } else if (i == 1) {

                                        if (!StringUtil.isEmpty(config.print.printAllot.a2)) {
                                            content1 = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a2 + ")";
                                        } else {
                                            content1 = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }


                                    } else if (i == 2) {

                                        if (!StringUtil.isEmpty(config.print.printAllot.a3)) {
                                            content1 = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a3 + ")";
                                        } else {
                                            content1 = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }

                                    } else {
                                        content1 = "第" + (i + 1) + "联,共" + copyCount + "联";
                                    }

                                    if (printWebBean.Rotation == 0) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y, printWebBean.txtSize, content1, Rotation.Rotation0, printWebBean.sizeHorizontal, printWebBean.sizeVertical, printWebBean.codeOption);
                                    } else if (printWebBean.Rotation == 180) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y, printWebBean.txtSize, content1, Rotation.Rotation180, printWebBean.sizeHorizontal, printWebBean.sizeVertical, printWebBean.codeOption);
                                    }
                                } else {

                                    // Fallback appends the element's own content directly after
                                    // the counter: sheet index 0 of 2 with content (电子联单) gives
                                    // 第1联,共2联(电子联单).
                                    content1 = "第" + (i + 1) + "联,共" + copyCount + "联" + printWebBean.printContent;
                                    if (printWebBean.Rotation == 0) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y, printWebBean.txtSize, content1, Rotation.Rotation0, printWebBean.sizeHorizontal, printWebBean.sizeVertical, printWebBean.codeOption);
                                    } else if (printWebBean.Rotation == 180) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y, printWebBean.txtSize, content1, Rotation.Rotation180, printWebBean.sizeHorizontal, printWebBean.sizeVertical, printWebBean.codeOption);
                                    }
                                }
                                break;
                            case 5:
                                // 画线 left

                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                                Log.d("xxxhhh", printWebBean.end_x + "  " + printWebBean.end_y + "  " + printWebBean.x + "   " + printWebBean.y);
                                // end_x and end_y are passed as given; the XD105BT and XD100
                                // layouts instead add them to the shifted start point, so the same
                                // element data is read differently there.
                                labelEdit.printRectangle(printWebBean.x, printWebBean.y, printWebBean.end_x, printWebBean.end_y, printWebBean.lineWidth);

                                break;
                            //   居中显示
                            case 6:
                            // Types 6 and 9 share one branch here: CENTER is written first and the
                            // text is drawn with the bean's own size fields, just as for left
                            // text.
                            case 9:
                                getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));
                                if (printWebBean.Rotation == 0) {

                                    labelEdit.printText(printWebBean.x, printWebBean.y, printWebBean.txtSize, printWebBean.printContent, Rotation.Rotation0, printWebBean.sizeHorizontal, printWebBean.sizeVertical, printWebBean.codeOption);
                                } else if (printWebBean.Rotation == 180) {
                                    labelEdit.printText(printWebBean.x, printWebBean.y, printWebBean.txtSize, printWebBean.printContent, Rotation.Rotation180, printWebBean.sizeHorizontal, printWebBean.sizeVertical, printWebBean.codeOption);
                                }

                                break;
                            case 8:
                                //图片

                                Bitmap bitmap = ImageViewTool.base64ToBitmap(printWebBean.printContent);
                                labelEdit.printImage(printWebBean.x, printWebBean.y, bitmap);


                                break;
                        }
                    }
                    // FORM here ends in a bare newline, while the other label-editor layouts send
                    // FORM followed by CR LF; the raw FORM goes out before the SDK print call for
                    // the sheet.
                    getDeviceConnectt().write("FORM\n".getBytes("GB18030"));
                    // One print(1, 1) per loop pass, so copyCount passes give copyCount separate
                    // print calls, each followed by its own onSucceed.
                    printer.labelControl().print(1, 1);

                    if (back != null) {
                        back.onSucceed();
                    }

                }


            }

        }


    }


    //cpcl  XP
    private synchronized void hyjWebPageNumber3(final List<PrintWebBean> webBeans, final int copyCount, final Config config, final List<NewPrints> newPrints, final PrinterCallBack back) {

        // XP entry. Unlike the UP321 wrapper it does no list check first, so with both lists null
        // printLogoXP returns without printing and no callback fires. Any exception from printing
        // goes to onError with the original arguments.
        try {
            printLogoXP(getBarPrinterr(), webBeans, copyCount, config, newPrints, back);

        } catch (Exception e) {
            if (back != null) {
                back.onError(webBeans, copyCount, config,newPrints, e);
            }
        }

    }



    /**
     * XP label-editor layout: the same sheet and copy rules as printUP321XBY, but a 570 by 740
     * label, no print-direction call, every element's y shifted down by 30, and fonts and sizes
     * fixed by txtSize instead of the bean's own size fields. txtSize "7" sends SETMAG 2 2 and
     * draws with font "2" and 1, 2, 2; anything else sends SETMAG 0 0 and draws with font "5" and
     * 1, 1, 0.
     */
    private synchronized void printLogoXP(final BarPrinter printer, final List<PrintWebBean> webBeans, int copyCount, final Config config, final List<NewPrints> newPrints, final PrinterCallBack back) throws InterruptedException, IOException {


        if (webBeans != null || newPrints != null) {

            if (newPrints != null && newPrints.size() > 0) {
                copyCount = newPrints.size();
            }

            List<PrintWebBean> beans = webBeans;

            for (int i = 0; i < copyCount; i++) {

                // Counter text is reset for each sheet, so one sheet's counter never carries into
                // the next.
                String content = "";
                ILabelEdit labelEdit = printer.labelEdit();
                labelEdit.setColumn(1, 0);
                labelEdit.setLabelSize(570, 740);

                if (newPrints != null && newPrints.size() > 0) {

                    beans = newPrints.get(i).newdata;
                }



                // Empty element lists skip the sheet with no FORM, print or onSucceed, as in the
                // UP321 layout.
                if (beans.size() > 0) {


                    for (PrintWebBean printWebBean : beans) {

                        // Codes handled here: 1 and 10 left text, 2 QR code, 3 counter, 5
                        // rectangle, 6 and 9 centred text, 8 image; types 9 and 10 are not
                        // truncated in this layout.
                        switch (printWebBean.type) {

                            case 1:
                                //文字
                            case 10:
                                //自定义
                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));


                                if (printWebBean.Rotation == 0) {
                                    // Comparing from the literal means a null txtSize takes the
                                    // else branch instead of throwing. Example: bean y 100 with
                                    // txtSize "7" draws at y 130 after SETMAG 2 2.
                                    if ("7".equals(printWebBean.txtSize)) {
                                        getDeviceConnectt().write("SETMAG 2 2\r\n".getBytes("GB18030"));
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", printWebBean.printContent, Rotation.Rotation0, 1, 2, 2);
                                    } else {
                                        getDeviceConnectt().write("SETMAG 0 0\r\n".getBytes("GB18030"));
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation0, 1, 1, 0);
                                    }

                                } else if (printWebBean.Rotation == 180) {


                                    if ("7".equals(printWebBean.txtSize)) {
                                        getDeviceConnectt().write("SETMAG 2 2\r\n".getBytes("GB18030"));
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", printWebBean.printContent, Rotation.Rotation180, 1, 2, 2);
                                    } else {
                                        getDeviceConnectt().write("SETMAG 0 0\r\n".getBytes("GB18030"));
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation180, 1, 1, 0);
                                    }

                                }

                                break;
                            case 2:
                                //二维码

                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                                // Same per-sheet &i= suffix as the other layouts, drawn 30 lower;
                                // this layout does not pause after the QR element.
                                labelEdit.printBarcodeQR(printWebBean.x, printWebBean.y + 30, Rotation.Rotation0, printWebBean.printContent + "&i=" + (i + 1), printWebBean.level, printWebBean.num, printWebBean.qrMode);


                                break;

                            case 3:
                                //  联单打印

                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));

                                // SETMAG 0 0 is written before the counter in every branch, so the
                                // counter always follows a reset even if an earlier element on the
                                // sheet sent SETMAG 2 2.
                                getDeviceConnectt().write("SETMAG 0 0\r\n".getBytes("GB18030"));
                                // Counter text rules match printUP321XBY: a1, a2 or a3 in brackets
                                // for the first three sheets when set, the bare counter from the
                                // fourth sheet, and the element's content appended when a1 or any
                                // link above it is null.
                                if (config != null && config.print != null && config.print.printAllot != null && config.print.printAllot.a1 != null) {

                                    if (i == 0) {

                                        if (!StringUtil.isEmpty(config.print.printAllot.a1)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a1 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }


                                    } else if (i == 1) {

                                        if (!StringUtil.isEmpty(config.print.printAllot.a2)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a2 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }


                                    } else if (i == 2) {

                                        if (!StringUtil.isEmpty(config.print.printAllot.a3)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a3 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }

                                    } else {
                                        content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                    }

                                    // When the allot texts are used, print_type 1 or 2 draws
                                    // rotation 0 with font "2" and every other case with font "5";
                                    // the 1, 2, 2 sizes stay the same across all four branches.
                                    if (config.print.print_type == 1 || config.print.print_type == 2) {
                                        if (printWebBean.Rotation == 0) {
                                            labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content, Rotation.Rotation0, 1, 2, 2);
                                        } else if (printWebBean.Rotation == 180) {
                                            labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content, Rotation.Rotation180, 1, 2, 2);
                                        }

                                    } else {

                                        if (printWebBean.Rotation == 0) {
                                            labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content, Rotation.Rotation0, 1, 2, 2);
                                        } else if (printWebBean.Rotation == 180) {
                                            labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content, Rotation.Rotation180, 1, 2, 2);
                                        }

                                    }
                                } else {

                                    // The fallback counter uses sizes 0, 0, 1, unlike the 1, 2, 2
                                    // used when the allot texts are present.
                                    content = "第" + (i + 1) + "联,共" + copyCount + "联" + printWebBean.printContent;
                                    if (printWebBean.Rotation == 0) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content, Rotation.Rotation0, 0, 0, 1);
                                    } else if (printWebBean.Rotation == 180) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content, Rotation.Rotation180, 0, 0, 1);
                                    }
                                }

                                break;
                            case 5:
                                // 画线  left

                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                                // Only the start y is shifted by 30; end_x and end_y go to the SDK
                                // unchanged, so the rectangle's far corner is not moved with it.
                                labelEdit.printRectangle(printWebBean.x, printWebBean.y + 30, printWebBean.end_x, printWebBean.end_y, printWebBean.lineWidth);

                                break;
                            case 6:
                            case 9:
                                //   居中显示

                                getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));

                                // Centred text repeats the txtSize rules of the left-text case;
                                // only the alignment command written before it differs.
                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        getDeviceConnectt().write("SETMAG 2 2\r\n".getBytes("GB18030"));
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", printWebBean.printContent, Rotation.Rotation0, 1, 2, 2);
                                    } else {
                                        getDeviceConnectt().write("SETMAG 0 0\r\n".getBytes("GB18030"));
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation0, 1, 1, 0);
                                    }

                                } else if (printWebBean.Rotation == 180) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        getDeviceConnectt().write("SETMAG 2 2\r\n".getBytes("GB18030"));
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", printWebBean.printContent, Rotation.Rotation180, 1, 2, 2);
                                    } else {
                                        getDeviceConnectt().write("SETMAG 0 0\r\n".getBytes("GB18030"));
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation180, 1, 1, 0);
                                    }

                                }
                                break;
                            case 8:
                                //图片

                                Bitmap bitmap = ImageViewTool.base64ToBitmap(printWebBean.printContent);
                                labelEdit.printImage(printWebBean.x, printWebBean.y + 30, bitmap);


                                break;
                        }
                    }

                    // The sheet ends with FORM and CR LF on the raw link, then one SDK print call
                    // and one onSucceed.
                    getDeviceConnectt().write("FORM\r\n".getBytes("GB18030"));
                    printer.labelControl().print(1, 1);

                    if (back != null) {
                        back.onSucceed();
                    }


                }
            }


        }

    }


    //cpcl  K329
    private synchronized void hyjWebPageNumber4(final List<PrintWebBean> webBeans, final int copyCount, final Config config, final List<NewPrints> newPrints, final PrinterCallBack back) {

        // K329 entry. Like the XP wrapper it does no list check first, and it passes every
        // exception from printLogoK329 to onError with the original arguments.
        try {

            printLogoK329(getBarPrinterr(), webBeans, copyCount, config, newPrints, back);

        } catch (Exception e) {
            if (back != null) {
                back.onError(webBeans, copyCount, config,newPrints, e);
            }
        }

    }


    //cpcl  BMTU  32
    private synchronized void hyjWebPageNumber2(final List<PrintWebBean> webBeans, final int copyCount, final Config config, final List<NewPrints> newPrints, final PrinterCallBack back) {

        // BMTU32 entry for web prints; hyjApplyOffline2 reaches printLogoBMTU32 directly instead
        // of through this wrapper. Every exception goes to onError.
        try {

            printLogoBMTU32(getBarPrinterr(), webBeans, copyCount, config, newPrints, back);

        } catch (Exception e) {
            if (back != null) {
                back.onError(webBeans, copyCount, config,newPrints, e);
            }
        }

    }



    /**
     * BMTU32 label-editor layout, also used by hyjApplyOffline2. Same sheet and copy rules as the
     * XP layout, with a 570 by 740 label and y shifted by 30, but font "2" for all text, sizes 3,
     * 3 when txtSize is "7" and 0, 0 otherwise, and no SETMAG writes. Types 9 and 10 have their
     * own cases that cut the content to its first lineWidth characters.
     */
    private synchronized void printLogoBMTU32(final BarPrinter printer, final List<PrintWebBean> webBeans, int copyCount, final Config config, final List<NewPrints> newPrints, final PrinterCallBack back) throws InterruptedException, IOException {


        if (webBeans != null || newPrints != null) {

            if (newPrints != null && newPrints.size() > 0) {
                copyCount = newPrints.size();
            }

            List<PrintWebBean> beans = webBeans;
            for (int i = 0; i < copyCount; i++) {

                ILabelEdit labelEdit = printer.labelEdit();
                labelEdit.setColumn(1, 0);
                labelEdit.setLabelSize(570, 740);
                if (newPrints != null && newPrints.size() > 0) {

                    beans = newPrints.get(i).newdata;
                }

                // As in the other layouts, a sheet with no elements prints nothing and gets no
                // onSucceed.
                if (beans.size() > 0) {


                    for (PrintWebBean printWebBean : beans) {


                        switch (printWebBean.type) {

                            // Only type 1 takes this branch; type 10, which shares the left-text
                            // branch in the UP321 and XP layouts, is handled further down with
                            // truncation.
                            case 1:
                                //文字
                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {

                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", printWebBean.printContent, Rotation.Rotation0, 3, 3, 1);
                                    } else {

                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", printWebBean.printContent, Rotation.Rotation0, 0, 0, 1);
                                    }

                                } else if (printWebBean.Rotation == 180) {

                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", printWebBean.printContent, Rotation.Rotation180, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", printWebBean.printContent, Rotation.Rotation180, 0, 0, 1);
                                    }

                                }

                                break;
                            case 2:
                                //二维码


                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                                // Same per-sheet &i= suffix, drawn 30 lower and without a pause.
                                labelEdit.printBarcodeQR(printWebBean.x, printWebBean.y + 30, Rotation.Rotation0, printWebBean.printContent + "&i=" + (i + 1), printWebBean.level, printWebBean.num, printWebBean.qrMode);


                                break;

                            case 3:
                                //联单打印

                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                                String content = "";
                                // Counter text follows the shared rule: bracketed a1, a2 or a3 on
                                // the first three sheets when set, the bare counter afterwards,
                                // and the element content appended when the config chain or a1 is
                                // null.
                                if (config != null && config.print != null && config.print.printAllot != null && config.print.printAllot.a1 != null) {

                                    if (i == 0) {
                                        if (!StringUtil.isEmpty(config.print.printAllot.a1)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a1 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }


                                    } else if (i == 1) {

                                        if (!StringUtil.isEmpty(config.print.printAllot.a2)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a2 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }


                                    } else if (i == 2) {

                                        if (!StringUtil.isEmpty(config.print.printAllot.a3)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a3 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }

                                    } else {

                                        content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                    }

                                    // With the allot texts the counter draws at sizes 1, 0, 1; the
                                    // fallback below uses 0, 0, 1.
                                    if (printWebBean.Rotation == 0) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content, Rotation.Rotation0, 1, 0, 1);
                                    } else if (printWebBean.Rotation == 180) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content, Rotation.Rotation180, 1, 0, 1);
                                    }

                                } else {

                                    content = "第" + (i + 1) + "联,共" + copyCount + "联" + printWebBean.printContent;
                                    if (printWebBean.Rotation == 0) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content, Rotation.Rotation0, 0, 0, 1);
                                    } else if (printWebBean.Rotation == 180) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content, Rotation.Rotation180, 0, 0, 1);
                                    }
                                }


                                break;

                            case 5:
                                // 画线 left

                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));

                                // Start y shifted by 30; end_x and end_y are passed unchanged.
                                labelEdit.printRectangle(printWebBean.x, printWebBean.y + 30, printWebBean.end_x, printWebBean.end_y, printWebBean.lineWidth);


                                break;
                            // Only type 6 takes this branch, with no truncation; type 9 has its
                            // own truncating case below.
                            case 6:


                                //   居中显示

                                getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));

                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", printWebBean.printContent, Rotation.Rotation0, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", printWebBean.printContent, Rotation.Rotation0, 0, 0, 1);
                                    }
                                } else if (printWebBean.Rotation == 180) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", printWebBean.printContent, Rotation.Rotation180, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", printWebBean.printContent, Rotation.Rotation180, 0, 0, 1);
                                    }
                                }

                                break;
                            case 8:
                                //图片

                                Bitmap bitmap = ImageViewTool.base64ToBitmap(printWebBean.printContent);
                                // Image drawn 30 lower, decoded again on each sheet.
                                labelEdit.printImage(printWebBean.x, printWebBean.y + 30, bitmap);


                                break;
                            case 10:
                                //自定义文字，超出 lineWidth 截断
                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));

                                ZLog.d("cpclbtmu", "printWebBean.printContent10  " + printWebBean.printContent);
                                String content10;
                                // Content longer than lineWidth keeps only its first lineWidth
                                // characters: 12 characters with lineWidth 8 keep the first 8.
                                // Here lineWidth counts characters, whereas type 5 passes the same
                                // field as a rectangle line width. printContent must be non-null,
                                // since length() is called on it; an exception here ends the whole
                                // job through the wrapper's catch.
                                if (printWebBean.printContent.length() > printWebBean.lineWidth) {
                                    content10 = printWebBean.printContent.substring(0, printWebBean.lineWidth);

                                } else {
                                    content10 = printWebBean.printContent;
                                }

                                ZLog.d("cpclbtmu", "printWebBean.printContent10  " + content10);
                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content10, Rotation.Rotation0, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content10, Rotation.Rotation0, 0, 0, 1);
                                    }

                                } else if (printWebBean.Rotation == 180) {


                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content10, Rotation.Rotation180, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content10, Rotation.Rotation180, 0, 0, 1);
                                    }

                                }
                                break;
                            case 9:
                                //居中自定义，超出 lineWidth 截断
                                getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));

                                ZLog.d("cpclbtmu", "printWebBean.printContent9  " + printWebBean.printContent);
                                String content9;
                                // Same cut as type 10, but the result is written after CENTER, so
                                // the centred text is the shortened one.
                                if (printWebBean.printContent.length() > printWebBean.lineWidth) {
                                    content9 = printWebBean.printContent.substring(0, printWebBean.lineWidth);

                                } else {
                                    content9 = printWebBean.printContent;
                                }

                                ZLog.d("cpclbtmu", "content9    " + content9);
                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content9, Rotation.Rotation0, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content9, Rotation.Rotation0, 0, 0, 1);
                                    }

                                } else if (printWebBean.Rotation == 180) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content9, Rotation.Rotation180, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content9, Rotation.Rotation180, 0, 0, 1);
                                    }

                                }

                                break;
                        }
                    }

                    // Sheet ends with FORM and CR LF, one print call and one onSucceed, as in the
                    // XP layout.
                    getDeviceConnectt().write("FORM\r\n".getBytes("GB18030"));
                    printer.labelControl().print(1, 1);
                    if (back != null) {
                        back.onSucceed();
                    }

                }
            }


        }
    }



    //cpcl  E3PLUS
    private synchronized void hyjWebPageNumber6(final List<PrintWebBean> webBeans, final int copyCount, final Config config, final List<NewPrints> newPrints, final PrinterCallBack back) {

        // E3PLUS entry; no list check, every exception goes to onError with the original
        // arguments.
        try {

            printLogoE3PLUS(getBarPrinterr(), webBeans, copyCount, config, newPrints, back);

        } catch (Exception e) {
            if (back != null) {
                back.onError(webBeans, copyCount, config,newPrints, e);
            }
        }

    }





    /**
     * E3PLUS label-editor layout with the BMTU32 structure, including the separate truncating
     * cases 9 and 10, but font "5" throughout. txtSize "7" uses 2, 2; otherwise left text and the
     * counter use 4, 0 and centred text uses 4, 4. Type 10 with txtSize "7" uses 2, 0 at rotation
     * 0 and 2, 3 at rotation 180.
     */
    private synchronized void printLogoE3PLUS(final BarPrinter printer, final List<PrintWebBean> webBeans, int copyCount, final Config config, final List<NewPrints> newPrints, final PrinterCallBack back) throws InterruptedException, IOException {


        if (webBeans != null || newPrints != null) {

            if (newPrints != null && newPrints.size() > 0) {
                copyCount = newPrints.size();
            }

            List<PrintWebBean> beans = webBeans;
            for (int i = 0; i < copyCount; i++) {


                ILabelEdit labelEdit = printer.labelEdit();
                labelEdit.setColumn(1, 0);
                labelEdit.setLabelSize(570, 740);
                if (newPrints != null && newPrints.size() > 0) {

                    beans = newPrints.get(i).newdata;
                }


                // Empty element lists skip the sheet without a print call or onSucceed.
                if (beans.size() > 0) {

                    for (PrintWebBean printWebBean : beans) {


                        switch (printWebBean.type) {

                            case 1:
                                //文字
                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {

                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation0, 2, 2, 1);
                                    } else {

                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation0, 4, 0, 1);
                                    }

                                } else if (printWebBean.Rotation == 180) {

                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation180, 2, 2, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation180, 4, 0, 1);
                                    }

                                }

                                break;
                            case 2:
                                //二维码


                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                                labelEdit.printBarcodeQR(printWebBean.x, printWebBean.y + 30, Rotation.Rotation0, printWebBean.printContent + "&i=" + (i + 1), printWebBean.level, printWebBean.num, printWebBean.qrMode);


                                break;

                            case 3:
                                //联单打印

                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                                String content = "";
                                // Counter text follows the same a1, a2, a3 rule as the other
                                // layouts; both the allot and fallback branches draw at 4, 0, 1.
                                if (config != null && config.print != null && config.print.printAllot != null && config.print.printAllot.a1 != null) {

                                    if (i == 0) {
                                        if (!StringUtil.isEmpty(config.print.printAllot.a1)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a1 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }


                                    } else if (i == 1) {

                                        if (!StringUtil.isEmpty(config.print.printAllot.a2)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a2 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }


                                    } else if (i == 2) {

                                        if (!StringUtil.isEmpty(config.print.printAllot.a3)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a3 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }

                                    } else {

                                        content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                    }

                                    if (printWebBean.Rotation == 0) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content, Rotation.Rotation0, 4, 0, 1);
                                    } else if (printWebBean.Rotation == 180) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content, Rotation.Rotation180, 4, 0, 1);
                                    }

                                } else {

                                    content = "第" + (i + 1) + "联,共" + copyCount + "联" + printWebBean.printContent;
                                    if (printWebBean.Rotation == 0) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content, Rotation.Rotation0, 4, 0, 1);
                                    } else if (printWebBean.Rotation == 180) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content, Rotation.Rotation180, 4, 0, 1);
                                    }
                                }


                                break;

                            case 5:
                                // 画线 left

                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));

                                // Start y shifted by 30; the end point is passed unchanged.
                                labelEdit.printRectangle(printWebBean.x, printWebBean.y + 30, printWebBean.end_x, printWebBean.end_y, printWebBean.lineWidth);


                                break;
                            case 6:
                                //   居中显示

                                getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));

                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation0, 2, 2, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation0, 4, 4, 1);
                                    }
                                } else if (printWebBean.Rotation == 180) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation180, 2, 2, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation180, 4, 4, 1);
                                    }
                                }

                                break;
                            case 10:

                                //自定义文字
                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));

                                ZLog.d("cpclbtmu", "printWebBean.printContent10  " + printWebBean.printContent);
                                String content10;
                                // Cut to lineWidth characters, as in the BMTU32 layout;
                                // printContent must be non-null here.
                                if (printWebBean.printContent.length() > printWebBean.lineWidth) {
                                    content10 = printWebBean.printContent.substring(0, printWebBean.lineWidth);

                                } else {
                                    content10 = printWebBean.printContent;
                                }

                                ZLog.d("cpclbtmu", "printWebBean.printContent10  " + content10);
                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content10, Rotation.Rotation0, 2, 0, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content10, Rotation.Rotation0, 4, 0, 1);
                                    }

                                } else if (printWebBean.Rotation == 180) {


                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content10, Rotation.Rotation180, 2, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content10, Rotation.Rotation180, 4, 0, 1);
                                    }

                                }
                                break;
                            case 8:
                                //图片

                                Bitmap bitmap = ImageViewTool.base64ToBitmap(printWebBean.printContent);
                                labelEdit.printImage(printWebBean.x, printWebBean.y + 30, bitmap);


                                break;
                            case 9:
                                //居中自定义


                                getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));

                                ZLog.d("cpclbtmu", "printWebBean.printContent9  " + printWebBean.printContent);
                                String content9;
                                // Centred custom text is cut to lineWidth characters before
                                // drawing, and txtSize chooses 2, 2 or 4, 4 as for type 6.
                                if (printWebBean.printContent.length() > printWebBean.lineWidth) {
                                    content9 = printWebBean.printContent.substring(0, printWebBean.lineWidth);

                                } else {
                                    content9 = printWebBean.printContent;
                                }

                                ZLog.d("cpclbtmu", "content9    " + content9);
                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content9, Rotation.Rotation0, 2, 2, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content9, Rotation.Rotation0, 4, 4, 1);
                                    }

                                } else if (printWebBean.Rotation == 180) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content9, Rotation.Rotation180, 2, 2, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content9, Rotation.Rotation180, 4, 4, 1);
                                    }

                                }
                                break;
                        }
                    }

                    // FORM with CR LF, one print call and one onSucceed per printed sheet.
                    getDeviceConnectt().write("FORM\r\n".getBytes("GB18030"));
                    printer.labelControl().print(1, 1);
                    if (back != null) {
                        back.onSucceed();
                    }

                }
            }


        }
    }


    //cpcl  EPLUS
    private synchronized void hyjWebPageNumber8(final List<PrintWebBean> webBeans, final int copyCount, final Config config,final List<NewPrints> newPrints, final PrinterCallBack back) {

        // EPLUS entry; no list check, and every exception goes to onError.
        try {

            printLogoEPLUS(getBarPrinterr(), webBeans, copyCount, config,newPrints, back);

        } catch (Exception e) {
            if (back != null) {
                back.onError(webBeans, copyCount, config,newPrints, e);
            }
        }

    }



    /**
     * EPLUS label-editor layout: the BMTU32 structure with font "5" throughout, sizes 3, 3 when
     * txtSize is "7" and 0, 0 otherwise, and the counter always at 0, 0, 1. Types 9 and 10 are cut
     * to lineWidth characters before drawing.
     */
    private synchronized void printLogoEPLUS(final BarPrinter printer, final List<PrintWebBean> webBeans, int copyCount, final Config config,final List<NewPrints> newPrints, final PrinterCallBack back) throws InterruptedException, IOException {


        if (webBeans != null || newPrints != null) {

            if (newPrints != null && newPrints.size() > 0) {
                copyCount = newPrints.size();
            }

            List<PrintWebBean> beans = webBeans;
            for (int i = 0; i < copyCount; i++) {

                ILabelEdit labelEdit = printer.labelEdit();
                labelEdit.setColumn(1, 0);
                labelEdit.setLabelSize(570, 740);
                if (newPrints != null && newPrints.size() > 0) {

                    beans = newPrints.get(i).newdata;
                }



                // Empty element lists skip the sheet, as in the other layouts.
                if (beans.size() > 0) {

                    for (PrintWebBean printWebBean : beans) {


                        switch (printWebBean.type) {

                            case 1:
                                //文字
                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {

                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation0, 3, 3, 1);
                                    } else {

                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation0, 0, 0, 1);
                                    }

                                } else if (printWebBean.Rotation == 180) {

                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation180, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation180, 0, 0, 1);
                                    }

                                }

                                break;
                            case 2:
                                //二维码


                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                                labelEdit.printBarcodeQR(printWebBean.x, printWebBean.y + 30, Rotation.Rotation0, printWebBean.printContent + "&i=" + (i + 1), printWebBean.level, printWebBean.num, printWebBean.qrMode);


                                break;

                            case 3:
                                //联单打印

                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                                String content = "";
                                // Counter text follows the shared a1, a2, a3 rule; both branches
                                // draw with identical sizes, so only the text differs.
                                if (config != null && config.print != null && config.print.printAllot != null && config.print.printAllot.a1 != null) {

                                    if (i == 0) {
                                        if (!StringUtil.isEmpty(config.print.printAllot.a1)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a1 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }


                                    } else if (i == 1) {

                                        if (!StringUtil.isEmpty(config.print.printAllot.a2)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a2 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }


                                    } else if (i == 2) {

                                        if (!StringUtil.isEmpty(config.print.printAllot.a3)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a3 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }

                                    } else {

                                        content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                    }

                                    if (printWebBean.Rotation == 0) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content, Rotation.Rotation0, 0, 0, 1);
                                    } else if (printWebBean.Rotation == 180) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content, Rotation.Rotation180, 0, 0, 1);
                                    }

                                } else {

                                    content = "第" + (i + 1) + "联,共" + copyCount + "联" + printWebBean.printContent;
                                    if (printWebBean.Rotation == 0) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content, Rotation.Rotation0, 0, 0, 1);
                                    } else if (printWebBean.Rotation == 180) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content, Rotation.Rotation180, 0, 0, 1);
                                    }
                                }


                                break;

                            case 5:
                                // 画线 left

                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));

                                // Start y shifted by 30; end_x and end_y passed unchanged.
                                labelEdit.printRectangle(printWebBean.x, printWebBean.y + 30, printWebBean.end_x, printWebBean.end_y, printWebBean.lineWidth);


                                break;
                            case 6:
                                //   居中显示

                                getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));

                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation0, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation0, 0, 0, 1);
                                    }
                                } else if (printWebBean.Rotation == 180) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation180, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", printWebBean.printContent, Rotation.Rotation180, 0, 0, 1);
                                    }
                                }

                                break;
                            case 10:

                                //自定义文字
                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));

                                ZLog.d("cpclbtmu", "printWebBean.printContent10  " + printWebBean.printContent);
                                String content10;
                                // Truncation to lineWidth characters; a lineWidth at or above the
                                // content length leaves it whole.
                                if (printWebBean.printContent.length() > printWebBean.lineWidth) {
                                    content10 = printWebBean.printContent.substring(0, printWebBean.lineWidth);

                                } else {
                                    content10 = printWebBean.printContent;
                                }

                                ZLog.d("cpclbtmu", "printWebBean.printContent10  " + content10);
                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content10, Rotation.Rotation0, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content10, Rotation.Rotation0, 0, 0, 1);
                                    }

                                } else if (printWebBean.Rotation == 180) {


                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content10, Rotation.Rotation180, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content10, Rotation.Rotation180, 0, 0, 1);
                                    }

                                }
                                break;
                            case 8:
                                //图片

                                Bitmap bitmap = ImageViewTool.base64ToBitmap(printWebBean.printContent);
                                labelEdit.printImage(printWebBean.x, printWebBean.y + 30, bitmap);


                                break;
                            case 9:
                                //居中自定义


                                getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));

                                ZLog.d("cpclbtmu", "printWebBean.printContent9  " + printWebBean.printContent);
                                String content9;
                                // Centred custom text cut to lineWidth characters, then drawn
                                // after CENTER.
                                if (printWebBean.printContent.length() > printWebBean.lineWidth) {
                                    content9 = printWebBean.printContent.substring(0, printWebBean.lineWidth);

                                } else {
                                    content9 = printWebBean.printContent;
                                }

                                ZLog.d("cpclbtmu", "content9    " + content9);
                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content9, Rotation.Rotation0, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content9, Rotation.Rotation0, 0, 0, 1);
                                    }

                                } else if (printWebBean.Rotation == 180) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content9, Rotation.Rotation180, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "5", content9, Rotation.Rotation180, 0, 0, 1);
                                    }

                                }
                                break;
                        }
                    }

                    // FORM with CR LF, one print call and one onSucceed per printed sheet.
                    getDeviceConnectt().write("FORM\r\n".getBytes("GB18030"));
                    printer.labelControl().print(1, 1);
                    if (back != null) {
                        back.onSucceed();
                    }

                }
            }


        }
    }


    /**
     * K329 label-editor layout with the BMTU32 structure: txtSize "7" draws with font "4" at 3, 3,
     * anything else with font "2" at 0, 0, so a larger size also switches the font. The counter
     * uses font "2" at 1, 0, 1 with the allot texts and 0, 0, 1 without them. Types 9 and 10 are
     * cut to lineWidth characters.
     */
    private synchronized void printLogoK329(final BarPrinter printer, final List<PrintWebBean> webBeans, int copyCount, final Config config, final List<NewPrints> newPrints, final PrinterCallBack back) throws InterruptedException, IOException {


        if (webBeans != null || newPrints != null) {

            if (newPrints != null && newPrints.size() > 0) {
                copyCount = newPrints.size();
            }

            List<PrintWebBean> beans = webBeans;
            for (int i = 0; i < copyCount; i++) {

                ILabelEdit labelEdit = printer.labelEdit();
                labelEdit.setColumn(1, 0);
                labelEdit.setLabelSize(570, 740);
                if (newPrints != null && newPrints.size() > 0) {

                    beans = newPrints.get(i).newdata;
                }

                // Empty element lists skip the sheet without a print call or onSucceed.
                if (beans.size() > 0) {


                    for (PrintWebBean printWebBean : beans) {


                        switch (printWebBean.type) {

                            case 1:
                                //文字
                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {

                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "4", printWebBean.printContent, Rotation.Rotation0, 3, 3, 1);
                                    } else {

                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", printWebBean.printContent, Rotation.Rotation0, 0, 0, 1);

                                    }

                                } else if (printWebBean.Rotation == 180) {

                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "4", printWebBean.printContent, Rotation.Rotation180, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", printWebBean.printContent, Rotation.Rotation180, 0, 0, 1);

                                    }

                                }

                                break;
                            case 2:
                                //二维码


                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                                labelEdit.printBarcodeQR(printWebBean.x, printWebBean.y + 30, Rotation.Rotation0, printWebBean.printContent + "&i=" + (i + 1), printWebBean.level, printWebBean.num, printWebBean.qrMode);


                                break;

                            case 3:
                                //联单打印

                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                                String content = "";
                                // Counter text follows the shared a1, a2, a3 rule used by every
                                // layout in this class.
                                if (config != null && config.print != null && config.print.printAllot != null && config.print.printAllot.a1 != null) {

                                    if (i == 0) {
                                        if (!StringUtil.isEmpty(config.print.printAllot.a1)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a1 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }


                                    } else if (i == 1) {

                                        if (!StringUtil.isEmpty(config.print.printAllot.a2)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a2 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }


                                    } else if (i == 2) {

                                        if (!StringUtil.isEmpty(config.print.printAllot.a3)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a3 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }

                                    } else {

                                        content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                    }

                                    if (printWebBean.Rotation == 0) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content, Rotation.Rotation0, 1, 0, 1);
                                    } else if (printWebBean.Rotation == 180) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content, Rotation.Rotation180, 1, 0, 1);
                                    }

                                } else {

                                    content = "第" + (i + 1) + "联,共" + copyCount + "联" + printWebBean.printContent;
                                    if (printWebBean.Rotation == 0) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content, Rotation.Rotation0, 0, 0, 1);

                                    } else if (printWebBean.Rotation == 180) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content, Rotation.Rotation180, 0, 0, 1);

                                    }
                                }


                                break;

                            case 5:
                                // 画线 left

                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));

                                // Start y shifted by 30; the end point is passed unchanged.
                                labelEdit.printRectangle(printWebBean.x, printWebBean.y + 30, printWebBean.end_x, printWebBean.end_y, printWebBean.lineWidth);


                                break;
                            case 6:
                                //   居中显示

                                getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));

                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "4", printWebBean.printContent, Rotation.Rotation0, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", printWebBean.printContent, Rotation.Rotation0, 0, 0, 1);
                                    }
                                } else if (printWebBean.Rotation == 180) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "4", printWebBean.printContent, Rotation.Rotation180, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", printWebBean.printContent, Rotation.Rotation180, 0, 0, 1);
                                    }
                                }

                                break;
                            case 8:
                                //图片

                                Bitmap bitmap = ImageViewTool.base64ToBitmap(printWebBean.printContent);
                                labelEdit.printImage(printWebBean.x, printWebBean.y + 30, bitmap);


                                break;
                            case 10:
                                //自定义内容
                                getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));

                                ZLog.d("cpclbtmu", "printWebBean.printContent10  " + printWebBean.printContent);
                                String content10;
                                // Content cut to its first lineWidth characters before drawing;
                                // printContent must be non-null.
                                if (printWebBean.printContent.length() > printWebBean.lineWidth) {
                                    content10 = printWebBean.printContent.substring(0, printWebBean.lineWidth);

                                } else {
                                    content10 = printWebBean.printContent;
                                }

                                ZLog.d("cpclbtmu", "printWebBean.printContent10  " + content10);
                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "4", content10, Rotation.Rotation0, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content10, Rotation.Rotation0, 0, 0, 1);
                                    }

                                } else if (printWebBean.Rotation == 180) {


                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "4", content10, Rotation.Rotation180, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content10, Rotation.Rotation180, 0, 0, 1);
                                    }

                                }
                                break;
                            case 9:
                                //居中自定义内容

                                getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));

                                ZLog.d("cpclbtmu", "printWebBean.printContent9  " + printWebBean.printContent);
                                String content9;
                                // Centred custom text cut the same way, with font "4" or "2"
                                // chosen by txtSize.
                                if (printWebBean.printContent.length() > printWebBean.lineWidth) {
                                    content9 = printWebBean.printContent.substring(0, printWebBean.lineWidth);

                                } else {
                                    content9 = printWebBean.printContent;
                                }

                                ZLog.d("cpclbtmu", "content9    " + content9);
                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "4", content9, Rotation.Rotation0, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content9, Rotation.Rotation0, 0, 0, 1);
                                    }

                                } else if (printWebBean.Rotation == 180) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "4", content9, Rotation.Rotation180, 3, 3, 1);
                                    } else {
                                        labelEdit.printText(printWebBean.x, printWebBean.y + 30, "2", content9, Rotation.Rotation180, 0, 0, 1);
                                    }

                                }
                                break;
                        }
                    }

                    // FORM with CR LF, one print call and one onSucceed per printed sheet.
                    getDeviceConnectt().write("FORM\r\n".getBytes("GB18030"));
                    printer.labelControl().print(1, 1);
                    if (back != null) {
                        back.onSucceed();
                    }

                }
            }


        }
    }





    /**
     * XD105BT entry with one reconnect-and-retry. On failure, an empty AppInfo.btAddress sends the
     * error straight to callBack. Otherwise connect() is called again on this thread and, if it
     * succeeds, the whole job runs once more on a Timer thread 200 ms later, a second failure
     * reporting 请关闭打印机重新连接. If reconnecting fails, the original exception is reported. The retry
     * starts from sheet 0, so sheets sent before the failure are sent again.
     */
    private synchronized void hyjWebPageNumber5(List<PrintWebBean> webBeans, final int printNumber, final Config config,final List<NewPrints> newPrints, final PrinterCallBack callBack) {


        try {

            printLogoXD105BT(getBarPrinterr(), webBeans, printNumber, config,newPrints, callBack);

        } catch (final Exception e) {

            // The address used for reconnecting comes from AppInfo.btAddress, not from the MAC
            // passed to the earlier connect() call.
            if (StringUtil.isEmpty(AppInfo.btAddress)) {
                callBack.onError(webBeans, printNumber, config, newPrints,e);
            } else {
                // 重新连接后延迟重试一次
                if (connect(AppInfo.btAddress)) {

                    // The retry task reads getBarPrinterr() and getDeviceConnectt() when it runs,
                    // and printLogoXD105BT is synchronized, so the task waits for any print job
                    // holding the lock before sending.
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {


                            try {
                                printLogoXD105BT(getBarPrinterr(), webBeans, printNumber, config,newPrints, callBack);
                            } catch (Exception ee) {
                                callBack.onError(webBeans, printNumber, config, newPrints,new Exception("请关闭打印机重新连接"));
                                ee.printStackTrace();
                            }


                        }
                    };


                    Timer timer = new Timer();

                    // schedule(task, 200) runs the retry once, 200 ms after this call, on the
                    // Timer's own thread; this wrapper returns without waiting for it.
                    timer.schedule(task, 200);


                } else {
                    if (callBack != null) {
                        callBack.onError(webBeans, printNumber, config, newPrints,e);
                    }

                }

            }

        }
    }

    /**
     * XD100 entry with the same reconnect-and-retry rules as the XD105BT entry: an immediate error
     * when AppInfo.btAddress is empty, a reconnect, then one delayed full rerun from sheet 0 whose
     * failure reports 请关闭打印机重新连接, and the original exception when reconnecting fails.
     */
    private synchronized void hyjWebPageNumber7(List<PrintWebBean> webBeans, final int printNumber, final Config config,final List<NewPrints> newPrints, final PrinterCallBack callBack) {

        try {

            printLogoXD100(getBarPrinterr(), webBeans, printNumber, config,newPrints, callBack);

        } catch (final Exception e) {

            if (StringUtil.isEmpty(AppInfo.btAddress)) {
                callBack.onError(webBeans, printNumber, config,newPrints, e);
            } else {
                // 重新连接后延迟重试一次
                if (connect(AppInfo.btAddress)) {

                    // Like the XD105BT retry, this task reads the link when it runs and waits on
                    // the instance lock before printing.
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {


                            try {
                                printLogoXD100(getBarPrinterr(), webBeans, printNumber, config,newPrints, callBack);
                            } catch (Exception ee) {
                                callBack.onError(webBeans, printNumber, config, newPrints,new Exception("请关闭打印机重新连接"));
                                ee.printStackTrace();
                            }


                        }
                    };


                    Timer timer = new Timer();

                    timer.schedule(task, 200);


                } else {
                    if (callBack != null) {
                        callBack.onError(webBeans, printNumber, config, newPrints,e);
                    }

                }

            }

        }
    }



    /**
     * XD105BT layout built from command text instead of the label editor. Each sheet starts a
     * StringBuffer with PrintDevManager's printTitle() header, appends one TEXT, QRCODE or BOX
     * line per element, ends with PRINT 1,1 and sends the sheet through CPCLManager as GB18030 on
     * the stored link. Every x is shifted by 130 and every y by 45. Sheet and copy rules match the
     * other layouts: newPrints entries set the sheet count and each sheet's elements.
     */
    private synchronized void printLogoXD105BT(final BarPrinter printer, final List<PrintWebBean> webBeans, int copyCount, final Config config, List<NewPrints> newPrints, final PrinterCallBack back) throws InterruptedException, IOException {


        if (webBeans != null || newPrints != null) {

            if (newPrints != null && newPrints.size() > 0) {
                copyCount = newPrints.size();
            }

            List<PrintWebBean> beans = webBeans;
            for (int i = 0; i < copyCount; i++) {

                // A new buffer per sheet, so each sheet is sent as its own complete command block
                // with its own header and PRINT line.
                StringBuffer buffer = new StringBuffer();

                String content = "";

                buffer.append(PrintDevManager.getInstance().printTitle());

                if (newPrints != null && newPrints.size() > 0) {

                    beans = newPrints.get(i).newdata;
                }


                // An empty element list skips the sheet: nothing is sent, not even the header, and
                // onSucceed is not called.
                if (beans.size() > 0) {


                    for (PrintWebBean printWebBean : beans) {


                        switch (printWebBean.type) {

                            case 1:
                                //文字
                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {

                                        // Example: x 10, y 20, txtSize "7" and content AB give
                                        // TEXT 140,65,"0",0,2,2,"AB" followed by CR LF. Rotation
                                        // is written as 0 or 180 in the fourth field, and any
                                        // other Rotation value appends no line for the element.
                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, "\"0\"", 0, 2, 2, "\"" + printWebBean.printContent + "\""));
                                    } else {

                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, "\"0\"", 0, 1, 1, "\"" + printWebBean.printContent + "\""));

                                    }

                                } else if (printWebBean.Rotation == 180) {

                                    if ("7".equals(printWebBean.txtSize)) {
                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, "\"0\"", 180, 2, 2, "\"" + printWebBean.printContent + "\""));

                                    } else {
                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, "\"0\"", 180, 1, 1, "\"" + printWebBean.printContent + "\""));

                                    }

                                }

                                break;
                            case 2:
                                //二维码
                                buffer.append(String.format("QRCODE %d,%d,%s,%d,A,0,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, printWebBean.level, printWebBean.num, "\"" + printWebBean.printContent + "&i=" + (i + 1) + "\""));


                                break;

                            case 3:
                                //联单打印

                                if (config != null && config.print != null && config.print.printAllot != null && config.print.printAllot.a1 != null) {

                                    if (i == 0) {
                                        if (!StringUtil.isEmpty(config.print.printAllot.a1)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a1 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }


                                    } else if (i == 1) {

                                        if (!StringUtil.isEmpty(config.print.printAllot.a2)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a2 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }


                                    } else if (i == 2) {

                                        if (!StringUtil.isEmpty(config.print.printAllot.a3)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a3 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }

                                    } else {
                                        content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                    }

                                    if (printWebBean.Rotation == 0) {
                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, "\"0\"", 0, 1, 1, "\"" + content + "\""));

                                    } else if (printWebBean.Rotation == 180) {

                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, "\"0\"", 180, 1, 1, "\"" + content + "\""));
                                    }

                                } else {
                                    content = "第" + (i + 1) + "联,共" + copyCount + "联" + printWebBean.printContent;

                                    if (printWebBean.Rotation == 0) {


                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, "\"0\"", 0, 1, 1, "\"" + content + "\""));
                                    } else if (printWebBean.Rotation == 180) {
                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, "\"0\"", 180, 1, 1, "\"" + content + "\""));


                                    }
                                }


                                break;

                            case 5:
                                // 画线

                                buffer.append(String.format("BOX %d,%d,%d,%d,%d\r\n", printWebBean.x + 130, printWebBean.y + 45, (printWebBean.x + 130) + printWebBean.end_x, (printWebBean.y + 45) + printWebBean.end_y, printWebBean.lineWidth));



                                break;
                            //   居中显示
                            case 6:


                                // Centres by estimated width and ignores the element's own x. With
                                // getStrlength returning 10, cx is (550 - 230) / 2 = 160 and the
                                // TEXT x is 290; with 30, cx is (550 - 690) / 2 = -70 and x is 60.
                                // Only type 6 reaches this line, using the untruncated content.
                                int cx = (550 - (StringUtil.getStrlength(printWebBean.printContent) * 23)) / 2;
                                if (printWebBean.Rotation == 0) {

                                    if ("7".equals(printWebBean.txtSize)) {

                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", cx + 130, printWebBean.y + 45, "\"0\"", 0, 2, 2, "\"" + printWebBean.printContent + "\""));
                                    } else {
                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", cx + 130, printWebBean.y + 45, "\"0\"", 0, 1, 1, "\"" + printWebBean.printContent + "\""));

                                    }

                                } else if (printWebBean.Rotation == 180) {
                                    if ("7".equals(printWebBean.txtSize)) {

                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", cx + 130, printWebBean.y + 45, "\"0\"", 180, 2, 2, "\"" + printWebBean.printContent + "\""));
                                    } else {

                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", cx + 130, printWebBean.y + 45, "\"0\"", 180, 1, 1, "\"" + printWebBean.printContent + "\""));


                                    }

                                }

                                break;
                            case 10:
                                //自定义                          文本
                                ZLog.d("cpclbtmu", "printWebBean.printContent10  " + printWebBean.printContent);
                                String content10;
                                // Custom left text is cut to lineWidth characters before
                                // formatting; printContent must be non-null.
                                if (printWebBean.printContent.length() > printWebBean.lineWidth) {
                                    content10 = printWebBean.printContent.substring(0, printWebBean.lineWidth);

                                } else {
                                    content10 = printWebBean.printContent;
                                }

                                ZLog.d("cpclbtmu", "printWebBean.printContent10  " + content10);
                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, "\"0\"", 0, 2, 2, "\"" + content10 + "\""));
                                    } else {
                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, "\"0\"", 0, 1, 1, "\"" + content10 + "\""));
                                    }

                                } else if (printWebBean.Rotation == 180) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, "\"0\"", 180, 2, 2, "\"" + content10 + "\""));
                                    } else {
                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, "\"0\"", 180, 1, 1, "\"" + content10 + "\""));
                                    }
                                }
                                break;
                            case 9:
                                //统一居中处理                                文长

                                ZLog.d("cpclbtmu", "printWebBean.printContent9  " + printWebBean.printContent);
                                String content9;

                                if (printWebBean.printContent.length() > printWebBean.lineWidth) {
                                    content9 = printWebBean.printContent.substring(0, printWebBean.lineWidth);

                                } else {
                                    content9 = printWebBean.printContent;
                                }

                                ZLog.d("cpclbtmu", "content9    " + content9);

                                // Centring here measures the truncated text, so the cut string,
                                // not the original, is centred. Example: content cut to 8 with
                                // getStrlength returning 16 gives (550 - 368) / 2 = 91, then x
                                // 221.
                                int cx9 = (550 - (StringUtil.getStrlength(content9) * 23)) / 2;

                                if (printWebBean.Rotation == 0) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", cx9 + 130, printWebBean.y + 45, "\"0\"", 0, 2, 2, "\"" + content9 + "\""));
                                    } else {
                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", cx9 + 130, printWebBean.y + 45, "\"0\"", 0, 1, 1, "\"" + content9 + "\""));
                                    }

                                } else if (printWebBean.Rotation == 180) {
                                    if ("7".equals(printWebBean.txtSize)) {
                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", cx9 + 130, printWebBean.y + 45, "\"0\"", 180, 2, 2, "\"" + content9 + "\""));
                                    } else {
                                        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", cx9 + 130, printWebBean.y + 45, "\"0\"", 180, 1, 1, "\"" + content9 + "\""));
                                    }

                                }

                                break;
                        }
                    }


                    // PRINT 1,1 closes the sheet's block. Each sheet is sent separately, so an
                    // IOException while sending sheet 2 leaves sheet 1 already sent and its
                    // onSucceed already called.
                    buffer.append("PRINT 1,1\r\n");
                    DeviceConnect deviceConnect = getDeviceConnectt();
                    // The link is read at send time, so after a reconnect the retry sends on the
                    // new link; a null link at this point ends the job in the caller's catch.
                    CPCLManager.getInstance().print(buffer.toString(), "GB18030", deviceConnect);
                    if (back != null) {
                        back.onSucceed();
                    }

                }
            }


        }
    }

    /**
     * XD100 command-text layout: the same buffers, header, 130 and 45 offsets, BOX rule and
     * per-sheet sending as XD105BT. TEXT lines use font "9" with 1 in the fourth field and sizes
     * 48, 48 for txtSize "7" or 24, 24 otherwise, and the element's Rotation is never read, so a
     * 180 element prints like a 0 one.
     */
    private synchronized void printLogoXD100(final BarPrinter printer, final List<PrintWebBean> webBeans, int copyCount, final Config config, List<NewPrints> newPrints, final PrinterCallBack back) throws InterruptedException, IOException {


        if (webBeans != null || newPrints != null) {


            if (newPrints != null && newPrints.size() > 0) {
                copyCount = newPrints.size();
            }

            List<PrintWebBean> beans = webBeans;

            //打印张数
            for (int i = 0; i < copyCount; i++) {

                StringBuffer buffer = new StringBuffer();

                String content = "";

                // Same header from PrintDevManager as the XD105BT layout, written once at the top
                // of each sheet's buffer.
                buffer.append(PrintDevManager.getInstance().printTitle());

                if (newPrints != null && newPrints.size() > 0) {

                    beans = newPrints.get(i).newdata;
                }



                // An empty element list skips the sheet entirely, header included.
                if (beans.size() > 0) {


                    for (PrintWebBean printWebBean : beans) {


                        switch (printWebBean.type) {

                            case 1:
                                //文字
                                if ("7".equals(printWebBean.txtSize)) {
                                    buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, "\"9\"", 1, 48, 48, "\"" + printWebBean.printContent + "\""));

                                } else {
                                    buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, "\"9\"", 1, 24, 24, "\"" + printWebBean.printContent + "\""));

                                }
                                break;
                            case 2:
                                //二维码
                                buffer.append(String.format("QRCODE %d,%d,%s,%d,A,0,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, printWebBean.level, printWebBean.num, "\"" + printWebBean.printContent + "&i=" + (i + 1) + "\""));


                                break;

                            case 3:
                                //联单打印

                                if (config != null && config.print != null && config.print.printAllot != null && config.print.printAllot.a1 != null) {

                                    if (i == 0) {
                                        if (!StringUtil.isEmpty(config.print.printAllot.a1)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a1 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }


                                    } else if (i == 1) {

                                        if (!StringUtil.isEmpty(config.print.printAllot.a2)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a2 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }


                                    } else if (i == 2) {

                                        if (!StringUtil.isEmpty(config.print.printAllot.a3)) {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联(" + config.print.printAllot.a3 + ")";
                                        } else {
                                            content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                        }

                                    } else {

                                        content = "第" + (i + 1) + "联,共" + copyCount + "联";
                                    }

                                    buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, "\"9\"", 1, 24, 24, "\"" + content + "\""));


                                } else {
                                    content = "第" + (i + 1) + "联,共" + copyCount + "联" + printWebBean.printContent;

                                    buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, "\"9\"", 1, 24, 24, "\"" + content + "\""));

                                }


                                break;

                            case 5:
                                // 画线

                                buffer.append(String.format("BOX %d,%d,%d,%d,%d\r\n", printWebBean.x + 130, printWebBean.y + 45, (printWebBean.x + 130) + printWebBean.end_x, (printWebBean.y + 45) + printWebBean.end_y, printWebBean.lineWidth));



                                break;
                            case 6:
                                ZLog.d("cpclbtmu", "printWebBean.printContent6  " + printWebBean.printContent);
                                // Type 6 is centred on its full content with the same formula as
                                // XD105BT: getStrlength 10 gives cx 160 and x 290.
                                int cx6 = (550 - (StringUtil.getStrlength(printWebBean.printContent) * 23)) / 2;

                                if ("7".equals(printWebBean.txtSize)) {

                                    buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", cx6 + 130, printWebBean.y + 45, "\"9\"", 1, 48, 48, "\"" + printWebBean.printContent + "\""));
                                } else {
                                    buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", cx6 + 130, printWebBean.y + 45, "\"9\"", 1, 24, 24, "\"" + printWebBean.printContent + "\""));
                                }

                                break;
                            case 10:
                                //自定义                          文本
                                ZLog.d("cpclbtmu", "printWebBean.printContent10  " + printWebBean.printContent);
                                String content10;
                                // Custom left text is cut to lineWidth characters before
                                // formatting, as in the XD105BT layout.
                                if (printWebBean.printContent.length() > printWebBean.lineWidth) {
                                    content10 = printWebBean.printContent.substring(0, printWebBean.lineWidth);

                                } else {
                                    content10 = printWebBean.printContent;
                                }

                                ZLog.d("cpclbtmu", "printWebBean.printContent10  " + content10);
                                if ("7".equals(printWebBean.txtSize)) {
                                    buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, "\"9\"", 1, 48, 48, "\"" + content10 + "\""));
                                } else {
                                    buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", printWebBean.x + 130, printWebBean.y + 45, "\"9\"", 1, 24, 24, "\"" + content10 + "\""));
                                }


                                break;
                            case 9:
                                //统一居中处理                                文长

                                ZLog.d("cpclbtmu", "printWebBean.printContent9  " + printWebBean.printContent);
                                String content9;

                                if (printWebBean.printContent.length() > printWebBean.lineWidth) {
                                    content9 = printWebBean.printContent.substring(0, printWebBean.lineWidth);

                                } else {
                                    content9 = printWebBean.printContent;
                                }

                                ZLog.d("cpclbtmu", "content9    " + content9);

                                // Centring uses the truncated text: getStrlength 12 gives (550 -
                                // 276) / 2 = 137 and x 267.
                                int cx9 = (550 - (StringUtil.getStrlength(content9) * 23)) / 2;

                                if ("7".equals(printWebBean.txtSize)) {

                                    buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", cx9 + 130, printWebBean.y + 45, "\"9\"", 1, 48, 48, "\"" + content9 + "\""));
                                } else {
                                    buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", cx9 + 130, printWebBean.y + 45, "\"9\"", 1, 24, 24, "\"" + content9 + "\""));
                                }

                                break;

                        }
                    }


                    buffer.append("PRINT 1,1\r\n");
                    DeviceConnect deviceConnect = getDeviceConnectt();
                    // The full command text of each sheet is logged before it is sent, header and
                    // PRINT line included.
                    Log.d("XD100", buffer.toString());
                    CPCLManager.getInstance().print(buffer.toString(), "GB18030", deviceConnect);
                    if (back != null) {
                        back.onSucceed();
                    }

                }
            }


        }
    }


    /**
     * Offline UP321 print: builds positioned elements from the PrintBean and prints them with
     * printUP321XBY. Blank title, qrcode, ordernumber and dumperCompany are replaced with empty
     * strings on the caller's PrintBean, so those fields stay changed after the call. Exceptions
     * anywhere, including inside printUP321XBY, are only written to the stack trace and never
     * reach the callback.
     */
    private void hyjApplyOffline(final BarPrinter printer, final PrintBean printBean, final int copyCount, final PrinterCallBack back) {
        try {

            List<PrintWebBean> webBeans = new ArrayList<>();

            // A null PrintBean builds and prints nothing and calls no callback.
            if (printBean != null) {


                if (StringUtil.isEmpty(printBean.title)) {
                    printBean.title = "";
                }

                // 小票标题
                PrintWebBean title = new PrintWebBean(6, 0, 30, "2", printBean.title, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                webBeans.add(title);

                // print_type below 5 puts the QR element at 30 and the order and company text at
                // 170 in the second argument; 5 and above swap them to 420 and 30. Everything from
                // the plate row down is the same in both cases.
                if (printBean.printConfig.print_type < 5) {
                    //二维码
                    if (StringUtil.isEmpty(printBean.qrcode)) {
                        printBean.qrcode = "";
                    }

                    // The QR element carries the ticket's own qrcode; printUP321XBY still appends
                    // &i= and the sheet number when it draws it.
                    PrintWebBean qrcode = new PrintWebBean(2, 30, 110, "0", printBean.qrcode, Rotation.Rotation0.getRotation(), 1, 1, QRLevel.QR_LEVEL_L.getLevel(), QRMode.QR_MODE_ENHANCED.getMode(), 0, 4, 0, 0, 0, false);
                    webBeans.add(qrcode);

                    //小票编号
                    if (StringUtil.isEmpty(printBean.ordernumber)) {
                        printBean.ordernumber = "";
                    }
                    PrintWebBean ordernumber = new PrintWebBean(1, 170, 120, "3", "工单:" + printBean.ordernumber, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                    webBeans.add(ordernumber);

                    //土方单位
                    if (!StringUtil.isEmpty(printBean.dumperCompany)) {


                        // Company names over 10 characters are split: the labelled row takes the
                        // first 10 and a second element, placed at 280 and 215, takes the rest.
                        // Example: a 14-character name gives 10 plus 4, with no limit on the
                        // second part's length.
                        if (printBean.dumperCompany.length() > 10) {
                            String python = printBean.dumperCompany.substring(0, 10);
                            PrintWebBean dumperCompany = new PrintWebBean(1, 170, 190, "3", "土方单位:" + python, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                            webBeans.add(dumperCompany);

                            String python2 = printBean.dumperCompany.substring(10);
                            PrintWebBean python_two = new PrintWebBean(1, 280, 215, "3", python2, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                            webBeans.add(python_two);
                        } else {
                            PrintWebBean dumperCompany = new PrintWebBean(1, 170, 190, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                            webBeans.add(dumperCompany);
                        }
                    } else {
                        // An empty company name is stored back on the PrintBean as an empty
                        // string, and the labelled row still prints with nothing after the label.
                        printBean.dumperCompany = "";
                        PrintWebBean dumperCompany = new PrintWebBean(1, 170, 190, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                        webBeans.add(dumperCompany);
                    }

                } else {
                    //二维码
                    if (StringUtil.isEmpty(printBean.qrcode)) {
                        printBean.qrcode = "";
                    }
                    PrintWebBean qrcode = new PrintWebBean(2, 420, 110, "0", printBean.qrcode, Rotation.Rotation0.getRotation(), 1, 1, QRLevel.QR_LEVEL_L.getLevel(), QRMode.QR_MODE_ENHANCED.getMode(), 0, 4, 0, 0, 0, false);
                    webBeans.add(qrcode);


                    //小票编号
                    if (StringUtil.isEmpty(printBean.ordernumber)) {
                        printBean.ordernumber = "";
                    }
                    PrintWebBean ordernumber = new PrintWebBean(1, 30, 120, "3", "工单:" + printBean.ordernumber, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                    webBeans.add(ordernumber);

                    //土方单位
                    if (!StringUtil.isEmpty(printBean.dumperCompany)) {

                        // Same 10-character split as the other branch, with the continuation
                        // placed at 140 instead of 280.
                        if (printBean.dumperCompany.length() > 10) {
                            String python = printBean.dumperCompany.substring(0, 10);
                            PrintWebBean dumperCompany = new PrintWebBean(1, 30, 190, "3", "土方单位:" + python, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                            webBeans.add(dumperCompany);

                            String python2 = printBean.dumperCompany.substring(10);
                            PrintWebBean python_two = new PrintWebBean(1, 140, 215, "3", python2, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                            webBeans.add(python_two);

                        } else {
                            PrintWebBean dumperCompany = new PrintWebBean(1, 30, 190, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                            webBeans.add(dumperCompany);
                        }

                    } else {
                        printBean.dumperCompany = "";
                        PrintWebBean dumperCompany = new PrintWebBean(1, 30, 190, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                        webBeans.add(dumperCompany);
                    }

                }

                // po tracks the position value of the last added row; each later row goes at po +
                // 40 and then moves po there. Example with every optional row on and a short fleet
                // name: plate 260, fleet 300, driver 340, release 380, method 420, soil type 460,
                // entry time 500, exit time 540, print time 580, counter 620.
                int po=260;

                    // printCarhopper 1 appends the carhopper value and 方 in brackets after the
                    // plate; any other value prints the plate alone. The plate row always sits at
                    // 260.
                    if (printBean.printConfig.printCarhopper == 1) {
                        //泥头车牌
                        PrintWebBean carhopper = new PrintWebBean(1, 30, po, "3", "泥头车牌: " + printBean.platenumber + "(" + printBean.carhopper + "方)", Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                        webBeans.add(carhopper);

                    } else {
                        //泥头车牌
                        PrintWebBean carhopper = new PrintWebBean(1, 30, po, "3", "泥头车牌: " + printBean.platenumber, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                        webBeans.add(carhopper);

                    }
                    // Fleet names over 17 characters are split: the first 17 at po + 40 and the
                    // rest at po + 120, after which po moves by 120 rather than 40. Example: a
                    // 20-character name puts 17 at 300 and 3 at 380, and the next row goes at 420.
                    // carCompanyInfo must be non-null when printInCaptain is 1.
                    if (printBean.printConfig.printInCaptain == 1) {

                        //车队名称

                        if (printBean.carCompanyInfo.length() > 17) {
                            String carCompanyInfo = printBean.carCompanyInfo.substring(0, 17);
                            PrintWebBean carCompany = new PrintWebBean(1, 30, po + 40, "3", "车队名称: " + carCompanyInfo, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                            webBeans.add(carCompany);

                            String carCompanyInfo2 = printBean.carCompanyInfo.substring(17);
                            PrintWebBean carCompany2 = new PrintWebBean(1, 150, po + 120, "3", carCompanyInfo2, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                            webBeans.add(carCompany2);

                            po = po + 120;


                        } else {
                            //车队名称
                            PrintWebBean carCompany = new PrintWebBean(1, 30, po + 40, "3", "车队名称: " + printBean.carCompanyInfo, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                            webBeans.add(carCompany);

                            po = po + 40;
                        }

                    }


                    // The driver row is added only when printDriver is 1; otherwise the following
                    // rows move up by 40.
                    if (printBean.printConfig.printDriver == 1) {

                        //驾驶司机
                        PrintWebBean driver = new PrintWebBean(1, 30, po + 40, "3", "驾驶司机: " + printBean.driver, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                        webBeans.add(driver);
                        po = po + 40;

                    }

                    //放行人员
                    PrintWebBean releaseperson = new PrintWebBean(1, 30, po + 40, "3", "放行人员: " + printBean.releaseperson, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                    webBeans.add(releaseperson);
                    po = po + 40;

                    //倒土方式
                    PrintWebBean Poursoiltype = new PrintWebBean(1, 30, po + 40, "3", "倒土方式: " + printBean.Poursoiltype, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                    webBeans.add(Poursoiltype);
                    po = po + 40;

                    //渣土类型
                    PrintWebBean soiltype = new PrintWebBean(1, 30, po + 40, "3", "渣土类型: " + printBean.soiltype, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                    webBeans.add(soiltype);
                    po = po + 40;


                    // The entry-time row needs both printInTime 1 and a non-empty intime; either
                    // one missing drops the row and closes the gap.
                    if (printBean.printConfig.printInTime == 1&&!StringUtil.isEmpty(printBean.intime)) {
                        //入场时间
                        PrintWebBean intime = new PrintWebBean(1, 30, po + 40, "3", "入场时间: " + printBean.intime, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                        webBeans.add(intime);
                        po = po + 40;
                    }


                    // printWorkType 1 prints the exit time alone; any other value appends workType
                    // in brackets.
                    if (printBean.printWorkType == 1) {
                        //出场时间
                        PrintWebBean outtime = new PrintWebBean(1, 30, po + 40, "3", "出场时间: " + printBean.outtime, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                        webBeans.add(outtime);
                        po = po + 40;

                    } else {
                        //出场时间
                        PrintWebBean outtime = new PrintWebBean(1, 30, po + 40, "3", "出场时间: " + printBean.outtime + "(" + printBean.workType + ")", Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                        webBeans.add(outtime);
                        po = po + 40;
                    }

                    //打印时间
                    String date =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    // A non-empty remark or an amount of 0 prints the time alone; otherwise the
                    // amount is appended, so amount 2 gives the time followed by (第2次).
                    if (!StringUtil.isEmpty(printBean.remark)) {
                        PrintWebBean printtime = new PrintWebBean(1, 30, po + 40, "3", "打印时间: " + date, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                        webBeans.add(printtime);
                        po = po + 40;
                    } else if (printBean.amount == 0) {
                        PrintWebBean printtime = new PrintWebBean(1, 30, po + 40, "3", "打印时间: " + date, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                        webBeans.add(printtime);
                        po = po + 40;
                    } else {
                        PrintWebBean printtime = new PrintWebBean(1, 30, po + 40, "3", "打印时间: " + date + "(第" + printBean.amount + "次)", Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                        webBeans.add(printtime);
                        po = po + 40;
                    }

                    //联单
                    PrintWebBean form = new PrintWebBean(3, 30, po + 40, "3", "(电子联单)", 0, 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                    webBeans.add(form);
                    //图片类型

                    if (printBean.printConfig.printLogo == 1) {
                        // The logo is looked up as stored JSON under logoBase64_ plus printId. A
                        // missing entry or empty value adds no image; a stored value without a
                        // base64 field makes getString throw JSONException, which ends in the
                        // outer catch and cancels the whole print.
                        String key = "logoBase64_" + printBean.printId;
                        SaveWebBean webBean = SaveWebManager.getInstace().getSaveWebBean(key);
                        String logo = null;

                        if (webBean != null) {
                            logo = webBean.value;
                        }


                        if (!StringUtil.isEmpty(logo)) {
                            JSONObject object = new JSONObject(logo);
                            String base64 = object.getString("base64");

                            if (!StringUtil.isEmpty(logo)) {
                                PrintWebBean picture = new PrintWebBean(8, 440, 540, "3", base64, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                                webBeans.add(picture);
                            }
                        }


                    }



                // Nothing prints when printCount is 0 or below, and the callback hears nothing.
                // config.print is the PrintBean's own printConfig object, so setting print_type to
                // 100 changes it for anyone else holding it until the finally block restores the
                // saved value, which it does even when printing throws.
                if (printBean.printConfig.printCount > 0) {

                    Config config = new Config();
                    config.print = printBean.printConfig;
                    int printType = config.print.print_type;
                    config.print.print_type = 100;
                    try {
                        // null newPrints makes printUP321XBY print the same element list copyCount
                        // times, with the counter and QR suffix changing per sheet.
                        printUP321XBY(printer, webBeans, copyCount, config, null, back);
                    } finally {
                        config.print.print_type = printType;
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline BMTU32 print, built like hyjApplyOffline but printed through printLogoBMTU32. The
     * title uses size "7" and most rows "2", with "3" only on the order and company rows of the
     * wide layout and on the logo. printLogoBMTU32 only tests for "7", so the title prints at 3, 3
     * and every other row at 0, 0. Exceptions are caught and discarded without any log or
     * callback.
     */
    private void hyjApplyOffline2(final BarPrinter printer, final PrintBean printBean, final int copyCount, final PrinterCallBack back) {
        try {

            List<PrintWebBean> webBeans = new ArrayList<>();
            // A null PrintBean prints nothing; blank title, qrcode, ordernumber and dumperCompany
            // are written back as empty strings on the caller's bean.
            if (printBean != null) {


                if (StringUtil.isEmpty(printBean.title)) {
                    printBean.title = "";
                }

                // 小票标题
                PrintWebBean title = new PrintWebBean(6, 0, 30, "7", printBean.title, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                webBeans.add(title);

                // The below-5 print_type branch splits the company name at 12 characters; the
                // 5-and-above branch below keeps the split at 10.
                if (printBean.printConfig.print_type < 5) {
                    //二维码
                    if (StringUtil.isEmpty(printBean.qrcode)) {
                        printBean.qrcode = "";
                    }

                    PrintWebBean qrcode = new PrintWebBean(2, 30, 110, "0", printBean.qrcode, Rotation.Rotation0.getRotation(), 1, 1, QRLevel.QR_LEVEL_L.getLevel(), QRMode.QR_MODE_ENHANCED.getMode(), 0, 4, 0, 0, 0, false);
                    webBeans.add(qrcode);

                    //小票编号
                    if (StringUtil.isEmpty(printBean.ordernumber)) {
                        printBean.ordernumber = "";
                    }
                    PrintWebBean ordernumber = new PrintWebBean(1, 170, 120, "2", "工单:" + printBean.ordernumber, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);

                    webBeans.add(ordernumber);

                    //土方单位
                    if (!StringUtil.isEmpty(printBean.dumperCompany)) {


                        // Example: a 15-character name gives 12 on the labelled row and 3 on the
                        // continuation at 280 and 215.
                        if (printBean.dumperCompany.length() > 12) {
                            String python = printBean.dumperCompany.substring(0, 12);
                            PrintWebBean dumperCompany = new PrintWebBean(1, 170, 190, "2", "土方单位:" + python, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                            webBeans.add(dumperCompany);

                            String python2 = printBean.dumperCompany.substring(12);
                            PrintWebBean python_two = new PrintWebBean(1, 280, 215, "2", python2, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                            webBeans.add(python_two);
                        } else {
                            PrintWebBean dumperCompany = new PrintWebBean(1, 170, 190, "2", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                            webBeans.add(dumperCompany);
                        }
                    } else {
                        printBean.dumperCompany = "";
                        PrintWebBean dumperCompany = new PrintWebBean(1, 170, 190, "2", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                        webBeans.add(dumperCompany);
                    }

                } else {
                    //二维码
                    if (StringUtil.isEmpty(printBean.qrcode)) {
                        printBean.qrcode = "";
                    }
                    PrintWebBean qrcode = new PrintWebBean(2, 420, 110, "0", printBean.qrcode, Rotation.Rotation0.getRotation(), 1, 1, QRLevel.QR_LEVEL_L.getLevel(), QRMode.QR_MODE_ENHANCED.getMode(), 0, 4, 0, 0, 0, false);
                    webBeans.add(qrcode);

                    //小票编号
                    if (StringUtil.isEmpty(printBean.ordernumber)) {
                        printBean.ordernumber = "";
                    }
                    PrintWebBean ordernumber = new PrintWebBean(1, 30, 120, "3", "工单:" + printBean.ordernumber, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                    webBeans.add(ordernumber);

                    //土方单位
                    if (!StringUtil.isEmpty(printBean.dumperCompany)) {

                        if (printBean.dumperCompany.length() > 10) {
                            String python = printBean.dumperCompany.substring(0, 10);
                            PrintWebBean dumperCompany = new PrintWebBean(1, 30, 190, "3", "土方单位:" + python, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                            webBeans.add(dumperCompany);


                            String python2 = printBean.dumperCompany.substring(10);
                            PrintWebBean python_two = new PrintWebBean(1, 140, 215, "3", python2, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                            webBeans.add(python_two);

                        } else {

                            PrintWebBean dumperCompany = new PrintWebBean(1, 30, 190, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                            webBeans.add(dumperCompany);
                        }

                    } else {
                        printBean.dumperCompany = "";
                        PrintWebBean dumperCompany = new PrintWebBean(1, 30, 190, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                        webBeans.add(dumperCompany);
                    }

                }

                // Rows stack from 260 in steps of 40 exactly as in hyjApplyOffline, with the
                // 17-character fleet split moving po by 120.
                int po = 260;

                if (printBean.printConfig.printCarhopper == 1) {
                    //泥头车牌
                    PrintWebBean carhopper = new PrintWebBean(1, 30, po, "2", "泥头车牌: " + printBean.platenumber + "(" + printBean.carhopper + "方)", Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                    webBeans.add(carhopper);

                } else {
                    //泥头车牌
                    PrintWebBean carhopper = new PrintWebBean(1, 30, po, "2", "泥头车牌: " + printBean.platenumber, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                    webBeans.add(carhopper);

                }
                if (printBean.printConfig.printInCaptain == 1) {

                    //车队名称
                    String carCompanyInfo;
                    // carCompanyInfo must be non-null when printInCaptain is 1; both branches fill
                    // the local variable before the labelled row is built.
                    if (printBean.carCompanyInfo.length() > 17) {
                         carCompanyInfo = printBean.carCompanyInfo.substring(0, 17);
                        PrintWebBean carCompany = new PrintWebBean(1, 30, po + 40, "2", "车队名称: " + carCompanyInfo, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                        webBeans.add(carCompany);

                        String carCompanyInfo2 = printBean.carCompanyInfo.substring(17);
                        PrintWebBean carCompany2 = new PrintWebBean(1, 150, po + 120, "2", carCompanyInfo2, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                        webBeans.add(carCompany2);

                        po = po + 120;


                    } else {
                        //车队名称
                         carCompanyInfo = printBean.carCompanyInfo;
                        PrintWebBean carCompany = new PrintWebBean(1, 30, po + 40, "2", "车队名称: " + carCompanyInfo, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                        webBeans.add(carCompany);

                        po = po + 40;
                    }

                }


                if (printBean.printConfig.printDriver == 1) {

                    //驾驶司机
                    PrintWebBean driver = new PrintWebBean(1, 30, po + 40, "2", "驾驶司机: " + printBean.driver, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                    webBeans.add(driver);
                    po = po + 40;

                }

                //放行人员
                PrintWebBean releaseperson = new PrintWebBean(1, 30, po + 40, "2", "放行人员: " + printBean.releaseperson, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                webBeans.add(releaseperson);
                po = po + 40;

                //倒土方式
                PrintWebBean Poursoiltype = new PrintWebBean(1, 30, po + 40, "2", "倒土方式: " + printBean.Poursoiltype, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                webBeans.add(Poursoiltype);
                po = po + 40;

                //渣土类型
                PrintWebBean soiltype = new PrintWebBean(1, 30, po + 40, "2", "渣土类型: " + printBean.soiltype, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                webBeans.add(soiltype);
                po = po + 40;


                // Entry time needs printInTime 1 and a non-empty intime, as in the UP321 offline
                // path.
                if (printBean.printConfig.printInTime == 1&&!StringUtil.isEmpty(printBean.intime)) {
                    //入场时间
                    PrintWebBean intime = new PrintWebBean(1, 30, po + 40, "2", "入场时间: " + printBean.intime, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                    webBeans.add(intime);

                    po = po + 40;


                }

                if (printBean.printWorkType == 1) {
                    //出场时间
                    PrintWebBean outtime = new PrintWebBean(1, 30, po + 40, "2", "出场时间: " + printBean.outtime, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                    webBeans.add(outtime);
                    po = po + 40;

                } else {
                    //出场时间
                    PrintWebBean outtime = new PrintWebBean(1, 30, po + 40, "2", "出场时间: " + printBean.outtime + "(" + printBean.workType + ")", Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                    webBeans.add(outtime);
                    po = po + 40;
                }

                //打印时间
                String date =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                if (!StringUtil.isEmpty(printBean.remark)) {
                    PrintWebBean printtime = new PrintWebBean(1, 30, po + 40, "2", "打印时间: " + date, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                    webBeans.add(printtime);
                    po = po + 40;
                } else if (printBean.amount == 0) {
                    PrintWebBean printtime = new PrintWebBean(1, 30, po + 40, "2", "打印时间: " + date, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                    webBeans.add(printtime);
                    po = po + 40;
                } else {
                    PrintWebBean printtime = new PrintWebBean(1, 30, po + 40, "2", "打印时间: " + date + "(第" + printBean.amount + "次)", Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                    webBeans.add(printtime);
                    po = po + 40;
                }

                //联单
                PrintWebBean form = new PrintWebBean(3, 30, po + 40, "2", "(电子联单)", 0, 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                webBeans.add(form);

                //图片类型

                if (printBean.printConfig.printLogo == 1) {

                    // Logo lookup as in hyjApplyOffline; a missing base64 field throws
                    // JSONException and the print is dropped silently by this method's catch. Here
                    // the image is added only when the extracted base64 text is non-empty, and it
                    // sits at 560.
                    String key = "logoBase64_" + printBean.printId;
                    SaveWebBean webBean = SaveWebManager.getInstace().getSaveWebBean(key);
                    String logo = null;

                    if (webBean != null) {
                        logo = webBean.value;
                    }


                    if (!StringUtil.isEmpty(logo)) {
                        JSONObject object = new JSONObject(logo);
                        String base64 = object.getString("base64");

                        if (!StringUtil.isEmpty(base64)) {
                            PrintWebBean picture = new PrintWebBean(8, 440, 560, "3", base64, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false);
                            webBeans.add(picture);
                        }

                    }
                }

                // Same printCount gate and temporary print_type 100 as the UP321 offline path,
                // with the finally restoring the PrintBean's original value.
                if (printBean.printConfig.printCount > 0) {

                    Config config = new Config();
                    config.print = printBean.printConfig;
                    int printType = config.print.print_type;
                    config.print.print_type = 100;
                    try {
                        printLogoBMTU32(printer, webBeans, copyCount, config, null, back);
                    } finally {
                        config.print.print_type = printType;
                    }
                }

            }

        } catch (Exception e) {



        }
    }



    /**
     * Builds one fixed sample sheet as command text: the printTitle() header, a centred line, two
     * fixed rows, a QR code, then PRINT 1,1 sent through CPCLManager. The bundled logo is drawn
     * through PrintDevManager.tspl_drawGraphic, which is handed the link itself rather than the
     * buffer. Send errors are only written to the stack trace.
     */
    private void test1(){

        StringBuffer buffer = new StringBuffer();



        buffer.append(PrintDevManager.getInstance().printTitle());
        String str1="AAAA中间位置AAAA%$";
        int strlength;
        // If getStrlength throws, the width counts as 0 and the line is placed as if the text had
        // no width.
        try {
            strlength = StringUtil.getStrlength(str1);
        } catch (Exception e) {
            e.printStackTrace();
            strlength = 0;
        }
        // Centring adds a further -6 to the formula used in the XD layouts: with getStrlength 10,
        // (550 - 230) / 2 - 6 + 130 gives x 284.
        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n",(550 - strlength * 23) / 2 - 6 + 130, 75,"\"0\"",0,2,2,"\""+str1+"\""));

        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n",160, 115,"\"0\"",0,1,1,"\""+"中间位置"+"\""));
        buffer.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n",160, 155,"\"0\"",0,1,1,"\""+"结束位置"+"\""));

        buffer.append(String.format("QRCODE %d,%d,M,6,M,0,M1,S1,%s\r\n", 480,300,"\""+"9cd32819-dbc3-4bed-ae85-4e688a0e79a6&i=1&z="+"\""));

        Bitmap bitmap2 = BitmapFactory.decodeResource(BtManager.getInstance().getContext().getResources(), R.mipmap.test_print_logo);
        PrintDevManager.getInstance().tspl_drawGraphic(getDeviceConnectt(),180,240,bitmap2);

        buffer.append( "PRINT 1,1\r\n");
        DeviceConnect deviceConnect = getDeviceConnectt();
        try {
            CPCLManager.getInstance().print(buffer.toString(), "GB18030", deviceConnect);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Prints a fixed sample label through the label editor: three fixed text rows at sizes 3, 3,
     * then one row centred by its UTF-16BE byte length, ending with FORM on a bare newline and
     * print(1, 1). None of the list, count or callback arguments are read.
     */
    private synchronized void printUP321XBY2(final BarPrinter printer, List<PrintWebBean> webBeans, int copyCount, Config config,  PrinterCallBack back) throws InterruptedException, IOException, BarFunctionNoSupportException {


        printer.labelConfig().setPrintDirection(PrinterDirection.Normal);
        ILabelEdit labelEdit = printer.labelEdit();
        labelEdit.setColumn(1, 0);
        labelEdit.setLabelSize(570, 720);
        labelEdit.printText(0, 0, "0", "AAAAAAAAAAAAAAAAAAAAAAAAA", Rotation.Rotation0, 3, 3,1);
        labelEdit.printText(0, 40, "0", "中间位置中间位置中间位置中间位置中间位置中间位置中间位置", Rotation.Rotation0, 3, 3,1);
        labelEdit.printText(560, 80, "0", "中间位置中间位置中间位置中间位置中间位置中间位置中间位置", Rotation.Rotation0, 3, 3,1);

        String text2="中间位置中间位置";
        // UTF-16BE uses two bytes per character here, so the 8 characters give len 16 and cx =
        // (550 - 368) / 2 = 91.
        int len=text2.getBytes(StandardCharsets.UTF_16BE).length;
        int cx=(550-len*23)/2;//得到中间位置
        labelEdit.printText(cx, 120, "0", "中间位置中间位置", Rotation.Rotation0, 3, 3,1);

        getDeviceConnectt().write("FORM\n".getBytes("GB18030"));
        printer.labelControl().print(1, 1);


    }



}
