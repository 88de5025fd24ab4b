/*
 * Builds CPCL label-printer commands and writes them to a DeviceConnect. The text, QR, box, line,
 * page-size and form methods only return command fragments; the caller joins them and passes the
 * result to print(), which encodes it and sends it in blocks of at most 512 bytes. printWH's
 * header belongs at the start of a label and printForm's FORM/PRINT at the end. printImage and
 * reset do not return text: they write straight to the connection, so their bytes go out at the
 * moment they are called, relative to any print() calls.
 */
package com.calrevo.hyj.btprint;

import android.graphics.Bitmap;
import android.util.Log;

import com.snbc.sdk.connect.IConnect.DeviceConnect;
import com.snbc.sdk.imageproc.GRFCompress;
import com.calrevo.hyj.project.bean.PrintWebBean;

import java.io.IOException;
import java.util.Arrays;

/**
 * CPCL指令
 */
public class CPCLManager {

    /**
     * Filled lazily by getInstance; the class holds no other state, so all callers share one
     * stateless helper.
     */
    public static CPCLManager instance;

    private CPCLManager() {

    }

    /**
     * The outer null check avoids taking the lock once the instance exists. The inner check stops
     * two threads that both saw null from each creating an instance.
     */
    public static CPCLManager getInstance() {
        if (instance == null) {
            synchronized (CPCLManager.class) {
                if (instance == null) {
                    instance = new CPCLManager();
                }
            }
        }
        return instance;
    }

    /**
     * reset
     *
     * @param deviceConnect
     * @throws IOException
     * @throws InterruptedException
     */
    public void reset(DeviceConnect deviceConnect) throws IOException, InterruptedException {
        // The two bytes ESC and '@' are written raw, outside any CPCL page.
        byte[] reset = new byte[]{0x1B, 0x40};//初始化
        deviceConnect.write(reset);
    }


    /**
     * 标签机宽高
     *
     * @param width
     * @param height
     * @return
     */
    public String printWH(int width, int height) {
        // Height goes into the "!" header line and width into PAGE-WIDTH. For example,
        // printWH(576, 400) gives "! 0 200 200 400 1\r\nPAGE-WIDTH 576\r\n".
        return String.format("! 0 200 200 %d 1\r\nPAGE-WIDTH %d\r\n", height, width);
    }


    /**
     * 打印文字
     *
     * @param bean
     * @return
     */
    public String printText(PrintWebBean bean) {
        // Rotation only picks the command name. Any value other than 90, 180 or 270, such as 45,
        // falls back to plain TEXT, the same as 0.
        if (bean.Rotation == 0) {
            return String.format("TEXT %s %d %d %d %s\r\n", bean.txtSize, bean.sizeVertical, bean.x, bean.y, bean.printContent);
        } else if (bean.Rotation == 90) {
            return String.format("TEXT90 %s %d %d %d %s\r\n", bean.txtSize, bean.sizeVertical, bean.x, bean.y, bean.printContent);
        } else if (bean.Rotation == 180) {
            return String.format("TEXT180 %s %d %d %d %s\r\n", bean.txtSize, bean.sizeVertical, bean.x, bean.y, bean.printContent);
        } else if (bean.Rotation == 270) {
            return String.format("TEXT270 %s %d %d %d %s\r\n", bean.txtSize, bean.sizeVertical, bean.x, bean.y, bean.printContent);
        } else {
            return String.format("TEXT %s %d %d %d %s\r\n", bean.txtSize, bean.sizeVertical, bean.x, bean.y, bean.printContent);
        }
    }

    /**
     * 打印文本
     *
     * @param txtSize     文字大小
     * @param sizeVertical
     * @param x              位于页面从左到右之间的水平位置
     * @param y              位于页面从上到下之间的垂直位置
     * @param printContent
     * @param Rotation
     * @return
     */
    public String printText(String txtSize, int sizeVertical, int x, int y, String printContent, int Rotation) {
        // printContent is inserted as is, so a "\r\n" inside it would end the TEXT command and
        // start a new line of commands.
        if (Rotation == 0) {//逆时针旋转0度（顺时针旋转360度）
            return String.format("TEXT %s %d %d %d %s\r\n", txtSize, sizeVertical, x, y, printContent);
        } else if (Rotation == 90) {//逆时针旋转90度
            return String.format("TEXT90 %s %d %d %d %s\r\n", txtSize, sizeVertical, x, y, printContent);
        } else if (Rotation == 180) {//逆时针旋转180度
            return String.format("TEXT180 %s %d %d %d %s\r\n", txtSize, sizeVertical, x, y, printContent);
        } else if (Rotation == 270) {//逆时针旋转270度
            return String.format("TEXT270 %s %d %d %d %s\r\n", txtSize, sizeVertical, x, y, printContent);
        } else {
            return String.format("TEXT %s %d %d %d %s\r\n", txtSize, sizeVertical, x, y, printContent);
        }
    }

