/*
 * Drives a Bluetooth label printer through the barcode SDK. connect() opens the link, builds a
 * printer object over it and stores both in two fields; every later print path reads them through
 * getDeviceConnectt() and getBarPrinterr(). printWEB and printNative each start a new thread and
 * pick a per-model routine from the PrinterType value. Each routine walks a list of PrintWebBean
 * elements and dispatches on the element's type code: 2 QR code, 8 base64 image, 1 and 10 left
 * text, 6 and 9 centred text, 5 rectangle, 3 copy-number line. Most routines place elements with
 * the SDK label editor, write raw justification commands straight to the connection between them,
 * and finish each copy with FORM and print(1,1); the XD105BT and XD100 routines instead format one
 * command string per copy and send it through CPCLManager. The per-model routines are synchronized
 * on this object, so jobs started on separate threads run one after another, and each printed copy
 * calls PrinterCallBack.onSucceed once.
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

/**
 * cpcl协议打印
 */

public class XYCPCLOrder implements PrintOrder {
    /**
     * Link opened by connect(). It is null before the first successful connect and after a
     * disConnect whose disconnect() call returned normally. status() reports connected purely from
     * this being non-null. The print routines write raw command bytes to it directly, and the SDK
     * printer object sends through the same connection, because connect() hands it to the builder.
     */
    private DeviceConnect connect;
    /**
     * Printer object built over the connection in connect(). It is package-private and is read
     * through getBarPrinterr() inside each job thread when the thread runs, not when the job is
     * requested, so a reconnect in between changes which printer the job uses.
     */
    BarPrinter printer;

    /**
     * Log tag for ZLog; in this class it is used only for the null-printer message in connect().
     */
    private static final String TAG = XYCPCLOrder.class.getName();

    /**
     * Every print routine calls this at the moment it writes, instead of caching the value. A
     * reconnect from the XD105BT or XD100 retry path is therefore seen by the very next write.
     */
    public DeviceConnect getDeviceConnectt() {
        return connect;
    }


    /**
     * Called by connect() only after a printer object exists, and by disConnect() with null once
     * the link is closed.
     */
    public void setDeviceConnect(DeviceConnect res) {
        connect = res;

    }

    /**
     * Set together with the connection in connect() and cleared together with it in disConnect(),
     * so the two fields are normally both set or both null.
     */
    public void setPt(BarPrinter pt) {
        printer = pt;
    }

    /**
     * Returns the printer that printNative and the web wrappers pass into the label-editor
     * routines; a null here shows up as a NullPointerException inside those routines.
     */
    public BarPrinter getBarPrinterr() {
        return printer;
    }


    /**
     * Opens the link and builds a printer object, and returns true only when both succeed. The
     * retry paths pass AppInfo.btAddress, so the argument is whatever device identifier
     * BluetoothConnect accepts. Any exception lands in the catch, which marks BtManager
     * disconnected and returns false. This includes an IllegalArgumentException from
     * InstructionType.valueOf if the named constant is absent. On that path the two fields keep
     * their previous values, because they are set only after the printer exists.
     */
    @Override
    public boolean connect(String name) {
        ZLog.d("BtManager", "cpcl连接", true);
        try {
            // The local variable shadows the field of the same name. The field is replaced only at
            // the end, once the printer object exists, so a failed attempt leaves any earlier
            // connection stored.
            BluetoothConnect connect = new BluetoothConnect(BluetoothAdapter.getDefaultAdapter(), name);
            //连接前设置打印编码
            connect.DecodeType("GB18030");
            //连接
            connect.connect();
            // The builder needs the connected link and the instruction set before getBarPrinter()
            // is asked for the result; the encoding was set on the connection before connect(), as
            // the Chinese comment requires.
            BarPrinter.BarPrinterBuilder builder = new BarPrinter.BarPrinterBuilder();
            builder.buildDeviceConnenct(connect);
            //指令集
            builder.buildInstruction(InstructionType.valueOf("BPLC"));
            //得到打印机实例
            BarPrinter _barPrinter = builder.getBarPrinter();
            // A null printer returns false without changing the BtManager flag, without posting
            // the state event and without closing the link that was just opened.
            if (_barPrinter == null) {
                ZLog.d(TAG, "printer为空", true);
                return false;
            } else {
                setPt(_barPrinter);
                setDeviceConnect(connect);
            }
            // Reached only when everything succeeded: the BtManager flag goes true and the plain
            // string "state" is posted on the default EventBus, where any subscriber to String
            // events receives it.
            BtManager.getInstance().setConnect(true);
            EventBus.getDefault().post("state");
            return true;
        } catch (Exception e) {
            // Any failure, from the connect itself or from building the printer, clears the
            // BtManager flag before returning false.
            BtManager.getInstance().setConnect(false);
            return false;
        }
    }

    /**
     * Closes the link only if one is stored. The fields are cleared after disconnect() returns
     * normally; if it throws IOException the exception is only printed and the old connection
     * stays stored, so status() keeps returning true.
     */
    @Override
    public void disConnect() {
        // With no stored connection this is a no-op, so calling it twice is harmless.
        if (this.getDeviceConnectt() != null) {
            try {
                this.getDeviceConnectt().disconnect();
                setPt(null);
                setDeviceConnect(null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports only whether a connection object is stored and does not talk to the device; a link
     * that dropped on its own still reads true until disConnect() clears it.
     */
    @Override
    public boolean status() {
        return this.getDeviceConnectt() != null ? true : false;
    }

    /**
     * Returns at once and runs the job on a new thread per call. The chosen routine is
     * synchronized on this object, so two calls in quick succession print one after the other, in
     * whichever order their threads take the lock. A PrinterType that the switch does not list
     * leaves the thread with nothing to do, and no callback is made.
     */
    @Override
    public void printWEB(final List<PrintWebBean> printWebBean, final int printNumber, final PrinterType devicePrinter, final Config config, final List<NewPrints> newPrints, final PrinterCallBack callBack) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // UP321 uses the element's own size fields. BMTU32, XP, K329, E3PLUS and EPLUS
                // pick font and scale from whether txtSize is "7". XD105BT and XD100 build command
                // strings and retry once after reconnecting.
                switch (devicePrinter) {
                    case UP321:
                        hyjWebPageNumber(printWebBean, printNumber, config,newPrints,callBack);
                        break;
                    case BMTU32:
                        hyjWebPageNumber2(printWebBean, printNumber, config,newPrints,callBack);
                        break;
                    case XP:
                        hyjWebPageNumber3(printWebBean, printNumber, config,newPrints,callBack);
                        break;
                    case K329:
                        hyjWebPageNumber4(printWebBean, printNumber, config,newPrints,callBack);
                        break;
                    case XD105BT:
                        hyjWebPageNumber5(printWebBean, printNumber, config,newPrints,callBack);
                        break;
                    case E3PLUS:
                        hyjWebPageNumber6(printWebBean, printNumber, config,newPrints,callBack);
                        break;
                    case XD100:
                        hyjWebPageNumber7(printWebBean, printNumber, config,newPrints,callBack);
                        break;
                    case EPLUS:
                        hyjWebPageNumber8(printWebBean, printNumber, config,newPrints,callBack);
                        break;
                }
            }
        });
        // Nothing joins or tracks the thread; completion is visible only through the callback.
        thread.start();
    }

