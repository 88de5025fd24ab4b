/*
 * A lazily created singleton that builds printer command strings and sends bytes to a
 * DeviceConnect. The text, QR, box, line, header and FORM methods only return strings. A caller
 * concatenates them, usually header first and FORM/PRINT last, and passes the result to print,
 * which encodes it and writes it in blocks. printImage, tspl_drawGraphic and tspl_writeCmd write
 * to the connection themselves. The image methods pack each pixel into one bit per dot before
 * sending.
 */
package com.calrevo.hyj.btprint;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.snbc.sdk.connect.IConnect.DeviceConnect;
import com.snbc.sdk.imageproc.GRFCompress;
import com.calrevo.hyj.project.bean.PrintWebBean;

import java.io.IOException;
import java.util.Arrays;

public class PrintDevManager {
    public static PrintDevManager instance;

    private PrintDevManager() {
    }

    /**
     * Returns the shared instance and creates it on first use under the class lock; the second
     * null check stops two threads that both passed the first check from each building one.
     */
    public static PrintDevManager getInstance() {
        if (instance == null) {
            synchronized (PrintDevManager.class) {
                if (instance == null) {
                    instance = new PrintDevManager();
                }
            }
        }
        return instance;
    }

    // 开头指令
    public String printTitle() {
        // Header that clears the image buffer, sets direction 0,0 and a 100 mm by 95 mm label
        // size.
        String data = "";
        StringBuffer sb = null;
        sb = new StringBuffer();
        sb.append("CLS\r\n");
        sb.append("DIRECTION 0,0\r\n");
        sb.append("SIZE 100 mm,95 mm\r\n");
        data = sb.toString();
        return data;
    }

    //cpcl打印文本
    public String printText(PrintWebBean webBean) {
        String rot = "";
        // Rotation picks the keyword: 90, 180 and 270 give TEXT90, TEXT180 and TEXT270, while 0 or
        // any other value, such as 45, falls back to plain TEXT; the fields go out in the order
        // txtSize, sizeVertical, x, y, content.
        if (webBean.Rotation == 0) {
            rot = String.format("TEXT %s %d %d %d %s\r\n", webBean.txtSize, webBean.sizeVertical, webBean.x, webBean.y, webBean.printContent);
        } else {
            if (webBean.Rotation == 90)
                rot = String.format("TEXT90 %s %d %d %d %s\r\n", webBean.txtSize, webBean.sizeVertical, webBean.x, webBean.y, webBean.printContent);
            else if (webBean.Rotation == 180)
                rot = String.format("TEXT180 %s %d %d %d %s\r\n", webBean.txtSize, webBean.sizeVertical, webBean.x, webBean.y, webBean.printContent);
            else if (webBean.Rotation == 270)
                rot = String.format("TEXT270 %s %d %d %d %s\r\n", webBean.txtSize, webBean.sizeVertical, webBean.x, webBean.y, webBean.printContent);
            else
                rot = String.format("TEXT %s %d %d %d %s\r\n", webBean.txtSize, webBean.sizeVertical, webBean.x, webBean.y, webBean.printContent);
        }
        return rot;
    }

    //cpcl打印文本
    public String printText(String txtSize, int sizeVertical, int x, int y, String printContent, int Rotation) {
        // Same rotation-to-keyword mapping as the bean version, taking each field as a parameter.
        String rot = "";
        if (Rotation == 0)
            rot = String.format("TEXT %s %d %d %d %s\r\n", txtSize, sizeVertical, x, y, printContent);
        else if (Rotation == 90)
            rot = String.format("TEXT90 %s %d %d %d %s\r\n", txtSize, sizeVertical, x, y, printContent);
        else if (Rotation == 180)
            rot = String.format("TEXT180 %s %d %d %d %s\r\n", txtSize, sizeVertical, x, y, printContent);
        else if (Rotation == 270)
            rot = String.format("TEXT270 %s %d %d %d %s\r\n", txtSize, sizeVertical, x, y, printContent);
        else
            rot = String.format("TEXT %s %d %d %d %s\r\n", txtSize, sizeVertical, x, y, printContent);
        return rot;
    }

    //cpcl打印字段文本
    public String printText(PrintWebBean webBean, String content) {
        // Same mapping as the single-bean version, but prints the given content instead of
        // webBean.printContent.
        String rot = "";
        if (webBean.Rotation == 0) {
            rot = String.format("TEXT %s %d %d %d %s\r\n", webBean.txtSize, webBean.sizeVertical, webBean.x, webBean.y, content);
        } else {
            if (webBean.Rotation == 90)
                rot = String.format("TEXT90 %s %d %d %d %s\r\n", webBean.txtSize, webBean.sizeVertical, webBean.x, webBean.y, content);
            else if (webBean.Rotation == 180)
                rot = String.format("TEXT180 %s %d %d %d %s\r\n", webBean.txtSize, webBean.sizeVertical, webBean.x, webBean.y, content);
            else if (webBean.Rotation == 270)
                rot = String.format("TEXT270 %s %d %d %d %s\r\n", webBean.txtSize, webBean.sizeVertical, webBean.x, webBean.y, content);
            else
                rot = String.format("TEXT %s %d %d %d %s\r\n", webBean.txtSize, webBean.sizeVertical, webBean.x, webBean.y, content);
        }
        return rot;
    }