    /**
     * 打印文本
     *
     * @param bean          文字属性
     * @param printContent 文字
     * @return
     */
    public String printText(PrintWebBean bean,String printContent) {
        // Takes font, size and position from the bean but the text from the argument, so one bean
        // can place different strings.
        if (bean.Rotation == 0) {
            return String.format("TEXT %s %d %d %d %s\r\n", bean.txtSize, bean.sizeVertical, bean.x, bean.y, printContent);
        } else if (bean.Rotation == 90) {
            return String.format("TEXT90 %s %d %d %d %s\r\n", bean.txtSize, bean.sizeVertical, bean.x, bean.y, printContent);
        } else if (bean.Rotation == 180) {
            return String.format("TEXT180 %s %d %d %d %s\r\n", bean.txtSize, bean.sizeVertical, bean.x, bean.y, printContent);
        } else if (bean.Rotation == 270) {
            return String.format("TEXT270 %s %d %d %d %s\r\n", bean.txtSize, bean.sizeVertical, bean.x, bean.y, printContent);
        } else {
            return String.format("TEXT %s %d %d %d %s\r\n", bean.txtSize, bean.sizeVertical, bean.x, bean.y, printContent);
        }
    }

    /**
     * 打印二维码
     *
     * @param bean
     * @return
     */
    public String printQR(PrintWebBean bean) {
        //x，y二维码最上角的坐标
        //mode可选值：1、2。 1 -原型模型, 2-增强模式
        //num控制二维码大小
        //A:自动检测加密方式 M：手动
        return String.format("B QR %d %d M %d U %d\r\n%sA,%s \r\nENDQR\r\n", bean.x, bean.y, bean.qrMode, bean.num, bean.level, bean.printContent);
    }

    /**
     * 打印二维码
     *
     * @param x
     * @param y
     * @param qrMode 可选值：1、2。 1 -原型模型, 2-增强模式
     * @param num    控制二维码大小
     * @param content  二维码内容
     * @return
     */
    public String printQR(int x, int y, int qrMode, int num, String level, String content) {
        //x，y二维码最上角的坐标
        //mode可选值：1、2。 1 -原型模型, 2-增强模式
        //num控制二维码大小
        //A:自动检测加密方式 M：手动
        return String.format("B QR %d %d M %d U %d\r\n%sA,%s \r\nENDQR\r\n", x, y, qrMode, num, level, content);
    }

    /**
     * 画矩形
     *
     * @param bean
     * @return
     */
    public String printBox(PrintWebBean bean) {
        // end_x and end_y are added to x and y as width and height. For example, x=10 and
        // end_x=100 give a right edge of 110.
        return String.format("BOX %d %d %d %d %d\r\n", bean.x, bean.y, bean.x + bean.end_x, bean.y + bean.end_y, bean.lineWidth);
    }

    /**
     * 画线
     *
     * @param bean
     * @return
     */
    public String printLine(PrintWebBean bean) {
        // Unlike printBox, end_x and end_y are passed as absolute end coordinates, not offsets.
        return String.format("LINE %d %d %d %d %d\r\n", bean.x, bean.y, bean.end_x, bean.end_y, bean.lineWidth);
    }

    /**
     * 发送小票
     *
     * @param print  CPCL指令
     * @throws IOException
     * @throws InterruptedException
     */
    public void print(String print, String charsetName, DeviceConnect deviceConnect) throws IOException, InterruptedException {


        // An unknown charset name makes getBytes throw UnsupportedEncodingException, which is an
        // IOException.
        byte[] bytes = print.getBytes(charsetName);

        // Payloads of 512 bytes or less go out in one write. Longer ones are split into full
        // 512-byte blocks followed by a shorter remainder.
        if (bytes.length > 512) {
            int times = 0;
            while (true) {
                times++;
                // The loop stops once the next full block would pass the end. For 1300 bytes it
                // sends offsets 0–511 and 512–1023, then stops at times=3 because 1536 > 1300. The
                // 276 remaining bytes go out below. For exactly 1024 bytes, both blocks are sent
                // and k is 0.
                if (512 * times > bytes.length) {
                    break;
                }
                // A 2 ms pause comes before each full block; the remainder write below has no
                // pause.
                Thread.sleep(2);
                byte[] by = new byte[512];
                System.arraycopy(bytes, (times - 1) * 512, by, 0, 512);
                deviceConnect.write(by);
            }
            int k = bytes.length % 512;
            if (k > 0) {
                byte[] bo = new byte[k];
                System.arraycopy(bytes, bytes.length - k, bo, 0, k);
                deviceConnect.write(bo);

            }


        } else {//文字长度正常，直接发送

            deviceConnect.write(bytes);
        }


    }