    /**
     * Same threading as printWEB, but only UP321 and BMTU32 have a native layout; any other type
     * starts a thread that does nothing. The printer object is read inside the thread when it
     * runs.
     */
    @Override
    public void printNative(final PrintBean printBean, final int printNumber, final PrinterType isPrinter, final PrinterCallBack callBack) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each case first builds an element list from the PrintBean and then hands it to
                // printUP321XBY or printLogoBMTU32 respectively.
                switch (isPrinter) {
                    case UP321:
                        hyjApplyOffline(getBarPrinterr(), printBean, printNumber, callBack);
                        break;
                    case BMTU32:
                        hyjApplyOffline2(getBarPrinterr(), printBean, printNumber, callBack);
                        break;
                }
            }
        });
        thread.start();
    }

    /**
     * Returns false unconditionally.
     */
    @Override
    public boolean printName() {
        return false;
    }


    /**
     * Wrapper for the UP321 routine. A job with neither a flat list nor per-copy lists becomes
     * onError with the message 没有数据 ("no data"). Any exception thrown while printing is passed to
     * onError when a callback was given.
     */
    private synchronized void hyjWebPageNumber(final List<PrintWebBean> printWebBean, final int printNumber, final Config config, final List<NewPrints> newPrints, final PrinterCallBack back) {
        try {
            // Both lists null is the only case caught here; a non-null but empty list passes
            // through to the routine.
            if (printWebBean == null && newPrints==null) {
                back.onError(printWebBean, printNumber, config,newPrints, new Exception("没有数据"));
            } else {
                printUP321XBY(getBarPrinterr(), printWebBean, printNumber, config,newPrints, back);
            }
        } catch (Exception e) {
            // Exceptions from the SDK, the connection writes or Thread.sleep all end here with the
            // original list arguments, so the caller can resubmit the same job.
            if (back != null) {
                back.onError(printWebBean, printNumber, config,newPrints, e);
            }
        }
    }



    /**
     * Prints printNumber copies, one label per copy, using each element's own txtSize,
     * sizeHorizontal, sizeVertical and codeOption, so the layout data controls font and scale
     * directly. When newPrints has entries it overrides both count and content: copy j uses
     * newPrints.get(j).newdata. With newPrints of size 2 and printNumber 3, two copies print and
     * each shows 共2联 (two copies in all). hyjApplyOffline also calls this with newPrints null.
     */
    private synchronized void printUP321XBY(BarPrinter barPrinter, List<PrintWebBean> printWebBean, int printNumber, Config config,List<NewPrints> newPrints, PrinterCallBack back) throws InterruptedException, IOException, BarFunctionNoSupportException {
        if (printWebBean == null && newPrints==null) {
            return;
        }
        // printNumber is reassigned before the loop, so the copy-number text shows the per-copy
        // list size as the total, not the requested count.
        if(newPrints!=null&&newPrints.size()>0){
            printNumber = newPrints.size();
        }
        List<PrintWebBean> webBeanList = printWebBean;
        // Each iteration sets up a fresh label before any element is placed: print direction,
        // label editor, column, then size.
        for (int j = 0; j < printNumber; j++) {
            // This routine is the only one of the web print paths that sets the print direction
            // per copy.
            barPrinter.labelConfig().setPrintDirection(PrinterDirection.Normal);
            ILabelEdit labelEdit = null;
            labelEdit = barPrinter.labelEdit();

            // The column and the 570 by 720 label size are set on every copy's editor; the other
            // label-editor routines use 740 for the second value.
            labelEdit.setColumn(1, 0);
            labelEdit.setLabelSize(570, 720);

            // With per-copy lists present, webBeanList is replaced on every iteration. If
            // newPrints is null or empty it stays the shared printWebBean for all copies.
            if(newPrints!=null&&newPrints.size()>0){
                webBeanList = newPrints.get(j).newdata;
            }

            // An empty list for a copy skips the elements and also FORM, print and onSucceed, so
            // that copy yields no label and no success callback. A null list here throws
            // NullPointerException, which the wrapper turns into onError. That happens when
            // printWebBean is null and newPrints is empty.
            if (webBeanList.size() > 0) {
                for (PrintWebBean procedureInfo : webBeanList) {
                    // QR content gets &i= plus the 1-based copy number, so each copy encodes a
                    // different string; content abc on the second copy becomes abc&i=2. The QR is
                    // drawn at rotation 0 whatever the element's Rotation is.
                    if (procedureInfo.type == 2) {//二维码
                        // LEFT is written just before the element's SDK call, so a CENTER left by
                        // an earlier centred element does not carry over to this one.
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        labelEdit.printBarcodeQR(procedureInfo.x, procedureInfo.y, Rotation.Rotation0, procedureInfo.printContent + "&i=" + (j + 1), procedureInfo.level, procedureInfo.num, procedureInfo.qrMode);
                        // This 200 ms pause after each QR code appears only in this routine; the
                        // model-specific routines send the next element straight away.
                        Thread.sleep(200);
                    } else if (procedureInfo.type == 8) {//图片
                        // Images get no justification write and use the raw x and y, so they
                        // follow whatever justification the previous element left.
                        Bitmap bitmap = ImageViewTool.base64ToBitmap(procedureInfo.printContent);
                        labelEdit.printImage(procedureInfo.x, procedureInfo.y, bitmap);
                    } else if (procedureInfo.type == 6 || procedureInfo.type == 9) {//水平居中对齐文字
                        getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));
                        // Only Rotation 0 and 180 produce output; any other value drops the
                        // element, while the justification command has already been sent.
                        if (procedureInfo.Rotation == 0) {
                            labelEdit.printText(procedureInfo.x, procedureInfo.y, procedureInfo.txtSize, procedureInfo.printContent, Rotation.Rotation0, procedureInfo.sizeHorizontal, procedureInfo.sizeVertical, procedureInfo.codeOption);
                        } else if (procedureInfo.Rotation == 180) {
                            labelEdit.printText(procedureInfo.x, procedureInfo.y, procedureInfo.txtSize, procedureInfo.printContent, Rotation.Rotation180, procedureInfo.sizeHorizontal, procedureInfo.sizeVertical, procedureInfo.codeOption);
                        }
                    } else if (procedureInfo.type == 1||procedureInfo.type == 10) {//文本左对齐
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        if (procedureInfo.Rotation == 0) {
                            labelEdit.printText(procedureInfo.x, procedureInfo.y, procedureInfo.txtSize, procedureInfo.printContent, Rotation.Rotation0, procedureInfo.sizeHorizontal, procedureInfo.sizeVertical, procedureInfo.codeOption);
                        } else if (procedureInfo.Rotation == 180) {
                            labelEdit.printText(procedureInfo.x, procedureInfo.y, procedureInfo.txtSize, procedureInfo.printContent, Rotation.Rotation180, procedureInfo.sizeHorizontal, procedureInfo.sizeVertical, procedureInfo.codeOption);
                        }
                    } else if (procedureInfo.type == 5) {//矩形框
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        // Debug output of the rectangle's end point and start point, in that
                        // order, under tag xxxhhh.
                        Log.d("xxxhhh",procedureInfo.end_x+"  "+procedureInfo.end_y+"  "+procedureInfo.x+"   "+procedureInfo.y);
                        labelEdit.printRectangle(procedureInfo.x, procedureInfo.y, procedureInfo.end_x,procedureInfo.end_y, procedureInfo.lineWidth);
                    } else if (procedureInfo.type == 3) {//文字第几联
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        // For the first three copies a non-empty a1, a2 or a3 is appended in
                        // parentheses; from the fourth copy on no suffix is added. With j 1,
                        // printNumber 3 and a2 "B" the text is 第2联,共3联(B). In this branch the
                        // element's printContent is not printed.
                        if (config != null && config.print != null && config.print.printAllot != null && config.print.printAllot.a1 != null) {
                            String c1 = "";
                            if (j == 0) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a1)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a1 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else if (j == 1) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a2)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a2 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else if (j == 2) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a3)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a3 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else {
                                c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                            }
                            if (procedureInfo.Rotation == 0) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y, procedureInfo.txtSize, c1, Rotation.Rotation0, procedureInfo.sizeHorizontal, procedureInfo.sizeVertical, procedureInfo.codeOption);
                            } else if (procedureInfo.Rotation == 180) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y, procedureInfo.txtSize, c1, Rotation.Rotation180, procedureInfo.sizeHorizontal, procedureInfo.sizeVertical, procedureInfo.codeOption);
                            }
                        }else{
                            String c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联"+procedureInfo.printContent;
                            if (procedureInfo.Rotation == 0) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y, procedureInfo.txtSize, c1, Rotation.Rotation0, procedureInfo.sizeHorizontal, procedureInfo.sizeVertical, procedureInfo.codeOption);
                            } else if (procedureInfo.Rotation == 180) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y, procedureInfo.txtSize, c1, Rotation.Rotation180, procedureInfo.sizeHorizontal, procedureInfo.sizeVertical, procedureInfo.codeOption);
                            }
                        }
                    }
                }

                // FORM then print(1,1) closes this copy's label. This routine ends FORM with a
                // bare \n, where the other routines use \r\n.
                getDeviceConnectt().write("FORM\n".getBytes("GB18030"));
                // Printing happens inside the copy loop, so each copy is sent and printed before
                // the next one is laid out.
                barPrinter.labelControl().print(1, 1);
                // onSucceed fires after each copy, so a three-copy job calls it three times; a
                // caller that expects one call per job sees several.
                if (back != null) {
                    back.onSucceed();
                }
            }
        }
    }

    /*XP*/
    private synchronized void hyjWebPageNumber3(final List<PrintWebBean> printWebBean, final int printNumber, final Config config, final List<NewPrints> newPrints, final PrinterCallBack back) {
        // Any exception from the XP routine goes to onError when a callback was given, with no
        // retry. There is no empty-input check here, so a job with both lists null returns
        // silently from the routine and no callback of either kind is made.
        try {
            printLogoXP(getBarPrinterr(), printWebBean, printNumber, config,newPrints, back);
        } catch (Exception e) {
            if (back != null) {
                back.onError(printWebBean, printNumber, config,newPrints, e);
            }
        }
    }

    /*bmtu32*/
    private synchronized void hyjWebPageNumber2(final List<PrintWebBean> printWebBean, final int printNumber, final Config config, final List<NewPrints> newPrints, final PrinterCallBack back) {
        // Same error handling as the XP wrapper; both lists null again produces no callback at
        // all.
        try {
            printLogoBMTU32(getBarPrinterr(), printWebBean, printNumber, config, newPrints,back);
        } catch (Exception e) {
            if (back != null) {
                back.onError(printWebBean, printNumber, config,newPrints, e);
            }
        }
    }


    /*k329*/
    private synchronized void hyjWebPageNumber4(final List<PrintWebBean> printWebBean, final int printNumber, final Config config, final List<NewPrints> newPrints, final PrinterCallBack back) {
        // Same error handling as the other non-retrying wrappers, around the K329 routine.
        try {
            printLogoK329(getBarPrinterr(), printWebBean, printNumber, config,newPrints, back);
        } catch (Exception e) {
            if (back != null) {
                back.onError(printWebBean, printNumber, config,newPrints, e);
            }
        }
    }


    /*xd105bt 失败时重连后再打印一次*/
    private synchronized void hyjWebPageNumber5(final List<PrintWebBean> printWebBean, final int printNumber, final Config config, final List<NewPrints> newPrints, final PrinterCallBack back) {
        // On failure with no stored Bluetooth address the exception goes straight to onError. With
        // an address, connect() is called, which replaces the stored connection and printer.
        // Exactly one retry of the whole job is then scheduled 200 ms later on a new Timer thread.
        // Copies that printed before the failure print again, because the retry starts from copy
        // 1.
        try {
            printLogoXD105BT(getBarPrinterr(), printWebBean, printNumber, config,newPrints, back);
        } catch (Exception e) {
            // An empty AppInfo.btAddress means there is nothing to reconnect to, so no retry is
            // attempted.
            if(StringUtil.isEmpty(AppInfo.btAddress)){
                back.onError(printWebBean, printNumber, config,newPrints, e);
            }else {
                // This reconnect runs while the lock on this object is held, so no other print job
                // can use the connection while it is being replaced.
                if (connect(AppInfo.btAddress)){
                    // The task runs on the timer thread after this method has returned and
                    // released the lock; printLogoXD105BT is synchronized itself, so the retry
                    // waits for any job that started in between.
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                printLogoXD105BT(getBarPrinterr(), printWebBean, printNumber, config,newPrints, back);
                            } catch (Exception e) {
                                // A second failure reports the fixed message 请关闭打印机重新连接 ("turn the
                                // printer off and reconnect") instead of the underlying exception,
                                // which is only printed.
                                back.onError(printWebBean, printNumber, config,newPrints, new Exception("请关闭打印机重新连接"));
                                e.printStackTrace();
                            }
                        }
                    };
                    Timer timer = new Timer();
                    // schedule with a delay alone runs the task once; there is no repeating retry.
                    timer.schedule(timerTask, 200);
                }else {
                    if (back != null) {
                        back.onError(printWebBean, printNumber, config,newPrints, e);
                    }
                }
            }
        }
    }


    /*xd100 失败时重连后再打印一次*/
    private synchronized void hyjWebPageNumber7(final List<PrintWebBean> printWebBean, final int printNumber, final Config config, final List<NewPrints> newPrints, final PrinterCallBack back) {
        // Same failure handling as the XD105BT wrapper: reconnect to AppInfo.btAddress, then one
        // retry of the whole job after 200 ms, with the fixed message if that also fails.
        try {
            printLogoXD100(getBarPrinterr(), printWebBean, printNumber, config,newPrints, back);
        } catch (Exception e) {
            if(StringUtil.isEmpty(AppInfo.btAddress)){
                back.onError(printWebBean, printNumber, config,newPrints, e);
            }else {
                // connect() here posts the "state" event again on success, so listeners see a
                // state change during the retry.
                if (connect(AppInfo.btAddress)){
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                printLogoXD100(getBarPrinterr(), printWebBean, printNumber, config,newPrints, back);
                            } catch (Exception e) {
                                // As in the XD105BT retry, the underlying exception is only
                                // printed and the caller receives the generic reconnect message.
                                back.onError(printWebBean, printNumber, config,newPrints, new Exception("请关闭打印机重新连接"));
                                e.printStackTrace();
                            }
                        }
                    };
                    Timer timer = new Timer();
                    timer.schedule(timerTask, 200);
                }else {
                    if (back != null) {
                        back.onError(printWebBean, printNumber, config,newPrints, e);
                    }
                }
            }
        }
    }


    /*e3plus*/
    private synchronized void hyjWebPageNumber6(final List<PrintWebBean> printWebBean, final int printNumber, final Config config, final List<NewPrints> newPrints, final PrinterCallBack back) {
        // No retry for E3PLUS; exceptions go to onError when a callback was given.
        try {
            printLogoE3PLUS(getBarPrinterr(), printWebBean, printNumber, config,newPrints, back);
        } catch (Exception e) {
            if (back != null) {
                back.onError(printWebBean, printNumber, config,newPrints, e);
            }
        }
    }


    /*eplus*/
    private synchronized void hyjWebPageNumber8(final List<PrintWebBean> printWebBean, final int printNumber, final Config config, final List<NewPrints> newPrints, final PrinterCallBack back) {
        // No retry for EPLUS; exceptions go to onError when a callback was given.
        try {
            printLogoEPLUS(getBarPrinterr(), printWebBean, printNumber, config,newPrints, back);
        } catch (Exception e) {
            if (back != null) {
                back.onError(printWebBean, printNumber, config,newPrints, e);
            }
        }
    }



    /*BMTU32*/
    private synchronized void printLogoBMTU32(BarPrinter barPrinter, List<PrintWebBean> printWebBean, int printNumber, Config config, List<NewPrints> newPrints, PrinterCallBack back) throws InterruptedException, IOException {
        // Same copy loop and newPrints override as the UP321 routine, on a 570 by 740 label, with
        // no print-direction call and no pause after QR codes. Every element except images is
        // moved down 30 units. Text ignores the element's size fields: font "2", scale arguments
        // 3,3 when txtSize is "7" and 0,0 otherwise, and a last argument of 1. Types 9 and 10 are
        // cut to lineWidth characters before printing.
        if (printWebBean == null && newPrints==null) {
            return;
        }
        // As in the UP321 routine, a non-empty newPrints sets the copy count and so the total
        // shown in the copy-number line.
        if(newPrints!=null&&newPrints.size()>0){
            printNumber = newPrints.size();
        }
        List<PrintWebBean> webBeanList = printWebBean;
        for (int j = 0; j < printNumber; j++) {
            ILabelEdit labelEdit = null;
            // A new label editor is requested for each copy, so nothing placed on one copy carries
            // into the next through the editor.
            labelEdit = barPrinter.labelEdit();

            labelEdit.setColumn(1, 0);
            // The 740 height is 20 more than the UP321 routine uses, which leaves room for the
            // 30-unit downward shift.
            labelEdit.setLabelSize(570, 740);

            // Per-copy lists replace the shared list for copy j; with newPrints of size 3, copies
            // 1 to 3 use entries 0 to 2.
            if(newPrints!=null&&newPrints.size()>0){
                webBeanList = newPrints.get(j).newdata;
            }
            // An empty list for a copy again skips FORM, print and onSucceed for that copy.
            if (webBeanList.size() > 0) {
                for (PrintWebBean procedureInfo : webBeanList) {
                    // QR codes are drawn at rotation 0 whatever the element's Rotation is, and
                    // carry the &i= copy suffix.
                    if (procedureInfo.type == 2) {//二维码
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        // The QR code also gets the +30 shift, while images below do not, so a
                        // layout that puts an image next to a QR code sees them 30 units apart
                        // vertically.
                        labelEdit.printBarcodeQR(procedureInfo.x, procedureInfo.y + 30, Rotation.Rotation0, procedureInfo.printContent + "&i=" + (j + 1), procedureInfo.level, procedureInfo.num, procedureInfo.qrMode);
                    } else if (procedureInfo.type == 8) {//图片
                        Bitmap bitmap = ImageViewTool.base64ToBitmap(procedureInfo.printContent);
                        // Images keep their raw y, unlike every other element type in this
                        // routine.
                        labelEdit.printImage(procedureInfo.x, procedureInfo.y, bitmap);
                    } else if (procedureInfo.type == 6) {//水平居中对齐文字
                        // Type 6 prints the full content; only types 9 and 10 are truncated.
                        getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));
                        if (procedureInfo.Rotation == 0) {
                            // txtSize is only compared with "7"; any other value, including null,
                            // takes the 0,0 branch, because equals is called on the literal.
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", procedureInfo.printContent, Rotation.Rotation0, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", procedureInfo.printContent, Rotation.Rotation0, 0, 0, 1);
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", procedureInfo.printContent, Rotation.Rotation180, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", procedureInfo.printContent, Rotation.Rotation180, 0, 0, 1);
                            }
                        }
                    } else if (procedureInfo.type == 9) {//水平居中对齐文字
                        // Centred like type 6 but limited to lineWidth characters first, with the
                        // content logged before and after under tag cpclbtmu.
                        getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));
                        String c1 = procedureInfo.printContent;
                        ZLog.d("cpclbtmu", "printWebBean.printContent9  " + procedureInfo.printContent);
                        //超出 lineWidth 的部分截掉
                        if (procedureInfo.printContent.length() > procedureInfo.lineWidth) {
                            // The limit counts Java chars, not printed width: 12 characters with
                            // lineWidth 8 keep the first 8. A negative lineWidth makes this
                            // substring throw, which the wrapper reports through onError.
                            c1 = procedureInfo.printContent.substring(0, procedureInfo.lineWidth);
                        }

                        ZLog.d("cpclbtmu", "content9    " + c1);
                        if (procedureInfo.Rotation == 0) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation0, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation0, 0, 0, 1);
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation180, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation180, 0, 0, 1);
                            }
                        }
                    } else if (procedureInfo.type == 1) {//文本左对齐
                        // Left text at full length; the same size choice as the centred branch.
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        if (procedureInfo.Rotation == 0) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", procedureInfo.printContent, Rotation.Rotation0, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", procedureInfo.printContent, Rotation.Rotation0, 0, 0, 1);
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", procedureInfo.printContent, Rotation.Rotation180, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", procedureInfo.printContent, Rotation.Rotation180, 0, 0, 1);
                            }
                        }
                    } else if (procedureInfo.type == 10) {//文本左对齐
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        String c1 = procedureInfo.printContent;
                        ZLog.d("cpclbtmu", "printWebBean.printContent10  " + procedureInfo.printContent);
                        if (procedureInfo.printContent.length() > procedureInfo.lineWidth) {
                            c1 = procedureInfo.printContent.substring(0, procedureInfo.lineWidth);
                        }
                        ZLog.d("cpclbtmu", "printWebBean.printContent10  " + c1);
                        if (procedureInfo.Rotation == 0) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation0, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation0, 0, 0, 1);
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation180, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation180, 0, 0, 1);
                            }
                        }
                    } else if (procedureInfo.type == 5) {//矩形框
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        // Start y gets +30 but end_y is passed unchanged, so a rectangle is 30
                        // units shorter than in the UP321 routine for the same data.
                        labelEdit.printRectangle(procedureInfo.x, procedureInfo.y + 30, procedureInfo.end_x, procedureInfo.end_y, procedureInfo.lineWidth);
                    } else if (procedureInfo.type == 3) {//文字第几联
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        // Same copy-number text rules as the UP321 routine: a1, a2 and a3 suffixes
                        // for the first three copies only when a1 is non-null, printContent
                        // appended otherwise.
                        if (config != null && config.print != null && config.print.printAllot != null && config.print.printAllot.a1 != null) {
                            String c1 = "";
                            if (j == 0) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a1)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a1 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else if (j == 1) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a2)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a2 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else if (j == 2) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a3)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a3 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else {
                                c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                            }
                            if (procedureInfo.Rotation == 0) {
                                // The config-based copy line uses scale arguments 1,0, while the
                                // fallback line below uses 0,0.
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation0, 1, 0, 1);
                            } else if (procedureInfo.Rotation == 180) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation180, 1, 0, 1);
                            }
                        } else {
                            // Fallback copy line: count plus the element's content, e.g.
                            // 第2联,共2联(电子联单) on the second of two copies.
                            String c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + procedureInfo.printContent;
                            if (procedureInfo.Rotation == 0) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation0, 0, 0, 1);
                            } else if (procedureInfo.Rotation == 180) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation180, 0, 0, 1);
                            }
                        }
                    }
                }

                // FORM with \r\n, then print and one onSucceed for this copy.
                getDeviceConnectt().write("FORM\r\n".getBytes("GB18030"));
                barPrinter.labelControl().print(1, 1);
                if (back != null) {
                    back.onSucceed();
                }
            }
        }
    }


    /*e3plus*/
    private synchronized void printLogoE3PLUS(BarPrinter barPrinter, List<PrintWebBean> printWebBean, int printNumber, Config config, List<NewPrints> newPrints, PrinterCallBack back) throws InterruptedException, IOException {
        // Same structure as the BMTU32 routine with font "5". Centred text uses 2,2 for txtSize
        // "7" and 4,4 otherwise. Left type-1 text uses 2,2 or 4,0. The copy line uses 4,0 in both
        // branches.
        if (printWebBean == null && newPrints==null) {
            return;
        }
        if(newPrints!=null&&newPrints.size()>0){
            printNumber = newPrints.size();
        }
        List<PrintWebBean> webBeanList = printWebBean;
        for (int j = 0; j < printNumber; j++) {
            ILabelEdit labelEdit = null;
            labelEdit = barPrinter.labelEdit();

            labelEdit.setColumn(1, 0);
            // 570 by 740 label, as in the BMTU32, EPLUS, XP and K329 routines.
            labelEdit.setLabelSize(570, 740);

            if(newPrints!=null&&newPrints.size()>0){
                webBeanList = newPrints.get(j).newdata;
            }
            if (webBeanList.size() > 0) {
                for (PrintWebBean procedureInfo : webBeanList) {
                    if (procedureInfo.type == 2) {//二维码
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        labelEdit.printBarcodeQR(procedureInfo.x, procedureInfo.y + 30, Rotation.Rotation0, procedureInfo.printContent + "&i=" + (j + 1), procedureInfo.level, procedureInfo.num, procedureInfo.qrMode);
                    } else if (procedureInfo.type == 8) {//图片
                        Bitmap bitmap = ImageViewTool.base64ToBitmap(procedureInfo.printContent);
                        labelEdit.printImage(procedureInfo.x, procedureInfo.y, bitmap);
                    } else if (procedureInfo.type == 6) {//水平居中对齐文字
                        getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));
                        if (procedureInfo.Rotation == 0) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                // The "7" choice here gives a smaller first scale argument (2)
                                // than the default (4), the reverse of the BMTU32 routine, where
                                // "7" selects the larger 3,3.
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation0, 2, 2, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation0, 4, 4, 1);
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation180, 2, 2, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation180, 4, 4, 1);
                            }
                        }
                    } else if (procedureInfo.type == 9) {//水平居中对齐文字
                        getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));
                        String c1 = procedureInfo.printContent;
                        ZLog.d("cpclbtmu", "printWebBean.printContent9  " + procedureInfo.printContent);
                        //超出 lineWidth 的部分截掉
                        if (procedureInfo.printContent.length() > procedureInfo.lineWidth) {
                            c1 = procedureInfo.printContent.substring(0, procedureInfo.lineWidth);
                        }

                        ZLog.d("cpclbtmu", "content9    " + c1);
                        if (procedureInfo.Rotation == 0) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation0, 2, 2, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation0, 4, 4, 1);
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation180, 2, 2, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation180, 4, 4, 1);
                            }
                        }
                    } else if (procedureInfo.type == 1) {//文本左对齐
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        if (procedureInfo.Rotation == 0) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation0, 2, 2, 1);
                            } else {
                                // Non-"7" left text passes 4,0, whereas centred text at the same
                                // size passes 4,4.
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation0, 4, 0, 1);
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation180, 2, 2, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation180, 4, 0, 1);
                            }
                        }
                    } else if (procedureInfo.type == 10) {//文本左对齐
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        String c1 = procedureInfo.printContent;
                        ZLog.d("cpclbtmu", "printWebBean.printContent10  " + procedureInfo.printContent);
                        if (procedureInfo.printContent.length() > procedureInfo.lineWidth) {
                            c1 = procedureInfo.printContent.substring(0, procedureInfo.lineWidth);
                        }
                        ZLog.d("cpclbtmu", "printWebBean.printContent10  " + c1);
                        if (procedureInfo.Rotation == 0) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                // Type 10 at txtSize "7" passes 2,0 for rotation 0 but 2,3 for
                                // rotation 180, so the two rotations render at different scales.
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation0, 2, 0, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation0, 4, 0, 1);
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                // Rotation 180 branch of type 10 with the 2,3 pair.
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation180, 2, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation180, 4, 0, 1);
                            }
                        }
                    } else if (procedureInfo.type == 5) {//矩形框
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        // Rectangles get the same +30 start shift with an unshifted end point.
                        labelEdit.printRectangle(procedureInfo.x, procedureInfo.y + 30, procedureInfo.end_x, procedureInfo.end_y, procedureInfo.lineWidth);
                    } else if (procedureInfo.type == 3) {//文字第几联
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        if (config != null && config.print != null && config.print.printAllot != null && config.print.printAllot.a1 != null) {
                            String c1 = "";
                            if (j == 0) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a1)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a1 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else if (j == 1) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a2)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a2 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else if (j == 2) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a3)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a3 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else {
                                c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                            }
                            if (procedureInfo.Rotation == 0) {
                                // The config-based copy line and the fallback use the same 4,0
                                // pair, so only the text differs between them.
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation0, 4, 0, 1);
                            } else if (procedureInfo.Rotation == 180) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation180, 4, 0, 1);
                            }
                        } else {
                            String c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + procedureInfo.printContent;
                            if (procedureInfo.Rotation == 0) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation0, 4, 0, 1);
                            } else if (procedureInfo.Rotation == 180) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation180, 4, 0, 1);
                            }
                        }
                    }
                }

                // Ends the copy with FORM \r\n, print(1,1) and one onSucceed.
                getDeviceConnectt().write("FORM\r\n".getBytes("GB18030"));
                barPrinter.labelControl().print(1, 1);
                if (back != null) {
                    back.onSucceed();
                }
            }
        }
    }

    /*eplus*/
    private synchronized void printLogoEPLUS(BarPrinter barPrinter, List<PrintWebBean> printWebBean, int printNumber, Config config, List<NewPrints> newPrints, PrinterCallBack back) throws InterruptedException, IOException {
        // Same structure as the BMTU32 routine but with font "5"; size "7" selects 3,3 and
        // everything else 0,0. The copy line uses 0,0 in both branches.
        if (printWebBean == null && newPrints==null) {
            return;
        }
        if(newPrints!=null&&newPrints.size()>0){
            printNumber = newPrints.size();
        }
        List<PrintWebBean> webBeanList = printWebBean;
        for (int j = 0; j < printNumber; j++) {
            ILabelEdit labelEdit = null;
            labelEdit = barPrinter.labelEdit();
            labelEdit.setColumn(1, 0);
            // The column and label size are set on the fresh editor before any element for this
            // copy.
            labelEdit.setLabelSize(570, 740);

            if(newPrints!=null&&newPrints.size()>0){
                webBeanList = newPrints.get(j).newdata;
            }

            if (webBeanList.size() > 0) {
                for (PrintWebBean procedureInfo : webBeanList) {
                    if (procedureInfo.type == 2) {//二维码
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        labelEdit.printBarcodeQR(procedureInfo.x, procedureInfo.y + 30, Rotation.Rotation0, procedureInfo.printContent + "&i=" + (j + 1), procedureInfo.level, procedureInfo.num, procedureInfo.qrMode);
                    } else if (procedureInfo.type == 8) {//图片
                        Bitmap bitmap = ImageViewTool.base64ToBitmap(procedureInfo.printContent);
                        labelEdit.printImage(procedureInfo.x, procedureInfo.y, bitmap);
                    } else if (procedureInfo.type == 6) {//水平居中对齐文字
                        getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));
                        if (procedureInfo.Rotation == 0) {
                            // Only the literal "7" switches to 3,3; every other txtSize value,
                            // including "3" or "2", prints at 0,0.
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation0, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation0, 0, 0, 1);
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation180, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation180, 0, 0, 1);
                            }
                        }
                    } else if (procedureInfo.type == 9) {//水平居中对齐文字
                        getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));
                        String c1 = procedureInfo.printContent;
                        ZLog.d("cpclbtmu", "printWebBean.printContent9  " + procedureInfo.printContent);
                        //超出 lineWidth 的部分截掉
                        if (procedureInfo.printContent.length() > procedureInfo.lineWidth) {
                            c1 = procedureInfo.printContent.substring(0, procedureInfo.lineWidth);
                        }

                        ZLog.d("cpclbtmu", "content9    " + c1);
                        if (procedureInfo.Rotation == 0) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation0, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation0, 0, 0, 1);
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation180, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation180, 0, 0, 1);
                            }
                        }
                    } else if (procedureInfo.type == 1) {//文本左对齐
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        if (procedureInfo.Rotation == 0) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation0, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation0, 0, 0, 1);
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation180, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation180, 0, 0, 1);
                            }
                        }
                    } else if (procedureInfo.type == 10) {//文本左对齐
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        String c1 = procedureInfo.printContent;
                        ZLog.d("cpclbtmu", "printWebBean.printContent10  " + procedureInfo.printContent);
                        if (procedureInfo.printContent.length() > procedureInfo.lineWidth) {
                            c1 = procedureInfo.printContent.substring(0, procedureInfo.lineWidth);
                        }
                        ZLog.d("cpclbtmu", "printWebBean.printContent10  " + c1);
                        if (procedureInfo.Rotation == 0) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation0, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation0, 0, 0, 1);
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation180, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation180, 0, 0, 1);
                            }
                        }
                    } else if (procedureInfo.type == 5) {//矩形框
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        labelEdit.printRectangle(procedureInfo.x, procedureInfo.y + 30, procedureInfo.end_x, procedureInfo.end_y, procedureInfo.lineWidth);
                    } else if (procedureInfo.type == 3) {//文字第几联
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        if (config != null && config.print != null && config.print.printAllot != null && config.print.printAllot.a1 != null) {
                            String c1 = "";
                            if (j == 0) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a1)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a1 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else if (j == 1) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a2)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a2 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else if (j == 2) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a3)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a3 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else {
                                c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                            }
                            if (procedureInfo.Rotation == 0) {
                                // Unlike the BMTU32 routine, the config-based copy line here uses
                                // 0,0 rather than 1,0.
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation0, 0, 0, 1);
                            } else if (procedureInfo.Rotation == 180) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation180, 0, 0, 1);
                            }
                        } else {
                            String c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + procedureInfo.printContent;
                            if (procedureInfo.Rotation == 0) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation0, 0, 0, 1);
                            } else if (procedureInfo.Rotation == 180) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation180, 0, 0, 1);
                            }
                        }
                    }
                }

                // One FORM, print and onSucceed per copy, as in the other label-editor routines.
                getDeviceConnectt().write("FORM\r\n".getBytes("GB18030"));
                barPrinter.labelControl().print(1, 1);
                if (back != null) {
                    back.onSucceed();
                }
            }
        }
    }

    /*XP*/
    private synchronized void printLogoXP(BarPrinter barPrinter, List<PrintWebBean> printWebBean, int printNumber, Config config, List<NewPrints> newPrints, PrinterCallBack back) throws InterruptedException, IOException {
        // Before each text element this routine writes a raw SETMAG command to the connection:
        // SETMAG 2 2 with font "2" for txtSize "7", or SETMAG 0 0 with font "5" otherwise. The
        // last three printText arguments are 1,2,2 or 1,0,0. Types 6 and 9 share the centred
        // branch and 1 and 10 the left branch, with no lineWidth truncation. The copy line resets
        // SETMAG 0 0 first and picks its font from config.print.print_type.
        if (printWebBean == null && newPrints==null) {
            return;
        }
        if(newPrints!=null&&newPrints.size()>0){
            printNumber = newPrints.size();
        }
        List<PrintWebBean> webBeanList = printWebBean;
        for (int j = 0; j < printNumber; j++) {
            ILabelEdit labelEdit = null;
            labelEdit = barPrinter.labelEdit();


            labelEdit.setColumn(1, 0);
            // Same 570 by 740 label as the BMTU32 routine, again without a print-direction call.
            labelEdit.setLabelSize(570, 740);

            if(newPrints!=null&&newPrints.size()>0){
                webBeanList = newPrints.get(j).newdata;
            }

            if (webBeanList.size() > 0) {
                for (PrintWebBean procedureInfo : webBeanList) {
                    if (procedureInfo.type == 2) {//二维码
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        labelEdit.printBarcodeQR(procedureInfo.x, procedureInfo.y + 30, Rotation.Rotation0, procedureInfo.printContent + "&i=" + (j + 1), procedureInfo.level, procedureInfo.num, procedureInfo.qrMode);
                    } else if (procedureInfo.type == 8) {//图片
                        Bitmap bitmap = ImageViewTool.base64ToBitmap(procedureInfo.printContent);
                        labelEdit.printImage(procedureInfo.x, procedureInfo.y, bitmap);
                    } else if (procedureInfo.type == 6 || procedureInfo.type == 9) {//水平居中对齐文字
                        // Type 9 is not truncated in this routine, so long centred text prints in
                        // full.
                        getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));
                        if (procedureInfo.Rotation == 0) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                // The magnification command goes out before the SDK text call for
                                // the same element, each time, so the value matches the font
                                // chosen just after it.
                                getDeviceConnectt().write("SETMAG 2 2\r\n".getBytes("GB18030"));
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", procedureInfo.printContent, Rotation.Rotation0, 1, 2, 2);
                            } else {
                                // Default size resets magnification to 0 0 rather than leaving the
                                // previous element's setting in force.
                                getDeviceConnectt().write("SETMAG 0 0\r\n".getBytes("GB18030"));
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation0, 1, 0, 0);
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                getDeviceConnectt().write("SETMAG 2 2\r\n".getBytes("GB18030"));
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", procedureInfo.printContent, Rotation.Rotation180, 1, 2, 2);
                            } else {
                                getDeviceConnectt().write("SETMAG 0 0\r\n".getBytes("GB18030"));
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation180, 1, 0, 0);
                            }
                        }
                    } else if (procedureInfo.type == 1||procedureInfo.type == 10) {//文本左对齐
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        if (procedureInfo.Rotation == 0) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                getDeviceConnectt().write("SETMAG 2 2\r\n".getBytes("GB18030"));
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", procedureInfo.printContent, Rotation.Rotation0, 1, 2, 2);
                            } else {
                                getDeviceConnectt().write("SETMAG 0 0\r\n".getBytes("GB18030"));
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation0, 1, 0, 0);
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                getDeviceConnectt().write("SETMAG 2 2\r\n".getBytes("GB18030"));
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", procedureInfo.printContent, Rotation.Rotation180, 1, 2, 2);
                            } else {
                                getDeviceConnectt().write("SETMAG 0 0\r\n".getBytes("GB18030"));
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", procedureInfo.printContent, Rotation.Rotation180, 1, 0, 0);
                            }
                        }
                    } else if (procedureInfo.type == 5) {//矩形框
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        labelEdit.printRectangle(procedureInfo.x, procedureInfo.y + 30, procedureInfo.end_x, procedureInfo.end_y, procedureInfo.lineWidth);
                    } else if (procedureInfo.type == 3) {//文字第几联
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        // The copy line resets magnification before its text, so a SETMAG 2 2 sent
                        // for an earlier large element does not carry over to it.
                        getDeviceConnectt().write("SETMAG 0 0\r\n".getBytes("GB18030"));
                        if (config != null && config.print != null && config.print.printAllot != null && config.print.printAllot.a1 != null) {
                            String c1;
                            if (j == 0) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a1)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a1 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else if (j == 1) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a2)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a2 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else if (j == 2) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a3)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a3 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else {
                                c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                            }
                            // print_type 1 or 2 prints the rotation-0 copy line in font "2"; any
                            // other value, and every rotation-180 line, uses font "5". The same
                            // print_type is what the native path overrides to 100 while printing.
                            if (config.print.print_type == 1 || config.print.print_type == 2) {
                                if (procedureInfo.Rotation == 0) {
                                    labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation0, 1, 2, 2);
                                } else if (procedureInfo.Rotation == 180) {
                                    labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation180, 1, 2, 2);
                                }
                            } else {
                                if (procedureInfo.Rotation == 0) {
                                    labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation0, 1, 2, 2);
                                } else if (procedureInfo.Rotation == 180) {
                                    labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation180, 1, 2, 2);
                                }
                            }
                        } else {
                            // The fallback copy line passes 0,0,1 instead of the 1,2,2 used in the
                            // config branch above.
                            String c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + procedureInfo.printContent;
                            if (procedureInfo.Rotation == 0) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation0, 0, 0, 1);
                            } else if (procedureInfo.Rotation == 180) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "5", c1, Rotation.Rotation180, 0, 0, 1);
                            }
                        }

                    }
                }

                // FORM \r\n, print(1,1), and one onSucceed per copy.
                getDeviceConnectt().write("FORM\r\n".getBytes("GB18030"));
                barPrinter.labelControl().print(1, 1);
                if (back != null) {
                    back.onSucceed();
                }

            }
        }
    }


    /**
     * Same structure as the BMTU32 routine, but txtSize "7" selects font "4" with 3,3 and
     * everything else font "2" with 0,0. The copy line uses font "2" with 1,0 when config supplies
     * a1, and 0,0 otherwise.
     */
    private synchronized void printLogoK329(BarPrinter barPrinter, List<PrintWebBean> printWebBean, int printNumber, Config config, List<NewPrints> newPrints, PrinterCallBack back) throws InterruptedException, IOException {
        if (printWebBean == null && newPrints==null) {
            return;
        }
        if(newPrints!=null&&newPrints.size()>0){
            printNumber = newPrints.size();
        }
        List<PrintWebBean> webBeanList = printWebBean;
        for (int j = 0; j < printNumber; j++) {
            ILabelEdit labelEdit = null;
            labelEdit = barPrinter.labelEdit();


            labelEdit.setColumn(1, 0);
            labelEdit.setLabelSize(570, 740);

            if(newPrints!=null&&newPrints.size()>0){
                webBeanList = newPrints.get(j).newdata;
            }

            if (webBeanList.size() > 0) {
                for (PrintWebBean procedureInfo : webBeanList) {
                    if (procedureInfo.type == 2) {//二维码
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        labelEdit.printBarcodeQR(procedureInfo.x, procedureInfo.y + 30, Rotation.Rotation0, procedureInfo.printContent + "&i=" + (j + 1), procedureInfo.level, procedureInfo.num, procedureInfo.qrMode);
                    } else if (procedureInfo.type == 8) {//图片
                        Bitmap bitmap = ImageViewTool.base64ToBitmap(procedureInfo.printContent);
                        labelEdit.printImage(procedureInfo.x, procedureInfo.y, bitmap);
                    } else if (procedureInfo.type == 6) {//水平居中对齐文字
                        getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));
                        if (procedureInfo.Rotation == 0) {
                            // Here "7" changes the font itself, not only the scale arguments.
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "4", procedureInfo.printContent, Rotation.Rotation0, 3, 3, 1);
                            } else {
                                // Default size uses font "2" at 0,0, the same as the BMTU32
                                // default.
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", procedureInfo.printContent, Rotation.Rotation0, 0, 0, 1);
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "4", procedureInfo.printContent, Rotation.Rotation180, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", procedureInfo.printContent, Rotation.Rotation180, 0, 0, 1);
                            }
                        }
                    } else if (procedureInfo.type == 9) {//水平居中对齐文字
                        getDeviceConnectt().write("CENTER\r\n".getBytes("GB18030"));
                        String c1 = procedureInfo.printContent;
                        ZLog.d("cpclbtmu", "printWebBean.printContent9  " + procedureInfo.printContent);
                        //超出 lineWidth 的部分截掉
                        if (procedureInfo.printContent.length() > procedureInfo.lineWidth) {
                            c1 = procedureInfo.printContent.substring(0, procedureInfo.lineWidth);
                        }

                        ZLog.d("cpclbtmu", "content9    " + c1);
                        if (procedureInfo.Rotation == 0) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "4", c1, Rotation.Rotation0, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation0, 0, 0, 1);
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "4", c1, Rotation.Rotation180, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation180, 0, 0, 1);
                            }
                        }
                    } else if (procedureInfo.type == 1) {//文本左对齐
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        if (procedureInfo.Rotation == 0) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "4", procedureInfo.printContent, Rotation.Rotation0, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", procedureInfo.printContent, Rotation.Rotation0, 0, 0, 1);
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "4", procedureInfo.printContent, Rotation.Rotation180, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", procedureInfo.printContent, Rotation.Rotation180, 0, 0, 1);
                            }
                        }
                    } else if (procedureInfo.type == 10) {//文本左对齐
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        String c1 = procedureInfo.printContent;
                        ZLog.d("cpclbtmu", "printWebBean.printContent10  " + procedureInfo.printContent);
                        if (procedureInfo.printContent.length() > procedureInfo.lineWidth) {
                            c1 = procedureInfo.printContent.substring(0, procedureInfo.lineWidth);
                        }
                        ZLog.d("cpclbtmu", "printWebBean.printContent10  " + c1);
                        if (procedureInfo.Rotation == 0) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "4", c1, Rotation.Rotation0, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation0, 0, 0, 1);
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "4", c1, Rotation.Rotation180, 3, 3, 1);
                            } else {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation180, 0, 0, 1);
                            }
                        }
                    } else if (procedureInfo.type == 5) {//矩形框
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        labelEdit.printRectangle(procedureInfo.x, procedureInfo.y + 30, procedureInfo.end_x, procedureInfo.end_y, procedureInfo.lineWidth);
                    } else if (procedureInfo.type == 3) {//文字第几联
                        getDeviceConnectt().write("LEFT\r\n".getBytes("GB18030"));
                        if (config != null && config.print != null && config.print.printAllot != null && config.print.printAllot.a1 != null) {
                            String c1 = "";
                            if (j == 0) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a1)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a1 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else if (j == 1) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a2)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a2 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else if (j == 2) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a3)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a3 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else {
                                c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                            }
                            if (procedureInfo.Rotation == 0) {
                                // Config-based copy line at 1,0, matching the BMTU32 routine.
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation0, 1, 0, 1);
                            } else if (procedureInfo.Rotation == 180) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation180, 1, 0, 1);
                            }
                        } else {
                            String c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + procedureInfo.printContent;
                            if (procedureInfo.Rotation == 0) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation0, 0, 0, 1);
                            } else if (procedureInfo.Rotation == 180) {
                                labelEdit.printText(procedureInfo.x, procedureInfo.y + 30, "2", c1, Rotation.Rotation180, 0, 0, 1);
                            }
                        }
                    }
                }

                // Ends the copy the same way as the other label-editor routines: FORM, print(1,1),
                // onSucceed.
                getDeviceConnectt().write("FORM\r\n".getBytes("GB18030"));
                barPrinter.labelControl().print(1, 1);
                if (back != null) {
                    back.onSucceed();
                }

            }
        }
    }

    /*XD105BT*/
    private synchronized void printLogoXD105BT(BarPrinter barPrinter, List<PrintWebBean> printWebBean, int printNumber, Config config, List<NewPrints> newPrints, PrinterCallBack back) throws InterruptedException, IOException {
        // Builds one command string per copy instead of using the label editor. It starts with
        // PrintDevManager.printTitle(), appends one formatted line per element, ends with PRINT
        // 1,1, and sends it through CPCLManager.print with GB18030 encoding on the stored
        // connection. Coordinates are shifted by 130 in x and 45 in y. No branch handles type 8,
        // so images are skipped.
        if (printWebBean == null && newPrints==null) {
            return;
        }
        if(newPrints!=null&&newPrints.size()>0){
            printNumber = newPrints.size();
        }
        List<PrintWebBean> webBeanList = printWebBean;
        for (int j = 0; j < printNumber; j++) {

            // A new buffer per copy, so each copy is sent as its own complete job starting with
            // the header from printTitle().
            StringBuffer tspProtocol = new StringBuffer();
            // The header comes first on every copy; the element lines and PRINT are appended after
            // it.
            tspProtocol.append(PrintDevManager.getInstance().printTitle());

            // Per-copy lists replace the shared list exactly as in the label-editor routines.
            if(newPrints!=null&&newPrints.size()>0){
                webBeanList = newPrints.get(j).newdata;
            }

            if (webBeanList.size() > 0) {
                for (PrintWebBean procedureInfo : webBeanList) {
                    if (procedureInfo.type == 2) {//二维码
                        // The QR line puts level and num in the third and fourth fields, fixes the
                        // next two at A and 0, and wraps the content plus &i= and the copy number
                        // in double quotes. With content abc, x 0, y 0 on copy 1 the x and y
                        // fields are 130 and 45.
                        tspProtocol.append(String.format("QRCODE %d,%d,%s,%d,A,0,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, procedureInfo.level, procedureInfo.num, "\"" + procedureInfo.printContent + "&i=" + (j + 1) + "\""));
                    } else if (procedureInfo.type == 6) {//水平居中对齐文字
                        // Centres by estimating width: x = (550 − getStrlength(content) × 23) / 2,
                        // before the 130 offset. If getStrlength returns 10, x is (550 − 230) / 2
                        // = 160 and the TEXT x field is 290. For 25 the integer result is −12 and
                        // the field becomes 118.
                        int x = (550 - StringUtil.getStrlength(procedureInfo.printContent) * 23) / 2;
                        if (procedureInfo.Rotation == 0) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", x + 130, procedureInfo.y + 45, "\"0\"", 0, 2, 2, "\"" + procedureInfo.printContent + "\""));
                            } else {
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", x + 130, procedureInfo.y + 45, "\"0\"", 0, 1, 1, "\"" + procedureInfo.printContent + "\""));
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", x + 130, procedureInfo.y + 45, "\"0\"", 180, 2, 2, "\"" + procedureInfo.printContent + "\""));
                            } else {
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", x + 130, procedureInfo.y + 45, "\"0\"", 180, 1, 1, "\"" + procedureInfo.printContent + "\""));
                            }
                        }
                    } else if (procedureInfo.type == 9) {//水平居中对齐文字
                        String c1 = procedureInfo.printContent;
                        ZLog.d("cpclbtmu", "printWebBean.printContent9  " + procedureInfo.printContent);
                        //超出 lineWidth 的部分截掉
                        if (procedureInfo.printContent.length() > procedureInfo.lineWidth) {
                            c1 = procedureInfo.printContent.substring(0, procedureInfo.lineWidth);
                        }

                        ZLog.d("cpclbtmu", "content9    " + c1);
                        // Centring uses the truncated text c1, so cutting content to lineWidth
                        // also moves its start to the right.
                        int x = (550 - StringUtil.getStrlength(c1) * 23) / 2;
                        if (procedureInfo.Rotation == 0) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", x + 130, procedureInfo.y + 45, "\"0\"", 0, 2, 2, "\"" + c1 + "\""));
                            } else {
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", x + 130, procedureInfo.y + 45, "\"0\"", 0, 1, 1, "\"" + c1 + "\""));
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", x + 130, procedureInfo.y + 45, "\"0\"", 180, 2, 2, "\"" + c1 + "\""));
                            } else {
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", x + 130, procedureInfo.y + 45, "\"0\"", 180, 1, 1, "\"" + c1 + "\""));
                            }
                        }
                    } else if (procedureInfo.type == 1) {//文本左对齐
                        // Left text uses the element's x plus 130, with scale pair 2,2 for txtSize
                        // "7" and 1,1 otherwise, and 0 or 180 in the fourth field from Rotation.
                        if (procedureInfo.Rotation == 0) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, "\"0\"", 0, 2, 2, "\"" + procedureInfo.printContent + "\""));
                            } else {
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, "\"0\"", 0, 1, 1, "\"" + procedureInfo.printContent + "\""));
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, "\"0\"", 180, 2, 2, "\"" + procedureInfo.printContent + "\""));
                            } else {
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, "\"0\"", 180, 1, 1, "\"" + procedureInfo.printContent + "\""));
                            }
                        }
                    } else if (procedureInfo.type == 10) {//文本左对齐
                        String c1 = procedureInfo.printContent;
                        ZLog.d("cpclbtmu", "printWebBean.printContent10  " + procedureInfo.printContent);
                        //超出 lineWidth 的部分截掉
                        if (procedureInfo.printContent.length() > procedureInfo.lineWidth) {
                            c1 = procedureInfo.printContent.substring(0, procedureInfo.lineWidth);
                        }
                        ZLog.d("cpclbtmu", "printWebBean.printContent10  " + c1);
                        if (procedureInfo.Rotation == 0) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, "\"0\"", 0, 2, 2, "\"" + c1 + "\""));
                            } else {
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, "\"0\"", 0, 1, 1, "\"" + c1 + "\""));
                            }
                        } else if (procedureInfo.Rotation == 180) {
                            if ("7".equals(procedureInfo.txtSize)) {
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, "\"0\"", 180, 2, 2, "\"" + c1 + "\""));
                            } else {
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, "\"0\"", 180, 1, 1, "\"" + c1 + "\""));
                            }
                        }
                    } else if (procedureInfo.type == 5) {//矩形框
                        // end_x and end_y are added to the start point, so here they act as width
                        // and height: x 10, y 20, end_x 100, end_y 50 gives BOX 140,65,240,115.
                        tspProtocol.append(String.format("BOX %d,%d,%d,%d,%d\r\n", procedureInfo.x + 130, procedureInfo.y + 45, procedureInfo.x + procedureInfo.end_x + 130, procedureInfo.y + procedureInfo.end_y + 45, procedureInfo.lineWidth));
                    } else if (procedureInfo.type == 3) {//文字第几联
                        if (config != null && config.print != null && config.print.printAllot != null && config.print.printAllot.a1 != null) {
                            String c1 = "";
                            if (j == 0) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a1)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a1 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else if (j == 1) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a2)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a2 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else if (j == 2) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a3)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a3 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else {
                                c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                            }
                            if (procedureInfo.Rotation == 0) {
                                // The copy line is written at scale 1,1 whatever the element's
                                // txtSize.
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, "\"0\"", 0, 1, 1, "\"" + c1 + "\""));
                            } else if (procedureInfo.Rotation == 180) {
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, "\"0\"", 180, 1, 1, "\"" + c1 + "\""));
                            }
                        } else {
                            String c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + procedureInfo.printContent;
                            if (procedureInfo.Rotation == 0) {
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, "\"0\"", 0, 1, 1, "\"" + c1 + "\""));
                            } else if (procedureInfo.Rotation == 180) {
                                tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, "\"0\"", 180, 1, 1, "\"" + c1 + "\""));
                            }
                        }
                    }
                }

                // The copy is sent only after every element has been appended. onSucceed follows
                // the hand-off to CPCLManager, so an exception from print() reaches the wrapper's
                // retry logic instead.
                tspProtocol.append("PRINT 1,1\r\n");
                DeviceConnect connect = getDeviceConnectt();
                // GB18030 is the same encoding that connect() sets on the connection, so Chinese
                // text in the string is encoded consistently with the raw writes elsewhere.
                CPCLManager.getInstance().print(tspProtocol.toString(), "GB18030", connect);
                if (back != null) {
                    back.onSucceed();
                }
            }
        }
    }

    /*XD100*/
    private synchronized void printLogoXD100(BarPrinter barPrinter, List<PrintWebBean> printWebBean, int printNumber, Config config, List<NewPrints> newPrints, PrinterCallBack back) throws InterruptedException, IOException {
        // Same string-building path as XD105BT. Every text element uses font "9" with a constant 1
        // where XD105BT puts the rotation, and sizes 48,48 for txtSize "7" or 24,24 otherwise. The
        // element's Rotation is not read, so 180-degree elements print like 0-degree ones. Images
        // are skipped as well.
        if (printWebBean == null && newPrints==null) {
            return;
        }
        if(newPrints!=null&&newPrints.size()>0){
            printNumber = newPrints.size();
        }
        List<PrintWebBean> webBeanList = printWebBean;
        for (int j = 0; j < printNumber; j++) {
            // A fresh buffer and header for each copy, as in the XD105BT routine.
            StringBuffer tspProtocol = new StringBuffer();
            tspProtocol.append(PrintDevManager.getInstance().printTitle());

            if(newPrints!=null&&newPrints.size()>0){
                webBeanList = newPrints.get(j).newdata;
            }

            if (webBeanList.size() > 0) {
                for (PrintWebBean procedureInfo : webBeanList) {
                    if (procedureInfo.type == 2) {//二维码
                        tspProtocol.append(String.format("QRCODE %d,%d,%s,%d,A,0,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, procedureInfo.level, procedureInfo.num, "\"" + procedureInfo.printContent + "&i=" + (j + 1) + "\""));
                    } else if (procedureInfo.type == 6) {//水平居中对齐文字
                        ZLog.d("cpclbtmu", "printWebBean.printContent6  " + procedureInfo.printContent);
                        int x = (550 - StringUtil.getStrlength(procedureInfo.printContent) * 23) / 2;
                        // Centring uses the same (550 − width × 23) / 2 estimate although the text
                        // sizes here differ from XD105BT's.
                        if ("7".equals(procedureInfo.txtSize)) {
                            // Large text doubles both size fields from 24 to 48, but the centring
                            // estimate above still uses 23 per unit.
                            tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", x + 130, procedureInfo.y + 45, "\"9\"", 1, 48, 48, "\"" + procedureInfo.printContent + "\""));
                        } else {
                            tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", x + 130, procedureInfo.y + 45, "\"9\"", 1, 24, 24, "\"" + procedureInfo.printContent + "\""));
                        }
                    } else if (procedureInfo.type == 9) {//水平居中对齐文字
                        String c1 = procedureInfo.printContent;
                        ZLog.d("cpclbtmu", "printWebBean.printContent9  " + procedureInfo.printContent);
                        //超出 lineWidth 的部分截掉
                        if (procedureInfo.printContent.length() > procedureInfo.lineWidth) {
                            c1 = procedureInfo.printContent.substring(0, procedureInfo.lineWidth);
                        }

                        ZLog.d("cpclbtmu", "content9    " + c1);
                        // The width estimate is taken from the truncated text c1, as in XD105BT.
                        int x = (550 - StringUtil.getStrlength(c1) * 23) / 2;
                        if ("7".equals(procedureInfo.txtSize)) {
                            tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", x + 130, procedureInfo.y + 45, "\"9\"", 1, 48, 48, "\"" + c1 + "\""));
                        } else {
                            tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", x + 130, procedureInfo.y + 45, "\"9\"", 1, 24, 24, "\"" + c1 + "\""));
                        }
                    } else if (procedureInfo.type == 1) {//文本左对齐
                        // Left text: element x plus 130, with no rotation branch.
                        if ("7".equals(procedureInfo.txtSize)) {
                            tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, "\"9\"", 1, 48, 48, "\"" + procedureInfo.printContent + "\""));
                        } else {
                            tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, "\"9\"", 1, 24, 24, "\"" + procedureInfo.printContent + "\""));
                        }
                    } else if (procedureInfo.type == 10) {//文本左对齐
                        String c1 = procedureInfo.printContent;
                        ZLog.d("cpclbtmu", "printWebBean.printContent10  " + procedureInfo.printContent);
                        //超出 lineWidth 的部分截掉
                        if (procedureInfo.printContent.length() > procedureInfo.lineWidth) {
                            c1 = procedureInfo.printContent.substring(0, procedureInfo.lineWidth);
                        }
                        ZLog.d("cpclbtmu", "printWebBean.printContent10  " + c1);
                        if ("7".equals(procedureInfo.txtSize)) {
                            tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, "\"9\"", 1, 48, 48, "\"" + c1 + "\""));
                        } else {
                            tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, "\"9\"", 1, 24, 24, "\"" + c1 + "\""));
                        }
                    } else if (procedureInfo.type == 5) {//矩形框
                        tspProtocol.append(String.format("BOX %d,%d,%d,%d,%d\r\n", procedureInfo.x + 130, procedureInfo.y + 45, procedureInfo.x + procedureInfo.end_x + 130, procedureInfo.y + procedureInfo.end_y + 45, procedureInfo.lineWidth));
                    } else if (procedureInfo.type == 3) {//文字第几联
                        if (config != null && config.print != null && config.print.printAllot != null && config.print.printAllot.a1 != null) {
                            String c1 = "";
                            if (j == 0) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a1)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a1 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else if (j == 1) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a2)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a2 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else if (j == 2) {
                                if (!StringUtil.isEmpty(config.print.printAllot.a3)) {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + "(" + config.print.printAllot.a3 + ")";
                                } else {
                                    c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                                }
                            } else {
                                c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联";
                            }
                            // The copy line uses size 24,24 in both branches, regardless of
                            // txtSize.
                            tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, "\"9\"", 1, 24, 24, "\"" + c1 + "\""));
                        } else {
                            String c1 = "第" + (j + 1) + "联" + "," + "共" + printNumber + "联" + procedureInfo.printContent;
                            tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", procedureInfo.x + 130, procedureInfo.y + 45, "\"9\"", 1, 24, 24, "\"" + c1 + "\""));
                        }
                    }
                }
                tspProtocol.append("PRINT 1,1\r\n");
                DeviceConnect connect = getDeviceConnectt();
                // Logs the full command string for this copy under tag XD100 before sending.
                Log.d("XD100", tspProtocol.toString());
                // Sent with GB18030 like the XD105BT path; a failure here propagates to the
                // wrapper, which reconnects and retries once.
                CPCLManager.getInstance().print(tspProtocol.toString(), "GB18030", connect);
                if (back != null) {
                    back.onSucceed();
                }

            }
        }
    }

    /**
     * 原生离线打印：组装打印内容
     */
    private void hyjApplyOffline(BarPrinter barPrinter, PrintBean printBean, int printNumber, final PrinterCallBack back) {
        // Builds the native layout from a PrintBean and prints it through the UP321 routine. Empty
        // title, QR content, order number and company are replaced by "" on the PrintBean itself,
        // so the caller's object is changed. Any exception is caught and only printed, with no
        // onError. This includes a null printConfig, a null carCompanyInfo with the fleet row on,
        // or a JSON error in the logo record.
        try {

            // Elements are appended in drawing order; the UP321 routine prints them in list order.
            List<PrintWebBean> webBeanList = new ArrayList<>();
            // A null bean returns before anything is sent, and no callback is made.
            if (printBean == null) {
                return;
            }
            // StringUtil.isEmpty is used here to turn a missing title into "", so the title
            // element always has a non-null content.
            if (StringUtil.isEmpty(printBean.title)) {
                printBean.title = "";
            }

            // Title as a type-6 centred element at the top with txtSize "2"; the UP321 routine
            // prints it with the element's own scale values.
            webBeanList.add(new PrintWebBean(6, 0, 30, "2", printBean.title, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));

            // print_type below 5 puts the QR code at x 30 and the text column at x 170 beside it;
            // 5 and above move the QR code to x 420 and the text column to x 30.
            if (printBean.printConfig.print_type < 5) {
                if (StringUtil.isEmpty(printBean.qrcode)) {
                    printBean.qrcode = "";
                }
                // QR element with the L level and enhanced mode values from the SDK enums; the
                // UP321 routine appends &i= and the copy number to its content.
                webBeanList.add(new PrintWebBean(2, 30, 110, "0", printBean.qrcode, Rotation.Rotation0.getRotation(), 1, 1, QRLevel.QR_LEVEL_L.getLevel(), QRMode.QR_MODE_ENHANCED.getMode(), 0, 4, 0, 0, 0, false));

                if (StringUtil.isEmpty(printBean.ordernumber)) {
                    printBean.ordernumber = "";
                }
                // The order number follows the 工单: label; an empty value still prints the label
                // alone.
                webBeanList.add(new PrintWebBean(1, 170, 120, "3", "工单:" + printBean.ordernumber, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));

                if (!StringUtil.isEmpty(printBean.dumperCompany)) {
                    // Company names over 10 chars are split. The first 10 follow the 土方单位: label
                    // on row 190, and the rest goes on row 215 at x 280, or at x 140 in the other
                    // layout. A 13-char name puts 3 chars on the second row; there is no third
                    // row, however long the name.
                    if (printBean.dumperCompany.length() > 10) {
                        String c1 = printBean.dumperCompany.substring(0, 10);
                        webBeanList.add(new PrintWebBean(1, 170, 190, "3", "土方单位:" + c1, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                        String c2 = printBean.dumperCompany.substring(10);
                        webBeanList.add(new PrintWebBean(1, 280, 215, "3", c2, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                    } else {
                        webBeanList.add(new PrintWebBean(1, 170, 190, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                    }
                } else {
                    // An empty company still prints the label with nothing after it.
                    printBean.dumperCompany = "";
                    webBeanList.add(new PrintWebBean(1, 170, 190, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                }

            } else {
                if (StringUtil.isEmpty(printBean.qrcode)) {
                    printBean.qrcode = "";
                }
                // Right-side QR placement used when print_type is 5 or more.
                webBeanList.add(new PrintWebBean(2, 420, 110, "0", printBean.qrcode, Rotation.Rotation0.getRotation(), 1, 1, QRLevel.QR_LEVEL_L.getLevel(), QRMode.QR_MODE_ENHANCED.getMode(), 0, 4, 0, 0, 0, false));

                if (StringUtil.isEmpty(printBean.ordernumber)) {
                    printBean.ordernumber = "";
                }
                webBeanList.add(new PrintWebBean(1, 30, 120, "3", "工单:" + printBean.ordernumber, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));

                if (!StringUtil.isEmpty(printBean.dumperCompany)) {
                    if (printBean.dumperCompany.length() > 10) {
                        String c1 = printBean.dumperCompany.substring(0, 10);
                        webBeanList.add(new PrintWebBean(1, 30, 190, "3", "土方单位:" + c1, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));

                        String c2 = printBean.dumperCompany.substring(10);

                        // Second row of a split company name in the right-QR layout, indented to x
                        // 140.
                        webBeanList.add(new PrintWebBean(1, 140, 215, "3", c2, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                    } else {
                        webBeanList.add(new PrintWebBean(1, 30, 190, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                    }
                } else {
                    printBean.dumperCompany = "";
                    webBeanList.add(new PrintWebBean(1, 30, 190, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));

                }
            }


            // printCarhopper 1 appends the capacity in parentheses followed by 方. For plate X and
            // carhopper 20 the row reads 泥头车牌: X(20方).
            if (printBean.printConfig.printCarhopper == 1) {
                webBeanList.add(new PrintWebBean(1, 30, 260, "3", "泥头车牌: " + printBean.platenumber + "(" + printBean.carhopper + "方)", Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
            } else {
                webBeanList.add(new PrintWebBean(1, 30, 260, "3", "泥头车牌: " + printBean.platenumber, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
            }


            int tempYs = 0;

            if (printBean.printConfig.printInCaptain == 1) {
                // Fleet text over 17 chars is split. The remainder goes to row 380 at x 150, and
                // tempYs jumps to 380, so the next row lands at 420, 80 below the first fleet row.
                if (printBean.carCompanyInfo.length() > 17) {
                    String c1 = printBean.carCompanyInfo.substring(0, 17);
                    webBeanList.add(new PrintWebBean(1, 30, 300, "3", "车队名称: " + c1, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                    String c2 = printBean.carCompanyInfo.substring(17);
                    webBeanList.add(new PrintWebBean(1, 150, 380, "3", c2, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                    tempYs = 380;
                } else {
                    webBeanList.add(new PrintWebBean(1, 30, 300, "3", "车队名称: " + printBean.carCompanyInfo, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                    tempYs = 300;
                }
            } else {
                // With the fleet row off, counting resumes from the plate row at 260.
                tempYs = 260;
            }



            // The driver row is optional and takes the next 40 only when enabled.
            if (printBean.printConfig.printDriver == 1) {
                tempYs = tempYs + 40;
                webBeanList.add(new PrintWebBean(1, 30, tempYs, "3", "驾驶司机: " + printBean.driver, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
            }



            // Releaser, dump mode and soil type rows print every time, with "null" text when their
            // fields are null, through string concatenation.
            tempYs = tempYs + 40;
            webBeanList.add(new PrintWebBean(1, 30, tempYs, "3", "放行人员: " + printBean.releaseperson, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));

            tempYs = tempYs + 40;
            webBeanList.add(new PrintWebBean(1, 30, tempYs, "3", "倒土方式: " + printBean.Poursoiltype, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));

            tempYs = tempYs + 40;
            webBeanList.add(new PrintWebBean(1, 30, tempYs, "3", "渣土类型: " + printBean.soiltype, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));

            // The entry time needs both the flag and a non-empty value; otherwise its row is
            // skipped and no space is left for it.
            if (printBean.printConfig.printInTime == 1&&!StringUtil.isEmpty(printBean.intime)) {
                tempYs = tempYs + 40;
                webBeanList.add(new PrintWebBean(1, 30, tempYs, "3", "入场时间: " + printBean.intime, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
            }

            // printWorkType 1 prints the exit time alone; any other value appends workType in
            // parentheses.
            if (printBean.printWorkType == 1) {
                tempYs = tempYs + 40;
                webBeanList.add(new PrintWebBean(1, 30, tempYs, "3", "出场时间: " + printBean.outtime, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
            } else {
                tempYs = tempYs + 40;
                webBeanList.add(new PrintWebBean(1, 30, tempYs, "3", "出场时间: " + printBean.outtime + "(" + printBean.workType + ")", Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
            }

            // The print time is the device clock at layout time, so every copy of the job shows
            // the same time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date();

            String printTime = sdf.format(curDate);
            // A non-empty remark drops the print count from this row; the remark itself is not
            // printed here. Otherwise amount 0 prints the bare time, and amount 3 gives 打印时间:
            // <time>(第3次).
            if (!StringUtil.isEmpty(printBean.remark)) {
                tempYs = tempYs + 40;
                webBeanList.add(new PrintWebBean(1, 30, tempYs, "3", "打印时间: " + printTime, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
            } else if (printBean.amount == 0) {
                tempYs = tempYs + 40;
                webBeanList.add(new PrintWebBean(1, 30, tempYs, "3", "打印时间: " + printTime, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
            } else {

                tempYs = tempYs + 40;
                webBeanList.add(new PrintWebBean(1, 30, tempYs, "3", "打印时间: " + printTime + "(第" + printBean.amount + "次)", Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
            }

            // Copy-number element one row below the print time. When config.print.printAllot.a1 is
            // null the UP321 routine prints the count followed by (电子联单); otherwise the a1 to a3
            // suffixes are used and this text is dropped.
            webBeanList.add(new PrintWebBean(3, 30, tempYs + 40, "3", "(电子联单)", 0, 1, 1, "0", 0, 0, 0, 0, 0, 0, false));


            // The logo comes from the record saved under logoBase64_ plus printId. Its value is
            // parsed as JSON and the base64 field is read.
            if (printBean.printConfig.printLogo == 1) {
                String savekey = "logoBase64_" + printBean.printId;
                SaveWebBean saveWeb = SaveWebManager.getInstace().getSaveWebBean(savekey);
                String base64Data = null;
                if (saveWeb != null) {
                    base64Data = saveWeb.value;
                }
                if (!StringUtil.isEmpty(base64Data)) {
                    // A value that is not valid JSON, or that has no base64 field, throws
                    // JSONException here; the outer catch only prints it, and the job stops before
                    // printing.
                    JSONObject object = new JSONObject(base64Data);
                    String base64 = object.getString("base64");
                    if (!StringUtil.isEmpty(base64Data)) {
                        // Logo at fixed position 440,540, drawn as a type-8 image with no
                        // justification write before it.
                        webBeanList.add(new PrintWebBean(8, 440, 540, "3", base64, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                    }
                }

            }



            // Nothing prints when printCount is 0 or less. printNumber, not printCount, decides
            // how many copies print.
            if (printBean.printConfig.printCount > 0) {
                Config config = new Config();
                config.print = printBean.printConfig;
                int printType = config.print.print_type;
                config.print.print_type = 100;
                try {
                    // config.print is the same object as printBean.printConfig, so print_type is
                    // 100 for the duration of the call. The finally restores the caller's value
                    // even when printing throws.
                    printUP321XBY(barPrinter, webBeanList, printNumber, config, null, back);
                } finally {
                    // The restore runs before the outer catch, so the caller's config is unchanged
                    // whether printing succeeded or not.
                    config.print.print_type = printType;
                }
            }
        } catch (Exception e) {
            // Errors on the native path are only printed; the callback receives neither onError
            // nor onSucceed from here.
            e.printStackTrace();
        }
    }

    /**
     * 原生离线打印：组装打印内容（BMTU32）
     */
    private void hyjApplyOffline2(BarPrinter barPrinter, PrintBean printBean, int printNumber, final PrinterCallBack back) {
        // Same layout as hyjApplyOffline, printed through the BMTU32 routine. Differences: title
        // txtSize "7", text txtSize "2" in the left-QR layout, company split at 12 chars in that
        // layout and 10 in the other, logo at y 560, and a catch block that discards exceptions
        // without printing them.
        try {

            List<PrintWebBean> webBeanList = new ArrayList<>();
            if (printBean == null) {
                return;
            }
            if (StringUtil.isEmpty(printBean.title)) {
                printBean.title = "";
            }

            // Title with txtSize "7", which the BMTU32 routine renders with its 3,3 scale
            // arguments.
            webBeanList.add(new PrintWebBean(6, 0, 30, "7", printBean.title, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));

            if (printBean.printConfig.print_type < 5) {
                if (StringUtil.isEmpty(printBean.qrcode)) {
                    printBean.qrcode = "";
                }
                webBeanList.add(new PrintWebBean(2, 30, 110, "0", printBean.qrcode, Rotation.Rotation0.getRotation(), 1, 1, QRLevel.QR_LEVEL_L.getLevel(), QRMode.QR_MODE_ENHANCED.getMode(), 0, 4, 0, 0, 0, false));

                if (StringUtil.isEmpty(printBean.ordernumber)) {
                    printBean.ordernumber = "";
                }

                webBeanList.add(new PrintWebBean(1, 170, 120, "2", "工单:" + printBean.ordernumber, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));

                if (!StringUtil.isEmpty(printBean.dumperCompany)) {
                    // Split point of 12 in this layout: a 15-char company puts 12 after the label
                    // and 3 on row 215.
                    if (printBean.dumperCompany.length() > 12) {
                        String c1 = printBean.dumperCompany.substring(0, 12);
                        webBeanList.add(new PrintWebBean(1, 170, 190, "2", "土方单位:" + c1, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                        String c2 = printBean.dumperCompany.substring(12);
                        webBeanList.add(new PrintWebBean(1, 280, 215, "2", c2, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                    } else {
                        webBeanList.add(new PrintWebBean(1, 170, 190, "2", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                    }
                } else {
                    printBean.dumperCompany = "";
                    webBeanList.add(new PrintWebBean(1, 170, 190, "2", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                }

            } else {
                if (StringUtil.isEmpty(printBean.qrcode)) {
                    printBean.qrcode = "";
                }
                webBeanList.add(new PrintWebBean(2, 420, 110, "0", printBean.qrcode, Rotation.Rotation0.getRotation(), 1, 1, QRLevel.QR_LEVEL_L.getLevel(), QRMode.QR_MODE_ENHANCED.getMode(), 0, 4, 0, 0, 0, false));

                if (StringUtil.isEmpty(printBean.ordernumber)) {
                    printBean.ordernumber = "";
                }
                // The right-QR layout keeps txtSize "3" for the order and company rows; the BMTU32
                // routine treats any value other than "7" alike.
                webBeanList.add(new PrintWebBean(1, 30, 120, "3", "工单:" + printBean.ordernumber, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));

                if (!StringUtil.isEmpty(printBean.dumperCompany)) {
                    if (printBean.dumperCompany.length() > 10) {
                        String c1 = printBean.dumperCompany.substring(0, 10);
                        webBeanList.add(new PrintWebBean(1, 30, 190, "3", "土方单位:" + c1, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));

                        String c2 = printBean.dumperCompany.substring(10);
                        webBeanList.add(new PrintWebBean(1, 140, 215, "3", c2, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                    } else {
                        webBeanList.add(new PrintWebBean(1, 30, 190, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                    }
                } else {
                    printBean.dumperCompany = "";
                    webBeanList.add(new PrintWebBean(1, 30, 190, "3", "土方单位:" + printBean.dumperCompany, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                }
            }


            // Same plate row as the UP321 layout, with txtSize "2".
            if (printBean.printConfig.printCarhopper == 1) {
                webBeanList.add(new PrintWebBean(1, 30, 260, "2", "泥头车牌: " + printBean.platenumber + "(" + printBean.carhopper + "方)", Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
            } else {
                webBeanList.add(new PrintWebBean(1, 30, 260, "2", "泥头车牌: " + printBean.platenumber, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
            }
            // Same running row position as in hyjApplyOffline, assigned in every branch below
            // before use.
            int tempYs;
            if (printBean.printConfig.printInCaptain == 1) {
                if (printBean.carCompanyInfo.length() > 17) {
                    String c1 = printBean.carCompanyInfo.substring(0, 17);
                    webBeanList.add(new PrintWebBean(1, 30, 300, "2", "车队名称: " + c1, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                    String c2 = printBean.carCompanyInfo.substring(17);
                    webBeanList.add(new PrintWebBean(1, 150, 380, "2", c2, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                    tempYs = 380;
                } else {
                    webBeanList.add(new PrintWebBean(1, 30, 300, "2", "车队名称: " + printBean.carCompanyInfo, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                    tempYs = 300;
                }
            } else {
                tempYs = 260;
            }


            if (printBean.printConfig.printDriver == 1) {
                tempYs = tempYs + 40;
                webBeanList.add(new PrintWebBean(1, 30, tempYs, "2", "驾驶司机: " + printBean.driver, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
            }

            tempYs = tempYs + 40;
            webBeanList.add(new PrintWebBean(1, 30, tempYs, "2", "放行人员: " + printBean.releaseperson, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));

            tempYs = tempYs + 40;
            webBeanList.add(new PrintWebBean(1, 30, tempYs, "2", "倒土方式: " + printBean.Poursoiltype, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));

            tempYs = tempYs + 40;
            webBeanList.add(new PrintWebBean(1, 30, tempYs, "2", "渣土类型: " + printBean.soiltype, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));

            if (printBean.printConfig.printInTime == 1 && !StringUtil.isEmpty(printBean.intime)) {
                tempYs = tempYs + 40;
                webBeanList.add(new PrintWebBean(1, 30, tempYs, "2", "入场时间: " + printBean.intime, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
            }

            if (printBean.printWorkType == 1) {
                tempYs = tempYs + 40;
                webBeanList.add(new PrintWebBean(1, 30, tempYs, "2", "出场时间: " + printBean.outtime, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
            } else {
                tempYs = tempYs + 40;
                webBeanList.add(new PrintWebBean(1, 30, tempYs, "2", "出场时间: " + printBean.outtime + "(" + printBean.workType + ")", Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date();
            String printTime = sdf.format(curDate);
            if (!StringUtil.isEmpty(printBean.remark)) {
                tempYs = tempYs + 40;
                webBeanList.add(new PrintWebBean(1, 30, tempYs, "2", "打印时间: " + printTime, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
            } else if (printBean.amount == 0) {
                tempYs = tempYs + 40;
                webBeanList.add(new PrintWebBean(1, 30, tempYs, "2", "打印时间: " + printTime, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
            } else {
                tempYs = tempYs + 40;
                webBeanList.add(new PrintWebBean(1, 30, tempYs, "2", "打印时间: " + printTime + "(第" + printBean.amount + "次)", Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
            }

            // Copy-number element one row below the print time; the BMTU32 routine shifts it down
            // a further 30 units.
            webBeanList.add(new PrintWebBean(3, 30, tempYs + 40, "2", "(电子联单)", 0, 1, 1, "0", 0, 0, 0, 0, 0, 0, false));


            // Logo lookup as in hyjApplyOffline, but the emptiness test below is applied to the
            // extracted base64 string.
            if (printBean.printConfig.printLogo == 1) {
                String savekey = "logoBase64_" + printBean.printId;
                SaveWebBean saveWeb = SaveWebManager.getInstace().getSaveWebBean(savekey);
                String base64Data = null;
                if (saveWeb != null) {
                    base64Data = saveWeb.value;
                }
                if (!StringUtil.isEmpty(base64Data)) {
                    JSONObject object = new JSONObject(base64Data);
                    String base64 = object.getString("base64");
                    if (!StringUtil.isEmpty(base64)) {
                        // Logo at 440,560, 20 lower than the UP321 layout's 540; the BMTU32
                        // routine does not shift images.
                        webBeanList.add(new PrintWebBean(8, 440, 560, "3", base64, Rotation.Rotation0.getRotation(), 1, 1, "0", 0, 0, 0, 0, 0, 0, false));
                    }
                }

            }

            // Same print_type override and restore as in hyjApplyOffline, around printLogoBMTU32.
            if (printBean.printConfig.printCount > 0) {
                Config config = new Config();
                config.print = printBean.printConfig;
                int printType = config.print.print_type;
                config.print.print_type = 100;
                try {
                    printLogoBMTU32(barPrinter, webBeanList, printNumber, config, null, back);
                } finally {
                    config.print.print_type = printType;
                }
            }
        } catch (Exception e) {

        }
    }



    /**
     * Builds a fixed sample job: a centred line, two plain lines and a QR command, then a bundled
     * bitmap drawn through PrintDevManager.tspl_drawGraphic on the connection. PRINT 1,1 is
     * appended last and the string is sent through CPCLManager. The graphic call is made before
     * the command string is sent.
     */
    private void test1() {
        StringBuffer tspProtocol = new StringBuffer();
        tspProtocol.append(PrintDevManager.getInstance().printTitle());

        int strlength = 0;
        try {
            // If getStrlength throws, strlength stays 0.
            strlength = StringUtil.getStrlength("AAAA中间位置AAAA%$");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The extra −6 shifts this line left of the formula the print routines use. With strlength
        // 0, x = 275 − 6 = 269 and the TEXT x field is 399.
        int x = (550 - strlength * 23) / 2 - 6;
        //居中
        tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", x + 130, 75, "\"0\"", 0, 2, 2, "\"" + "AAAA中间位置AAAA%$" + "\""));
        tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", 160, 115, "\"0\"", 0, 1, 1, "\"" + "中间位置" + "\""));
        tspProtocol.append(String.format("TEXT %d,%d,%s,%d,%d,%d,%s\r\n", 160, 155, "\"0\"", 0, 1, 1, "\"" + "结束位置" + "\""));
        tspProtocol.append(String.format("QRCODE %d,%d,M,6,M,0,M1,S1,%s\r\n", 480, 300, "\"9cd32819-dbc3-4bed-ae85-4e688a0e79a6&i=1&z=\""));

        // The bitmap comes from the app's resources through the context held by BtManager, so that
        // context must be set before this runs.
        Bitmap b1 = BitmapFactory.decodeResource(BtManager.getInstance().getContext().getResources(),
                R.mipmap.test_print_logo);
        // The graphic is placed at 180,240 directly through the connection, separately from the
        // command string.
        PrintDevManager.getInstance().tspl_drawGraphic(getDeviceConnectt(), 180, 240, b1);

        // PRINT 1,1 closes the sample string, as in the XD105BT and XD100 routines.
        tspProtocol.append("PRINT 1,1\r\n");
        DeviceConnect connect = getDeviceConnectt();
        try {
            CPCLManager.getInstance().print(tspProtocol.toString(), "GB18030", connect);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Prints one fixed sample label through the label editor: direction, a 570 by 720 label, three
     * long text lines at rows 0, 40 and 80, and one line centred by a width estimate. All
     * arguments are constants.
     */
    private synchronized void printUP321XBY2(BarPrinter barPrinter, List<PrintWebBean> printWebBean, int printNumber, Config config, PrinterCallBack back) throws InterruptedException, IOException, BarFunctionNoSupportException {
        // Same setup order as printUP321XBY: direction first, then the editor, column and size.
        barPrinter.labelConfig().setPrintDirection(PrinterDirection.Normal);
        ILabelEdit labelEdit = null;
        labelEdit = barPrinter.labelEdit();
        labelEdit.setColumn(1, 0);
        labelEdit.setLabelSize(570, 720);

        labelEdit.printText(0, 0, "0", "AAAAAAAAAAAAAAAAAAAAAAAAA", Rotation.Rotation0, 3, 3, 1);
        labelEdit.printText(0, 40, "0", "中间位置中间位置中间位置中间位置中间位置中间位置中间位置", Rotation.Rotation0, 3, 3, 1);
        labelEdit.printText(560, 80, "0", "中间位置中间位置中间位置中间位置中间位置中间位置中间位置", Rotation.Rotation0, 3, 3, 1);
        String test = "中间位置中间位置";

        // The width estimate comes from the UTF-16BE byte count: 8 characters give 16 bytes.
        int len = test.getBytes(StandardCharsets.UTF_16BE).length;
        // With 16 bytes, x = (550 − 16 × 23) / 2 = (550 − 368) / 2 = 91.
        labelEdit.printText((550 - len * 23) / 2, 120, "0", "中间位置中间位置", Rotation.Rotation0, 3, 3, 1);

        // FORM with a bare \n then print(1,1), matching printUP321XBY's ending.
        getDeviceConnectt().write("FORM\n".getBytes("GB18030"));
        barPrinter.labelControl().print(1, 1);
    }


}