    //cpcl打印二维码
    public String printQR(PrintWebBean webBean) {
        // With x=10, y=20, qrMode=2, num=6, level "M" and content "hi", this yields "B QR 10 20 M
        // 2 U 6\r\nMA,hi \r\nENDQR\r\n", so level is placed directly before "A,".
        return String.format("B QR %d %d M %d U %d\r\n%sA,%s \r\nENDQR\r\n",
                webBean.x, webBean.y, webBean.qrMode, webBean.num, webBean.level, webBean.printContent);
    }

    //cpcl打印二维码
    public String printQR(int x, int y, int qrMode, int num, String level, String printContent) {
        return String.format("B QR %d %d M %d U %d\r\n%sA,%s \r\nENDQR\r\n",
                x, y, qrMode, num, level, printContent);
    }

    //cpcl打印四边形
    public String printBox(PrintWebBean webBean) {
        // Treats end_x and end_y as offsets from x and y: x=10 with end_x=100 gives a right edge
        // of 110.
        return String.format("BOX %d %d %d %d %d\r\n", webBean.x, webBean.y, webBean.x + webBean.end_x, webBean.y + webBean.end_y, webBean.lineWidth);
    }

    //cpcl打印直线
    public String printLine(PrintWebBean webBean) {
        // Unlike printBox, end_x and end_y are passed as absolute end coordinates.
        return String.format("LINE %d %d %d %d %d\r\n", webBean.x, webBean.y, webBean.end_x, webBean.end_y, webBean.lineWidth);
    }

    public String printForm() {
        // Ends the command string; append it after all drawing commands.
        return "FORM\r\nPRINT\r\n";
    }

    // Send the data in 512-byte blocks
    public void print(String tspl_header, String charsetName, DeviceConnect deviceConnect) throws IOException, InterruptedException {
        // An unsupported charset name throws UnsupportedEncodingException, which is an
        // IOException.
        byte[] tspl = tspl_header.getBytes(charsetName);
        if (tspl.length > 512) {
            final int segno = 512;
            int slicesOfData = 0;
            // Writes each full 512-byte block, pausing 2 ms before each one. For 1300 bytes this
            // sends two full blocks, then the 276-byte remainder starting at offset 1024.
            while ((slicesOfData + 1) * segno <= tspl.length) {
                Thread.sleep(2);
                byte[] tmp = new byte[segno];
                System.arraycopy(tspl, slicesOfData * segno, tmp, 0, segno);
                deviceConnect.write(tmp);
                slicesOfData++;
            }
            if ((tspl.length % segno) > 0) {
                byte[] tmp = new byte[tspl.length % segno];
                System.arraycopy(tspl, (tspl.length - (tspl.length % segno)), tmp, 0, (tspl.length % segno));
                deviceConnect.write(tmp);
            }
        } else {
            deviceConnect.write(tspl);
        }
    }