    /**
     * 打印图片
     * @param x   x坐标
     * @param y    y坐标
     * @param bitmap  打印图片内容
     * @param pitchWidth  多个图像之间的空白会用到
     * @param deviceConnect   连接管理类
     * @throws IllegalArgumentException
     * @throws IOException
     * @throws InterruptedException
     */
    public void printImage(int x, int y, Bitmap bitmap, int pitchWidth, DeviceConnect deviceConnect) throws IllegalArgumentException, IOException, InterruptedException {

        if (null != bitmap) {

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Each row is padded up to a multiple of 32 pixels, then counted in bytes. For width
            // 100: (131/32)·32 = 128 bits = 16 bytes per row.
            int widthInBytes = (width + 31) / 32 * 32 / 8;
            int imageSizeInBytes = height * widthInBytes;

            byte[] imageDatas = new byte[imageSizeInBytes];
            Arrays.fill(imageDatas, (byte) 0);

            // Every image byte becomes two ASCII characters, so the hex buffer is twice the size
            // of the image buffer.
            byte[] imageHexDatas = new byte[imageSizeInBytes * 2];

            // Indexed by a 4-bit value from 0 to 15 to produce one output character per nibble.
            byte[] hexChars = {0x30, 0x31, 0x32, 0x33, 0x34, 0x35,
                    0x36, 0x37, 0x38, 0x39,
                    0x41, 0x42, 0x43, 0x44, 0x45, 0x46};

            GRFCompress grfCompress = new GRFCompress();
            // The converter fills imageDatas from the bitmap. A negative result is treated as
            // failure and aborts before anything is written.
            int ret = grfCompress.ImageFormatConvert(bitmap, imageDatas);
            if (ret < 0) {
                throw new IllegalArgumentException();
            }

            for (int i = 0; i < imageDatas.length; i++) {
                // XOR with all ones flips every bit of each byte, which inverts the 1-bit image.
                imageDatas[i] ^= 0xFFFFFFFF;
            }

            //需要做补"0"判断
            byte[] btest1 = {0x7F, (byte) 0xBF, (byte) 0xDF, (byte) 0xEF, (byte) 0xF7, (byte) 0xFB, (byte) 0xFD, (byte) 0xFE};
            // Zeroes every padding bit past the real width in each row. For width 100 and 16 bytes
            // per row, columns 100–127 fall in bytes 12–15, and each is ANDed with the mask entry
            // for its bit position.
            for (int i = 0; i < height; i++) {
                for (int j = width; j < widthInBytes * 8; j++) {
                    imageDatas[i * widthInBytes + j / 8] &= btest1[j % 8];
                }
            }

            //图片垂直翻转
            for (int i = 0; i < height / 2; i++) {
                byte btemp[] = new byte[widthInBytes];
                System.arraycopy(imageDatas, (height - i - 1) * widthInBytes, btemp, 0, widthInBytes);
                System.arraycopy(imageDatas, i * widthInBytes, imageDatas, (height - i - 1) * widthInBytes, widthInBytes);
                System.arraycopy(btemp, 0, imageDatas, i * widthInBytes, widthInBytes);
            }

            for (int i = 0; i < imageDatas.length; i++) {
                // The high nibble is emitted first, then the low nibble. Because the masking
                // happens as an int, both indexes stay within 0–15 even for negative bytes.
                imageHexDatas[2 * i] = hexChars[(byte) ((imageDatas[i] & 0xF0) >> 4)];
                imageHexDatas[2 * i + 1] = hexChars[(byte) (imageDatas[i] & 0x0F)];
            }

            for (int i = 0; i < 1; i++) {
                if (i > 0) {
                    x = x + pitchWidth + 0;
                }
                // With a null connection the image is still converted, but nothing is sent and no
                // exception is thrown.
                if (null != deviceConnect) {
                    // EG takes the row width in bytes (not pixels), the height in dots and the x/y
                    // position. The hex data follows on the same line, and CRLF ends the command.
                    deviceConnect.write(String.format("EG %d %d %d %d ", widthInBytes, height, x, y));
                    deviceConnect.write(imageHexDatas);
                    deviceConnect.write(new String("\r\n"));
                    Log.i("write", String.format("Data Length is %d", imageHexDatas.length));
                }
            }
        } else {
            // A null bitmap is rejected before any conversion or write.
            throw new IllegalArgumentException();
        }
    }

    /**
     * 打印小票的打印命令
     *
     * @return
     */
    public String printForm() {
        // Ends the label begun by printWH's header. It should be appended last to the string
        // passed to print().
        String printForm = "FORM\r\n" +
                "PRINT\r\n";
        return printForm;
    }

}