    /**
     * 打印图片 图片比增加转换成字节。
     *
     * @param x,        横坐标
     * @param y,        纵坐标
     * @param bgBitMap
     * @param lenOfTabs
     * @param deviceConnect
     * @throws IllegalArgumentException 非法参数异常
     */
    public void printImage(int x, int y, Bitmap bgBitMap, int lenOfTabs, DeviceConnect deviceConnect) throws IllegalArgumentException, IOException, InterruptedException {
        // A null bitmap is rejected before its size is read.
        if (bgBitMap == null) {
            throw new IllegalArgumentException();
        }
        int w = bgBitMap.getWidth();
        int h = bgBitMap.getHeight();

        // Pads rows to a multiple of 32 pixels: w=100 gives 128, so each row is 16 bytes and datas
        // holds 16*h bytes.
        int align_width = (w + 31) / 32 * 32;
        byte[] datas = new byte[align_width * h / 8];

        Arrays.fill(datas, (byte) 0);
        // Each data byte later becomes two ASCII hex characters, so this buffer is twice as long.
        byte[] senddatas = new byte[datas.length * 2];
        byte[] hex = {'0', '1', '2', '3',
                '4', '5', '6', '7',
                '8', '9', 'A', 'B',
                'C', 'D', 'E', 'F'};

        GRFCompress grfCompress = new GRFCompress();
        // GRFCompress fills datas from the bitmap; a negative result is reported as an illegal
        // argument.
        int result = grfCompress.ImageFormatConvert(bgBitMap, datas);
        if (result < 0) {
            throw new IllegalArgumentException();
        }
        // XOR with an all-ones int, cast back to byte, flips all eight bits of each byte.
        for (int i = 0; i < datas.length; i++) {
            // Invert all bits
            datas[i] ^= 0xFFFFFFFF;
        }

        // Clear the padding bits beyond the image width
        byte[] bitStripes = {0x7F, (byte) 0xBF, (byte) 0xDF, (byte) 0xEF, (byte) 0xF7, (byte) 0xFB, (byte) 0xFD, (byte) 0xFE};
        // Clears the bit of each padding column from w up to align_width on every row.
        // bitStripes[n] has every bit set except the one n places from the most significant. For
        // w=100, column 100 falls in byte 12 of its row, and mask 0xF7 clears 0x08.
        for (int line = 0; line < h; line++) {
            for (int byteNo = w; byteNo < align_width; byteNo++) {
                int byteAddress = (line * align_width / 8) + (byteNo / 8);
                datas[byteAddress] &= bitStripes[byteNo & 0x7];
            }
        }
        // Swap rows from the top with rows from the bottom
        byte[] line_tmp = new byte[(align_width / 8)];
        // Reverses the row order by swapping row i with row h-1-i through line_tmp; with an odd h
        // the middle row stays put.
        for (int i = 0; i < h / 2; i++) {
            System.arraycopy(datas, i * align_width / 8, line_tmp, 0, align_width / 8);
            System.arraycopy(datas, (h - i - 1) * align_width / 8, datas, i * align_width / 8, align_width / 8);
            System.arraycopy(line_tmp, 0, datas, (h - i - 1) * align_width / 8, align_width / 8);
        }

        for (int idx = 0; idx < datas.length; idx++) {
            // Masking before the shift keeps both indexes in 0–15 even for negative bytes; 0xA5
            // becomes 'A','5'.
            senddatas[idx * 2] = hex[(byte) ((datas[idx] & 0xF0) >> 4)];
            senddatas[idx * 2 + 1] = hex[(byte) (datas[idx] & 0xF)];
        }

        for (int k = 0; k < 1; k++) {
            if (k > 0) {
                x += lenOfTabs;
            }
            // A null connection sends nothing. Otherwise it sends "BITMAP bytesPerRow h x y ",
            // then the hex data, then CRLF.
            if (deviceConnect != null) {
                deviceConnect.write(String.format("BITMAP %d %d %d %d ", align_width / 8, h, x, y));
                deviceConnect.write(senddatas);
                deviceConnect.write(new String("\r\n"));
                Log.i("write", String.format("Data Length is %d", senddatas.length));
            }
        }
    }

    public boolean tspl_drawGraphic(DeviceConnect deviceConnect, int x, int y, Bitmap bitmap) {
        // Bytes per row round the width up to whole bytes: a width of 100 gives 13.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 实际数据宽度，补齐到8的倍数
        int acture_width = (width - 1) / 8 + 1; //每行字节数
        if (acture_width <= 0) {
            return false;
        }
        if (height <= 0) return false;
        // 一次最多发2K的数据
        int bytes_count = 2 * 1024;
        int lines_per_draw = bytes_count / acture_width;    //每次打印的行数
        int draw_count = (height - 1) / lines_per_draw + 1;
        for (int i = 0; i < draw_count; i++) {
            int startLine = i * lines_per_draw;
            int endLine = startLine + lines_per_draw;
            if (endLine > height) endLine = height;
            // A fresh zeroed buffer per chunk means only bits set below are 1.
            byte[] datas = new byte[acture_width * (endLine - startLine)];
            for (int line = startLine; line < endLine; line++) {
                for (int col = 0; col < width; col++) {
                    int color = bitmap.getPixel(col, line);
                    // The top byte (alpha) is read into gray. A bit is set, most significant bit
                    // for the leftmost column, when alpha is 0 or 0.3R+0.59G+0.11B exceeds 127.
                    // White (255) therefore sets the bit and black leaves it clear.
                    int gray = (color >> 24) & 0xFF;
                    // Transparent or light pixels set the bit
                    if (gray == 0 || (((color >> 16) & 0xFF) * 0.3 + ((color >> 8) & 0xFF) * 0.59 + (color & 0xFF) * 0.11) > 127) {
                        datas[acture_width * (line - startLine) + col / 8] |= 0x80 >> (col % 8);

                    }
                }
            }
            // Each chunk is offset down by its start line. The last chunk reports only its
            // remaining rows, followed by mode 0 and the raw bytes.
            String cmdBITMAP = "BITMAP " + x + "," + (y + startLine) + "," + acture_width + "," + ((i == draw_count - 1) ? (height - startLine) : lines_per_draw) + ",0,";
            try {
                deviceConnect.write(cmdBITMAP);
                deviceConnect.write(datas);
                deviceConnect.write(new String("\r\n"));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public void tspl_writeCmd(DeviceConnect connect, String data, boolean isAddCR) {
        // TextUtils.isEmpty treats null and "" alike, so neither is sent.
        if (TextUtils.isEmpty(data)) return;
        if (isAddCR)
            data += "\r\n";
        byte[] senddatas = null;
        try {
            // Encodes with the platform default charset, unlike print, which takes a charset name.
            senddatas = data.getBytes();
        } catch (Exception e) {
            return;
        }
        try {
            connect.write(senddatas);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
